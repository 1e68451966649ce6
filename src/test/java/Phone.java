/*
 * Starts one headless MicroEmulator device at 320x240 and the game's MIDlet on it, cached in a
 * static field for every test class. race also builds separate GameCanvas objects that are never
 * displayed. press, tick and until drive them by calling tick with each canvas's own
 * bufferGraphics, one frame per call, so tests stay in step with the game.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * MicroEmulator's headless device at 320x240, with the MIDlet started on it;
 * and games of its own, ticked frame by frame without the loop thread.
 */
public class Phone
{
    static DigitalRacingMIDlet midlet;

    /**
     * synchronized so that test classes running at once still start only one emulator.
     */
    static synchronized DigitalRacingMIDlet midlet()
    {
        if(midlet == null)
        {
            // A display component with no window; resources load from the test classpath, and
            // platform requests are refused.
            EmulatorContext context = new EmulatorContext() {
                DisplayComponent displayComponent = new NoUiDisplayComponent();
                InputMethod inputMethod = new J2SEInputMethod();
                DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
                FontManager fontManager = new J2SEFontManager();
                public DisplayComponent getDisplayComponent() { return displayComponent; }
                public InputMethod getDeviceInputMethod() { return inputMethod; }
                public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
                public FontManager getDeviceFontManager() { return fontManager; }
                public java.io.InputStream getResourceAsStream(String name) { return getClass().getResourceAsStream(name); }
                public boolean platformRequest(String url) { return false; }
            };
            Common emulator = new Common(context);
            List params = new ArrayList();
            params.add("--quiet");
            params.add("--usesystemclassloader");
            // A resizable device set to 320 by 240, the size GameCanvas's fixed centre 160,120 is
            // laid out for.
            params.add("--resizableDevice");
            params.add("320");
            params.add("240");
            params.add("DigitalRacingMIDlet");
            emulator.initParams(params, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
            // Starts the MIDlet named in the parameters, which MIDletBridge then reports as
            // current.
            emulator.initMIDlet(true);
            midlet = (DigitalRacingMIDlet)MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    // the canvas that startApp made current
    static GameCanvas canvas() throws InterruptedException
    {
        Display display = Display.getDisplay(midlet());
        // Polls up to 100 times at 20 ms, about two seconds, for startApp to set a current
        // displayable; it returns null if none appears.
        for(int i = 0; i < 100 && display.getCurrent() == null; i++)
            Thread.sleep(20);
        return (GameCanvas)display.getCurrent();
    }

    // a game of its own on the phone, through the title and the loading steps to the race
    static GameCanvas race(int level)
    {
        midlet();
        // This canvas is never made current, so only the ticks below move it. The level is set
        // straight on the field before FIRE leaves the title.
        GameCanvas c = new GameCanvas(midlet);
        c.selectedLevel = level;
        press(c, GameCanvas.FIRE);
        // After the FIRE frame, the 13 loading steps take 13 more ticks.
        until(c, () -> c.screen == GameCanvas.RACE);
        return c;
    }

    static void press(GameCanvas c, int action)
    {
        // Only the press is sent. FIRE is consumed by the tick that follows, but LEFT or RIGHT
        // keeps steering until keyReleased is called.
        c.keyPressed(c.getKeyCode(action));
        tick(c, 1);
    }

    static void tick(GameCanvas c, int frames)
    {
        for(int i = 0; i < frames; i++)
            c.tick(c.bufferGraphics);
    }

    static void until(GameCanvas c, BooleanSupplier done)
    {
        // The condition is checked before each tick, so a goal already met costs no frames. After
        // 2000 ticks the test fails.
        for(int i = 0; !done.getAsBoolean(); i++)
        {
            if(i == 2000)
                throw new AssertionError("not reached in 2000 frames");
            tick(c, 1);
        }
    }
}
