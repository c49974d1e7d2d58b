/*
 * Builds a list mixing items that are never focused, a passive value row and focusable ones in a
 * 30-pixel view. It then walks focus down and up, checking which item holds focus, the scroll
 * offset after each move, and that paint leaves the Graphics as it found it.
 */
package platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import items.ButtonItem;
import items.CheckItem;
import items.Label;
import items.Paragraph;
import items.ValueItem;
import wifetest.Host;
import wifetest.ui.MenuIcons;

public class ContainerTest
{
    @BeforeClass
    public static void load() throws Exception
    {
        Host.start();
        MenuIcons.load();
    }

    @Test
    public void focusSkipsPassiveItemsAndScrollsToShowIt()
    {
        Container c = new Container(2, 4, 100, 30);
        c.add(new Label(c, "T"));
        c.add(new Paragraph(c, "A\nB\nC"));
        CheckItem a = Host.check(c, "A");
        ValueItem value = new ValueItem(c, MenuIcons.panel[0], MenuIcons.panel[2], MenuIcons.panel[1], 4);
        value.passive = true;
        c.add(value);
        CheckItem b = Host.check(c, "B");
        ButtonItem button = new ButtonItem(c, "OK", MenuIcons.panel[0], MenuIcons.panel[2], MenuIcons.panel[1],
            MenuIcons.focusedPanel[0], MenuIcons.focusedPanel[2], MenuIcons.focusedPanel[1], 4);
        button.labelFont = MenuIcons.normalFont;
        c.add(button);
        // The label and paragraph above a are never focused, so a, at y 48, takes focus when
        // added.
        assertEquals(48, a.y);
        assertTrue(a.isFocused());
        assertEquals(0, c.scrollY);

        c.handleKey(32);
        assertTrue(b.isFocused());
        assertEquals(b.y + b.height - 30, c.scrollY);
        c.handleKey(32);
        assertTrue(button.isFocused());
        // The button ends the content, so scrollY reaches the greatest offset, 66; a further press
        // clamps there.
        assertEquals(66, c.scrollY);
        c.handleKey(32);
        assertEquals(66, c.scrollY);
        c.handleKey(16);
        assertTrue(b.isFocused());
        assertEquals(66, c.scrollY);
        c.handleKey(16);
        // Going back skips the passive value, and a at y 48 lies above the view, so the view
        // aligns to it.
        assertEquals(48, c.scrollY);

        Image img = Image.createImage(128, 160);
        Graphics g = img.getGraphics();
        g.setClip(1, 2, 120, 150);
        c.paint(g);
        assertEquals(0, g.getTranslateY());
        assertEquals(2, g.getClipY());
        assertEquals(150, g.getClipHeight());
        // a's text at the view's top; b's below the view is clipped away
        assertEquals(MenuIcons.FOCUS_INK, Host.pixel(img, 2 + 11, 4 + 4));
        assertEquals(0xFFFFFFFF, Host.pixel(img, 2 + 11, 4 + 72 - 48 + 8));

        c.handleKey(16);
        assertTrue(a.isFocused());
        // Nothing focusable lies above a, so each press scrolls up 12: 48 to 36, and then 24, 12,
        // 0 and 0.
        assertEquals(36, c.scrollY);
        for (int i = 0; i < 4; i++)
        {
            c.handleKey(16);
        }
        assertEquals(0, c.scrollY);
        assertFalse(value.isFocused());
    }
}
