/*
 * Decodes a packed tile-map resource into arrays of bit-packed ints and answers geometry queries
 * on it. Chars are lists of placed sprites from the set given to setSprites, and frames are lists
 * of placed chars; load reads both from one static stream in a fixed order. getPage and page cache
 * one TileRef per char or frame. The bounds helpers take the union of child boxes, fillChars lists
 * a char's collision rects and drawFrame draws a char's sprites.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class TileMap
{

    public TileRef getPage(int index)
    {
        // The cache is sized on first use from the char count, so load and setSprites must come
        // before any lookup.
        if(pageCache == null)
            pageCache = new TileRef[getCharCount()];
        TileRef tl = pageCache[index];
        if(tl == null)
        {
            // The bounds go into the static range buffer, which the new TileRef receives.
            computeCharBounds(index, 0, range);
            tl = new TileRef(this, index, range);
            pageCache[index] = tl;
        }
        return tl;
    }

    TileRef page(int index)
    {
        if(layerCache == null)
            layerCache = new TileRef[getSpriteCount()];
        TileRef tl = layerCache[index];
        if(tl == null)
        {
            computeFrameBounds(index, 0, range);
            // page stores ~index, which is negative for any index of 0 or more. This keeps frame
            // refs apart from char refs, which use the plain index.
            tl = new TileRef(this, ~index, range);
            layerCache[index] = tl;
        }
        return tl;
    }

    public void computeCharBounds(int index, int transform, int bounds[])
    {
        int lower = 0x7fffffff;
        int upper = 0x80000000;
        int left = 0x7fffffff;
        int right = 0x80000000;
        // charInfo packs the start in charSprites in its top 16 bits, the rect count in bits 8 to
        // 15 and the sprite count in the low 8 bits.
        int data = charInfo[index];
        int p = data >>> 16;
        int pend = p + (data & 0xff);
        do
        {
            if(p >= pend)
                break;
            data = charSprites[p++];
            // Each charSprites entry holds the sprite index in bits 22 to 31, a signed x in bits
            // 12 to 21, a signed y in bits 2 to 11 and its own flips in bits 0 and 1. The flips
            // are XORed with the caller's transform.
            int sTrans = transform ^ data & 3;
            Sprite s = sprites[data >>> 22];
            int bb_x = ((data << 10) >> 22) + s.x;
            int bb_y = ((data << 20) >> 22) + s.y;
            if((sTrans & 2) != 0)
                bb_x = -(bb_x + s.width);
            if((sTrans & 1) != 0)
                bb_y = -(bb_y + s.height);
            left = Math.min(left, bb_x);
            lower = Math.min(lower, bb_y);
            right = Math.max(right, bb_x + s.width);
            upper = Math.max(upper, bb_y + s.height);
        } while(true);
        bounds[0] = left;
        bounds[1] = lower;
        // With no sprites the sentinels survive, so the size reports 0 while left and lower stay
        // at Integer.MAX_VALUE. Two sprites spanning x 0 to 10 and 5 to 20 give left 0 and width
        // 20.
        bounds[2] = left == 0x7fffffff && right == 0x80000000 ? 0 : right - left;
        bounds[3] = lower == 0x7fffffff && upper == 0x80000000 ? 0 : upper - lower;
    }

    public void computeFrameBounds(int index, int transform, int bounds[])
    {
        int lower = 0x7fffffff;
        int upper = 0x80000000;
        int left = 0x7fffffff;
        int right = 0x80000000;
        int count = frameCount(index);
        // frameIndex packs the start in frameOffsets in its top 16 bits and the entry count in its
        // low 10 bits.
        int offsetStart = frameIndex[index] >>> 16;
        for(int k = 0; k < count; k++)
        {
            int data = frameOffsets[offsetStart + k];
            // Each entry names a char by its top ten bits, with signed offsets packed as in
            // charSprites.
            int pgID = data >>> 22;
            int bb_x = (data << 10) >> 22;
            int bb_y = (data << 20) >> 22;
            // getPage may fill the shared range buffer, which page passes in as bounds, so the
            // results are written only after the loop.
            TileRef r = getPage(pgID);
            int ox = r.offsetX(transform);
            int oy = r.offsetY(transform);
            if(transform != 0)
            {
                int tx = ox + transformX(bb_x, bb_y, 0, 0, transform);
                bb_y = oy + transformY(bb_x, bb_y, 0, 0, transform);
                bb_x = tx;
            } else
            {
                bb_x += ox;
                bb_y += oy;
            }
            left = Math.min(left, bb_x);
            lower = Math.min(lower, bb_y);
            right = Math.max(right, bb_x + r.width(transform));
            upper = Math.max(upper, bb_y + r.height(transform));
        }

        bounds[0] = left;
        bounds[1] = lower;
        bounds[2] = left == 0x7fffffff && right == 0x80000000 ? 0 : right - left;
        bounds[3] = lower == 0x7fffffff && upper == 0x80000000 ? 0 : upper - lower;
    }

    public int fillChars(int index, int transform, Rect clip[], int layer)
    {
        int count = 0;
        // charIndex gives this char's first rect in charPositions and charFlags; the count comes
        // from bits 8 to 15 of charInfo.
        int progress = charIndex[index];
        int end = progress + (charInfo[index] >> 8 & 0xff);
        // The loop stops when the char's rects run out or clip is full, so extra rects are
        // dropped. The return value is the number of rects filled.
        while((progress < end) && (count < clip.length)) 
        {
            // charPositions holds a signed x in bits 21 to 31, a signed y in bits 10 to 20 and the
            // width in bits 0 to 9. charFlags holds the height above bit 6, a circle flag in bit 5
            // and a layer in bits 0 to 4.
            int x = charPositions[progress] >> 21;
            int y = (charPositions[progress] << 11) >> 21;
            int w = (charPositions[progress] & 0x3ff);
            int h;
            int bits = charFlags[progress++];
            h = bits >> 6;
            int lyr = bits & 0x001F;
            boolean circle = (bits & 0x0020) != 0;
            // A negative layer accepts every rect; otherwise only rects on that layer are copied.
            if(layer < 0 || lyr == layer)
            {
                Rect current = clip[count];
                if(transform != 0)
                {
                    // An axis swap also swaps width and height, so the rect still covers the
                    // rotated area.
                    if((transform & 4) != 0)
                    {
                        current.x = transformX(x, y, w, h, transform);
                        current.y = transformY(x, y, w, h, transform);
                        int swap = w;
                        w = h;
                        h = swap;
                    } else
                    {
                        current.x = (transform & 2) == 0 ? x : -(x + w);
                        current.y = (transform & 1) == 0 ? y : -(y + h);
                    }
                } else
                {
                    current.x = x;
                    current.y = y;
                }
                current.w = w;
                current.h = h;
                current.index = lyr;
                current.kind = circle ? 4 : 3;
                count++;
            }
        }
        return count;
    }

    public static int transformX(int x, int y, int w, int h, int transform)
    {
        // With bit 4 set, the result comes from y, mirrored by bit 1; otherwise it comes from x,
        // mirrored by bit 2. For example, x 3, w 4 and transform 2 give -7.
        return (transform & 4) != 0 ? (transform & 1) == 0 ? y : -(y + h) : (transform & 2) == 0 ? x : -(x + w);
    }

    public static int transformY(int x, int y, int w, int h, int transform)
    {
        return (transform & 4) != 0 ? (transform & 2) == 0 ? x : -(x + w) : (transform & 1) == 0 ? y : -(y + h);
    }

    public int rectCount(int index)
    {
        return charInfo[index] >> 8 & 0xff;
    }

    public int getSpriteCount()
    {
        return frameIndex.length;
    }

    public int getCharCount()
    {
        return charInfo.length;
    }

    public int frameCount(int index)
    {
        return frameIndex[index] & 0x3ff;
    }

    /**
     * This draws the sprites of char index. Each placement's offset is added to the shared Sprite
     * for the draw and subtracted afterwards, leaving the sprite as it was loaded.
     */
    public void drawFrame(Graphics g, int index, int x, int y, int transform)
    {
        int data = charInfo[index];
        int pos = data >>> 16;
        int max = pos + (data & 0xff);
        for(; pos < max; pos++)
        {
            data = charSprites[pos];
            int bb_x = (data << 10) >> 22;
            int bb_y = (data << 20) >> 22;
            Sprite s = sprites[data >>> 22];
            s.x += bb_x;
            s.y += bb_y;
            s.drawAt(g, x, y, transform ^ data & 3);
            s.x -= bb_x;
            s.y -= bb_y;
        }

    }

    public void setSprites(Sprite _sprites[])
    {
        sprites = _sprites;
    }

    static TileMap load(int resId)
    {
        TileMap ret = new TileMap();
        try
        {
            stream = ResourceLoader.openStream(resId);
            ret.id = resId;
            stream.read();
            int count = stream.readChar();
            ret.frameIndex = new int[count];
            ret.frameSize = new int[count];
            int totalTileMapEntries = readOffsets(ret.frameIndex);
            for(int key = 0; key < count; key++)
                ret.frameIndex[key] |= (readSigned() & 0x3f) << 10;

            ret.frameData = new byte[totalTileMapEntries];
            ret.frameOffsets = new int[totalTileMapEntries];
            for(int key = 0; key < totalTileMapEntries; key++)
            {
                int compositeRefAndOff = readCompact();
                ret.frameData[key] = (byte)compositeRefAndOff;
                ret.frameOffsets[key] = compositeRefAndOff >> 8;
            }

            readBits(ret.frameOffsets);
            count = stream.readChar();
            ret.charIndex = new char[count];
            ret.charInfo = new int[count];
            int totalCharMapEntries = readOffsets(ret.charInfo);
            ret.charSprites = new int[totalCharMapEntries];
            // Transforms are packed four 2-bit values per compact value
            int bitsLeft = 0;
            int packed = 0;
            for(int key = 0; key < totalCharMapEntries; key++)
            {
                if(bitsLeft == 0)
                {
                    packed = readCompact();
                    bitsLeft = 8;
                }
                bitsLeft -= 2;
                // With packed 0xB4, the four entries read transforms 2, 3, 1 and 0, highest pair
                // first.
                ret.charSprites[key] = packed >> bitsLeft & 3;
            }

            // readBits adds the sprite index and the x and y offsets above the transform bits, in
            // the layout that the bounds and draw code decode.
            readBits(ret.charSprites);
            int idx = 0;
            for(int key = 0; key < count; key++)
            {
                int rects = readCompact();
                ret.charInfo[key] |= rects << 8;
                // charIndex is the running sum of rect counts, giving the start of each char's
                // rects.
                ret.charIndex[key] = (char)idx;
                idx += rects;
            }

            ret.charPositions = new int[idx];
            ret.charFlags = new char[idx];
            for(int key = 0; key < idx; key++)
                ret.charPositions[key] = readSigned() << 21;

            for(int key = 0; key < idx; key++)
                ret.charPositions[key] |= readSigned() << 21 >>> 11;

            for(int key = 0; key < idx; key++)
                ret.charPositions[key] |= readCompact();

            for(int key = 0; key < idx; key++)
                ret.charFlags[key] = (char)(readCompact() << 6);

            for(int key = 0; key < idx; key++)
                ret.charFlags[key] |= (char)readCompact();

            count = stream.readChar();
            ret.extraChars = new char[count];
            for(int key = 0; key < count; key++)
                ret.extraChars[key] = (char)readCompact();

            stream.close();
        }
        catch(Exception exceptn)
        {
        }
        // Any read error is swallowed, so a truncated resource yields a map holding only the
        // arrays read so far.
        stream = null;
        return ret;
    }

    private static int readCompact()
        throws IOException
    {
        int b;
        // A byte of 255 escapes to a following 16-bit value. So 17 reads as 17, while 255 followed
        // by 0x0120 reads as 288.
        if((b = stream.read()) == 255)
            b = stream.readChar();
        return b;
    }

    private static int readSigned()
        throws IOException
    {
        int b;
        // A byte of -128 escapes to a following signed 16-bit value; any other byte is taken as a
        // signed value.
        if((b = stream.readByte()) == -128)
            b = stream.readShort();
        return b;
    }

    private static int readOffsets(int offsets[])
        throws IOException
    {
        int cur = 0;
        for(int i = 0; i < offsets.length; i++)
        {
            int size = readCompact();
            // The offsets form a running sum: sizes 2, 3 and 1 give starts 0, 2 and 5 and a total
            // of 6.
            offsets[i] = cur << 16 | size;
            cur += size;
        }

        return cur;
    }

    private static void readBits(int bits[])
        throws IOException
    {
        int len = bits.length;
        // This fills bits 22 to 31 with an index, then bits 12 to 21 and 2 to 11 with signed
        // values cut to ten bits each, all ORed over what is already there.
        for(int i = 0; i < len; i++)
            bits[i] |= readCompact() << 22;

        for(int i = 0; i < len; i++)
            bits[i] |= readSigned() << 22 >>> 10;

        for(int i = 0; i < len; i++)
            bits[i] |= readSigned() << 22 >>> 20;

    }

    TileMap()
    {
    }

    int id;
    Sprite sprites[];
    int frameIndex[];
    int frameSize[];
    byte frameData[];
    int frameOffsets[];
    char charIndex[];
    int charInfo[];
    int charSprites[];
    int charPositions[];
    char charFlags[];
    char extraChars[];
    private TileRef pageCache[];
    private TileRef layerCache[];
    private static int range[] = new int[4];
    private static DataInputStream stream;

}
