/*
 * Checks that an ImageSheet measures its frames from the sheet and the frame counts.
 * drawFrameClipped paints only the chosen frame and restores the caller's clip, while drawFrame
 * paints the whole sheet offset so the chosen frame lands at the given point.
 */
package engine;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import wifetest.Host;

public class ImageSheetTest
{
    @Test
    public void drawsOneFrameClippedOrTheSheetUnclipped() throws Exception
    {
        Host.start();
        // the game's check icon: four 10x10 frames in a row, edged gray, blue, blue, gray
        ImageSheet sheet = new ImageSheet("/check.png", (byte) 4, (byte) 1);
        assertEquals(10, sheet.frameWidth);
        assertEquals(10, sheet.frameHeight);

        Image img = Image.createImage(64, 64);
        Graphics g = img.getGraphics();
        g.setClip(1, 2, 60, 50);
        sheet.drawFrameClipped(g, 0, 2, 20, 30);
        // Frame 2 covers x 20 to 29, so x 19 and x 30 stay white.
        assertEquals(0xFF2040C0, Host.pixel(img, 20, 30));
        assertEquals(0xFFFFFFFF, Host.pixel(img, 19, 30));
        assertEquals(0xFFFFFFFF, Host.pixel(img, 30, 30));
        assertEquals(1, g.getClipX());
        assertEquals(2, g.getClipY());
        assertEquals(60, g.getClipWidth());
        assertEquals(50, g.getClipHeight());

        sheet.drawFrame(g, 0, 2, 20, 10);
        // Unclipped, the sheet's frame 3 appears just right of frame 2, so its gray edge shows at
        // x 30.
        assertEquals(0xFF404040, Host.pixel(img, 30, 10));
    }
}
