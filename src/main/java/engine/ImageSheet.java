/*
 * Wraps an image laid out as an equal grid of frames and draws one frame at a time. Frame size is
 * the image size divided by the column and row counts, rounded down; the single-image constructor
 * treats the whole image as one frame.
 */
package engine;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSheet
{
    public Image image;
    public byte columns;
    public byte rows;
    public int frameWidth;
    public int frameHeight;

    public ImageSheet(String path, byte cols, byte rows)
        throws IOException
    {
        image = Image.createImage(path);
        columns = cols;
        this.rows = rows;
        frameWidth = image.getWidth() / cols;
        frameHeight = image.getHeight() / rows;
    }

    public ImageSheet(Image img)
    {
        image = img;
        columns = 1;
        rows = 1;
        frameWidth = image.getWidth();
        frameHeight = image.getHeight();
    }

    public final void drawFrameClipped(Graphics g, int row, int column,
        int dx, int dy)
    {
        int ox = g.getClipX();
        int oy = g.getClipY();
        int ow = g.getClipWidth();
        int oh = g.getClipHeight();

        g.setClip(dx, dy, frameWidth, frameHeight);
        // The whole sheet shifts so frame (row, column) lands at dx, dy while the clip hides the
        // rest; e.g. frameWidth 16, column 2 draws the image at dx - 32.
        g.drawImage(image, dx - column * frameWidth,
            dy - row * frameHeight, 0);
        g.setClip(ox, oy, ow, oh);
    }

    public final void drawFrame(Graphics g, int row, int column,
        int dx, int dy)
    {
        // Without a clip the neighbouring frames are drawn too unless the caller clips.
        g.drawImage(image, dx - column * frameWidth,
            dy - row * frameHeight, 0);
    }
}
