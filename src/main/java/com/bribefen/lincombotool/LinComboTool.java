package com.bribefen.lincombotool;

import com.bribefen.complex.Complex;
import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.graphermenubar.GrapherMenuBar;
import com.bribefen.plotstuff2d.Crosses2D;
import com.bribefen.plotstuff2d.PlotStuff;
import com.bribefen.plotstuff2d.PlotStuff2D;
import com.bribefen.plotstuff2d.PolarGrid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The whole program: a column of PolyToolPanels, the weights polygon and the combination graph.
 * Vertex k of the weights polygon stands for panel k; the point chosen in it gives the weights as
 * its barycentric coordinates, and the combination graph shows the polar grid carried through the
 * weighted sum of the panels' maps.
 */
public class LinComboTool extends JPanel {

    private PolyToolPanel[] polyToolPanel;
    private RegularPolygonGrapher2D weightsGrapher;
    private RegularPolygon2D weightsPolygon;
    private Crosses2D weightsCross;
    private JLabel weightsLabel;
    private DataGrapher2D combinationGrapher;
    private PolarGrid domainGrid;
    private PolarGrid combinationGrid;
    private GrapherMenuBar menuBar;
    private double[] weights = null;
    private Complex z = new Complex();

    /**
     * Creates the program with numPanels panels, at least 2, and the weights point at the centre.
     */
    public LinComboTool(int numPanels) {
        initComponents(numPanels);
        initMenuBar();
        setWeightsPoint(0.0, 0.0);
    }

    private void initComponents(int numPanels) {
        setLayout(null);

        polyToolPanel = new PolyToolPanel[numPanels];
        for (int k = 0; k <= numPanels-1; k++) {
            polyToolPanel[k] = new PolyToolPanel();
            polyToolPanel[k].setPanelNum(k);
            polyToolPanel[k].setName("Panel " + (k+1));
            // Every move of a panel's points, Graph, Remove and Clear All change its map.
            polyToolPanel[k].addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    combine();
                }
            });
            add(polyToolPanel[k]);
            polyToolPanel[k].setBounds(0, k*254, 538, 254);
        }

        weightsPolygon = new RegularPolygon2D();
        weightsPolygon.setNumVertices(numPanels);
        weightsPolygon.createData();
        weightsPolygon.setPlotSize(2);
        weightsPolygon.setPlotColor(new Color(0, 102, 51));
        weightsPolygon.setUsingShading(true);
        weightsPolygon.setAreaColor(new Color(225, 235, 255));
        weightsCross = new Crosses2D();
        weightsCross.setNumPoints(1);
        weightsCross.setDataX(new double[1]);
        weightsCross.setDataY(new double[1]);
        weightsCross.setPlotSize(2);
        weightsCross.setPlotColor(Color.blue);

        weightsGrapher = new RegularPolygonGrapher2D();
        weightsGrapher.setName("Weights");
        weightsGrapher.setNumVertices(numPanels);
        weightsGrapher.setXMin(-1.2);
        weightsGrapher.setXMax(1.2);
        weightsGrapher.setYMin(-1.2);
        weightsGrapher.setYMax(1.2);
        weightsGrapher.setNumTraces(2);
        weightsGrapher.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                weightsGrapherMouse(evt);
            }
        });
        weightsGrapher.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                weightsGrapherMouse(evt);
            }
        });
        add(weightsGrapher);
        weightsGrapher.setBounds(548, 4, 251, 251);

        weightsLabel = new JLabel();
        weightsLabel.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.PLAIN, 10));
        add(weightsLabel);
        weightsLabel.setBounds(548, 256, 251, 16);

        // The same grid as a panel's range grid, built once in the disk and once for the image.
        domainGrid = new PolarGrid();
        combinationGrid = new PolarGrid();
        for (PolarGrid grid : new PolarGrid[] {domainGrid, combinationGrid}) {
            grid.setRadiusMax(0.999);
            grid.setNumCircles(10);
            grid.setNumCirclePoints(101);
            grid.setNumRays(16);
            grid.setNumRayPoints(25);
            grid.setCircleColor(new Color(204, 0, 0));
            grid.setRayColor(new Color(0, 102, 51));
            grid.createData();
        }

        combinationGrapher = new DataGrapher2D();
        combinationGrapher.setName("Combination");
        combinationGrapher.setXAxisTitle("Re");
        combinationGrapher.setYAxisTitle("Im");
        add(combinationGrapher);
        combinationGrapher.setBounds(548, 276, 251, 251);

        setPreferredSize(new Dimension(802, Math.max(numPanels*254, 530)));
        weightsGrapher.plotData(new PlotStuff[] {weightsPolygon, weightsCross});
        combinationGrapher.plotData(combinationGrid);
    }

    private void initMenuBar() {
        menuBar = new GrapherMenuBar();
        menuBar.add(weightsGrapher);
        menuBar.add(combinationGrapher);
        menuBar.setMainContainer(this);
        // Color 1 is the panels' points and the cross, color 2 the weights polygon.
        menuBar.addDefaultColor(Color.blue);
        menuBar.addDefaultColor(new Color(0, 102, 51));
        for (int k = 0; k <= polyToolPanel.length-1; k++) {
            menuBar.addContainer(polyToolPanel[k]);
            menuBar.addObject(0, polyToolPanel[k].getArcPoints());
            menuBar.addObject(0, polyToolPanel[k].getVertexPoints());
        }
        menuBar.addObject(0, weightsCross);
        menuBar.addObject(1, weightsPolygon);
        menuBar.init();

        // The bar redraws only its own graphs.
        menuBar.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                for (int k = 0; k <= polyToolPanel.length-1; k++) {
                    polyToolPanel[k].getDomainGrapher().plotData();
                    polyToolPanel[k].getRangeGrapher().plotData();
                }
            }
        });
    }

    /**
     * A press or drag in the weights graph moves the weights point there.
     */
    private void weightsGrapherMouse(MouseEvent evt) {
        setWeightsPoint(weightsGrapher.getXVal(evt.getX()), weightsGrapher.getYVal(evt.getY()));
    }

    /**
     * Takes the barycentric coordinates of (x, y) as the weights, shows them and redraws. A point
     * whose coordinates are not finite, on the line through an edge, is ignored.
     */
    private void setWeightsPoint(double x, double y) {
        double[] coordinates = weightsPolygon.computeBarycentricCoordinates(x, y);
        StringBuilder text = new StringBuilder("Weights:");
        for (int k = 0; k <= coordinates.length-1; k++) {
            if (!Double.isFinite(coordinates[k])) {
                return;
            }
            text.append(String.format(" %.3f", coordinates[k]));
        }
        weights = coordinates;
        weightsLabel.setText(text.toString());
        weightsCross.setDataX(0, x);
        weightsCross.setDataY(0, y);
        weightsGrapher.plotData();
        combine();
    }

    /**
     * Carries the grid through the sum over k of weight k times panel k's map and redraws the
     * combination graph, which stays empty until every panel has been graphed.
     */
    private void combine() {
        boolean allGraphed = true;
        for (int k = 0; k <= polyToolPanel.length-1; k++) {
            allGraphed = allGraphed && polyToolPanel[k].isPolygonHasBeenGraphed();
        }
        if (allGraphed) {
            for (int i = 0; i <= domainGrid.getNumCircles()-1; i++) {
                combineLine(domainGrid.getCircles(i), combinationGrid.getCircles(i));
            }
            for (int i = 0; i <= domainGrid.getNumTotalRays()-1; i++) {
                combineLine(domainGrid.getRays(i), combinationGrid.getRays(i));
            }
        }
        combinationGrapher.setNumTraces(allGraphed ? 1 : 0);
        combinationGrapher.plotData();
    }

    private void combineLine(PlotStuff2D domainLine, PlotStuff2D imageLine) {
        for (int j = 0; j <= domainLine.getNumPoints()-1; j++) {
            z.setRe(domainLine.getDataX(j));
            z.setIm(domainLine.getDataY(j));
            Complex sum = new Complex();
            for (int k = 0; k <= polyToolPanel.length-1; k++) {
                sum = sum.add(polyToolPanel[k].func(z).mul(weights[k]));
            }
            imageLine.setDataX(j, sum.re());
            imageLine.setDataY(j, sum.im());
        }
    }

    /**
     * Getter for property menuBar.
     *
     * @return The menu bar for the program's frame.
     */
    public GrapherMenuBar getMenuBar() {
        return menuBar;
    }

    /**
     * Starts the program in a frame; the first argument is the number of panels, 3 when none is
     * given.
     */
    public static void main(String[] args) {
        final int numPanels = (args.length > 0) ? Integer.parseInt(args[0]) : 3;
        if (numPanels < 2) {
            System.err.println("LinComboTool needs at least 2 panels.");
            System.exit(1);
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                LinComboTool tool = new LinComboTool(numPanels);
                JFrame frame = new JFrame("LinComboTool");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setJMenuBar(tool.getMenuBar());
                frame.setContentPane(new JScrollPane(tool));
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

}
