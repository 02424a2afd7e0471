package com.bribefen.lincombotool;

import com.bribefen.complex.Complex;
import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.functionfield.IntField;
import com.bribefen.grapher2d.Grapher2D;
import com.bribefen.myclasses.MachineEpsilon;
import com.bribefen.numberlabel.NumberLabel;
import com.bribefen.plotstuff2d.PlotStuff;
import com.bribefen.plotstuff2d.PlotStuff2D;
import com.bribefen.plotstuff2d.PlotStuffConstants;
import com.bribefen.plotstuff2d.PolarGrid;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.text.JTextComponent;

/**
 * Lets the user place arc points on a circle of radius radiusMax in the left grapher and one
 * vertex per arc in the right grapher. The middle column holds one ArcVertexPanel row per
 * arc/vertex pair. Rows are index-aligned: arcBegin[i], vertex[i], the plotted points of row i and
 * arcVertexPanel[i] describe the same pair, so every reorder moves them together.
 */
public class PolyToolPanel extends JPanel {
    
    /**
     * Mode codes. requestFocus tests only for ARC; any other value, VERTEX included, selects the
     * vertex fields.
     */
    public final static int SKETCH = 0;
    public final static int CIRC = 1;
    public final static int RECT = 2;
    public final static int ARC = 3;
    public final static int VERTEX = 4;
    
    private Color errorColor = Color.YELLOW;
    private Color panelBackgroundColor = null;
    private double eps = new MachineEpsilon().getEpsilon();
    private double cursorX = 0.0;
    private double cursorY = 0.0;
    private boolean componentIsFocused = false;
    private boolean dragging = false;
    private Complex zVal = new Complex();
    private Complex zRange = new Complex();
    
    private Color backgroundColor = new Color(235,235,235);
    private JTextComponent focusField = null;
    /**
     * Axis limits of the domain grapher. placeDomainPoint derives its click tolerance from entries
     * 3 and 2.
     */
    private double[] domainDomainRange = {-1.0, 1.0, -1.0, 1.0};
    private double[] rangeDomainRange = {-1.0, 1.0, -1.0, 1.0};
    private double[] arcBegin = null;
    private Complex[] vertex = null;
    private int numArcs = 0;        // Number of arcs in the polygon.
    private int numVertices = 0;        // Number of vertices in the range.
    private int currentVertex = 0;        // Current vertex slot being searched.
    private double[][] arcPointsDataY = null;
    private PlotStuff[] domainAllData = null;
    private PlotStuff[] rangeAllData = null;
    /**
     * Draw order for the range grapher: entry k holds the row index of the k-th defined vertex.
     * After graphing, the entry just past the last vertex holds maxNumArcsVertices, which is
     * rangePGrid's slot in rangeAllData, so the grid is drawn as the final trace. The array is
     * sized 1 + maxNumArcsVertices to fit that extra entry.
     */
    private int[] rangeOrderTraces = null;
    private Color arcPointPlotColor = Color.blue;
    private Color vertexPlotColor = Color.blue;
    private double[][] vertexPointsDataX = null;
    private double[][] vertexPointsDataY = null;
    private ArcVertexPanel[] arcVertexPanel = null;
    /**
     * Index of the highlighted row, or -1 when none. Row indices are ArcVertexPanel.getArcNum() -
     * 1.
     */
    private int currentHighlightedPanel = -1;
    
    private double machEps = (new MachineEpsilon()).getEpsilon();
    private double piInverse = (1.0 / Math.PI);
    private Complex funcNumerator = new Complex();
    private Complex funcDenom = new Complex();
    private Complex funcPart1 = new Complex();
    private Complex funcPart2 = new Complex();
    private Complex one = new Complex(1.0, 0.0);
    private Complex exponent = new Complex();
    private boolean foundDomainPoint = false;
    private int domainPoint = 0;
    private boolean foundRangePoint = false;
    private int rangePoint = 0;
    private double theta = 0.0;
    private double lastTheta = 0.0;
    /**
     * Hit radius in plot units for grabbing an arc point (domain) or a vertex (range) on mouse
     * press.
     */
    private double domainPointTolerance = 0.15;
    private double rangePointTolerance = 0.15;
    private Grapher2D currentGrapher = null;
    private double[] currentDomainRange = null;
    
    
    /**
     * Scratch buffers for the circular rotation in moveSynchronizedArcPoints. They are sized to
     * maxNumArcsVertices in initStuff because every row may wrap in one step.
     */
    private double[] syncTempArcBegin = null;
    private String[] syncTempArcBeginText = null;
    private double[] syncTempVertexRe = null;
    private String[] syncTempVertexReText = null;
    private double[] syncTempVertexIm = null;
    private String[] syncTempVertexImText = null;
    
    
    private JButton addButton;
    private ButtonGroup axesButtonGroup;
    private JRadioButton boxedAxesButton;
    private JButton clearAllButton;
    private JRadioButton crossedAxesButton;
    private NumberLabel domainCursorLocateLabel;
    private DataGrapher2D domainGrapher;
    private PolarGrid domainPGrid;
    private JButton graphButton;
    private JPanel leftPanel;
    private JLabel mapToLabel;
    private JPanel middlePanel;
    private IntField numInteriorCirclesField;
    private JLabel numInteriorCirclesLabel;
    private IntField numRaysField;
    private JLabel numRaysLabel;
    private JLabel panelNumLabel;
    private NumberLabel rangeCursorLocateLabel;
    private DataGrapher2D rangeGrapher;
    private PolarGrid rangePGrid;
    private JButton removeButton;
    private JPanel rightPanel;
    private JLabel startAtLabel;
    private JCheckBox synchronizedArcPointsBox;
    private JCheckBox synchronizedVerticesBox;
    
    private int panelNum = 0;
    /**
     * Capacity of every per-row array. initStuff sizes the arrays from this value during
     * construction, so changing it later through setMaxNumArcsVertices does not resize them. The
     * grid's slot in rangeAllData and rangeOrderTraces uses this same number.
     */
    private int maxNumArcsVertices = 12;
    private int numRays = 0;
    private int defaultNumInteriorCircles = 9;
    /**
     * Radius of the circle the arc points sit on and, once initStuff runs, of both polar grids.
     * Keeping it below 1 keeps every grid point z strictly inside the unit circle, so 1 -
     * z·e^(-iθ) in func never reaches zero.
     */
    private double radiusMax = 0.999;
    private int numArcVertexPanels = 0;
    private boolean polygonHasBeenGraphed = false;
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private double[][] arcPointsDataX = null;
    private int arcPointHasMoved = 1;
    private int vertexHasMoved = 1;
    private int arcNum = 0;
    protected boolean synchronizedArcPoints = false;
    protected boolean synchronizedVertices = false;
    protected int numInteriorCircles = 9;
    protected PlotStuff2D[] arcPoints = null;
    protected PlotStuff2D[] vertexPoints = null;
    
    
    /** Creates new form PolyToolPanel */
    public PolyToolPanel() {
        // initComponents creates the graphers and grids that initStuff configures, so it must run
        // first.
        initComponents();
        initStuff();
        // 538 x 254 is the sum of the three column widths (153 + 232 + 153) and their common
        // height from initComponents.
        this.setSize(538, 254);
    }
    
    /**
     * Validates every field and copies the rows into arcBegin, vertex and the plotted points. It
     * then checks that arc beginnings lie in [0, 2π] and do not decrease, builds both polar grids,
     * maps the domain grid through func and redraws. Any failure leaves polygonHasBeenGraphed
     * false and marks the bad rows.
     */
    public void createGraph() {
        
        boolean noProblems = true;
        
        // Clear all error tags.
        clearLabels();
        // Reset first so that any failed check leaves the flag false. Other handlers use the flag
        // to decide whether the grid trace follows the vertices.
        polygonHasBeenGraphed = false;
        
        // Check user inputted fields for correct information.
        if (isInputInfoGood()) {
            
            // Check for existence of information in arc fields.
            for (int i = 0; i <= numArcVertexPanels-1; i++) {
                if (!arcVertexPanel[i].isArcInfoGood()) {
                    noProblems = false;
                } else {
                    // Save information in arcPointsData.
                    arcBegin[i] = arcVertexPanel[i].getArcBegin();
                    // Arc points are drawn on the circle of radius radiusMax, e.g. arcBegin = π/2
                    // gives (0, 0.999).
                    arcPointsDataX[i][0] = radiusMax * Math.cos(arcBegin[i]);
                    arcPointsDataY[i][0] = radiusMax * Math.sin(arcBegin[i]);
                    
                    // Save information in vertexPoints.
                    vertexPointsDataX[i][0] = arcVertexPanel[i].getVertexRe();
                    vertex[i].setRe(vertexPointsDataX[i][0]);
                    vertexPointsDataY[i][0] = arcVertexPanel[i].getVertexIm();
                    vertex[i].setIm(vertexPointsDataY[i][0]);
                }
            }
            
            // Check order and format of arcBegin - should be between 0 and 2pi and increasing.
            if (noProblems) {
                
                // Check order of arc beginnings.
                for (int i = 0; i <= numArcVertexPanels-2; i++) {
                    // Each row must lie in [0, 2π] inclusive. The last row is checked after the
                    // loop because the loop stops at n-2 so it can compare with i+1.
                    if ((arcBegin[i] < 0.0) || (arcBegin[i] > 2 * Math.PI)) {
                        noProblems = false;
                        errorHighlightArcBeginField(i);
                    }
                    // Equal beginnings pass. Only a strict decrease, such as 2.0 followed by 1.5,
                    // marks both rows.
                    if (arcBegin[i] > arcBegin[i+1]) {
                        noProblems = false;
                        errorHighlightArcBeginField(i);
                        errorHighlightArcBeginField(i+1);
                    }
                }
                // Check last one too.
                if ((arcBegin[numArcVertexPanels-1] < 0.0) || (arcBegin[numArcVertexPanels-1] > 2 * Math.PI)) {
                    noProblems = false;
                    errorHighlightArcBeginField(numArcVertexPanels-1);
                }
            }
            
            // CreateData and plot the domainPGrid
            if (noProblems) {
                
                // Every visible row now holds an arc and a vertex, so both counts equal the row
                // count.
                numArcs = numArcVertexPanels;
                numVertices = numArcVertexPanels;
                
                // Create data for domain drawing.  Have to get this out of the way when
                // plotting the arcPoints.
                domainGrapher.setNumTraces(1 + numArcs);
                // Both grids are rebuilt with the sizes isInputInfoGood just set. transformData
                // overwrites rangePGrid point by point and needs the two grids to share one shape.
                domainPGrid.createData();
                rangePGrid.createData();
                // One trace for the grid (domainAllData[0]) plus one per arc point
                // (domainAllData[1..n]).
                domainGrapher.setNumTraces(numArcVertexPanels + 1);
                
                // Plot all the data for the domain arcPoints.
                domainGrapher.plotData(domainAllData);
                
                // Transform the data.
                transformData();
                
                // Order the vertex traces by panel.
                for (int i = 0; i <= numVertices-1; i++) {
                    // Graphing resets the draw order to row order, discarding the click order used
                    // while vertices were placed.
                    rangeOrderTraces[i] = i;
                }
                
                // Add 1 to rangeGrapher.numTraces to accommodate the polar grid.
                rangeGrapher.setNumTraces(numArcVertexPanels + 1);
                
                // The grid sits at rangeAllData[maxNumArcsVertices], after all vertex slots; this
                // extra entry makes it trace n.
                rangeOrderTraces[numArcVertexPanels] = maxNumArcsVertices;
                
                // Plot all the data for the range vertexPoints.
                rangeGrapher.plotData(rangeOrderTraces, rangeAllData);
                
                // Set only after a fully successful build; drag handlers and placeRangePoint test
                // it before touching the range grid.
                polygonHasBeenGraphed = true;
            }
        }
        propertyChangeSupport.firePropertyChange("polygonHasBeenGraphed",null,null);
    }
    
    /**
     * Maps each domain grid point z to func(z) and stores the result at the same circle/ray and
     * point index of rangePGrid. Both grids must have equal circle, ray and point counts.
     * initComponents gives both 101 circle points and 25 ray points, and isInputInfoGood sets the
     * circle and ray counts on both together. This runs on every drag step once graphed, costing
     * circles·101 + rays·25 calls to func.
     */
    public void transformData() {
        
        // Transform everything based on new locations of arc/vertex points.
        // Transform circles.
        for (int i = 0; i <= domainPGrid.getNumCircles()-1; i++) {
            for (int j = 0; j <= domainPGrid.getNumCirclePoints()-1; j++) {
                
                // Move domainPGrid to zVal.
                zVal.setRe(domainPGrid.getCircles(i).getDataX(j));
                zVal.setIm(domainPGrid.getCircles(i).getDataY(j));
                
                // Transform.
                zRange = func(zVal);
                
                // Move to rangePGrid.
                rangePGrid.getCircles(i).setDataX(j, zRange.re());
                rangePGrid.getCircles(i).setDataY(j, zRange.im());
            }
        }
        
        // Transform rays.
        for (int i = 0; i <= domainPGrid.getNumTotalRays()-1; i++) {
            for (int j = 0; j <= domainPGrid.getNumRayPoints()-1; j++) {
                
                // Move domainPGrid to zVal.
                zVal.setRe(domainPGrid.getRays(i).getDataX(j));
                zVal.setIm(domainPGrid.getRays(i).getDataY(j));
                
                // Transform.
                zRange = func(zVal);
                
                // Move to rangePGrid.
                rangePGrid.getRays(i).setDataX(j, zRange.re());
                rangePGrid.getRays(i).setDataY(j, zRange.im());
            }
        }
        
    }
    
    /**
     * Undoes every error marking: row highlights, the two count fields, and the panel background
     * set by errorHighlightPanel.
     */
    public void clearLabels() {
        
        for (int i = 0; i <= numArcVertexPanels-1; i++) {
            arcVertexPanel[i].clearLabels();
        }
        
        numInteriorCirclesField.setBackground(backgroundColor);
        numRaysField.setBackground(backgroundColor);
        setBackground(panelBackgroundColor);
    }
    
    /**
     * Returns false if any row or either count field reports an error. Both grids are resized only
     * on success, so a failed check leaves the previous grid sizes.
     */
    private boolean isInputInfoGood() {
        boolean noProblems = true;
        
        // Check for existence of arc and vertex data.
        for (int i = 0; i <= numArcVertexPanels-1; i++) {
            if (!arcVertexPanel[i].isInputInfoGood()) {
                noProblems = false;
            }
        }
        
        // Check other fields for correct info.
        if (numInteriorCirclesField.hasError()) {
            noProblems = false;
        }
        if (numRaysField.hasError()) {
            noProblems = false;
        }
        
        // If there were no problems, get numInteriorCircles.
        if (noProblems) {
            numInteriorCircles = numInteriorCirclesField.getIntVal();
            // One more circle than the interior count, e.g. the default 9 gives 10 circles.
            domainPGrid.setNumCircles(numInteriorCircles + 1);
            rangePGrid.setNumCircles(numInteriorCircles + 1);
            numRays = numRaysField.getIntVal();
            domainPGrid.setNumRays(numRays);
            rangePGrid.setNumRays(numRays);
        }
        
        return(noProblems);
    }
    
    /**
     * Maps a disk point z to the plane. Each arc i runs from arcBegin[i] to arcBegin[i+1] and adds
     * vertex[i]·(arc length / 2π) plus vertex[i]·arg((1 - z·e^(-i·arcBegin[i+1])) / (1 -
     * z·e^(-i·arcBegin[i])))/π. The last arc runs from arcBegin[n-1] around to arcBegin[0] + 2π.
     * At z = 0 every arg term is arg(1) = 0, so func(0) is the length-weighted mean of the
     * vertices; two arcs of length π with vertices 1 and -1 give 0. With a single row the loop is
     * skipped, the weight is 2π/2π = 1 and the arg term is 0, so every z maps to vertex[0]. At
     * least one row is required. It overwrites the shared fields funcPart1, funcPart2,
     * funcNumerator, funcDenom and exponent, so it is not reentrant.
     */
    public Complex func(Complex z) {
        
        Complex sum = new Complex();
        
        for (int i = 0; i <= numArcVertexPanels-2; i++) {
            // A vertex's weight is its arc's share of the full turn, e.g. beginnings 0 and π/2
            // give 0.25.
            funcPart1 = (vertex[i].mul((arcBegin[i+1] - arcBegin[i]) / (2 * Math.PI)));
            
            // Set up numerator and denominator.
            exponent.setRe(Math.cos(-arcBegin[i+1]));
            exponent.setIm(Math.sin(-arcBegin[i+1]));
            // exponent holds e^(-i·arcBegin[i+1]) here and e^(-i·arcBegin[i]) below, built from
            // cos and sin of the negated angle.
            funcNumerator = one.sub(z.mul(exponent));
            
            exponent.setRe(Math.cos(-arcBegin[i]));
            exponent.setIm(Math.sin(-arcBegin[i]));
            funcDenom = one.sub(z.mul(exponent));
            
            // Calculate funcPart2;
            funcPart2 = (vertex[i].mul((funcNumerator.div(funcDenom)).arg()).mul(piInverse));
            
            sum = sum.add(funcPart1).add(funcPart2);
            
        }
        
        // The closing arc wraps past 2π. With arcBegin = {1.0, 5.0} its length is 1.0 + 2π - 5.0 ≈
        // 2.283, giving a weight ≈ 0.363.
        funcPart1 = (vertex[numArcVertexPanels-1].mul((arcBegin[0] + (2 * Math.PI) - arcBegin[numArcVertexPanels-1]) / (2 * Math.PI)));
        
        // e^(-i(θ0 + 2π)) equals e^(-iθ0), so the added 2π changes only the weight above and not
        // this factor.
        exponent.setRe(Math.cos(-arcBegin[0] - (2 * Math.PI)));
        exponent.setIm(Math.sin(-arcBegin[0] - (2 * Math.PI)));
        funcNumerator = one.sub(z.mul(exponent));
        
        exponent.setRe(Math.cos(-arcBegin[numArcVertexPanels-1]));
        exponent.setIm(Math.sin(-arcBegin[numArcVertexPanels-1]));
        funcDenom = one.sub(z.mul(exponent));
        
        funcPart2 = (vertex[numArcVertexPanels-1].mul((funcNumerator.div(funcDenom)).arg()).mul(piInverse));
        
        sum = sum.add(funcPart1).add(funcPart2);
        
        return(sum);
        
    }
    
    /**
     * Writes theta into row currentArcPoint: the stored angle, the row's field, the plotted point
     * at radius radiusMax, and the given vertex texts. The caller must already have opened the
     * slot.
     */
    private void insertDomainPoint(int currentArcPoint, double theta, String vertexReText, String vertexImText) {
        
        // Store the new arc point.
        arcBegin[currentArcPoint] = theta;
        arcVertexPanel[currentArcPoint].setArcBegin(theta);
        arcPointsDataX[currentArcPoint][0] = radiusMax * Math.cos(theta);
        arcPointsDataY[currentArcPoint][0] = radiusMax * Math.sin(theta);
        arcVertexPanel[currentArcPoint].getVertexReField().setText(vertexReText);
        arcVertexPanel[currentArcPoint].getVertexImField().setText(vertexImText);
        
    }
    
    
    /**
     * True when every arc row except skipArc reports good arc info. -1 or any value above numArcs
     * checks all rows; skipArc == numArcs also ends up checking all of them.
     */
    private boolean areArcFieldsGood(int skipArc) {
        
        // Checks the table fields to make sure they contain good information.
        // Skip a row if necessary.
        
        boolean noProblems = true;
        
        if ((skipArc == -1) || (skipArc > numArcs)) {
            for (int i = 0; i <= numArcs-1; i++) {
                if (!arcVertexPanel[i].isArcInfoGood()) {
                    noProblems = false;
                }
            }
        } else {
            for (int i = 0; i <= skipArc-1; i++) {
                if (!arcVertexPanel[i].isArcInfoGood()) {
                    noProblems = false;
                }
            }
            for (int i = skipArc+1; i <= numArcs-1; i++) {
                if (!arcVertexPanel[i].isArcInfoGood()) {
                    noProblems = false;
                }
            }
        }
        
        return(noProblems);
    }
    
    
    /**
     * Rotates every vertex about the origin by the angle between the cursor and the dragged
     * vertex, keeping each vertex's distance from the origin. The dragged vertex therefore lands
     * on the cursor's ray at its old radius, not under the cursor. Example: with the dragged
     * vertex at (1, 0) and the cursor at (0, 2), deltaTheta = π/2, so a vertex at (0, 1) moves to
     * (-1, 0).
     */
    private void moveSynchronizedVertices(int localRangePoint, double localCursorX, double localCursorY) {
        
        // Computed once before the loop from the dragged vertex's old position, so moving that
        // vertex inside the loop cannot change the angle applied to later vertices.
        double deltaTheta = getTheta(localCursorX, localCursorY) - getTheta(vertexPointsDataX[rangeOrderTraces[localRangePoint]][0], vertexPointsDataY[rangeOrderTraces[localRangePoint]][0]);
        double thetaPlusDeltaTheta = 0.0;
        double radius = 0.0;
        double newVertexRe = 0.0;
        double newVertexIm = 0.0;
        
        
        // Rotate all vertices.
        for (int i = 0; i <= numVertices-1; i++) {
            
            // Get the radius to the vertex point to maintain.
            radius = Math.sqrt((vertexPointsDataX[rangeOrderTraces[i]][0] * vertexPointsDataX[rangeOrderTraces[i]][0]) + (vertexPointsDataY[rangeOrderTraces[i]][0] * vertexPointsDataY[rangeOrderTraces[i]][0]));
            
            // Convert to polar coordinates.
            thetaPlusDeltaTheta = deltaTheta + getTheta(vertexPointsDataX[rangeOrderTraces[i]][0], vertexPointsDataY[rangeOrderTraces[i]][0]);
            
            // Convert back to rectangular.
            newVertexRe = radius * Math.cos(thetaPlusDeltaTheta);
            newVertexIm = radius * Math.sin(thetaPlusDeltaTheta);
            
            // Reposition the texts.
            arcVertexPanel[rangeOrderTraces[i]].setVertexRe(newVertexRe);
            arcVertexPanel[rangeOrderTraces[i]].setVertexIm(newVertexIm);
            
            // Reposition vertex and vertexPoints.
            vertex[rangeOrderTraces[i]].setRe(newVertexRe);
            vertex[rangeOrderTraces[i]].setIm(newVertexIm);
            vertexPointsDataX[rangeOrderTraces[i]][0] = newVertexRe;
            vertexPointsDataY[rangeOrderTraces[i]][0] = newVertexIm;
        }
        
        setSynchronizedVerticesWereMoved();
        
    }
    
    /**
     * Moves one vertex to the cursor. localRangePoint is a position in rangeOrderTraces, not a row
     * index; the lookup gives the row.
     */
    private void moveVertex(int localRangePoint, double localCursorX, double localCursorY) {
        
        // Move the textfields.
        arcVertexPanel[rangeOrderTraces[localRangePoint]].setVertexRe(localCursorX);
        arcVertexPanel[rangeOrderTraces[localRangePoint]].setVertexIm(localCursorY);
        
        // Shift the point.
        vertex[rangeOrderTraces[localRangePoint]].setRe(localCursorX);
        vertex[rangeOrderTraces[localRangePoint]].setIm(localCursorY);
        vertexPointsDataX[rangeOrderTraces[localRangePoint]][0] = localCursorX;
        vertexPointsDataY[rangeOrderTraces[localRangePoint]][0] = localCursorY;
        
        setVertexHasMoved();
        
    }
    
    
    /**
     * Handles a click in the domain grapher. A click within tol of the circle adds a new arc point
     * in angle order. When a row's arc fields are highlighted, the click instead places that row's
     * arc point and moves the row to keep the beginnings sorted. Nothing happens once numArcs
     * reaches maxNumArcsVertices, nor when every row is shown and no arc field is highlighted.
     * Afterwards focus moves to the first empty arc field or, failing that, the first incomplete
     * vertex.
     */
    private void placeDomainPoint(MouseEvent evt) {
        
        String tempVertexReText = null;
        String tempVertexImText = null;
        // The click tolerance is 1/18 of the domain's vertical extent: 2.0 / 18 ≈ 0.111 for the
        // default -1..1 range.
        double tol = (domainDomainRange[3] - domainDomainRange[2])/18.0;
        double radius = 0.0;
        double localTheta = 0.0;
        double thetaAhead = 0.0;
        double thetaBehind = 0.0;
        int currentArc = 0;
        boolean noProblems = true;
        
        
        if (numArcs < maxNumArcsVertices) {
            
            // Find the theta of the point to be created.
            cursorX = domainGrapher.getXVal(evt.getX());
            cursorY = domainGrapher.getYVal(evt.getY());
            // The click must lie within tol of radius radiusMax and have both coordinates nonzero;
            // getTheta divides by the radius.
            radius = Math.sqrt((cursorX * cursorX) + (cursorY * cursorY));
            
            // If the point is close to the edge...
            if ((Math.abs(radiusMax - radius) <= tol) && (cursorX != 0) && (cursorY != 0)) {
                
                // Find the theta of the point.
                localTheta = getTheta(cursorX, cursorY);
                
                // First case.  Either no panel is selected or the selected panel has no
                // highlighted arc.  In this case, we can just place a new arc point.
                if ((numArcVertexPanels < maxNumArcsVertices) && ((currentHighlightedPanel == -1) || !(arcVertexPanel[currentHighlightedPanel].isArcHighlighted()))) {
                    
                    // Check all current arc nodes to make sure they are valid positions.
                    noProblems = areArcFieldsGood(-1);
                    
                    // currentArc ends at the first arc whose beginning is not below localTheta, or
                    // at numArcs; the new point goes there. With beginnings {1.0, 3.0}, theta 2.0
                    // gives slot 1.
                    if (noProblems) {
                        // Linear search for the arc this point belongs at.
                        for (currentArc = 0; (currentArc < numArcs) && (localTheta > arcBegin[currentArc]); currentArc++);
                        
                        // Make room for this point.
                        for (int i = numArcVertexPanels-1; i >= currentArc; i--) {
                            
                            // If there is a currentRangeOrderTrace to be shifted for
                            // this panel, then increment it.
                            for (int j = 0; j <= numVertices - 1; j++) {
                                // Walking i downward matters here. An entry just moved from i to
                                // i+1 is not seen again, whereas an upward walk would push it on
                                // to i+2, i+3 and so on.
                                if (rangeOrderTraces[j] == i) {
                                    rangeOrderTraces[j] = i + 1;
                                }
                            }
                            
                            // Shift the panels over.
                            arcBegin[i + 1] = arcBegin[i];
                            arcVertexPanel[i + 1].getArcBeginField().setText(arcVertexPanel[i].getArcBeginField().getText());
                            arcPointsDataX[i + 1][0] = arcPointsDataX[i][0];
                            arcPointsDataY[i + 1][0] = arcPointsDataY[i][0];
                            vertexPointsDataX[i + 1][0] = vertexPointsDataX[i][0];
                            arcVertexPanel[i + 1].getVertexReField().setText(arcVertexPanel[i].getVertexReField().getText());
                            vertexPointsDataY[i + 1][0] = vertexPointsDataY[i][0];
                            arcVertexPanel[i + 1].getVertexImField().setText(arcVertexPanel[i].getVertexImField().getText());
                        }
                        
                        // Insert new domain point.
                        tempVertexReText = "";
                        tempVertexImText = "";
                        // This only reveals one more row. The shift above has already written into
                        // it, which needs numArcVertexPanels < maxNumArcsVertices, the guard of
                        // this branch.
                        addArcVertexPanel();
                        numArcs++;
                        insertDomainPoint(currentArc, localTheta, tempVertexReText, tempVertexImText);
                    }
                    
                    // Second case.  An arc is highlighted, so this is a placement for it.
                } else if ((currentHighlightedPanel != -1) && arcVertexPanel[currentHighlightedPanel].isArcHighlighted()) {
                    
                    // The highlighted row's own arc field is being replaced, so it is left out of
                    // the check.
                    noProblems = areArcFieldsGood(currentHighlightedPanel);
                    
                    if (noProblems) {
                        
                        // The row's vertex texts are taken before any shifting so they travel with
                        // the arc point to its new slot.
                        tempVertexReText = arcVertexPanel[currentHighlightedPanel].getVertexReField().getText();
                        tempVertexImText = arcVertexPanel[currentHighlightedPanel].getVertexImField().getText();
                        
                        // If this panel holds no arc yet, insert a new arc point.
                        if (currentHighlightedPanel >= numArcs) {
                            
                            // Find which currentArc this arc point belongs after.
                            for (currentArc = 0; (currentArc < numArcs) && (localTheta > arcBegin[currentArc]); currentArc++);
                            
                            // Make room for this point.
                            for (int i = currentHighlightedPanel - 1; i >= currentArc; i--) {
                                // Rows from currentArc up to the one before the highlighted row
                                // move up by one. The highlighted row is overwritten, so its
                                // contents survive only through the saved vertex texts.
                                arcBegin[i + 1] = arcBegin[i];
                                arcPointsDataX[i + 1][0] = arcPointsDataX[i][0];
                                arcPointsDataY[i + 1][0] = arcPointsDataY[i][0];
                                arcVertexPanel[i + 1].getArcBeginField().setText(arcVertexPanel[i].getArcBeginField().getText());
                                arcVertexPanel[i + 1].getVertexReField().setText(arcVertexPanel[i].getVertexReField().getText());
                                arcVertexPanel[i + 1].getVertexImField().setText(arcVertexPanel[i].getVertexImField().getText());
                            }
                            
                            // Count the new arc.
                            numArcs++;
                            
                        } else {
                            
                            // Find the neighbouring arc beginnings of the highlighted panel.
                            if (currentHighlightedPanel == 0) {
                                // Row 0 is bounded below by 0 and the last row (row 0 too when it
                                // is the only one) above by 2π; interior rows are bounded by their
                                // neighbours' beginnings.
                                thetaAhead = (numArcs > 1) ? arcBegin[1] : (2 * Math.PI);
                                thetaBehind = 0.0;
                            } else if (currentHighlightedPanel == numArcs - 1) {
                                thetaAhead = (2 * Math.PI);
                                thetaBehind = arcBegin[numArcs - 2];
                            } else {
                                thetaAhead = arcBegin[currentHighlightedPanel + 1];
                                thetaBehind = arcBegin[currentHighlightedPanel - 1];
                            }
                            
                            // If the new theta is still between the neighbouring arcs, then just
                            // replace it.  Otherwise, remove it and reinsert it at its new place.
                            if ((localTheta >= thetaBehind) && (localTheta <= thetaAhead)) {
                                // Still between its neighbours, so the same row is reused with no
                                // shifting.
                                currentArc = currentHighlightedPanel;
                            } else if (localTheta > thetaAhead) {
                                
                                tempVertexReText = arcVertexPanel[currentHighlightedPanel].getVertexReField().getText();
                                tempVertexImText = arcVertexPanel[currentHighlightedPanel].getVertexImField().getText();
                                
                                // Searches forward for the row the point now belongs in, stopping
                                // at the last row at most. The rows in between then move down one
                                // to close the gap left by the highlighted row.
                                for (currentArc = currentHighlightedPanel + 1; (currentArc < numArcs - 1) && (localTheta > arcBegin[currentArc + 1]); currentArc++);
                                
                                // Shift as it's placed to the right of the
                                // old now removed arc.
                                for (int i = currentHighlightedPanel; i < currentArc; i++) {
                                    arcBegin[i] = arcBegin[i + 1];
                                    arcPointsDataX[i][0] = arcPointsDataX[i + 1][0];
                                    arcPointsDataY[i][0] = arcPointsDataY[i + 1][0];
                                    arcVertexPanel[i].getArcBeginField().setText(arcVertexPanel[i + 1].getArcBeginField().getText());
                                    arcVertexPanel[i].getVertexReField().setText(arcVertexPanel[i + 1].getVertexReField().getText());
                                    arcVertexPanel[i].getVertexImField().setText(arcVertexPanel[i + 1].getVertexImField().getText());
                                    
                                }
                                
                            } else {
                                
                                // Get the old information for putting back in.
                                tempVertexReText = arcVertexPanel[currentHighlightedPanel].getVertexReField().getText();
                                tempVertexImText = arcVertexPanel[currentHighlightedPanel].getVertexImField().getText();
                                
                                // Find which arc this arc point belongs after.
                                for (currentArc = currentHighlightedPanel - 1; (currentArc > 0) && (localTheta < arcBegin[currentArc - 1]); currentArc--);
                                
                                // Shift down.
                                for (int i = currentHighlightedPanel - 1; i >= currentArc; i--) {
                                    // Moving backward: rows from currentArc up to the highlighted
                                    // row's predecessor move up one into the gap.
                                    arcBegin[i + 1] = arcBegin[i];
                                    arcPointsDataX[i + 1][0] = arcPointsDataX[i][0];
                                    arcPointsDataY[i + 1][0] = arcPointsDataY[i][0];
                                    arcVertexPanel[i + 1].getArcBeginField().setText(arcVertexPanel[i].getArcBeginField().getText());
                                    arcVertexPanel[i + 1].getVertexReField().setText(arcVertexPanel[i].getVertexReField().getText());
                                    arcVertexPanel[i + 1].getVertexImField().setText(arcVertexPanel[i].getVertexImField().getText());
                                    
                                }
                                
                            }
                            
                        }
                        
                        // In every branch the slot currentArc is now free for the new angle.
                        insertDomainPoint(currentArc, localTheta, tempVertexReText, tempVertexImText);
                        
                        // Deselect the panel that was pointed to.
                        currentHighlightedPanel = -1;
                        
                    }
                    
                }
            }
        }
        
        if (noProblems) {
            // The first empty arc field is preferred; focus goes to a vertex only when all arc
            // fields are filled.
            if (!findFirstArcSlot()) {
                findFirstVertexSlot();
            }
            
            // numArcs arc point traces plus the grid.
            domainGrapher.setNumTraces(1 + numArcs);
            domainGrapher.plotData(domainAllData);
            
        }
    }
    
    /**
     * Handles a click in the range grapher. When a row's vertex fields are highlighted, the click
     * sets that row's vertex and, if the row had none, appends it to rangeOrderTraces. Otherwise
     * it fills the next hidden row with the vertex and reveals that row with its empty arc field
     * focused. Nothing happens once numVertices reaches maxNumArcsVertices, nor when no hidden row
     * is left and no vertex field is highlighted.
     */
    private void placeRangePoint(MouseEvent evt) {
        
        int currentRangeOrderTrace = -1;
        
        if (numVertices < maxNumArcsVertices) {
            cursorX = rangeGrapher.getXVal(evt.getX());
            cursorY = rangeGrapher.getYVal(evt.getY());
            
            // If the vertex fields of a panel are highlighted, then just overwrite
            // the vertex at vertexPointsDataX/Y.
            if ((currentHighlightedPanel != -1) && arcVertexPanel[currentHighlightedPanel].isVertexHighlighted()) {
                
                // Find out if a currentRangeOrderTrace for this arcVertexPanel exists.
                for (int i = 0; i <= numVertices - 1; i++) {
                    // Position in rangeOrderTraces of the highlighted row if it already has a
                    // vertex; stays -1 otherwise.
                    if (arcVertexPanel[rangeOrderTraces[i]].getArcNum() - 1 == currentHighlightedPanel) {
                        currentRangeOrderTrace = i;
                    }
                }
                
                // Copy arcVertexPanels information to range vertices.
                vertexPointsDataX[currentHighlightedPanel][0] = cursorX;
                arcVertexPanel[currentHighlightedPanel].setVertexRe(cursorX);
                vertexPointsDataY[currentHighlightedPanel][0] = cursorY;
                arcVertexPanel[currentHighlightedPanel].setVertexIm(cursorY);
                
                // If this is the first vertex defined for this arc panel, then
                // place the vertexPointsIndex into the rangeOrderTraces.
                if (currentRangeOrderTrace == -1) {
                    
                    // The new vertex is appended to the draw order. Once graphed, the grid entry
                    // is pushed one slot further so it stays last.
                    rangeOrderTraces[numVertices] = currentHighlightedPanel;
                    if (polygonHasBeenGraphed) {
                        rangeOrderTraces[numVertices + 1] = maxNumArcsVertices;
                    }
                    
                    numVertices++;
                }
                
                // Move to the next spot.
                findNextVertexSlot();
                
            } else if (numArcVertexPanels < maxNumArcsVertices) { // Otherwise, (if the selected panel is not a vertex panel or there is no panel selected),
                // then just put the vertex at numArcVertexPanels when a hidden row is left for it.
                
                vertexPointsDataX[numArcVertexPanels][0] = cursorX;
                // Row numArcVertexPanels is still hidden here; addArcVertexPanel below reveals it.
                vertexPointsDataY[numArcVertexPanels][0] = cursorY;
                arcVertexPanel[numArcVertexPanels].setVertexRe(cursorX);
                arcVertexPanel[numArcVertexPanels].setVertexIm(cursorY);
                rangeOrderTraces[numVertices] = numArcVertexPanels;
                
                // In case we are adding after it has been built, then keep
                // the polar grid trace after the vertices.
                if (polygonHasBeenGraphed) {
                    rangeOrderTraces[numVertices + 1] = maxNumArcsVertices;
                }
                
                addArcVertexPanel();
                // The new row has a vertex but no arc yet, so the cursor goes to its arc field.
                arcVertexPanel[numArcVertexPanels - 1].getArcBeginField().setText("");
                arcVertexPanel[numArcVertexPanels - 1].getArcBeginField().requestFocus();
                
                // Increase the vertex index.
                numVertices++;
                
                
            }
            
            // If the range grid has been built.
            if (polygonHasBeenGraphed) {
                
                // Add a trace for the polar grid.
                rangeGrapher.setNumTraces(numVertices + 1);
                
            } else {
                
                // Before graphing there is no range grid trace, only the vertices.
                rangeGrapher.setNumTraces(numVertices);
            }
            
            // Plot
            rangeGrapher.plotData(rangeOrderTraces, rangeAllData);
            
        }
        
    }
    
    /**
     * Angle of (cursorX, cursorY) from the positive x axis, in [0, 2π), built from acos and asin
     * of the unit vector. For (0, 1) acos gives π/2 directly. For (-1, -1) acos is 3π/4 > π/2, so
     * the result is π - (-π/4) = 5π/4. For (1, -1) acos is π/4, so the result is 2π - π/4 = 7π/4.
     * At the origin the radius is 0 and the result is NaN.
     */
    private double getTheta(double cursorX, double cursorY) {
        
        // Determines the theta on the domain grid for a given point.
        
        double localTheta = 0.0;
        double asin = 0.0;
        double acos = 0.0;
        double radius = 0.0;
        
        // Get the radius.
        radius = Math.sqrt((cursorX * cursorX) + (cursorY * cursorY));
        
        // Start with acos between 0 and pi and asin between -pi/2 and pi/2.
        acos = Math.acos(cursorX/radius);
        // The sign of asin picks the half plane. asin ≥ 0 means the point is on or above the x
        // axis, where acos already is the angle.
        asin = Math.asin(cursorY/radius);
        
        // If asin is between 0 and pi/2, then theta is simply acos.
        if (asin >= 0) {
            
            localTheta = acos;
            
        } else { // Otherwise, asin is less than 0 and acos is between 0 and pi.
            // Acos needs to be either between 0 and pi/2 or pi/2 and pi.
            
            if (acos > Math.PI/2) {
                // Acos is between pi/2 and pi, this acos should be greater than pi.
                localTheta = Math.PI - asin;
                
            } else {
                // Acos is between 0 and pi/2, this acos should be backed off of 2*pi.
                localTheta = 2*Math.PI+asin;
            }
            
        }
        
        return(localTheta);
        
    }
    
    /**
     * Moves the cursor to the first empty arc field after the highlighted row, wrapping to the top
     * and stopping before the highlighted row. If none is empty the highlight is cleared. Expects
     * currentHighlightedPanel to name a row.
     */
    private void findNextArcSlot() {
        
        // Start with the first panel below the panel currently selected and going down.
        int currentArc = 0;
        for (currentArc = currentHighlightedPanel + 1; (currentArc <= numArcVertexPanels-1) && !arcVertexPanel[currentArc].getArcBeginField().getText().equals(""); currentArc++);
        
        // If it is within the current number of arc/vertex panels...
        if (currentArc <= numArcVertexPanels-1) {
            
            // Place the cursor.
            arcVertexPanel[currentArc].getArcBeginField().requestFocus();
            
        } else {
            
            // Otherwise, search from the first panel up to the selected one.
            for (currentArc = 0; (currentArc < currentHighlightedPanel) && !arcVertexPanel[currentArc].getArcBeginField().getText().equals(""); currentArc++);
            
            // If it is within the current number of arc/vertex panels...
            if (currentArc < currentHighlightedPanel) {
                
                // Place the cursor.
                arcVertexPanel[currentArc].getArcBeginField().requestFocus();
                
            } else {
                
                // Otherwise, deselect the panel.
                arcVertexPanel[currentHighlightedPanel].clearHighlight();
                currentHighlightedPanel = -1;
                
            }
        }
    }
    
    
    /**
     * Same search as findNextArcSlot, but for vertices, with the result stored in currentVertex. A
     * row counts as empty when either its Re or Im field is empty.
     */
    private void findNextVertexSlot() {
        
        // Start with the first panel below the panel currently selected and going down.
        for (currentVertex = currentHighlightedPanel + 1; (currentVertex <= numArcVertexPanels-1) && (!arcVertexPanel[currentVertex].getVertexReField().getText().equals("") && !arcVertexPanel[currentVertex].getVertexImField().getText().equals("")); currentVertex++);
        
        // If it is within the current number of arc/vertex panels...
        if (currentVertex <= numArcVertexPanels-1) {
            
            // Place the cursor.
            arcVertexPanel[currentVertex].getVertexReField().requestFocus();
            
        } else {
            
            // Otherwise, search from the first panel up to the selected one.
            for (currentVertex = 0; (currentVertex < currentHighlightedPanel) && (!arcVertexPanel[currentVertex].getVertexReField().getText().equals("") && !arcVertexPanel[currentVertex].getVertexImField().getText().equals("")); currentVertex++);
            
            // If it is within the current number of arc/vertex panels...
            if (currentVertex < currentHighlightedPanel) {
                
                // Place the cursor.
                arcVertexPanel[currentVertex].getVertexReField().requestFocus();
                
            } else {
                
                // Otherwise, deselect the panel.
                arcVertexPanel[currentHighlightedPanel].clearHighlight();
                currentHighlightedPanel = -1;
                
            }
        }
    }
    
    
    /**
     * Hides the last visible row and lowers the count. It moves no data, so the caller shifts the
     * rows first. Removing the only row also hides the buttons and column labels.
     */
    private void removeArcVertexPanel() {
        
        if (numArcVertexPanels == 1) {
            graphButton.setVisible(false);
            clearAllButton.setVisible(false);
            removeButton.setVisible(false);
            startAtLabel.setVisible(false);
            mapToLabel.setVisible(false);
        }
        
        // Hide the last arcVertexPanel.
        arcVertexPanel[numArcVertexPanels-1].setVisible(false);
        
        // Reduce the number of panels.
        numArcVertexPanels--;
        
    }
    
    
    /**
     * Reveals one more row and shifts the rows from insertSlot on up by one, leaving insertSlot
     * blank. Only arcBegin and the row fields shift here; createGraph rebuilds vertex and the
     * plotted points from the rows.
     */
    private void insertArcVertexPanel(int insertSlot) {
        
        if (numArcVertexPanels == 0) {
            graphButton.setVisible(true);
            clearAllButton.setVisible(true);
            removeButton.setVisible(true);
            startAtLabel.setVisible(true);
            mapToLabel.setVisible(true);
        }
        
        // Add a panel.
        arcVertexPanel[numArcVertexPanels].setVisible(true);
        // The count is raised before the shift loop so the loop starts at the newly revealed row.
        numArcVertexPanels++;
        
        // Shift the panels after the insert slot up by one.
        for (int i = (numArcVertexPanels-1); i > insertSlot; i--) {
            
            arcBegin[i] = arcBegin[i-1];
            
            arcVertexPanel[i].setArcBegin(arcVertexPanel[i-1].getArcBegin());
            arcVertexPanel[i].getArcBeginField().setText(arcVertexPanel[i-1].getArcBeginField().getText());
            arcVertexPanel[i].setVertexRe(arcVertexPanel[i-1].getVertexRe());
            arcVertexPanel[i].getVertexReField().setText(arcVertexPanel[i-1].getVertexReField().getText());
            arcVertexPanel[i].setVertexIm(arcVertexPanel[i-1].getVertexIm());
            arcVertexPanel[i].getVertexImField().setText(arcVertexPanel[i-1].getVertexImField().getText());
            
        }
        
        // Shift all the trace indexes.
        for (int i = 0; i <= numVertices - 1; i++) {
            
            // If the index of the vertex is greater than the shift slot,
            // then the vertex moves too.
            if (rangeOrderTraces[i] >= insertSlot) {
                // Vertices of shifted rows keep pointing at their rows.
                rangeOrderTraces[i] = rangeOrderTraces[i] + 1;
            }
        }
        
        // Keep the polar grid trace after the vertices.
        if (polygonHasBeenGraphed) {
            // Re-places the grid entry just after the last vertex.
            rangeOrderTraces[numVertices] = maxNumArcsVertices;
        }
        
        // Empty the arcPoints.
        arcVertexPanel[insertSlot].getArcBeginField().setText("");
        
        // Empty the vertex.
        arcVertexPanel[insertSlot].getVertexReField().setText("");
        arcVertexPanel[insertSlot].getVertexImField().setText("");
        
    }
    
    /**
     * Reveals the next hidden row without touching any data; the first row also reveals the
     * buttons and column labels.
     */
    private void addArcVertexPanel() {
        
        if (numArcVertexPanels == 0) {
            graphButton.setVisible(true);
            clearAllButton.setVisible(true);
            removeButton.setVisible(true);
            startAtLabel.setVisible(true);
            mapToLabel.setVisible(true);
        }
        
        // Add a clear panel to the end.
        arcVertexPanel[numArcVertexPanels].setVisible(true);
        numArcVertexPanels++;
    }
    
    /**
     * Any property change from a row makes that row the highlighted one. Whether its arc half or
     * vertex half is highlighted depends on which field holds focus.
     */
    public void arcVertexPanelsPropertyChange(PropertyChangeEvent evt) {
        
        // First turn off the currently selected panel.
        if (currentHighlightedPanel != -1) {
            arcVertexPanel[currentHighlightedPanel].clearHighlight();
        }
        
        // Call the new current panel.
        currentHighlightedPanel = ((ArcVertexPanel)evt.getSource()).getArcNum()-1;
        
        // Find out if the arcBegin field or one of the vertex fields triggered
        // this.
        focusField = ((ArcVertexPanel)evt.getSource()).getFocusField();
        
        // Highlight the arc or the vertex fields.
        if ( focusField == arcVertexPanel[currentHighlightedPanel].getArcBeginField()) {
            arcVertexPanel[currentHighlightedPanel].highlightArcFields();
        } else {
            arcVertexPanel[currentHighlightedPanel].highlightVertexFields();
        }
        
    }
    
    /**
     * Focuses and highlights the first row whose arc field is empty and returns true; otherwise
     * clears any highlight and returns false.
     */
    private boolean findFirstArcSlot() {
        
        boolean foundArcSlot = false;
        
        // Find the first available textfield to put an arc beginning.
        int currentArc = 0;
        for (currentArc = 0; (currentArc <= numArcVertexPanels-1) && !arcVertexPanel[currentArc].getArcBeginField().getText().equals(""); currentArc++);
        
        // If it is within the current number of arc/vertex panels...
        if (currentArc <= numArcVertexPanels-1) {
            
            // Place the cursor.
            requestFocus(ARC, arcVertexPanel[currentArc]);
            foundArcSlot = true;
            
        } else {
            
            // Otherwise, deselect the currently selected panel.
            if (currentHighlightedPanel != -1) {
                arcVertexPanel[currentHighlightedPanel].clearHighlight();
            }
            currentHighlightedPanel = -1;
            foundArcSlot = false;
            
        }
        
        return(foundArcSlot);
    }
    
    /**
     * Same as findFirstArcSlot for vertex fields; a row whose Re or Im field is empty counts as
     * free.
     */
    private void findFirstVertexSlot() {
        
        // Find the first available textfields to put a vertex.
        int localCurrentVertex;
        for (localCurrentVertex = 0; (localCurrentVertex <= numArcVertexPanels-1) && (!arcVertexPanel[localCurrentVertex].getVertexReField().getText().equals("") && !arcVertexPanel[localCurrentVertex].getVertexImField().getText().equals("")); localCurrentVertex++);
        
        // If it is within the current number of arc/vertex panels...
        if (localCurrentVertex <= numArcVertexPanels-1) {
            
            // Place the cursor.
            requestFocus(VERTEX, arcVertexPanel[localCurrentVertex]);
            
        } else {
            
            // Otherwise, deselect the currently selected panel.
            if (currentHighlightedPanel != -1) {
                arcVertexPanel[currentHighlightedPanel].clearHighlight();
            }
            currentHighlightedPanel = -1;
            
        }
        
    }
    
    
    /**
     * Clears every row's highlight first, so at most one row is highlighted afterwards. Any
     * arcVertex other than ARC selects the vertex fields.
     */
    private void requestFocus(int arcVertex, ArcVertexPanel panel) {
        
        // Deselect all the other panels.
        for (int i = 0; i <= numArcVertexPanels - 1; i++) {
            arcVertexPanel[i].clearHighlight();
        }
        
        // Place the cursor.
        if (arcVertex == ARC) {
            
            // Place the cursor.
            panel.getArcBeginField().requestFocus();
            
            // Highlight the arcs.
            panel.highlightArcFields();
            
        } else {
            
            // Place the cursor.
            panel.getVertexReField().requestFocus();
            
            // Highlight the vertex fields.
            panel.highlightVertexFields();
            
        }
        
        // Register the current panel as the one clicked.
        currentHighlightedPanel = panel.getArcNum()-1;
    }
    
    /**
     * Colours the row's arc field with its error colour; clearLabels undoes it.
     */
    private void errorHighlightArcBeginField(int i) {
        arcVertexPanel[i].getArcBeginField().setBackground(arcVertexPanel[i].getArcBeginField().getErrorColor());
    }
    
    
    public void errorHighlightAllArcBeginFields() {
        for (int i = 0; i <= numArcs-1; i++) {
            errorHighlightArcBeginField(i);
        }
    }
    
    
    public void errorHighlightPanel() {
        setBackground(errorColor);
    }
    
    
    /**
     * Builds the per-row arrays, plot objects and rows after initComponents. domainAllData holds
     * the domain grid at 0 and arc point i at i+1. rangeAllData holds vertex i at i and the range
     * grid at maxNumArcsVertices. The two layouts are opposite, and the trace counts and
     * rangeOrderTraces depend on them.
     */
    private void initStuff() {
        
        // Create temporary synchronization save arrays.
        syncTempArcBegin = new double[maxNumArcsVertices];
        syncTempArcBeginText = new String[maxNumArcsVertices];
        syncTempVertexRe = new double[maxNumArcsVertices];
        syncTempVertexReText = new String[maxNumArcsVertices];
        syncTempVertexIm = new double[maxNumArcsVertices];
        syncTempVertexImText = new String[maxNumArcsVertices];
        
        // Get the background color.
        panelBackgroundColor = getBackground();
        
        // Initialize the polar grids.
        domainPGrid.setRadiusMax(radiusMax);
        // Overrides the 1.0 set in initComponents, so both grids lie on the same circle as the arc
        // points.
        rangePGrid.setRadiusMax(radiusMax);
        rangeGrapher.init();
        
        // Grapher objects to work with.
        currentGrapher = domainGrapher;
        // The domain grapher is the target until the mouse enters one of the graphers.
        currentDomainRange = domainDomainRange;
        
        // Hide the controls until a panel exists.
        startAtLabel.setVisible(false);
        mapToLabel.setVisible(false);
        graphButton.setVisible(false);
        clearAllButton.setVisible(false);
        removeButton.setVisible(false);
        
        arcVertexPanel = new ArcVertexPanel[maxNumArcsVertices];
        domainAllData = new PlotStuff[1+maxNumArcsVertices];
        rangeAllData = new PlotStuff[1+maxNumArcsVertices];
        rangeOrderTraces = new int[1+maxNumArcsVertices];
        arcBegin = new double[maxNumArcsVertices];
        vertex = new Complex[maxNumArcsVertices];
        arcPoints = new PlotStuff2D[maxNumArcsVertices];
        // Each row is a one-element array. The plot objects are given these rows below, and the
        // handlers write index [i][0] to move a point.
        arcPointsDataX = new double[maxNumArcsVertices][1];
        arcPointsDataY = new double[maxNumArcsVertices][1];
        vertexPoints = new PlotStuff2D[maxNumArcsVertices];
        vertexPointsDataX = new double[maxNumArcsVertices][1];
        vertexPointsDataY = new double[maxNumArcsVertices][1];
        
        domainAllData[0] = domainPGrid;
        rangeAllData[maxNumArcsVertices] = rangePGrid;
        
        for ( int i = 0 ; i <= maxNumArcsVertices-1; i++) {
            
            // Set up the arc points.
            arcPoints[i] = new PlotStuff2D();
            arcPoints[i].setPlotStyle(PlotStuffConstants.POINTS);
            arcPoints[i].setNumPoints(1);
            arcPoints[i].setPlotSize(3);
            arcPoints[i].setPlotColor(arcPointPlotColor);
            arcPoints[i].setDataX(arcPointsDataX[i]);
            arcPoints[i].setDataY(arcPointsDataY[i]);
            domainAllData[i+1] = arcPoints[i];
            
            
            // Set up the vertex points.
            vertexPoints[i] = new PlotStuff2D();
            vertexPoints[i].setPlotStyle(PlotStuffConstants.POINTS);
            vertexPoints[i].setNumPoints(1);
            vertexPoints[i].setPlotSize(3);
            vertexPoints[i].setPlotColor(arcPointPlotColor);
            vertexPoints[i].setDataX(vertexPointsDataX[i]);
            vertexPoints[i].setDataY(vertexPointsDataY[i]);
            rangeAllData[i] = vertexPoints[i];
            
            // Add the panels.
            arcVertexPanel[i] = new ArcVertexPanel();
            // Rows sit 18 px apart starting at y = 35. The 12th row is at y = 233 and ends at 248,
            // inside the 254 px middle panel.
            middlePanel.add(arcVertexPanel[i]);
            
            // Place the panel.
            arcVertexPanel[i].setBounds(0,35+i*18,229,15);
            // Row numbers are 1-based; handlers subtract 1 to get the array index.
            arcVertexPanel[i].setArcNum(i+1);
            // All rows start hidden. The visible rows are the first numArcVertexPanels of them.
            arcVertexPanel[i].setVisible(false);
            
            // Add the listener for the panels.
            arcVertexPanel[i].addPropertyChangeListener(new PropertyChangeListener(){
                public void propertyChange(PropertyChangeEvent evt) {
                    arcVertexPanelsPropertyChange(evt);
                }
            });
            
            // Initialize the vertex.
            vertex[i] = new Complex();
            
        }
        
        // Hide the cursor location labels.
        rangeCursorLocateLabel.setVisible(false);
        domainCursorLocateLabel.setVisible(false);
        
        // Before any build only the domain's boundary circle is drawn, because initComponents set
        // one circle and no rays.
        domainPGrid.createData();
        
        domainGrapher.plotData(domainPGrid);
        
    }
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        domainPGrid = new com.bribefen.plotstuff2d.PolarGrid();
        rangePGrid = new com.bribefen.plotstuff2d.PolarGrid();
        axesButtonGroup = new javax.swing.ButtonGroup();
        leftPanel = new javax.swing.JPanel();
        domainGrapher = new com.bribefen.datagrapher2d.DataGrapher2D();
        domainCursorLocateLabel = new com.bribefen.numberlabel.NumberLabel();
        panelNumLabel = new javax.swing.JLabel();
        synchronizedArcPointsBox = new javax.swing.JCheckBox();
        numInteriorCirclesLabel = new javax.swing.JLabel();
        numInteriorCirclesField = new com.bribefen.functionfield.IntField();
        numRaysLabel = new javax.swing.JLabel();
        numRaysField = new com.bribefen.functionfield.IntField();
        rightPanel = new javax.swing.JPanel();
        rangeGrapher = new com.bribefen.datagrapher2d.DataGrapher2D();
        rangeCursorLocateLabel = new com.bribefen.numberlabel.NumberLabel();
        crossedAxesButton = new javax.swing.JRadioButton();
        boxedAxesButton = new javax.swing.JRadioButton();
        synchronizedVerticesBox = new javax.swing.JCheckBox();
        middlePanel = new javax.swing.JPanel();
        addButton = new javax.swing.JButton();
        removeButton = new javax.swing.JButton();
        graphButton = new javax.swing.JButton();
        clearAllButton = new javax.swing.JButton();
        startAtLabel = new javax.swing.JLabel();
        mapToLabel = new javax.swing.JLabel();

        domainPGrid.setCircleColor(new java.awt.Color(204, 0, 0));
        // The circle and ray point counts must match those of rangePGrid, since transformData
        // copies point by point by index.
        domainPGrid.setNumCirclePoints(101);
        domainPGrid.setNumCircles(1);
        domainPGrid.setNumRayPoints(25);
        domainPGrid.setNumRays(0);
        domainPGrid.setPlotColor(new java.awt.Color(204, 0, 0));
        domainPGrid.setRadiusMax(1.0);
        domainPGrid.setRayColor(new java.awt.Color(0, 102, 51));
        rangePGrid.setCircleColor(new java.awt.Color(204, 0, 0));
        rangePGrid.setNumCirclePoints(101);
        rangePGrid.setNumCircles(10);
        rangePGrid.setNumRayPoints(25);
        rangePGrid.setNumRays(16);
        rangePGrid.setPlotColor(new java.awt.Color(204, 0, 0));
        rangePGrid.setRadiusMax(1.0);
        rangePGrid.setRayColor(new java.awt.Color(0, 102, 51));
        setBackground(new java.awt.Color(204, 204, 204));
        setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setLayout(null);

        leftPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        leftPanel.setLayout(null);

        domainGrapher.setXAxisTitle("Re");
        domainGrapher.setXMax(1.0);
        domainGrapher.setXMin(-1.0);
        domainGrapher.setYAxisTitle("Im");
        domainGrapher.setYMax(1.0);
        domainGrapher.setYMin(-1.0);
        domainGrapher.setNumTraces(1);
        domainGrapher.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                domainGrapherMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                domainGrapherMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                domainGrapherMouseExited(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                domainGrapherMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                domainGrapherMouseReleased(evt);
            }
        });

        domainGrapher.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                domainGrapherMouseDragged(evt);
            }
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                domainGrapherMouseMoved(evt);
            }
        });

        leftPanel.add(domainGrapher);
        domainGrapher.setBounds(1, 32, 150, 150);

        domainCursorLocateLabel.setText("invisible");
        domainCursorLocateLabel.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.PLAIN, 10));
        leftPanel.add(domainCursorLocateLabel);
        domainCursorLocateLabel.setBounds(1, 17, 150, 15);

        panelNumLabel.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.BOLD, 10));
        panelNumLabel.setText("Panel #12");
        leftPanel.add(panelNumLabel);
        panelNumLabel.setBounds(1, 2, 55, 15);

        synchronizedArcPointsBox.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.PLAIN, 10));
        synchronizedArcPointsBox.setText("Synchronize arc points.");
        synchronizedArcPointsBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                synchronizedArcPointsBoxItemStateChanged(evt);
            }
        });

        leftPanel.add(synchronizedArcPointsBox);
        synchronizedArcPointsBox.setBounds(1, 190, 150, 18);

        numInteriorCirclesLabel.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.PLAIN, 10));
        numInteriorCirclesLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        numInteriorCirclesLabel.setText("Interior circles:");
        leftPanel.add(numInteriorCirclesLabel);
        numInteriorCirclesLabel.setBounds(2, 210, 95, 18);

        // These defaults match numInteriorCircles = 9 and 16 rays, which initComponents also gives
        // rangePGrid (10 circles = 9 + 1).
        numInteriorCirclesField.setText("9");
        numInteriorCirclesField.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.PLAIN, 10));
        leftPanel.add(numInteriorCirclesField);
        numInteriorCirclesField.setBounds(97, 210, 35, 18);

        numRaysLabel.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.PLAIN, 10));
        numRaysLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        numRaysLabel.setText("Rays:");
        leftPanel.add(numRaysLabel);
        numRaysLabel.setBounds(2, 230, 95, 18);

        numRaysField.setText("16");
        numRaysField.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.PLAIN, 10));
        leftPanel.add(numRaysField);
        numRaysField.setBounds(97, 230, 35, 18);

        add(leftPanel);
        leftPanel.setBounds(0, 0, 153, 254);

        rightPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        rightPanel.setLayout(null);

        rangeGrapher.setXAxisTitle("Re");
        rangeGrapher.setXMax(1.0);
        rangeGrapher.setXMin(-1.0);
        rangeGrapher.setYAxisTitle("Im");
        rangeGrapher.setYMax(1.0);
        rangeGrapher.setYMin(-1.0);
        rangeGrapher.setNumTraces(1);
        rangeGrapher.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                rangeGrapherMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                rangeGrapherMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                rangeGrapherMouseExited(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                rangeGrapherMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                rangeGrapherMouseReleased(evt);
            }
        });

        rangeGrapher.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                rangeGrapherMouseDragged(evt);
            }
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                rangeGrapherMouseMoved(evt);
            }
        });

        rightPanel.add(rangeGrapher);
        rangeGrapher.setBounds(1, 32, 150, 150);

        rangeCursorLocateLabel.setText("invisible");
        rangeCursorLocateLabel.setFont(new java.awt.Font("LucidaSans", java.awt.Font.PLAIN, 10));
        rightPanel.add(rangeCursorLocateLabel);
        rangeCursorLocateLabel.setBounds(1, 17, 150, 15);

        crossedAxesButton.setBackground(java.awt.Color.white);
        axesButtonGroup.add(crossedAxesButton);
        crossedAxesButton.setFont(new java.awt.Font("LucidaSans", java.awt.Font.PLAIN, 10));
        crossedAxesButton.setSelected(true);
        crossedAxesButton.setText("Crossed");
        crossedAxesButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        crossedAxesButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        crossedAxesButton.setOpaque(false);
        crossedAxesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                crossedAxesButtonActionPerformed(evt);
            }
        });

        rightPanel.add(crossedAxesButton);
        crossedAxesButton.setBounds(1, 2, 56, 15);

        boxedAxesButton.setBackground(java.awt.Color.white);
        axesButtonGroup.add(boxedAxesButton);
        boxedAxesButton.setFont(new java.awt.Font("LucidaSans", java.awt.Font.PLAIN, 10));
        boxedAxesButton.setText("Boxed axes");
        boxedAxesButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        boxedAxesButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        boxedAxesButton.setOpaque(false);
        boxedAxesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                boxedAxesButtonActionPerformed(evt);
            }
        });

        rightPanel.add(boxedAxesButton);
        boxedAxesButton.setBounds(63, 2, 82, 15);

        synchronizedVerticesBox.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.PLAIN, 10));
        synchronizedVerticesBox.setText("Synchronize vertices.");
        synchronizedVerticesBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                synchronizedVerticesBoxItemStateChanged(evt);
            }
        });

        rightPanel.add(synchronizedVerticesBox);
        synchronizedVerticesBox.setBounds(1, 190, 150, 18);

        add(rightPanel);
        rightPanel.setBounds(385, 0, 153, 254);

        middlePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        middlePanel.setLayout(null);

        addButton.setFont(new java.awt.Font("LucidaSans", java.awt.Font.BOLD, 10));
        addButton.setText("Add ");
        addButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        addButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                addButtonMouseClicked(evt);
            }
        });

        middlePanel.add(addButton);
        addButton.setBounds(1, 2, 50, 15);

        removeButton.setFont(new java.awt.Font("LucidaSans", java.awt.Font.BOLD, 10));
        removeButton.setText("Remove");
        removeButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        removeButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                removeButtonMouseClicked(evt);
            }
        });

        middlePanel.add(removeButton);
        removeButton.setBounds(52, 2, 55, 15);

        graphButton.setFont(new java.awt.Font("LucidaSans", java.awt.Font.BOLD, 10));
        graphButton.setText("Graph");
        graphButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        graphButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                graphButtonMouseClicked(evt);
            }
        });

        middlePanel.add(graphButton);
        graphButton.setBounds(109, 2, 55, 15);

        clearAllButton.setFont(new java.awt.Font("LucidaSans", java.awt.Font.BOLD, 10));
        clearAllButton.setText("Clear All");
        clearAllButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        clearAllButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                clearAllButtonMouseClicked(evt);
            }
        });

        middlePanel.add(clearAllButton);
        clearAllButton.setBounds(164, 2, 55, 15);

        startAtLabel.setFont(new java.awt.Font("LucidaSans", java.awt.Font.BOLD, 9));
        startAtLabel.setText("Theta:");
        middlePanel.add(startAtLabel);
        startAtLabel.setBounds(31, 17, 71, 15);

        mapToLabel.setFont(new java.awt.Font("LucidaSans", java.awt.Font.BOLD, 9));
        mapToLabel.setText("Map to:");
        middlePanel.add(mapToLabel);
        mapToLabel.setBounds(131, 17, 80, 15);

        add(middlePanel);
        middlePanel.setBounds(153, 0, 232, 254);

    }
    
    private void rangeGrapherMouseMoved(MouseEvent evt) {
        
        // Show the cursor location.
        rangeCursorLocateLabel.setCursorLocation(rangeGrapher.getXVal(evt.getX()),rangeGrapher.getYVal(evt.getY()));
    }
    
    /**
     * Drags the vertex grabbed on press; with synchronisation on, all vertices rotate together.
     * The grid is re-mapped only once it exists.
     */
    private void rangeGrapherMouseDragged(MouseEvent evt) {
        
        cursorX = rangeGrapher.getXVal(evt.getX());
        cursorY = rangeGrapher.getYVal(evt.getY());
        
        if (foundRangePoint) {
            
            // Show the cursor location.
            rangeCursorLocateLabel.setCursorLocation(cursorX, cursorY);
            
            if (synchronizedVertices) {
                moveSynchronizedVertices(rangePoint, cursorX, cursorY);
            } else {
                moveVertex(rangePoint, cursorX, cursorY);
            }
            
            // If there are data to move, then move it.
            if (polygonHasBeenGraphed) {
                transformData();
            }
            
            // The no-argument replot redraws the current traces with their moved data.
            rangeGrapher.plotData();
            
            
        }
        
        
    }
    
    /**
     * Ends the drag; later drag events do nothing until the next press finds a vertex.
     */
    private void rangeGrapherMouseReleased(MouseEvent evt) {
        foundRangePoint = false;
        rangePoint = 0;
    }
    
    private void rangeGrapherMousePressed(MouseEvent evt) {
        
        // Clear error indicators.
        clearLabels();
        
        // Try to locate a vertex point near the cursor.
        cursorX = rangeGrapher.getXVal(evt.getX());
        cursorY = rangeGrapher.getYVal(evt.getY());
        foundRangePoint = false;
        rangePoint = 0;
        
        // Picks the first vertex in draw order within rangePointTolerance (0.15) of the cursor;
        // rangePoint is then that draw-order position.
        while (!foundRangePoint && (rangePoint <= numVertices-1)) {
            if (Math.sqrt((cursorX - vertexPointsDataX[rangeOrderTraces[rangePoint]][0])*(cursorX - vertexPointsDataX[rangeOrderTraces[rangePoint]][0]) + (cursorY - vertexPointsDataY[rangeOrderTraces[rangePoint]][0])*(cursorY - vertexPointsDataY[rangeOrderTraces[rangePoint]][0])) <= rangePointTolerance) {
                foundRangePoint = true;
            } else {
                rangePoint++;
            }
            
        }
        
    }
    
    private void rangeGrapherMouseExited(MouseEvent evt) {
        componentIsFocused = false;
        rangeCursorLocateLabel.setVisible(false);
    }
    
    private void rangeGrapherMouseEntered(MouseEvent evt) {
        
        // Set the currentGrapher.
        currentGrapher = rangeGrapher;
        currentDomainRange = rangeDomainRange;
        
        // Keyboard focus goes to the grapher on entry; the result is kept in componentIsFocused.
        componentIsFocused = rangeGrapher.requestFocusInWindow();
        
        rangeCursorLocateLabel.setCursorLocation(rangeGrapher.getXVal(evt.getX()),rangeGrapher.getYVal(evt.getY()));
        rangeCursorLocateLabel.setVisible(true);
        
    }
    
    private void rangeGrapherMouseClicked(MouseEvent evt) {
        
        // Clear error indicators.
        clearLabels();
        
        placeRangePoint(evt);
        
    }
    
    /**
     * Returns to the empty state: hides and blanks all rows, zeroes the counts and drops the grid
     * traces. The arrays are not cleared; the zero counts leave their contents unused.
     */
    private void clearAllButtonMouseClicked(MouseEvent evt) {
        
        // Clear the error indicators.
        clearLabels();
        
        rangeGrapher.setNumTraces(0);
        rangeGrapher.plotData();
        
        numRays = 0;
        
        // The domain goes back to the boundary circle only. The range grid keeps the last interior
        // circle count but gets no rays.
        domainPGrid.setNumCircles(1);
        domainPGrid.setNumRays(0);
        rangePGrid.setNumCircles(numInteriorCircles+1);
        rangePGrid.setNumRays(numRays);
        
        for (int i = 0; i <= numArcVertexPanels-1; i++) {
            arcVertexPanel[i].clearHighlight();
            arcVertexPanel[i].getArcBeginField().setText("");
            arcVertexPanel[i].getVertexReField().setText("");
            arcVertexPanel[i].getVertexImField().setText("");
            arcVertexPanel[i].setVisible(false);
        }
        numArcs = 0;
        numVertices = 0;
        numArcVertexPanels = 0;
        currentHighlightedPanel = -1;
        
        polygonHasBeenGraphed = false;
        
        startAtLabel.setVisible(false);
        mapToLabel.setVisible(false);
        graphButton.setVisible(false);
        clearAllButton.setVisible(false);
        removeButton.setVisible(false);
        
        // Clear all arcPoints.
        domainPGrid.createData();
        domainGrapher.setNumTraces(1);
        domainGrapher.plotData();
        propertyChangeSupport.firePropertyChange("polygonHasBeenGraphed",null,null);
        
        
    }
    
    private void graphButtonMouseClicked(MouseEvent evt) {
        createGraph();
    }
    
    /**
     * Removes the highlighted row, or the last row when none is highlighted. It drops the row's
     * vertex from the draw order, shifts later rows down, hides the last row and redraws.
     */
    private void removeButtonMouseClicked(MouseEvent evt) {
        
        int whichPanel = -1;
        int whichVertex = 0;
        boolean vertexFound = false;
        
        // If no highlighted panel exists, then simply remove the last panel.
        if ( currentHighlightedPanel == -1 ) {
            whichPanel = numArcVertexPanels-1;
        } else {
            whichPanel = currentHighlightedPanel;
        }
        
        // Find the vertex index belonging to this panel and remove it if found.
        while ((vertexFound == false) && (whichVertex <= numVertices - 1)) {
            if (rangeOrderTraces[whichVertex] == whichPanel) {
                vertexFound = true;
            } else {
                whichVertex++;
            }
        }
        if (vertexFound) {
            // The removed vertex's entry is dropped and the later entries slide left by one.
            numVertices--;
            for (int i = whichVertex; i <= numVertices - 1; i++) {
                rangeOrderTraces[i] = rangeOrderTraces[i+1];
            }
        }
        
        // Then shift all of them down, rows holding only a vertex too.
        for (int i = whichPanel; i <= numArcVertexPanels-2; i++) {
            
            // If there is a currentRangeOrderTrace to be shifted for
            // this panel, then decrement it.
            for (int j = 0; j <= numVertices - 1; j++) {
                // Walking i upward matters here. An entry just moved from i+1 to i is not seen
                // again, whereas a downward walk would pull it further down.
                if (rangeOrderTraces[j] == i + 1) {
                    rangeOrderTraces[j] = i;
                }
            }
            
            arcBegin[i] = arcBegin[i + 1];
            arcVertexPanel[i].getArcBeginField().setText(arcVertexPanel[i + 1].getArcBeginField().getText());
            arcPointsDataX[i][0] = arcPointsDataX[i + 1][0];
            arcPointsDataY[i][0] = arcPointsDataY[i + 1][0];
            vertex[i].setRe(vertex[i + 1].re());
            arcVertexPanel[i].getVertexReField().setText(arcVertexPanel[i + 1].getVertexReField().getText());
            vertex[i].setIm(vertex[i + 1].im());
            arcVertexPanel[i].getVertexImField().setText(arcVertexPanel[i + 1].getVertexImField().getText());
            vertexPointsDataX[i][0] = vertexPointsDataX[i + 1][0];
            vertexPointsDataY[i][0] = vertexPointsDataY[i + 1][0];
        }
        
        // Remove the last one.
        if (whichPanel <= numArcs-1) {
            // numArcs drops only if the removed row held an arc.
            numArcs--;
        }
        removeArcVertexPanel();
        
        // Deselect and de-highlight the panel that was pointed to.
        if ( currentHighlightedPanel >= 0 ) {
            arcVertexPanel[currentHighlightedPanel].clearHighlight();
            currentHighlightedPanel = -1;
        }
        
        // Plot all the data for the vertices and transform the information.
        if (polygonHasBeenGraphed) {
            
            // Transform.
            rangeOrderTraces[numVertices] = maxNumArcsVertices;
            // The grid entry is re-placed just after the shortened vertex list before replotting.
            transformData();
            
            // Redraw.
            rangeGrapher.setNumTraces(numVertices + 1);
        } else {
            rangeGrapher.setNumTraces(numVertices);
        }
        
        // Replot arcPoints.
        domainGrapher.setNumTraces(numArcs + 1);
        domainGrapher.plotData();
        
        // Plot the vertices.
        rangeGrapher.plotData(rangeOrderTraces, rangeAllData);
        propertyChangeSupport.firePropertyChange("polygonHasBeenGraphed",null,null);
        
    }
    
    /**
     * Adds a row after the highlighted one unless its vertex half is highlighted; otherwise the
     * row goes at the end. Either way the new row's arc field gets focus. Does nothing at
     * maxNumArcsVertices rows.
     */
    private void addButtonMouseClicked(MouseEvent evt) {
        
        if (numArcVertexPanels < maxNumArcsVertices) {
            
            // If highlighted panel exists and is not a vertex, then put new panel
            // after the current one and put the cursor in it.
            if ((currentHighlightedPanel != -1) && !arcVertexPanel[currentHighlightedPanel].isVertexHighlighted()) {
                insertArcVertexPanel(currentHighlightedPanel+1);
                requestFocus(ARC, arcVertexPanel[currentHighlightedPanel+1]);
                
                // Otherwise, place new panel at end of the list and put the cursor in it.
            } else {
                insertArcVertexPanel(numArcVertexPanels);
                requestFocus(ARC, arcVertexPanel[numArcVertexPanels-1]);
                
            }
        }
    }
    
    private void domainGrapherMouseMoved(MouseEvent evt) {
        cursorX = domainGrapher.getXVal(evt.getX());
        cursorY = domainGrapher.getYVal(evt.getY());
        // Show the cursor location.
        domainCursorLocateLabel.setCursorLocation(cursorX, cursorY);
    }
    
    /**
     * Drags the arc point grabbed on press along the circle by the change in angle since the last
     * event.
     */
    private void domainGrapherMouseDragged(MouseEvent evt) {
        
        double deltaTheta = 0.0;
        
        cursorX = domainGrapher.getXVal(evt.getX());
        cursorY = domainGrapher.getYVal(evt.getY());
        
        domainCursorLocateLabel.setCursorLocation(cursorX, cursorY);
        
        if (foundDomainPoint) {
            
            // Get the last theta.
            lastTheta = theta;
            
            // Convert to the polar coordinates of the cursor.
            theta = getTheta(cursorX, cursorY);
            
            // Take the difference between the theta of the cursor and last theta,
            // corrected when the cursor crosses the 0/2pi line.
            if (theta - lastTheta < -Math.PI) {
                // A step across the 0/2π line is unwrapped. lastTheta 6.2 and theta 0.1 give 0.1 -
                // 6.2 = -6.1 < -π, so deltaTheta = 2π - 6.1 ≈ 0.183. The reverse step, 0.1 to 6.2,
                // gives ≈ -0.183.
                deltaTheta = 2*Math.PI + theta - lastTheta;
            } else if (theta - lastTheta > Math.PI) {
                deltaTheta = theta - (2*Math.PI + lastTheta);
            } else {
                deltaTheta = theta - lastTheta;
            }
            
            if (synchronizedArcPoints) {
                // The point may swap rows, so the returned index is kept for the next event.
                domainPoint = moveSynchronizedArcPoints(domainPoint, deltaTheta);
            } else {
                domainPoint = moveArcPoint(domainPoint, deltaTheta);
            }
            
        }
        
    }
    
    /**
     * Applies the same unwrapped angle step as a drag, from given angles, to row localDomainPoint.
     * It overwrites the theta, lastTheta and domainPoint fields that drags use.
     */
    public void moveArcPoint(double localLastTheta, double localTheta, int localDomainPoint) {
        
        double deltaTheta = 0.0;
        
        lastTheta = localLastTheta;
        theta = localTheta;
        
        // Take the difference between the theta and last theta,
        // corrected when crossing the 0/2pi line.
        if (theta - lastTheta < -Math.PI) {
            deltaTheta = 2*Math.PI + theta - lastTheta;
        } else if (theta - lastTheta > Math.PI) {
            deltaTheta = theta - (2*Math.PI + lastTheta);
        } else {
            deltaTheta = theta - lastTheta;
        }
        
        
        domainPoint = moveArcPoint(localDomainPoint, deltaTheta);
    }
    
    
    /**
     * Moves row localDomainPoint's arc point by deltaTheta and returns the row it ends up in. The
     * checks run in this order. Reaching 2π moves the last row to the front with its angle minus
     * 2π. Going below 0 moves row 0 to the end with its angle plus 2π. Passing the next beginning
     * swaps with the next row, and passing the previous one swaps with the previous row. Otherwise
     * the point moves in place. At most one swap or wrap happens per call, and each row's vertex
     * travels with its arc point.
     */
    private int moveArcPoint(int localDomainPoint, double deltaTheta) {
        
        double currentArcEnd = 0.0;
        double previousArcBegin = 0.0;
        double tempVertexRe = 0.0;
        double tempVertexIm = 0.0;
        String tempVertexReText = "";
        String tempVertexImText = "";
        
        double thetaPlusDeltaTheta = arcBegin[localDomainPoint] + deltaTheta;
        
        // The last arc ends at the first beginning one turn later, e.g. arcBegin[0] = 0.5 gives
        // 0.5 + 2π ≈ 6.783.
        if (localDomainPoint == numArcVertexPanels-1) {
            currentArcEnd = arcBegin[0] + (2*Math.PI);
        } else {
            currentArcEnd = arcBegin[localDomainPoint+1];
        }
        // Row 0 is bounded below by 0; going below it is handled by the wrap branch.
        if (localDomainPoint == 0) {
            previousArcBegin = 0.0;
        } else {
            previousArcBegin = arcBegin[localDomainPoint-1];
        }
        
        // Check if it happens to be off the edge of the panels.
        if (thetaPlusDeltaTheta >= 2*Math.PI) {
            
            // Put the last arc point into the current arc point.
            // Save both the begin and vertex points.
            tempVertexRe = vertex[numArcVertexPanels-1].re();
            // The row moved to the front is the last row. Its new angle is the dragged point's
            // angle minus 2π, e.g. 6.35 becomes ≈ 0.067.
            tempVertexReText = arcVertexPanel[numArcVertexPanels-1].getVertexReField().getText();
            tempVertexIm = vertex[numArcVertexPanels-1].im();
            tempVertexImText = arcVertexPanel[numArcVertexPanels-1].getVertexImField().getText();
            
            // Then shift all up one.
            for (int i = numArcVertexPanels-1; i >= 1; i--) {
                
                // Save the arc point data.
                arcBegin[i] = arcBegin[i-1];
                arcVertexPanel[i].getArcBeginField().setText(arcVertexPanel[i-1].getArcBeginField().getText());
                
                // Save the vertex data.
                vertex[i].setRe(vertex[i-1].re());
                arcVertexPanel[i].getVertexReField().setText(arcVertexPanel[i-1].getVertexReField().getText());
                vertex[i].setIm(vertex[i-1].im());
                arcVertexPanel[i].getVertexImField().setText(arcVertexPanel[i-1].getVertexImField().getText());
                
                // Shift the graph data accordingly.
                vertexPointsDataX[i][0] = vertex[i].re();
                vertexPointsDataY[i][0] = vertex[i].im();
                arcPointsDataX[i][0] = arcPointsDataX[i-1][0];
                arcPointsDataY[i][0] = arcPointsDataY[i-1][0];
                
            }
            
            // Then shift the extra arc point to the beginning.
            // Save both the vertex and arc points to be inserted into index 0.
            thetaPlusDeltaTheta -= 2*Math.PI;
            arcBegin[0] = thetaPlusDeltaTheta;
            arcVertexPanel[0].setArcBegin(thetaPlusDeltaTheta);
            
            // Shift the vertex too.
            vertex[0].setRe(tempVertexRe);
            arcVertexPanel[0].getVertexReField().setText(tempVertexReText);
            vertex[0].setIm(tempVertexIm);
            arcVertexPanel[0].getVertexImField().setText(tempVertexImText);
            // Update the graph data at index 0.
            arcPointsDataX[0][0] = radiusMax*Math.cos(thetaPlusDeltaTheta);
            arcPointsDataY[0][0] = radiusMax*Math.sin(thetaPlusDeltaTheta);
            vertexPointsDataX[0][0] = vertex[0].re();
            vertexPointsDataY[0][0] = vertex[0].im();
            
            // Inserted into the beginning, so get new arc index.
            localDomainPoint = 0;
            
            // Listeners get a swap event when rows reorder, and a move event carrying the row
            // index when they do not.
            setArcPointsWereSwapped();
            
        } else if (thetaPlusDeltaTheta < 0) {
            
            
            // Put the first arc point into the last arc point.
            tempVertexRe = vertex[0].re();
            tempVertexReText = arcVertexPanel[0].getVertexReField().getText();
            tempVertexIm = vertex[0].im();
            tempVertexImText = arcVertexPanel[0].getVertexImField().getText();
            
            // Then shift all down one.
            for (int i = 0; i <= numArcVertexPanels-2; i++) {
                
                // Save the arc data.
                arcBegin[i] = arcBegin[i+1];
                
                // Save vertex data.
                vertex[i].setRe(vertex[i+1].re());
                vertex[i].setIm(vertex[i+1].im());
                // Shift vertex graph data.
                vertexPointsDataX[i][0] = vertex[i].re();
                vertexPointsDataY[i][0] = vertex[i].im();
                
                // Update the boxes.
                arcVertexPanel[i].getArcBeginField().setText(arcVertexPanel[i+1].getArcBeginField().getText());
                arcVertexPanel[i].getVertexReField().setText(arcVertexPanel[i+1].getVertexReField().getText());
                arcVertexPanel[i].getVertexImField().setText(arcVertexPanel[i+1].getVertexImField().getText());
                
                // Save the arc line data.
                arcPointsDataX[i][0] = arcPointsDataX[i+1][0];
                arcPointsDataY[i][0] = arcPointsDataY[i+1][0];
                
            }
            
            // Then shift the extra arc point to the end.
            thetaPlusDeltaTheta += 2*Math.PI;
            // Row 0's point reappears at the end, e.g. -0.05 becomes ≈ 6.233.
            arcBegin[numArcVertexPanels-1] = thetaPlusDeltaTheta;
            arcVertexPanel[numArcVertexPanels-1].setArcBegin(thetaPlusDeltaTheta);
            
            // Shift the vertex too.
            vertex[numArcVertexPanels-1].setRe(tempVertexRe);
            arcVertexPanel[numArcVertexPanels-1].getVertexReField().setText(tempVertexReText);
            vertex[numArcVertexPanels-1].setIm(tempVertexIm);
            arcVertexPanel[numArcVertexPanels-1].getVertexImField().setText(tempVertexImText);
            // Update the graph data at the last index.
            arcPointsDataX[numArcVertexPanels-1][0] = radiusMax*Math.cos(thetaPlusDeltaTheta);
            arcPointsDataY[numArcVertexPanels-1][0] = radiusMax*Math.sin(thetaPlusDeltaTheta);
            vertexPointsDataX[numArcVertexPanels-1][0] = vertex[numArcVertexPanels-1].re();
            vertexPointsDataY[numArcVertexPanels-1][0] = vertex[numArcVertexPanels-1].im();
            
            localDomainPoint = numArcVertexPanels-1;
            
            setArcPointsWereSwapped();
            
        } else if (thetaPlusDeltaTheta > currentArcEnd) {
            // Swap with the next arc if the end of this arc has been passed.
            
            
            // Swap the arc and vertex points.
            // Save the point being removed.
            tempVertexRe = vertex[localDomainPoint].re();
            // Swap with the next row. The next row's data moves into this row, and this row's
            // vertex goes with the moved arc point into the next row.
            tempVertexReText = arcVertexPanel[localDomainPoint].getVertexReField().getText();
            tempVertexIm = vertex[localDomainPoint].im();
            tempVertexImText = arcVertexPanel[localDomainPoint].getVertexImField().getText();
            
            // Copy the next point into the current textfield.
            // Save the arc data.
            arcBegin[localDomainPoint] = arcBegin[localDomainPoint+1];
            arcVertexPanel[localDomainPoint].getArcBeginField().setText(arcVertexPanel[localDomainPoint+1].getArcBeginField().getText());
            // Save the vertex data.
            vertex[localDomainPoint].setRe(vertex[localDomainPoint+1].re());
            arcVertexPanel[localDomainPoint].getVertexReField().setText(arcVertexPanel[localDomainPoint+1].getVertexReField().getText());
            vertex[localDomainPoint].setIm(vertex[localDomainPoint+1].im());
            arcVertexPanel[localDomainPoint].getVertexImField().setText(arcVertexPanel[localDomainPoint+1].getVertexImField().getText());
            // Save the arc line data.
            arcPointsDataX[localDomainPoint][0] = arcPointsDataX[localDomainPoint+1][0];
            arcPointsDataY[localDomainPoint][0] = arcPointsDataY[localDomainPoint+1][0];
            
            // Put the old point on the next textfield.
            // Shift the arc points.
            arcBegin[localDomainPoint+1] = thetaPlusDeltaTheta;
            // Update the boxes.
            arcVertexPanel[localDomainPoint+1].setArcBegin(thetaPlusDeltaTheta);
            // vertexPointsData for both rows is refreshed from vertex just below.
            vertex[localDomainPoint+1].setRe(tempVertexRe);
            arcVertexPanel[localDomainPoint+1].getVertexReField().setText(tempVertexReText);
            vertex[localDomainPoint+1].setIm(tempVertexIm);
            arcVertexPanel[localDomainPoint+1].getVertexImField().setText(tempVertexImText);
            // Shift the arc line data.
            arcPointsDataX[localDomainPoint+1][0] = radiusMax*Math.cos(thetaPlusDeltaTheta);
            arcPointsDataY[localDomainPoint+1][0] = radiusMax*Math.sin(thetaPlusDeltaTheta);
            vertexPointsDataX[localDomainPoint][0] = vertex[localDomainPoint].re();
            vertexPointsDataY[localDomainPoint][0] = vertex[localDomainPoint].im();
            vertexPointsDataX[localDomainPoint+1][0] = vertex[localDomainPoint+1].re();
            vertexPointsDataY[localDomainPoint+1][0] = vertex[localDomainPoint+1].im();
            
            // Keep up with the domainPoint.
            localDomainPoint++;
            
            setArcPointsWereSwapped();
            
        } else if (thetaPlusDeltaTheta < previousArcBegin) {
            
            
            // Swap the arc and vertex points.
            // Remember the point being removed.
            tempVertexRe = vertex[localDomainPoint].re();
            // Mirror of the forward swap, toward the previous row.
            tempVertexReText = arcVertexPanel[localDomainPoint].getVertexReField().getText();
            tempVertexIm = vertex[localDomainPoint].im();
            tempVertexImText = arcVertexPanel[localDomainPoint].getVertexImField().getText();
            
            // Copy the previous point into the current textfield.
            // Save arc data.
            arcBegin[localDomainPoint] = arcBegin[localDomainPoint-1];
            arcVertexPanel[localDomainPoint].getArcBeginField().setText(arcVertexPanel[localDomainPoint-1].getArcBeginField().getText());
            // Save vertex data.
            vertex[localDomainPoint].setRe(vertex[localDomainPoint-1].re());
            arcVertexPanel[localDomainPoint].getVertexReField().setText(arcVertexPanel[localDomainPoint-1].getVertexReField().getText());
            vertex[localDomainPoint].setIm(vertex[localDomainPoint-1].im());
            arcVertexPanel[localDomainPoint].getVertexImField().setText(arcVertexPanel[localDomainPoint-1].getVertexImField().getText());
            // Save arc line data.
            arcPointsDataX[localDomainPoint][0] = arcPointsDataX[localDomainPoint-1][0];
            arcPointsDataY[localDomainPoint][0] = arcPointsDataY[localDomainPoint-1][0];
            
            // Put the old point on the previous textfield.
            // Shift the arc points.
            arcBegin[localDomainPoint-1] = thetaPlusDeltaTheta;
            // Update the boxes.
            arcVertexPanel[localDomainPoint-1].setArcBegin(thetaPlusDeltaTheta);
            // Save vertex data.
            vertex[localDomainPoint-1].setRe(tempVertexRe);
            arcVertexPanel[localDomainPoint-1].getVertexReField().setText(tempVertexReText);
            vertex[localDomainPoint-1].setIm(tempVertexIm);
            arcVertexPanel[localDomainPoint-1].getVertexImField().setText(tempVertexImText);
            // Shift the arc line data.
            arcPointsDataX[localDomainPoint-1][0] = radiusMax*Math.cos(thetaPlusDeltaTheta);
            arcPointsDataY[localDomainPoint-1][0] = radiusMax*Math.sin(thetaPlusDeltaTheta);
            // Save vertex line data.
            vertexPointsDataX[localDomainPoint][0] = vertex[localDomainPoint].re();
            vertexPointsDataY[localDomainPoint][0] = vertex[localDomainPoint].im();
            vertexPointsDataX[localDomainPoint-1][0] = vertex[localDomainPoint-1].re();
            vertexPointsDataY[localDomainPoint-1][0] = vertex[localDomainPoint-1].im();
            
            // Keep up with the domainPoint.
            localDomainPoint--;
            
            setArcPointsWereSwapped();
            
        } else {
            
            // Update the boxes.
            // Shift the arc points.
            arcBegin[localDomainPoint] = thetaPlusDeltaTheta;
            arcVertexPanel[localDomainPoint].setArcBegin(thetaPlusDeltaTheta);
            // Update the arc line graph.
            arcPointsDataX[localDomainPoint][0] = radiusMax*Math.cos(thetaPlusDeltaTheta);
            arcPointsDataY[localDomainPoint][0] = radiusMax*Math.sin(thetaPlusDeltaTheta);
            
            // Stores the row index and fires arcPointHasMoved; listeners read the index through
            // getArcNum.
            setArcPointHasMoved(localDomainPoint);
            
        }
        
        // If there are data to move, then move it.
        if (polygonHasBeenGraphed) {
            // The range grid is re-mapped from the new arcs only once it exists.
            transformData();
        }
        
        domainGrapher.plotData();
        rangeGrapher.plotData();
        
        return(localDomainPoint);
        
    }
    
    /**
     * Rotates every arc beginning by deltaTheta, then rotates the rows circularly so the
     * beginnings stay in [0, 2π), and returns the new row of the dragged point. Points crossing 2π
     * take precedence over points crossing 0; only one direction is handled per call.
     */
    private int moveSynchronizedArcPoints(int localDomainPoint, double deltaTheta) {
        
        int returnDomainPoint = 0;
        int numPointsToShiftUp = 0;
        int numPointsToShiftDown = 0;
        double thetaPlusDeltaTheta = 0.0;
        
        
        // Get the number of points that will be shifted to the other side
        // of the 0/2pi line.  And shift the arcBegin at the same time.
        for (int i = 0; i <= numArcVertexPanels-1; i++) {
            
            // Get the new angle.
            thetaPlusDeltaTheta = arcBegin[i] + deltaTheta;
            // Shift the arcBegin right away.
            arcBegin[i] = thetaPlusDeltaTheta;
            
            // Find out if this one breaks the arc.
            if (thetaPlusDeltaTheta >= 2*Math.PI) {
                // Counts the rows pushed past 2π and below 0. arcBegin is updated for every row in
                // this same pass.
                numPointsToShiftUp++;
            }
            if (thetaPlusDeltaTheta < 0) {
                numPointsToShiftDown++;
            }
            
        }
        
        
        // If any points break the arc, then save the last ones and move everyone else up.
        if (numPointsToShiftUp > 0) {
            
            // Save the last ones.
            for (int i = numArcVertexPanels-numPointsToShiftUp; i <= numArcVertexPanels-1; i++) {
                
                // Save the arc begin information.
                syncTempArcBegin[i-(numArcVertexPanels-numPointsToShiftUp)] = arcBegin[i];
                // The last numPointsToShiftUp rows are buffered before the other rows move into
                // their slots.
                syncTempArcBeginText[i-(numArcVertexPanels-numPointsToShiftUp)] = arcVertexPanel[i].getArcBeginField().getText();
                // Save the vertex Re and Im information.
                syncTempVertexRe[i-(numArcVertexPanels-numPointsToShiftUp)] = vertex[i].re();
                syncTempVertexReText[i-(numArcVertexPanels-numPointsToShiftUp)] = arcVertexPanel[i].getVertexReField().getText();
                syncTempVertexIm[i-(numArcVertexPanels-numPointsToShiftUp)] = vertex[i].im();
                syncTempVertexImText[i-(numArcVertexPanels-numPointsToShiftUp)] = arcVertexPanel[i].getVertexImField().getText();
            }
            
            // Move everyone else up.
            for (int i = numArcVertexPanels-1; i >= numPointsToShiftUp; i--) {
                
                // Save the arc begin information.
                arcBegin[i] = arcBegin[i-numPointsToShiftUp];
                arcVertexPanel[i].setArcBegin(arcBegin[i]);
                // Save the vertex Re and Im information.
                vertex[i].setRe(vertex[i-numPointsToShiftUp].re());
                arcVertexPanel[i].getVertexReField().setText(arcVertexPanel[i-numPointsToShiftUp].getVertexReField().getText());
                vertex[i].setIm(vertex[i-numPointsToShiftUp].im());
                arcVertexPanel[i].getVertexImField().setText(arcVertexPanel[i-numPointsToShiftUp].getVertexImField().getText());
                
                // Shift vertexPoints.
                vertexPointsDataX[i][0] = vertex[i].re();
                vertexPointsDataY[i][0] = vertex[i].im();
                // Shift arcPoints.
                arcPointsDataX[i][0] = radiusMax*Math.cos(arcBegin[i]);
                arcPointsDataY[i][0] = radiusMax*Math.sin(arcBegin[i]);
            }
            
            // Move the buffered up locations into the beginning and
            // reset the arcBegin correctly.
            for (int i = 0; i <= numPointsToShiftUp-1; i++) {
                
                // Wrap the angle back below 2pi.
                thetaPlusDeltaTheta = syncTempArcBegin[i] - 2 * Math.PI;
                // Shift the arcBegin.
                arcBegin[i] = thetaPlusDeltaTheta;
                // Update the boxes.
                arcVertexPanel[i].setArcBegin(thetaPlusDeltaTheta);
                // Shift the vertex information.
                vertex[i].setRe(syncTempVertexRe[i]);
                arcVertexPanel[i].getVertexReField().setText(syncTempVertexReText[i]);
                vertex[i].setIm(syncTempVertexIm[i]);
                arcVertexPanel[i].getVertexImField().setText(syncTempVertexImText[i]);
                // Shift arcPoints.
                arcPointsDataX[i][0] = radiusMax*Math.cos(thetaPlusDeltaTheta);
                arcPointsDataY[i][0] = radiusMax*Math.sin(thetaPlusDeltaTheta);
                // Shift vertexPoints.
                vertexPointsDataX[i][0] = vertex[i].re();
                vertexPointsDataY[i][0] = vertex[i].im();
            }
            
            // Reset the localDomainPoint.
            if (localDomainPoint >= numArcVertexPanels-numPointsToShiftUp) {
                // Index remap for k = numPointsToShiftUp rows moving from the end to the front.
                // With 5 rows and k = 1, row 4 becomes 0 and row 2 becomes 3.
                returnDomainPoint = localDomainPoint-(numArcVertexPanels-numPointsToShiftUp);
            } else {
                returnDomainPoint = localDomainPoint+(numPointsToShiftUp);
            }
            
            // If there are points that fall below 0 at the beginning,
            // then save them and move everyone else down and them to the end.
        } else if (numPointsToShiftDown > 0) {
            
            // Save the first ones.
            for (int i = 0; i <= numPointsToShiftDown-1; i++) {
                
                // Save the arc information.
                syncTempArcBegin[i] = arcBegin[i];
                // Save the vertex Re and Im information.
                syncTempVertexRe[i] = vertex[i].re();
                syncTempVertexReText[i] = arcVertexPanel[i].getVertexReField().getText();
                syncTempVertexIm[i] = vertex[i].im();
                syncTempVertexImText[i] = arcVertexPanel[i].getVertexImField().getText();
            }
            
            // Move everyone else down.
            for (int i = 0; i <= numArcVertexPanels-numPointsToShiftDown-1; i++) {
                
                // Save the arc information.
                arcBegin[i] = arcBegin[i+numPointsToShiftDown];
                // Save the vertex Re and Im information.
                vertex[i].setRe(vertex[i+numPointsToShiftDown].re());
                vertex[i].setIm(vertex[i+numPointsToShiftDown].im());
                // Save vertex graph data.
                vertexPointsDataX[i][0] = vertex[i].re();
                vertexPointsDataY[i][0] = vertex[i].im();
                
                // Update the arcVertexPanel.
                arcVertexPanel[i].setArcBegin(arcBegin[i]);
                arcVertexPanel[i].getVertexReField().setText(arcVertexPanel[i+numPointsToShiftDown].getVertexReField().getText());
                arcVertexPanel[i].getVertexImField().setText(arcVertexPanel[i+numPointsToShiftDown].getVertexImField().getText());
                
                // Graph arc points.
                arcPointsDataX[i][0] = radiusMax*Math.cos(arcBegin[i]);
                arcPointsDataY[i][0] = radiusMax*Math.sin(arcBegin[i]);
                
            }
            
            // Put the buffered down locations into the end and reset the
            // arcBegin correctly.
            for (int i = 0; i <= numPointsToShiftDown-1; i++) {
                
                // Create the reset arcBegin.
                thetaPlusDeltaTheta = syncTempArcBegin[i] + 2 * Math.PI;
                // Shift the arcBegin.
                arcBegin[numArcVertexPanels-numPointsToShiftDown+i] = thetaPlusDeltaTheta;
                // Update the boxes.
                arcVertexPanel[numArcVertexPanels-numPointsToShiftDown+i].setArcBegin(thetaPlusDeltaTheta);
                // Shift the vertex information.
                vertex[numArcVertexPanels-numPointsToShiftDown+i].setRe(syncTempVertexRe[i]);
                arcVertexPanel[numArcVertexPanels-numPointsToShiftDown+i].getVertexReField().setText(syncTempVertexReText[i]);
                vertex[numArcVertexPanels-numPointsToShiftDown+i].setIm(syncTempVertexIm[i]);
                arcVertexPanel[numArcVertexPanels-numPointsToShiftDown+i].getVertexImField().setText(syncTempVertexImText[i]);
                // Shift arcPoints and vertexPoints.
                arcPointsDataX[numArcVertexPanels-numPointsToShiftDown+i][0] = radiusMax*Math.cos(thetaPlusDeltaTheta);
                arcPointsDataY[numArcVertexPanels-numPointsToShiftDown+i][0] = radiusMax*Math.sin(thetaPlusDeltaTheta);
                vertexPointsDataX[numArcVertexPanels-numPointsToShiftDown+i][0] = vertex[numArcVertexPanels-numPointsToShiftDown+i].re();
                vertexPointsDataY[numArcVertexPanels-numPointsToShiftDown+i][0] = vertex[numArcVertexPanels-numPointsToShiftDown+i].im();
            }
            
            // Reset the localDomainPoint.
            if (localDomainPoint > numPointsToShiftDown-1) {
                // Index remap for k = numPointsToShiftDown rows moving from the front to the end.
                // With 5 rows and k = 1, row 0 becomes 4 and row 3 becomes 2.
                returnDomainPoint = localDomainPoint-numPointsToShiftDown;
            } else {
                returnDomainPoint = localDomainPoint-numPointsToShiftDown+numArcVertexPanels;
            }
            localDomainPoint = numArcVertexPanels-1;
            
            // Finally, if there are no shifts to be made, then just move everyone.
        } else {
            // Move everyone.
            for (int i = 0; i <= numArcVertexPanels-1; i++) {
                
                // The arcBegin is already shifted; update the rest.
                thetaPlusDeltaTheta = arcBegin[i];
                // Update the boxes.
                arcVertexPanel[i].setArcBegin(thetaPlusDeltaTheta);
                // Graph arc points.
                arcPointsDataX[i][0] = radiusMax*Math.cos(thetaPlusDeltaTheta);
                arcPointsDataY[i][0] = radiusMax*Math.sin(thetaPlusDeltaTheta);
                
            }
            
            // Keep the domainPoint the same.
            returnDomainPoint = localDomainPoint;
            
        }
        
        // One event covers the whole rotation and is fired whether or not rows were reordered.
        setSynchronizedArcPointsWereMoved();
        
        // If there are data to move, then move it.
        if (polygonHasBeenGraphed) {
            transformData();
        }
        
        domainGrapher.plotData();
        rangeGrapher.plotData();
        
        return(returnDomainPoint);
        
    }
    
    /**
     * Ends the drag; drags do nothing until the next press grabs a point.
     */
    private void domainGrapherMouseReleased(MouseEvent evt) {
        foundDomainPoint = false;
        domainPoint = 0;
    }
    
    /**
     * Finds the first arc point within domainPointTolerance (0.15) of the cursor, measured at
     * radius radiusMax.
     */
    private void domainGrapherMousePressed(MouseEvent evt) {
        
        // Clear error indicators.
        clearLabels();
        
        // Try to locate an arc point near the cursor.
        cursorX = domainGrapher.getXVal(evt.getX());
        cursorY = domainGrapher.getYVal(evt.getY());
        foundDomainPoint = false;
        domainPoint = 0;
        
        while (!foundDomainPoint && (domainPoint <= numArcVertexPanels-1)) {
            if (Math.sqrt((cursorX - radiusMax*Math.cos(arcBegin[domainPoint]))*(cursorX - radiusMax*Math.cos(arcBegin[domainPoint])) + (cursorY - radiusMax*Math.sin(arcBegin[domainPoint]))*(cursorY - radiusMax*Math.sin(arcBegin[domainPoint]))) <= domainPointTolerance) {
                foundDomainPoint = true;
                
                // Save the domain point's theta.
                theta = arcBegin[domainPoint];
                // Seeding theta and lastTheta with the point's own angle makes the first drag step
                // start from the point, not from an earlier drag.
                lastTheta = theta;
                
            } else {
                domainPoint++;
            }
            
        }
        
    }
    
    private void domainGrapherMouseExited(MouseEvent evt) {
        componentIsFocused = false;
        domainCursorLocateLabel.setVisible(false);
    }
    
    private void domainGrapherMouseEntered(MouseEvent evt) {
        
        // Set the currentGrapher.
        currentGrapher = domainGrapher;
        currentDomainRange = domainDomainRange;
        
        componentIsFocused = domainGrapher.requestFocusInWindow();
        
        domainCursorLocateLabel.setCursorLocation(domainGrapher.getXVal(evt.getX()),domainGrapher.getYVal(evt.getY()));
        domainCursorLocateLabel.setVisible(true);
        
    }
    
    private void domainGrapherMouseClicked(MouseEvent evt) {
        
        placeDomainPoint(evt);
        
    }
    
    private void boxedAxesButtonActionPerformed(ActionEvent evt) {
        // Both axis handlers read the crossed button, so either event applies the group's current
        // choice: style 1 for crossed, 2 otherwise.
        if (crossedAxesButton.isSelected()) {
            domainGrapher.setAxesStyle(1);
            rangeGrapher.setAxesStyle(1);
        } else {
            domainGrapher.setAxesStyle(2);
            rangeGrapher.setAxesStyle(2);
        }
        
        domainGrapher.plotData();
        rangeGrapher.plotData();
    }
    
    private void crossedAxesButtonActionPerformed(ActionEvent evt) {
        if (crossedAxesButton.isSelected()) {
            domainGrapher.setAxesStyle(1);
            rangeGrapher.setAxesStyle(1);
        } else {
            domainGrapher.setAxesStyle(2);
            rangeGrapher.setAxesStyle(2);
        }
        
        domainGrapher.plotData();
        rangeGrapher.plotData();
    }
    
    private void synchronizedArcPointsBoxItemStateChanged(ItemEvent evt) {
        if (synchronizedArcPointsBox.isSelected()) {
            setSynchronizedArcPoints(true);
        } else {
            setSynchronizedArcPoints(false);
        }
    }
    
    private void synchronizedVerticesBoxItemStateChanged(ItemEvent evt) {
        if (synchronizedVerticesBox.isSelected()) {
            setSynchronizedVertices(true);
        } else {
            setSynchronizedVertices(false);
        }
    }
    
    
    public int getPanelNum() {
        return panelNum;
    }
    
    public void setPanelNum(int panelNum) {
        this.panelNum = panelNum;
        // panelNum is 0-based and the label shows it 1-based, e.g. 0 shows Panel #1.
        panelNumLabel.setText("Panel #" + (panelNum+1));
    }
    
    public int getMaxNumArcsVertices() {
        return maxNumArcsVertices;
    }
    
    public void setMaxNumArcsVertices(int maxNumArcsVertices) {
        this.maxNumArcsVertices = maxNumArcsVertices;
    }
    
    public int getNumRays() {
        return numRays;
    }
    
    public void setNumRays(int numRays) {
        this.numRays = numRays;
    }
    
    public int getDefaultNumInteriorCircles() {
        return defaultNumInteriorCircles;
    }
    
    public void setDefaultNumInteriorCircles(int defaultNumInteriorCircles) {
        this.defaultNumInteriorCircles = defaultNumInteriorCircles;
    }
    
    public double getRadiusMax() {
        return radiusMax;
    }
    
    public void setRadiusMax(double radiusMax) {
        this.radiusMax = radiusMax;
    }
    
    public int getNumArcVertexPanels() {
        return numArcVertexPanels;
    }
    
    /**
     * Reveals the first numArcVertexPanels rows and hides the rest; counts above
     * maxNumArcsVertices reveal all rows. Row contents are left as they are.
     */
    public void setNumArcVertexPanels(int numArcVertexPanels) {
        
        // Go through all panels and show them if the numArcVertexPanels isn't reached yet.
        
        this.numArcVertexPanels = 0;
        
        for (int i = 0; i <= maxNumArcsVertices-1; i++) {
            if (i <= numArcVertexPanels-1) {
                
                addArcVertexPanel();
                
                // Hide the remaining panels if we've reached the number
                // of panels that were asked for.
            } else {
                arcVertexPanel[i].setVisible(false);
            }
        }
    }
    
    public boolean isPolygonHasBeenGraphed() {
        return polygonHasBeenGraphed;
    }
    
    public void setPolygonHasBeenGraphed(boolean polygonHasBeenGraphed) {
        this.polygonHasBeenGraphed = polygonHasBeenGraphed;
    }
    
    public double getArcPointsDataX(int index) {
        return(arcPointsDataX[index][0]);
    }
    
    public void setArcPointsDataX(int index, double val) {
        arcPointsDataX[index][0] = val;
        // PropertyChangeSupport fires whenever the old and new values are both null, so null/null
        // makes these events unconditional. Listeners re-read the panel rather than the event
        // values.
        propertyChangeSupport.firePropertyChange("arcPointsDataX",null,null);
    }
    
    public double getArcPointsDataY(int index) {
        return(arcPointsDataY[index][0]);
    }
    
    public double[][] getArcPointsDataY() {
        return(arcPointsDataY);
    }
    
    
    public void setArcBegin(int index, String val) {
        arcVertexPanel[index].getArcBeginField().setText(val);
    }
    
    public void setVertexRe(int index, String val) {
        arcVertexPanel[index].getVertexReField().setText(val);
    }
    
    public void setVertexIm(int index, String val) {
        arcVertexPanel[index].getVertexImField().setText(val);
    }
    
    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }
    
    public double[][] getArcPointsDataX() {
        return arcPointsDataX;
    }
    
    public void setArcPointsDataX(int index, double[] arcPointsDataX) {
        this.arcPointsDataX[index] = arcPointsDataX;
        propertyChangeSupport.firePropertyChange("arcPointsDataX",null,null);
    }
    
    public void setArcPointsDataX(double[][] arcPointsDataX) {
        double[][] oldArcPointsDataX = this.arcPointsDataX;
        this.arcPointsDataX = arcPointsDataX;
        // Arrays compare by identity, so the event fires unless the same array is passed back.
        propertyChangeSupport.firePropertyChange("arcPointsDataX",oldArcPointsDataX,arcPointsDataX);
    }
    
    public void setArcPointHasMoved(int arcNum) {
        this.arcNum = arcNum;
        // arcNum is set before firing so listeners see the moved row's 0-based index through
        // getArcNum.
        propertyChangeSupport.firePropertyChange("arcPointHasMoved",null,null);
    }
    
    private void setArcPointsWereSwapped() {
        propertyChangeSupport.firePropertyChange("arcPointsWereSwapped",null,null);
    }
    
    public int getDomainPoint() {
        return domainPoint;
    }
    
    public void setVertexHasMoved() {
        propertyChangeSupport.firePropertyChange("vertexHasMoved",null,null);
    }
    
    
    /**
     * 0-based row index from the last in-place arc move, unlike ArcVertexPanel.getArcNum, which is
     * 1-based.
     */
    public int getArcNum() {
        return arcNum;
    }
    
    public boolean isSynchronizedArcPoints() {
        return synchronizedArcPoints;
    }
    
    public void setSynchronizedArcPoints(boolean synchronizedArcPoints) {
        this.synchronizedArcPoints = synchronizedArcPoints;
    }
    
    public boolean isSynchronizedVertices() {
        return this.synchronizedVertices;
    }
    
    public void setSynchronizedVertices(boolean synchronizedVertices) {
        this.synchronizedVertices = synchronizedVertices;
    }
    
    
    
    public void setSynchronizedArcPointsWereMoved() {
        propertyChangeSupport.firePropertyChange("synchronizedArcPointsWereMoved",null,null);
    }
    
    public void setSynchronizedVerticesWereMoved() {
        propertyChangeSupport.firePropertyChange("synchronizedVerticesWereMoved",null,null);
    }
    
    
    public Grapher2D getDomainGrapher() {
        return domainGrapher;
    }
    
    public Grapher2D getRangeGrapher() {
        return rangeGrapher;
    }
    
    public int getNumInteriorCircles() {
        return numInteriorCircles;
    }
    
    public void setNumInteriorCircles(int numInteriorCircles) {
        this.numInteriorCircles = numInteriorCircles;
    }
    
    
    public com.bribefen.plotstuff2d.PolarGrid getDomainPGrid() {
        return domainPGrid;
    }
    public void setDomainPGrid(com.bribefen.plotstuff2d.PolarGrid domainPGrid) {
        this.domainPGrid = domainPGrid;
    }
    
    public com.bribefen.plotstuff2d.PolarGrid getRangePGrid() {
        return rangePGrid;
    }
    public void setRangePGrid(com.bribefen.plotstuff2d.PolarGrid rangePGrid) {
        this.rangePGrid = rangePGrid;
    }
    
    public PlotStuff2D[] getArcPoints(){
        return arcPoints;
    }
    public void setArcPoints(PlotStuff2D[] arcPoints){
        this.arcPoints=arcPoints;
    }
    public PlotStuff2D getArcPoints(int arrayIndex) {
        return arcPoints[arrayIndex];
    }
    public void setArcPoints(int arrayIndex,PlotStuff2D newArcPoints){
        arcPoints[arrayIndex] = newArcPoints;
    }
    
    public PlotStuff2D[] getVertexPoints(){
        return vertexPoints;
    }
    public void setVertexPoints(PlotStuff2D[] vertexPoints){
        this.vertexPoints=vertexPoints;
    }
    public PlotStuff2D getVertexPoints(int arrayIndex) {
        return vertexPoints[arrayIndex];
    }
    public void setVertexPoints(int arrayIndex,PlotStuff2D newVertexPoints){
        vertexPoints[arrayIndex] = newVertexPoints;
    }
    
}
