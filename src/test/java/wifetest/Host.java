package wifetest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

import items.CheckItem;
import platform.Container;
import wifetest.ui.MenuIcons;

// The host for the tests: the game started in MicroEmulator, which also sets up the device
// that Image and Graphics need. Files written here are read as resources at "/" + name
// (surefire patches target/test-data into java.base, see pom.xml).
public final class Host
{
    /**
     * Every test class calls this. It is synchronized, and the emulator, which also runs the game,
     * starts only while no device exists.
     */
    public static synchronized void start()
    {
        if (DeviceFactory.getDevice() == null)
        {
            Headless.main(new String[] {"--quiet", "wifetest.WifeTest"});
        }
    }

    // An active statement added to the list, as the start adds them.
    public static CheckItem check(Container c, String text)
    {
        CheckItem item = new CheckItem(c, 0, text, MenuIcons.checkIcon);
        item.active = true;
        c.add(item);
        return item;
    }

    public static void press(int code) throws InterruptedException
    {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
        // Gives the running game time to read the key before the next press.
        Thread.sleep(100);
    }

    public static void write(String name, byte[] data) throws IOException
    {
        // Tests read these files as resources at "/" plus the name.
        File dir = new File("target/test-data");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        out.write(data);
        out.close();
    }

    public static int pixel(Image img, int x, int y)
    {
        int[] px = new int[1];
        // Reads one pixel back as ARGB.
        img.getRGB(px, 0, 1, x, y, 1, 1);
        return px[0];
    }

    public static int[] pixels(Image img)
    {
        int[] px = new int[img.getWidth() * img.getHeight()];
        img.getRGB(px, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
        return px;
    }
}
