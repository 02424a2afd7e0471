package com.bribefen.functionfield;

import java.awt.Color;

import javax.swing.JTextField;

/**
 * A text field for an integer. hasError paints the field with its error color when the text is
 * not an integer; the caller resets the background.
 */
public class IntField extends JTextField {

    /**
     * Holds value of property errorColor.
     */
    private Color errorColor = new Color(255, 153, 153);

    /**
     * Checks the text and paints the field with the error color when it is not an integer. An
     * empty field is an error.
     *
     * @return True if the text is not an integer, false otherwise.
     */
    public boolean hasError() {
        try {
            getIntVal();
            return false;
        } catch (NumberFormatException e) {
            setBackground(errorColor);
            return true;
        }
    }

    /**
     * @return The integer in the field; call hasError first.
     */
    public int getIntVal() {
        return Integer.parseInt(getText().trim());
    }

}
