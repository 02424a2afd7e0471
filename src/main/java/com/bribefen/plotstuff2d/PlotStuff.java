package com.bribefen.plotstuff2d;

import java.awt.Color;

/**
 * What every trace that a grapher draws has: a style code from PlotStuffConstants, its points and
 * how to draw them.
 */
public interface PlotStuff {

    int getPlotStyle();

    int getNumPoints();

    /**
     * @return The line width or point size in pixels.
     */
    int getPlotSize();

    double[] getDataX();

    double[] getDataY();

    Color getPlotColor();

    void setPlotColor(Color plotColor);

}
