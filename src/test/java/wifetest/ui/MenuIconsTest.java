/*
 * Checks that the three loaded fonts have one glyph image for each glyph the metrics file counts
 * and measure text identically. It also checks that every Cyrillic letter from А to я has a width,
 * and that the focus font differs from the plain one only where a pixel was INK.
 */
package wifetest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

import engine.BitmapFont;
import wifetest.Host;

public class MenuIconsTest
{
    @Test
    public void fontsCarryEveryGlyphMeasureAlikeAndRecolourOnlyTheInk() throws Exception
    {
        Host.start();
        MenuIcons.load();
        DataInputStream in = new DataInputStream(MenuIcons.class.getResourceAsStream("/font.fnt"));
        // The first short is skipped and the second is taken as the glyph count.
        in.readShort();
        int n = in.readShort();
        in.close();

        BitmapFont normal = MenuIcons.normalFont;
        BitmapFont[] fonts = {normal, MenuIcons.focusFont, MenuIcons.checkedFont};
        for (int f = 0; f < fonts.length; f++)
        {
            assertEquals(n, fonts[f].glyphs.length);
            assertEquals(normal.stringWidth("Жена Ёё"), fonts[f].stringWidth("Жена Ёё"));
            assertEquals(normal.stringWidth("Wife !~"), fonts[f].stringWidth("Wife !~"));
        }
        for (char c = 'А'; c <= 'я'; c++)
        {
            assertTrue(normal.charWidth(c) > 0);
        }

        for (int i = 0; i < n; i++)
        {
            int[] ink = Host.pixels(normal.glyphs[i]);
            int[] focus = Host.pixels(MenuIcons.focusFont.glyphs[i]);
            for (int p = 0; p < ink.length; p++)
            {
                // Each INK pixel must become FOCUS_INK, and every other pixel must stay as it was.
                assertEquals(ink[p] == MenuIcons.INK ? MenuIcons.FOCUS_INK : ink[p], focus[p]);
            }
        }
    }
}
