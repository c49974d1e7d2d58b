/*
 * Draws a non-focusable button panel as a top cap, a stretched body and a bottom cap, with a label
 * centred in labelFont. isFocused picks the focused or idle set of sheets; height is fixed at
 * construction from the idle caps.
 */
package items;

import javax.microedition.lcdui.Graphics;

import engine.BitmapFont;
import engine.ImageSheet;
import platform.Container;
import platform.Item;

public final class ButtonItem extends Item
{
    public final boolean isFocusable()
    {
        return false;
    }

    public final boolean handleKey(int key)
    {
        return false;
    }

    public ButtonItem(Container container, String text, ImageSheet topIdle,
        ImageSheet bottomIdle, ImageSheet bodyIdle, ImageSheet topFocused,
        ImageSheet bottomFocused, ImageSheet bodyFocused, int bodyHeight)
    {
        super(container);
        this.topIdle = topIdle;
        this.bottomIdle = bottomIdle;
        this.bodyIdle = bodyIdle;
        this.topFocused = topFocused;
        this.bottomFocused = bottomFocused;
        this.bodyFocused = bodyFocused;
        // e.g. bodyHeight 20 with 4-pixel idle caps gives height 28.
        height = bodyHeight + topIdle.frameHeight + bottomIdle.frameHeight;
        label = text;
    }

    public final void layout()
    {
    }

    public final void paint(Graphics g)
    {
        if (isFocused())
        {
            topFocused.drawFrameClipped(g, 0, 0, x, y);
            // Each step draws the body's first frame one row lower, so height 28 with 4-pixel caps
            // gives 20 steps starting at y + 4 through y + 23; the bottom cap is drawn last over
            // any overlap.
            for (int i = 0; i < (height - bottomFocused.frameHeight - topFocused.frameHeight); i++)
            {
                bodyFocused.drawFrameClipped(g, 0, 0, x, y + topFocused.frameHeight + i);
            }

            bottomFocused.drawFrameClipped(g, 0, 0, x, (y + height) - bottomFocused.frameHeight);
        }
        else
        {
            topIdle.drawFrameClipped(g, 0, 0, x, y);
            for (int i = 0; i < (height - bottomIdle.frameHeight - topIdle.frameHeight); i++)
            {
                bodyIdle.drawFrameClipped(g, 0, 0, x, y + topIdle.frameHeight + i);
            }

            bottomIdle.drawFrameClipped(g, 0, 0, x, (y + height) - bottomIdle.frameHeight);
        }

        // Centred both ways within width and height; labelFont must be set before painting.
        labelFont.drawText(g, x + (width - labelFont.stringWidth(label)) / 2, y + (height - labelFont.lineHeight) / 2, label);
    }

    public ImageSheet topIdle;
    public ImageSheet bottomIdle;
    public ImageSheet bodyIdle;
    public ImageSheet topFocused;
    public ImageSheet bottomFocused;
    public ImageSheet bodyFocused;
    public String label;
    public BitmapFont labelFont;
}
