// Stand-in for the Nokia UI API (com.nokia.mid.ui), which no registry serves:
// drawImage with a flip, done with MIDP's Graphics.drawRegion.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics
{
    public static final int FLIP_HORIZONTAL = 8192;
    public static final int FLIP_VERTICAL = 16384;

    private final Graphics g;

    DirectGraphics(Graphics g)
    {
        this.g = g;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation)
    {
        int transform = Sprite.TRANS_NONE;
        // Reads only the flip bits; rotation values are ignored, unlike Nokia's DirectGraphics,
        // which also rotates.
        boolean flipH = (manipulation & FLIP_HORIZONTAL) != 0;
        boolean flipV = (manipulation & FLIP_VERTICAL) != 0;
        if(flipH && flipV)
            transform = Sprite.TRANS_ROT180;
        else if(flipH)
            transform = Sprite.TRANS_MIRROR;
        else if(flipV)
            transform = Sprite.TRANS_MIRROR_ROT180;
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }
}
