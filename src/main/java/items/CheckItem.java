/*
 * A check-box row with wrapped text beside an icon taken from a sheet's frame columns. layout
 * splits the text into lines that fit beside the icon and padding and sets the height. paint picks
 * the icon frame and a MenuIcons font by active, focused and checked state, then draws the visible
 * lines. handleKey toggles the box, and the dirty flag it sets keeps the item focusable until it
 * is next painted focused.
 */
package items;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import engine.ImageSheet;
import platform.Container;
import platform.Item;
import wifetest.ui.MenuIcons;

public final class CheckItem extends Item
{
    public final boolean isFocusable()
    {
        if (active && dirty)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public final boolean handleKey(int key)
    {
        // Accepts mask bits 1, 2 or 32768, which GameScreen's mask gives to key codes -5, -6 and
        // the 5 key.
        if (active && ((key & 1) != 0 || (key & 2) != 0 || (key & 32768) != 0))
        {
            checked = !checked;
            dirty = true;
            return true;
        }
        else
        {
            return false;
        }
    }

    public CheckItem(Container container, int spacing, String text, ImageSheet icon)
    {
        super(container);
        this.text = text;
        checkIcon = icon;
    }

    public final void layout()
    {
        int lineStart = 0;
        int len = text.length();
        // Offsets list: entry 0 is the text start and each later entry ends a line, so line n
        // spans entries n-1 to n.
        lines = new Vector();
        lines.addElement(new Integer(0));
        int end;
        for (; lineStart < len; lineStart = end)
        {
            int idx = 0;
            int textWidth = 0;
            end = 0;
            boolean hasBreak = false;
            // Text gets the width left after the icon and both pads, measured with the font set at
            // layout time; paint later swaps in MenuIcons fonts.
            while (textWidth < width - checkIcon.frameWidth - rightPad - leftPad)
            {
                if (lineStart + idx >= len)
                {
                    lines.addElement(new Integer(text.length()));
                    // Height is the icon height if that is taller than the text, otherwise text
                    // height plus 2; e.g. a 12-pixel icon with two 10-pixel lines gives 22.
                    height = checkIcon.frameHeight > (lines.size() - 1) * font.lineHeight ? checkIcon.frameHeight : (lines.size() - 1) * font.lineHeight + 2;
                    return;
                }
                char ch = text.charAt(lineStart + idx);
                if (ch != '\n')
                {
                    if (ch == ' ' || ch == '/')
                    {
                        // Remembers a break just after the latest space or slash, so that
                        // character stays on the current line.
                        end = lineStart + idx + 1;
                        hasBreak = true;
                    }
                    textWidth = textWidth + font.charWidth(ch);
                    idx++;
                    continue;
                }
                hasBreak = true;
                end = lineStart + idx + 1;
                if (end < len)
                {
                    ch = text.charAt(end);
                }
                if (ch == '\r')
                {
                    // A newline followed by \r ends the line after both.
                    end++;
                }
                break;
            }
            if (!hasBreak)
            {
                // With no break point the cut falls two characters before where the width ran out.
                end = (lineStart + idx) - 2;
            }
            lines.addElement(new Integer(end));
        }
        height = checkIcon.frameHeight > (lines.size() - 1) * font.lineHeight ? checkIcon.frameHeight : (lines.size() - 1) * font.lineHeight + 2;
    }

    public final void paint(Graphics g)
    {
        int fy;
        int y;
        int lineCount = lines.size();
        int tx = x + leftPad + rightPad + checkIcon.frameWidth;
        int visTop = container.scrollY;
        int visBot = container.scrollY + container.viewHeight;
        // The shorter of icon and text is offset: text centred in a taller icon, otherwise the
        // icon moved 2 pixels down.
        if (checkIcon.frameHeight > font.lineHeight)
        {
            fy = this.y;
            y = this.y + (checkIcon.frameHeight - font.lineHeight) / 2;
        }
        else
        {
            y = this.y;
            fy = this.y + 2;
        }
        if (active)
        {
            if (isFocused())
            {
                if (checked)
                {
                    // While active, the icon is drawn only if its bottom edge lies within the
                    // scrolled view.
                    if (fy + checkIcon.frameHeight >= visTop && fy + checkIcon.frameHeight <= visBot)
                    {
                        // Frame columns: 0 unchecked, 1 focused and checked, 2 focused and
                        // unchecked, 3 checked; inactive items use 1 when focused, else 0.
                        checkIcon.drawFrameClipped(g, 0, 1, x + leftPad, fy);
                    }
                    font = MenuIcons.focusFont;
                }
                else
                {
                    if (fy + checkIcon.frameHeight >= visTop && fy + checkIcon.frameHeight <= visBot)
                    {
                        checkIcon.drawFrameClipped(g, 0, 2, x + leftPad, fy);
                    }
                    font = MenuIcons.focusFont;
                }
                dirty = false;
            }
            else if (checked)
            {
                if (fy + checkIcon.frameHeight >= visTop && fy + checkIcon.frameHeight <= visBot)
                {
                    checkIcon.drawFrameClipped(g, 0, 3, x + leftPad, fy);
                }
                font = MenuIcons.checkedFont;
            }
            else
            {
                if (fy + checkIcon.frameHeight >= visTop && fy + checkIcon.frameHeight <= visBot)
                {
                    checkIcon.drawFrameClipped(g, 0, 0, x + leftPad, fy);
                }
                font = MenuIcons.normalFont;
            }
        }
        else if (isFocused())
        {
            font = MenuIcons.focusFont;
            checkIcon.drawFrameClipped(g, 0, 1, x + leftPad, fy);
        }
        else
        {
            font = MenuIcons.normalFont;
            checkIcon.drawFrameClipped(g, 0, 0, x + leftPad, fy);
        }
        for (int ln = 1; ln < lineCount; ln++)
        {
            // y moves to this line's bottom before the visibility tests, and the line is drawn one
            // line height above it; inactive items draw every line.
            y = y + font.lineHeight;

            if (active && y < visTop)
            {
                continue;
            }

            if (active && y > visBot)
            {
                break;
            }

            int s = ((Integer) lines.elementAt(ln - 1)).intValue();
            int e = ((Integer) lines.elementAt(ln)).intValue();
            String line = text.substring(s, e);

            int segLen = e - s - 1;

            // Trailing \n and \r are dropped but index 0 is kept, so a bare newline line reduces
            // to a control code that drawText skips.
            while (segLen > 0 && (line.charAt(segLen) == '\n' ||
                        line.charAt(segLen) == '\r'))
            {
                segLen--;
            }

            line = line.substring(0, segLen + 1);
            font.drawText(g, tx, y - font.lineHeight, line);
        }
    }

    private ImageSheet checkIcon;
    public boolean dirty;
    public boolean active;
    public boolean checked;
    public Vector lines;
    public int leftPad;
    public int rightPad;
    private String text;
}
