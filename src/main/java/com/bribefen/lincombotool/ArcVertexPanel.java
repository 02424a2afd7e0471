package com.bribefen.lincombotool;

import com.bribefen.functionfield.DoubleField;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *
 * Presents the beginning value of an arc along with the control vertex that it maps to.
 * Uses three entry boxes for the beginning arc value and the complex number (real and
 * imaginary parts) that corresponds to the control vertex.
 */
public class ArcVertexPanel extends JPanel {

    /**
     * Scratch array that every RGBtoHSB call fills and returns, so converting a color does not
     * allocate a new array each time.
     */
    private float[] hueSatBright = new float[3];
    private Color fieldHighlightBackgroundColor = null;
    private Color fieldBackgroundColor = null;

    private DoubleField arcBeginField;
    private JLabel arcNumLabel;
    private JLabel iLabel;
    private JLabel mapsToLabel;
    private JLabel plusLabel;
    private DoubleField vertexImField;
    private DoubleField vertexReField;

    /**
     * 
     * Highlights the arc field of this panel.
     */
    public void highlightArcFields() {
        // Only the color and the flag change; the panel background stays as it is.
        arcBeginField.setBackground(fieldHighlightBackgroundColor);

        arcHighlighted = true;
    }

    public void highlightVertexFields() {
        vertexReField.setBackground(fieldHighlightBackgroundColor);
        vertexImField.setBackground(fieldHighlightBackgroundColor);

        vertexHighlighted = true;
    }

    /**
     * Sets the panel background and both field groups, and sets both highlight flags to true.
     */
    public void highlightPanel() {
        setBackground(highlightColor);
        highlightArcFields();
        highlightVertexFields();
    }

    /**
     * Restores the panel color and the normal field color on all three fields, and sets both
     * highlight flags to false.
     */
    public void clearHighlight() {
        setBackground(panelColor);
        clearArcHighlight();
        clearVertexHighlight();
    }

    public void clearVertexHighlight() {
        vertexReField.setBackground(fieldBackgroundColor);
        vertexImField.setBackground(fieldBackgroundColor);

        vertexHighlighted = false;
    }

    public void clearArcHighlight() {
        arcBeginField.setBackground(fieldBackgroundColor);

        arcHighlighted = false;
    }

    /**
     * Resets the backgrounds of all fields of this panel to the normal field color.
     */
    public void clearLabels() {
        // Unlike clearArcHighlight and clearVertexHighlight, this leaves arcHighlighted and
        // vertexHighlighted unchanged, so the flags can still report a highlight after the colors
        // are gone.
        arcBeginField.setBackground(fieldBackgroundColor);
        vertexReField.setBackground(fieldBackgroundColor);
        vertexImField.setBackground(fieldBackgroundColor);
    }

    /**
     * Checks the arc field and stores its value if it has no error.
     *
     * @return True if the arc field is OK, false otherwise.
     */
    public boolean isArcInfoGood() {

        // When the field has an error, arcBegin keeps whatever value it held before.
        boolean noProblems = true;

        if(arcBeginField.hasError()) {
            noProblems = false;
        } else {
            arcBegin = arcBeginField.getDoubleVal();
        }

        return noProblems;
    }

    /**
     *
     * Checks to see if the fields for this panel are filled in well
     * enough to specify real and imaginary parts of the vertex and the beginning arc
     * value.  Stores each value that was specified correctly.
     *
     * @return True if all is OK, false if there were any problems.
     */
    public boolean isInputInfoGood() {

        // All three fields are checked even after one fails, so every field that is valid is still
        // stored.
        boolean noProblems = true;

        // Also stores arcBegin as a side effect when the arc field is valid.
        if(!isArcInfoGood()) {
            noProblems = false;
        }

        if(vertexReField.hasError()) {
            noProblems = false;
        } else {
            vertexRe = vertexReField.getDoubleVal();
        }

        if(vertexImField.hasError()) {
            noProblems = false;
        } else {
            vertexIm = vertexImField.getDoubleVal();
        }

        return noProblems;
    }

    /**
     *
     * Creates new form ArcVertexPanel.
     */
    public ArcVertexPanel() {
        initComponents ();

        // The field colors are derived from the highlightColor and panelColor field initializers,
        // which have already run by this point.
        hueSatBright = Color.RGBtoHSB(highlightColor.getRed(), highlightColor.getGreen(), 
                                      highlightColor.getBlue(), hueSatBright);
        // Highlighted fields keep the hue and saturation of highlightColor at 90% of its
        // brightness. The default (255,214,159) has brightness 1.0, so the highlighted fields get
        // 0.9.
        fieldHighlightBackgroundColor = Color.getHSBColor(hueSatBright[0], hueSatBright[1], 
                                                          0.9f*hueSatBright[2]);

        hueSatBright = Color.RGBtoHSB(panelColor.getRed(), panelColor.getGreen(), 
                                      panelColor.getBlue(), hueSatBright);
        // Normal fields use 95% of the panel brightness. For the default white panel (saturation
        // 0) this gives the gray (242,242,242).
        fieldBackgroundColor = Color.getHSBColor(hueSatBright[0], hueSatBright[1], 
                                                 0.95f*hueSatBright[2]);
    }

    /**
     *
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        arcBeginField = new DoubleField();
        vertexReField = new DoubleField();
        vertexImField = new DoubleField();
        arcNumLabel = new JLabel();
        iLabel = new JLabel();
        plusLabel = new JLabel();
        mapsToLabel = new JLabel();

        // No layout manager is used, so every child below is placed at fixed pixel bounds.
        setLayout(null);

        setBackground(new Color(255, 255, 255));
        // A non-opaque panel does not paint its own background.
        setOpaque(false);
        arcBeginField.setText("");
        arcBeginField.setFont(new Font("LucidaSans", Font.PLAIN, 9));
        arcBeginField.setNumDecimalPlaces(5);
        arcBeginField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                arcBeginFieldFocusGained(evt);
            }
        });
        
        add(arcBeginField);
        // From left to right the row is: label 1–34, arc field 34–82, "maps to" 83–119, real field
        // 121–169, "+" 169–176, imaginary field 176–224, "i" 226–229.
        arcBeginField.setBounds(34, 1, 48, 16);
        
        vertexReField.setText("-1.12345");
        vertexReField.setFont(new Font("LucidaSans", Font.PLAIN, 9));
        vertexReField.setNumDecimalPlaces(5);
        vertexReField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                vertexReFieldFocusGained(evt);
            }
        });
        
        add(vertexReField);
        vertexReField.setBounds(121, 1, 48, 16);
        
        vertexImField.setText("");
        vertexImField.setFont(new Font("LucidaSans", Font.PLAIN, 9));
        vertexImField.setNumDecimalPlaces(5);
        vertexImField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                vertexImFieldFocusGained(evt);
            }
        });
        
        add(vertexImField);
        vertexImField.setBounds(176, 1, 48, 16);
        
        arcNumLabel.setBackground(new Color(255, 255, 255));
        arcNumLabel.setFont(new Font("Lucida Sans", Font.PLAIN, 9));
        // Placeholder text; setArcNum replaces it with the real arc number.
        arcNumLabel.setText("Arc 20:");
        
        add(arcNumLabel);
        arcNumLabel.setBounds(1, 1, 33, 16);
        
        iLabel.setFont(new Font("LucidaSans", Font.BOLD, 9));
        iLabel.setText("i");
        
        add(iLabel);
        iLabel.setBounds(226, 1, 3, 16);
        
        plusLabel.setFont(new Font("Lucida Sans", Font.PLAIN, 9));
        plusLabel.setText("+");
        
        add(plusLabel);
        plusLabel.setBounds(169, 1, 7, 16);
        
        mapsToLabel.setFont(new Font("Lucida Sans", Font.PLAIN, 9));
        mapsToLabel.setText("maps to");
        
        add(mapsToLabel);
        mapsToLabel.setBounds(83, 1, 36, 16);
        
    }

    /**
     * Records which field gained focus, then flips the sign of focusFieldHasChanged so that
     * listeners get an event.
     */
    private void arcBeginFieldFocusGained(FocusEvent evt) {
        setFocusField((JTextField)evt.getSource());
        // Passes the current value, and the setter stores its negation. This makes old and new
        // always differ, so PropertyChangeSupport fires even when the same field gains focus
        // again.
        setFocusFieldHasChanged(focusFieldHasChanged);
    }

    private void vertexImFieldFocusGained(FocusEvent evt) {
        setFocusField((JTextField)evt.getSource());
        setFocusFieldHasChanged(focusFieldHasChanged);
    }

    private void vertexReFieldFocusGained(FocusEvent evt) {
        setFocusField((JTextField)evt.getSource());
        setFocusFieldHasChanged(focusFieldHasChanged);
    }

    /**
     * Holds value of property highlightColor.
     */
    private Color highlightColor = new Color(255, 214, 159);

    /**
     * Getter for property highlightColor.
     * @return Value of property highlightColor.
     */
    public Color getHighlightColor() {
        return highlightColor;
    }

    /**
     * Setter for property highlightColor.
     * @param highlightColor New value of property highlightColor.
     */
    public void setHighlightColor(Color highlightColor) {
        this.highlightColor = highlightColor;
        // Highlighted fields get 90% of the new brightness, as in the constructor. Fields that are
        // already highlighted keep their old background until they are highlighted again.
        hueSatBright = Color.RGBtoHSB(highlightColor.getRed(), highlightColor.getGreen(), 
                                      highlightColor.getBlue(), hueSatBright);
        fieldHighlightBackgroundColor = Color.getHSBColor(hueSatBright[0], hueSatBright[1], 
                                                          0.9f*hueSatBright[2]);
    }

    /**
     * Holds value of property arcBegin.
     */
    private double arcBegin = 0.0;

    /**
     * Getter for property arcBegin.
     * @return Value of property arcBegin.
     */
    public double getArcBegin() {
        return arcBegin;
    }

    /**
     * Setter for property arcBegin.
     * @param arcBegin New value of property arcBegin.
     */
    public void setArcBegin(double arcBegin) {
        // Keeps the stored value and the text shown in the field in step.
        this.arcBegin = arcBegin;
        arcBeginField.setDoubleText(arcBegin);
    }

    /**
     * Holds value of property vertexRe.
     */
    private double vertexRe = 0.0;

    /**
     * Getter for property vertexRe.
     * @return Value of property vertexRe.
     */
    public double getVertexRe() {
        return vertexRe;
    }

    /**
     * Setter for property vertexRe.
     * @param vertexRe New value of property vertexRe.
     */
    public void setVertexRe(double vertexRe) {
        this.vertexRe = vertexRe;
        vertexReField.setDoubleText(vertexRe);
    }

    /**
     * Holds value of property vertexIm.
     */
    private double vertexIm = 0.0;

    /**
     * Getter for property vertexIm.
     * @return Value of property vertexIm.
     */
    public double getVertexIm() {
        return vertexIm;
    }

    /**
     * Setter for property vertexIm.
     * @param vertexIm New value of property vertexIm.
     */
    public void setVertexIm(double vertexIm) {
        this.vertexIm = vertexIm;
        vertexImField.setDoubleText(vertexIm);
    }

    /**
     * Holds value of property arcNum.
     */
    private int arcNum = 0;

    /**
     * Getter for property arcNum.
     * @return Value of property arcNum.
     */
    public int getArcNum() {
        return arcNum;
    }

    /**
     * Setter for property arcNum.
     * @param arcNum New value of property arcNum.
     */
    public void setArcNum(int arcNum) {
        this.arcNum = arcNum;

        // update the text in the label and the names of the text fields
        arcNumLabel.setText("Arc "+arcNum+":");
        // All three fields get the same name, the arc number as a string. The name therefore
        // identifies the arc, but not which of its three fields it is.
        arcBeginField.setName(""+arcNum);
        vertexReField.setName(""+arcNum);
        vertexImField.setName(""+arcNum);
    }

    /**
     * Holds value of property panelColor.
     */
    private Color panelColor = Color.white;

    /**
     * Getter for property panelColor.
     * @return Value of property panelColor.
     */
    public Color getPanelColor() {
        return panelColor;
    }

    /**
     * Setter for property panelColor.
     * @param panelColor New value of property panelColor.
     */
    public void setPanelColor(Color panelColor) {
        this.panelColor = panelColor;

        // Only fieldBackgroundColor is recomputed here. The new panel color reaches the panel
        // background and the fields on the next clearHighlight call.
        hueSatBright = Color.RGBtoHSB(panelColor.getRed(), panelColor.getGreen(), 
                                      panelColor.getBlue(), hueSatBright);
        fieldBackgroundColor = Color.getHSBColor(hueSatBright[0], hueSatBright[1], 
                                                 0.95f*hueSatBright[2]);
    }

    /**
     * Getter for property arcBeginField.
     * @return Value of property arcBeginField.
     */
    public DoubleField getArcBeginField() {
        return this.arcBeginField;
    }

    /**
     * Getter for property vertexReField.
     * @return Value of property vertexReField.
     */
    public DoubleField getVertexReField() {
        return this.vertexReField;
    }

    /**
     * Getter for property vertexImField.
     * @return Value of property vertexImField.
     */
    public DoubleField getVertexImField() {
        return this.vertexImField;
    }

    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport (this);

    /**
     * These override the Component methods, so listeners added here receive only events fired
     * through propertyChangeSupport, such as focusFieldHasChanged.
     */
    public void addPropertyChangeListener (PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener (l);
    }  
   
    public void removePropertyChangeListener (PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener (l);
    }

    /**
     * Holds value of property focusField.
     */
    private JTextField focusField;

    /**
     * Getter for property focusField.
     * @return Value of property focusField.
     */
    public JTextField getFocusField() {
        return this.focusField;
    }

    /**
     * Setter for property focusField.
     * @param focusField New value of property focusField.
     */
    public void setFocusField(JTextField focusField) {
        this.focusField = focusField;
    }

    /**
     * Holds value of property focusFieldHasChanged.  This will be an integer 
     * whose sign toggles from negative to positive or vice-versa whenever the 
     * focus field changes.  In this way, listeners can be notified when the 
     * focus field changes without having to update themselves with the 
     * actual focus field.
     */
    private int focusFieldHasChanged = -1;

    /**
     * Getter for property focusFieldHasChanged.
     * @return Value of property focusFieldHasChanged.
     */
    public int getFocusFieldHasChanged() {
        return focusFieldHasChanged;
    }

    /**
     * Setter for property focusFieldHasChanged.  The stored value is the negation
     * of the value passed in.
     * @param focusFieldHasChanged Value whose negation becomes the new value of the property.
     */
    public void setFocusFieldHasChanged(int focusFieldHasChanged) {
        int oldFocusFieldHasChanged = this.focusFieldHasChanged;
        // The stored value is the negation of the argument; passing -1 stores 1.
        focusFieldHasChanged *= -1;
        this.focusFieldHasChanged = focusFieldHasChanged;
        propertyChangeSupport.firePropertyChange("focusFieldHasChanged", new Integer (
                                                 oldFocusFieldHasChanged), 
                                                 new Integer (focusFieldHasChanged));
    }

    /**
     * Holds value of property arcHighlighted.
     */
    private boolean arcHighlighted = false;

    /**
     * Getter for property arcHighlighted.
     * @return Value of property arcHighlighted.
     */
    public boolean isArcHighlighted() {
        return this.arcHighlighted;
    }

    /**
     * Setter for property arcHighlighted.
     * @param arcHighlighted New value of property arcHighlighted.
     */
    public void setArcHighlighted(boolean arcHighlighted) {
        // Only the flag is set; no field background changes.
        this.arcHighlighted = arcHighlighted;
    }

    /**
     * Holds value of property vertexHighlighted.
     */
    private boolean vertexHighlighted = false;

    /**
     * Getter for property vertexHighlighted.
     * @return Value of property vertexHighlighted.
     */
    public boolean isVertexHighlighted() {
        return this.vertexHighlighted;
    }

    /**
     * Setter for property vertexHighlighted.
     * @param vertexHighlighted New value of property vertexHighlighted.
     */
    public void setVertexHighlighted(boolean vertexHighlighted) {
        this.vertexHighlighted = vertexHighlighted;
    }

}
