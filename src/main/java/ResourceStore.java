/*
 * Loads jar resources named "/" plus a numeric id and caches their raw bytes in a Hashtable, so
 * each id is read from the jar once until clear empties the cache. The typed getters all decode
 * the shared array returned by getBytes.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * The packed resources by numeric id, one file per id in the jar ("/" + id),
 * read once and kept until clear().
 */
public class ResourceStore
{

    public byte[] getBytes(int id)
    {
        Integer key = new Integer(id);
        byte data[] = (byte[])pool.get(key);
        if(data == null)
        {
            try
            {
                // A missing resource gives a null stream, whose read throws; that and any read
                // error return null without caching, so a later call tries again.
                InputStream in = getClass().getResourceAsStream(new StringBuffer("/").append(id).toString());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte buf[] = new byte[1024];
                for(int n; (n = in.read(buf)) > 0;)
                    out.write(buf, 0, n);
                in.close();
                data = out.toByteArray();
                pool.put(key, data);
            }
            catch(Exception _ex)
            {
                return null;
            }
        }
        return data;
    }

    public DataInputStream getStream(int id)
    {
        return new DataInputStream(new ByteArrayInputStream(getBytes(id)));
    }

    public byte getByte(int id)
    {
        return getBytes(id)[0];
    }

    public int getInt(int id)
    {
        try
        {
            // readInt takes the first four bytes as a big-endian int; a missing or shorter
            // resource ends in an exception and so gives 0.
            return getStream(id).readInt();
        }
        catch(Exception _ex)
        {
            return 0;
        }
    }

    // the palette, when given, is swapped in for the image and back out after
    public Image getImage(int id, byte palette[])
    {
        byte data[] = getBytes(id);
        ResourceLoader.swapBytes(data, 0, palette);
        Image img = ResourceLoader.createImage(data, 0, data.length);
        ResourceLoader.swapBytes(data, 0, palette);
        return img;
    }

    public void clear()
    {
        pool.clear();
    }

    private final Hashtable pool = new Hashtable();

}
