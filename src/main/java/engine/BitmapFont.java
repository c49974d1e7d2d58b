/*
 * Measures and draws text with a proportional bitmap font whose metrics come from a resource. The
 * constructor builds a 256-entry table from single-byte codes to glyph slots, with per-slot
 * vertical offsets and advances. charWidth, stringWidth and drawText share that table, the same
 * Cyrillic remapping and a fixed space width of half the line height minus 3. drawText needs one
 * image per slot in glyphs.
 */
package engine;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont
{
    /**
     * Glyph slot for each byte code; codes the resource never lists stay at slot 0.
     */
    private short[] charIndex;
    public byte lineHeight;
    public Image[] glyphs;
    private byte[] yOffsets;
    private byte[] advances;

    public BitmapFont(String path, boolean wideSpace)
    {
        try
        {
            DataInputStream in = new DataInputStream(
                getClass().getResourceAsStream(path));

            // Resource layout: one unused byte, the line height, a short glyph count, then that
            // many triples of code, y offset and advance.
            in.read();
            lineHeight = (byte) in.read();

            charIndex = new short[256];

            int n = in.readShort();

            yOffsets = new byte[n];
            advances = new byte[n];

            short idx = 0;
            while (idx < n)
            {
                int code = in.read() & 0xFF;
                charIndex[code] = idx;
                yOffsets[idx] = (byte) in.read();
                // wideSpace adds one pixel of spacing to every glyph's advance.
                advances[idx] = (byte) (in.read() +
                    (wideSpace ? 1 : 0));

                idx = (short) (idx + 1);
            }

            in.close();
            System.gc();
        }
        catch (IOException ioe)
        {
        }
    }

    public final int charWidth(char c)
    {
        if (c == ' ')
        {
            // e.g. lineHeight 14 gives 7 - 3 = 4 pixels; drawText moves the pen by the same
            // amount.
            return (lineHeight >> 1) - 3;
        }

        int code = c;

        // Cyrillic letters are stored in the single-byte range of the font
        if (c > 1039 && c < 1104)
        {
            // U+0410..U+044F fold onto codes 192..255, e.g. 1040 becomes 192.
            code = c - 848;
        }
        else if (c == 1105)
        {
            code = 229;
        }
        else if (c == 1025)
        {
            code = 197;
        }
        else if (c < 0 || c >= 256)
        {
            // Other characters above the byte range have no glyph and take no width.
            return 0;
        }

        int si = charIndex[code];
        return advances[si];
    }

    public final int stringWidth(String s)
    {
        if (s == null)
        {
            return 0;
        }

        int total = 0;
        int len = s.length();

        int i = 0;
        while (i < len)
        {
            char ch = s.charAt(i);
            total = total + charWidth(ch);
            i++;
        }

        return total;
    }

    public final void drawText(Graphics g, int x, int y, String s)
    {
        int len = s.length();

        int i = 0;
        while (i < len)
        {
            char ch = s.charAt(i);

            int code;
            if (ch == ' ')
            {
                // -1 marks a space, which only moves the pen.
                code = -1;
            }
            else
            {
                if (ch > 1039 && ch < 1104)
                {
                    ch = (char) (ch - 848);
                }
                else if (ch == 1105)
                {
                    ch = (char) 229;
                }
                else if (ch == 1025)
                {
                    ch = (char) 197;
                }
                else if (ch < 32 || ch >= 256)
                {
                    // Control codes below 32 and unmapped characters above the byte range are
                    // dropped without moving the pen.
                    i++;
                    continue;
                }

                code = ch;
            }

            if (code == -1)
            {
                x = x + ((lineHeight >> 1) - 3);
            }
            else
            {
                short si = charIndex[code];

                // Each glyph hangs from y shifted by its own offset, then the pen moves on by that
                // slot's advance.
                g.drawImage(glyphs[si], x, y + yOffsets[si], Graphics.TOP | Graphics.LEFT);
                x = x + advances[si];
            }

            i++;
        }
    }
}
