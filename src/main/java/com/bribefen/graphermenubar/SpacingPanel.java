package com.bribefen.graphermenubar;

import com.bribefen.functionfield.DoubleField;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The form shared by the tic marks and grid spacing dialogs: one spacing field for each axis.
 */
class SpacingPanel extends JPanel {

    protected DoubleField xSpacingField;
    protected DoubleField ySpacingField;

    /**
     * Creates the form; the labels read "x what spacing:" and "y what spacing:".
     */
    SpacingPanel(String what) {
        initComponents(what);
    }

    private void initComponents(String what) {
        xSpacingField = new DoubleField();
        ySpacingField = new DoubleField();
        xSpacingField.setText("0.25");
        ySpacingField.setText("0.25");

        setLayout(new GridLayout(2, 2, 4, 4));
        add(new JLabel("x " + what + " spacing:"));
        add(xSpacingField);
        add(new JLabel("y " + what + " spacing:"));
        add(ySpacingField);
    }

    /**
     * Resets the background of both fields after an error.
     */
    public void clearBackground() {
        xSpacingField.setBackground(UIManager.getColor("TextField.background"));
        ySpacingField.setBackground(UIManager.getColor("TextField.background"));
    }

}
