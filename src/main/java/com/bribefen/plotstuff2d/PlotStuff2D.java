package com.bribefen.plotstuff2d;

import java.awt.Color;

/**
 * A trace of points in the plane. The data arrays are kept as given, not copied, so a caller that
 * writes into its array moves the points of the next drawing.
 */
public class PlotStuff2D implements PlotStuff {

    /**
     * Holds value of property plotStyle, one of the codes of PlotStuffConstants.
     */
    protected int plotStyle = PlotStuffConstants.LINE;

    /**
     * Holds value of property numPoints.
     */
    private int numPoints = 0;

    /**
     * Holds value of property plotSize.
     */
    private int plotSize = 1;

    /**
     * Holds value of property dataX.
     */
    private double[] dataX = null;

    /**
     * Holds value of property dataY.
     */
    private double[] dataY = null;

    /**
     * Holds value of property plotColor.
     */
    private Color plotColor = Color.black;

    /**
     * Holds value of property areaColor, the fill of a shaded shape.
     */
    private Color areaColor = Color.lightGray;

    /**
     * Getter for property plotStyle.
     *
     * @return Value of property plotStyle.
     */
    public int getPlotStyle() {
        return plotStyle;
    }

    /**
     * Setter for property plotStyle.
     *
     * @param plotStyle New value of property plotStyle.
     */
    public void setPlotStyle(int plotStyle) {
        this.plotStyle = plotStyle;
    }

    /**
     * Getter for property numPoints.
     *
     * @return Value of property numPoints.
     */
    public int getNumPoints() {
        return numPoints;
    }

    /**
     * Setter for property numPoints. The data arrays must hold at least this many points.
     *
     * @param numPoints New value of property numPoints.
     */
    public void setNumPoints(int numPoints) {
        this.numPoints = numPoints;
    }

    /**
     * Getter for property plotSize.
     *
     * @return Value of property plotSize.
     */
    public int getPlotSize() {
        return plotSize;
    }

    /**
     * Setter for property plotSize.
     *
     * @param plotSize New value of property plotSize.
     */
    public void setPlotSize(int plotSize) {
        this.plotSize = plotSize;
    }

    /**
     * Getter for property dataX.
     *
     * @return The array itself.
     */
    public double[] getDataX() {
        return dataX;
    }

    /**
     * Setter for property dataX; the array is kept, not copied.
     *
     * @param dataX New value of property dataX.
     */
    public void setDataX(double[] dataX) {
        this.dataX = dataX;
    }

    /**
     * Getter for property dataX at one index.
     *
     * @return Value of property dataX at one index.
     */
    public double getDataX(int index) {
        return dataX[index];
    }

    /**
     * Setter for property dataX at one index.
     *
     * @param dataX New value of property dataX at one index.
     */
    public void setDataX(int index, double dataX) {
        this.dataX[index] = dataX;
    }

    /**
     * Getter for property dataY.
     *
     * @return The array itself.
     */
    public double[] getDataY() {
        return dataY;
    }

    /**
     * Setter for property dataY; the array is kept, not copied.
     *
     * @param dataY New value of property dataY.
     */
    public void setDataY(double[] dataY) {
        this.dataY = dataY;
    }

    /**
     * Getter for property dataY at one index.
     *
     * @return Value of property dataY at one index.
     */
    public double getDataY(int index) {
        return dataY[index];
    }

    /**
     * Setter for property dataY at one index.
     *
     * @param dataY New value of property dataY at one index.
     */
    public void setDataY(int index, double dataY) {
        this.dataY[index] = dataY;
    }

    /**
     * Getter for property plotColor.
     *
     * @return Value of property plotColor.
     */
    public Color getPlotColor() {
        return plotColor;
    }

    /**
     * Setter for property plotColor.
     *
     * @param plotColor New value of property plotColor.
     */
    public void setPlotColor(Color plotColor) {
        this.plotColor = plotColor;
    }

    /**
     * Getter for property areaColor.
     *
     * @return Value of property areaColor.
     */
    public Color getAreaColor() {
        return areaColor;
    }

    /**
     * Setter for property areaColor.
     *
     * @param areaColor New value of property areaColor.
     */
    public void setAreaColor(Color areaColor) {
        this.areaColor = areaColor;
    }

}
