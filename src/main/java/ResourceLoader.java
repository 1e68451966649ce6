/*
 * A static front end over one shared ResourceStore, which supplies streams, bytes, images and tile
 * maps. readSprites parses a packed sprite table into Sprite objects that share one image.
 * swapBytes exchanges bytes inside a PNG chunk with a caller's buffer. Parsing reuses static
 * scratch arrays and a static offset, so loads run one at a time.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class ResourceLoader
{

    private ResourceLoader()
    {
    }

    public static Sprite[] loadSprites(int id)
    {
        return loadSpritesWithData(id, null);
    }

    public static Sprite[] loadSpritesWithData(int id, byte data[])
    {
        return readSprites(id, data, openStream(id), null);
    }

    private static Sprite[] readSprites(int spritesID, byte imgData[], DataInputStream input, DataInputStream imgInput)
    {
        try
        {
            // The top six bits come from the requested id and the rest from the stream. For id
            // 9217 (0x2401), 0x2400 is kept and ORed with the stored char. The result also names
            // the image.
            resourceId = (char)(spritesID & 0xfc00 | input.readChar());
        }
        catch(Exception _exc)
        {
            return null;
        }
        Sprite sprites[];
        try
        {
            input.readByte();
            // The short minus four gives the size of the field data read after the two header
            // chars.
            byte data[] = new byte[input.readShort() - 4];
            int bits1 = input.readChar();
            int bits2 = input.readChar();
            input.readFully(data);
            // The scratch arrays are created once and reused by every later call.
            if(flags == null)
            {
                noop();
                flags = new boolean[20];
                dataProperties = new byte[10];
                shorts = new short[10];
            }
            int mask = 0x8000;
            for(int i = 0; i < 4; i++)
            {
                flags[16 + i] = (bits2 & mask) != 0;
                mask >>= 1;
            }

            sprites = null;
            // The low 12 bits of bits2 give the sprite count; its top four bits went to flags 16
            // to 19.
            int count = bits2 & 0xfff;
            int sizeFlag = 5;
            for(int i = 0; i < 16; i++)
                flags[i] = ((bits1 >> i) & 1) == 0;

            // Field sizes: 0 = absent, 1 = one byte, 2 = two bytes
            int j = 0;
            // There are ten fields in three groups of 2, 4 and 4. A group is present when flags[w]
            // is set. Each present group takes the next size flag, starting at index 5, to choose
            // two bytes over one.
            for(int w = 0; w < 3; w++)
            {
                int max = w != 0 ? 4 : 2;
                for(int b = 0; b < max; b++)
                    dataProperties[j++] = flags[w] ? flags[sizeFlag++] ? (byte)2 : (byte)1 : 0;

            }

            noop();
            sprites = new Sprite[count];
            for(int t = 0; t < count; t++)
                sprites[t] = new Sprite();

            Sprite.setImages(sprites, resourceId, imgData, imgInput);
            for(int r = 0; r < count; r++)
            {
                int fieldOffset = 0;
                for(int k = 0; k < shorts.length; k++)
                {
                    int f = 0;
                    int sizeShift = dataProperties[k] - 1;
                    if(sizeShift >= 0)
                    {
                        // The data is stored field by field, with each field holding count values
                        // back to back. With count 3 and one-byte values, row 1 reads fieldOffset
                        // + 1, and fieldOffset then advances by 3 to the next field.
                        int idx = fieldOffset + (r << sizeShift);
                        if(sizeShift == 0)
                        {
                            f = data[idx];
                            // One-byte values stay signed for fields 0, 1, 6 and 7, which are the
                            // position and hitbox offsets in Sprite.load. All other one-byte
                            // fields are read as unsigned.
                            if(k > 1 && k != 6 && k != 7)
                                f &= 0xff;
                        } else
                        {
                            f = (data[idx] & 0xff) << 8 | data[idx + 1] & 0xff;
                        }
                        fieldOffset = idx + (count - r << sizeShift);
                    }
                    // Absent fields become zero. The shared shorts array is handed to load for
                    // each row.
                    shorts[k] = (short)f;
                }

                sprites[r].load(shorts);
            }

        }
        catch(Exception _ex)
        {
            // Any read or parse error makes the whole load return null.
            return null;
        }
        return sprites;
    }

    public static Image createImage(byte buf[], int off, int len)
    {
        noop();
        Image img = Image.createImage(buf, off, len);
        noop();
        return img;
    }

    public static Image loadImage(int id)
    {
        return loadImageWithData(id, null);
    }

    public static Image loadImageWithData(int id, byte data[])
    {
        return sharedPool.getImage(id, data);
    }

    public static void swapBytes(byte buf[], int imgOffset, byte swap[])
    {
        if(swap == null)
            return;
        DataInputStream input = openBuffer(buf, imgOffset, buf.length - imgOffset);
        try
        {
            int len = findChunk(input);
            if(len == -1)
                return;
            // offset now points just past the chunk's length and tag, which is the start of its
            // data. Each byte is exchanged, so a second call with the same arrays restores both.
            int endOffset = imgOffset + offset;
            for(int bufOff = 0; bufOff < swap.length; bufOff++)
            {
                int b = buf[endOffset];
                buf[endOffset++] = swap[bufOff];
                swap[bufOff] = (byte)b;
            }

        }
        catch(Exception _ex)
        {
            return;
        }
    }

    private static int findChunk(DataInputStream input)
        throws IOException
    {
        // This skips the eight-byte signature; offset tracks the position from imgOffset.
        input.skipBytes(8);
        offset = 8;
        int contentLength = -1;
        do
        {
            int len = input.readInt();
            int tag = input.readInt();
            offset += 8;
            // PNG chunk tags: PLTE and IDAT
            if(1347179589 == tag)
            {
                contentLength = len;
                return contentLength;
            }
            // If this tag comes first, the search ends with -1, because contentLength is set only
            // on the other match.
            if(1229278788 == tag)
                return contentLength;
            // This skips the data and the four-byte CRC of a chunk that is not wanted.
            input.skipBytes(len + 4);
            offset += len + 4;
        } while(true);
    }

    public static byte[] readBytes(int resourceID)
    {
        return sharedPool.getBytes(resourceID);
    }

    public static DataInputStream openStream(int id)
    {
        DataInputStream dis = sharedPool.getStream(id);
        // The stream's start is marked when marking is supported, so a caller can reset to it.
        if(dis.markSupported())
            dis.mark(0);
        return dis;
    }

    public static byte readByte(int id)
    {
        return sharedPool.getByte(id);
    }

    public static int readInt(int id)
    {
        return sharedPool.getInt(id);
    }

    public static void flushPool()
    {
        sharedPool.clear();
    }

    public static TileMap loadTileMap(int id)
    {
        return TileMap.load(id);
    }

    public static DataInputStream openBuffer(byte buf[], int off, int len)
    {
        return new DataInputStream(new ByteArrayInputStream(buf, off, len));
    }

    public static void noop()
    {
    }

    private static char resourceId;
    private static int offset;
    private static final ResourceStore sharedPool = new ResourceStore();
    static boolean flags[];
    static byte dataProperties[];
    static short shorts[];

}
