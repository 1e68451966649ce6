/*
 * A Drawable view of one entry of a TileMap. A non-negative index names a tile whose box x, y, w,
 * h is given at construction, and a negative index holds the bitwise complement of a frame number.
 * Drawing, collision and rectangle counts are delegated to the owning map.
 */
import javax.microedition.lcdui.Graphics;

public class TileRef extends Drawable {
    private final TileMap owner;
    private final short tileIndex;
    public final short x;
    public final short y;
    public final short w;
    public final short h;

    TileRef(TileMap owner, int tileIndex, int[] values) {
        this.owner = owner;
        this.tileIndex = (short) tileIndex;
        this.x = (short) values[0];
        this.y = (short) values[1];
        this.w = (short) values[2];
        this.h = (short) values[3];
    }

    @Override
    public int offsetX(int flags) {
        int xx = x;
        if ((flags & 2) == 0) {
            return xx;
        }
        // Horizontal flip (flag 2) mirrors the box about the origin, so x 3 with w 10 becomes -13;
        // offsetY does the same for flag 1.
        return -(xx + w);
    }

    @Override
    public int offsetY(int flags) {
        int yy = y;
        if ((flags & 1) == 0) {
            return yy;
        }
        return -(yy + h);
    }

    @Override
    public int width(int flags) {
        return w;
    }

    @Override
    public int height(int flags) {
        return h;
    }

    @Override
    public void drawAt(Graphics graphics, int dx, int dy, int anchor) {
        if (tileIndex < 0) {
            // a frame reference (~index) draws the frame's first entry
            int data = owner.frameOffsets[owner.frameIndex[~tileIndex] >>> 16];
            // Unpacks the frame's first entry: the top 10 bits give the entry index, bx is the
            // signed 10-bit field below them and by is the next signed 10-bit field.
            int bx = (data << 10) >> 22;
            int by = (data << 20) >> 22;
            owner.drawFrame(graphics, data >>> 22, dx + TileMap.transformX(bx, by, 0, 0, anchor),
                    dy + TileMap.transformY(bx, by, 0, 0, anchor), anchor);
            return;
        }
        owner.drawFrame(graphics, tileIndex, dx, dy, anchor);
    }

    @Override
    public int collide(int mask, Rect[] rects, int filter) {
        // Frame references report no collision rectangles.
        if (tileIndex < 0) return 0;
        return owner.fillChars(tileIndex, mask, rects, filter);
    }

    @Override
    public int isActive() {
        if (tileIndex < 0) return 0;
        return owner.rectCount(tileIndex);
    }
}
