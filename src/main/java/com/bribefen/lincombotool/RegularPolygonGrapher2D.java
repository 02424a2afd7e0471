package com.bribefen.lincombotool;

import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.plotstuff2d.Crosses2D;
import com.bribefen.plotstuff2d.PlotStuff;
import com.bribefen.plotstuff2d.PlotStuffConstants;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 *
 * Provides a means of plotting regular polygons along with the usual line, point and
 * cross plots.
 */
public class RegularPolygonGrapher2D extends DataGrapher2D implements PlotStuffConstants {

    /**
     * Must equal the style code set by RegularPolygon2D.
     */
    private static final int REGULAR_POLYGON = 100;

    /**
     * 
     * Creates a new RegularPolygonGrapher2D.
     */
    public RegularPolygonGrapher2D() {
        super();

        // set the default axes style
        setAxesStyle(0);
    }

    /**
     * Plots a single PlotStuff object to the screen given the window settings.
     *
     * @param trace The single plot to be plotted given its specific parameters and all of the
     * window parameters associated with this class.
     */
    protected void plotData(PlotStuff trace, Graphics2D g2d) {

        // A style code not listed here draws nothing.
        switch(trace.getPlotStyle()) {
            case LINE: {
                plotLine(trace.getNumPoints(), trace.getPlotSize(), trace.getDataX(), 
                         trace.getDataY(), g2d);
                break;
            } case POINTS: {
                plotPoints(trace.getNumPoints(), trace.getPlotSize(), trace.getDataX(), 
                           trace.getDataY(), g2d);
                break;
            }  case LINE_AND_POINTS: {
                // The line is drawn before the points, so the points are painted on top of it.
                plotLine(trace.getNumPoints(), trace.getPlotSize(), trace.getDataX(), 
                         trace.getDataY(), g2d);
                plotPoints(trace.getNumPoints(), trace.getPlotSize(), trace.getDataX(), 
                           trace.getDataY(), g2d);
                break;
            } case CROSSES: {
                // This style code assumes the trace is a Crosses2D; any other type throws a
                // ClassCastException.
                plotCrosses(trace.getNumPoints(), trace.getPlotSize(), 
                            ((Crosses2D)trace).getCrossSize(), trace.getDataX(), trace.getDataY(),
                            g2d);
                break;
            } case REGULAR_POLYGON: {
                //fill the area of this polygon with color if it is shaded
                if(((RegularPolygon2D)trace).isUsingShading()) {

                    //before plotting the polygon shape of this, set the appropriate
                    //color for filling the area of the polygon
                    g2d.setColor(((RegularPolygon2D)trace).getAreaColor());
                    // The fill comes first, so the outline drawn afterwards stays visible over it.
                    fillRegularPolygon(((RegularPolygon2D)trace).getNumVertices(),
                                       ((RegularPolygon2D)trace).getVertexX(), 
                                       ((RegularPolygon2D)trace).getVertexY(), g2d);

                    //after filling in the color for the interior, revert back to the
                    //color to be used for the plot
                    g2d.setColor(((RegularPolygon2D)trace).getPlotColor());
                    plotRegularPolygon(((RegularPolygon2D)trace).getNumVertices(), 
                                       trace.getPlotSize(),
                                       ((RegularPolygon2D)trace).getVertexX(),
                                       ((RegularPolygon2D)trace).getVertexY(), g2d);
                } else {
                    plotRegularPolygon(((RegularPolygon2D)trace).getNumVertices(), 
                                       trace.getPlotSize(),
                                       ((RegularPolygon2D)trace).getVertexX(),
                                       ((RegularPolygon2D)trace).getVertexY(), g2d);
                }
                break;
            }
        }
    }

    //store the arrays for doing the polygon filling once and for all
    //since they always have to be integer arrays no matter what
    private int[] intDataX = null;
    /**
     * These arrays are reused on every fill. setNumVertices must have sized them to at least the
     * vertex count of any polygon that is filled.
     */
    private int[] intDataY = null;
    /**
     * 
     * Fills the specified regular polygon with the current color for the associated Graphics
     * class.
     *
     * @param numVertices The number of vertices of the polygon.
     * @param dataX The x-values of the vertices of the polygon.
     * @param dataY The y-values of the vertices of the polygon.
     * @param g2d The Graphics class that will be used to fill the polygon.
     */
    protected void fillRegularPolygon(int numVertices, double[] dataX, double[] dataY, 
                                      Graphics2D g2d) {


        // Only the first numVertices entries are overwritten. Extra entries left from a larger
        // polygon are ignored because fillPolygon is also given numVertices.
        for(int i=0; i<=numVertices-1; i++) {
            // convert the vertices to pixel coordinates
            intDataX[i] = getXPixel(dataX[i]);
            intDataY[i] = getYPixel(dataY[i]);
        }

       // fillPolygon closes the shape itself, so no closing vertex is added.
       g2d.fillPolygon(intDataX, intDataY, numVertices);
    }


    /**
     *
     * <br>Custom version fufilling all of the plotting requirements necessary for 
     * <br>a regular polygon.  Distinct from the plotLine method of DataGrapher2D
     * <br>since this method will adjoin the last data point to the first one.
     * <p>
     * The points are connected using a BasicStroke that is lineWidth wide and solid. 
     * Line segments are then drawn in the current Graphics color to create the 
     * line plot.  If you want to use different colors for different PlotStuff objects,
     * then you must change the color of this Graphics object to a desired color before
     * this method is called.
     *
     * @param numVertices The number of vertices of this polygon.
     * @param lineWidth The number of pixels in width that this line will have.
     * @param dataX The x-values of the vertices of this polygon.
     * @param dataY The y-values of the vertices of this polygon.
     * @param g2d The Graphics class that will be used to draw the polygon.
     */
    protected void plotRegularPolygon(int numVertices, int lineWidth, 
                                      double[] dataX, double[] dataY, Graphics2D g2d) {

        // The stroke stays set on g2d after this method returns and affects later drawing.
        g2d.setStroke(new BasicStroke(lineWidth, BasicStroke.CAP_ROUND,
                                      BasicStroke.JOIN_MITER));

        // Draws numVertices-1 segments between consecutive vertices; with 4 vertices these are
        // 0–1, 1–2 and 2–3.
        for(int i=0; i<=numVertices-2; i++) {
            g2d.drawLine(getXPixel(dataX[i]), getYPixel(dataY[i]),
                         getXPixel(dataX[i+1]), getYPixel(dataY[i+1]));
        }

        // connect the final data point with the first one to make a cycle
        g2d.drawLine(getXPixel(dataX[numVertices-1]), getYPixel(dataY[numVertices-1]),
                     getXPixel(dataX[0]), getYPixel(dataY[0]));
    }

    /**
     * Holds value of property numVertices.
     */
    private int numVertices = 0;

    /**
     * Getter for property numVertices.
     *
     * @return Value of property numVertices.
     */
    public int getNumVertices() {
        return numVertices;
    }

    /**
     * Setter for property numVertices.  Also creates the integer arrays used for
     * filling the polygon.
     *
     * @param numVertices New value of property numVertices.
     */
    public void setNumVertices(int numVertices) {
        // This count is independent of any polygon's own numVertices. It only sizes the fill
        // arrays and must be at least the largest vertex count that is filled.
        this.numVertices = numVertices;
        intDataX = new int[numVertices];
        intDataY = new int[numVertices];
    }

}
