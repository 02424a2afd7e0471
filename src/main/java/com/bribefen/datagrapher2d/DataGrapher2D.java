package com.bribefen.datagrapher2d;

import com.bribefen.grapher2d.Grapher2D;
import com.bribefen.plotstuff2d.Crosses2D;
import com.bribefen.plotstuff2d.PlotStuff;
import com.bribefen.plotstuff2d.PlotStuffConstants;
import com.bribefen.plotstuff2d.PolarGrid;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 * A graph that draws traces: lines, points and crosses by their style codes, and polar grids. It
 * keeps the traces it was last given, so plotData() redraws them after they have moved.
 */
public class DataGrapher2D extends Grapher2D implements PlotStuffConstants {

    private int numTraces = 0;
    private PlotStuff[] data = new PlotStuff[0];
    private int[] order = null;

    /**
     * Setter for property numTraces, the number of traces drawn.
     *
     * @param numTraces New value of property numTraces.
     */
    public void setNumTraces(int numTraces) {
        this.numTraces = numTraces;
    }

    /**
     * Draws the first numTraces traces of data.
     */
    public void plotData(PlotStuff[] data) {
        this.data = data;
        order = null;
        plotData();
    }

    /**
     * Draws data[order[k]] for each k below numTraces, in that order.
     */
    public void plotData(int[] order, PlotStuff[] data) {
        this.data = data;
        this.order = order;
        plotData();
    }

    /**
     * Draws the one trace.
     */
    public void plotData(PlotStuff trace) {
        plotData(new PlotStuff[] {trace});
    }

    /**
     * Redraws the graph with the traces last given and the current numTraces, at most as many as
     * were given.
     */
    public void plotData() {
        Graphics2D g2d = beginPlot();
        int count = Math.min(numTraces, (order == null) ? data.length : order.length);
        for (int k = 0; k <= count - 1; k++) {
            PlotStuff trace = data[(order == null) ? k : order[k]];
            if (trace instanceof PolarGrid) {
                PolarGrid grid = (PolarGrid) trace;
                for (int i = 0; i <= grid.getNumCircles() - 1; i++) {
                    g2d.setColor(grid.getCircles(i).getPlotColor());
                    plotData(grid.getCircles(i), g2d);
                }
                for (int i = 0; i <= grid.getNumTotalRays() - 1; i++) {
                    g2d.setColor(grid.getRays(i).getPlotColor());
                    plotData(grid.getRays(i), g2d);
                }
            } else {
                g2d.setColor(trace.getPlotColor());
                plotData(trace, g2d);
            }
        }
        g2d.dispose();
        repaint();
    }

    /**
     * Draws one trace by its style in the color already set on g2d: 0 line, 1 points, 3 line and
     * points, 12 crosses. Other styles draw nothing.
     */
    protected void plotData(PlotStuff trace, Graphics2D g2d) {
        int style = trace.getPlotStyle();
        if (style == LINE || style == LINE_AND_POINTS) {
            plotLine(trace.getNumPoints(), trace.getPlotSize(), trace.getDataX(),
                     trace.getDataY(), g2d);
        }
        if (style == POINTS || style == LINE_AND_POINTS) {
            plotPoints(trace.getNumPoints(), trace.getPlotSize(), trace.getDataX(),
                       trace.getDataY(), g2d);
        }
        if (style == CROSSES) {
            plotCrosses(trace.getNumPoints(), trace.getPlotSize(),
                        ((Crosses2D) trace).getCrossSize(), trace.getDataX(), trace.getDataY(),
                        g2d);
        }
    }

    /**
     * Joins the points in order by a solid line lineWidth pixels wide.
     */
    protected void plotLine(int numPoints, int lineWidth, double[] dataX, double[] dataY,
                            Graphics2D g2d) {
        g2d.setStroke(new BasicStroke(lineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (int i = 0; i <= numPoints - 2; i++) {
            g2d.drawLine(getXPixel(dataX[i]), getYPixel(dataY[i]),
                         getXPixel(dataX[i+1]), getYPixel(dataY[i+1]));
        }
    }

    /**
     * Draws each point as a dot of radius size pixels.
     */
    protected void plotPoints(int numPoints, int size, double[] dataX, double[] dataY,
                              Graphics2D g2d) {
        for (int i = 0; i <= numPoints - 1; i++) {
            g2d.fillOval(getXPixel(dataX[i]) - size, getYPixel(dataY[i]) - size,
                         2*size + 1, 2*size + 1);
        }
    }

    /**
     * Draws each point as an upright cross reaching crossSize pixels from the point, with lines
     * lineWidth pixels wide.
     */
    protected void plotCrosses(int numPoints, int lineWidth, int crossSize, double[] dataX,
                               double[] dataY, Graphics2D g2d) {
        g2d.setStroke(new BasicStroke(lineWidth));
        for (int i = 0; i <= numPoints - 1; i++) {
            int x = getXPixel(dataX[i]);
            int y = getYPixel(dataY[i]);
            g2d.drawLine(x - crossSize, y, x + crossSize, y);
            g2d.drawLine(x, y - crossSize, x, y + crossSize);
        }
    }

}
