/*
 * Draws a non-focusable panel of a top edge, repeated body rows and a bottom edge, with a label
 * and value in one of three centred text layouts. sameLine puts label and value side by side;
 * otherwise they are stacked, with the subtitle between them when it is set.
 */
package items;

import javax.microedition.lcdui.Graphics;

import engine.BitmapFont;
import engine.ImageSheet;
import platform.Container;
import platform.Item;

public final class ValueItem extends Item
{
    public final boolean isFocusable()
    {
        return false;
    }

    public final boolean handleKey(int key)
    {
        return false;
    }

    public ValueItem(Container container, ImageSheet topImg, ImageSheet bottomImg, ImageSheet bodyImg, int height)
    {
        super(container);
        topEdge = topImg;
        bottomEdge = bottomImg;
        bodyFill = bodyImg;
        // Total height adds both edge heights to the given body height.
        this.height = height + topImg.frameHeight + bottomImg.frameHeight;
        label = "";
        value = "";
        subtitle = "";
    }

    public final void layout()
    {
    }

    public final void paint(Graphics g)
    {
        topEdge.drawFrameClipped(g, 0, 0, x, y);
        for (int i = 0; i < (height - bottomEdge.frameHeight - topEdge.frameHeight); i++)
        {
            bodyFill.drawFrameClipped(g, 0, 0, x, y + topEdge.frameHeight + i);
        }

        bottomEdge.drawFrameClipped(g, 0, 0, x, (y + height) - bottomEdge.frameHeight);
        // A reference comparison; string literals are interned, so a label still holding the
        // constructor's "" skips all text.
        if (label != "")
        {
            if (sameLine)
            {
                // Centred as a pair, not counting the 4-pixel gap, and both centred vertically by
                // the value font's height; e.g. width 100, label 30, value 20 put the label at x +
                // 25 and the value at x + 59.
                int rx = x + (width - labelFont.stringWidth(label) - valueFont.stringWidth(value)) / 2;
                labelFont.drawText(g, rx, y + (height - valueFont.lineHeight) / 2, label);
                valueFont.drawText(g, (rx + labelFont.stringWidth(label)) + 4, y + (height - valueFont.lineHeight) / 2, value);
            }
            else if (subtitle == "")
            {
                int ty = y + (height - labelFont.lineHeight - valueFont.lineHeight) / 2;
                labelFont.drawText(g, x + (width - labelFont.stringWidth(label)) / 2, ty, label);
                valueFont.drawText(g, x + (width - valueFont.stringWidth(value)) / 2, ty + valueFont.lineHeight, value);
            }
            else
            {
                // The block is two label-font lines plus one value line, centred vertically.
                int ty = y + (height - (labelFont.lineHeight << 1) - valueFont.lineHeight) / 2;
                labelFont.drawText(g, x + (width - labelFont.stringWidth(label)) / 2, ty, label);
                labelFont.drawText(g, x + (width - labelFont.stringWidth(subtitle)) / 2, ty + labelFont.lineHeight, subtitle);
                valueFont.drawText(g, x + (width - valueFont.stringWidth(value)) / 2, ty + labelFont.lineHeight + valueFont.lineHeight, value);
            }
        }
    }

    public ImageSheet topEdge;
    public ImageSheet bottomEdge;
    public ImageSheet bodyFill;
    public boolean sameLine;
    public String label;
    public String value;
    public String subtitle;
    public BitmapFont labelFont;
    public BitmapFont valueFont;
}
