package com.bribefen.plotstuff2d;

import java.awt.Color;

/**
 * A polar grid about the origin: circles of equally spaced radii, the last of radius radiusMax,
 * and rays from the centre out to radiusMax. createData builds each circle and ray as a line
 * trace; a grapher draws the circles in the circle color and the rays in the ray color, with the
 * grid's plot size. Two grids with equal counts are built with equal shapes, so the points of one
 * can be mapped one by one onto the other.
 */
public class PolarGrid extends PlotStuff2D {

    private PlotStuff2D[] circles = new PlotStuff2D[0];
    private PlotStuff2D[] rays = new PlotStuff2D[0];

    private int numCircles = 1;
    private int numCirclePoints = 101;
    private int numRays = 0;
    private int numRayPoints = 25;
    private double radiusMax = 1.0;
    private Color circleColor = Color.red;
    private Color rayColor = Color.green;

    /**
     * Builds the circles and rays from the current settings. Circle i has radius radiusMax·(i+1)
     * / numCircles and runs once around from angle 0 back to 0; ray j leaves the centre at angle
     * 2πj / numRays. With one circle only the boundary is built.
     */
    public void createData() {
        circles = new PlotStuff2D[numCircles];
        for (int i = 0; i <= numCircles-1; i++) {
            circles[i] = line(numCirclePoints, true, radiusMax*(i+1)/numCircles, 0.0, circleColor);
        }
        rays = new PlotStuff2D[numRays];
        for (int j = 0; j <= numRays-1; j++) {
            rays[j] = line(numRayPoints, false, radiusMax, 2*Math.PI*j/numRays, rayColor);
        }
    }

    /**
     * Builds one line of numPoints equally spaced points: a circle of the given radius, or a ray
     * from the centre to the given radius at the given angle.
     */
    private PlotStuff2D line(int numPoints, boolean isCircle, double radius, double angle,
                             Color color) {
        PlotStuff2D line = new PlotStuff2D();
        double[] x = new double[numPoints];
        double[] y = new double[numPoints];
        for (int k = 0; k <= numPoints-1; k++) {
            double t = (numPoints == 1) ? 0.0 : (double) k/(numPoints-1);
            double r = isCircle ? radius : radius*t;
            double theta = isCircle ? 2*Math.PI*t : angle;
            x[k] = r*Math.cos(theta);
            y[k] = r*Math.sin(theta);
        }
        line.setNumPoints(numPoints);
        line.setDataX(x);
        line.setDataY(y);
        line.setPlotSize(getPlotSize());
        line.setPlotColor(color);
        return line;
    }

    /**
     * @return The number of circles that the last createData built.
     */
    public int getNumCircles() {
        return circles.length;
    }

    /**
     * Setter for property numCircles, used by the next createData.
     *
     * @param numCircles New value of property numCircles.
     */
    public void setNumCircles(int numCircles) {
        this.numCircles = numCircles;
    }

    /**
     * Getter for property numCirclePoints.
     *
     * @return Value of property numCirclePoints.
     */
    public int getNumCirclePoints() {
        return numCirclePoints;
    }

    /**
     * Setter for property numCirclePoints, used by the next createData.
     *
     * @param numCirclePoints New value of property numCirclePoints.
     */
    public void setNumCirclePoints(int numCirclePoints) {
        this.numCirclePoints = numCirclePoints;
    }

    /**
     * Setter for property numRays, used by the next createData.
     *
     * @param numRays New value of property numRays.
     */
    public void setNumRays(int numRays) {
        this.numRays = numRays;
    }

    /**
     * @return The number of rays that the last createData built.
     */
    public int getNumTotalRays() {
        return rays.length;
    }

    /**
     * Getter for property numRayPoints.
     *
     * @return Value of property numRayPoints.
     */
    public int getNumRayPoints() {
        return numRayPoints;
    }

    /**
     * Setter for property numRayPoints, used by the next createData.
     *
     * @param numRayPoints New value of property numRayPoints.
     */
    public void setNumRayPoints(int numRayPoints) {
        this.numRayPoints = numRayPoints;
    }

    /**
     * Setter for property radiusMax, used by the next createData.
     *
     * @param radiusMax New value of property radiusMax.
     */
    public void setRadiusMax(double radiusMax) {
        this.radiusMax = radiusMax;
    }

    /**
     * Setter for property circleColor, used by the next createData.
     *
     * @param circleColor New value of property circleColor.
     */
    public void setCircleColor(Color circleColor) {
        this.circleColor = circleColor;
    }

    /**
     * Setter for property rayColor, used by the next createData.
     *
     * @param rayColor New value of property rayColor.
     */
    public void setRayColor(Color rayColor) {
        this.rayColor = rayColor;
    }

    /**
     * @return Circle i as a line trace; its data arrays are the grid's own.
     */
    public PlotStuff2D getCircles(int i) {
        return circles[i];
    }

    /**
     * @return Ray i as a line trace; its data arrays are the grid's own.
     */
    public PlotStuff2D getRays(int i) {
        return rays[i];
    }

}
