/*
 * Base for anything drawn through drawAt with an offset and a transform. draw places the item at
 * the origin with no transform, and every query here returns zero unless a subclass such as Sprite
 * overrides it.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Drawable
{

    public void draw(Graphics g)
    {
        drawAt(g, 0, 0, 0);
    }

    public abstract void drawAt(Graphics g, int x, int y, int transform);

    public int collide(int transform, Rect rects[], int filter)
    {
        return 0;
    }

    public int isActive()
    {
        return 0;
    }

    public int offsetX(int flags)
    {
        return 0;
    }

    public int offsetY(int flags)
    {
        return 0;
    }

    public int width(int flags)
    {
        return 0;
    }

    public int height(int flags)
    {
        return 0;
    }

    protected Drawable()
    {
    }
}
