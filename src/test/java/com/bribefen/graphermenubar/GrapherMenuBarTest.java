/*
 * Checks GrapherMenuBar without a screen, against one 101-pixel-square grapher named Test and two
 * traces registered under color 1. Tests click menu items found by their texts, then read the
 * grapher's printed pixels or the traces' colors. JUnit builds a new instance for each test, so
 * every test starts from a fresh bar on which init has already run.
 */
package com.bribefen.graphermenubar;

import static com.bribefen.Gui.dark;
import static com.bribefen.Gui.image;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.plotstuff2d.PlotStuff2D;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import org.junit.jupiter.api.Test;

class GrapherMenuBarTest {

    private final GrapherMenuBar bar = new GrapherMenuBar();
    private final DataGrapher2D grapher = new DataGrapher2D();
    private final PlotStuff2D[] points = {new PlotStuff2D(), new PlotStuff2D()};

    GrapherMenuBarTest() {
        grapher.setName("Test");
        grapher.setBounds(0, 0, 101, 101);
        bar.add(grapher);
        bar.addDefaultColor(Color.red);
        // Both traces go under index 0, which the menus show as color 1, so one Default color
        // click reaches both.
        bar.addObject(0, points);
        bar.init();
    }

    /** The item reached through the menus with these texts, from the bar down. */
    private JMenuItem item(String... path) {
        // Takes one text per level. A child that is itself an item is matched directly; any other
        // child, such as a menu's popup, is searched one level down. A text found nowhere leaves
        // null, so the next level throws a NullPointerException, or the method returns null when
        // it was the last text.
        MenuElement element = bar;
        for (String text : path) {
            MenuElement next = null;
            for (MenuElement child : element.getSubElements()) {
                for (MenuElement c : child instanceof JMenuItem ? new MenuElement[] {child}
                                                                 : child.getSubElements()) {
                    // A later match at the same level replaces an earlier one.
                    if (((JMenuItem) c.getComponent()).getText().equals(text)) {
                        next = c;
                    }
                }
            }
            element = next;
        }
        return (JMenuItem) element;
    }

    @Test
    void theSettingsMenuSetsTheAxesStyleOfItsGraph() {
        // (0, 10) lies on the left edge of the 101-pixel graph and (50, 10) on its middle column
        // near the top. Boxed axes darken only the edge; the grid style darkens the middle column
        // as well.
        assertFalse(dark(image(grapher), 0, 10));

        item("Test settings", "Axes style", "Boxed axes").doClick();
        assertTrue(dark(image(grapher), 0, 10));
        assertFalse(dark(image(grapher), 50, 10));

        item("Test settings", "Axes style", "Crossed, boxed axes and grid").doClick();
        assertTrue(dark(image(grapher), 50, 10));
    }

    @Test
    void defaultColorRecoloursTheObjectsOfThatColourAndTellsListeners() {
        AtomicInteger events = new AtomicInteger();
        bar.addPropertyChangeListener(evt -> events.incrementAndGet());
        // Giving one trace another color first shows that the default reaches a trace whatever
        // color it has.
        points[1].setPlotColor(Color.blue);

        item("Colors", "Set color 1", "Default color").doClick();

        assertEquals(Color.red, points[0].getPlotColor());
        assertEquals(Color.red, points[1].getPlotColor());
        // One click gives exactly one property change, so a listener that redraws runs once per
        // click.
        assertEquals(1, events.get());
        assertEquals(Color.red, bar.getNewColor());
        assertEquals(0, bar.getColorChange());
    }

}
