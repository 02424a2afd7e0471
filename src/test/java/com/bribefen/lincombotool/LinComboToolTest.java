/*
 * Drives a three-panel LinComboTool through its mouse handlers and buttons, then checks one point
 * of the private combination grid against a weighted sum of the panels' maps computed separately.
 * The panels get polygons of four, three and two vertices and are graphed first, because combine
 * leaves the combination empty until every panel is graphed. Weights come from presses in the
 * weights graph. A vertex drag and a typed vertex followed by Graph each change one panel's map,
 * and each change must reach the grid at once; Clear All must then empty the combination graph.
 */
package com.bribefen.lincombotool;

import static com.bribefen.Gui.button;
import static com.bribefen.Gui.find;
import static com.bribefen.Gui.image;
import static com.bribefen.Gui.mouse;
import static com.bribefen.Gui.redPixels;
import static java.awt.event.MouseEvent.MOUSE_CLICKED;
import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bribefen.complex.Complex;
import com.bribefen.grapher2d.Grapher2D;
import com.bribefen.plotstuff2d.PolarGrid;

import java.lang.reflect.Field;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class LinComboToolTest {

    @Test
    void aPressInTheWeightsPolygonWeighsThePanelsMapsInTheCombination() throws Exception {
        LinComboTool tool = new LinComboTool(3);
        double[][][] vertices = {{{1, 0}, {0, 1}, {-1, 0}, {0, -1}},
                                 {{1, 0}, {-0.5, 0.8}, {-0.5, -0.8}},
                                 {{0, 0.7}, {0, -0.7}}};
        PolyToolPanel[] panels = find(tool, PolyToolPanel.class).toArray(new PolyToolPanel[0]);
        for (int k = 0; k < 3; k++) {
            panels[k].setNumArcVertexPanels(vertices[k].length);
            for (int i = 0; i < vertices[k].length; i++) {
                // Arc begins start at 0.3 and step by 5.5/n: for four vertices they are 0.3,
                // 1.675, 3.05 and 4.425.
                panels[k].setArcBegin(i, "" + (0.3 + 5.5*i/vertices[k].length));
                panels[k].setVertexRe(i, "" + vertices[k][i][0]);
                panels[k].setVertexIm(i, "" + vertices[k][i][1]);
            }
            panels[k].createGraph();
        }
        RegularPolygonGrapher2D weights = find(tool, RegularPolygonGrapher2D.class).get(0);

        // The centre of the triangle has barycentric coordinates of 1/3 each, shown with three
        // decimals as 0.333.
        mouse(weights, MOUSE_PRESSED, weights.getXPixel(0.0), weights.getYPixel(0.0));
        assertEquals("Weights: 0.333 0.333 0.333", find(tool, JLabel.class).stream()
                .filter(l -> l.getText().startsWith("Weights")).findFirst().get().getText());

        mouse(weights, MOUSE_PRESSED, weights.getXPixel(0.5), weights.getYPixel(0.1));
        RegularPolygon2D triangle = new RegularPolygon2D();
        triangle.setNumVertices(3);
        triangle.createData();
        // The expected weights use the pixel-rounded point, the same round trip through getXVal
        // and getYVal that the tool's mouse handler makes, on a triangle built the same way as the
        // tool's weights polygon.
        double[] w = triangle.computeBarycentricCoordinates(weights.getXVal(weights.getXPixel(0.5)),
                                                            weights.getYVal(weights.getYPixel(0.1)));
        // combinationGrid is private, so reflection reads the grid that combine writes into.
        Field field = LinComboTool.class.getDeclaredField("combinationGrid");
        field.setAccessible(true);
        PolarGrid grid = (PolarGrid) field.get(tool);
        assertCombination(panels, w, grid);

        // Dragging a panel's vertex redraws the combination at once.
        Grapher2D range = panels[1].getRangeGrapher();
        // Presses on panel 1's vertex at 1 + 0i and drags it. The weights stay as they were, so
        // only panel 1's map changes.
        mouse(range, MOUSE_PRESSED, range.getXPixel(1.0), range.getYPixel(0.0));
        mouse(range, MOUSE_DRAGGED, range.getXPixel(0.4), range.getYPixel(0.4));
        assertCombination(panels, w, grid);

        // So does Graph after a vertex was typed, and Clear All empties the combination graph.
        panels[2].setVertexRe(0, "0.2");
        panels[2].setVertexIm(0, "0.9");
        mouse(button(panels[2], "Graph"), MOUSE_CLICKED, 1, 1);
        assertCombination(panels, w, grid);
        Grapher2D combination = find(tool, Grapher2D.class).stream()
                .filter(g -> "Combination".equals(g.getName())).findFirst().get();
        // The combination grid's circles are drawn in (204, 0, 0), which passes the redPixels
        // threshold.
        assertTrue(redPixels(image(combination)) > 0);
        mouse(button(panels[2], "Clear All"), MOUSE_CLICKED, 1, 1);
        assertEquals(0, redPixels(image(combination)));
    }

    /** Point 7 of circle 3 of the combination grid is the weighted sum of the panels' maps. */
    private static void assertCombination(PolyToolPanel[] panels, double[] w, PolarGrid grid) {
        // Circle 3 is index 2, with radius 0.999·3/10 = 0.2997. Point 7 of its 101 points lies at
        // angle 2π·7/100, matching how PolarGrid spaces a circle's points.
        Complex z = new Complex(0.999*0.3*Math.cos(2*Math.PI*7/100), 0.999*0.3*Math.sin(2*Math.PI*7/100));
        Complex expected = new Complex();
        for (int k = 0; k < 3; k++) {
            expected = expected.add(panels[k].func(z).mul(w[k]));
        }
        assertEquals(expected.re(), grid.getCircles(2).getDataX(7), 1e-9);
        assertEquals(expected.im(), grid.getCircles(2).getDataY(7), 1e-9);
    }

}
