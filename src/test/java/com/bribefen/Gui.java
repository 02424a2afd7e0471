package com.bribefen;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Drives Swing components in headless tests: mouse events dispatched straight to a component,
 * component lookup by type or text, and a component printed into an image.
 */
public final class Gui {

    private Gui() {
    }

    public static void mouse(Component c, int id, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
                id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0, x, y,
                id == MouseEvent.MOUSE_CLICKED ? 1 : 0, false, MouseEvent.BUTTON1));
    }

    /** The components of the given type below c, in the order they were added. */
    public static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    public static AbstractButton button(Container c, String text) {
        for (AbstractButton b : find(c, AbstractButton.class)) {
            if (b.getText().trim().equals(text)) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    public static BufferedImage image(JComponent c) {
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(),
                                                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        c.print(g);
        g.dispose();
        return image;
    }

    /** The number of pixels that are clearly red, such as a polar grid's circles. */
    public static int redPixels(BufferedImage image) {
        int count = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int rgb = image.getRGB(x, y);
                if (((rgb >> 16) & 255) > 150 && ((rgb >> 8) & 255) < 80 && (rgb & 255) < 80) {
                    count++;
                }
            }
        }
        return count;
    }

    /** True when the pixel is near black. */
    public static boolean dark(BufferedImage image, int x, int y) {
        int rgb = image.getRGB(x, y);
        return ((rgb >> 16) & 255) < 100 && ((rgb >> 8) & 255) < 100 && (rgb & 255) < 100;
    }

}
