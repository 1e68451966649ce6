/*
 * One rectangular cell of a shared sprite sheet, holding its position, its anchor into the sheet
 * image and an optional hitbox. ResourceLoader fills the fields through load, and TileMap places,
 * draws and measures sprites. drawAt clips the graphics to the cell and shifts the sheet so that
 * only that cell appears, using DirectGraphics flips for transforms.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Drawable
{

    public boolean fillHitbox(Rect rect, int x, int y, int transform)
    {
        // Transform bit 2 mirrors x to -(x + w), bit 1 mirrors y, and bit 4 swaps the axes. For
        // example, x 5, offsetX 2 and boxWidth 10 with transform 2 give rect.x -17.
        if(transform == 0)
        {
            rect.x = this.x + offsetX;
            rect.y = this.y + offsetY;
            rect.w = boxWidth;
            rect.h = boxHeight;
        } else
        if((transform & 4) == 0)
        {
            rect.x = (transform & 2) == 0 ? this.x + offsetX : -(this.x + offsetX + boxWidth);
            rect.y = (transform & 1) == 0 ? this.y + offsetY : -(this.y + offsetY + boxHeight);
            rect.w = boxWidth;
            rect.h = boxHeight;
        } else
        {
            rect.x = (transform & 1) == 0 ? this.y + offsetY : -(this.y + offsetY + boxHeight);
            rect.y = (transform & 2) == 0 ? this.x + offsetX : -(this.x + offsetX + boxWidth);
            rect.w = boxHeight;
            rect.h = boxWidth;
        }
        rect.index = -1;
        // The kind follows the flipped bit from load: 3 when the bit is clear, 4 when it is set.
        rect.kind = flipped == 0 ? 3 : 4;
        rect.x += x;
        rect.y += y;
        // rect is filled even when the box is empty; the return value tells the caller whether the
        // box counts.
        return boxWidth > 0 && boxHeight > 0;
    }

    public int collide(int transform, Rect rects[], int filter)
    {
        boolean hit = boxWidth > 0 && boxHeight > 0;
        if(hit && rects.length > 0)
            fillHitbox(rects[0], 0, 0, transform);
        return hit ? 1 : 0;
    }

    public int isActive()
    {
        return boxWidth > 0 && boxHeight > 0 ? 1 : 0;
    }

    public void drawAt(Graphics g, int x, int y, int transform)
    {
        int sprX = x + ((transform & 2) == 0 ? this.x : -(this.x + width));
        int sprY = y + ((transform & 1) == 0 ? this.y : -(this.y + height));
        int oldClipX = g.getClipX();
        int oldClipY = g.getClipY();
        int oldClipW = g.getClipWidth();
        int oldClipH = g.getClipHeight();
        int tx = 0;
        int ty = 0;
        if(transform != 0)
        {
            tx = g.getTranslateX();
            ty = g.getTranslateY();
            // A nonzero translation is folded into the coordinates and the clip, then reset to
            // zero for the flipped draw. It is restored afterwards.
            if(tx != 0 || ty != 0)
            {
                g.translate(-tx, -ty);
                sprX += tx;
                sprY += ty;
                g.setClip(oldClipX + tx, oldClipY + ty, oldClipW, oldClipH);
            }
        }
        g.clipRect(sprX, sprY, width, height);
        // This shifts the whole sheet so that the cell starting at anchorX, anchorY lands on the
        // clipped area. When the sprite is mirrored, the cell sits at the image width minus
        // anchorX minus width.
        sprX += (transform & 2) == 0 ? -anchorX : (anchorX + width) - image.getWidth();
        sprY += (transform & 1) == 0 ? -anchorY : (anchorY + height) - image.getHeight();
        if(transform == 0)
            g.drawImage(image, sprX, sprY, 20);
        else
            DirectUtils.getDirectGraphics(g).drawImage(image, sprX, sprY, 20, flipOffsets[transform]);
        if(transform != 0 && (tx != 0 || ty != 0))
            g.translate(tx, ty);
        g.setClip(oldClipX, oldClipY, oldClipW, oldClipH);
    }

    static void setImages(Sprite sprites[], int id, byte data[], DataInputStream in)
    {
        Image img = ResourceLoader.loadImageWithData(id, data);
        for(int t = 0; t < sprites.length; t++)
            sprites[t].image = img;

    }

    void load(short args[])
    {
        x = args[0];
        y = args[1];
        anchorX = args[2];
        anchorY = args[3];
        width = args[4];
        height = args[5];
        offsetX = args[6];
        offsetY = args[7];
        // args[8] packs the flipped flag in its top bit and the box width in its low 15 bits.
        boxWidth = (short)(args[8] & 0x7fff);
        boxHeight = args[9];
        flipped = (byte)(args[8] >>> 15);
    }

    Sprite()
    {
    }

    public short x;
    public short y;
    public short width;
    public short height;
    public short offsetX;
    public short offsetY;
    public short boxWidth;
    public short boxHeight;
    public byte flipped;
    short anchorX;
    short anchorY;
    private static int seed = 55524;
    Image image;
    /**
     * Indexed by transform: 1 flips vertically, 2 flips horizontally and 3 does both, matching the
     * bit tests in drawAt.
     */
    static final short flipOffsets[] = {
        0, DirectGraphics.FLIP_VERTICAL, DirectGraphics.FLIP_HORIZONTAL, DirectGraphics.FLIP_HORIZONTAL | DirectGraphics.FLIP_VERTICAL
    };

}
