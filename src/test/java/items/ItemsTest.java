/*
 * Checks each widget's height after layout and what it paints, by reading pixel colours and the
 * first row holding a colour. Label and Paragraph are checked for wrapping and line skipping.
 * CheckItem is checked for toggling and its idle, focused, checked and inactive looks, ValueItem
 * for its three layouts, and ButtonItem for its idle and focused edges.
 */
package items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import platform.Container;
import wifetest.Host;
import wifetest.ui.MenuIcons;

// The list widgets, painted into a MicroEmulator Image and read back.
public class ItemsTest
{
    private static final int WHITE = 0xFFFFFFFF;
    private static final int GRAY = 0xFF404040;
    private static final int BLUE = 0xFF2040C0;
    private static final int GREEN = 0xFF408040;

    private Image img = Image.createImage(128, 160);
    private Graphics g = img.getGraphics();

    @BeforeClass
    public static void load() throws Exception
    {
        Host.start();
        MenuIcons.load();
    }

    /**
     * Pixels come row by row from a 128-wide image, so dividing the index by 128 gives the row; -1
     * means the colour is absent.
     */
    private int firstRow(int color)
    {
        int[] px = Host.pixels(img);
        for (int i = 0; i < px.length; i++)
        {
            if (px[i] == color)
            {
                return i / 128;
            }
        }
        return -1;
    }

    @Test
    public void labelDrawsOneLine()
    {
        Container c = new Container(0, 0, 124, 160);
        Label label = new Label(c, "AB");
        c.add(label);
        // One 12-pixel text line.
        assertEquals(12, label.height);
        c.paint(g);
        assertEquals(MenuIcons.INK, Host.pixel(img, 7, 5));
        assertEquals(2, firstRow(MenuIcons.INK));
    }

    @Test
    public void paragraphWrapsCentresAndSkipsLinesOutsideTheView()
    {
        Container c = new Container(0, 0, 30, 24);
        Paragraph p = new Paragraph(c, "AB CD EF/GH\nI");
        p.align = 1;
        c.add(p);
        // In 30 pixels "AB CD EF/GH\nI" breaks into lines starting at offsets 0, 6, 9 and 12, with
        // 13 as the end. Four lines of 12 give the height 48.
        assertEquals("[0, 6, 9, 12, 13]", p.lines.toString());
        assertEquals(48, p.height);

        c.viewHeight = 60;
        p.paint(g);
        assertEquals(WHITE, Host.pixel(img, 11, 36 + 4));
        // The last line, "I", starts at y 36 and is centred, so its ink begins at x 12.
        assertEquals(MenuIcons.INK, Host.pixel(img, 12, 36 + 4));

        img = Image.createImage(128, 160);
        g = img.getGraphics();
        // The view now covers rows 13 to 37. The lines at 12 and 24 are drawn, and the lines at 0
        // and 36 are not.
        c.scrollY = 13;
        c.viewHeight = 24;
        p.paint(g);
        assertEquals(WHITE, Host.pixel(img, 2, 4));
        assertEquals(MenuIcons.INK, Host.pixel(img, 7, 12 + 4));
        assertEquals(MenuIcons.INK, Host.pixel(img, 10, 24 + 4));
        assertEquals(WHITE, Host.pixel(img, 12, 36 + 4));

        img = Image.createImage(128, 160);
        g = img.getGraphics();
        // minY 14 also drops the line at 12, though it is in view.
        p.minY = 14;
        p.paint(g);
        assertEquals(WHITE, Host.pixel(img, 7, 12 + 4));
        assertEquals(MenuIcons.INK, Host.pixel(img, 10, 24 + 4));
    }

    @Test
    public void checkItemTogglesByKeysWhileActiveAndShowsItsState()
    {
        Container c = new Container(0, 0, 40, 160);
        CheckItem a = Host.check(c, "AB CD EF");
        CheckItem b = Host.check(c, "B");
        // "AB CD EF" wraps to two lines in a 40-pixel width, giving 26.
        assertEquals(26, a.height);
        assertFalse(a.isFocusable());

        // Keys 1, 2 and 32768 each toggle the focused check item, key 4 does not, and a becomes
        // focusable only after these toggles.
        c.handleKey(1);
        assertTrue(a.checked);
        c.handleKey(2);
        assertFalse(a.checked);
        c.handleKey(32768);
        assertTrue(a.checked);
        assertTrue(a.isFocusable());
        c.handleKey(4);
        assertTrue(a.checked);

        c.paint(g);
        // Focused and checked: the box and the text are blue.
        assertEquals(BLUE, Host.pixel(img, 5, 7));
        assertEquals(BLUE, Host.pixel(img, 11, 4));
        assertEquals(BLUE, Host.pixel(img, 11, 12 + 4));

        c.handleKey(32);
        assertTrue(b.isFocused());
        c.paint(g);
        // With focus on b, a shows a green box, gray edge and checked ink, while b's edge turns
        // blue 26 rows down.
        assertEquals(GREEN, Host.pixel(img, 5, 7));
        assertEquals(GRAY, Host.pixel(img, 0, 2));
        assertEquals(MenuIcons.CHECKED_INK, Host.pixel(img, 11, 4));
        assertEquals(WHITE, Host.pixel(img, 5, 26 + 7));
        assertEquals(BLUE, Host.pixel(img, 0, 26 + 2));

        a.active = false;
        c.handleKey(16);
        // a is inactive, so key 1 leaves it checked, and it then paints a white box and plain ink.
        c.handleKey(1);
        assertTrue(a.checked);
        c.handleKey(32);
        c.paint(g);
        assertEquals(WHITE, Host.pixel(img, 5, 7));
        assertEquals(MenuIcons.INK, Host.pixel(img, 11, 4));
    }

    @Test
    public void valueItemIsBlankUntilLabelledThenLaysOutThreeWays()
    {
        Container c = new Container(0, 0, 124, 160);
        ValueItem v = new ValueItem(c, MenuIcons.panel[0], MenuIcons.panel[2], MenuIcons.panel[1], 30);
        v.labelFont = MenuIcons.normalFont;
        v.valueFont = MenuIcons.checkedFont;
        c.add(v);
        v.value = "CD";
        c.paint(g);
        assertEquals(GRAY, Host.pixel(img, 5, 1));
        assertEquals(0xFFE0E0E0, Host.pixel(img, 60, 18));
        // With no label, nothing is drawn in checked ink, not even the value.
        assertEquals(-1, firstRow(MenuIcons.CHECKED_INK));

        v.label = "AB";
        v.sameLine = true;
        c.paint(g);
        // sameLine puts the value on the label's row; otherwise it goes 12 rows below, and a
        // subtitle pushes it 12 further.
        assertEquals(firstRow(MenuIcons.INK), firstRow(MenuIcons.CHECKED_INK));

        v.sameLine = false;
        c.paint(g);
        assertEquals(firstRow(MenuIcons.INK) + 12, firstRow(MenuIcons.CHECKED_INK));

        v.subtitle = "EF";
        c.paint(g);
        assertEquals(firstRow(MenuIcons.INK) + 24, firstRow(MenuIcons.CHECKED_INK));
    }

    @Test
    public void buttonShowsIdleOrFocusedEdgesAndACentredLabel()
    {
        Container c = new Container(0, 0, 124, 160);
        Host.check(c, "A");
        ButtonItem button = new ButtonItem(c, "AB", MenuIcons.panel[0], MenuIcons.panel[2], MenuIcons.panel[1],
            MenuIcons.focusedPanel[0], MenuIcons.focusedPanel[2], MenuIcons.focusedPanel[1], 12);
        button.labelFont = MenuIcons.normalFont;
        c.add(button);
        c.paint(g);
        int y = button.y;
        assertEquals(GRAY, Host.pixel(img, 5, y + 1));
        assertEquals(GRAY, Host.pixel(img, 5, y + 17));
        // The centred label's ink starts at x 56, with the panel fill at x 55.
        assertEquals(MenuIcons.INK, Host.pixel(img, 56, y + 3 + 2));
        assertEquals(0xFFE0E0E0, Host.pixel(img, 55, y + 3 + 2));

        // Key 32 moves focus from the check item to the button, so its edges turn blue.
        c.handleKey(32);
        c.paint(g);
        assertEquals(BLUE, Host.pixel(img, 5, y + 1));
        assertEquals(BLUE, Host.pixel(img, 5, y + 17));
        assertEquals(BLUE, Host.pixel(img, 0, y + 8));
    }
}
