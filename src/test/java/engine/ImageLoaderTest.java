/*
 * Writes small packed image files into the test resources and checks how ImageLoader decodes them
 * into ARGB pixel arrays. It covers frames chosen by number, frames whose pixels continue in
 * numbered follow-on files, and images built with one colour replaced.
 */
package engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import wifetest.Host;

public class ImageLoaderTest
{
    private static final int RED = 0xFFF80000;
    /**
     * GREEN has alpha 0, and the expected frames keep it that way.
     */
    private static final int GREEN = 0x0000F800;
    private static final int BLUE = 0xFF0000F8;

    // A packed file with a two-colour palette, RED and GREEN, and frames of the sizes given.
    private static DataOutputStream paletteHeader(ByteArrayOutputStream bytes, int[][] sizes)
        throws IOException
    {
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[] {1, 0, 2, (byte) 0xFC, 0, 3, (byte) 0xE0});
        // A frame count, then per frame its number, width and height.
        out.writeShort(sizes.length);
        for (int i = 0; i < sizes.length; i++)
        {
            out.writeShort(i);
            out.writeShort(sizes[i][0]);
            out.writeShort(sizes[i][1]);
        }
        return out;
    }

    @BeforeClass
    public static void write() throws Exception
    {
        Host.start();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Frames of 1x1, 2x1, 1x1 and 1x2 need 1 + 2 + 1 + 2 = 6 pixels, one for each byte
        // appended.
        paletteHeader(bytes, new int[][] {{1, 1}, {2, 1}, {1, 1}, {1, 2}}).write(new byte[] {0, 0, 1, 1, 1, 0});
        Host.write("pal.bin", bytes.toByteArray());

        Host.write("deep.bin", new byte[] {2, 0, 1, 0, 0, 0, 1, 0, 2, (byte) 0x80, 0x1F, 0x7F, (byte) 0xFF});

        bytes = new ByteArrayOutputStream();
        // Three 2x1 frames need six pixels. part.bin holds one byte, part1.bin two and part2.bin
        // three, so the loader must read on into the numbered files.
        paletteHeader(bytes, new int[][] {{2, 1}, {2, 1}, {2, 1}}).write(new byte[] {1});
        Host.write("part.bin", bytes.toByteArray());
        Host.write("part1.bin", new byte[] {0, 0});
        Host.write("part2.bin", new byte[] {0, 1, 0});
    }

    @Test
    public void decodesPaletteAndSixteenBitFrames() throws Exception
    {
        Vector frames = ImageLoader.loadFrames("/pal.bin", null);
        assertEquals(4, frames.size());
        // Frame 3 is the 1x2 one, read top pixel first.
        assertArrayEquals(new int[] {GREEN, RED}, (int[]) frames.elementAt(3));

        frames = ImageLoader.loadFrames("/deep.bin", null);
        assertArrayEquals(new int[] {BLUE, 0x00F8F8F8}, (int[]) frames.elementAt(0));
    }

    @Test
    public void loadsOnlyTheChosenFramesAtTheirNumbers() throws Exception
    {
        Vector frames = ImageLoader.loadFrames("/pal.bin", new short[] {1, 3});
        // A selection still gives a vector as long as the whole file, with null in each unchosen
        // slot.
        assertEquals(4, frames.size());
        assertNull(frames.elementAt(0));
        assertNull(frames.elementAt(2));
        assertArrayEquals(new int[] {RED, GREEN}, (int[]) frames.elementAt(1));
        assertArrayEquals(new int[] {GREEN, RED}, (int[]) frames.elementAt(3));
        // widths and heights are static arrays indexed by frame number, filled for the chosen
        // frames.
        assertEquals(2, ImageLoader.widths[1]);
        assertEquals(1, ImageLoader.widths[3]);
        assertEquals(2, ImageLoader.heights[3]);
    }

    @Test
    public void continuesInTheNumberedFiles() throws Exception
    {
        Vector frames = ImageLoader.loadFrames("/part.bin", new short[] {0, 2});
        assertArrayEquals(new int[] {GREEN, RED}, (int[]) frames.elementAt(0));
        assertArrayEquals(new int[] {GREEN, RED}, (int[]) frames.elementAt(2));
    }

    @Test
    public void createsImagesReplacingOneColourOnly() throws Exception
    {
        Vector frames = ImageLoader.loadFrames("/pal.bin", null);
        Image[] plain = ImageLoader.createImages(frames);
        // Only pixels equal to RED change; the GREEN pixel of frame 3 stays as loaded.
        Image[] replaced = ImageLoader.createImagesReplacingColor(frames, RED, BLUE);
        assertEquals(RED, Host.pixel(plain[3], 0, 1));
        assertArrayEquals(new int[] {GREEN, BLUE}, Host.pixels(replaced[3]));
    }
}
