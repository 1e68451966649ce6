/*
 * Runs the game's lifecycle: the first startApp builds a GameCanvas and makes it current, and
 * later starts and pauses go to the canvas's showNotify and hideNotify. destroyApp hands the
 * canvas state 3.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class DigitalRacingMIDlet extends MIDlet
{

    public DigitalRacingMIDlet()
    {
    }

    public void startApp()
    {
        System.out.println(" xxxx startApp()");
        if(canvas == null)
        {
            canvas = new GameCanvas(this);
            Display.getDisplay(this).setCurrent(canvas);
        } else
        {
            // On a resume the static canvas already exists, so it is notified instead of being
            // rebuilt.
            canvas.showNotify();
        }
    }

    public void destroyApp(boolean unconditional)
    {
        canvas.setState(3);
    }

    public void pauseApp()
    {
        canvas.hideNotify();
    }

    public void showAd()
    {
        System.out.println(" xxxx callAdFunction()");
        // This only logs and records the canvas as lastDisplay; nothing new is shown.
        lastDisplay = canvas;
    }

    private static GameCanvas canvas = null;
    public Displayable lastDisplay;

}
