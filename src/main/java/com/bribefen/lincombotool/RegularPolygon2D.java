package com.bribefen.lincombotool;

import com.bribefen.plotstuff2d.PlotStuff2D;

/**
 *
 * Stores information for a regular polygon, right now it retains no color or line/point size
 * information, etc.
 * The idea behind storing this data is that it can be saved and recalled so that applets
 * and other programs can be self-contained and not rely on calculations of their own, but instead
 * hold onto the parameters and convert them into data points whenever it needs to.
 */
public class RegularPolygon2D extends PlotStuff2D {

    /**
     * Style code that RegularPolygonGrapher2D dispatches on; the two constants must keep the same
     * value.
     */
    private static final int REGULAR_POLYGON = 100;

    // weight terms used when computing the barycentric coordinates
    private double[] w = null;

    /**
     *
     * Creates a new RegularPolygon2D,
     * defaulting to a style of being a REGULAR_POLYGON, which
     * is a different style from those defined in PlotStuffConstants.
     */
    public RegularPolygon2D() {
        // This style is what routes the object to the polygon-drawing branch of
        // RegularPolygonGrapher2D.
        plotStyle = REGULAR_POLYGON;
    }

    /**
     *
     * Creates the data array according to the parameters set for this
     * polygon, such as the radius and number of vertices.
     */
    public void createData() {
        // Call setNumVertices first. With numVertices 0 the step is infinite but the loop below
        // does not run.
        double deltaTheta = 2.0*Math.PI/numVertices;

        // The arrays are allocated here only if absent. Arrays allocated earlier by
        // setNumVertices, or passed in through setVertexX, are reused and must hold at least
        // numVertices entries.
        if(vertexX==null) {
            vertexX = new double[numVertices];
            vertexY = new double[numVertices];
        }

        // The vertices are placed counterclockwise. Radius 1, center (0,0), rotation 0 and 4
        // vertices give (1,0), (0,1), (-1,0), (0,-1).
        for(int i=0; i<=numVertices-1; i++) {
            vertexX[i] = centerX + radius*Math.cos(i*deltaTheta + rotation);
            vertexY[i] = centerY + radius*Math.sin(i*deltaTheta + rotation);
        }
    }

    /**
     *
     * Returns a signed area of the triangle whose vertices are passed in as the the
     * specified co-ordinates and the vertices indicated in the argument list.
     *
     * @param x The x-coordinate of the vertex that does not appear in the vertex index list.
     * @param y The y-coordinate of the vertex that does not appear in the vertex index list.
     * @param index1 The first index of the vertex values to form the triangle.
     * @param index2 The second index of the vertex values to form the triangle.
     * @return The signed area of the triangle formed by the first three arguments listed along
     * with the corresponding vertices of the regular polygon.
     */
    public double areaTriangle(double x, double y, int index1, int index2) {
        // This is the shoelace formula for the points taken in the order vertex index1, vertex
        // index2, then (x,y). The result is positive when (x,y) lies to the left of the edge from
        // index1 to index2. For example (1,0), (0,1), (0,0) gives 0.5.
        return .5*(vertexX[index1]*vertexY[index2] - vertexX[index2]*vertexY[index1]
                 + vertexX[index2]*y - x*vertexY[index2]
                 + x*vertexY[index1] - vertexX[index1]*y);
    }

    /**
     * 
     * Computes the barycentric coordinates associated with the vertices of this
     * polygon for any given point in the plane.  These values can be used for interpolation
     * and other purposes and do not need to lie between 0 and 1 on the inside of the polygon.
     *
     * @param x The x-coordinate of the point for which the barycentric coordinates will be
     * computed.
     * @param y The y-coordinate of the point for which the barycentric coordinates will be
     * computed.
     * @return The values of the barycentric coordinates at the point (x,y).
     */
    public double[] computeBarycentricCoordinates(double x, double y) {
        // Requires setNumVertices to have allocated w, and at least 2 vertices.
        double[] coordinates = new double[numVertices];

        double sum = 0.0;

        // With two vertices, vertex 0 is weighted by the distance to vertex 1 and the other way
        // round. For the vertices (1,0) and (-1,0) and the point (0.5,0), the coordinates come out
        // as 0.75 and 0.25. For points off the segment the coordinates sum to more than 1.
        if(numVertices==2) {
            // it is a line, which is a special case.  The usual coordinates do not work to give
            // appropriate values
            sum = Math.sqrt((vertexX[0]-vertexX[1])*(vertexX[0]-vertexX[1])
                            + (vertexY[0]-vertexY[1])*(vertexY[0]-vertexY[1]));
            w[1] = Math.sqrt((x-vertexX[0])*(x-vertexX[0]) + (y-vertexY[0])*(y-vertexY[0]));
            w[0] = Math.sqrt((x-vertexX[1])*(x-vertexX[1]) + (y-vertexY[1])*(y-vertexY[1]));
        } else {
            // A point on the line through any edge makes a denominator zero, which gives
            // non-finite weights and therefore non-finite coordinates.
            meyerLeeBarrDesbrunCoordinates(x,y);

            // computes the sum of the weight terms
            for(int i=0; i<=numVertices-1; i++) {
                sum += w[i];
            }
        }

        // divide each weight term by the sum of the weight terms
        for(int i=0; i<=numVertices-1; i++) {
            coordinates[i] = w[i]/sum;
        }

        return coordinates;
    }

    /**
     *
     * Finds the weight terms of the barycentric coordinates from ratios of triangle areas.
     *
     * @param x The x-coordinate of the point for which the barycentric coordinates will be
     * computed.
     * @param y The y-coordinate of the point for which the barycentric coordinates will be
     * computed.
     */
    private void meyerLeeBarrDesbrunCoordinates(double x, double y) {
        // Each weight is the area of the vertex's corner triangle divided by the two areas that
        // the point makes with the adjacent edges. Index 0 wraps around to the last vertex. For
        // the unit square example at the center, each weight is 1/(0.5·0.5) = 4, so each
        // coordinate is 0.25.
        w[0] = areaTriangle(vertexX[numVertices-1], vertexY[numVertices-1], 0, 1)
            / (areaTriangle(x, y, numVertices-1, 0) 
               * areaTriangle(x, y, 0, 1));

        for(int i=1; i<=numVertices-2; i++) {
            w[i] = areaTriangle(vertexX[i-1], vertexY[i-1], i, i+1)
                            / (areaTriangle(x, y, i-1, i)
                               * areaTriangle(x, y, i, i+1));
        }

        // The last vertex wraps around to vertex 0.
        w[numVertices-1] = areaTriangle(vertexX[numVertices-2], vertexY[numVertices-2], 
                                        numVertices-1, 0) 
                           / (areaTriangle(x, y, numVertices-2, numVertices-1) 
                            * areaTriangle(x, y, numVertices-1, 0));
    }

    /**
     *
     * Finds the barycentric coordinates for a polygon with an arbitrary number of vertices.
     * If n vertices are used to form this polygon, then n weight terms for the barycentric
     * coordinates will be stored.
     *
     * @param x The x-coordinate of the point for which the barycentric coordinates will be
     * computed.
     * @param y The y-coordinate of the point for which the barycentric coordinates will be
     * computed.
     */
    private void loopDeRoseCoordinates(double x, double y) {
        w[0] = 1.0;
        for(int j=1; j<=numVertices-2; j++) {
            w[0] *= areaTriangle(x, y, j, j+1);
        }

        for(int i=1; i<=numVertices-2; i++) {
            w[i] = 1.0;
            for(int j=0; j<=numVertices-2; j++) {
                if(j!=i && j!=i+1) {
                    w[i] *= areaTriangle(x, y, j, j+1);
                }
            }

            if(i!=numVertices-2) {
                w[i] = areaTriangle(x, y, numVertices-1, 0);
            }
        }

        w[numVertices-1] = 1.0;
        for(int j=0; j<=numVertices-3; j++) {
            w[numVertices-1] *= areaTriangle(x, y, j, j+1);
        }
    }

    /**
     *
     * Finds the barycentric coordinates for a polygon with an arbitrary number of vertices.
     * If n vertices are used to form this polygon, then n weight terms for the barycentric
     * coordinates will be stored.
     *
     * @param x The x-coordinate of the point for which the barycentric coordinates will be
     * computed.
     * @param y The y-coordinate of the point for which the barycentric coordinates will be
     * computed.
     */
    private void wachsPressCoordinates(double x, double y) {
        w[0] = areaTriangle(vertexX[numVertices-1], vertexY[numVertices-1], 0, 1);
        for(int j=1; j<=numVertices-2; j++) {
            w[0] *= areaTriangle(x, y, j, j+1);
        }

        for(int i=1; i<=numVertices-2; i++) {
            w[i] = areaTriangle(vertexX[i-1], vertexY[i-1], i, i+1);
            for(int j=0; j<=numVertices-2; j++) {
                if(j!=i-1 && j!=i) {
                    w[i] *= areaTriangle(x, y, j, j+1);
                }
            }

            if(i!=numVertices-2) {
                w[i] *= areaTriangle(x, y, numVertices-1, 0);
            }
        }

        w[numVertices-1] = areaTriangle(vertexX[numVertices-2], vertexY[numVertices-2],
                                        numVertices-1, 0);
        for(int j=0; j<=numVertices-3; j++) {
            w[numVertices-1] = areaTriangle(x, y, j, j+1);
        }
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
     * Setter for property numVertices.
     *
     * @param numVertices New value of property numVertices.
     */
    public void setNumVertices(int numVertices) {
        // Replaces the vertex and weight arrays with zero-filled ones, including any arrays set
        // through setVertexX. Call createData afterwards to fill in the vertices.
        this.numVertices = numVertices;
        vertexX = new double[numVertices];
        vertexY = new double[numVertices];
        w = new double[numVertices];        //creates this array to keep up with the number of vertices
    }

    /**
     * Holds value of property radius.
     */
    private double radius = 1;

    /**
     * Getter for property radius.
     *
     * @return Value of property radius.
     */
    public double getRadius() {
        return radius;
    }

    /**
     * Setter for property radius.
     *
     * @param radius New value of property radius.
     */
    public void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * Holds value of property rotation.
     */
    private double rotation = 0;

    /**
     * Getter for property rotation.
     *
     * @return Value of property rotation.
     */
    public double getRotation() {
        return rotation;
    }

    /**
     * Setter for property rotation.
     *
     * @param rotation New value of property rotation.
     */
    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    /**
     * Holds value of property centerX.
     */
    private double centerX = 0;

    /**
     * Getter for property centerX.
     *
     * @return Value of property centerX.
     */
    public double getCenterX() {
        return centerX;
    }

    /**
     * Setter for property centerX.
     *
     * @param centerX New value of property centerX.
     */
    public void setCenterX(double centerX) {
        this.centerX = centerX;
    }

    /**
     * Holds value of property centerY.
     */
    private double centerY = 0;

    /**
     * Getter for property centerY.
     *
     * @return Value of property centerY.
     */
    public double getCenterY() {
        return centerY;
    }

    /**
     * Setter for property centerY.
     *
     * @param centerY New value of property centerY.
     */
    public void setCenterY(double centerY) {
        this.centerY = centerY;
    }

    /**
     * Read by RegularPolygonGrapher2D to decide whether to fill the interior before drawing the
     * outline.
     */
    private boolean usingShading = false;
    /**
     * Getter for property usingShading.
     * @return True if using shading for this polygon, false if no shading.
     */
    public boolean isUsingShading() {
        return this.usingShading;
    }

    /**
     * Setter for property usingShading.
     * @param usingShading New value of the property usingShading.
     */
    public void setUsingShading(boolean usingShading) {
        this.usingShading = usingShading;
    }
    /**
     * Holds value of property vertexX.
     */
    private double[] vertexX;

    /**
     * Getter for property vertexX at one index value.
     *
     * @return Value of property vertexX at one index value.
     */
    public double getVertexX(int index) {
        return this.vertexX[index];
    }

    /**
     * Getter for all of property vertexX .
     *
     * @return Entire array for vertexX.
     */
    public double[] getVertexX() {
        // Returns the internal array itself, so changes made by the caller change this polygon.
        return this.vertexX;
    }

    /**
     * Setter for property vertexX of one value in the array.
     *
     * @param vertexX New value of property vertexX.
     */
    public void setVertexX(int index, double vertexX) {
        this.vertexX[index] = vertexX;
    }

    /**
     * Setter for property vertexX of whole array.
     *
     * @param vertexX New value of property vertexX.
     */
    public void setVertexX(double[] vertexX) {
        // Stores the given array itself. Its length must be at least numVertices, because every
        // loop runs to numVertices.
        this.vertexX = vertexX;
    }

    /**
     * Holds value of property vertexY.
     */
    private double[] vertexY;

    /**
     * Getter for property vertexY value at a single index.
     *
     * @return Value of property vertexY value at a single index.
     */
    public double getVertexY(int index) {
        return this.vertexY[index];
    }

    /**
     * Getter for vertexY array.
     *
     * @return Value of property vertexY array.
     */
    public double[] getVertexY() {
        return this.vertexY;
    }

    /**
     * Setter for property vertexY value at a single index.
     *
     * @param vertexY New value of property vertexY value at a single index.
     */
    public void setVertexY(int index, double vertexY) {
        this.vertexY[index] = vertexY;
    }

    /**
     * Setter for property vertexY array.
     *
     * @param vertexY New value of property vertexY array.
     */
    public void setVertexY(double[] vertexY) {
        this.vertexY = vertexY;
    }

}
