import javax.microedition.lcdui.Graphics;

/**
 * An animated sprite over a TileMap: the current animation (state) and the
 * frame in it; each frame draws one char of the map at an offset.
 */
public class Sprite2
{

    /**
     * A new map always starts at animation 0, frame 0.
     */
    public void setTileMap(TileMap map)
    {
        tileMap = map;
        setState(0);
    }

    /**
     * The frame is restarted even when the animation is the same one.
     */
    public void setState(int animation)
    {
        state = animation;
        frame = 0;
        elapsed = 0;
    }

    public int getState()
    {
        return state;
    }

    public void setFrame(int index)
    {
        frame = index;
        elapsed = 0;
    }

    public int getFrame()
    {
        return frame;
    }

    public int getFrameCount()
    {
        return tileMap.frameCount(state);
    }

    public void setX(int x)
    {
        this.x = x;
    }

    public int getX()
    {
        return x;
    }

    public void setY(int y)
    {
        this.y = y;
    }

    public int getY()
    {
        return y;
    }

    // frame entry: char << 22 | x offset << 12 | y offset << 2
    int frameEntry()
    {
        // The high 16 bits of frameIndex[state] give where the state's frames begin in
        // frameOffsets.
        return tileMap.frameOffsets[(tileMap.frameIndex[state] >>> 16) + frame];
    }

    public int getWidth(int flags)
    {
        return tileMap.getPage(frameEntry() >>> 22).width(flags);
    }

    public int getHeight(int flags)
    {
        return tileMap.getPage(frameEntry() >>> 22).height(flags);
    }

    public void draw(Graphics g)
    {
        int data = frameEntry();
        tileMap.drawFrame(g, data >>> 22, x + ((data << 10) >> 22), y + ((data << 20) >> 22), 0);
    }

    // returns false when the animation has run out and starts again
    public boolean advance(int ms)
    {
        elapsed += ms;
        int time;
        // Each frame lasts the low byte of its frameData, in ms (0..255). One long step can pass
        // several frames, and a 0 ms frame is passed in the same call.
        while(elapsed >= (time = tileMap.frameData[(tileMap.frameIndex[state] >>> 16) + frame] & 0xff))
        {
            elapsed -= time;
            if(++frame >= getFrameCount())
            {
                // Time left over past the last frame is dropped, and the animation restarts at
                // frame 0.
                frame = 0;
                elapsed = 0;
                return false;
            }
        }
        return true;
    }

    public Sprite2()
    {
    }

    TileMap tileMap;
    int state;
    int frame;
    int elapsed;
    int x;
    int y;

}
