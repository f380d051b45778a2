package jp.ac.allatra.kuh.fc.jsato.examples;

import java.awt.Color;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jp.ac.allatra.kuh.fc.jsato.swing_beans.OverlayImagePanelBean;

/**
 * Shows the image in IMAGE in an OverlayImagePanelBean, draws a red mark on its overlay and
 * stores the overlay into the source image.
 * Usage: ShowOverlay IMAGE
 */
public class ShowOverlay {
    public static void main(String[] args) throws Exception {
        final OverlayImagePanelBean bean = new OverlayImagePanelBean();
        // ImageIO.read returns null when no installed reader knows the file's format.
        bean.setSrcImg(ImageIO.read(new File(args[0])));
        // The frame is built on the event dispatch thread, and main waits until run returns.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JFrame frame = new JFrame("ShowOverlay");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.getContentPane().add(bean);
                // For example, a 200x100 image gives a 240x160 frame.
                frame.setSize(bean.getSrcImgSize().width + 40, bean.getSrcImgSize().height + 60);
                frame.setVisible(true);
                // The overlay can be made only once the panel is displayable.
                if (bean.createOverlay()) {
                    bean.getOverlayG().setColor(Color.red);
                    bean.getOverlayG().fillOval(10, 10, 20, 20);
                    bean.storeOverlay();
                }
            }
        });
    }
}
