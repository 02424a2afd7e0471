/*
 * Drives a PolyToolPanel with synthetic mouse events and button clicks, then checks the visible
 * rows' text fields, the graphed flag, the polar grids and the rendered images. Each test gets a
 * new panel because the fields are instance fields and JUnit creates one test instance per method.
 * Helpers turn angles on the unit circle and points of the range plane into pixel coordinates of
 * the two graphers, read row fields back as numbers, and fill rows before calling createGraph
 * directly. After graphing or dragging, several tests check that sample points of the range polar
 * grid equal func applied to the matching domain grid points.
 */
package com.bribefen.lincombotool;

import static com.bribefen.Gui.button;
import static com.bribefen.Gui.dark;
import static com.bribefen.Gui.find;
import static com.bribefen.Gui.image;
import static com.bribefen.Gui.mouse;
import static com.bribefen.Gui.redPixels;
import static java.awt.event.MouseEvent.MOUSE_CLICKED;
import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bribefen.complex.Complex;
import com.bribefen.grapher2d.Grapher2D;
import com.bribefen.plotstuff2d.PolarGrid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class PolyToolPanelTest {

    private final PolyToolPanel panel = new PolyToolPanel();
    private final Grapher2D domain = panel.getDomainGrapher();
    private final Grapher2D range = panel.getRangeGrapher();

    /**
     * Keeps only the visible ArcVertexPanel components, in the order find returns them; every
     * index the tests use refers to this list.
     */
    private List<ArcVertexPanel> rows() {
        List<ArcVertexPanel> rows = new ArrayList<>();
        for (ArcVertexPanel row : find(panel, ArcVertexPanel.class)) {
            if (row.isVisible()) {
                rows.add(row);
            }
        }
        return rows;
    }

    private double value(JTextField field) {
        // parseDouble throws NumberFormatException on empty or non-numeric text, so arc and vertex
        // are only read from rows whose fields hold numbers.
        return Double.parseDouble(field.getText());
    }

    private double arc(int i) {
        return value(rows().get(i).getArcBeginField());
    }

    private double[] vertex(int i) {
        return new double[] {value(rows().get(i).getVertexReField()),
                             value(rows().get(i).getVertexImField())};
    }

    /**
     * Clicks at radius 0.999, just inside the unit circle; theta 1.0 becomes the data point
     * (0.5398, 0.8406) before pixel conversion.
     */
    private void domainMouse(int id, double theta) {
        mouse(domain, id, domain.getXPixel(0.999*Math.cos(theta)),
              domain.getYPixel(0.999*Math.sin(theta)));
    }

    private void rangeMouse(int id, double x, double y) {
        mouse(range, id, range.getXPixel(x), range.getYPixel(y));
    }

    /** Drags the arc point at angle from to angle to in steps of about 0.1. */
    private void dragArc(double from, double to) {
        domainMouse(MOUSE_PRESSED, from);
        // With from equal to to there are no drag events, only a press and a release; otherwise no
        // step exceeds 0.1, so 4.0 to 6.6 takes about 26 steps.
        int steps = (int) Math.ceil(Math.abs(to - from)/0.1);
        for (int k = 1; k <= steps; k++) {
            // (to - from)*k is a double before the division by steps, so there is no integer
            // division, and step k = steps lands exactly on to.
            domainMouse(MOUSE_DRAGGED, from + (to - from)*k/steps);
        }
        domainMouse(MOUSE_RELEASED, to);
    }

    /**
     * Bypasses the Graph button; vertices needs at least arcs.length entries, and "" + value
     * writes text such as "0.5".
     */
    private void graph(double[] arcs, double[][] vertices) {
        panel.setNumArcVertexPanels(arcs.length);
        for (int i = 0; i < arcs.length; i++) {
            panel.setArcBegin(i, "" + arcs[i]);
            panel.setVertexRe(i, "" + vertices[i][0]);
            panel.setVertexIm(i, "" + vertices[i][1]);
        }
        panel.createGraph();
    }

    /**
     * Four vertices on the axes in counterclockwise order, so vertex i lies at angle i·π/2.
     */
    private static final double[][] SQUARE = {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};

    /**
     * Domain and range grids share indices: circle 0 point 0, circle 4 point 37, circle 9 point
     * 100, and ray 5 point 12 are compared with func of the domain point to 1e-12. Circle 9 needs
     * at least ten circles, which graphing produces.
     */
    private void assertRangeGridIsImageOfDomainGrid() {
        PolarGrid from = panel.getDomainPGrid();
        PolarGrid to = panel.getRangePGrid();
        for (int[] p : new int[][] {{0, 0}, {4, 37}, {9, 100}}) {
            Complex z = panel.func(new Complex(from.getCircles(p[0]).getDataX(p[1]),
                                               from.getCircles(p[0]).getDataY(p[1])));
            assertEquals(z.re(), to.getCircles(p[0]).getDataX(p[1]), 1e-12);
            assertEquals(z.im(), to.getCircles(p[0]).getDataY(p[1]), 1e-12);
        }
        Complex z = panel.func(new Complex(from.getRays(5).getDataX(12),
                                           from.getRays(5).getDataY(12)));
        assertEquals(z.re(), to.getRays(5).getDataX(12), 1e-12);
    }

    @Test
    void clicksOnTheCirclePlaceArcPointsInAngleOrderAndARangeClickPlacesAVertex() {
        // Clicks at 1.0, 4.0, 2.5 end up sorted as 1.0, 2.5, 4.0, so rows are ordered by angle and
        // not by click order.
        domainMouse(MOUSE_CLICKED, 1.0);
        domainMouse(MOUSE_CLICKED, 4.0);
        domainMouse(MOUSE_CLICKED, 2.5);
        // A click away from the circle places nothing.
        mouse(domain, MOUSE_CLICKED, domain.getXPixel(0.3), domain.getYPixel(0.2));

        assertEquals(3, rows().size());
        assertEquals(1.0, arc(0), 0.02);
        assertEquals(2.5, arc(1), 0.02);
        assertEquals(4.0, arc(2), 0.02);
        // The stored arc point keeps the click radius 0.999, not 1.
        assertEquals(0.999*Math.cos(arc(1)), panel.getArcPointsDataX(1), 1e-4);

        // With every arc placed, the first row without a vertex takes the next range click.
        rangeMouse(MOUSE_CLICKED, 0.5, -0.25);
        assertEquals(0.5, vertex(0)[0], 0.02);
        assertEquals(-0.25, vertex(0)[1], 0.02);
    }

    @Test
    void addRemoveAndClearAllEditTheRows() {
        domainMouse(MOUSE_CLICKED, 1.0);
        domainMouse(MOUSE_CLICKED, 3.0);
        // Clicks at (1, 1), a point inside the button.
        mouse(button(panel, "Add"), MOUSE_CLICKED, 1, 1);
        assertEquals(3, rows().size());
        // Add appends an empty row after the two placed arcs.
        assertEquals("", rows().get(2).getArcBeginField().getText());

        // With no field highlighted, the empty third row goes and 1.0 and 3.0 stay.
        mouse(button(panel, "Remove"), MOUSE_CLICKED, 1, 1);
        assertEquals(2, rows().size());
        assertEquals(3.0, arc(1), 0.02);

        mouse(button(panel, "Clear All"), MOUSE_CLICKED, 1, 1);
        assertEquals(0, rows().size());
        assertFalse(button(panel, "Graph").isVisible());
        // After Clear All the Graph button is hidden and the domain grid is left with one circle.
        assertEquals(1, panel.getDomainPGrid().getNumCircles());
    }

    @Test
    void graphMarksBadNumbersWithTheErrorColour() {
        mouse(button(panel, "Add"), MOUSE_CLICKED, 1, 1);
        ArcVertexPanel row = rows().get(0);
        row.getArcBeginField().setText("1.0");
        row.getVertexReField().setText("abc");
        row.getVertexImField().setText("");

        // "abc" and "" both fail to parse, so both vertex fields take the error colour while the
        // valid "1.0" arc field does not.
        mouse(button(panel, "Graph"), MOUSE_CLICKED, 1, 1);

        assertFalse(panel.isPolygonHasBeenGraphed());
        assertEquals(row.getVertexReField().getErrorColor(), row.getVertexReField().getBackground());
        assertEquals(row.getVertexImField().getErrorColor(), row.getVertexImField().getBackground());
        assertNotEquals(row.getArcBeginField().getErrorColor(), row.getArcBeginField().getBackground());
    }

    @Test
    void graphDrawsThePolarGridAndItsImage() {
        // Nothing red is drawn in the range before any graph.
        assertEquals(0, redPixels(image(range)));
        panel.setNumArcVertexPanels(4);
        for (int i = 0; i < 4; i++) {
            // Beginnings 0.5, 2.0, 3.5, 5.0: increasing and between 0 and 2π.
            panel.setArcBegin(i, "" + (0.5 + 1.5*i));
            panel.setVertexRe(i, "" + SQUARE[i][0]);
            panel.setVertexIm(i, "" + SQUARE[i][1]);
        }

        mouse(button(panel, "Graph"), MOUSE_CLICKED, 1, 1);

        assertTrue(panel.isPolygonHasBeenGraphed());
        // A graph builds 10 circles and 16 rays.
        assertEquals(10, panel.getDomainPGrid().getNumCircles());
        assertEquals(16, panel.getDomainPGrid().getNumTotalRays());
        assertRangeGridIsImageOfDomainGrid();
        assertTrue(redPixels(image(domain)) > 1000);
        assertTrue(redPixels(image(range)) > 500);
    }

    @Test
    void draggingAnArcPointOrAVertexMovesItAndRemapsTheGrid() {
        graph(new double[] {0.5, 2.0, 3.5, 5.0}, SQUARE);
        // Keeps one range grid sample so the test can show that the drag remaps the grid.
        double before = panel.getRangePGrid().getCircles(9).getDataX(30);

        // 1.2 stays below the next beginning 2.0, so the row order does not change.
        dragArc(0.5, 1.2);
        assertEquals(1.2, arc(0), 0.02);
        assertEquals(0.999*Math.cos(arc(0)), panel.getArcPointsDataX(0), 1e-3);
        assertNotEquals(before, panel.getRangePGrid().getCircles(9).getDataX(30));
        assertRangeGridIsImageOfDomainGrid();

        // Pressing at (0, 1) grabs vertex 1 of SQUARE and drags it to (0.3, 0.6).
        rangeMouse(MOUSE_PRESSED, 0.0, 1.0);
        rangeMouse(MOUSE_DRAGGED, 0.3, 0.6);
        rangeMouse(MOUSE_RELEASED, 0.3, 0.6);
        assertEquals(0.3, vertex(1)[0], 0.02);
        assertEquals(0.6, vertex(1)[1], 0.02);
        // Angle 2.75 is the middle of arc 1, which runs from 2.0 to 3.5, and radius 0.999 is near
        // the circle, so func there comes within 0.05 of the moved vertex.
        assertEquals(vertex(1)[0], panel.func(new Complex(0.999*Math.cos(2.75), 0.999*Math.sin(2.75))).re(), 0.05);
        assertRangeGridIsImageOfDomainGrid();
    }

    @Test
    void crossedAndBoxedButtonsChangeBothGraphs() {
        button(panel, "Boxed axes").doClick();
        assertTrue(dark(image(domain), 0, 10));
        assertTrue(dark(image(range), 0, 10));

        button(panel, "Crossed").doClick();
        assertFalse(dark(image(domain), 0, 10));
        assertFalse(dark(image(range), 0, 10));
        assertTrue(dark(image(range), range.getXPixel(0.0), 10));
    }

    @Test
    void graphChecksThatArcBeginningsAreIncreasingAndWithinOneTurn() {
        // 2.0 followed by 1.5 decreases, so every arc field is flagged.
        graph(new double[] {2.0, 1.5}, new double[][] {{1, 0}, {-1, 0}});
        assertFalse(panel.isPolygonHasBeenGraphed());
        for (ArcVertexPanel row : rows()) {
            assertEquals(row.getArcBeginField().getErrorColor(), row.getArcBeginField().getBackground());
        }

        // -0.5 lies below 0 and 7.0 above 2π; all three rows are flagged, the repeated 7.0
        // included.
        graph(new double[] {-0.5, 7.0, 7.0}, new double[][] {{1, 0}, {-1, 0}, {0, 1}});
        assertFalse(panel.isPolygonHasBeenGraphed());
        for (ArcVertexPanel row : rows()) {
            assertEquals(row.getArcBeginField().getErrorColor(), row.getArcBeginField().getBackground());
        }

        // Equal beginnings and the ends 0 and 2π pass.
        graph(new double[] {0.0, 1.0, 1.0, 2*Math.PI}, SQUARE);
        assertTrue(panel.isPolygonHasBeenGraphed());
        assertNotEquals(rows().get(0).getArcBeginField().getErrorColor(),
                        rows().get(0).getArcBeginField().getBackground());
    }

    @Test
    void funcIsTheArcWeightedHarmonicMapOntoThePolygon() {
        // Arc [0, π] weighs vertex (1, 0) and arc [π, 2π] weighs (−1, 0); at the centre each
        // weight is 1/2, so re is 0.
        graph(new double[] {0.0, Math.PI}, new double[][] {{1, 0}, {-1, 0}});
        assertEquals(0.0, panel.func(new Complex()).re(), 1e-12);
        // On the imaginary axis the upper arc's harmonic measure is 1/2 + 2·atan(y)/π.
        Complex w = panel.func(new Complex(0.0, 0.5));
        // re = m·1 + (1 − m)·(−1) = 2m − 1 = 4·atan(y)/π; y = 0.5 gives about 0.5903.
        assertEquals(4/Math.PI*Math.atan(0.5), w.re(), 1e-12);
        assertEquals(0.0, w.im(), 1e-12);
        // 4·atan(0.998)/π is about 0.9987, inside the band 0.9 ± 0.1.
        assertEquals(0.9, panel.func(new Complex(0.0, 0.998)).re(), 0.1);

        // The closing arc wraps past 2π: beginnings 1 and 5 weigh the last vertex by (1 + 2π - 5)/2π.
        graph(new double[] {1.0, 5.0}, new double[][] {{0, 0}, {1, 0}});
        // Vertex 0 at the origin takes arc [1, 5] and vertex 1 at (1, 0) takes the rest, about
        // 2.283 of 2π, so re at the centre is about 0.3634.
        assertEquals((1 + 2*Math.PI - 5)/(2*Math.PI), panel.func(new Complex()).re(), 1e-12);

        // One row maps the whole disk to its vertex.
        mouse(button(panel, "Clear All"), MOUSE_CLICKED, 1, 1);
        graph(new double[] {2.0}, new double[][] {{0.3, -0.7}});
        Complex one = panel.func(new Complex(0.4, 0.5));
        assertEquals(0.3, one.re(), 1e-12);
        assertEquals(-0.7, one.im(), 1e-12);
    }

    @Test
    void aDraggedArcPointSwapsPastItsNeighbourAndWrapsPastTwoPi() {
        graph(new double[] {1.0, 2.0, 4.0}, new double[][] {{1, 0}, {0, 1}, {-1, 0}});
        // 2.5 passes the neighbour at 2.0, so the rows swap: row 0 now holds 2.0 with vertex (0,
        // 1), and row 1 holds 2.5 with the dragged point's vertex (1, 0).
        dragArc(1.0, 2.5);
        assertEquals(2.0, arc(0), 1e-9);
        assertEquals(2.5, arc(1), 0.02);
        assertEquals(0.0, vertex(0)[0], 1e-9);
        assertEquals(1.0, vertex(1)[0], 1e-9);

        // Back below the previous beginning it swaps the other way.
        dragArc(arc(1), 1.5);
        // Dragged from about 2.5 down to 1.5, below 2.0, the point is row 0 again with its vertex
        // (1, 0).
        assertEquals(1.5, arc(0), 0.02);
        assertEquals(1.0, vertex(0)[0], 1e-9);

        // The last point carried past 2π becomes the first, with its vertex.
        dragArc(4.0, 6.6);
        // 6.6 − 2π is about 0.317, which puts the rows at 0.317, 1.5, 2.0.
        assertEquals(6.6 - 2*Math.PI, arc(0), 0.02);
        assertEquals(-1.0, vertex(0)[0], 1e-9);
        assertEquals(1.5, arc(1), 0.02);
        assertEquals(1.0, vertex(1)[0], 1e-9);

        // And carried below 0 it becomes the last again.
        dragArc(arc(0), -0.2);
        // 2π − 0.2 is about 6.083, the largest beginning, so the point becomes row 2.
        assertEquals(2*Math.PI - 0.2, arc(2), 0.02);
        assertEquals(-1.0, vertex(2)[0], 1e-9);
    }

    /** Highlights the field's row as the field's focus does. */
    private void highlight(JTextField field) {
        // The cast requires the field to be a direct child of its row.
        ArcVertexPanel row = (ArcVertexPanel) field.getParent();
        row.setFocusField(field);
        // Passes the flag's current value back, leaving it unchanged; per the helper's description
        // this is what highlights the row.
        row.setFocusFieldHasChanged(row.getFocusFieldHasChanged());
    }

    @Test
    void aClickOnTheCirclePlacesTheHighlightedArcInAngleOrder() {
        graph(new double[] {1.0, 2.0, 3.0}, new double[][] {{1, 0}, {0, 1}, {-1, 0}});
        highlight(rows().get(0).getArcBeginField());
        // Row 0 moves from 1.0 to 2.5, past 2.0, so the order becomes 2.0, 2.5, 3.0 and its vertex
        // (1, 0) moves to row 1.
        domainMouse(MOUSE_CLICKED, 2.5);
        assertEquals(2.0, arc(0), 1e-9);
        assertEquals(2.5, arc(1), 0.02);
        assertEquals(3.0, arc(2), 1e-9);
        assertEquals(1.0, vertex(1)[0], 1e-9);

        highlight(rows().get(2).getArcBeginField());
        // Row 2, holding 3.0 and vertex (−1, 0), moves to 2.2, between 2.0 and 2.5, and becomes
        // row 1.
        domainMouse(MOUSE_CLICKED, 2.2);
        assertEquals(2.0, arc(0), 1e-9);
        assertEquals(2.2, arc(1), 0.02);
        assertEquals(2.5, arc(2), 0.02);
        assertEquals(-1.0, vertex(1)[0], 1e-9);
        assertEquals(1.0, vertex(2)[0], 1e-9);

        // The only arc of a panel moves anywhere on the circle.
        mouse(button(panel, "Clear All"), MOUSE_CLICKED, 1, 1);
        graph(new double[] {1.0}, new double[][] {{0.5, 0.5}});
        highlight(rows().get(0).getArcBeginField());
        domainMouse(MOUSE_CLICKED, 4.0);
        assertEquals(1, rows().size());
        assertEquals(4.0, arc(0), 0.02);
        assertEquals(0.5, vertex(0)[0], 1e-9);
    }

    @Test
    void withEveryRowShownOnlyAHighlightedRowTakesAClick() {
        for (int i = 0; i < 12; i++) {
            mouse(button(panel, "Add"), MOUSE_CLICKED, 1, 1);
        }
        // The last row's arc field is highlighted, so no row is left for a vertex of its own.
        rangeMouse(MOUSE_CLICKED, 0.5, 0.5);
        // The range click added no row.
        assertEquals(12, rows().size());

        // Each row's vertex placed from its highlighted fields; the last leaves nothing highlighted.
        for (int i = 0; i < 12; i++) {
            // Highlighting row i's vertex field sends the next range click to that row, at x =
            // 0.05·i.
            highlight(rows().get(i).getVertexReField());
            rangeMouse(MOUSE_CLICKED, 0.05*i, 0.5);
        }
        domainMouse(MOUSE_CLICKED, 1.0);
        assertEquals(12, rows().size());
        // The domain click after the loop fills no arc field.
        assertEquals("", rows().get(0).getArcBeginField().getText());
        // 0.05·11 = 0.55.
        assertEquals(0.55, vertex(11)[0], 0.02);
    }

    @Test
    void synchronizedVerticesTurnOnlyTheRowsThatHaveAVertex() {
        button(panel, "Synchronize vertices.").doClick();
        graph(new double[] {1.0, 3.0}, new double[][] {{1, 0}, {0, 1}});
        mouse(button(panel, "Add"), MOUSE_CLICKED, 1, 1);

        // Pressing at (1, 0) grabs vertex 0, and the drag turns it a quarter turn to (0, 1); with
        // synchronizing on, vertex 1 turns from (0, 1) to (−1, 0).
        rangeMouse(MOUSE_PRESSED, 1.0, 0.0);
        rangeMouse(MOUSE_DRAGGED, 0.0, 1.0);
        rangeMouse(MOUSE_RELEASED, 0.0, 1.0);
        assertEquals(0.0, vertex(0)[0], 0.02);
        assertEquals(1.0, vertex(0)[1], 0.02);
        assertEquals(-1.0, vertex(1)[0], 0.02);
        // The row added after graphing has no vertex and stays empty.
        assertEquals("", rows().get(2).getVertexReField().getText());
    }

    @Test
    void removeShiftsTheLaterRowsThatHoldOnlyAVertex() {
        domainMouse(MOUSE_CLICKED, 1.0);
        domainMouse(MOUSE_CLICKED, 3.0);
        highlight(rows().get(1).getArcBeginField());
        // The range click adds a third row that holds only this vertex.
        rangeMouse(MOUSE_CLICKED, 0.5, 0.25);
        assertEquals(3, rows().size());

        highlight(rows().get(0).getArcBeginField());
        // Removing highlighted row 0 moves 3.0 up to row 0 and the vertex-only row to row 1.
        mouse(button(panel, "Remove"), MOUSE_CLICKED, 1, 1);
        assertEquals(2, rows().size());
        assertEquals(3.0, arc(0), 0.02);
        assertEquals("", rows().get(1).getArcBeginField().getText());
        assertEquals(0.5, vertex(1)[0], 0.02);
        assertEquals(0.25, vertex(1)[1], 0.02);
    }

    @Test
    void synchronizedArcPointsKeepEveryRowWhenSeveralCrossZeroInOneStep() {
        button(panel, "Synchronize arc points.").doClick();
        double[][] vertices = {{1, 0}, {0, 1}, {-1, 0}};
        // Arc points move together once synchronizing is on.
        graph(new double[] {1.0, 6.0, 6.1}, vertices);

        // One drag step of +0.3 carries the rows at 6.0 and 6.1 past 2π.
        domainMouse(MOUSE_PRESSED, 6.0);
        domainMouse(MOUSE_DRAGGED, 6.3);
        domainMouse(MOUSE_RELEASED, 6.3);
        // The step is measured on the row that does not wrap, so a drag that lands slightly off
        // 0.3 still passes.
        double step = arc(2) - 1.0;
        assertEquals(0.3, step, 0.02);
        // 6.0 + 0.3 and 6.1 + 0.3 pass 2π (about 6.283) and wrap to about 0.017 and 0.117, so they
        // become rows 0 and 1 and 1.3 becomes row 2; each vertex moves with its point.
        assertEquals(6.0 + step - 2*Math.PI, arc(0), 1e-4);
        assertEquals(6.1 + step - 2*Math.PI, arc(1), 1e-4);
        assertEquals(0.999*Math.cos(arc(2)), panel.getArcPointsDataX(2), 1e-4);
        assertEquals(0.0, vertex(0)[0], 1e-9);
        assertEquals(-1.0, vertex(1)[0], 1e-9);
        assertEquals(1.0, vertex(2)[0], 1e-9);

        // The mirror case: one step of -0.3 carries the two first rows below 0.
        graph(new double[] {0.1, 0.2, 3.0}, vertices);
        domainMouse(MOUSE_PRESSED, 3.0);
        domainMouse(MOUSE_DRAGGED, 2.7);
        domainMouse(MOUSE_RELEASED, 2.7);
        step = arc(0) - 3.0;
        assertEquals(-0.3, step, 0.02);
        // 0.1 − 0.3 and 0.2 − 0.3 wrap to about 6.083 and 6.183, so 2.7 becomes row 0.
        assertEquals(0.1 + step + 2*Math.PI, arc(1), 1e-4);
        assertEquals(0.2 + step + 2*Math.PI, arc(2), 1e-4);
        assertEquals(0.999*Math.cos(arc(0)), panel.getArcPointsDataX(0), 1e-4);
        assertEquals(-1.0, vertex(0)[0], 1e-9);
        assertEquals(1.0, vertex(1)[0], 1e-9);
        assertEquals(0.0, vertex(2)[0], 1e-9);
    }

}
