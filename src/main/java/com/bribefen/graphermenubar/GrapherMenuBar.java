/*
 * Builds a Swing menu bar that saves graphs, registered containers or the whole main container as
 * png, gif or jpg images, lets the user restyle each Grapher2D, and recolors groups of plot
 * objects. Callers register graphers, containers, default colors and colored objects, set the main
 * container, and then call init. init copies the lists into arrays and builds an Export menu, one
 * settings menu per grapher when generateGraphSettingsMenu is true, and a Colors menu when any
 * default color exists. Each per-graph item stores its grapher's index as its component name, and
 * each handler parses that name, applies the change and calls plotData. A plot color change is
 * pushed to every object registered under that color number, stored in newColor, and announced
 * through a colorChange property event.
 */
package com.bribefen.graphermenubar;

import com.bribefen.grapher2d.Grapher2D;
import com.bribefen.plotstuff2d.PlotStuff;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;

/**
 * Menu state is kept in parallel arrays indexed by grapher number or by default-color number. Most
 * arrays stay null until init or addObject sizes them, so the initialize methods and handlers
 * depend on init having run first.
 */
public class GrapherMenuBar extends JMenuBar {

    // Fonts
    private Font fontLarger;
    /**
     * fontLarger is used for the bar and its top-level menus, fontMedium only for the file
     * chooser, and fontSmaller for every item inside the menus.
     */
    private Font fontMedium;
    private Font fontSmaller;

    // Dialog panels
    private AxesTitlesPanel axesTitlesPanel = null;
    /**
     * Each dialog panel is created once in the constructor and shared by all graphs, so values
     * typed for one graph are still shown when the same dialog opens for another.
     */
    private FontPanel fontPanel = null;
    private TicSpacingPanel ticMarksPanel = null;
    private GridSpacingPanel gridSpacingPanel = null;

    // imagType used for export.
    private String imageType = "png";

    // Menu for each graph
    private JMenu export = null;
    private JMenu plotColorSettings = null;
    /**
     * One top-level settings menu per grapher, in the order the graphers were added. It is
     * allocated by initializeGraphSettingsMenu.
     */
    private JMenu[] graphSettings = null;

    // Menu for each default plot color
    private JMenu[] plotColor = null;

    // Lists of Grapher2D's and Containers to be exported
    private ArrayList grapherList = null;
    /**
     * Holds containers in insertion order. initializeExportMenu copies the list into the container
     * array and resets numContainers from its size.
     */
    private ArrayList containerList = null;

    // Arrays of Grapher2D's and Containers
    private Grapher2D[] grapher = null;
    /**
     * Index i of grapher matches exportGraph[i], graphSettings[i] and every other per-graph array,
     * so all of them must be built from the same snapshot.
     */
    private Container[] container = null;

    // Export image file chooser
    private JFileChooser fileChooser = null;

    // Arrays of default plot colors
    private Color[] defaultColor = null;
    /**
     * defaultColor keeps the colors as they were added, and the Default color item restores them.
     * Both the first addObject call and init copy the list into the array.
     */
    private ArrayList defaultColorList = null;

    // MainContainer used to set colors in correct location.
    private Container mainContainer = null;

    /**
     * exportActionEvent matches these items to their targets by object identity, not by name.
     */
    private JMenuItem[] exportGraph = null;
    private JMenuItem[] exportContainer = null;
    private JMenuItem exportApplet = null;

    // Axes style menus, one for each graph.
    private JMenu[] axesStyle = null;

    /**
     * One submenu per grapher for each axis; both feed axisTitleLocation.
     */
    private JMenu[] xAxisTitleLocation = null;
    private JMenu[] yAxisTitleLocation = null;

    private JMenuItem[] graphBackground = null;
    private JMenuItem[] axesColor = null;
    private JMenuItem[] gridColor = null;
    private JMenuItem[] axesTitles = null;
    private JMenuItem[] axesTitlesFont = null;
    private JMenuItem[] choosePlotColor = null;
    private JMenuItem[] defaultPlotColor = null;
    private JMenuItem[] ticMarksSpacing = null;
    private JMenuItem[] gridSpacing = null;

    // Device used to turn on components and grid
    private JRadioButtonMenuItem[] axesNone = null;
    private JRadioButtonMenuItem[] axesCrossed = null;
    private JRadioButtonMenuItem[] axesCrossedAndGrid = null;
    private JRadioButtonMenuItem[] axesBoxed = null;
    private JRadioButtonMenuItem[] axesBoxedAndGrid = null;
    private JRadioButtonMenuItem[] axesCrossedBoxedAndGrid = null;

    // Device used to set location of axes titles
    private JRadioButtonMenuItem[] xAxisNone = null;
    private JRadioButtonMenuItem[] xAxisRight = null;
    private JRadioButtonMenuItem[] xAxisRightAbove = null;
    private JRadioButtonMenuItem[] xAxisRightBelow = null;
    private JRadioButtonMenuItem[] xAxisLeft = null;
    private JRadioButtonMenuItem[] xAxisLeftAbove = null;
    private JRadioButtonMenuItem[] xAxisLeftBelow = null;

    private JRadioButtonMenuItem[] yAxisNone = null;
    private JRadioButtonMenuItem[] yAxisTop = null;
    private JRadioButtonMenuItem[] yAxisTopRight = null;
    private JRadioButtonMenuItem[] yAxisTopLeft = null;
    private JRadioButtonMenuItem[] yAxisBottom = null;
    private JRadioButtonMenuItem[] yAxisBottomLeft = null;
    private JRadioButtonMenuItem[] yAxisBottomRight = null;

    // Number of Grapher2D objects to be exported
    private int numGraphers = 0;

    // Number of Containers to be exported.
    protected int numContainers = 0;

    // Number of default plot colors.
    private int numDefaultColors = 0;

    // Button groups for the axes styles and axes titles locations.
    ButtonGroup[] axesStyleButtonGroup = null;
    /**
     * Each group makes the items of one menu mutually exclusive. Selecting an item deselects the
     * previous one, and that also fires the previous item's listener with a DESELECTED event.
     */
    ButtonGroup[] xAxisTitleLocationButtonGroup = null;
    ButtonGroup[] yAxisTitleLocationButtonGroup = null;
    ButtonGroup[] ticMarksButtonGroup = null;
    ButtonGroup exportSettingsButtonGroup = null;

    /**
     * initializeExportMenu recreates these items on every call, and exportSettingsItemStateChanged
     * compares them by identity.
     */
    JRadioButtonMenuItem pngMenuItem = null;
    JRadioButtonMenuItem gifMenuItem = null;
    JRadioButtonMenuItem jpgMenuItem = null;

    // Arrays of objects corresponding to the  plot color menus.
    private ArrayList[] specialComponentList = null;
    /**
     * Indexed by default-color number, each list holds objects of one kind: SpecialComponent,
     * other JComponent, PlotStuff, or PlotStuff arrays. All four stay null until the first
     * addObject call.
     */
    private ArrayList[] plotColorComponentList = null;
    private ArrayList[] plotColorPlotStuffList = null;
    private ArrayList[] plotColorPlotStuffArrayList = null;

    // Default colors. Used to set Grapher2D's who share the same colors.
    public void addDefaultColor(Color defaultColor) {
        // A color's position in the list becomes its color number for addObject, the Colors menu
        // and colorChange. The first color added is number 0 and is labeled Set color 1.
        defaultColorList.add(defaultColor);
    }

    // Add Grapher2D or Container objects to respective lists.
    public void add(Grapher2D grapher) {
        // Only takes effect when init copies the list into the grapher array; graphers added after
        // init get no menus.
        grapherList.add(grapher);
    }

    public void addContainer(Container container) {
        // Containers appear in the Export menu in the order added, after all graphers.
        containerList.add(container);
    }

    public void removeContainer(int index) {
        // Later containers shift down one index. The menu only reflects the removal when
        // initializeExportMenu runs again, and an index outside the list throws
        // IndexOutOfBoundsException.
        containerList.remove(index);
    }

    // Add objects to the correct plotColorComponentList, which will be updated
    // based on the index of the object in the array corresponding to a default
    // color, which will be cycled through as the plotColor menu is chosen.
    public void addObject(int whichColor, Object object) {
        // The first call sizes all four per-color lists from the default colors added so far, so
        // every addDefaultColor call must come first. With two default colors, whichColor must be
        // 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
        if (plotColorComponentList == null) {
            defaultColorList.trimToSize();
            numDefaultColors = defaultColorList.size();
            defaultColor = new Color[numDefaultColors];
            defaultColorList.toArray(defaultColor);
            specialComponentList = new ArrayList[numDefaultColors];
            plotColorComponentList = new ArrayList[numDefaultColors];
            plotColorPlotStuffList = new ArrayList[numDefaultColors];
            plotColorPlotStuffArrayList = new ArrayList[numDefaultColors];

            for (int i = 0; i <= numDefaultColors - 1; i++) {
                specialComponentList[i] = new ArrayList();
                plotColorComponentList[i] = new ArrayList();
                plotColorPlotStuffList[i] = new ArrayList();
                plotColorPlotStuffArrayList[i] = new ArrayList();
            }
        }

        // SpecialComponent is tested before JComponent, so an object of both kinds goes only to
        // specialComponentList and is recolored through updateColor, not setForeground. An object
        // matching none of the four kinds is not stored.
        if (object instanceof SpecialComponent) {
            specialComponentList[whichColor].add(object);
        } // end if
        else if (object instanceof JComponent) {
            plotColorComponentList[whichColor].add(object);
        } // end else if
        else if (object instanceof PlotStuff) {
            plotColorPlotStuffList[whichColor].add(object);
        } // end else if
        else if (object instanceof PlotStuff[]) {
            plotColorPlotStuffArrayList[whichColor].add(object);
        }
    }

    // Main container for export and for color dialog
    public void setMainContainer(Container mainContainer) {
        // Serves as the parent of the color dialogs and as the source image for the screenshot
        // export. exportActionEvent casts it to JComponent, so that export needs a JComponent
        // here.
        this.mainContainer = mainContainer;
    }

    public Container getMainContainer() {
        return mainContainer;
    }

    // Constructor
    public GrapherMenuBar() {

        // Fonts are created before setFont and the file chooser so they can be applied at once.
        fontLarger = new Font("Lucida Sans", Font.BOLD, 12);
        fontMedium = new Font("Lucida Sans", Font.PLAIN, 12);
        fontSmaller = new Font("Lucida Sans", Font.PLAIN, 10);

        setFont(fontLarger);
        // Reusing one chooser keeps its current folder from one export to the next.
        fileChooser = new JFileChooser();
        fileChooser.setFont(fontMedium);

        ticMarksPanel = new TicSpacingPanel();
        gridSpacingPanel = new GridSpacingPanel();
        axesTitlesPanel = new AxesTitlesPanel();
        fontPanel = new FontPanel();
        // The lists start with capacity 1 and grow as items arrive; the later trimToSize calls
        // only release spare capacity.
        grapherList = new ArrayList(1);
        containerList = new ArrayList(1);
        defaultColorList = new ArrayList(1);
        // Created once here, not in initializeExportMenu, so that method can add the format items
        // to an existing group.
        exportSettingsButtonGroup = new ButtonGroup();
    } // end constructor

    // Array of axes styles for each graph
    public void initializeAxesStyeMenu(int i) {
        // Stores into arrays that initializeGraphSettingsMenu allocates, so it must run from there
        // or after it. It builds six mutually exclusive style items for grapher i.
        axesStyle[i] = new JMenu();
        axesStyle[i].setFont(fontSmaller);
        axesStyle[i].setText("Axes style");

        axesNone[i] = new JRadioButtonMenuItem();
        axesNone[i].setFont(fontSmaller);
        axesNone[i].setText("None");
        // The name is the grapher index as text, e.g. "2" for the third grapher. axesStyle parses
        // it back with Integer.parseInt to pick that grapher and its items.
        axesNone[i].setName("" + i);
        axesNone[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        // Runs for both SELECTED and DESELECTED events, and axesStyle handles both
                        // alike.
                        axesStyle(evt);
                    }
                });
        axesStyleButtonGroup[i] = new ButtonGroup();
        axesStyleButtonGroup[i].add(axesNone[i]);
        axesCrossed[i] = new JRadioButtonMenuItem();
        axesCrossed[i].setFont(fontSmaller);
        axesCrossed[i].setText("Crossed axes");
        axesCrossed[i].setName("" + i);
        axesCrossed[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axesStyle(evt);
                    }
                });
        axesStyleButtonGroup[i].add(axesCrossed[i]);
        axesCrossedAndGrid[i] = new JRadioButtonMenuItem();
        axesCrossedAndGrid[i].setFont(fontSmaller);
        axesCrossedAndGrid[i].setText("Crossed axes and grid");
        // Selected before its listener is attached, so building the menu does not call axesStyle.
        // The grapher keeps the style it already has until the user picks one.
        axesCrossedAndGrid[i].setSelected(true);
        axesCrossedAndGrid[i].setName("" + i);
        axesCrossedAndGrid[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axesStyle(evt);
                    }
                });
        axesStyleButtonGroup[i].add(axesCrossedAndGrid[i]);
        axesBoxed[i] = new JRadioButtonMenuItem();
        axesBoxed[i].setFont(fontSmaller);
        axesBoxed[i].setText("Boxed axes");
        axesBoxed[i].setName("" + i);
        axesBoxed[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axesStyle(evt);
                    }
                });
        axesStyleButtonGroup[i].add(axesBoxed[i]);
        axesBoxedAndGrid[i] = new JRadioButtonMenuItem();
        axesBoxedAndGrid[i].setFont(fontSmaller);
        axesBoxedAndGrid[i].setText("Boxed axes and grid");
        axesBoxedAndGrid[i].setName("" + i);
        axesBoxedAndGrid[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axesStyle(evt);
                    }
                });
        axesStyleButtonGroup[i].add(axesBoxedAndGrid[i]);
        axesCrossedBoxedAndGrid[i] = new JRadioButtonMenuItem();
        axesCrossedBoxedAndGrid[i].setFont(fontSmaller);
        axesCrossedBoxedAndGrid[i].setText("Crossed, boxed axes and grid");
        axesCrossedBoxedAndGrid[i].setName("" + i);
        axesCrossedBoxedAndGrid[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axesStyle(evt);
                    }
                });
        axesStyleButtonGroup[i].add(axesCrossedBoxedAndGrid[i]);
        axesStyle[i].add(axesNone[i]);
        axesStyle[i].add(axesCrossed[i]);
        axesStyle[i].add(axesCrossedAndGrid[i]);
        axesStyle[i].add(axesBoxed[i]);
        axesStyle[i].add(axesBoxedAndGrid[i]);
        axesStyle[i].add(axesCrossedBoxedAndGrid[i]);
    } // end initializeAxesStyeMenu(int i)

    public void initializeExportMenu() {
        // removeAll lets this method rebuild the menu in place. It reads grapher and numGraphers,
        // so init must have filled them first.
        export.removeAll();
        export.setFont(fontLarger);
        export.setText("Export");
        exportGraph = new JMenuItem[numGraphers];
        for (int i = 0; i <= numGraphers - 1; i++) {
            exportGraph[i] = new JMenuItem();
            exportGraph[i].setFont(fontSmaller);
            // A grapher named "Sine" gives "Export Sine"; an unnamed one gives "Export graph".
            if (grapher[i].getName() != null) {
                exportGraph[i].setText("Export " + grapher[i].getName());
            }
            else {
                exportGraph[i].setText("Export graph");
            }

            exportGraph[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    exportActionEvent(evt);
                }
            });
            export.add(exportGraph[i]);
        } // end for (int i=0;i<=numGraphers-1; i++)

        if (containerList != null) {
            // numContainers is overwritten here from the list size, replacing any value set
            // through setNumContainers.
            numContainers = containerList.size();

            containerList.trimToSize();
            container = new Container[numContainers];
            containerList.toArray(container);
            exportContainer = new JMenuItem[numContainers];

            for (int i = 0; i <= numContainers - 1; i++) {
                exportContainer[i] = new JMenuItem();
                exportContainer[i].setFont(fontSmaller);
                if (container[i].getName() != null) {
                    exportContainer[i].setText("Export " + container[i].getName());
                }
                else {
                    exportContainer[i].setText("Export container");
                }
                exportContainer[i].addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        exportActionEvent(evt);
                    }
                });
                export.add(exportContainer[i]);
            } // end for (int i=0;i<=numContainers-1; i++)
        } // end if (containerList != null)

        // The screenshot item always follows the graph and container items and comes before the
        // format choices.
        exportApplet = new JMenuItem();
        exportApplet.setFont(fontSmaller);
        exportApplet.setText("Export screen shot of applet");
        exportApplet.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exportActionEvent(evt);
            }
        });
        export.add(exportApplet);

        pngMenuItem = new JRadioButtonMenuItem();
        pngMenuItem.setFont(fontSmaller);
        pngMenuItem.setText("Export as .png");
        // The listener is attached before setSelected runs at the end of this method, so that call
        // does reach exportSettingsItemStateChanged and reassigns imageType to the type it already
        // holds.
        pngMenuItem.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                exportSettingsItemStateChanged(evt);
            }
        });
        export.add(pngMenuItem);
        exportSettingsButtonGroup.add(pngMenuItem);

        gifMenuItem = new JRadioButtonMenuItem();
        gifMenuItem.setFont(fontSmaller);
        gifMenuItem.setText("Export as .gif");
        gifMenuItem.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                exportSettingsItemStateChanged(evt);
            }
        });
        export.add(gifMenuItem);
        exportSettingsButtonGroup.add(gifMenuItem);

        jpgMenuItem = new JRadioButtonMenuItem();
        jpgMenuItem.setFont(fontSmaller);
        jpgMenuItem.setText("Export as .jpg");
        jpgMenuItem.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                exportSettingsItemStateChanged(evt);
            }
        });
        export.add(jpgMenuItem);
        exportSettingsButtonGroup.add(jpgMenuItem);

        // The current imageType decides which format appears selected, so a rebuild keeps the
        // format the user last chose.
        if (imageType.equalsIgnoreCase("png")) {
            pngMenuItem.setSelected(true);
        }
        else if (imageType.equalsIgnoreCase("gif")) {
            gifMenuItem.setSelected(true);
        }
        else if (imageType.equalsIgnoreCase("jpg")) {
            jpgMenuItem.setSelected(true);
        }
    } // end initializeExportMenu()

    /**
     * Call once, after all add, addContainer, addDefaultColor and addObject calls and after
     * setMainContainer. It copies the lists into arrays and builds the menus from those arrays.
     */
    public void init() {
        // Turn grapher objects into array.
        grapherList.trimToSize();
        // numGraphers bounds every per-graph loop and array, and exportActionEvent uses it to
        // search the export items.
        numGraphers = grapherList.size();
        grapher = new Grapher2D[numGraphers];
        grapherList.toArray(grapher);

        // Turn defaultColor objects into array.
        defaultColorList.trimToSize();
        // If addObject ran earlier, its per-color lists were sized from the count at that time,
        // while the Colors menu uses the count taken here.
        numDefaultColors = defaultColorList.size();
        defaultColor = new Color[numDefaultColors];
        defaultColorList.toArray(defaultColor);

        // Initialize export menu
        export = new JMenu();
        initializeExportMenu();
        add(export);  // Add to main menu.

        // Resets the format variable after the export menu has selected its radio item from the
        // previous value.
        imageType = "png";

        // Generate and add graphSettings to main menu if default is set.
        if (numGraphers > 0 && generateGraphSettingsMenu) {
            initializeGraphSettingsMenu();
            for (int i = 0; i <= numGraphers - 1; i++) {
                add(graphSettings[i]);
            }
        } // end if

        // Generate and add plotColorsSettings to main menu if defaultColor
        // objects have been added.
        if (numDefaultColors > 0) {
            // The Colors menu appears only when at least one default color was added.
            plotColorSettings = new JMenu();
            initializeColorSettingsMenu();
            add(plotColorSettings);
        }
    } // end init()

    /**
     * Allocates every per-graph array before the loop, because initializeAxesStyeMenu and the two
     * title-location builders store into them by index. Each settings menu is then filled for
     * grapher i.
     */
    public void initializeGraphSettingsMenu() {
        // Each array has numGraphers slots; slot i belongs to grapher[i].
        graphSettings = new JMenu[numGraphers];
        axesStyle = new JMenu[numGraphers];
        xAxisTitleLocation = new JMenu[numGraphers];
        yAxisTitleLocation = new JMenu[numGraphers];

        graphBackground = new JMenuItem[numGraphers];
        axesStyleButtonGroup = new ButtonGroup[numGraphers];
        ticMarksButtonGroup = new ButtonGroup[numGraphers];

        axesNone = new JRadioButtonMenuItem[numGraphers];
        axesCrossed = new JRadioButtonMenuItem[numGraphers];
        axesCrossedAndGrid = new JRadioButtonMenuItem[numGraphers];
        axesBoxed = new JRadioButtonMenuItem[numGraphers];
        axesBoxedAndGrid = new JRadioButtonMenuItem[numGraphers];
        axesCrossedBoxedAndGrid = new JRadioButtonMenuItem[numGraphers];

        axesColor = new JMenuItem[numGraphers];
        gridColor = new JMenuItem[numGraphers];
        axesTitles = new JMenuItem[numGraphers];

        xAxisNone = new JRadioButtonMenuItem[numGraphers];
        xAxisRight = new JRadioButtonMenuItem[numGraphers];
        xAxisRightAbove = new JRadioButtonMenuItem[numGraphers];
        xAxisRightBelow = new JRadioButtonMenuItem[numGraphers];
        xAxisLeft = new JRadioButtonMenuItem[numGraphers];
        xAxisLeftAbove = new JRadioButtonMenuItem[numGraphers];
        xAxisLeftBelow = new JRadioButtonMenuItem[numGraphers];
        xAxisTitleLocationButtonGroup = new ButtonGroup[numGraphers];

        yAxisNone = new JRadioButtonMenuItem[numGraphers];
        yAxisTop = new JRadioButtonMenuItem[numGraphers];
        yAxisTopRight = new JRadioButtonMenuItem[numGraphers];
        yAxisTopLeft = new JRadioButtonMenuItem[numGraphers];
        yAxisBottom = new JRadioButtonMenuItem[numGraphers];
        yAxisBottomRight = new JRadioButtonMenuItem[numGraphers];
        yAxisBottomLeft = new JRadioButtonMenuItem[numGraphers];
        yAxisTitleLocationButtonGroup = new ButtonGroup[numGraphers];

        axesTitlesFont = new JMenuItem[numGraphers];
        ticMarksSpacing = new JMenuItem[numGraphers];
        gridSpacing = new JMenuItem[numGraphers];

        for (int i = 0; i <= numGraphers - 1; i++) {
            graphSettings[i] = new JMenu();
            graphSettings[i].setFont(fontLarger);
            if (grapher[i].getName() != null) {
                // A grapher named "Sine" gives "Sine settings"; an unnamed one gives "Graph
                // settings".
                graphSettings[i].setText(grapher[i].getName() + " settings");
            }
            else {
                graphSettings[i].setText("Graph settings");
            }

            // ==========================================================================
            // Axes style
            // ==========================================================================
            initializeAxesStyeMenu(i);

            // =========================================================================
            // Background color menu item
            // =========================================================================
            graphBackground[i] = new JMenuItem();
            graphBackground[i].setFont(fontSmaller);
            graphBackground[i].setText("Background color");
            // As with the style items, the name carries the grapher index that the handler parses.
            graphBackground[i].setName("" + i);
            graphBackground[i].addActionListener
                    (new java.awt.event.ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            setGrapherBackground(evt);
                        }
                    });
            // ==========================================================================
            // Axes color menu item
            // ==========================================================================
            axesColor[i] = new JMenuItem();
            axesColor[i].setFont(fontSmaller);
            axesColor[i].setText("Axes color");
            axesColor[i].setName("" + i);
            axesColor[i].addActionListener
                    (new java.awt.event.ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            setAxesColor(evt);
                        }
                    });
            // ==========================================================================
            // Grid color menu item
            // ==========================================================================
            gridColor[i] = new JMenuItem();
            gridColor[i].setFont(fontSmaller);
            gridColor[i].setText("Grid color");
            gridColor[i].setName("" + i);
            gridColor[i].addActionListener
                    (new java.awt.event.ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            setGridColor(evt);
                        }
                    });
            // ==========================================================================
            // Axes titles menu item
            // ==========================================================================
            axesTitles[i] = new JMenuItem();
            axesTitles[i].setFont(fontSmaller);
            axesTitles[i].setText("Axes titles");
            axesTitles[i].setName("" + i);
            axesTitles[i].addActionListener
                    (new java.awt.event.ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            axesTitles(evt);
                        }
                    });
            // ==========================================================================
            // Axes title locations menu item
            // ==========================================================================
            initializeXAxisTitleLocationMenu(i);
            initializeYAxisTitleLocationMenu(i);
            // ==========================================================================
            // Axes titles font menu item
            // ==========================================================================
            axesTitlesFont[i] = new JMenuItem();
            axesTitlesFont[i].setFont(fontSmaller);
            axesTitlesFont[i].setText("Axes title font");
            axesTitlesFont[i].setName("" + i);
            axesTitlesFont[i].addActionListener
                    (new java.awt.event.ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            chooseAxesTitleFonts(evt);
                        }
                    });
            // ==========================================================================
            // Tic marks menu item
            // ==========================================================================
            ticMarksSpacing[i] = new JMenuItem();
            ticMarksSpacing[i].setFont(fontSmaller);
            ticMarksSpacing[i].setText("Tic marks spacing");
            ticMarksSpacing[i].setName("" + i);
            ticMarksSpacing[i].addActionListener
                    (new java.awt.event.ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            ticMarks(evt);
                        }
                    });
            // ==========================================================================
            // Grid spacing menu item
            // ==========================================================================
            gridSpacing[i] = new JMenuItem();
            gridSpacing[i].setFont(fontSmaller);
            gridSpacing[i].setText("Grid spacing");
            gridSpacing[i].setName("" + i);
            gridSpacing[i].addActionListener
                    (new java.awt.event.ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            gridSpacing(evt);
                        }
                    });
            // ==========================================================================
            // Add menu items to respective menus.
            // ==========================================================================
            graphSettings[i].add(graphBackground[i]);
            // The order of these add calls sets the order of the items in each settings menu.
            graphSettings[i].add(axesStyle[i]);
            graphSettings[i].add(axesColor[i]);
            graphSettings[i].add(axesTitles[i]);
            graphSettings[i].add(axesTitlesFont[i]);
            graphSettings[i].add(xAxisTitleLocation[i]);
            graphSettings[i].add(yAxisTitleLocation[i]);
            graphSettings[i].add(ticMarksSpacing[i]);
            graphSettings[i].add(gridColor[i]);
            graphSettings[i].add(gridSpacing[i]);
        } // end for (...
    } // end initializeGraphSettingsMenu()

    /**
     * Needs defaultColor and numDefaultColors from init and a plotColorSettings menu already
     * created. removeAll allows a rebuild in place.
     */
    public void initializeColorSettingsMenu() {
        plotColorSettings.removeAll();
        plotColorSettings.setFont(fontLarger);
        plotColorSettings.setText("Colors");

        choosePlotColor = new JMenuItem[numDefaultColors];
        defaultPlotColor = new JMenuItem[numDefaultColors];
        plotColor = new JMenu[numDefaultColors];

        for (int i = 0; i <= numDefaultColors - 1; i++) {
            plotColor[i] = new JMenu();
            plotColor[i].setFont(fontSmaller);
            // Tinting the submenu with its color shows the user which plot color it controls.
            plotColor[i].setForeground(defaultColor[i]);
            // Index 0 is labeled "Set color 1", index 1 "Set color 2", and so on.
            plotColor[i].setText("Set color " + (i + 1));

            choosePlotColor[i] = new JMenuItem();
            choosePlotColor[i].setFont(fontSmaller);
            choosePlotColor[i].setText("Choose color");
            choosePlotColor[i].setName("" + i);
            // This foreground tracks the current color: updatePlotColors changes it, and it is the
            // starting color when the chooser opens.
            choosePlotColor[i].setForeground(defaultColor[i]);
            choosePlotColor[i].addActionListener
                    (new java.awt.event.ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            updatePlotColors(evt);
                        }
                    });

            plotColor[i].add(choosePlotColor[i]);

            defaultPlotColor[i] = new JMenuItem();
            defaultPlotColor[i].setFont(fontSmaller);
            defaultPlotColor[i].setText("Default color");
            defaultPlotColor[i].setName("" + i);
            defaultPlotColor[i].setForeground(defaultColor[i]);
            // Both items of a submenu share updatePlotColors, which tells them apart by identity
            // and finds the color number through the name.
            defaultPlotColor[i].addActionListener
                    (new java.awt.event.ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            updatePlotColors(evt);
                        }
                    });

            plotColor[i].add(defaultPlotColor[i]);
            plotColorSettings.add(plotColor[i]);
        } // end for (...
    } // end initializeColorSettingsMenu

    /**
     * Builds seven mutually exclusive x-title positions for grapher i. The button group is created
     * with the first item, and the rest join it in order.
     */
    public void initializeXAxisTitleLocationMenu(int i) {
        xAxisTitleLocation[i] = new JMenu();
        xAxisTitleLocation[i].setFont(fontSmaller);
        xAxisTitleLocation[i].setText("x-axis title location");

        // ==========================================================================
// x-axis title none
// ==========================================================================
        xAxisNone[i] = new JRadioButtonMenuItem();
        xAxisNone[i].setFont(fontSmaller);
        xAxisNone[i].setText("None");
        xAxisNone[i].setName("" + i);
        xAxisTitleLocationButtonGroup[i] = new ButtonGroup();
        xAxisTitleLocationButtonGroup[i].add(xAxisNone[i]);
        xAxisNone[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                });

        xAxisTitleLocation[i].add(xAxisNone[i]);
        // ==========================================================================
// x-axis title right
// ==========================================================================
        xAxisRight[i] = new JRadioButtonMenuItem();
        xAxisRight[i].setFont(fontSmaller);
        xAxisRight[i].setText("Right");
        // Selected before the listener is attached, so Right shows as the default without calling
        // axisTitleLocation.
        xAxisRight[i].setSelected(true);
        xAxisRight[i].setName("" + i);
        xAxisTitleLocationButtonGroup[i].add(xAxisRight[i]);
        xAxisRight[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                });

        xAxisTitleLocation[i].add(xAxisRight[i]);
        // ==========================================================================
// x-axis title right and above
// ==========================================================================
        xAxisRightAbove[i] = new JRadioButtonMenuItem();
        xAxisRightAbove[i].setFont(fontSmaller);
        xAxisRightAbove[i].setText("Right and above");
        xAxisRightAbove[i].setName("" + i);
        xAxisTitleLocationButtonGroup[i].add(xAxisRightAbove[i]);
        xAxisRightAbove[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                });

        xAxisTitleLocation[i].add(xAxisRightAbove[i]);
        // ==========================================================================
// x-axis title right and below
// ==========================================================================
        xAxisRightBelow[i] = new JRadioButtonMenuItem();
        xAxisRightBelow[i].setFont(fontSmaller);
        xAxisRightBelow[i].setText("Right and below");
        xAxisRightBelow[i].setName("" + i);
        xAxisTitleLocationButtonGroup[i].add(xAxisRightBelow[i]);
        xAxisRightBelow[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                });

        xAxisTitleLocation[i].add(xAxisRightBelow[i]);
        // ==========================================================================
// x-axis title left
// ==========================================================================
        xAxisLeft[i] = new JRadioButtonMenuItem();
        xAxisLeft[i].setFont(fontSmaller);
        xAxisLeft[i].setText("Left");
        xAxisLeft[i].setName("" + i);
        xAxisTitleLocationButtonGroup[i].add(xAxisLeft[i]);
        xAxisLeft[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                });

        xAxisTitleLocation[i].add(xAxisLeft[i]);
        // ==========================================================================
// x-axis title left and above
// ==========================================================================
        xAxisLeftAbove[i] = new JRadioButtonMenuItem();
        xAxisLeftAbove[i].setFont(fontSmaller);
        xAxisLeftAbove[i].setText("Left and above");
        xAxisLeftAbove[i].setName("" + i);
        xAxisTitleLocationButtonGroup[i].add(xAxisLeftAbove[i]);
        xAxisLeftAbove[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                });

        xAxisTitleLocation[i].add(xAxisLeftAbove[i]);
        // ==========================================================================
// x-axis title left and below
// ==========================================================================
        xAxisLeftBelow[i] = new JRadioButtonMenuItem();
        xAxisLeftBelow[i].setFont(fontSmaller);
        xAxisLeftBelow[i].setText("Left and below");
        xAxisLeftBelow[i].setName("" + i);
        xAxisTitleLocationButtonGroup[i].add(xAxisLeftBelow[i]);
        xAxisLeftBelow[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                });

        xAxisTitleLocation[i].add(xAxisLeftBelow[i]);
    } // end initializeXAxisTitleLocationMenu(int i)


    /**
     * Mirrors the x-axis builder: seven y-title positions in one group, with Top selected before
     * its listener exists.
     */
    public void initializeYAxisTitleLocationMenu(int i) {
        yAxisTitleLocation[i] = new JMenu();
        yAxisTitleLocation[i].setFont(fontSmaller);
        yAxisTitleLocation[i].setText("y-axis title location");
        // ==========================================================================
// y-axis title none
// ==========================================================================
        yAxisNone[i] = new JRadioButtonMenuItem();
        yAxisNone[i].setFont(fontSmaller);
        yAxisNone[i].setText("None");
        yAxisNone[i].setName("" + i);
        yAxisTitleLocationButtonGroup[i] = new ButtonGroup();
        yAxisTitleLocationButtonGroup[i].add(yAxisNone[i]);
        yAxisNone[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                });
        yAxisTitleLocation[i].add(yAxisNone[i]);
        // ==========================================================================
// y-axis title top
// ==========================================================================
        yAxisTop[i] = new JRadioButtonMenuItem();
        yAxisTop[i].setFont(fontSmaller);
        yAxisTop[i].setText("Top");
        // As with the x-axis default, no handler runs when this item is selected at build time.
        yAxisTop[i].setSelected(true);
        yAxisTop[i].setName("" + i);
        yAxisTitleLocationButtonGroup[i].add(yAxisTop[i]);
        yAxisTop[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                });
        yAxisTitleLocation[i].add(yAxisTop[i]);
        // ==========================================================================
// y-axis title top and right
// ==========================================================================
        yAxisTopRight[i] = new JRadioButtonMenuItem();
        yAxisTopRight[i].setFont(fontSmaller);
        yAxisTopRight[i].setText("Top and right");
        yAxisTopRight[i].setName("" + i);
        yAxisTitleLocationButtonGroup[i].add(yAxisTopRight[i]);
        yAxisTopRight[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                });
        yAxisTitleLocation[i].add(yAxisTopRight[i]);
        // ==========================================================================
// y-axis title top and left
// ==========================================================================
        yAxisTopLeft[i] = new JRadioButtonMenuItem();
        yAxisTopLeft[i].setFont(fontSmaller);
        yAxisTopLeft[i].setText("Top and left");
        yAxisTopLeft[i].setName("" + i);
        yAxisTitleLocationButtonGroup[i].add(yAxisTopLeft[i]);
        yAxisTopLeft[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                });
        yAxisTitleLocation[i].add(yAxisTopLeft[i]);
        // ==========================================================================
// y-axis title bottom
// ==========================================================================
        yAxisBottom[i] = new JRadioButtonMenuItem();
        yAxisBottom[i].setFont(fontSmaller);
        yAxisBottom[i].setText("Bottom");
        yAxisBottom[i].setName("" + i);
        yAxisTitleLocationButtonGroup[i].add(yAxisBottom[i]);
        yAxisBottom[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                });
        yAxisTitleLocation[i].add(yAxisBottom[i]);
        // ==========================================================================
// y-axis title bottom and right
// ==========================================================================
        yAxisBottomRight[i] = new JRadioButtonMenuItem();
        yAxisBottomRight[i].setFont(fontSmaller);
        yAxisBottomRight[i].setText("Bottom and right");
        yAxisBottomRight[i].setName("" + i);
        yAxisTitleLocationButtonGroup[i].add(yAxisBottomRight[i]);
        yAxisBottomRight[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                });
        yAxisTitleLocation[i].add(yAxisBottomRight[i]);
        // ==========================================================================
// y-axis title bottom and left
// ==========================================================================
        yAxisBottomLeft[i] = new JRadioButtonMenuItem();
        yAxisBottomLeft[i].setFont(fontSmaller);
        yAxisBottomLeft[i].setText("Bottom and left");
        yAxisBottomLeft[i].setName("" + i);
        yAxisTitleLocationButtonGroup[i].add(yAxisBottomLeft[i]);
        yAxisBottomLeft[i].addItemListener
                (new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                });
        yAxisTitleLocation[i].add(yAxisBottomLeft[i]);
    } // end initializeYAxisTitleLocationMenu(int i)

    /**
     * Applies one color to every object registered under one color number. The color is either
     * picked in a dialog or taken back from defaultColor. The change is then stored, announced,
     * and every graph is replotted.
     */
    private void updatePlotColors(ActionEvent evt)
    {
        // The item's name holds the color number set in initializeColorSettingsMenu, e.g. "1" for
        // Set color 2.
        int whichColor = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        Color chooserColor = null;
        Color currentColor = null;

        // Identity decides between the two items: Choose color opens a dialog, and Default color
        // restores the original color.
        if (evt.getSource() == choosePlotColor[whichColor]) {
            chooserColor = JColorChooser.showDialog(
                    mainContainer,
                    "Choose plot color" + (whichColor + 1),
                    choosePlotColor[whichColor].getForeground());
            // A cancelled dialog returns null, so the whole update below is skipped and nothing
            // changes.
            currentColor = chooserColor;
        } // end if (evt.getSource()==...
        else {
            currentColor = defaultColor[whichColor];
        }

        if (currentColor != null) {
            // The four lists are null when addObject was never called; these checks let the menu
            // work with no registered objects.
            if (specialComponentList != null) {
                for (int i = 0; i <= specialComponentList[whichColor].size() - 1; i++) {
                    ((SpecialComponent) specialComponentList[whichColor].get(i)).updateColor(currentColor);
                }
            }
            if (plotColorComponentList != null) {
                for (int i = 0; i <= plotColorComponentList[whichColor].size() - 1; i++) {
                    ((JComponent) plotColorComponentList[whichColor].get(i)).setForeground(currentColor);
                }
            }
            if (plotColorPlotStuffList != null) {
                for (int i = 0; i <= plotColorPlotStuffList[whichColor].size() - 1; i++) {
                    ((PlotStuff) plotColorPlotStuffList[whichColor].get(i)).setPlotColor(currentColor);
                }
            }
            if (plotColorPlotStuffArrayList != null) {
                if (plotColorPlotStuffArrayList[whichColor] != null) {
                    for (int i = 0; i <= plotColorPlotStuffArrayList[whichColor].size() - 1; i++) {
                        if (plotColorPlotStuffArrayList[whichColor].get(i) != null) {
                            // Every element of each registered PlotStuff array is recolored, so
                            // one registration covers a whole array of plots.
                            for (int j = 0; j <= ((PlotStuff[]) plotColorPlotStuffArrayList[whichColor].get(i)).length - 1; j++) {
                                ((PlotStuff[]) plotColorPlotStuffArrayList[whichColor].get(i))[j].setPlotColor(currentColor);
                            }
                        }
                    }
                }
            }
            // newColor is set before setColorChange fires the event, so listeners reading
            // getNewColor see the new value.
            setNewColor(currentColor);
            setColorChange(whichColor);
            // Updating the item and submenu foregrounds keeps the menu tint and the next dialog's
            // starting color in step with the applied color.
            choosePlotColor[whichColor].setForeground(currentColor);
            plotColor[whichColor].setForeground(currentColor);
            // Every grapher is replotted, not only those holding objects of this color.
            for (int i = 0; i <= numGraphers - 1; i++) {
                grapher[i].plotData();
            }
        }
    } // end updatePlotColors


    /**
     * Runs for both the deselected and the newly selected format item. ButtonGroup deselects the
     * old item before selecting the new one, so imageType ends as the newly chosen type, e.g.
     * "gif" after picking gif.
     */
    private void exportSettingsItemStateChanged(ItemEvent evt)
    {
        if (evt.getSource() == pngMenuItem) {
            imageType = "png";
        }

        else if (evt.getSource() == gifMenuItem) {
            imageType = "gif";
        }

        else if (evt.getSource() == jpgMenuItem) {
            imageType = "jpg";
        }

    } // end exportSettingsItemStateChanged

    /**
     * Finds the component tied to the clicked item, asks for a file name, confirms any overwrite
     * and writes the image in the current imageType.
     */
    private void exportActionEvent(ActionEvent evt)
    {
        JComponent component = null;
        int counter = 0;

        if (evt.getSource() == exportApplet) {
            // The screenshot item exports the main container, which must be a JComponent for this
            // cast.
            component = (JComponent) mainContainer;
        } // end if (evt.getSource() == ...
        else {
            // Linear search by identity over the graph items; if none matches, counter ends equal
            // to numGraphers.
            while (counter < numGraphers) {
                if (evt.getSource() == exportGraph[counter]) {
                    break;
                }
                counter++;
            } // end while

            if (counter < numGraphers) {
                component = (grapher[counter]);
            } // end if(counter < numGraphers)
            else {
                // If no graph item matched, the container items are searched the same way.
                counter = 0;
                while (counter < numContainers && evt.getSource() != exportContainer[counter]) {
                    counter++;
                } // end while
                component = (JComponent) container[counter];
            } // end else
        } // end else

        int result = fileChooser.showSaveDialog(this);
        // Only APPROVE_OPTION leads to an export; cancel and error results do nothing.
        if (result != JFileChooser.CANCEL_OPTION) {
            if (result == JFileChooser.APPROVE_OPTION) {
                // The extension is always appended: typing "plot" with jpg selected checks
                // "plot.jpg", and typing "plot.png" with png gives "plot.png.png".
                File fFile = new File(fileChooser.getSelectedFile().getPath() + "." + imageType);
                if (fFile.exists()) {
                    int overwrite = JOptionPane.showConfirmDialog(null,
                            "Overwrite existing file?",
                            "Confirm Overwrite",
                            JOptionPane.OK_CANCEL_OPTION,
                            JOptionPane.QUESTION_MESSAGE);
                    if (overwrite != JOptionPane.OK_OPTION) {
                        return;
                    }
                }
                // Passes the path without an extension because exportToFile appends the same one,
                // so the file written is the one checked above.
                exportToFile(fileChooser.getSelectedFile().getPath(), component, imageType);
            } // end if (result==fileChooser.APPROVE_OPTION)
        } // end if(result != fileChooser.CANCEL_OPTION)
    } // end exportActionEvent

    /**
     * Renders the component into an RGB image at its current size and writes it with ImageIO under
     * the given format name.
     */
    private static void exportToFile(String fileName,
                                     JComponent component,
                                     String ext) {
        File file = new File((fileName + "." + ext));
        // The image matches the component's current on-screen size. BufferedImage throws
        // IllegalArgumentException if the width or height is zero, e.g. for a component never laid
        // out.
        BufferedImage bi = new BufferedImage(component.getWidth(),
                component.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = (Graphics2D) bi.getGraphics();
        // print paints the component and its children into the image, not just what is visible on
        // screen.
        component.print(g2);

        try {
            ImageIO.write(bi, ext, file);
        } // end try
        catch (IOException e) {
            // A write failure is shown to the user in an error dialog; the caller cannot tell.
            JOptionPane.showMessageDialog(null, "Write error for " + file.getPath() + ": " + e.getMessage(),
                    "Export error", JOptionPane.ERROR_MESSAGE);
        } // end catch
    } // end exportToFile(...)

    /**
     * Maps the chosen item to a style code: None 0, Crossed 1, Boxed 2, Crossed and grid 4, Boxed
     * and grid 5, Crossed, boxed and grid 6. Code 3 is never sent from this menu.
     */
    private void axesStyle(ItemEvent evt)
    {
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());

        if (evt.getSource() == axesNone[whichGrapher]) {
            grapher[whichGrapher].setAxesStyle(0);
        } // end if (evt.getSource() == axesNone[whichGrapher])

        else if (evt.getSource() == axesCrossed[whichGrapher]) {
            grapher[whichGrapher].setAxesStyle(1);
        } // end if (evt.getSource() == ...

        else if (evt.getSource() == axesCrossedAndGrid[whichGrapher]) {
            grapher[whichGrapher].setAxesStyle(4);
        } // end else if

        else if (evt.getSource() == axesBoxed[whichGrapher]) {
            grapher[whichGrapher].setAxesStyle(2);
        } // end else if

        else if (evt.getSource() == axesBoxedAndGrid[whichGrapher]) {
            grapher[whichGrapher].setAxesStyle(5);
        } // end else if

        else if (evt.getSource() == axesCrossedBoxedAndGrid[whichGrapher]) {
            grapher[whichGrapher].setAxesStyle(6);
        } // end else if

        // Replots on every event, so one user choice replots twice, once for the deselected item
        // and once for the selected one.
        grapher[whichGrapher].plotData();
    } // end axesStyle(ItemEvent evt)

    private void setGrapherBackground(ActionEvent evt)
    {
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());

        // The dialog starts from the grapher's current background; cancelling returns null and
        // leaves it unchanged.
        Color chooserColor = JColorChooser.showDialog(
                mainContainer,
                "Choose Background Color",
                grapher[whichGrapher].getBackground());
        if (chooserColor != null) {
            grapher[whichGrapher].setBackground(chooserColor);
            // reColorBackground is called after setBackground so it sees the new color, and
            // plotData then redraws.
            grapher[whichGrapher].reColorBackground();
            grapher[whichGrapher].plotData();
        } // end if(chooserColor != null)
    } // end setGrapherBackground()

    private void setAxesColor(ActionEvent evt)
    {
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        // Same pattern as the background: the dialog starts from the current axes color, and null
        // means cancel.
        Color chooserColor = JColorChooser.showDialog(
                mainContainer,
                "Choose Axes Color",
                grapher[whichGrapher].getAxesColor());

        if (chooserColor != null) {
            grapher[whichGrapher].setAxesColor(chooserColor);
            grapher[whichGrapher].plotData();
        } //end if(chooserColor != null)
    } // end setAxesColor()

    private void setGridColor(ActionEvent evt)
    {
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        // The dialog starts from the current grid color; a chosen color is applied and the graph
        // redrawn.
        Color chooserColor = JColorChooser.showDialog(
                mainContainer,
                "Choose Grid Color",
                grapher[whichGrapher].getGridColor());

        if (chooserColor != null) {
            grapher[whichGrapher].setGridColor(chooserColor);
            grapher[whichGrapher].plotData();
        } // end if (chooserColor !=null)
    } // end setGridColor()

    private void axesTitles(ActionEvent evt)
    {
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        // showOptionDialog returns the index of the chosen button: 0 for Ok, 1 for Default, 2 for
        // Cancel, or -1 if the dialog is closed.
        Object[] options = {"Ok",
                "Default",
                "Cancel"};

        int response = JOptionPane.showOptionDialog(null, axesTitlesPanel,
                "Set axes titles",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null, options, options[0]);
        // Index 0 equals YES_OPTION, so Ok copies both text fields to the grapher.
        if (response == JOptionPane.YES_OPTION) {
            grapher[whichGrapher].setXAxisTitle(
                    axesTitlesPanel.getXAxisTitleField().getText());
            grapher[whichGrapher].setYAxisTitle(
                    axesTitlesPanel.getYAxisTitleField().getText());
            grapher[whichGrapher].plotData();
        } // end if(response == JOptionPane.YES_OPTION)
        else if (response == JOptionPane.NO_OPTION) {
            // Index 1 equals NO_OPTION, so Default puts the panel's default titles back in its
            // fields and also applies them to the grapher. Cancel and closing change nothing.
            axesTitlesPanel.getXAxisTitleField().setText(
                    axesTitlesPanel.getDefaultXAxisTitle());
            axesTitlesPanel.getYAxisTitleField().setText(
                    axesTitlesPanel.getDefaultYAxisTitle());
            grapher[whichGrapher].setXAxisTitle(
                    axesTitlesPanel.getDefaultXAxisTitle());
            grapher[whichGrapher].setYAxisTitle(
                    axesTitlesPanel.getDefaultYAxisTitle());
            grapher[whichGrapher].plotData();
        } // end else if(response == JOptionPane.NO_OPTION)
    } // axesTitles(ActionEvent evt)

    /**
     * One handler serves both axes' items. Each item's code goes to the matching axis: x uses 0
     * for None and 10 to 15, y uses 0 for None and 20 to 25.
     */
    private void axisTitleLocation(ItemEvent evt) {
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());

        // As with axesStyle, this runs for the deselected item too, and the later SELECTED event
        // sets the final location.
        if (evt.getSource() == xAxisNone[whichGrapher]) {
            grapher[whichGrapher].setXAxisTitleLocation(0);
        } // end if(evt.getSource()== xAxisNone[whichGrapher])
        else if (evt.getSource() == xAxisRight[whichGrapher]) {
            grapher[whichGrapher].setXAxisTitleLocation(10);
        } // end else if
        else if (evt.getSource() == xAxisRightAbove[whichGrapher]) {
            grapher[whichGrapher].setXAxisTitleLocation(11);
        } // end else if
        else if (evt.getSource() == xAxisRightBelow[whichGrapher]) {
            grapher[whichGrapher].setXAxisTitleLocation(12);
        } // end else if
        else if (evt.getSource() == xAxisLeft[whichGrapher]) {
            grapher[whichGrapher].setXAxisTitleLocation(13);
        } // end else if
        else if (evt.getSource() == xAxisLeftAbove[whichGrapher]) {
            grapher[whichGrapher].setXAxisTitleLocation(14);
        } // end else if
        else if (evt.getSource() == xAxisLeftBelow[whichGrapher]) {
            grapher[whichGrapher].setXAxisTitleLocation(15);
        } // end else if

        // y-axis title locations
        else if (evt.getSource() == yAxisNone[whichGrapher]) {
            // The y-axis checks come after all x-axis checks; the bottom right and bottom left
            // items send 24 and 25.
            grapher[whichGrapher].setYAxisTitleLocation(0);
        } // end else if
        else if (evt.getSource() == yAxisTop[whichGrapher]) {
            grapher[whichGrapher].setYAxisTitleLocation(20);
        } // end else if
        else if (evt.getSource() == yAxisTopRight[whichGrapher]) {
            grapher[whichGrapher].setYAxisTitleLocation(21);
        } // end else if
        else if (evt.getSource() == yAxisTopLeft[whichGrapher]) {
            grapher[whichGrapher].setYAxisTitleLocation(22);
        } // end else if
        else if (evt.getSource() == yAxisBottom[whichGrapher]) {
            grapher[whichGrapher].setYAxisTitleLocation(23);
        } // end else if
        else if (evt.getSource() == yAxisBottomRight[whichGrapher]) {
            grapher[whichGrapher].setYAxisTitleLocation(24);
        } // end else if
        else if (evt.getSource() == yAxisBottomLeft[whichGrapher]) {
            grapher[whichGrapher].setYAxisTitleLocation(25);
        } // end else if

        // The graph is redrawn after every event, including deselections.
        grapher[whichGrapher].plotData();
    } // end axisTitleLocation(ItemEvent evt)

    /**
     * Applies one font to both axis titles. The dialog reopens after an invalid size and applies
     * nothing on cancel.
     */
    private void chooseAxesTitleFonts(ActionEvent evt)
    {
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        int fontSize = 0;
        Font titleFont = null;

        // The panel is prefilled from the x-axis title font only; the y-axis font is not read.
        fontPanel.setCurrentFont(grapher[whichGrapher].getXAxisTitleFont());

        int response = JOptionPane.showConfirmDialog(null, fontPanel,
                "Choose font", JOptionPane.OK_CANCEL_OPTION);
        if (response == JOptionPane.OK_OPTION) {
            if (fontPanel.getFontSizeField().hasError()) {
                // An invalid size field calls this method again and reopens the dialog with the
                // same event. Each retry adds a stack frame until the input is valid or the user
                // cancels.
                chooseAxesTitleFonts(evt);
            } // end if(fontPanel.getFontSizeField().hasError())
            else {
                fontPanel.clearBackground();
                fontSize = fontPanel.getFontSizeField().getIntVal();
                titleFont = fontPanel.getFont();
                // The typed size overrides the panel font's size: a 12-point font with 16 typed
                // gives a new font of the same family and style at 16.
                if (fontSize == titleFont.getSize()) {
                    grapher[whichGrapher].setXAxisTitleFont(titleFont);
                    grapher[whichGrapher].setYAxisTitleFont(titleFont);
                } // end if (fontSize == titleFont.getSize())
                else {
                    grapher[whichGrapher].setXAxisTitleFont(
                            new Font(titleFont.getFamily(), titleFont.getStyle(), fontSize));
                    grapher[whichGrapher].setYAxisTitleFont(
                            new Font(titleFont.getFamily(), titleFont.getStyle(), fontSize));
                } // end else
                grapher[whichGrapher].plotData();
            } // end else
        } // end if(response == JOptionPane.OK_OPTION)
    } // end chooseAxesTitleFonts(ActionEvent evt)

    private void ticMarks(ActionEvent evt)
    {
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        // The spacing panel is shared, so it opens with the last values entered for any graph.
        int response = JOptionPane.showConfirmDialog(null, ticMarksPanel,
                "Tic marks spacing", JOptionPane.OK_CANCEL_OPTION);
        if (response == JOptionPane.OK_OPTION) {
            // Both fields must be valid before either spacing is applied; otherwise nothing
            // changes and the dialog reopens through recursion.
            if (!ticMarksPanel.getXTicSpacingField().hasError()
                    && !ticMarksPanel.getYTicSpacingField().hasError()) {
                grapher[whichGrapher].setXTicSpacing(
                        ticMarksPanel.getXTicSpacingField().getDoubleVal());
                grapher[whichGrapher].setYTicSpacing(
                        ticMarksPanel.getYTicSpacingField().getDoubleVal());
                ticMarksPanel.clearBackground();
                grapher[whichGrapher].plotData();
            } // end if(!ticMarksPanel...
            else {
                ticMarks(evt);
            } // end else
        } // end if(response == JOptionPane.OK_OPTION)
    } // end ticMarks(ActionEvent evt)


    private void gridSpacing(ActionEvent evt)
    {
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        // Works the same way as ticMarks, with the shared grid spacing panel.
        int response = JOptionPane.showConfirmDialog(null, gridSpacingPanel,
                "Grid spacing", JOptionPane.OK_CANCEL_OPTION);
        if (response == JOptionPane.OK_OPTION) {
            // Both values are applied together only when both fields pass validation.
            if (!gridSpacingPanel.getXGridSpacingField().hasError()
                    && !gridSpacingPanel.getYGridSpacingField().hasError()) {
                grapher[whichGrapher].setXGridSpacing(
                        gridSpacingPanel.getXGridSpacingField().getDoubleVal());
                grapher[whichGrapher].setYGridSpacing(
                        gridSpacingPanel.getYGridSpacingField().getDoubleVal());
                gridSpacingPanel.clearBackground();
                grapher[whichGrapher].plotData();
            } // end if(!gridSpacingPanel...
            else {
                gridSpacing(evt);
            } // end else
        } // end if(response == JOptionPane.OK_OPTION)
    } // end gridSpacing(ActionEvent evt)

    // Notify property listeners if colors have been changed.
    // =========================================================================
// colorChange property. Used to keep track of which color has changed.
// Set to 0 to initialize.
// =========================================================================
    protected int colorChange = 0;

    /**
     * The property name that listeners registered through addPropertyChangeListener receive.
     */
    public static final String PROP_COLORCHANGE = "colorChange";

    /**
     * Holds the number of the color last changed, from 0 up to one less than the number of default
     * colors.
     */
    public int getColorChange() {
        return colorChange;
    }

    /**
     * Fires with null old and new values, which PropertyChangeSupport always delivers because it
     * only suppresses events whose values are equal and non-null. Listeners must read
     * getColorChange and getNewColor to learn what changed.
     */
    public void setColorChange(int colorChange) {
        this.colorChange = colorChange;
        propertyChangeSupport.firePropertyChange(PROP_COLORCHANGE, null, null);
    }

    /**
     * Created with this menu bar as the event source; it receives every listener registered
     * through the overrides below.
     */
    private PropertyChangeSupport propertyChangeSupport = new java.beans.PropertyChangeSupport(this);

    @Override
    public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
        // Listeners added here receive the colorChange events fired by setColorChange.
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    // =========================================================================
// newColor property
// =========================================================================
    protected Color newColor = null;


    /**
     * Getter for property newColor.
     *
     * @return Value of property newColor.
     */
    public Color getNewColor() {
        // Null until the first color update has gone through.
        return newColor;
    }

    /**
     * Setter for property newColor.
     *
     * @param newColor New value of property newColor.
     */
    public void setNewColor(Color newColor) {
        // Does not fire an event; updatePlotColors calls it just before setColorChange, which
        // does.
        this.newColor = newColor;
    }

    // =========================================================================
// generateGraphSettingsMenu property. Used to indicate if
// graph settings menu will be inserted in applet's menu
// =========================================================================
    protected boolean generateGraphSettingsMenu = true;


    /**
     * Getter for property generateGraphSettingsMenu.
     *
     * @return Value of property generateGraphSettingsMenu.
     */
    public boolean isGenerateGraphSettingsMenu() {
        return generateGraphSettingsMenu;
    }

    /**
     * Setter for property generateGraphSettingsMenu.
     *
     * @param generateGraphSettingsMenu New value of property generateGraphSettingsMenu.
     */
    public void setGenerateGraphSettingsMenu(boolean generateGraphSettingsMenu) {
        // Only init reads this flag, so it has an effect only before init runs.
        this.generateGraphSettingsMenu = generateGraphSettingsMenu;
    }


    /**
     * Getter for property numContainers.
     *
     * @return Value of property numContainers.
     */
    public int getNumContainers() {
        return numContainers;
    }

    /**
     * Setter for property numContainers.
     *
     * @param numContainers New value of property numContainers.
     */
    public void setNumContainers(int numContainers) {
        // initializeExportMenu overwrites this value from the size of the container list.
        this.numContainers = numContainers;
    }

}
