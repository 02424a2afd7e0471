package com.bribefen.numberlabel;

import javax.swing.JLabel;

/**
 * A label that shows a point of a graph, such as the cursor location.
 */
public class NumberLabel extends JLabel {

    /**
     * Shows the point as "(x, y)" with four decimals.
     *
     * @param x The x-coordinate of the point.
     * @param y The y-coordinate of the point.
     */
    public void setCursorLocation(double x, double y) {
        setText(String.format("(%.4f, %.4f)", x, y));
    }

}
