/*
 * Stacks items top to bottom in a scrolling view of fixed size, moves focus between them on key
 * bits and paints the part in view. add places each item at the running content height, and the
 * first item that is not passive becomes the focus. handleKey gives the focused item the first
 * chance at a key before treating it as a focus move. paint shifts the Graphics by the scroll
 * offset and puts it back afterwards.
 */
package platform;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Container
{
    public Container(int x, int y, int width, int viewHeight)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.viewHeight = viewHeight;
        items = new Vector();
    }

    public final void add(Item item)
    {
        item.y = contentHeight;
        item.width = width;
        // layout runs after y and width are set, so the item can size its height to the width;
        // contentHeight then grows by that height.
        item.layout();
        contentHeight = contentHeight + item.height;
        items.addElement(item);
        if (focused == null && !item.passive)
        {
            focused = item;
        }
    }

    public final void handleKey(int key)
    {
        if (focused != null && focused.handleKey(key))
        {
            return;
        }

        // Bit 16 is tested first, so a key state holding both 16 and 32 moves back.
        if ((key & 16) != 0)
        {
            moveFocus(-1);
        }
        else if ((key & 32) != 0)
        {
            moveFocus(1);
        }
    }

    // Focuses the next item that is not passive in that direction, or scrolls when there is none.
    private void moveFocus(int step)
    {
        // With no focused item, indexOf gives -1, so a forward step starts at index 0 and a
        // backward one goes straight to scrolling.
        int i = items.indexOf(focused) + step;
        while (i >= 0 && i < items.size())
        {
            Item item = (Item) items.elementAt(i);
            if (!item.passive)
            {
                focused = item;
                if (item.y < scrollY || item.height > viewHeight)
                {
                    scrollY = item.y;
                }
                else if (item.y + item.height > scrollY + viewHeight)
                {
                    scrollY = item.y + item.height - viewHeight;
                }
                return;
            }
            i = i + step;
        }

        // With content 96 and view 30, 66 + 12 clamps back to 66; the lower clamp runs last, so
        // content shorter than the view keeps scrollY at 0.
        scrollY = scrollY + step * SCROLL_STEP;
        if (scrollY > contentHeight - viewHeight)
        {
            scrollY = contentHeight - viewHeight;
        }
        if (scrollY < 0)
        {
            scrollY = 0;
        }
    }

    public final void paint(Graphics g)
    {
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();

        g.translate(x, y - scrollY);
        // The clip is the view in content coordinates, intersected with the caller's clip.
        g.clipRect(0, scrollY, width, viewHeight);
        for (int i = 0; i < items.size(); i++)
        {
            Item item = (Item) items.elementAt(i);
            if (item.y < scrollY + viewHeight && item.y + item.height > scrollY)
            {
                item.paint(g);
            }
        }
        // Reverses the translate exactly and restores the saved clip, so the caller's Graphics
        // ends unchanged.
        g.translate(-x, scrollY - y);
        g.setClip(cx, cy, cw, ch);
    }

    private static final int SCROLL_STEP = 12;

    public int scrollY;
    public int viewHeight;
    Item focused;
    private Vector items;
    private int contentHeight;
    private int x;
    private int y;
    private int width;
}
