package com.bribefen.functionfield;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JTextField;

/**
 * A text field for a real number. hasError paints the field with its error color when the text is
 * not a finite number; the caller resets the background.
 */
public class DoubleField extends JTextField {

    /**
     * Holds value of property errorColor.
     */
    private Color errorColor = new Color(255, 153, 153);

    /**
     * Holds value of property numDecimalPlaces.
     */
    private int numDecimalPlaces = 5;

    /**
     * Checks the text and paints the field with the error color when it is not a finite number.
     * An empty field is an error.
     *
     * @return True if the text is not a number, false otherwise.
     */
    public boolean hasError() {
        try {
            if (Double.isFinite(getDoubleVal())) {
                return false;
            }
        } catch (NumberFormatException e) {
            // Falls through to the error below.
        }
        setBackground(errorColor);
        return true;
    }

    /**
     * @return The number in the field; call hasError first.
     */
    public double getDoubleVal() {
        return Double.parseDouble(getText().trim());
    }

    /**
     * Shows the value rounded to numDecimalPlaces decimals, without trailing zeros: 1.5 shows
     * "1.5", and π with 5 places shows "3.14159".
     *
     * @param val The value to show.
     */
    public void setDoubleText(double val) {
        setText(Double.isFinite(val) ? BigDecimal.valueOf(val)
                .setScale(numDecimalPlaces, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString() : "" + val);
    }

    /**
     * Setter for property numDecimalPlaces.
     *
     * @param numDecimalPlaces New value of property numDecimalPlaces.
     */
    public void setNumDecimalPlaces(int numDecimalPlaces) {
        this.numDecimalPlaces = numDecimalPlaces;
    }

    /**
     * Getter for property errorColor.
     *
     * @return Value of property errorColor.
     */
    public Color getErrorColor() {
        return errorColor;
    }

}
