package engine;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import wifetest.Host;

public class BitmapFontTest
{
    @BeforeClass
    public static void write() throws Exception
    {
        Host.start();
        // lineHeight 10; 'A', 'е' (229), 'Е' (197), 'B' as code, y offset, advance
        Host.write("t.fnt", new byte[] {0, 10, 0, 4, 65, 1, 5, (byte) 229, 3, 7, (byte) 197, 0, 4, 66, 2, 6});
    }

    @Test
    public void measuresByTheMetrics()
    {
        BitmapFont font = new BitmapFont("/t.fnt", false);
        assertEquals(2, font.charWidth(' '));
        assertEquals(5, font.charWidth('A'));
        assertEquals(7, font.charWidth('е'));
        assertEquals(7, font.charWidth('ё'));
        assertEquals(4, font.charWidth('Е'));
        assertEquals(4, font.charWidth('Ё'));
        assertEquals(0, font.charWidth('€'));
        assertEquals(5 + 2 + 7 + 4, font.stringWidth("A ёЕ"));
        assertEquals(0, font.stringWidth(null));
        assertEquals(6, new BitmapFont("/t.fnt", true).charWidth('A'));
    }

    @Test
    public void drawsEachGlyphAtItsAdvanceAndYOffset()
    {
        BitmapFont font = new BitmapFont("/t.fnt", false);
        int[] colors = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF000000};
        font.glyphs = new Image[4];
        for (int i = 0; i < 4; i++)
        {
            font.glyphs[i] = Image.createRGBImage(new int[] {colors[i]}, 1, 1, false);
        }
        Image img = Image.createImage(64, 64);
        font.drawText(img.getGraphics(), 10, 20, "A Bё\u20ac\u0001Е");
        assertEquals(colors[0], Host.pixel(img, 10, 21));
        assertEquals(colors[3], Host.pixel(img, 17, 22));
        assertEquals(colors[1], Host.pixel(img, 23, 23));
        assertEquals(colors[2], Host.pixel(img, 30, 20));
    }
}
