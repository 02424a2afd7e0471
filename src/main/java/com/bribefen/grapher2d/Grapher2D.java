package com.bribefen.grapher2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * A graph of the window [xMin, xMax] × [yMin, yMax] that fills the component. The graph is drawn
 * into an image, which paintComponent copies to the screen; plotData redraws the image.
 */
public abstract class Grapher2D extends JComponent {

    /**
     * The graph as last drawn; beginPlot fits it to the component's size.
     */
    private BufferedImage image = null;

    private double xMin = -1.0;
    private double xMax = 1.0;
    private double yMin = -1.0;
    private double yMax = 1.0;
    private int axesStyle = 1;
    private Color axesColor = Color.black;
    private Color gridColor = new Color(220, 220, 220);
    private String xAxisTitle = "x";
    private String yAxisTitle = "y";
    private int xAxisTitleLocation = 10;
    private int yAxisTitleLocation = 20;
    private Font xAxisTitleFont = new Font("Lucida Sans", Font.PLAIN, 10);
    private Font yAxisTitleFont = new Font("Lucida Sans", Font.PLAIN, 10);
    private double xTicSpacing = 0.25;
    private double yTicSpacing = 0.25;
    private double xGridSpacing = 0.25;
    private double yGridSpacing = 0.25;

    /**
     * Creates a new Grapher2D with a white background.
     */
    public Grapher2D() {
        setBackground(Color.white);
        setOpaque(true);
    }

    /**
     * Redraws the graph with the data it was last given.
     */
    public abstract void plotData();

    /**
     * Draws the empty graph: background, grid, axes and titles, with no traces.
     */
    public void init() {
        beginPlot().dispose();
        repaint();
    }

    /**
     * Fills the whole image with the background color.
     */
    public void reColorBackground() {
        if (image != null) {
            Graphics2D g2d = image.createGraphics();
            g2d.setColor(getBackground());
            g2d.fillRect(0, 0, image.getWidth(), image.getHeight());
            g2d.dispose();
        }
    }

    /**
     * Fits the image to the component and draws the empty graph on it.
     *
     * @return A Graphics2D on the image for drawing the traces; the caller disposes it.
     */
    protected Graphics2D beginPlot() {
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        if (!imageFits()) {
            image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        }
        reColorBackground();
        Graphics2D g2d = image.createGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setStroke(new BasicStroke(1));

        // Styles: 0 none, 1 crossed, 2 boxed, 4 crossed and grid, 5 boxed and grid, 6 crossed,
        // boxed and grid. Crossed axes meet at the origin, or at the nearest edge.
        boolean crossed = axesStyle == 1 || axesStyle == 4 || axesStyle == 6;
        boolean boxed = axesStyle == 2 || axesStyle == 5 || axesStyle == 6;
        int x0 = Math.min(Math.max(getXPixel(0.0), 0), width - 1);
        int y0 = Math.min(Math.max(getYPixel(0.0), 0), height - 1);

        if (axesStyle >= 4) {
            g2d.setColor(gridColor);
            for (double x : multiples(xMin, xMax, xGridSpacing, width)) {
                g2d.drawLine(getXPixel(x), 0, getXPixel(x), height - 1);
            }
            for (double y : multiples(yMin, yMax, yGridSpacing, height)) {
                g2d.drawLine(0, getYPixel(y), width - 1, getYPixel(y));
            }
        }

        g2d.setColor(axesColor);
        if (crossed) {
            g2d.drawLine(0, y0, width - 1, y0);
            g2d.drawLine(x0, 0, x0, height - 1);
            for (double x : multiples(xMin, xMax, xTicSpacing, width)) {
                g2d.drawLine(getXPixel(x), y0 - 3, getXPixel(x), y0 + 3);
            }
            for (double y : multiples(yMin, yMax, yTicSpacing, height)) {
                g2d.drawLine(x0 - 3, getYPixel(y), x0 + 3, getYPixel(y));
            }
        }
        if (boxed) {
            g2d.drawRect(0, 0, width - 1, height - 1);
            for (double x : multiples(xMin, xMax, xTicSpacing, width)) {
                g2d.drawLine(getXPixel(x), height - 1, getXPixel(x), height - 5);
            }
            for (double y : multiples(yMin, yMax, yTicSpacing, height)) {
                g2d.drawLine(0, getYPixel(y), 4, getYPixel(y));
            }
        }

        // The titles belong to the axes: crossed titles sit by the crossed axes, the others by
        // the bottom and left edges.
        if (axesStyle != 0) {
            drawXAxisTitle(g2d, crossed ? y0 : height - 1);
            drawYAxisTitle(g2d, crossed ? x0 : 0);
        }
        return g2d;
    }

    /**
     * Locations: 10 right, 11 right above, 12 right below, 13 left, 14 left above, 15 left below
     * the axis in row yAxis; 0 or any other code draws no title.
     */
    private void drawXAxisTitle(Graphics2D g2d, int yAxis) {
        if (xAxisTitleLocation < 10 || xAxisTitleLocation > 15) {
            return;
        }
        g2d.setFont(xAxisTitleFont);
        FontMetrics fm = g2d.getFontMetrics();
        int x = (xAxisTitleLocation <= 12) ? getWidth() - fm.stringWidth(xAxisTitle) - 3 : 3;
        int y;
        switch ((xAxisTitleLocation - 10) % 3) {
            case 1: y = yAxis - fm.getDescent() - 2; break;
            case 2: y = yAxis + fm.getAscent() + 2; break;
            default: y = yAxis + (fm.getAscent() - fm.getDescent())/2;
        }
        drawTitle(g2d, xAxisTitle, x, y);
    }

    /**
     * Locations: 20 top, 21 top right, 22 top left, 23 bottom, 24 bottom right, 25 bottom left of
     * the axis in column xAxis; 0 or any other code draws no title.
     */
    private void drawYAxisTitle(Graphics2D g2d, int xAxis) {
        if (yAxisTitleLocation < 20 || yAxisTitleLocation > 25) {
            return;
        }
        g2d.setFont(yAxisTitleFont);
        FontMetrics fm = g2d.getFontMetrics();
        int width = fm.stringWidth(yAxisTitle);
        int y = (yAxisTitleLocation <= 22) ? fm.getAscent() + 2 : getHeight() - fm.getDescent() - 2;
        int x;
        switch ((yAxisTitleLocation - 20) % 3) {
            case 1: x = xAxis + 5; break;
            case 2: x = xAxis - width - 5; break;
            default: x = xAxis - width/2;
        }
        drawTitle(g2d, yAxisTitle, x, y);
    }

    /**
     * Draws a title at the given baseline point, moved inside the graph where it would stick out.
     */
    private void drawTitle(Graphics2D g2d, String title, int x, int y) {
        FontMetrics fm = g2d.getFontMetrics();
        x = Math.max(2, Math.min(x, getWidth() - fm.stringWidth(title) - 2));
        y = Math.max(fm.getAscent(), Math.min(y, getHeight() - fm.getDescent() - 1));
        g2d.drawString(title, x, y);
    }

    /**
     * The multiples of spacing in [min, max]; none when spacing is not positive or the marks
     * would stand closer than two pixels apart.
     */
    private static double[] multiples(double min, double max, double spacing, int pixels) {
        if (!(spacing > 0) || (max - min)/spacing > pixels/2.0) {
            return new double[0];
        }
        long first = (long) Math.ceil(min/spacing);
        double[] values = new double[(int) Math.max(0, (long) Math.floor(max/spacing) - first + 1)];
        for (int k = 0; k <= values.length - 1; k++) {
            values[k] = (first + k)*spacing;
        }
        return values;
    }

    /**
     * Copies the image to the screen, redrawing it first when the component's size has changed.
     */
    protected void paintComponent(Graphics g) {
        if (!imageFits()) {
            plotData();
        }
        g.drawImage(image, 0, 0, null);
    }

    /**
     * @return True when the image exists and has the component's size, at least 1 × 1.
     */
    private boolean imageFits() {
        return image != null && image.getWidth() == Math.max(1, getWidth())
                && image.getHeight() == Math.max(1, getHeight());
    }

    /**
     * @return The x value at the pixel column; column 0 is xMin and the last column xMax.
     */
    public double getXVal(int pixel) {
        return xMin + pixel*(xMax - xMin)/(getWidth() - 1);
    }

    /**
     * @return The y value at the pixel row; row 0 is yMax and the last row yMin.
     */
    public double getYVal(int pixel) {
        return yMax - pixel*(yMax - yMin)/(getHeight() - 1);
    }

    /**
     * @return The pixel column nearest to x, the inverse of getXVal.
     */
    public int getXPixel(double x) {
        return (int) Math.floor((x - xMin)*(getWidth() - 1)/(xMax - xMin) + 0.5);
    }

    /**
     * @return The pixel row nearest to y, the inverse of getYVal.
     */
    public int getYPixel(double y) {
        return (int) Math.floor((yMax - y)*(getHeight() - 1)/(yMax - yMin) + 0.5);
    }

    /**
     * Setter for property xMin.
     *
     * @param xMin New value of property xMin.
     */
    public void setXMin(double xMin) {
        this.xMin = xMin;
    }

    /**
     * Setter for property xMax.
     *
     * @param xMax New value of property xMax.
     */
    public void setXMax(double xMax) {
        this.xMax = xMax;
    }

    /**
     * Setter for property yMin.
     *
     * @param yMin New value of property yMin.
     */
    public void setYMin(double yMin) {
        this.yMin = yMin;
    }

    /**
     * Setter for property yMax.
     *
     * @param yMax New value of property yMax.
     */
    public void setYMax(double yMax) {
        this.yMax = yMax;
    }

    /**
     * Setter for property axesStyle: 0 none, 1 crossed, 2 boxed, 4 crossed and grid, 5 boxed and
     * grid, 6 crossed, boxed and grid.
     *
     * @param axesStyle New value of property axesStyle.
     */
    public void setAxesStyle(int axesStyle) {
        this.axesStyle = axesStyle;
    }

    /**
     * Getter for property axesColor.
     *
     * @return Value of property axesColor.
     */
    public Color getAxesColor() {
        return axesColor;
    }

    /**
     * Setter for property axesColor.
     *
     * @param axesColor New value of property axesColor.
     */
    public void setAxesColor(Color axesColor) {
        this.axesColor = axesColor;
    }

    /**
     * Getter for property gridColor.
     *
     * @return Value of property gridColor.
     */
    public Color getGridColor() {
        return gridColor;
    }

    /**
     * Setter for property gridColor.
     *
     * @param gridColor New value of property gridColor.
     */
    public void setGridColor(Color gridColor) {
        this.gridColor = gridColor;
    }

    /**
     * Setter for property xAxisTitle.
     *
     * @param xAxisTitle New value of property xAxisTitle.
     */
    public void setXAxisTitle(String xAxisTitle) {
        this.xAxisTitle = xAxisTitle;
    }

    /**
     * Setter for property yAxisTitle.
     *
     * @param yAxisTitle New value of property yAxisTitle.
     */
    public void setYAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
    }

    /**
     * Setter for property xAxisTitleLocation: 0 none, 10 right, 11 right above, 12 right below,
     * 13 left, 14 left above, 15 left below.
     *
     * @param xAxisTitleLocation New value of property xAxisTitleLocation.
     */
    public void setXAxisTitleLocation(int xAxisTitleLocation) {
        this.xAxisTitleLocation = xAxisTitleLocation;
    }

    /**
     * Setter for property yAxisTitleLocation: 0 none, 20 top, 21 top right, 22 top left, 23
     * bottom, 24 bottom right, 25 bottom left.
     *
     * @param yAxisTitleLocation New value of property yAxisTitleLocation.
     */
    public void setYAxisTitleLocation(int yAxisTitleLocation) {
        this.yAxisTitleLocation = yAxisTitleLocation;
    }

    /**
     * Getter for property xAxisTitleFont.
     *
     * @return Value of property xAxisTitleFont.
     */
    public Font getXAxisTitleFont() {
        return xAxisTitleFont;
    }

    /**
     * Setter for property xAxisTitleFont.
     *
     * @param xAxisTitleFont New value of property xAxisTitleFont.
     */
    public void setXAxisTitleFont(Font xAxisTitleFont) {
        this.xAxisTitleFont = xAxisTitleFont;
    }

    /**
     * Setter for property yAxisTitleFont.
     *
     * @param yAxisTitleFont New value of property yAxisTitleFont.
     */
    public void setYAxisTitleFont(Font yAxisTitleFont) {
        this.yAxisTitleFont = yAxisTitleFont;
    }

    /**
     * Setter for property xTicSpacing, the distance between tic marks on the x-axis.
     *
     * @param xTicSpacing New value of property xTicSpacing.
     */
    public void setXTicSpacing(double xTicSpacing) {
        this.xTicSpacing = xTicSpacing;
    }

    /**
     * Setter for property yTicSpacing, the distance between tic marks on the y-axis.
     *
     * @param yTicSpacing New value of property yTicSpacing.
     */
    public void setYTicSpacing(double yTicSpacing) {
        this.yTicSpacing = yTicSpacing;
    }

    /**
     * Setter for property xGridSpacing, the distance between the vertical grid lines.
     *
     * @param xGridSpacing New value of property xGridSpacing.
     */
    public void setXGridSpacing(double xGridSpacing) {
        this.xGridSpacing = xGridSpacing;
    }

    /**
     * Setter for property yGridSpacing, the distance between the horizontal grid lines.
     *
     * @param yGridSpacing New value of property yGridSpacing.
     */
    public void setYGridSpacing(double yGridSpacing) {
        this.yGridSpacing = yGridSpacing;
    }

}
