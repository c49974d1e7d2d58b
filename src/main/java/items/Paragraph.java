/*
 * A passive block of word-wrapped text. layout breaks the text into lines across the full width
 * and sets the height to one line height per line. paint draws only lines inside the container's
 * scrolled view, left-aligned or centred.
 */
package items;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import platform.Container;
import platform.Item;

public final class Paragraph extends Item
{
    public final boolean isFocusable()
    {
        return false;
    }

    public final boolean handleKey(int key)
    {
        return false;
    }

    public Paragraph(Container container, String text)
    {
        super(container);
        passive = true;
        this.text = text;
    }

    public final void layout()
    {
        int lineStart = 0;
        int len = text.length();
        lines = new Vector();
        lines.addElement(new Integer(0));
        // Captured once here; lines whose top lies above this scroll position stay undrawn until
        // layout runs again.
        minY = container.scrollY;
        int end;
        for (; lineStart < len; lineStart = end)
        {
            int idx = 0;
            int textWidth = 0;
            end = 0;
            boolean hasBreak = false;
            // Breaks after the latest space or slash, after a newline and any following \r, or,
            // with no such point, two characters before the width ran out.
            while (textWidth < width)
            {
                if (lineStart + idx >= len)
                {
                    lines.addElement(new Integer(text.length()));
                    // No extra padding is added; e.g. 3 lines of 12 pixels give height 36.
                    height = (lines.size() - 1) * font.lineHeight;
                    return;
                }
                char ch = text.charAt(lineStart + idx);
                if (ch != '\n')
                {
                    if (ch == ' ' || ch == '/')
                    {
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
                    end++;
                }
                break;
            }
            if (!hasBreak)
            {
                end = (lineStart + idx) - 2;
            }
            lines.addElement(new Integer(end));
        }
        height = (lines.size() - 1) * font.lineHeight;
    }

    public final void paint(Graphics g)
    {
        int y = this.y;
        int visTop = container.scrollY;
        int visBot = container.scrollY + container.viewHeight;
        int lineCount = lines.size();

        int ln = 1;
        while (ln < lineCount)
        {
            // y is this line's bottom edge; lines ending above the view are skipped, and the loop
            // stops at the first line ending below it.
            y = y + font.lineHeight;

            if (y < visTop)
            {
                ln++;
                continue;
            }

            if (y > visBot)
            {
                break;
            }

            int s = ((Integer) lines.elementAt(ln - 1)).intValue();
            int e = ((Integer) lines.elementAt(ln)).intValue();
            String segment = text.substring(s, e);

            int segLen = e - s - 1;
            // Trailing \n and \r are removed, keeping at least the first character.
            while (segLen > 0 && (segment.charAt(segLen) == '\n' ||
                        segment.charAt(segLen) == '\r'))
            {
                segLen--;
            }

            segment = segment.substring(0, segLen + 1);

            int x = this.x;
            switch (align)
            {
                case 1:
                    // Align 1 trims the line and centres it, e.g. width 100 and a 40-pixel line
                    // start 30 pixels in; any other value keeps it left-aligned.
                    segment = segment.trim();
                    x = x + ((width - font.stringWidth(segment)) >> 1);
                    break;
            }

            if (y - font.lineHeight >= minY)
            {
                font.drawText(g, x, y - font.lineHeight, segment);
            }

            ln++;
        }
    }

    public byte align = 0;
    public String text;
    // scroll position at layout time; lines starting above it are not drawn
    public int minY;
    public Vector lines;
}
