package com.bribefen.graphermenubar;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The message of the axes titles dialog: one field for each axis title.
 */
public class AxesTitlesPanel extends JPanel {

    private JTextField xAxisTitleField;
    private JTextField yAxisTitleField;

    /**
     * Holds value of property defaultXAxisTitle.
     */
    private String defaultXAxisTitle = "x";

    /**
     * Holds value of property defaultYAxisTitle.
     */
    private String defaultYAxisTitle = "y";

    /**
     * Creates new form AxesTitlesPanel, showing the default titles.
     */
    public AxesTitlesPanel() {
        initComponents();
    }

    private void initComponents() {
        xAxisTitleField = new JTextField(defaultXAxisTitle, 12);
        yAxisTitleField = new JTextField(defaultYAxisTitle, 12);

        setLayout(new GridLayout(2, 2, 4, 4));
        add(new JLabel("x-axis title:"));
        add(xAxisTitleField);
        add(new JLabel("y-axis title:"));
        add(yAxisTitleField);
    }

    /**
     * Getter for property xAxisTitleField.
     *
     * @return Value of property xAxisTitleField.
     */
    public JTextField getXAxisTitleField() {
        return xAxisTitleField;
    }

    /**
     * Getter for property yAxisTitleField.
     *
     * @return Value of property yAxisTitleField.
     */
    public JTextField getYAxisTitleField() {
        return yAxisTitleField;
    }

    /**
     * Getter for property defaultXAxisTitle.
     *
     * @return Value of property defaultXAxisTitle.
     */
    public String getDefaultXAxisTitle() {
        return defaultXAxisTitle;
    }

    /**
     * Getter for property defaultYAxisTitle.
     *
     * @return Value of property defaultYAxisTitle.
     */
    public String getDefaultYAxisTitle() {
        return defaultYAxisTitle;
    }

}
