import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Writes the placeholder art into src/main/resources, one file per id:
 * flat-colour PNG images, and for each sheet a sprite file (ResourceLoader.readSprites)
 * and a tile map (TileMap.load) with every animation the game selects.
 * Run from the project folder: java tools/MakeArt.java
 */
public class MakeArt
{
    static final File OUT = new File("src/main/resources");

    public static void main(String[] args) throws IOException
    {
        OUT.mkdirs();
        // cars shown while the sliders come in
        sheet(2048, 2049, 2050, 0x3060c0, new int[][] {{30, 50}}, anims(1, 0, 2, 0, 120));
        // rival that rides with the road
        sheet(3072, 3073, 3074, 0x20a020, new int[][] {{30, 50}}, anims(1, 0, 2, 0, 120));
        // sliders: 0 rest (5 frames for the fx and caps), 1 and 2 closing
        sheet(4096, 4103, 4110, 0x808080, new int[][] {{60, 40}}, anims(3, 0, 2, 0, 120, 0, 5, 0, 120));
        // boss: 0 rest (11 frames: its shadows start at 8 and 10), 1/2 sideways,
        // 3 throw (shot at frame 4), 4 shockwave (at frame 6), 7-9 and 10-12 shadows
        int boss[] = anims(13, 0, 1, 0, 120);
        set(boss, 0, 11, 0, 120);
        set(boss, 3, 6, 0, 80);
        set(boss, 4, 8, 0, 80);
        sheet(4097, 4104, 4111, 0x902090, new int[][] {{70, 100}}, boss);
        // orb (pickups, glint, idle effect) and the crossing rival (17)
        int bar[] = anims(18, 0, 1, 0, 100);
        set(bar, 0, 8, 0, 100);
        set(bar, 1, 4, 0, 100);
        set(bar, 2, 4, 0, 100);
        set(bar, 17, 2, 1, 120);
        sheet(4098, 4105, 4112, 0xe0c020, new int[][] {{16, 16}, {40, 24}}, bar);
        // title: logo, words, slots (frames 0, 6, 7, 8 of animation 0)
        int title[] = {1, 9, 0, 0, 0, 0, 0, 0, 1, 2, 3};
        sheet(4099, 4106, 4113, 0xc02020, new int[][] {{200, 40}, {200, 14}, {200, 8}, {200, 8}}, frames(title, 200));
        // title frames: the level panel (0), the bars (6, 7)
        int panel[] = {1, 8, 0, 0, 0, 0, 0, 0, 1, 1};
        sheet(4100, 4107, 4114, 0x404040, new int[][] {{120, 116}, {200, 6}}, frames(panel, 200));
        // player: 0 marker (indicator, bubble, drop item), 1 indicator fired,
        // 2 driving, 7 crash, 11 well done, 20 celebration
        int pl[] = anims(21, 0, 1, 0, 120);
        set(pl, 0, 21, 1, 40);
        set(pl, 1, 4, 1, 40);
        set(pl, 2, 2, 0, 120);
        set(pl, 7, 4, 0, 120);
        set(pl, 11, 2, 0, 120);
        set(pl, 20, 4, 2, 120);
        sheet(4101, 4108, 4115, 0x2040ff, new int[][] {{30, 50}, {16, 16}, {40, 20}}, pl);
        // power: 0 burst, 1 and 2 spark, 4 hit marker, 6 plume, 10 hand
        int pw[] = anims(11, 0, 1, 0, 40);
        set(pw, 0, 11, 0, 40);
        set(pw, 1, 6, 1, 40);
        set(pw, 2, 6, 1, 40);
        set(pw, 4, 8, 2, 40);
        set(pw, 6, 8, 3, 40);
        set(pw, 10, 2, 4, 80);
        sheet(4102, 4109, 4116, 0xff8000, new int[][] {{40, 40}, {20, 20}, {30, 10}, {20, 30}, {12, 24}}, pw);
        // shot
        sheet(9216, 9217, 9218, 0xff2020, new int[][] {{8, 16}}, anims(1, 0, 2, 0, 80));
        // ball enemy: 0 rest, 1/2 sideways, 3-5 throws
        int ballAnims[] = anims(6, 0, 2, 0, 120);
        for(int a = 3; a <= 5; a++)
            set(ballAnims, a, 6, 0, 80);
        sheet(10240, 10245, 10250, 0x00a0a0, new int[][] {{50, 50}}, ballAnims);
        sheet(10241, 10246, 10251, 0x006060, new int[][] {{14, 20}}, anims(1, 0, 3, 0, 80));
        sheet(10242, 10247, 10252, 0x00c060, new int[][] {{50, 50}}, ballAnims);
        sheet(10243, 10248, 10253, 0x006060, new int[][] {{14, 20}}, anims(1, 0, 2, 0, 80));
        sheet(10244, 10249, 10254, 0x008040, new int[][] {{20, 10}}, anims(1, 0, 3, 0, 80));
        // banners: well done / get ready, and the crash banner centred on its point
        sheet(15360, 15362, 15364, 0x20c020, new int[][] {{160, 36}}, anims(1, 0, 1, 0, 200));
        centred = true;
        sheet(15361, 15363, 15365, 0xc02020, new int[][] {{160, 36}}, anims(1, 0, 1, 0, 200));
        // the race's opening animation, centred on its point
        sheet(22528, 22529, 22530, 0x2020c0, new int[][] {{100, 60}}, anims(1, 0, 12, 0, 150));
        centred = false;

        // images
        png(1024, road());
        png(1025, flat(30, 240, 0x303030));
        png(1026, flat(30, 240, 0x303030));
        png(1027, flat(12, 12, 0xffe000));
        png(1028, flat(5, 2, 0xe02020));
        png(1029, flat(12, 12, 0x606060));
        png(1030, flat(5, 2, 0x2080ff));
        png(1031, flat(60, 40, 0x404040));
        png(1032, flat(60, 40, 0x808080));
        png(1033, flat(60, 40, 0xffa000));
        png(1034, flat(30, 40, 0x606060));
        png(1035, flat(16, 16, 0xff4000));
        // stage icons by id: start, to go, done, boss reached, boss
        int stage[] = {0x20c020, 0x606060, 0x2080ff, 0xff2020, 0xc02020};
        for(int i = 0; i < 5; i++)
            png(11264 + i, flat(10, 10, stage[i]));
        png(14336, flat(200, 80, 0x102060));
        png(18433, flat(44, 20, 0x404040));
        png(18434, flat(40, 12, 0xe0c020));
        png(18435, flat(40, 12, 0x2080ff));
        png(18436, flat(44, 20, 0xc02020));
        for(int i = 0; i < 3; i++)
            png(20480 + i, flat(40, 20, 0x2060c0 + i * 0x300000));
    }

    static boolean centred;

    // n animations of `frames` frames of char `ch`, each `time` ms; more groups override
    static int[] anims(int n, int... groups)
    {
        int a[] = new int[n * 3];
        for(int i = 0; i < n; i++)
            set(a, i, groups[1], groups[2], groups[3]);
        for(int g = 4; g + 3 < groups.length; g += 4)
            set(a, groups[g], groups[g + 1], groups[g + 2], groups[g + 3]);
        return a;
    }

    static void set(int a[], int anim, int frames, int ch, int time)
    {
        a[anim * 3] = frames;
        a[anim * 3 + 1] = ch;
        a[anim * 3 + 2] = time;
    }

    // one animation whose frames each name their char: {1, count, char...}
    static int[] frames(int spec[], int time)
    {
        int a[] = new int[spec.length];
        System.arraycopy(spec, 0, a, 0, spec.length);
        a[0] = -time;
        return a;
    }

    static void sheet(int mapId, int spriteId, int imageId, int rgb, int pieces[][], int animSpec[]) throws IOException
    {
        int w = 0;
        int h = 0;
        for(int[] p : pieces)
        {
            w = Math.max(w, p[0]);
            h = Math.max(h, p[1]);
        }
        png(imageId, flat(w, h, rgb));
        write(spriteId, sprites(imageId & 0x3ff, pieces));
        write(mapId, tileMap(pieces, animSpec));
    }

    // sprite file: image index, byte, length, field bits, count, then 10 fields of 2 bytes, field by field
    static byte[] sprites(int imageIndex, int pieces[][]) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        int n = pieces.length;
        out.writeChar(imageIndex);
        out.writeByte(0);
        out.writeShort(20 * n + 4);
        out.writeChar(0);
        out.writeChar(n);
        for(int field = 0; field < 10; field++)
            for(int[] p : pieces)
            {
                // x, y, anchorX, anchorY, width, height, box x, box y, box w, box h
                int v[] = {0, 0, 0, 0, p[0], p[1], 0, 0, p[0], p[1]};
                out.writeShort(v[field]);
            }
        return bytes.toByteArray();
    }

    // tile map: one char per piece (the piece and a collision rect over it); the animations
    static byte[] tileMap(int pieces[][], int animSpec[]) throws IOException
    {
        List<int[]> frames = new ArrayList<int[]>();
        List<Integer> counts = new ArrayList<Integer>();
        if(animSpec[0] < 0)
        {
            counts.add(animSpec[1]);
            for(int f = 0; f < animSpec[1]; f++)
                frames.add(new int[] {animSpec[2 + f], -animSpec[0]});
        } else
        {
            for(int a = 0; a < animSpec.length; a += 3)
            {
                counts.add(animSpec[a]);
                for(int f = 0; f < animSpec[a]; f++)
                    frames.add(new int[] {animSpec[a + 1], animSpec[a + 2]});
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(0);
        out.writeChar(counts.size());
        for(int c : counts)
            compact(out, c);
        for(int i = 0; i < counts.size(); i++)
            signed(out, 0);
        for(int[] f : frames)
            compact(out, f[1]);
        for(int[] f : frames)
            compact(out, f[0]);
        for(int i = 0; i < frames.size(); i++)
            signed(out, 0);
        for(int i = 0; i < frames.size(); i++)
            signed(out, 0);
        int n = pieces.length;
        out.writeChar(n);
        for(int i = 0; i < n; i++)
            compact(out, 1);
        for(int i = 0; i < n; i += 4)
            compact(out, 0);
        for(int i = 0; i < n; i++)
            compact(out, i);
        for(int[] p : pieces)
            signed(out, centred ? -p[0] / 2 : 0);
        for(int[] p : pieces)
            signed(out, centred ? -p[1] / 2 : 0);
        for(int i = 0; i < n; i++)
            compact(out, 1);
        for(int[] p : pieces)
            signed(out, centred ? -p[0] / 2 : 0);
        for(int[] p : pieces)
            signed(out, centred ? -p[1] / 2 : 0);
        for(int[] p : pieces)
            compact(out, p[0]);
        for(int[] p : pieces)
            compact(out, p[1]);
        for(int i = 0; i < n; i++)
            compact(out, 0);
        out.writeChar(0);
        return bytes.toByteArray();
    }

    static void compact(DataOutputStream out, int v) throws IOException
    {
        if(v < 255)
        {
            out.writeByte(v);
        } else
        {
            out.writeByte(255);
            out.writeChar(v);
        }
    }

    static void signed(DataOutputStream out, int v) throws IOException
    {
        if(v > -128 && v < 128)
        {
            out.writeByte(v);
        } else
        {
            out.writeByte(-128);
            out.writeShort(v);
        }
    }

    static BufferedImage flat(int w, int h, int rgb)
    {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for(int y = 0; y < h; y++)
            for(int x = 0; x < w; x++)
                img.setRGB(x, y, rgb);
        return img;
    }

    // transparent, with lane marks so that the scrolling road shows
    static BufferedImage road()
    {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_ARGB);
        for(int y = 0; y < 240; y++)
            for(int x = 236; x < 240; x++)
                if(y % 40 < 20)
                    img.setRGB(x, y, 0xff808080);
        return img;
    }

    static void png(int id, BufferedImage img) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        write(id, bytes.toByteArray());
    }

    static void write(int id, byte data[]) throws IOException
    {
        FileOutputStream out = new FileOutputStream(new File(OUT, String.valueOf(id)));
        out.write(data);
        out.close();
    }
}
