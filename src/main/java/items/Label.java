/*
 * A passive single-line text item one font line tall, drawn with its top-left corner at the item
 * position.
 */
package items;

import javax.microedition.lcdui.Graphics;

import platform.Container;
import platform.Item;

public final class Label extends Item
{
    public final boolean isFocusable()
    {
        return false;
    }

    public final boolean handleKey(int key)
    {
        return false;
    }

    public Label(Container container, String text)
    {
        super(container);
        passive = true;
        this.text = text;
    }

    public final void layout()
    {
        height = font.lineHeight;
    }

    public final void paint(Graphics g)
    {
        font.drawText(g, x, y, text);
    }

    public String text;
}
