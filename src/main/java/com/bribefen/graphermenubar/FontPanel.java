package com.bribefen.graphermenubar;

import com.bribefen.functionfield.IntField;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The message of the font dialog: a font family, a style and a size. getFont returns the family
 * and style chosen here at the size of the font last shown; the size field holds the size asked
 * for.
 */
public class FontPanel extends JPanel {

    private JComboBox<String> familyBox;
    private JComboBox<String> styleBox;
    private IntField fontSizeField;
    private Font currentFont = new Font("Lucida Sans", Font.PLAIN, 10);

    /**
     * Creates new form FontPanel.
     */
    public FontPanel() {
        initComponents();
        setCurrentFont(currentFont);
    }

    private void initComponents() {
        familyBox = new JComboBox<>(GraphicsEnvironment.getLocalGraphicsEnvironment()
                                                       .getAvailableFontFamilyNames());
        // The index of each style is its Font style code.
        styleBox = new JComboBox<>(new String[] {"Plain", "Bold", "Italic", "Bold italic"});
        fontSizeField = new IntField();

        setLayout(new GridLayout(3, 2, 4, 4));
        add(new JLabel("Font:"));
        add(familyBox);
        add(new JLabel("Style:"));
        add(styleBox);
        add(new JLabel("Size:"));
        add(fontSizeField);
    }

    /**
     * Shows the font's family, style and size.
     *
     * @param font The font to show.
     */
    public void setCurrentFont(Font font) {
        currentFont = font;
        // A family missing from the list, such as a logical font, is added to it.
        familyBox.removeItem(font.getFamily());
        familyBox.insertItemAt(font.getFamily(), 0);
        familyBox.setSelectedItem(font.getFamily());
        styleBox.setSelectedIndex(font.getStyle());
        fontSizeField.setText("" + font.getSize());
    }

    /**
     * @return The family and style chosen in the panel, at the size of the font last shown.
     */
    public Font getFont() {
        // The look and feel asks for the font while the panel is still being built.
        if (styleBox == null) {
            return super.getFont();
        }
        return new Font((String) familyBox.getSelectedItem(), styleBox.getSelectedIndex(),
                        currentFont.getSize());
    }

    /**
     * Getter for property fontSizeField.
     *
     * @return Value of property fontSizeField.
     */
    public IntField getFontSizeField() {
        return fontSizeField;
    }

    /**
     * Resets the background of the size field after an error.
     */
    public void clearBackground() {
        fontSizeField.setBackground(UIManager.getColor("TextField.background"));
    }

}
