import javax.microedition.lcdui.Graphics;

public abstract class Drawable
{

    public void draw(Graphics g)
    {
        drawAt(g, 0, 0, 0);
    }

    public abstract void drawAt(Graphics graphics, int i, int j, int k);

    public int collide(int trans, Rect aclip[], int max)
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
