/*
 * Tests the engine against the real packed art: loading sprites and a tile map by resource id, the
 * sizes, frame counts and collision rects they hold, how rects and circles meet, how an animation
 * runs out and restarts, and how GameCanvas.collides uses the current frame. The tests run with
 * the emulated phone already started.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import javax.microedition.lcdui.Image;

/** The packed art as ResourceLoader reads it, and the collision and animation rules over it. */
public class EngineTest
{
    /**
     * Boots the shared emulated phone once for the class. Later Phone.midlet() calls return the
     * same MIDlet.
     */
    @BeforeClass
    public static void phone()
    {
        Phone.midlet();
    }

    /**
     * The tests below use kind 3 for boxes and kind 4 for circles.
     */
    static Rect rect(int x, int y, int w, int h, int kind)
    {
        Rect r = new Rect();
        r.x = x;
        r.y = y;
        r.w = w;
        r.h = h;
        r.kind = kind;
        return r;
    }

    static Sprite2 sprite(TileMap map, int x, int y)
    {
        Sprite2 s = new Sprite2();
        // setTileMap resets the sprite to animation 0 before it is placed.
        s.setTileMap(map);
        s.setX(x);
        s.setY(y);
        return s;
    }

    static TileMap playerMap()
    {
        TileMap map = ResourceLoader.loadTileMap(4101);
        map.setSprites(ResourceLoader.loadSprites(4108));
        return map;
    }

    @Test
    public void loadsSpritesAndTileMapsFromTheJar()
    {
        Sprite sprites[] = ResourceLoader.loadSprites(4108);
        // Sprite 2 is 40x20, while the map's page 0 is a 30x50 char with one collision rect.
        assertEquals(3, sprites.length);
        assertEquals(40, sprites[2].width);
        assertEquals(20, sprites[2].height);
        assertEquals(50, sprites[0].image.getHeight());
        TileMap map = ResourceLoader.loadTileMap(4101);
        map.setSprites(sprites);
        assertEquals(21, map.getSpriteCount());
        assertEquals(21, map.frameCount(0));
        assertEquals(4, map.frameCount(20));
        TileRef player = map.getPage(0);
        assertEquals(30, player.width(0));
        assertEquals(50, player.height(0));
        assertEquals(1, player.isActive());

        Rect rects[] = Rect.ensureArray(null, 1);
        // Layer -1 yields the single rect of kind 3 at the char's origin. With 3 as the second
        // argument, the same rect moves by its own size to -30,-50. Layer 0 still matches it, but
        // layer 1 finds none.
        assertEquals(1, map.fillChars(0, 0, rects, -1));
        assertEquals("x,y:0,0, WxH:30,50", rects[0].toString());
        assertEquals(3, rects[0].kind);
        assertEquals(1, map.fillChars(0, 3, rects, 0));
        assertEquals("x,y:-30,-50, WxH:30,50", rects[0].toString());
        assertEquals(0, map.fillChars(0, 0, rects, 1));

        // a frame reference is no char: no rects, and it draws the frame's first entry
        assertEquals(0, map.page(0).isActive());
        assertEquals(0, map.page(0).collide(0, rects, -1));
        // Page 2 drawn at 10,10 must match, pixel for pixel, a sprite in animation 2 drawn at the
        // same point.
        Image drawn = Image.createImage(80, 80);
        map.page(2).drawAt(drawn.getGraphics(), 10, 10, 0);
        Image expected = Image.createImage(80, 80);
        Sprite2 driving = sprite(map, 10, 10);
        driving.setState(2);
        driving.draw(expected.getGraphics());
        assertArrayEquals(pixels(expected), pixels(drawn));
    }

    static int[] pixels(Image image)
    {
        int rgb[] = new int[image.getWidth() * image.getHeight()];
        // Reads the ARGB pixels row by row, with the image width as the stride.
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return rgb;
    }

    @Test
    public void rectsAndCirclesIntersect()
    {
        Rect box = rect(0, 0, 10, 10, 3);
        // A box from 0 to 10 and one from 9 to 19 share a 1 px square, but boxes that only touch
        // at x 10 do not meet.
        assertTrue(box.intersects(rect(9, 9, 10, 10, 3)));
        assertFalse(box.intersects(rect(10, 0, 10, 10, 3)));
        // a circle beside the corner misses it though their boxes overlap
        assertFalse(box.intersects(rect(9, 9, 10, 10, 4)));
        assertTrue(rect(8, 8, 10, 10, 4).intersects(rect(0, 0, 12, 12, 3)));
        // Circles of diameter 10 whose centres are 10 apart touch and count as a hit, while the
        // diagonal pair falls short.
        assertTrue(rect(0, 0, 10, 10, 4).intersects(rect(10, 0, 10, 10, 4)));
        assertFalse(rect(0, 0, 10, 10, 4).intersects(rect(9, 9, 10, 10, 4)));
    }

    @Test
    public void animationRunsOutAndStartsAgain()
    {
        TileMap map = playerMap();
        Sprite2 s = sprite(map, 0, 0);
        s.setState(1);
        assertEquals(4, s.getFrameCount());
        // The first frame lasts 40 ms: 39 leaves it at frame 0 and the next 1 moves it on. The
        // following 80 ms carry it through frames 1 and 2 to frame 3. 40 more run past the end, so
        // advance returns false, the frame is back at 0 and the state is kept.
        assertTrue(s.advance(39));
        assertEquals(0, s.getFrame());
        assertTrue(s.advance(1));
        assertTrue(s.advance(80));
        assertEquals(3, s.getFrame());
        assertFalse(s.advance(40));
        assertEquals(0, s.getFrame());
        assertEquals(1, s.getState());
        // setState resets the frame, so frame 2 set before does not survive the switch to
        // animation 20.
        s.setFrame(2);
        s.setState(20);
        assertEquals(0, s.getFrame());
        assertEquals(20, s.getHeight(0));
    }

    @Test
    public void collidesOnTheCurrentFramesRects()
    {
        TileMap map = playerMap();
        Sprite2 player = sprite(map, 100, 100);
        player.setState(2);
        // The second sprite in animation 0 meets the driving frame at x 125 but not at 131. Layer
        // 1 of the player's frame holds no rect, so nothing meets.
        assertTrue(GameCanvas.collides(player, -1, sprite(map, 125, 140), -1));
        assertFalse(GameCanvas.collides(player, -1, sprite(map, 131, 140), -1));
        assertFalse(GameCanvas.collides(player, 1, sprite(map, 125, 140), -1));
        // a char drawn centred on its point
        TileMap banner = ResourceLoader.loadTileMap(15361);
        banner.setSprites(ResourceLoader.loadSprites(15363));
        assertTrue(GameCanvas.collides(sprite(banner, 160, 120), -1, player, -1));
        assertFalse(GameCanvas.collides(sprite(banner, 160, 200), -1, player, -1));
    }
}
