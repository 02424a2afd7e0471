package com.bribefen.plotstuff2d;

/**
 * The style codes that DataGrapher2D draws a trace by.
 */
public interface PlotStuffConstants {

    /**
     * The points joined by a line.
     */
    int LINE = 0;

    /**
     * Each point as a dot.
     */
    int POINTS = 1;

    /**
     * The line with the dots drawn over it.
     */
    int LINE_AND_POINTS = 3;

    /**
     * Each point as a cross; the trace must be a Crosses2D.
     */
    int CROSSES = 12;

}
