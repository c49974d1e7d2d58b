/*
 * Reads packed frame images from resources and turns them into MIDP images. loadFrames parses a
 * header, a per-frame directory and then pixel data, keeping only the requested frames, and may
 * continue in numbered follow-on files. It returns a Vector of ARGB arrays indexed by frame number
 * and records each frame's size in the static widths and heights arrays. Both create methods read
 * those same arrays, so they must get the Vector from the latest loadFrames call.
 */
package engine;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageLoader
{
    /**
     * Sizes indexed by frame number, replaced by every loadFrames call.
     */
    public static int[] widths;
    public static int[] heights;

    public static final Image[] createImages(Vector pixels)
    {
        Image[] imgs = new Image[pixels.size()];

        short i = 0;
        while (i < imgs.length)
        {
            int[] px = (int[]) pixels.elementAt(i);
            int w = widths[i];
            int h = heights[i];

            imgs[i] = Image.createRGBImage(px, w, h, true);
            i = (short) (i + 1);
        }

        return imgs;
    }

    public static final Image[] createImagesReplacingColor(Vector pixels,
        int from, int to)
    {
        Image[] imgs = new Image[pixels.size()];

        short i = 0;
        while (i < imgs.length)
        {
            int[] src = (int[]) pixels.elementAt(i);
            int[] dst = new int[src.length];

            int j = 0;
            while (j < src.length)
            {
                // Only pixels exactly equal to from change; the source arrays are left as they
                // are.
                dst[j] = src[j] == from ? to : src[j];
                j++;
            }

            int w = widths[i];
            int h = heights[i];
            imgs[i] = Image.createRGBImage(dst, w, h, true);
            i = (short) (i + 1);
        }

        return imgs;
    }

    /**
     * wanted must be non-empty and ascending, since matches are only searched forward and its last
     * entry sizes the result; null selects every frame. Unselected slots stay null.
     */
    public static Vector loadFrames(String path, short[] wanted)
        throws IOException
    {
        InputStream stream = new Object().getClass()
            .getResourceAsStream(path);

        if (stream == null)
        {
            throw new IOException("Incorrect file name");
        }

        DataInputStream in = new DataInputStream(stream);

        // 1 means a palette and one index byte per pixel, 2 means two colour bytes per pixel; the
        // value also gives bytes per pixel when skipping.
        int colorDepth = in.readByte();
        int[] palette = null;

        if (colorDepth == 1)
        {
            int colorCount = in.readShort();
            palette = new int[colorCount];

            int i = 0;
            while (i < colorCount)
            {
                palette[i] = readPixel(in);
                i++;
            }
        }

        short totalFrames = in.readShort();

        short[] targetIndices;
        if (wanted == null)
        {
            targetIndices = new short[totalFrames];
            short s = 0;
            while (s < totalFrames)
            {
                targetIndices[s] = s;
                s = (short) (s + 1);
            }
        }
        else
        {
            targetIndices = wanted;
        }

        int targetCount = targetIndices.length;
        // e.g. wanted {1, 4} gives a Vector of 5 entries with only 1 and 4 filled.
        int maxIndex = targetIndices[targetCount - 1];

        int vecSize = maxIndex + 1;
        Vector frames = new Vector(vecSize);

        int i = 0;
        while (i < vecSize)
        {
            frames.addElement(null);
            i++;
        }

        widths = new int[vecSize];
        heights = new int[vecSize];

        short[] widthList = new short[targetCount];
        short[] heightList = new short[targetCount];
        int[] skipList = new int[targetCount];

        int scanPos = 0;
        int readPos = 0;
        // The directory holds one index, width and height per frame, all read before any pixel
        // data.
        while (readPos < totalFrames)
        {
            short frameIdx = in.readShort();
            short w = in.readShort();
            short h = in.readShort();

            boolean found = false;
            int j = scanPos;
            while (j < targetCount)
            {
                if (frameIdx == targetIndices[j])
                {
                    found = true;
                    scanPos = j + 1;
                    widthList[j] = w;
                    heightList[j] = h;
                    break;
                }
                j++;
            }

            // pixel data of unwanted frames is skipped before the next wanted one
            if (!found && scanPos < targetCount)
            {
                // e.g. at depth 2, unwanted 4x4 and 2x3 frames before the first wanted one add 32
                // + 12 = 44 bytes to skipList[0]. Frames after the last wanted one are never
                // counted.
                skipList[scanPos] += w * h * colorDepth;
            }

            readPos++;
        }

        int chunkNum = 1;

        int t = 0;
        while (t < targetCount)
        {
            int toSkip = skipList[t];
            while (toSkip != 0)
            {
                int skipped = in.skipBytes(toSkip);
                toSkip -= skipped;

                // skipBytes returning 0 is taken as the end of this file, and the rest is skipped
                // in the next chunk.
                if (skipped == 0)
                {
                    in.close();
                    in = openChunk(path, chunkNum);
                    chunkNum++;
                }
            }

            // A wanted index absent from the directory keeps width 0 and reads nothing.
            if (widthList[t] != 0)
            {
                int w = widthList[t];
                int h = heightList[t];
                int[] px = new int[w * h];

                int p = 0;
                while (p < px.length)
                {
                    try
                    {
                        switch (colorDepth)
                        {
                            case 1:
                                // The & 255 turns the signed byte into a palette index from 0 to
                                // 255.
                                px[p] = palette[in.readByte() & 255];
                                break;

                            case 2:
                                px[p] = readPixel(in);
                                break;
                        }

                        p++;
                    }
                    catch (EOFException eof)
                    {
                        // data continues in the next numbered file
                        in.close();
                        in = openChunk(path, chunkNum);
                        // p is not advanced, so the same pixel is read again from the new file.
                        chunkNum++;
                    }
                }

                short destIdx = targetIndices[t];
                frames.setElementAt(px, destIdx);
                widths[destIdx] = w;
                heights[destIdx] = h;
            }

            t++;
        }

        in.close();
        System.gc();
        return frames;
    }

    // Opens the continuation file: the chunk number is inserted before the 4-character extension.
    private static DataInputStream openChunk(String path, int chunk)
    {
        StringBuffer sb = new StringBuffer(path);
        // e.g. "gfx/a.bin" becomes "gfx/a1.bin", then "gfx/a2.bin"; chunk numbers start at 1.
        sb.insert(path.length() - 4, Integer.toString(chunk));

        return new DataInputStream(new Object().getClass()
            .getResourceAsStream(sb.toString()));
    }

    // Expands a 16-bit pixel (1-bit alpha, 5-5-5 colour) to ARGB.
    private static int readPixel(DataInputStream in)
        throws IOException
    {
        int b0 = in.readByte();
        int b1 = in.readByte();

        // Alpha is all or nothing from the top bit; each 5-bit channel moves to the top of its
        // byte, leaving the low 3 bits zero. e.g. bytes 0xFC, 0x00 give 0xFFF80000.
        int argb = (b0 & 128) == 0 ? 0 : 0xFF << 24;
        argb |= (b0 >> 2 & 31) << 19;
        argb |= (b0 & 3) << 14;
        argb |= (b1 & 224) << 6;
        argb |= (b1 & 31) << 3;

        return argb;
    }
}
