/*
 * Tests RegularPolygon2D by drawing a shaded square in a RegularPolygonGrapher2D and reading its
 * pixels, and by checking barycentric coordinates for a two-vertex segment and for a square. The
 * polygon helper sets the vertex count and then calls createData, and both tests use a polygon
 * built this way.
 */
package com.bribefen.lincombotool;

import static com.bribefen.Gui.image;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.bribefen.plotstuff2d.PlotStuff;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class RegularPolygonTest {

    private static RegularPolygon2D polygon(int numVertices) {
        RegularPolygon2D polygon = new RegularPolygon2D();
        polygon.setNumVertices(numVertices);
        polygon.createData();
        return polygon;
    }

    @Test
    void aShadedPolygonIsFilledWithItsAreaColourInsideItsOutline() {
        RegularPolygon2D square = polygon(4);
        square.setUsingShading(true);
        square.setAreaColor(Color.yellow);
        square.setPlotColor(Color.red);
        square.setPlotSize(3);
        RegularPolygonGrapher2D grapher = new RegularPolygonGrapher2D();
        grapher.setNumVertices(4);
        // A 101 by 101 image over [−1.25, 1.25] puts the centre at pixel 50, and pixel (10, 10)
        // near (−1, 1), outside the square.
        grapher.setBounds(0, 0, 101, 101);
        grapher.setXMin(-1.25);
        grapher.setXMax(1.25);
        grapher.setYMin(-1.25);
        grapher.setYMax(1.25);
        grapher.setNumTraces(1);
        grapher.plotData(new PlotStuff[] {square});

        BufferedImage image = image(grapher);
        assertEquals(Color.yellow.getRGB(), image.getRGB(50, 50));
        assertEquals(Color.white.getRGB(), image.getRGB(10, 10));
        // The middle of the closing edge, from vertex 3 at (0, -1) back to vertex 0 at (1, 0).
        assertEquals(Color.red.getRGB(), image.getRGB(grapher.getXPixel(0.5), grapher.getYPixel(-0.5)));
        // Axes style 0: no axes through the centre outside the polygon.
        assertEquals(Color.white.getRGB(), image.getRGB(50, 3));
    }

    @Test
    void barycentricCoordinatesOfASegmentAndOfASquare() {
        // The weights 0.75 and 0.25 rebuild x = 0.5 from end points at +1 and −1: 0.75 − 0.25.
        double[] segment = polygon(2).computeBarycentricCoordinates(0.5, 0.0);
        assertEquals(0.75, segment[0], 1e-12);
        assertEquals(0.25, segment[1], 1e-12);

        RegularPolygon2D square = polygon(4);
        // By symmetry the centre weighs all four vertices equally.
        double[] centre = square.computeBarycentricCoordinates(0.0, 0.0);
        for (double c : centre) {
            assertEquals(0.25, c, 1e-12);
        }
        // The coordinates sum to 1 and weigh the vertices back to the point.
        double[] c = square.computeBarycentricCoordinates(0.5, 0.2);
        double sum = 0, x = 0, y = 0;
        for (int i = 0; i < 4; i++) {
            sum += c[i];
            x += c[i]*square.getVertexX(i);
            y += c[i]*square.getVertexY(i);
        }
        assertEquals(1.0, sum, 1e-12);
        assertEquals(0.5, x, 1e-12);
        assertEquals(0.2, y, 1e-12);

        // On the line through an edge they are not finite.
        assertFalse(Double.isFinite(square.computeBarycentricCoordinates(1.5, -0.5)[0]));
    }

}
