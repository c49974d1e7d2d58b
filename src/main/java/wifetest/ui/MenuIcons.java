/*
 * Loads the shared fonts and images that the widgets draw with, into static fields that stay null
 * until load runs. The glyph frames are loaded once and turned into three fonts: plain, with INK
 * recoloured to FOCUS_INK, and with INK recoloured to CHECKED_INK. The panel edges are built the
 * same way twice, once plain and once with EDGE recoloured to FOCUS_INK.
 */
package wifetest.ui;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import engine.BitmapFont;
import engine.ImageLoader;
import engine.ImageSheet;

public final class MenuIcons
{
    public static final int INK = 0xFF000000;
    public static final int FOCUS_INK = 0xFF2040C0;
    public static final int CHECKED_INK = 0xFF208020;
    public static final int EDGE = 0xFF404040;

    public static BitmapFont normalFont;
    public static BitmapFont focusFont;
    public static BitmapFont checkedFont;
    public static ImageSheet checkIcon;
    // panel edges: top, body, bottom
    public static ImageSheet[] panel;
    public static ImageSheet[] focusedPanel;

    public static final void load()
        throws IOException
    {
        Vector glyphs = ImageLoader.loadFrames("/font.pak", null);
        normalFont = loadFont(ImageLoader.createImages(glyphs));
        focusFont = loadFont(ImageLoader.createImagesReplacingColor(glyphs, INK, FOCUS_INK));
        checkedFont = loadFont(ImageLoader.createImagesReplacingColor(glyphs, INK, CHECKED_INK));

        // Four frames in one row, as ImageSheetTest measures them at 10 by 10.
        checkIcon = new ImageSheet("/check.png", (byte) 4, (byte) 1);

        Vector edges = ImageLoader.loadFrames("/panel.pak", null);
        panel = toSheets(ImageLoader.createImages(edges));
        focusedPanel = toSheets(ImageLoader.createImagesReplacingColor(edges, EDGE, FOCUS_INK));
    }

    private static BitmapFont loadFont(Image[] glyphs)
    {
        // Each font reads its own metrics, so all three measure text alike and differ only in
        // glyph colour.
        BitmapFont font = new BitmapFont("/font.fnt", false);
        font.glyphs = glyphs;
        return font;
    }

    private static ImageSheet[] toSheets(Image[] images)
    {
        ImageSheet[] sheets = new ImageSheet[images.length];
        for (int i = 0; i < images.length; i++)
        {
            sheets[i] = new ImageSheet(images[i]);
        }
        return sheets;
    }
}
