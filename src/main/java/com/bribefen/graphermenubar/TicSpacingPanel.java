package com.bribefen.graphermenubar;

import com.bribefen.functionfield.DoubleField;

/**
 * The message of the tic marks dialog: the spacing of the tic marks on each axis.
 */
public class TicSpacingPanel extends SpacingPanel {

    /**
     * Creates new form TicSpacingPanel.
     */
    public TicSpacingPanel() {
        super("tic");
    }

    /**
     * Getter for property xTicSpacingField.
     *
     * @return Value of property xTicSpacingField.
     */
    public DoubleField getXTicSpacingField() {
        return xSpacingField;
    }

    /**
     * Getter for property yTicSpacingField.
     *
     * @return Value of property yTicSpacingField.
     */
    public DoubleField getYTicSpacingField() {
        return ySpacingField;
    }

}
