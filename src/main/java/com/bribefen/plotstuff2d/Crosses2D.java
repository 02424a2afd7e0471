package com.bribefen.plotstuff2d;

/**
 * A trace whose points are drawn as crosses.
 */
public class Crosses2D extends PlotStuff2D {

    /**
     * Holds value of property crossSize, the half width of a cross in pixels.
     */
    private int crossSize = 5;

    /**
     * Creates a new Crosses2D with the CROSSES style.
     */
    public Crosses2D() {
        plotStyle = PlotStuffConstants.CROSSES;
    }

    /**
     * Getter for property crossSize.
     *
     * @return Value of property crossSize.
     */
    public int getCrossSize() {
        return crossSize;
    }

}
