/*
 * Exercises the overlay image panel on a real screen. A 40x30 blue source image is set on the
 * panel, which fills an undecorated 100x80 frame, and colours are read both from images and from
 * the screen. Drawing can go to a separate overlay that shows on screen but reaches the source
 * only through storeOverlay. It can also go straight into the source with addJavaImage, or onto
 * the screen alone with drawJavaImage. Further cases cover property change events, failure without
 * a source or a shown panel, and null images.
 */
package jp.ac.allatra.kuh.fc.jsato.swing_beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Runs under a display (xvfb-run): the overlay and the screen need a showing panel.
public class OverlayImagePanelBeanTest {
    private JFrame frame;
    private OverlayImagePanelBean bean;
    private Robot robot;

    /**
     * Returns an opaque RGB image of one solid colour.
     */
    static BufferedImage filled(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        return image;
    }

    static Color pixel(Image image, int x, int y) {
        // A plain Image has no pixel access, so it is drawn into a new RGB copy of the same size
        // and the pixel is read from that.
        BufferedImage copy = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
        copy.getGraphics().drawImage(image, 0, 0, null);
        return new Color(copy.getRGB(x, y));
    }

    static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    // The screen's colour at (x, y) of the image, which the 100x80 panel shows centred at (30, 25).
    Color screen(int x, int y) throws Exception {
        // Waiting for the event queue and a short delay lets pending paints reach the screen
        // before the robot samples it.
        robot.waitForIdle();
        robot.delay(200);
        Point p = bean.getLocationOnScreen();
        // The offsets centre a 40x30 image in the 100x80 panel: (100 - 40) / 2 = 30 and (80 - 30)
        // / 2 = 25, so screen(0, 0) is the image's top-left pixel.
        return robot.getPixelColor(p.x + 30 + x, p.y + 25 + y);
    }

    @Before
    public void show() throws Exception {
        robot = new Robot();
        bean = new OverlayImagePanelBean();
        bean.setSrcImg(filled(40, 30, Color.blue));
        onEdt(new Runnable() {
            public void run() {
                frame = new JFrame();
                frame.setUndecorated(true);
                frame.getContentPane().add(bean);
                frame.setSize(100, 80);
                frame.setVisible(true);
            }
        });
    }

    @After
    public void dispose() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                frame.dispose();
            }
        });
    }

    @Test
    public void showsSourceImageCentred() throws Exception {
        assertEquals(Color.blue, screen(0, 0));
        assertEquals(Color.blue, screen(39, 29));
        assertFalse(Color.blue.equals(screen(-1, -1)));
        assertFalse(Color.blue.equals(screen(40, 30)));
    }

    @Test
    public void overlayMarkIsShownAndStoredIntoSource() throws Exception {
        assertTrue(bean.createOverlay());
        // A new overlay starts with the source's colours, so it is blue before anything is drawn.
        assertEquals(Color.blue, pixel(bean.getOverlay(), 5, 5));
        bean.getOverlayG().setColor(Color.red);
        bean.getOverlayG().fillRect(0, 0, 10, 10);
        bean.repaintNow();
        assertEquals(Color.red, screen(5, 5));
        // The mark shows on screen, but the source is unchanged until storeOverlay.
        assertEquals(Color.blue, pixel(bean.getSrcImg(), 5, 5));

        bean.storeOverlay();
        assertEquals(Color.red, pixel(bean.getSrcImg(), 5, 5));
        assertEquals(Color.blue, pixel(bean.getSrcImg(), 20, 20));
        bean.removeOverlay();
        assertFalse(bean.hasOverlay());
        // After storing, the mark is part of the source, so it stays on screen once the overlay is
        // removed.
        assertEquals(Color.red, screen(5, 5));
    }

    @Test
    public void removedOverlayIsDropped() throws Exception {
        assertTrue(bean.createOverlay());
        bean.getOverlayG().setColor(Color.red);
        bean.getOverlayG().fillRect(0, 0, 10, 10);
        bean.removeOverlay();
        assertNull(bean.getOverlay());
        assertEquals(Color.blue, pixel(bean.getSrcImg(), 5, 5));
        // Removing without storing drops the mark from both the source and the screen.
        assertEquals(Color.blue, screen(5, 5));
    }

    @Test
    public void addJavaImageMergesIntoSourceAtPosition() throws Exception {
        bean.addJavaImage(filled(5, 5, Color.red), 10, 20);
        // The 5x5 red image at (10, 20) covers x 10 to 14 and y 20 to 24, so (12, 22) is inside
        // and (9, 22) is just left of it.
        assertEquals(Color.red, pixel(bean.getSrcImg(), 12, 22));
        assertEquals(Color.blue, pixel(bean.getSrcImg(), 9, 22));
        assertEquals(Color.red, screen(12, 22));
    }

    @Test
    public void drawJavaImageDrawsOnScreenOnly() throws Exception {
        final Image src = bean.getSrcImg();
        // Sampling once first lets the panel's initial paint finish, so it cannot paint over the
        // drawn image afterwards.
        screen(0, 0);
        onEdt(new Runnable() {
            public void run() {
                bean.drawJavaImage(filled(5, 5, Color.red), 10, 20);
            }
        });
        assertEquals(Color.red, screen(12, 22));
        assertSame(src, bean.getSrcImg());
        assertEquals(Color.blue, pixel(src, 12, 22));
    }

    @Test
    public void listenersAreToldWhenSrcImgOrOverlayIsSet() throws Exception {
        final List<String> names = new ArrayList<String>();
        bean.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                names.add(e.getPropertyName());
            }
        });
        bean.setSrcImg(filled(40, 30, Color.green));
        bean.setOverlay(filled(40, 30, Color.red));
        // Each setter fires an event named after its property, in the order the setters were
        // called.
        assertEquals("[srcImg, overlay]", names.toString());
    }

    @Test
    public void createOverlayFailsWithoutSourceOrDisplay() throws Exception {
        bean.setSrcImg(null);
        assertFalse(bean.createOverlay());
        assertFalse(bean.hasOverlay());

        // A panel never added to a frame cannot create an overlay, even with a source.
        OverlayImagePanelBean hidden = new OverlayImagePanelBean();
        hidden.setSrcImg(filled(40, 30, Color.blue));
        assertFalse(hidden.createOverlay());
        assertFalse(hidden.hasOverlay());
    }

    @Test
    public void addJavaImageWithoutDisplayKeepsSource() throws Exception {
        OverlayImagePanelBean hidden = new OverlayImagePanelBean();
        Image src = filled(40, 30, Color.blue);
        hidden.setSrcImg(src);
        hidden.addJavaImage(filled(5, 5, Color.red), 0, 0);
        assertSame(src, hidden.getSrcImg());
    }

    @Test
    public void nullImagesChangeNothing() throws Exception {
        Image src = bean.getSrcImg();
        bean.addJavaImage(null, 0, 0);
        bean.drawJavaImage(null, 0, 0);
        assertSame(src, bean.getSrcImg());
        assertEquals(Color.blue, screen(0, 0));
    }
}
