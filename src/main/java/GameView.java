/*
 * Runs a frame loop for a full-screen canvas: state 1 starts a thread that has the subclass tick
 * draw into an off-screen image, repaints, and waits for paint to copy that image to the screen.
 * Any other state clears loop, which ends that thread after its current frame; visibility changes
 * switch between running and paused.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas with the frame loop: while running, a thread ticks the
 * current screen into the back buffer about 25 times a second and repaints.
 */
public abstract class GameView extends Canvas implements Runnable
{

    protected GameView()
    {
        setFullScreenMode(true);
        buffer = Image.createImage(getWidth(), getHeight());
        bufferGraphics = buffer.getGraphics();
    }

    protected abstract void tick(Graphics g);

    // 1 = running, 2 = paused, 3 = quit
    public void setState(int newState)
    {
        // State 3 is final: no later call, showNotify included, changes the state or restarts the
        // loop.
        if(viewState == 3)
            return;
        viewState = newState;
        if(viewState == 1 && loop == null)
        {
            loop = new Thread(this);
            loop.start();
        } else
        if(viewState != 1)
        {
            loop = null;
        }
    }

    public void showNotify()
    {
        setState(1);
    }

    public void hideNotify()
    {
        setState(2);
    }

    public void run()
    {
        Thread self = Thread.currentThread();
        while(loop == self)
        {
            long start = System.currentTimeMillis();
            tick(bufferGraphics);
            repaint();
            serviceRepaints();
            // A 15 ms tick sleeps 25 ms; a 50 ms tick gives a negative wait, so the thread sleeps
            // 1 ms.
            long wait = FRAME_MS - (System.currentTimeMillis() - start);
            try
            {
                Thread.sleep(wait > 1 ? wait : 1);
            }
            catch(InterruptedException _ex)
            {
            }
        }
    }

    public void paint(Graphics g)
    {
        g.drawImage(buffer, 0, 0, 20);
    }

    static final int FRAME_MS = 40;
    final Image buffer;
    final Graphics bufferGraphics;
    int viewState;
    volatile Thread loop;

}
