/*
 * Builds a tabbed About dialog that shows product credits and detail lines together with
 * information about the running environment: system properties and a host summary, installed
 * fonts, registered JDBC drivers, date pattern symbols, third-party license categories and OpenGL
 * graphics properties. The constructor gathers data first. loadSystemData fills static lists, and
 * each list is built only while it is still null, so later dialogs reuse it. initComponents then
 * wraps those lists in table models and assembles the About, System, Fonts and JDBC Drivers tabs,
 * initGraphicsTab appends the Graphics tab, and showCategory fills the license table for the
 * initially selected category. Listener objects receive this dialog and call back into
 * package-level members such as showCategory and updateNotesText. The subclass supplies only the
 * platform line separator.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLCapabilities;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 *  Base class of the About dialog
 *
 */
public abstract class AboutDialogBase extends BaseDialog2 implements ActionListener {

  /**
   * These localized strings are both the combo box entries and the keys showCategory looks up in
   * categoryData, so the map passed to the constructor must use exactly these strings as keys.
   */
  public static final String comboAllItem = Messages.get("CAboutDialog.ComboBox-All", "All");
  public static final String comboJdbcItem = Messages.get("CAboutDialog.ComboBox-JDBC", "JDBC");
  public static final String comboIconsItem = Messages.get("CAboutDialog.ComboBox-Icons", "Icons");
  public static final String comboMiscItem = Messages.get("CAboutDialog.ComboBox-Misc", "Misc Libraries");
  /**
   * The order here is the combo order; JComboBox selects the first entry, All, by default, so that
   * category is the one shown when the dialog opens.
   */
  private static final String[] comboItems = { comboAllItem, comboJdbcItem, comboIconsItem, comboMiscItem };
  /**
   * Headers for the three visible license table columns; updateNotesText additionally reads column
   * index 3 of the same model for the notes text.
   */
  final String[] columnNames = { Messages.get("CAboutDialog.TableColumn-Name", "Name"), Messages.get("CAboutDialog.TableColumn-License", "License"), Messages.get("CAboutDialog.TableColumn-CopyrightHolder", "Copyright holder") };

  /**
   *  Gets the lineSeparator attribute of the AboutDialogBase object
   *
   *@return    the line separator used for this platform (i.e. target OS)
   */
  public abstract String getLineSeparator();
  public static final String copyrightText = Messages.get("About.Label-Copyright", "Copyright (c)");

  private PaddedTabbedPane tabbedPane = new PaddedTabbedPane();
  JButton _cancelButton = new AutoSizeButton(ButtonStrings.CLOSE);

  /**
   * Static caches shared by every dialog instance; loadSystemData fills each only while it is
   * null, so drivers registered or fonts installed later in the same run do not appear in dialogs
   * opened afterwards.
   */
  private static ArrayList systemProperties = null;
  private static ArrayList fontList = null;
  private static ArrayList charsetList = null;
  /**
   * Reassigned by every constructor call for the default locale, replacing the list that a newly
   * built symbols table model wraps.
   */
  static ArrayList<ArrayList> symbolList = new ArrayList<ArrayList>();
  private static ArrayList driverList = null;
  /**
   * Static even though the constructor assigns it per instance, so creating a second dialog
   * changes the map that any open dialog reads in showCategory.
   */
  private static HashMap categoryData = null;
  private JLabel titleLabel = null;
  private JLabel subtitleLabel = null;
  private JLabel descriptionLabel = null;
  private JLabel spacerLabel = null;
  private JLabel creditsLabel = null;
  private JLabel licenseLabel = null;
  private JLabel detailLabel1 = null;
  private JLabel detailLabel2 = null;
  private JLabel detailLabel3 = null;
  private JLabel detailLabel4 = null;
  private JLabel detailLabel5 = null;
  private JLabel detailLabel6 = null;
  private JLabel detailLabel7 = null;
  JTable driverTable;
  RowListTableModel driverModel;
  JTable propertiesTable;
  RowListTableModel propertiesModel;
  JTable fontsTable;
  RowListTableModel fontsModel;
  JTable symbolsTable;
  RowListTableModel symbolsModel;
  JTable charsetsTable;
  RowListTableModel charsetsModel;
  GLCanvas glCanvas;
  JTable configTable;
  RowListTableModel configModel;
  JComboBox categoryBox;
  JLabel notesLabel;
  JTable infoTable;
  RowListTableModel infoModel;
  private JLabel iconLabel;
  private JDialog dialogSelf;
  private Action escapeAction;
  private static ServiceLogger logger = ServiceLogger.getCallerLogger();


  /**
   *  Creates a new Base dialog
   *
   *@param  frame         the parent frame
   *@param  about         the about logo image
   *@param  title         the window title
   *@param  titleText     the dialog title
   *@param  subTitleText  the subtitle
   *@param  descText      the description
   *@param  creditsText   the credits
   *@param  license       the license
   *@param  detailText    the detail info
   *@param  categoryData  the infoTableData
   */
  public AboutDialogBase(Frame frame, ImageIcon about, String title, String titleText, String subTitleText, String descText, String creditsText, String license, String[] detailText, HashMap categoryData) {
    // Initial size of 600 by 450 is passed to the base dialog; setResizable below lets the user
    // change it afterwards.
    super(frame, title, 600, 450);
    symbolList = DatePatternSymbols.buildPatternList(Locale.getDefault());
    addWindowListener(new AboutDialogBaseFocusOnOpenListener(this));
    dialogSelf = this;
    this.categoryData = categoryData;
    iconLabel = new JLabel(about);
    iconLabel.setVerticalAlignment(SwingConstants.TOP);
    iconLabel.setOpaque(true);
    iconLabel.setBackground(new Color(139, 196, 254));

    titleLabel = new JLabel(titleText);
    subtitleLabel = new JLabel(subTitleText);
    descriptionLabel = new JLabel(descText);
    spacerLabel = new JLabel("");
    creditsLabel = new JLabel(creditsText);
    licenseLabel = new JLabel(license);

    // detailText must hold at least four entries; if it holds more than four it must hold at least
    // seven, or reading indices 4 to 6 throws ArrayIndexOutOfBoundsException.
    detailLabel1 = new JLabel(detailText[0]);
    detailLabel2 = new JLabel(detailText[1]);
    detailLabel3 = new JLabel(detailText[2]);
    detailLabel4 = new JLabel(detailText[3]);
    if (detailText.length > 4) {
      // More than four lines means all seven are expected
      detailLabel5 = new JLabel(detailText[4]);
      detailLabel6 = new JLabel(detailText[5]);
      detailLabel7 = new JLabel(detailText[6]);
    } else {
      detailLabel5 = new JLabel("");
      detailLabel6 = new JLabel("");
      detailLabel7 = new JLabel("");
    }
    // A single bold font derived from the title label's default font is shared by title and
    // subtitle.
    Font f = titleLabel.getFont().deriveFont(Font.BOLD);
    titleLabel.setFont(f);
    subtitleLabel.setFont(f);

    setResizable(true);

    // Order matters: the static lists must exist before initComponents wraps them in table models,
    // categoryBox and infoTable must exist before showCategory reads them, and the Graphics tab is
    // added last so it follows the About, System, Fonts and JDBC Drivers tabs.
    loadSystemData();
    initComponents();
    initGraphicsTab();
    showCategory((String) categoryBox.getSelectedItem());
  }


  /**
   *  Intializes the Graphics tab
   *
   */
  private void initGraphicsTab() {
    JPanel panel;
    final String[] columnNames = {
        Messages.get("CAboutDialog.TableColumn-Property", "Property"), Messages.get("CAboutDialog.TableColumn-Value", "Value")
    };

    // The graphics property table starts with an empty row list.
    configModel = new RowListTableModel(columnNames, new ArrayList());
    configTable = new JTable(configModel);
    JScrollPane configViewer = new JScrollPane(configTable);
    configViewer.getViewport().setBackground(Color.white);

    // Catching Throwable means errors as well as exceptions, such as UnsatisfiedLinkError or
    // NoClassDefFoundError from missing OpenGL libraries, fall through to the warning panel
    // instead of aborting construction of the dialog.
    try {
      GLCapabilities caps = new GLCapabilities();
      caps.setSampleBuffers(true);
      // Requests multisampling with 16 samples; whether it is granted depends on the available
      // graphics driver.
      caps.setNumSamples(16);
      glCanvas = new GLCanvas(caps);
      glCanvas.addGLEventListener(new GraphicsInfoListener(this));
      // A 1 by 1 preferred size keeps the canvas almost invisible while it is still part of the
      // panel, where GraphicsInfoListener is attached to receive its OpenGL callbacks.
      glCanvas.setPreferredSize(new Dimension(1, 1));

      JPanel aboutPanel = new JPanel(new BorderLayout());
      aboutPanel.add(configViewer, BorderLayout.CENTER);
      aboutPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

      JPanel insetPanel = new JPanel(new FlowLayout());
      insetPanel.setPreferredSize(new Dimension(1, 1));
      insetPanel.add(glCanvas, BorderLayout.NORTH);
      aboutPanel.add(insetPanel, BorderLayout.NORTH);
      panel = aboutPanel;
    } catch (Throwable e) {
      logger.logError(e);
      // On failure the canvas field is left null and the tab shows a red HTML warning instead of
      // the property table.
      glCanvas = null;
      JPanel aboutPanel = new JPanel(new BorderLayout());
      aboutPanel.setOpaque(true);
      aboutPanel.setBackground(Color.white);
      JPanel insetPanel = new JPanel(new BorderLayout());
      insetPanel.setOpaque(true);
      insetPanel.setBackground(Color.white);
      String msg = "<HTML><B>" + Messages.get("CAboutDialog.OpenGL.Warning", "Unable to initialize OpenGL.") + "</B><BR>" + Messages.get("CAboutDialog.OpenGL.Warning.Action", "Please verify that the OpenGL drivers are properly installed.");
      JLabel warnLabel = new JLabel(msg);
      warnLabel.setOpaque(true);
      warnLabel.setBackground(Color.white);
      warnLabel.setForeground(Color.red);
      insetPanel.add(warnLabel, BorderLayout.NORTH);
      aboutPanel.add(insetPanel, BorderLayout.CENTER);
      panel = aboutPanel;
    }
    // Both branches add the tab under the same title and icon; only the panel content differs.
    tabbedPane.addTab(Messages.get("CAboutDialog.TabTitle-Graphics", "Graphics"), EditorResources.getIcon("TAB_GENERAL"), panel);
  }


  private void loadSystemData() {
    // Load the connection profile class before listing the drivers
    try {
      // Any exception from loading the class is ignored, so driver listing still proceeds.
      Class.forName("nmfl.EeuL");
    } catch (Exception e) {
    }

    // Each driver becomes a row of class name and version text, for example "4.2" for major
    // version 4 and minor version 2; if either call throws, that cell is left out and the row is
    // shorter.
    if (driverList == null) {
      driverList = new ArrayList();
      Enumeration drivers = DriverManager.getDrivers();

      while (drivers.hasMoreElements()) {
        Driver driver = (Driver) drivers.nextElement();
        ArrayList data = new ArrayList();
        try {
          data.add(driver.getClass().getName());
        } catch (Exception e) {
        }
        try {
          data.add(driver.getMajorVersion() + "." + driver.getMinorVersion());
        } catch (Exception e) {
        }
        driverList.add(data);
      }
    }

    if (fontList == null) {
      // Font info
      fontList = new ArrayList();
      GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
      // One row per font face, family followed by face name, so a family appears once for each of
      // its faces.
      Font[] localFonts = env.getAllFonts();

      for (int i = 0; i < localFonts.length; i++) {
        Font theFont = localFonts[i];
        ArrayList data = new ArrayList();
        data.add(theFont.getFamily());
        data.add(theFont.getFontName());
        fontList.add(data);
      }
    }

    if (systemProperties == null) {
      // System properties
      systemProperties = new ArrayList();
      Properties p = System.getProperties();

      Enumeration propertyNames = p.propertyNames();

      while (propertyNames.hasMoreElements()) {
        String propName = (String) propertyNames.nextElement();
        String propValue = (String) p.get(propName);
        ArrayList data = new ArrayList();
        data.add(propName);
        data.add(propValue);
        systemProperties.add(data);
      }
      // Sorted only when the list is first built; later dialogs reuse the sorted static list as it
      // is.
      Collections.sort(systemProperties, new ListRowComparator(this));
    }
  }


  /**
   *  Setup the UI components
   *
   */
  private void initComponents() {
    JPanel panel = new JPanel(new BorderLayout());

    panel.add(iconLabel, BorderLayout.WEST);

    JComponent[] comps = {titleLabel, subtitleLabel};
    JPanel rePanel = new ComponentGroup(comps);
    rePanel.setBorder(new EmptyBorder(25, 0, 0, 0));

    comps = new JComponent[]{descriptionLabel, creditsLabel, licenseLabel};
    JPanel creditsPanel = new ComponentGroup(comps);
    creditsPanel.setBorder(new EmptyBorder(5, 0, 0, 0));

    comps = new JComponent[]{spacerLabel, detailLabel1, detailLabel2, detailLabel3, detailLabel4, detailLabel5, detailLabel6};
    JPanel detailsPanel = new ComponentGroup(comps);
    detailsPanel.setBorder(new EmptyBorder(5, 0, 0, 0));
    // detailLabel7 sits outside the details group with its own 5 pixel top gap, separating it from
    // the six lines above.
    detailLabel7.setBorder(new EmptyBorder(5, 0, 0, 0));

    comps = new JComponent[]{rePanel, creditsPanel, detailsPanel, detailLabel7};
    JPanel aboutPanel = new ComponentGroup(comps);

    aboutPanel.setBorder(new EmptyBorder(5, 15, 5, 5));
    panel.add(aboutPanel, BorderLayout.CENTER);
    tabbedPane.addTab(Messages.get("CAboutDialog.TabTitle-About", "About"), EditorResources.getIcon("TAB_GENERAL"), panel);


    final String[] propertyColumnNames = {
        Messages.get("CAboutDialog.TableColumn-Property2", "Property"), Messages.get("CAboutDialog.TableColumn-Value2", "Value")
    };
    // The model is built directly on the shared static list rather than on a per-dialog list.
    propertiesModel = new RowListTableModel(propertyColumnNames, systemProperties);
    propertiesTable = new JTable(propertiesModel);
    JScrollPane propertiesViewer = new JScrollPane(propertiesTable);
    propertiesViewer.getViewport().setBackground(Color.white);

    JPanel propertiesPanel = new JPanel(new BorderLayout());
    propertiesPanel.add(propertiesViewer, BorderLayout.CENTER);
    propertiesPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

    String lineSeparator = getLineSeparator();
    String mac = PlatformUtils.getMacAddressString();
    String runtimeVersion = System.getProperty("java.runtime.version");
    // Fall back to java.version when the runtime version is not set
    if (GuiUtils.isBlank(runtimeVersion)) {
    	runtimeVersion = System.getProperty("java.version", "?");
    }
    // The summary text is "name (version, arch)", then the file encoding, then the runtime
    // version, joined by the subclass's separator; each missing property shows as "?".
    String os = System.getProperty("os.name", "?") + " (" + System.getProperty("os.version", "?") + ", " + System.getProperty("os.arch", "?") + ")" + lineSeparator + System.getProperty("file.encoding", "?") + lineSeparator + runtimeVersion;
    String ipAddress = "";
    // A failed local host lookup prints the exception message and leaves the address empty; the
    // host name below is looked up separately with the same fallback.
    try {
      InetAddress addr = InetAddress.getLocalHost();
      ipAddress = addr.getHostAddress();
    } catch (UnknownHostException ue) {
      System.out.println(ue.getMessage());
    }
    String hostName = "";
    try {
      InetAddress addr = InetAddress.getLocalHost();
      hostName = addr.getHostName();
    } catch (UnknownHostException ue) {
      System.out.println(ue.getMessage());
    }
    // A borderless, non-opaque text field holds the OS text so it blends with the neighboring
    // labels while its contents stay selectable.
    JTextField tf = new JTextField();
    tf.setOpaque(false);
    tf.setText(os);
    tf.setBorder(null);
    // names and vals are paired by index into the form: label i describes value i, so both arrays
    // must stay the same length and order.
    JComponent[] names = {
        new JLabel(Messages.get("CAboutDialog.Label-OperatingSystem", "Operating Environment:  ")),
        new JLabel(Messages.get("CAboutDialog.Label-Host", "Host:  ")),
        new JLabel(Messages.get("CAboutDialog.Label-IPAddress", "IP Address:  ")),
        new JLabel(Messages.get("CAboutDialog.Label-MacAddress", "Mac Address:  "))
    };
    JComponent[] vals = {
        tf,
        new JLabel(hostName),
        new JLabel(ipAddress),
        new JLabel(mac)
    };
    FormPanel3 formPanel =
        new FormPanel3(names, vals);
    formPanel.setBorder(new TitledPaddedBorder(Messages.get("CAboutDialog.BorderTitle-Summary", "Summary")));
    propertiesPanel.add(formPanel, BorderLayout.NORTH);
    tabbedPane.addTab(Messages.get("CAboutDialog.TabTitle-System", "System"), EditorResources.getIcon("TAB_SYSTEM"), propertiesPanel);


    final String[] fontNames = {
        Messages.get("CAboutDialog.TableColumn-Family", "Family"), Messages.get("CAboutDialog.TableColumn-FontName", "Font Name")
    };
    fontsModel = new RowListTableModel(fontNames, fontList);
    fontsTable = new JTable(fontsModel);
    JScrollPane fontScroller = new JScrollPane(fontsTable);
    fontScroller.getViewport().setBackground(Color.white);

    JPanel fontPanel = new JPanel(new BorderLayout());
    fontPanel.add(fontScroller, BorderLayout.CENTER);
    fontPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

    tabbedPane.addTab(Messages.get("CAboutDialog.TabTitle-Fonts", "Fonts"), EditorResources.getIcon("TAB_FONT"), fontPanel);


    final String[] driverNames = {
        Messages.get("CAboutDialog.TableColumn-DriverClass", "Driver Class"), Messages.get("CAboutDialog.TableColumn-Version", "Version")
    };
    driverModel = new RowListTableModel(driverNames, driverList);
    driverTable = new JTable(driverModel);
    JScrollPane driverScroller = new JScrollPane(driverTable);
    driverScroller.getViewport().setBackground(Color.white);


    JPanel driverPanel = new JPanel(new BorderLayout());
    driverPanel.add(driverScroller, BorderLayout.CENTER);
    driverPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
    tabbedPane.addTab(Messages.get("CAboutDialog.TabTitle-JDBCDrivers", "JDBC Drivers"), EditorResources.getIcon("TAB_JDBCDRIVER"), driverPanel);


    // Symbols panel

    final String[] symbolNames = {
        Messages.get("CAboutDialog.TableColumn-SymbolChar", "Symbol"), Messages.get("CAboutDialog.TableColumn-SybbolName", "Description")
    };

    // Wraps the static symbolList as it stands after the constructor rebuilt it;
    // LocaleSelectionListener receives this dialog and the locale box to react to later choices.
    symbolsModel = new RowListTableModel(symbolNames, symbolList);
    symbolsTable = new JTable(symbolsModel);
    JScrollPane symbolsScroller = new JScrollPane(symbolsTable);
    symbolsScroller.getViewport().setBackground(Color.white);
    // Build the locale list
    Locale[] localeList = Locale.getAvailableLocales();
    Vector localeVector = new Vector();
    for (int i = 0; i < localeList.length; i++) {
      localeVector.add(localeList[i]);
    }

    // Select the default locale
    JPanel localeTop = new JPanel(new BorderLayout());
    JComboBox localeBox = new JComboBox(localeVector);
    // The default locale is selected before the listener is attached, so this initial selection
    // triggers no listener call.
    localeBox.setSelectedItem(Locale.getDefault());
    localeBox.addActionListener(new LocaleSelectionListener(this, localeBox));

    JButton moreButton = new JButton("...");
    moreButton.addActionListener(new AboutDialogBaseOpenPatternSelectionAction(this));

    localeTop.add(new JLabel("Locale: "), BorderLayout.WEST);
    localeTop.add(localeBox, BorderLayout.CENTER);
    localeTop.add(moreButton, BorderLayout.EAST);
    localeTop.setBorder(new EmptyBorder(2, 2, 2, 2));

    JPanel symbolPanel = new JPanel(new BorderLayout());
    symbolPanel.add(localeTop, BorderLayout.NORTH);
    symbolPanel.add(symbolsScroller, BorderLayout.CENTER);
    symbolPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

    final String[] charsetNames = {
        Messages.get("CAboutDialog.TableColumn-CharsetName", "Name"), Messages.get("CAboutDialog.TableColumn-DisplayName", "Display Name")
    };

    charsetsModel = new RowListTableModel(charsetNames, charsetList);

    charsetsTable = new JTable(charsetsModel);
    JScrollPane charsetsScroller = new JScrollPane(charsetsTable);
    charsetsScroller.getViewport().setBackground(Color.white);

    JPanel charsetsPanel = new JPanel(new BorderLayout());
    charsetsPanel.add(charsetsScroller, BorderLayout.CENTER);
    charsetsPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

    categoryBox = new JComboBox(comboItems);
    categoryBox.addItemListener(new CategoryItemListener(this));
    notesLabel = new JLabel();
    // Zero preferred width and 100 pixel preferred height: in BorderLayout.SOUTH the label is
    // stretched to the panel's width and keeps that fixed height.
    notesLabel.setPreferredSize(new Dimension(0, 100));
    notesLabel.setVerticalAlignment(SwingConstants.TOP);

    JComponent[][] cats = { {
        new JLabel(Messages.get("CAboutDialog.TableColumn-ThirdParty", "3rd Party licenses:"))
      },

      {
        categoryBox
      }
    };
    Dimension[] sizes = { new Dimension(100, 20), new Dimension(150, 20) };

    SizedGridPanel categoryPanel = new SizedGridPanel(cats, sizes);

    infoModel = new RowListTableModel(this.columnNames, new ArrayList());
    infoTable = new JTable(infoModel);
    // Single selection ensures getSelectedRow in updateNotesText names the one row whose notes are
    // shown.
    infoTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    infoTable.getSelectionModel().addListSelectionListener(new AboutDialogBaseInfoTableSelectionListener(this));
    JScrollPane scroller = new JScrollPane(infoTable);
    scroller.getViewport().setBackground(Color.white);

    JPanel infoPanel = new JPanel(new BorderLayout());
    infoPanel.add(categoryPanel, BorderLayout.NORTH);
    infoPanel.add(scroller, BorderLayout.CENTER);
    infoPanel.add(notesLabel, BorderLayout.SOUTH);
    infoPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

    // The Close button fires the "CANCEL" command, which actionPerformed routes to closeDialog.
    _cancelButton.setDefaultCapable(true);
    _cancelButton.setActionCommand("CANCEL");
    _cancelButton.addActionListener(this);

    JPanel pan = new JPanel(new BorderLayout());
    pan.setBorder(new EmptyBorder(10, 10, 10, 10));
    pan.add(tabbedPane, BorderLayout.CENTER);
    pan.add(new ButtonPanel(new EmptyBorder(10, 0, 0, 0), _cancelButton), BorderLayout.SOUTH);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(pan, BorderLayout.CENTER);
  }


  /**
   * Shows the selected license row's notes, read from column index 3 beyond the three named
   * columns, prefixed with "<HTML>" so markup in the text renders; a null value clears the label.
   * Any exception from the model, for example when getSelectedRow returns -1 with no selection, is
   * swallowed and the label keeps its previous text.
   */
  final void updateNotesText() {
    try {
      Object o = infoModel.getValueAt(infoTable.getSelectedRow(), 3);
      if (o != null) {
        notesLabel.setText("<HTML>" + (String) o);
      }
      else {
        notesLabel.setText("");
      }
    } catch (Exception e) {
    }
  }


  /**
   * Builds a fresh model on the list stored under the category string, swaps it into infoTable,
   * selects the first row when there is one and refreshes the notes. Does nothing until
   * initComponents has created infoTable; the constructor calls it only after that.
   */
  final void showCategory(String category) {
    if (infoTable != null) {
      infoModel = new RowListTableModel(columnNames, (ArrayList) categoryData.get(category));
      infoTable.setModel(infoModel);
      if (infoTable.getRowCount() > 0) {
        infoTable.getSelectionModel().setSelectionInterval(0, 0);
      }
      updateNotesText();
    }
  }


  /**
   *  Handles pressing the cancel button
   *
   *@param  e  an <code>ActionEvent</code> value
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    // Only the "CANCEL" command is handled; any other command is ignored.
    if (command.equals("CANCEL")) {
      closeDialog(null);
    }
  }


  /**
   *  Closes the dialog, retaining any settings.
   *
   *@param  e  the window closing event
   */
  final void closeDialog(WindowEvent e) {
    // The event argument is not used, which is why actionPerformed can pass null.
    setVisible(false);
    dispose();
  }
  
  
  @Override
  protected JRootPane createRootPane() {
    // Escape pressed anywhere in the focused window maps to the "ESC_CANCEL" key, which the action
    // map binds to a CallbackAction created with the same name; the input map key and action map
    // key must match for the binding to fire.
    escapeAction = new CallbackAction(this, "ESC_CANCEL");
    JRootPane rootPane = new JRootPane();

    // Escape keystroke
    rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
    rootPane.getActionMap().put("ESC_CANCEL", escapeAction);

    return rootPane;
  }
}
