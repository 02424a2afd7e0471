package com.bribefen.graphermenubar;

import com.bribefen.functionfield.DoubleField;

/**
 * The message of the grid spacing dialog: the spacing of the grid lines in each direction.
 */
public class GridSpacingPanel extends SpacingPanel {

    /**
     * Creates new form GridSpacingPanel.
     */
    public GridSpacingPanel() {
        super("grid");
    }

    /**
     * Getter for property xGridSpacingField.
     *
     * @return Value of property xGridSpacingField.
     */
    public DoubleField getXGridSpacingField() {
        return xSpacingField;
    }

    /**
     * Getter for property yGridSpacingField.
     *
     * @return Value of property yGridSpacingField.
     */
    public DoubleField getYGridSpacingField() {
        return ySpacingField;
    }

}
