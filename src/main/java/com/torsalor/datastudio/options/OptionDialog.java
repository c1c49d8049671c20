/*
 * Shows the program's options as a tree of pages, each holding a JIDE property table bound to an
 * options bean or, for Results Format, a grid of combo boxes. initBeans copies the saved settings
 * into the beans, initTabs builds one table per bean, and open keeps a single static dialog that
 * reloads its beans whenever it is reopened while hidden. onOk stops cell edits, validates, writes
 * every bean value back through ProductSettings, pushes editor options live through
 * applyEditorSettings and saves. The enum, folder and boolean cell editors go into the global JIDE
 * managers when the dialog shows and are reset when it hides.
 */
package com.torsalor.datastudio.options;
import com.torsalor.datastudio.options.beans.DifferenceBean;
import com.torsalor.datastudio.options.beans.DifferenceBeanRB;
import com.torsalor.datastudio.options.beans.ExplainBean;
import com.torsalor.datastudio.options.beans.ExplainBeanRB;
import com.torsalor.datastudio.options.beans.FormatterBean;
import com.torsalor.datastudio.options.beans.FormatterBeanRB;
import com.torsalor.datastudio.options.beans.GeneralBean;
import com.torsalor.datastudio.options.beans.GeneralBeanRB;
import com.torsalor.datastudio.options.beans.HTMLEditorBean;
import com.torsalor.datastudio.options.beans.HTMLEditorBeanRB;
import com.torsalor.datastudio.options.beans.JavaEditorBean;
import com.torsalor.datastudio.options.beans.JavaEditorBeanRB;
import com.torsalor.datastudio.options.beans.JavascriptEditorBean;
import com.torsalor.datastudio.options.beans.JavascriptEditorBeanRB;
import com.torsalor.datastudio.options.beans.KeyMappingBean;
import com.torsalor.datastudio.options.beans.PermissionBean;
import com.torsalor.datastudio.options.beans.PermissionBeanRB;
import com.torsalor.datastudio.options.beans.ProcedureEditorBean;
import com.torsalor.datastudio.options.beans.ProcedureEditorBeanRB;
import com.torsalor.datastudio.options.beans.QAnalyzerBean;
import com.torsalor.datastudio.options.beans.QAnalyzerBeanRB;
import com.torsalor.datastudio.options.beans.RegistrationDefaultsBean;
import com.torsalor.datastudio.options.beans.RegistrationDefaultsBeanRB;
import com.torsalor.datastudio.options.beans.ResultsBean;
import com.torsalor.datastudio.options.beans.ResultsBeanRB;
import com.torsalor.datastudio.options.beans.SQLEditorBean;
import com.torsalor.datastudio.options.beans.SQLEditorBeanRB;
import com.torsalor.datastudio.options.beans.ScriptBean;
import com.torsalor.datastudio.options.beans.ScriptBeanRB;
import com.torsalor.datastudio.options.beans.ScriptorBean;
import com.torsalor.datastudio.options.beans.ScriptorBeanRB;
import com.torsalor.datastudio.options.beans.TableEditorBean;
import com.torsalor.datastudio.options.beans.TableEditorBeanRB;
import com.torsalor.datastudio.options.beans.TextEditorBean;
import com.torsalor.datastudio.options.beans.TextEditorBeanRB;
import com.torsalor.datastudio.options.beans.XMLEditorBean;
import com.torsalor.datastudio.options.beans.XMLEditorBeanRB;
import com.torsalor.datastudio.options.property.ForceWriteEOLProperty;
import com.jidesoft.grid.PropertyPane;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.ui.ColorTheme;
import app.ui.DbMetadata;
import app.ui.InterfaceLanguage;
import app.ui.Messages;
import com.jidesoft.dialog.MultiplePageDialog;
import app.ui.PropertyComboItem;
import app.ui.ServiceLogger;
import app.ui.StrictComboBox;
import com.torsalor.datastudio.options.property.FileNameProperty;
import com.torsalor.datastudio.options.property.InsertionPointProperty;
import com.torsalor.datastudio.options.property.OverwriteCaretProperty;
import com.torsalor.datastudio.options.property.PersistModeProperty;
import com.torsalor.datastudio.options.property.QuoteIdentifierProperty;
import com.torsalor.datastudio.options.property.TransactionTypeProperty;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.EnumConverter;
import com.jidesoft.converter.FileConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.PageList;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.ContextSensitiveCellRenderer;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.FolderCellEditor;
import com.jidesoft.grid.FolderNameCellEditor;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;
import java.awt.Dimension;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import app.ui.AppBase;
import app.ui.ButtonStrings;
import app.ui.TreeSelection;
import app.ui.DateFormatChars;
import app.ui.EnumConverters;
import app.ui.FeatureFlags;
import app.ui.PlatformUtils;
import app.ui.ProductSettings;
import app.ui.PropertyModel;
import app.ui.BaseDialog2;
import app.ui.TreeNodeRenderer;
import app.ui.WorkspaceFrame;
import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EnumCellEditor;
import com.jidesoft.grid.EnumCellRenderer;
import com.jidesoft.grid.PropertyTableModel;
import java.awt.Font;
import java.beans.IntrospectionException;
import javax.swing.CellEditor;
import com.jidesoft.introspector.BeanIntrospector;
import app.ui.CompactPropertyPane;
import app.ui.DbVendorSettings;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import app.ui.ScrollablePanel;
import app.ui.TitledPaddedBorder;
import javax.swing.JTable;
import com.torsalor.aquaeditor.keybindings.SQLEditorKeyBindings;
import com.torsalor.aquaeditor.options.AbbreviationOptions;
import com.torsalor.aquaeditor.options.BaseEditorOptionSettings;
import com.torsalor.aquaeditor.options.HTMLEditorOptionSettings;
import com.torsalor.aquaeditor.options.JavaEditorOptionSettings;
import com.torsalor.aquaeditor.options.JavascriptEditorOptionSettings;
import com.torsalor.aquaeditor.options.SQLEditorOptionSettings;
import com.torsalor.aquaeditor.options.SQLResultsEditorOptionSettings;
import com.torsalor.aquaeditor.options.TextEditorOptionSettings;
import com.torsalor.aquaeditor.options.XMLEditorOptionSettings;
import com.torsalor.aquaeditor.results.SQLResultsSettingsInitializer;
import com.torsalor.aquaeditor.sql.SQLStdSettingsInitializer;
import app.ui.AppProperties;
import app.ui.GuiUtils;
import app.ui.ResultCellRenderer;
import app.ui.DialogUtils;
import app.ui.ExcelSheetWriter;
import app.ui.SqlHistory;
import app.ui.WindowRegistry;
import java.awt.Color;
import java.util.Enumeration;
import javax.swing.JOptionPane;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.AbstractAction;
import com.jidesoft.grid.BooleanCheckBoxCellRenderer;
import javax.swing.border.Border;
import com.jidesoft.grid.BooleanCheckBoxCellEditor;
import java.awt.Component;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.JComponent;

/**
 * The dialog is also the action listener of the Results Format combos. Datatype combos fire
 * DATATYPE_ commands and format combos fire VALUE_ commands, and actionPerformed routes them to
 * updatedDataType or updatedFormatString. dispose only hides the window, so once open has created
 * an instance, that one object serves every later call in the session.
 */
public class OptionDialog extends MultiplePageDialog implements ActionListener {

    /**
     * Page titles are resolved once, when the class loads, through Messages.get with the English
     * text as fallback. The constructor builds its pages with these strings, and selectPage and
     * resetKeyMappingPage look pages up by the same strings. Callers of open should therefore pass
     * one of these constants as the page title rather than a literal of their own.
     */
    public static final String PAGE_GENERAL = Messages.get("OptionsDialog.categoryGeneral", "General");   //$NON-NLS-1$
    public static final String PAGE_TABLEEDITOR = Messages.get("OptionsDialog.categoryTableEditor", "Table Editor");   //$NON-NLS-1$
    public static final String PAGE_PROCEDITOR = Messages.get("OptionsDialog.categoryProcedureEditor", "Procedure Editor");   //$NON-NLS-1$
    public static final String PAGE_SQLEDITOR = Messages.get("OptionsDialog.categorySqlEditor", "SQL Editor");   //$NON-NLS-1$
    public static final String PAGE_TEXTEDITOR = Messages.get("OptionsDialog.categoryTextEditor", "Text Editor");   //$NON-NLS-1$
    public static final String PAGE_JAVAEDITOR = Messages.get("OptionsDialog.categoryJavaEditor", "Java Editor");   //$NON-NLS-1$
    public static final String PAGE_JAVASCRIPTEDITOR = Messages.get("OptionsDialog.categoryJavascriptEditor", "JavaScript Editor");   //$NON-NLS-1$
    public static final String PAGE_SCRIPTOR = Messages.get("OptionsDialog.categoryScriptor", "AquaScript");   //$NON-NLS-1$
    public static final String PAGE_HTMLEDITOR = Messages.get("OptionsDialog.categoryHtmlEditor", "HTML Editor");   //$NON-NLS-1$
    public static final String PAGE_XMLEDITOR = Messages.get("OptionsDialog.categoryXmlEditor", "XML Editor");   //$NON-NLS-1$
    public static final String PAGE_DIFFERENCE = Messages.get("OptionsDialog.categoryCompare", "Compare");   //$NON-NLS-1$
    public static final String PAGE_RESULTS = Messages.get("OptionsDialog.categoryResults", "Results");   //$NON-NLS-1$
    public static final String PAGE_QUERY_ANALYZER = Messages.get("OptionsDialog.categoryQueryAnalyzer", "Query Analyzer");   //$NON-NLS-1$
    public static final String PAGE_SCRIPTS = Messages.get("OptionsDialog.categoryScripts", "Scripts");   //$NON-NLS-1$
    public static final String PAGE_RESULTS_FORMAT = Messages.get("OptionsDialog.categoryResultsFormat", "Results Format");   //$NON-NLS-1$
    public static final String PAGE_VISUAL_EXPLAIN = Messages.get("OptionsDialog.categoryVisualExplain", "Visual Explain");   //$NON-NLS-1$
    public static final String PAGE_FORMATTER = Messages.get("OptionsDialog.categoryFormatter", "Formatter");   //$NON-NLS-1$
    public static final String PAGE_PERMISSIONS = Messages.get("OptionsDialog.categoryPermissions", "Permissions");   //$NON-NLS-1$
    public static final String PAGE_KEY_MAPPINGS = Messages.get("OptionsDialog.categoryKeyMappings", "Key Mappings");   //$NON-NLS-1$
    public static final String PAGE_REGISTRATIONDEFAULTS = Messages.get("OptionsDialog.categoryRegistrationDefaults", "Registration Defaults");   //$NON-NLS-1$

    /**
     * Dialog title given to both constructors; like the page titles it is looked up once, when the
     * class is loaded, and then stays fixed.
     */
    private static final String TITLE = Messages.get("OptionsDialog.DialogTitle-Options", "Options");   //$NON-NLS-1$

    /**
     * Action-command names for the fifteen format combos, one per vendor row. buildDatatypeGrid
     * sets the same text as string literals and updatedFormatString compares against literals, so
     * a change here has to be mirrored in both places. actionPerformed itself only looks at the
     * VALUE prefix.
     */
    private static final String valueOracle9i = "VALUE_ORACLE9I"; //$NON-NLS-1$
    private static final String valueOracle8i = "VALUE_ORACLE8I"; //$NON-NLS-1$
    private static final String valueDb2iSeries = "VALUE_DB2i"; //$NON-NLS-1$
    private static final String valueDb272 = "VALUE_DB2_72"; //$NON-NLS-1$
    private static final String valueDb281 = "VALUE_DB2_81"; //$NON-NLS-1$
    private static final String valueSqlServer2000 = "VALUE_SQLSERVER2000"; //$NON-NLS-1$
    private static final String valueSqlServer7 = "VALUE_SQLSERVER7"; //$NON-NLS-1$
    private static final String valueSybase125 = "VALUE_SYBASE12_5"; //$NON-NLS-1$
    private static final String valueSybaseAny = "VALUE_SYANY"; //$NON-NLS-1$
    private static final String valueSybaseIq = "VALUE_SYIQ"; //$NON-NLS-1$
    private static final String valueIds93 = "VALUE_IDS93"; //$NON-NLS-1$
    private static final String valuePostgresql = "VALUE_POSTGRESQL"; //$NON-NLS-1$
    private static final String valueMysql = "VALUE_MYSQL"; //$NON-NLS-1$
    private static final String valueDerby = "VALUE_DERBY"; //$NON-NLS-1$
    private static final String valueGeneric = "VALUE_GENERIC"; //$NON-NLS-1$
	
    /**
     * Action-command names for the fifteen datatype combos. The literals in buildDatatypeGrid,
     * loadFormatSettings and updatedDataType carry the same text, and actionPerformed dispatches
     * on the DATATYPE prefix alone.
     */
    private static final String datatypeOracle9i = "DATATYPE_ORACLE9I"; //$NON-NLS-1$
    private static final String datatypeOracle8i = "DATATYPE_ORACLE8I"; //$NON-NLS-1$
    private static final String datatypeDb2iSeries = "DATATYPE_DB2i"; //$NON-NLS-1$
    private static final String datatypeDb272 = "DATATYPE_DB2_72"; //$NON-NLS-1$
    private static final String datatypeDb281 = "DATATYPE_DB2_81"; //$NON-NLS-1$
    private static final String datatypeSqlServer2000 = "DATATYPE_SQLSERVER2000"; //$NON-NLS-1$
    private static final String datatypeSqlServer7 = "DATATYPE_SQLSERVER7"; //$NON-NLS-1$
    private static final String datatypeSybase125 = "DATATYPE_SYBASE12_5"; //$NON-NLS-1$
    private static final String datatypeSybaseAny = "DATATYPE_SYANY"; //$NON-NLS-1$
    private static final String datatypeSybaseIq = "DATATYPE_SYIQ"; //$NON-NLS-1$
    private static final String datatypeIds93 = "DATATYPE_IDS93"; //$NON-NLS-1$
    private static final String datatypePostgresql = "DATATYPE_POSTGRESQL"; //$NON-NLS-1$
    private static final String datatypeMysql = "DATATYPE_MYSQL"; //$NON-NLS-1$
    private static final String datatypeDerby = "DATATYPE_DERBY"; //$NON-NLS-1$
    private static final String datatypeGeneric = "DATATYPE_GENERIC"; //$NON-NLS-1$

    /**
     * Same text that BooleanString and onlyTrue produce for a true value, and that BooleanString
     * produces for false.
     */
    private static final String trueString = "true"; //$NON-NLS-1$
    private static final String falseString = "false"; //$NON-NLS-1$

    /**
     * Shared item list for all fifteen format combos. The first two entries are PropertyComboItems
     * whose stored values are the markers "[Default]" and "[None]" with localized labels; get()
     * selects "[Default]" whenever no format is saved for a datatype. The number patterns are
     * plain strings. The date patterns are wrapped by createTreeNode, so their labels are
     * localized while the stored value stays the pattern. createTreeNode is static, which lets
     * this static initializer call it while the class loads.
     */
    private static final Object[] defaultFormats = {
            new PropertyComboItem("[Default]", Messages.get("OptionDialog.datatype.default", "[Default]")),     //$NON-NLS-1$  //$NON-NLS-2$
            new PropertyComboItem("[None]", Messages.get("OptionDialog.datatype.none", "[None]")), //$NON-NLS-1$  //$NON-NLS-2$
            "#,##0", //$NON-NLS-1$
            "###0", //$NON-NLS-1$
            "#,##0;(#,##0)", //$NON-NLS-1$
            "#,##0.00", //$NON-NLS-1$
            "###0.00", //$NON-NLS-1$
            "#,##0.00;(#,##0.00)", //$NON-NLS-1$
            "$#,##0.00", //$NON-NLS-1$
            "$###0.00", //$NON-NLS-1$
            "$#,##0.00;($#,##0.00)", //$NON-NLS-1$
            createTreeNode("yyyy.MM.dd G 'at' HH:mm:ss z"), //$NON-NLS-1$
            createTreeNode("EEE, MMM d, ''yy"), //$NON-NLS-1$
            createTreeNode("h:mm a"), //$NON-NLS-1$
            createTreeNode("hh 'o''clock' a, zzzz"), //$NON-NLS-1$
            createTreeNode("K:mm a, z"), //$NON-NLS-1$
            createTreeNode("yyyyy.MMMMM.dd GGG hh:mm aaa"), //$NON-NLS-1$
            createTreeNode("EEE, d MMM yyyy HH:mm:ss Z"), //$NON-NLS-1$
            createTreeNode("yyMMddHHmmssZ"), //$NON-NLS-1$
    };


    /**
     * Choices for the NULLs column of the Results Format grid. The combos are made editable in
     * buildDatatypeGrid, so typed text is accepted as well. loadFormatSettings selects the saved
     * value, "(null)" when none is stored, and onOk saves the selected item, cast to String, under
     * the vendor's format.null key.
     */
    private static final Object[] nullLabels =
            {
                    "(null)", //$NON-NLS-1$
                    "[null]", //$NON-NLS-1$
                    "<<null>>" //$NON-NLS-1$
            };

    /**
     * Datatype lists for the first combo of each vendor row, fetched once per class load by
     * product name with the second argument true. The Oracle 9i combo is built on the 8i list and
     * the DB2 8.x combo on the 7.x list, so each of those pairs offers the same datatypes.
     */
    private static final ArrayList oracle8iVersionList = DbMetadata.getDataTypesByName("ORACLE8I", true);
    private static final ArrayList db2Version72List = DbMetadata.getDataTypesByName("DB2UDB72", true);
    private static final ArrayList db2iSeriesList = DbMetadata.getDataTypesByName("DB2ISERIES", true);
    private static final ArrayList sqlServer2000List = DbMetadata.getDataTypesByName("MSSQLSERVER2000", true);
    private static final ArrayList sqlServer7List = DbMetadata.getDataTypesByName("MSSQLSERVER7", true);
    private static final ArrayList sybaseAseList = DbMetadata.getDataTypesByName("SYBASEASE125", true);
    private static final ArrayList sybaseAnywhereList = DbMetadata.getDataTypesByName("SYBASEANYWHERE8", true);
	private static final ArrayList sybaseIqList = DbMetadata.getDataTypesByName("SYBASEIQ", true);
	private static final ArrayList ids93List = DbMetadata.getDataTypesByName("IDS93", true);
    private static final ArrayList postgresqlList = DbMetadata.getDataTypesByName("POSTGRESQL", true);
    private static final ArrayList mysqlList = DbMetadata.getDataTypesByName("MYSQL", true);
    private static final ArrayList derbyList = DbMetadata.getDataTypesByName("APACHEDERBY", true);
    private static final ArrayList genericList = DbMetadata.getDataTypesByName("GENERICJDBC", true);

    /**
     * The dialog that open creates on its first call and reuses afterwards; it stays null until
     * then. applySavedEditorOptions builds a separate, never shown instance and does not touch
     * this field.
     */
    private static OptionDialog instance = null;

    // Option bean RB classes
    private GeneralBeanRB generalBean2 = new GeneralBeanRB();
    /**
     * Each ...RB object is passed wherever a ResourceBundle is expected. applyPropertyMetadata
     * looks up a bean property's display name under the property name and its tooltip text under
     * the name plus ".shortDescription". The enum converters also take their names from
     * generalBean2, textEditorBean2, sqlEditorBean2 and tableEditorBeanBundle, and those names
     * become the editor contexts.
     */
    private DifferenceBeanRB differenceBeanBundle = new DifferenceBeanRB();

    private TableEditorBeanRB tableEditorBeanBundle = new TableEditorBeanRB();
    private ProcedureEditorBeanRB procedureEditorBeanRb = new ProcedureEditorBeanRB();
    private SQLEditorBeanRB sqlEditorBean2 = new SQLEditorBeanRB();
    private TextEditorBeanRB textEditorBean2 = new TextEditorBeanRB();
    private JavaEditorBeanRB javaEditorBeanRb = new JavaEditorBeanRB();
    private JavascriptEditorBeanRB javascriptEditorBeanRb = new JavascriptEditorBeanRB();
    private ScriptorBeanRB scriptorBeanRb = new ScriptorBeanRB();
    private HTMLEditorBeanRB htmlEditorBeanRb = new HTMLEditorBeanRB();
    private XMLEditorBeanRB xmlEditorBeanRb = new XMLEditorBeanRB();
    private ResultsBeanRB resultsBeanRB = new ResultsBeanRB();
    private QAnalyzerBeanRB analyzerBundle = new QAnalyzerBeanRB();
    private ScriptBeanRB resourceBundle = new ScriptBeanRB();
    private ExplainBeanRB explainBeanRb = new ExplainBeanRB();
    private FormatterBeanRB formatterBeanRb = new FormatterBeanRB();
    private PermissionBeanRB permissionBeanRb = new PermissionBeanRB();
    private RegistrationDefaultsBeanRB registrationBundle = new RegistrationDefaultsBeanRB();

    // Option beans
    private GeneralBean generalBean = new GeneralBean();
    /**
     * The options beans edited by the pages. createPropertyTable introspects these very instances,
     * so a table edit is written into the bean and onOk reads it back from there. initBeans
     * reloads the same objects in place, which is why the tables are never rebuilt after a reopen.
     */
    private TableEditorBean tableEditorBean = new TableEditorBean();
    private ProcedureEditorBean procedureEditorBean = new ProcedureEditorBean();
    private SQLEditorBean sqlEditorBean = new SQLEditorBean();
    private TextEditorBean textEditorBean = new TextEditorBean();
    private JavaEditorBean javaEditorBean = new JavaEditorBean();
    private JavascriptEditorBean javascriptEditorBean = new JavascriptEditorBean();
    private ScriptorBean scriptorBean = new ScriptorBean();
    private HTMLEditorBean htmlEditorBean = new HTMLEditorBean();
    private XMLEditorBean xmlEditorBean = new XMLEditorBean();
    private ResultsBean resultsBean = new ResultsBean();
    private QAnalyzerBean qAnalyzerBean = new QAnalyzerBean();
    private ScriptBean scriptBean = new ScriptBean();
    private ExplainBean explainBean = new ExplainBean();
    private FormatterBean formatterBean = new FormatterBean();
    private PermissionBean permissionBean = new PermissionBean();
    private DifferenceBean differenceBean = new DifferenceBean();
    private RegistrationDefaultsBean registrationDefaultsBean = new RegistrationDefaultsBean();

    // Property panes
    private PropertyPane generalPane, differencePropertyPane, optionPane3,
            optionPane4, optionPane5, javaPropertyPane, javaEditorPropertyPane,
            javascriptEditorPropertyPane, htmlPropertyPane, htmlEditorPropertyPane,
            optionPane11, optionPane12, optionPane13, optionPane14, explainPropertyPane,
            formatterPropertyPane, differencePane, registrationDefaultsPropertyPane;

    /**
     * In-memory store for the Results Format datatype formats, keyed as vendor prefix +
     * ".format.datatype." + datatype in lower case, for example "mysql.format.datatype.varchar".
     * loadFormatSettings fills it, set() writes the format chosen in a row, get() reads it back
     * when the datatype combo changes, and onOk copies every entry into the saved properties.
     */
    private final Properties settings = new Properties();
    /**
     * Edited by the key-mapping page. resetKeyMappingPage swaps in a fresh bean each time a hidden
     * dialog is reopened, so isKeyMappingChanged in onOk reflects only the edits made since that
     * opening.
     */
    private KeyMappingBean keyMappingBean = new KeyMappingBean();

    private ColorTheme colorTheme;

    /**
     * Holds the Ctrl+Tab document cycling state read when the beans were loaded. onOk compares the
     * page's current value with it, and any difference asks for an application restart.
     */
    private boolean applyPending = false;
    /**
     * The interface language saved when the beans were loaded. onOk flags a restart when the
     * page's choice differs and then stores the new choice here.
     */
    private InterfaceLanguage interfaceLanguage = InterfaceLanguage.DEFAULT;

    /**
     * These six hold the end-of-line setting each editor had when it was loaded: General takes the
     * SQL editor's, Table the text editor's, Procedure the Java editor's, Sql the JavaScript
     * editor's, Text the HTML editor's and Java the XML editor's. onOk compares each with the
     * page's new value to decide whether to warn that open documents keep their old line endings,
     * and then stores the new value in the same field.
     */
    private ForceWriteEOLProperty forceWriteEolGeneral;
    private ForceWriteEOLProperty forceWriteEolTable;
    private ForceWriteEOLProperty forceWriteEolProcedure;
    private ForceWriteEOLProperty forceWriteEolSql;
    private ForceWriteEOLProperty forceWriteEolText;
    private ForceWriteEOLProperty forceWriteEolJava;

    /**
     * Expand-top-folder choice as loaded. onOk compares it with the page's value and, when they
     * differ, tells the user that already opened frames keep the old behaviour.
     */
    private boolean alwaysVisible = true;

    // Panels
    private JPanel generalPanel = new JPanel(new BorderLayout());
    /**
     * Each page's OptionPage wraps one of these BorderLayout panels. The matching build method
     * puts its property pane in the centre; the panels exist from field initialization, so
     * initTabs can fill them before the constructor creates the pages.
     */
    private JPanel differencePanel = new JPanel(new BorderLayout());
    private JPanel panel = new JPanel(new BorderLayout());
    private JPanel contentPanel = new JPanel(new BorderLayout());
    private JPanel tableEditorPanel = new JPanel(new BorderLayout());
    private JPanel procEditorPanel = new JPanel(new BorderLayout());
    private JPanel javaEditorPanel = new JPanel(new BorderLayout());
    private JPanel javascriptEditorPanel = new JPanel(new BorderLayout());

    private JPanel javaEditorPanel2 = new JPanel(new BorderLayout());
    private JPanel htmlEditorPanel = new JPanel(new BorderLayout());
    private JPanel scriptorPanel = new JPanel(new BorderLayout());
    private JPanel htmlEditorPanel2 = new JPanel(new BorderLayout());
    private JPanel queryAnalyzerPanel = new JPanel(new BorderLayout());
    private JPanel resultsPanel = new JPanel(new BorderLayout());
    private JPanel explainPanel = new JPanel(new BorderLayout());
    private JPanel explainPanel2 = new JPanel(new BorderLayout());
    private JPanel formatterPanel = new JPanel(new BorderLayout());
    private JPanel permissionPanel = new JPanel(new BorderLayout());
    private JPanel keyMappingPanel = new JPanel(new BorderLayout());

    /**
     * Owner passed to the full constructor. open uses its own owner argument for the tree refresh
     * after OK, not this field.
     */
    private Frame owner;

    // Form widgets
    JCheckBox checkBox = new JCheckBox();
    /**
     * validateInputs parses the trimmed text of hostField, maxBlobBlocksField and databaseField as
     * integers, allowing a blank field. Its error messages name them the maximum cell value
     * length, the maximum BLOB blocks and the maximum CLOB lines, in that order.
     */
    JTextField hostField = new JTextField();
    JTextField maxBlobBlocksField = new JTextField();
    JTextField databaseField = new JTextField();

    /**
     * Row headings of the Results Format grid, placed in column 0, rows 1 to 15, in the same order
     * as the datatype, format and NULL combos beside them.
     */
    private JLabel oracle9iLabel = new JLabel("Oracle 9i/10g/11g");
    private JLabel oracle8iLabel = new JLabel("Oracle 8i");
    private JLabel db2iSeriesLabel = new JLabel("DB2 iSeries");
    private JLabel db2Version72Label = new JLabel("DB2 7.x");
    private JLabel db2Version81Label = new JLabel("DB2 8.x/9.x");
    private JLabel productLabelSqlServer2000 = new JLabel("SQL Server 2000/5/8");
    private JLabel productLabelSqlServer7 = new JLabel("SQL Server 7");
    private JLabel productLabelSybaseAse = new JLabel("Sybase ASE");
    private JLabel productLabelSybaseAnywhere = new JLabel("Sybase Anywhere");
    private JLabel productLabelSybaseIq = new JLabel("Sybase IQ");
    private JLabel informixLabel = new JLabel("Informix");
    private JLabel postgresqlLabel = new JLabel("PostgreSQL");
    private JLabel mysqlLabel = new JLabel("MySQL");
    private JLabel derbyLabel = new JLabel("Apache Derby");
    private JLabel genericLabel = new JLabel("Generic JDBC/ODBC");

    /**
     * First combo of each Results Format row. buildDatatypeGrid gives each a DATATYPE_ action
     * command, and choosing a datatype makes updatedDataType load that datatype's saved format
     * into the row's format combo.
     */
    private StrictComboBox oracle9iDatatype = new StrictComboBox(oracle8iVersionList);
    private StrictComboBox oracle8iDatatype = new StrictComboBox(oracle8iVersionList);
    private StrictComboBox db2iDatatypeKey = new StrictComboBox(db2iSeriesList);
    private StrictComboBox db2Version72Combo = new StrictComboBox(db2Version72List);
    private StrictComboBox db2Version81Combo = new StrictComboBox(db2Version72List);
    private StrictComboBox sql2000DatatypeKey = new StrictComboBox(sqlServer2000List);
    private StrictComboBox sql7DatatypeKey = new StrictComboBox(sqlServer7List);
    private StrictComboBox sybase12_5DatatypeKey = new StrictComboBox(sybaseAseList);
    private StrictComboBox sybaseAnywhereCombo = new StrictComboBox(sybaseAnywhereList);
    private StrictComboBox sybaseIqCombo = new StrictComboBox(sybaseIqList);
	private StrictComboBox ids93DatatypeKey = new StrictComboBox(ids93List);
	private StrictComboBox postgreSqlDatatype = new StrictComboBox(postgresqlList);
    private StrictComboBox mySqlDatatype = new StrictComboBox(mysqlList);
    private StrictComboBox apacheDerbyDatatype = new StrictComboBox(derbyList);
    private StrictComboBox genericCombo = new StrictComboBox(genericList);

    /**
     * Editable format combo of each row, all sharing the defaultFormats items. Each carries a
     * VALUE_ action command, so choosing or typing a format makes updatedFormatString store it in
     * settings under the datatype currently shown in the same row.
     */
    private StrictComboBox formatCombo1 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo2 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox db2iFormatValue = new StrictComboBox(defaultFormats, false);
    private StrictComboBox db2_72FormatValue = new StrictComboBox(defaultFormats, false);
    private StrictComboBox db2_81FormatValue = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo6 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo7 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo8 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo9 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo10 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo11 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo12 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo13 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox apacheDerbyFormat = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo15 = new StrictComboBox(defaultFormats, false);

    /**
     * Editable NULL display combos, one per vendor row. Nothing listens to them; onOk reads their
     * selected items directly when saving.
     */
    private StrictComboBox nullLabelCombo1 = new StrictComboBox(nullLabels, false);
    private StrictComboBox nullLabelCombo2 = new StrictComboBox(nullLabels, false);
    private StrictComboBox db2V72NullFormat = new StrictComboBox(nullLabels, false);
    private StrictComboBox db2iNullFormat = new StrictComboBox(nullLabels, false);
    private StrictComboBox db2V81NullFormat = new StrictComboBox(nullLabels, false);
    private StrictComboBox nullLabelCombo6 = new StrictComboBox(nullLabels, false);
    private StrictComboBox nullLabelCombo7 = new StrictComboBox(nullLabels, false);
    private StrictComboBox nullLabelCombo8 = new StrictComboBox(nullLabels, false);
    private StrictComboBox nullLabelCombo9 = new StrictComboBox(nullLabels, false);
    private StrictComboBox nullLabelCombo10 = new StrictComboBox(nullLabels, false);
	private StrictComboBox ids93NullFormat = new StrictComboBox(nullLabels, false);
	private StrictComboBox nullLabelCombo12 = new StrictComboBox(nullLabels, false);
    private StrictComboBox mySqlNulls = new StrictComboBox(nullLabels, false);
    private StrictComboBox apacheDerbyNulls = new StrictComboBox(nullLabels, false);
    private StrictComboBox genericJdbcNullFormat = new StrictComboBox(nullLabels, false);

    /**
     * One abbreviation editor per editor type, created in the constructor with its property
     * prefix, such as "editors.sql", and shown as the Abbreviations child of that editor's page.
     * onOk calls saveProperties on all six.
     */
    private AbbreviationsPanel sqlAbbreviationsPanel;
    private AbbreviationsPanel textAbbreviationsPanel;
    private AbbreviationsPanel javaAbbreviationsPanel;
    private AbbreviationsPanel javascriptAbbreviationsPanel;
    private AbbreviationsPanel htmlAbbreviationsPanel;
    private AbbreviationsPanel xmlAbbreviationsPanel;

    /**
     * Used by createBeanIntrospector to log an introspection failure before it returns null.
     */
    private static ServiceLogger logger = ServiceLogger.getCallerLogger();

    /**
     * Holders for the Scripts, SQL Editor, Text Editor and XML Editor pages; their build methods
     * add the property panes.
     */
    private JPanel scriptsPanel = new JPanel(new BorderLayout());
    private JPanel sqlEditorPanel = new JPanel(new BorderLayout());
    private JPanel textEditorPanel = new JPanel(new BorderLayout());
    private JPanel xmlEditorPanel = new JPanel(new BorderLayout());

    private JPanel resultsFormatPanel = new JPanel(new BorderLayout());
    private JPanel visualExplainPanel = new JPanel(new BorderLayout());

    /**
     * Holder for the Registration Defaults page, filled by initRegistrationPane.
     */
    private JPanel registrationDefaultsPanel = new JPanel(new BorderLayout());

    /**
     * Builds the full dialog. Beans are loaded before the tables, the abbreviation panels before
     * the pages that hold them, and every page before the PageList that orders them. The
     * WindowHandler then selects the requested page the first time the window opens.
     */
    private OptionDialog(final Frame owner, String pageTitle) {
        super(owner, TITLE, true, 1);
        this.owner = owner;
        BaseDialog2.reSize(this, owner, 790, 550);
        // Because dispose() is overridden, closing the window only hides the dialog, and the
        // instance stays reusable.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Must come before initTabs: createPropertyTable introspects the bean instances as they
        // stand, and the Results Format grid reads settings that loadFormatSettings fills.
        this.initBeans();
        // Builds every property pane and the Results Format grid into their holder panels; the
        // enum converters are registered globally as a side effect.
        initTabs();

        // Each panel is keyed by the prefix of the editor it belongs to; onOk later asks each one
        // to save its own properties.
        sqlAbbreviationsPanel = new AbbreviationsPanel("editors.sql", Messages.get("OptionsDialog.Title-SQLEditorAbbreviations", "SQL Editor Abbreviations"));
        textAbbreviationsPanel = new AbbreviationsPanel("editors.text", Messages.get("OptionsDialog.Title-TextEditorAbbreviations", "Text Editor Abbreviations"));
        javaAbbreviationsPanel = new AbbreviationsPanel("editors.java", Messages.get("OptionsDialog.Title-JavaEditorAbbreviations", "Java Editor Abbreviations"));
        javascriptAbbreviationsPanel = new AbbreviationsPanel("editors.javascript", Messages.get("OptionsDialog.Title-JavascriptEditorAbbreviations", "JavaScript Editor Abbreviations"));
        htmlAbbreviationsPanel = new AbbreviationsPanel("editors.html", Messages.get("OptionsDialog.Title-HTMLEditorAbbreviations", "HTML Editor Abbreviations"));
        xmlAbbreviationsPanel = new AbbreviationsPanel("editors.xml", Messages.get("OptionsDialog.Title-XMLEditorAbbreviations", "XML Editor Abbreviations"));

        // Top-level pages pass only a title and content. The content panel is added to the page
        // only when lazyInitialize runs.
        OptionPage generalPage = new OptionPage(this, PAGE_GENERAL, this.generalPanel);
        OptionPage differencePage = new OptionPage(this, PAGE_DIFFERENCE, this.differencePanel);
        OptionPage tableEditorPage = new OptionPage(this, PAGE_TABLEEDITOR, this.tableEditorPanel);
        OptionPage procEditorPage = new OptionPage(this, PAGE_PROCEDITOR, this.procEditorPanel);

        // The Editors node has an empty panel of its own and serves as the parent of the six
        // editor pages, each of which in turn parents an Abbreviations page.
        OptionPage editorsPage = new OptionPage(this, Messages.get("OptionsDialog.PageCategory-Editors", "Editors"), new JPanel());
        OptionPage sqlEditorPage = new OptionPage(this, editorsPage, PAGE_SQLEDITOR, this.sqlEditorPanel);
        OptionPage sqlAbbreviationsPage = new OptionPage(this, sqlEditorPage, Messages.get("OptionsDialog.PageCategory-SQLEditorAbbreviations", "Abbreviations"), sqlAbbreviationsPanel);
        OptionPage textEditorPage = new OptionPage(this, editorsPage, PAGE_TEXTEDITOR, this.textEditorPanel);
        OptionPage textAbbreviationsPage = new OptionPage(this, textEditorPage, Messages.get("OptionsDialog.PageCategory-TextEditorAbbreviations", "Abbreviations"), textAbbreviationsPanel);
        OptionPage javaEditorPage = new OptionPage(this, editorsPage, PAGE_JAVAEDITOR, this.javaEditorPanel);
        OptionPage javaAbbreviationsPage = new OptionPage(this, javaEditorPage, Messages.get("OptionsDialog.PageCategory-JavaEditorAbbreviations", "Abbreviations"), javaAbbreviationsPanel);
        OptionPage javascriptEditorPage = new OptionPage(this, editorsPage, PAGE_JAVASCRIPTEDITOR, this.javascriptEditorPanel);
        OptionPage javascriptAbbreviationsPage = new OptionPage(this, javascriptEditorPage, Messages.get("OptionsDialog.PageCategory-JavascriptEditorAbbreviations", "Abbreviations"), javascriptAbbreviationsPanel);
        OptionPage htmlEditorPage = new OptionPage(this, editorsPage, PAGE_HTMLEDITOR, this.htmlEditorPanel);
        OptionPage htmlAbbreviationsPage = new OptionPage(this, htmlEditorPage, Messages.get("OptionsDialog.PageCategory-HTMLEditorAbbreviations", "Abbreviations"), htmlAbbreviationsPanel);
        OptionPage xmlEditorPage = new OptionPage(this, editorsPage, PAGE_XMLEDITOR, this.xmlEditorPanel);
        OptionPage xmlAbbreviationsPage = new OptionPage(this, xmlEditorPage, Messages.get("OptionsDialog.PageCategory-XMLEditorAbbreviations", "Abbreviations"), xmlAbbreviationsPanel);

        // Built and filled with its table even when AquaScript is disabled; the feature flag only
        // decides below whether the page enters the list.
        OptionPage scriptorPage = new OptionPage(this, PAGE_SCRIPTOR, this.scriptorPanel);

        OptionPage resultsPage = new OptionPage(this, PAGE_RESULTS, this.resultsPanel);

        OptionPage queryAnalyzerPage = new OptionPage(this, PAGE_QUERY_ANALYZER, this.queryAnalyzerPanel);

        OptionPage scriptsPage = new OptionPage(this, PAGE_SCRIPTS, this.scriptsPanel);

        OptionPage resultsFormatPage = new OptionPage(this, PAGE_RESULTS_FORMAT, this.resultsFormatPanel);

        OptionPage visualExplainPage = new OptionPage(this, PAGE_VISUAL_EXPLAIN, this.visualExplainPanel);

        OptionPage formatterPage = new OptionPage(this, PAGE_FORMATTER, this.formatterPanel);

        OptionPage permissionsPage = new OptionPage(this, PAGE_PERMISSIONS, this.permissionPanel);
        // The key-mapping page is handed keyMappingBean directly; resetKeyMappingPage later gives
        // it a fresh bean and asks it to reload.
        KeyMappingPage keyMappingPage = new KeyMappingPage(this, PAGE_KEY_MAPPINGS, this.keyMappingBean);
        OptionPage registrationPage = new OptionPage(this, PAGE_REGISTRATIONDEFAULTS, this.registrationDefaultsPanel);

        // Pages appear in the tree in append order, and each child page is appended right after
        // its parent. resetSelection and selectPage rely on index 0 being the General page and
        // index 1 the Table Editor page.
        PageList list = new PageList();
        list.append(generalPage);
        list.append(tableEditorPage);
        list.append(procEditorPage);

        list.append(editorsPage);
        list.append(sqlEditorPage);
        list.append(sqlAbbreviationsPage);
        list.append(textEditorPage);
        list.append(textAbbreviationsPage);
        list.append(htmlEditorPage);
        list.append(htmlAbbreviationsPage);
        list.append(xmlEditorPage);
        list.append(xmlAbbreviationsPage);
        list.append(javaEditorPage);
        list.append(javaAbbreviationsPage);
        list.append(javascriptEditorPage);
        list.append(javascriptAbbreviationsPage);

        // With the flag off, the Scriptor page is left out of the tree, but its pane still exists
        // and stopAllEditing still reaches it.
        if (FeatureFlags.aquaScriptEnabled) {
            list.append(scriptorPage);
        }
        // The Compare page was created near the top but is placed after the editors here, so the
        // tree order follows this list, not the order of creation.
        list.append(differencePage);

        list.append(resultsPage);
        list.append(queryAnalyzerPage);
        list.append(scriptsPage);

        list.append(resultsFormatPage);
        list.append(visualExplainPage);
        list.append(formatterPage);
        list.append(permissionsPage);
        list.append(keyMappingPage);
        list.append(registrationPage);
        // Installs the page tree; configureTree is applied to the JTree that shows this list.
        this.setPageList(list);
        // Sets the page the dialog is meant to show first; WindowHandler selects the same title
        // again when the window opens.
        this.setInitialPageTitle(pageTitle);
        // AWT fires windowOpened only the first time the window becomes visible, so this handler
        // serves the first opening, and later calls to open select their page themselves.
        this.addWindowListener(new WindowHandler(this, pageTitle));
    }

    /**
     * A dialog that is never shown: only its beans, read from the saved options.
     */
    private OptionDialog(final Frame owner) {
        // No panes, pages or abbreviation panels are built here, so only methods that read the
        // beans, such as applyEditorSettings, can run on this instance.
        super(owner, TITLE, true, 1);
        this.initBeans();
    }

    /**
     * Pushes the saved editor options and abbreviations into the editors as OK does, without showing
     * the dialog. The program's start runs it, so the editors show what the editor pages show.
     */
    public static void applySavedEditorOptions(Frame owner) {
        // The temporary dialog is created only so that initBeans reads the saved settings;
        // applyEditorSettings then pushes them into the live editor settings objects.
        new OptionDialog(owner).applyEditorSettings();
        // Runs after the editor settings are pushed, the same order onOk uses when it finishes
        // saving.
        AbbreviationOptions.reset();
    }

    /**
     * Builds a combo item whose stored value is the date pattern as written and whose shown text
     * is DateFormatChars.localize of that pattern. The saved property therefore keeps the pattern
     * characters whatever the interface language.
     */
    private static PropertyComboItem createTreeNode(String name) {
        return new PropertyComboItem(name, DateFormatChars.localize(name));
    }

    /**
     * Fixes the look and behaviour of the page tree: clicks never collapse nodes, the hidden root
     * makes the top-level pages the first rows, and selecting a row switches the page through
     * TreeSelectionHandler.
     */
    @Override
    protected void configureTree(JTree tree) {
        // A negative toggle count never equals a real click count, so no mouse click expands or
        // collapses a node; combined with the loop below the tree stays fully open.
        tree.setToggleClickCount(-1);
        tree.setCellRenderer(new TreeNodeRenderer(this));
        // Without visible root or root handles, the top-level pages show as plain first-level rows
        // with no expand icons.
        tree.setRootVisible(false);
        tree.setShowsRootHandles(false);
        // Selection changes are turned into page switches by the handler, which ignores nodes that
        // do not hold a dialog page.
        tree.addTreeSelectionListener(new OptionDialog.TreeSelectionHandler(this, tree));
        int margin = 8;
        tree.setBorder(new EmptyBorder(2, margin, 2, margin));

        // getRowCount is re-read on every pass, so rows revealed by expanding a parent are
        // expanded too. For example, expanding Editors adds its six editor rows just below it, and
        // the loop then reaches and expands each of them to show its Abbreviations row.
        for (int row = 0; row < tree.getRowCount(); ++row) {
            tree.expandRow(row);
        }

    }

    /**
     * Shows the shared dialog on the requested page and blocks until it hides, since the dialog is
     * modal. A first call builds the dialog, a call while it is hidden reloads its beans and key
     * mappings, and a call while it shows only switches pages. After an OK, the script file filter
     * is republished and a WorkspaceFrame owner's tree is refreshed. The instance is hidden again
     * and returned either way.
     */
    public static OptionDialog open(Frame owner, String pageTitle) {
        // The constructor also selects pageTitle through WindowHandler when the window first
        // opens.
        if (instance == null) {
            instance = new OptionDialog(owner, pageTitle);
        } else if (!instance.isVisible()) {
            // Reopening a hidden dialog reloads every bean from the saved settings, discarding
            // edits that were cancelled. The tables stay as built because they are bound to the
            // same bean objects.
            instance.initBeans();
            // A fresh key-mapping bean starts with no changes recorded, so onOk only sees edits
            // from this opening.
            instance.resetKeyMappingPage();
            instance.selectPage(pageTitle);
        } else {
            // The dialog is already showing, so its beans are left as they are and only the page
            // changes.
            instance.selectPage(pageTitle);
        }

        // Registers the custom renderers and editors first, then blocks until OK, Cancel or the
        // window close hides the dialog.
        instance.setVisible(true);
        if (instance.isOk()) {
            // Rebuilds the script filter from the value just saved. Each comma-separated token is
            // upper-cased and stored as both key and value, so ".sql,.Proc" becomes a map of
            // ".SQL" and ".PROC", published under "scripts.filter2" through AppBase.setProperty.
            String prefFilter = ProductSettings.getInstance2().readProperties().getProperty("scripts.filter2");
            HashMap tempFilter = new HashMap();
            StringTokenizer tokenizer = new StringTokenizer(prefFilter, ",");

            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                tempFilter.put(token.toUpperCase(), token.toUpperCase());
            }

            // The map replaces the comma-separated string under the same key, through AppBase
            // rather than the saved properties.
            AppBase.setProperty("scripts.filter2", tempFilter);
            // Only a WorkspaceFrame owner gets its tree refreshed. The cast assumes docked frame 0
            // is a TreeSelection.
            if (owner instanceof WorkspaceFrame) {
                TreeSelection objectFrame = (TreeSelection) ((WorkspaceFrame) owner).getDockedFrame(0);
                // Redraws the object tree so it reflects the new filter and display options.
                objectFrame.getTable().treeDidChange();
            }
        }

        // The dialog is already hidden when setVisible returns; this calls setVisible(false) once
        // more, which resets the renderer and editor managers again.
        instance.dispose();
        // The caller gets the shared instance and can ask isOk whether the options were saved.
        return instance;
    }

    /**
     * Falls back to the General page with its first table row selected. Moving to page 1 first
     * means the final switch to page 0 always changes the current page, even when page 0 was
     * already showing.
     */
    private void resetSelection() {
        // Selects the first row of the General table, so a property is highlighted when the page
        // appears.
        this.generalPane.getPropertyTable().getSelectionModel().setSelectionInterval(0, 0);
        // Pages 1 and 0 are the Table Editor and General pages, by the append order in the
        // constructor.
        this.setCurrentPage(this.getPageList().getPage(1));
        this.setCurrentPage(this.getPageList().getPage(0));
    }

    /**
     * Shows the page whose full title matches, or the General page when none matches. Outside
     * macOS it first moves to page 1, the Table Editor, so that the final switch is a real change
     * unless page 1 is itself the target. An unknown or null title ends in resetSelection.
     */
    final void selectPage(String pageTitle) {
        if (!PlatformUtils.isMacOs()) {
            // Skipped on macOS, where the dialog goes straight to the target page.
            this.setCurrentPage(this.getPageList().getPage(1));
        }

        // getPageByFullTitle returns null for a title that names no page in the list.
        AbstractDialogPage page = this.getPageList().getPageByFullTitle(pageTitle);
        if (page != null) {
            this.setCurrentPage(page);
        } else {
            // Unknown titles leave the user on General with its first row selected rather than on
            // whatever page was last shown.
            this.resetSelection();
        }
    }

    /**
     * Hides rather than releases the window. It acts on this dialog: the static instance whenever
     * the dialog was created through open(), else the one that applySavedEditorOptions made.
     */
    @Override
    public void dispose() {
        // setVisible(false) also resets the cell renderer and editor managers. The window's
        // resources are kept, so open can show this same dialog again.
        this.setVisible(false);
    }

    /**
     * Keeps the global JIDE renderer and editor registrations in step with visibility: the custom
     * ones exist only while the dialog shows. Registration happens before super.setVisible(true)
     * because that call blocks for a modal dialog until it is hidden, and registering afterwards
     * would come too late.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            // Showing re-installs the enum, folder and boolean editors that the last hide removed.
            this.registerRenderersAndEditors();
        } else {
            // Hiding restores the library defaults, so the custom converters and editors do not
            // stay registered while the dialog is closed.
            this.resetRenderersAndEditors();
        }

        // For a modal dialog, showing blocks here until the dialog is hidden again.
        super.setVisible(visible);
    }

    /**
     * Builds the OK and Cancel row. OK becomes the dialog's default action and Cancel its default
     * cancel action, so those keyboard triggers run onOk and acceptAndClose.
     */
    @Override
    public ButtonPanel createButtonPanel() {
        OkAction okAction = new OkAction(this, ButtonStrings.OK);
        CancelAction cancelAction = new CancelAction(this, ButtonStrings.CANCEL);
        // The default cancel action is also what the dialog runs for its cancel key; it leads to
        // acceptAndClose, which saves nothing.
        this.setDefaultCancelAction(cancelAction);
        this.setDefaultAction(okAction);
        // The name is written out in full because ButtonPanel here means the imported JIDE type;
        // the returned app.ui panel has to be assignable to it.
        return new app.ui.ButtonPanel(new EmptyBorder(10, 5, 5, 5), okAction, cancelAction);
    }

    /**
     * Reads every page's saved values into the beans and the Results Format combos. Both
     * constructors call it, and open calls it again when a hidden dialog is reopened. Each loader
     * fills one bean from OptionSettings keys with a default per key, and the matching onOk
     * section writes those keys back.
     */
    public void initBeans() {
        this.loadGeneralSettings();
        this.loadDifferenceSettings();
        this.loadTableEditorSettings();
        this.loadProcedureEditorSettings();
        // Despite the apply prefix, this and the next three calls only load beans from saved
        // settings; nothing reaches the editors until applyEditorSettings.
        this.applySqlEditorOptions();
        this.applyTextEditorOptions();
        this.applyJavaEditorOptions();
        this.applyJavascriptEditorOptions();
        this.loadHtmlEditorOptions();
        this.loadXmlEditorOptions();
        // Leaves scriptorBean as its constructor set it; no saved keys are read for the Scriptor
        // page, and onOk writes none.
        this.applyScriptorOptions();
        this.loadResultsOptions();
        this.loadQAnalyzerOptions();
        this.loadScriptOptions();
        // Also refreshes the NULL and format combos. At first construction this runs before
        // buildDatatypeGrid attaches the action listeners, so the combos change without firing
        // updatedFormatString.
        this.loadFormatSettings();
        this.loadExplainSettings();
        this.loadFormatterSettings();
        this.loadPermissionSettings();
        // Last loader: fills the Registration Defaults bean with each vendor's driver parameter
        // string.
        this.loadDriverParameters();
    }

    /**
     * Builds each page's property table once, from the beans loaded by initBeans, and puts it in
     * its holder panel. The enum converters are created and registered along the way, and the
     * Results Format grid is laid out here too.
     */
    public void initTabs() {
        this.buildGeneralPane();
        this.buildDifferencePane();
        this.buildTableEditorPane();
        this.buildProcedureEditorPage();
        this.buildSqlEditorPage();
        this.buildTextEditorPage();
        this.buildJavaEditorPage();
        this.buildJavascriptEditorPage();
        this.buildScriptorPage();
        this.createHtmlPropertyPane();
        this.createXmlPropertyPane();
        this.createResultsPropertyPane();
        this.buildAnalyzerPanel();
        this.buildPropertyPanel();
        // The only page that is not a property table: it lays out the combo grid and wires its
        // action listeners to this dialog.
        this.buildDatatypeGrid();
        this.buildExplainPanel();
        this.buildFormatterPanel();
        this.initPermissionPane();
        this.initRegistrationPane();
    }

    /**
     * Gives the key-mapping page a new, unchanged bean and has it reload its properties, profiles
     * and active profile. The page is found by its title, so it must be a KeyMappingPage
     * registered under PAGE_KEY_MAPPINGS.
     */
    public void resetKeyMappingPage() {
        this.keyMappingBean = new KeyMappingBean();
        // The cast holds because the constructor appends a KeyMappingPage under this title.
        KeyMappingPage keyMappingPage = (KeyMappingPage) this.getPageList().getPageByFullTitle(PAGE_KEY_MAPPINGS);
        keyMappingPage.setMappingBean(this.keyMappingBean);
        // Reload order is properties, then the profile list, then the active profile.
        keyMappingPage.initProperties();
        keyMappingPage.initProfiles();
        keyMappingPage.initActiveProfile();
    }

    /**
     * Restores the library defaults and then layers this dialog's own entries over them: the enum
     * converters, the folder editor, and a boolean renderer and editor for primitive boolean
     * properties.
     */
    private void registerRenderersAndEditors() {
        CellRendererManager.initDefaultRenderer();
        CellEditorManager.initDefaultEditor();
        this.registerPropertyEditors();
        // Boolean.TYPE covers bean properties declared as primitive boolean; the renderer drops
        // its border on macOS.
        CellRendererManager.registerRenderer(Boolean.TYPE, new BooleanRenderer(this));
        CellEditorManager.registerEditor(Boolean.TYPE, new BooleanEditor(this));
    }

    /**
     * Registers again the enum converters, their renderers and editors, and the folder editor
     * that the pages use, since hiding the dialog clears them.
     */
    private void registerPropertyEditors() {
        // The converters' return values are discarded here; only their global registration
        // matters, and the contexts were already set on the properties when the tables were built.
        createLookAndFeelConverter();
        createPersistModeConverter();
        createLanguageConverter();
        createFileNameConverter();
        createTransactionTypeConverter();
        createOverwriteCaretConverter();
        createInsertionPointConverter();
        createForceWriteEolConverter();
        createQuotedIdentifiersConverter();
        createTableCompletionQuotedConverter();
        createColumnCompletionQuotedConverter();
        // Uses the same context name, "FileConverter", that the page builders set on the folder
        // properties.
        registerFileEditor(new ConverterContext("FileConverter"));
    }

    /**
     * Clears every registration from the static JIDE managers and reinstalls the library defaults.
     * The managers are static, so the reset reaches every JIDE table in the program, not only this
     * dialog's.
     */
    private void resetRenderersAndEditors() {
        CellRendererManager.resetInit();
        CellRendererManager.initDefaultRenderer();
        CellEditorManager.resetInit();
        CellEditorManager.initDefaultEditor();
    }

    /**
     * Returns the bundle's text for key, or null after printing the stack trace when the key is
     * missing, since getString throws for a missing key. A null label becomes a null display name
     * or a null converter name.
     */
    private String getLabel(ResourceBundle bundle, String key) {
        String label = null;

        try {
            label = bundle.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return label;
    }

    /**
     * Reads the tooltip text stored under key + ".shortDescription", so "lookAndFeel" is looked up
     * as "lookAndFeel.shortDescription". A missing key prints a stack trace and yields null.
     */
    private String getDescription(ResourceBundle bundle, String key) {
        String label = null;

        try {
            label = bundle.getString(key + ".shortDescription");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return label;
    }

    /**
     * Labels each introspected property and reorders the list to match the key order of map. A
     * property goes to the slot equal to the position of its name among the keys; with keys [a, b,
     * c] and properties c, a, b the result is a, b, c. Every property name must appear in map at
     * an index below the list size, or the array store throws; an unfilled slot stays null in the
     * returned list.
     */
    private List applyPropertyMetadata(List propertyList, ResourceBundle bundle, LinkedHashMap<String, String> map) {
        List keySet = new ArrayList(map.keySet());
        Property[] propertyArray = new Property[propertyList.size()];

        // The cast assumes the introspector returns JIDE Property objects, which is what
        // createPropertyList produces.
        for (Property p : (List<Property>) propertyList) {
            String name = p.getName();
            // indexOf yields -1 for a name missing from the map.
            int index = keySet.indexOf(name);
            p.setDescription(this.getDescription(bundle, name));
            p.setDisplayName(this.getLabel(bundle, name));
            p.setCategory(map.get(name));
            propertyArray[index] = p;
        }

        // Arrays.asList wraps the array, so the list has a fixed size matching the introspected
        // property count.
        return Arrays.asList(propertyArray);
    }

    /**
     * Gives the first property named name the converter and editor contexts that match a
     * registered converter and editor. A name that matches no property changes nothing and raises
     * no error, so a misspelt name silently leaves the default editor.
     */
    private void setPropertyContexts(List propertyList, String name, ConverterContext context, EditorContext editorContext) {
        for (Property p : (List<Property>) propertyList) {
            if (p.getName().equals(name)) {
                p.setConverterContext(context);
                p.setEditorContext(editorContext);
                break;
            }
        }

    }

    /**
     * Introspects beanClass and builds a table over the given bean instance: properties get
     * labels, descriptions and categories from the bundle and map, categories are ordered by
     * categoryOrder, and the first level is expanded. Returns null when introspection fails, and
     * the callers pass the result straight to CompactPropertyPane.
     */
    private PropertyTable createPropertyTable(Class beanClass, Object bean, ResourceBundle resourceBundle, String[] categoryOrder, LinkedHashMap<String, String> categoryMap) {
        PropertyTable table = null;
        BeanIntrospector introspector = this.createBeanIntrospector(beanClass);
        if (introspector != null) {
            // The properties are bound to this bean instance, so editing a cell writes to the
            // bean.
            List propertyList = introspector.createPropertyList(bean);
            propertyList = this.applyPropertyMetadata(propertyList, resourceBundle, categoryMap);
            // PropertyModel groups properties into the category order the bean supplies.
            PropertyModel model = new PropertyModel(propertyList, categoryOrder);
            table = new PropertyTableView(OptionDialog.this, model);
            // A fixed preferred viewport of 400 by 500, the same for every page.
            table.setPreferredScrollableViewportSize(new Dimension(400, 500));
            table.expandFirstLevel();
        }

        // Null only after createBeanIntrospector has logged an IntrospectionException.
        return table;
    }

    /**
     * Makes File properties editable as folders. The FileCellEditor factory goes in under
     * FolderNameCellEditor.CONTEXT, one FileConverter converts both File and String values in the
     * given context, and a context-sensitive renderer is registered under
     * FolderCellEditor.CONTEXT. The converter is returned but no caller uses it.
     */
    private FileConverter registerFileEditor(ConverterContext context) {
        CellEditorManager.registerEditor(File.class, new FileCellEditor(OptionDialog.this), FolderNameCellEditor.CONTEXT);
        FileConverter converter = new FileConverter();
        ObjectConverterManager.registerConverter(File.class, converter, context);
        ObjectConverterManager.registerConverter(String.class, converter, context);
        ContextSensitiveCellRenderer renderer = new ContextSensitiveCellRenderer();
        CellRendererManager.registerRenderer(File.class, renderer, FolderCellEditor.CONTEXT);
        return converter;
    }

    /**
     * Quoted-identifier choices for the Scripts page, defaulting to NONE_IDENTIFIER. This and the
     * next two converters share the enum and values but have different names, and each name
     * becomes its own editor context.
     */
    private EnumConverter createQuotedIdentifiersConverter() {
        return this.registerEnumConverter(EnumConverters.createConverterWithDefault(
                Messages.get("OptionDialog.Caption-QuotedIdentifiers", "Quoted Identifiers"),
                QuoteIdentifierProperty.class,
                QuoteIdentifierProperty.values(),
                QuoteIdentifierProperty.NONE_IDENTIFIER));
    }

    /**
     * Same choices as the plain quoted-identifier converter, under the table-completion caption,
     * so table-completion cells get a registration of their own.
     */
    private EnumConverter createTableCompletionQuotedConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                Messages.get("OptionDialog.Caption-QuotedIdentifiersTableCompletion", "Quoted Identifiers for Table Completion"),
                QuoteIdentifierProperty.class,
                QuoteIdentifierProperty.values(),
                QuoteIdentifierProperty.NONE_IDENTIFIER));
    }

    /**
     * Column-completion counterpart of the two converters above, with NONE_IDENTIFIER as its
     * default too.
     */
    private EnumConverter createColumnCompletionQuotedConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                Messages.get("OptionDialog.QuoteIdentifiersColumnCompletion", "Quoted Identifiers for Column Completion"),
                QuoteIdentifierProperty.class,
                QuoteIdentifierProperty.values(),
                QuoteIdentifierProperty.NONE_IDENTIFIER));
    }

    /**
     * Offers every theme that ColorTheme.getAvailable lists, labelled by its toString text, with
     * LOOK_AQUA as the default. The converter's name comes from the lookAndFeel label in
     * generalBean2, and buildGeneralPane uses that name as the property's editor context.
     */
    private EnumConverter createLookAndFeelConverter() {
        ArrayList lookAndFeelList = ColorTheme.getAvailable();
        String[] lookAndFeelNameArray = new String[lookAndFeelList.size()];
        Object[] lookAndFeelObjectArray = lookAndFeelList.toArray(new Object[lookAndFeelList.size()]);

        // Fills the name array in the list's order, so each name sits at the same index as its
        // theme.
        for (int i = 0; i < lookAndFeelList.size(); ++i) {
            ColorTheme colorTheme = (ColorTheme) lookAndFeelList.get(i);
            lookAndFeelNameArray[i] = colorTheme.toString();
            lookAndFeelObjectArray[i] = colorTheme;
        }

        // The object and name arrays are passed in parallel: entry i of one is shown as entry i of
        // the other.
        return registerEnumConverter(new EnumConverter(getLabel(generalBean2, "lookAndFeel"),
                                                       ColorTheme.class,
                                                       lookAndFeelObjectArray,
                                                       lookAndFeelNameArray,
                                                       ColorTheme.LOOK_AQUA));
    }

    /**
     * Offers every InterfaceLanguage from getAll, labelled by its language name, with DEFAULT as
     * the default choice.
     */
    private EnumConverter createLanguageConverter() {
        InterfaceLanguage[] languageObjectArray = InterfaceLanguage.getAll();
        int count = languageObjectArray.length;

        String[] languageNameArray = new String[count];

        for(int i = 0; i < count; ++i) {
            languageNameArray[i] = languageObjectArray[i].getLanguageName();
        }

        return registerEnumConverter(new EnumConverter(getLabel(generalBean2, "interfaceLanguage"),
                                                       InterfaceLanguage.class,
                                                       languageObjectArray,
                                                       languageNameArray,
                                                       InterfaceLanguage.DEFAULT));
    }

    /**
     * Each of the editor-page converters takes its name from a bundle label and the enum's values,
     * with the last argument as its default. The text, SQL and table-editor bundles supply these
     * names for every editor page, so all editor pages share one registration per enum.
     */
    private EnumConverter createInsertionPointConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                getLabel(textEditorBean2, "insertionPoint"),
                InsertionPointProperty.class,
                InsertionPointProperty.values(),
                InsertionPointProperty.VERTICAL_BAR));
    }

    /**
     * End-of-line choices for every editor page, defaulting to ForceWriteEOLProperty.DEFAULT.
     */
    private EnumConverter createForceWriteEolConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                getLabel(sqlEditorBean2, "forceWriteEOL"),
                ForceWriteEOLProperty.class,
                ForceWriteEOLProperty.values(),
                ForceWriteEOLProperty.DEFAULT));
    }

    /**
     * Transaction handling choices for the Table Editor page, defaulting to FULL_TRANSACTION.
     */
    private EnumConverter createTransactionTypeConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                getLabel(tableEditorBeanBundle, "transactionType"),
                TransactionTypeProperty.class,
                TransactionTypeProperty.values(),
                TransactionTypeProperty.FULL_TRANSACTION));
    }

    /**
     * Overwrite caret shapes for every editor page, defaulting to SOLID_BLOCK.
     */
    private EnumConverter createOverwriteCaretConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                getLabel(textEditorBean2, "overwriteCaret"),
                OverwriteCaretProperty.class,
                OverwriteCaretProperty.values(),
                OverwriteCaretProperty.SOLID_BLOCK));
    }

    /**
     * Persistence modes for the Query Builder shortcut on the General page, defaulting to
     * PERSIST_NONE.
     */
    private EnumConverter createPersistModeConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                getLabel(generalBean2, "queryBuilderShortcutPersistMode"),
                PersistModeProperty.class,
                PersistModeProperty.values(),
                PersistModeProperty.PERSIST_NONE));
    }

    /**
     * File-name display choices on the General page, defaulting to ALWAYS.
     */
    private EnumConverter createFileNameConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                getLabel(generalBean2, "showFileName"),
                FileNameProperty.class,
                FileNameProperty.values(),
                FileNameProperty.ALWAYS));
    }
    /**
     * Set by buildTableEditorPane; stopAllEditing reaches the Table Editor table through it.
     */
    private PropertyPane tableEditorPane;
    private ColorTheme lookAndFeel;

    /**
     * Registers converter in the three global managers under its type and context: the converter,
     * an EnumCellRenderer, and an editor factory that builds a new EnumCellEditor for each edit.
     * The editor context is named after the converter, the same name the page builders wrap in an
     * EditorContext, which is what ties a property to this editor.
     */
    private EnumConverter registerEnumConverter(final EnumConverter converter) {
        ObjectConverterManager.registerConverter(converter.getType(), converter, converter.getContext());
        final EnumCellRenderer renderer = new EnumCellRenderer(converter);
        CellRendererManager.registerRenderer(converter.getType(), renderer, renderer.getContext());
        // A factory rather than one editor instance, so every cell edit gets a fresh editor.
        CellEditorManager.registerEditor(converter.getType(), new CellEditorFactory() {
                    public CellEditor create() {
                        return new EnumCellEditor(converter);
                    }
                },
                new EditorContext(converter.getName()));
        return converter;
    }

    /**
     * Wraps BeanIntrospector construction; an IntrospectionException is logged and turned into a
     * null return that createPropertyTable checks.
     */
    private BeanIntrospector createBeanIntrospector(final Class beanClass) {
        try {
            return new BeanIntrospector(beanClass);
        } catch (final IntrospectionException e) {
            logger.logError(e);
            return null;
        }
    }

    /**
     * Loads the General page. Each setter reads one key with its default; the getLock variants
     * read values that onOk writes into the default, lock properties instead of the user
     * properties. It also snapshots the theme, language, Ctrl+Tab cycling and expand-top-folder
     * values that onOk compares against.
     */
    private void loadGeneralSettings() {
        // Query window behaviour flags; onOk writes each back under the same querywindow key.
        generalBean.setDoNotPromptSaveForNewFile(OptionSettings.getPropertyBool("querywindow.donotpromptsavefornewfile", false));
        generalBean.setReuseEditor(OptionSettings.getPropertyBool("querywindow.reuseeditor", false));
        generalBean.setMultiTabQueryWindow(OptionSettings.getPropertyBool("querywindow.multitabquerywindow", false));
        generalBean.setPromptForCommit(OptionSettings.getPropertyBool("querywindow.promptforcommit", false));
        generalBean.setOracleChangeableSchema(OptionSettings.getPropertyBool("querywindow.oracle_changeable_schema", true));
        generalBean.setDB2ChangeableSchema(OptionSettings.getPropertyBool("querywindow.db2_changeable_schema", true));
        generalBean.setDB2iChangeableSchema(OptionSettings.getPropertyBool("querywindow.db2i_changeable_schema", true));
        // The key is spelt "inital" here and in onOk; both must stay identical or the saved value
        // is never read back.
        generalBean.setInitialContextSchema(OptionSettings.getPropertyBool("querywindow.inital_context_schema", true));
        // Comma-separated list of file suffixes; after an OK, open splits it into an upper-cased
        // map for the script browser.
        generalBean.setScriptFilters(OptionSettings.getProperty("scripts.filter2", ".SQL,.PROC,.TQL,.PLSQL,.PKS,.PKB,.XQB,.TXT,.XML,.HTML"));
        generalBean.setChartEnabled(OptionSettings.getPropertyBool("chart.enabled", true));
        // Indentation width in spaces and the statement separator used for generated scripts.
        generalBean.setScriptingIndentation(OptionSettings.getPropertyInt("scripts.spaceindent", 4));
        generalBean.setScriptingStatementSeparator(OptionSettings.getProperty("scripts.statementseparator", "GO"));
        generalBean.setScriptingDropnCreate(OptionSettings.getPropertyBool("scripts.dropncreate", false));
        generalBean.setScriptingCreateIncludesPerms(OptionSettings.getPropertyBool("scripts.createincludesperms", false));
        generalBean.setScriptingScriptAutoFormat(OptionSettings.getPropertyBool("scripts.autoformat", false));
        generalBean.setScriptingUseConditionalDROP(OptionSettings.getPropertyBool("scripts.useconditionaldrop", false));
        // History sizes in lines for text results and messages, 3000 each by default.
        generalBean.setTextHistoryLines(OptionSettings.getPropertyInt("history.textlines", 3000));
        generalBean.setMessageLines(OptionSettings.getPropertyInt("history.messagelines", 3000));
        // Read from the lock properties, with -1 when unset; onOk writes it into
        // defaultProperties.
        generalBean.setAppScopeMaxResults(OptionSettings.getLockPropertyInt("results.appscopemaxresults", -1));
        // The mount-directory and disable-save-password switches are lock properties too and are
        // saved into defaultProperties by onOk.
        generalBean.setEnableDirectoryMount(OptionSettings.getLockPropertyBool("general.enablemountdir", true));
        generalBean.setDisableSavePassword(OptionSettings.getLockPropertyBool("disable.save.password", false));
        generalBean.setSavePasswords(OptionSettings.getPropertyBool("register.savepassword", true));
        generalBean.setDisplayServerType(OptionSettings.getPropertyBool("schemabrowser.displayservertype", false));
        generalBean.setSemiColonSeparator(OptionSettings.getPropertyBool("parser.semicolonseparator", false));
        generalBean.setSlashSeparator(OptionSettings.getPropertyBool("parser.slashseparator", false));
        generalBean.setSQLServerSetQuotedIdentifier(OptionSettings.getPropertyBool("register.sqlserver.quotedidentifier", true));
        generalBean.setSybaseSetQuotedIdentifier(OptionSettings.getPropertyBool("register.sybase.quotedidentifier", true));
        generalBean.setDisableDropInEditor(OptionSettings.getPropertyBool("general.disabledropineditor", false));
        // Splitter divider size, 3 by default.
        generalBean.setDividerSize(OptionSettings.getPropertyInt("divider.size", 3));
        generalBean.setPromptOnReconnect(OptionSettings.getPropertyBool("general.promptonreconnect", true));
        // Snapshot for onOk, which warns that open frames keep the old behaviour when this choice
        // changes.
        alwaysVisible = OptionSettings.getPropertyBool("general.expendtop", true);
        generalBean.setExpandTopFolder(alwaysVisible);
        // -1 defaults for the archive size and trim period; onOk writes back whatever the page
        // holds.
        generalBean.setSqlArchiveMaxSize(OptionSettings.getPropertyInt("sqlhistory.archive.max.size", -1));
        generalBean.setSqlArchiveTrimPeriod(OptionSettings.getPropertyInt("sqlhistory.archive.trim.period", -1));
        // onOk caps the entry count at 1000 when saving; values up to that are kept as entered.
        generalBean.setSqlHistoryMaxEntries(OptionSettings.getPropertyInt("sqlhistory.maxEntries", 20));
        generalBean.setSqlHistoryMaxStatementsPerEntry(OptionSettings.getPropertyInt("sqlhistory.maxStatementsPerEntry",
                100));
        generalBean.setEnableSQLHistoryArchive(OptionSettings.getPropertyBool("sqlhistory.archiveenable", false));
        // No default directory here; the null File passes straight to the bean.
        generalBean.setSQLHistoryDirectory(OptionSettings.getPropertyFile("sqlhistory.directory",
                (File) null));
        generalBean.setSQLHistoryArchiveDirectory(OptionSettings.getPropertyFile("sqlhistory.archivedirectory",
                OptionSettingsDefaults.SQL_HISTORY_ARCHIVE_DIRECTORY));
        generalBean.setQueryBuilderShowAddDialogAtStartup(OptionSettings.getPropertyBool(
                "querybuilder.showadddialogatstartup", true));
        // Enum-valued settings are read through their own get methods and saved by onOk through
        // ProductSettings.putProperty with the enum itself.
        generalBean.setQueryBuilderShortcutPersistMode(PersistModeProperty.get());
        generalBean.setDescribeIncludesIndexes(OptionSettings.getPropertyBool("describe.indexes", true));
        generalBean.setDescribeIncludesPermissions(OptionSettings.getPropertyBool("describe.permissions", true));
        // Execution monitor times; warning and kill default to -1, snooze to 180, and the maximum
        // snooze, a lock property, to 300.
        generalBean.setQueryWarningTime(OptionSettings.getPropertyLong("execmonitor.warningtime", -1));
        generalBean.setQueryKillTime(OptionSettings.getPropertyLong("execmonitor.killtime", -1));
        generalBean.setQuerySnoozeTime(OptionSettings.getPropertyLong("execmonitor.snoozetime", 180));
        generalBean.setQueryMaxSnoozeTime(OptionSettings.getLockPropertyLong("execmonitor.maxsnoozetime", 300));
        generalBean.setEnableExecMonitorForTableEditor(OptionSettings.getPropertyBool(
                "execmonitor.enablefortableeditor", false));
        // Falls back to the default message text in OptionSettingsDefaults when none is saved.
        generalBean.setCustomPermissionFailureMessage(OptionSettings.getProperty(
                "querywindow.permissionFailureMessage", OptionSettingsDefaults.CUSTOM_PERMISSION_FAILURE_MESSAGE));
        // onOk saves this choice under querywindow.includeFilename as the enum's property text.
        generalBean.setShowFileName(FileNameProperty.get());
        generalBean.setHideResultsOnOpen(OptionSettings.getPropertyBool("querywindow.hideResultsOnOpen", false));
        // = Appearance =
        generalBean.antiAliasedText = OptionSettings.getPropertyBool("aa.text", false);
        generalBean.setDisplaySplashScreen(OptionSettings.getPropertyBool("appearance2.displaysplash", true));
        // The assignment inside the call stores the current cycling state in applyPending and on
        // the bean at once; onOk compares the two later.
        generalBean.setCtrlTabDocumentCycling(this.applyPending = GeneralOptions.isCtrlTabDocumentCyclingEnabled());
        // Same value as the bean gets next; the field keeps the original for the restart check.
        this.interfaceLanguage = InterfaceLanguage.getSaved();
        generalBean.setInterfaceLanguage(InterfaceLanguage.getSaved());
        // == Tab highlighting colors
        generalBean.setHighlightProductionTab(OptionSettings.getPropertyColor(
                "highlight.production.tab", OptionSettingsDefaults.HIGHLIGHT_PRODUCTION_TAB));
        generalBean.setHighlightDevelopmentTab(OptionSettings.getPropertyColor(
                "highlight.development.tab", OptionSettingsDefaults.HIGHLIGHT_DEVELOPMENT_TAB));
        generalBean.setHighlightTestTab(OptionSettings.getPropertyColor("highlight.test.tab",
                OptionSettingsDefaults.HIGHLIGHT_TEST_TAB));
        // == Parameters Macros
        generalBean.setParamMacroDateTimeTag(OptionSettings.getProperty("param.macro.tag.datetime", "dt"));
        generalBean.setParamMacroDateTag(OptionSettings.getProperty("param.macro.tag.date", "d"));
        generalBean.setParamMacroTimeTag(OptionSettings.getProperty("param.macro.tag.time", "t"));
        generalBean.setParamMacroDateTimeAtMidnightTag(OptionSettings.getProperty(
                "param.macro.tag.datetimeAtMidnight", "dm"));
        generalBean.setParamPromptWhenAllDefaultSet(OptionSettings.getPropertyBool("param.prompt.allDefaultSet", true));
        // == quick search
        generalBean.setQuickSearchAutoHide(OptionSettings.getPropertyBool("quick.search.autohide", true));
        // == table data editor history
        generalBean.setTableDataEditorHistory(OptionSettings.getPropertyBool("tabledataeditor.savesqlhistory", false));
        generalBean.setVisualEditingHistory(OptionSettings.getPropertyBool("sqlhistory.visualEditing", false));
        // ==== Look and feel and fonts ====
        final ColorTheme theme = ColorTheme.getCurrent();
        String editorFont = OptionSettings.getProperty("appearance.editorfont", "Monospaced");
        String textResultsFont = OptionSettings.getProperty("appearance.textresultsfont", "Monospaced");
        String gridResultsFont = OptionSettings.getProperty("appearance.gridresultsfont", "Courier New");
        int editorFontSize = OptionSettings.getPropertyInt("appearance.editorfontsize", 12);
        int textResultsFontSize = OptionSettings.getPropertyInt("appearance.textresultsfontsize", 12);
        int gridResultsFontSize = OptionSettings.getPropertyInt("appearance.gridresultsfontsize", 12);
        // On macOS the same keys are read again with Mac defaults, so a saved value wins on every
        // platform. With nothing saved, the editor font is Monospaced 12 elsewhere and Monaco 10
        // on macOS, and the grid results size stays 12 on both.
        if (PlatformUtils.isMacOs()) {
            editorFont = OptionSettings.getProperty("appearance.editorfont", "Monaco");
            textResultsFont = OptionSettings.getProperty("appearance.textresultsfont", "Monaco");
            gridResultsFont = OptionSettings.getProperty("appearance.gridresultsfont", "Helvetica");
            editorFontSize = OptionSettings.getPropertyInt("appearance.editorfontsize", 10);
            textResultsFontSize = OptionSettings.getPropertyInt("appearance.textresultsfontsize", 10);
            gridResultsFontSize = OptionSettings.getPropertyInt("appearance.gridresultsfontsize", 12);
        }
        // All three fonts are built PLAIN from the saved names and sizes; a saved style is neither
        // read nor written.
        generalBean.setLookAndFeel(theme);
        generalBean.setSQLEditorFont(new Font(editorFont, Font.PLAIN, editorFontSize));
        generalBean.setTextResultsFont(new Font(textResultsFont, Font.PLAIN, textResultsFontSize));
        generalBean.setGridResultsFont(new Font(gridResultsFont, Font.PLAIN, gridResultsFontSize));
        // Kept so onOk can tell whether the chosen theme differs from the one in use.
        this.originalLookAndFeel = theme;
    }


    /**
     * Builds the General table and binds its enum and folder properties by name to the converters
     * registered just above. The FileConverter context is not registered here but by
     * buildDifferencePane and buildTableEditorPane, and again each time the dialog shows.
     */
    private void buildGeneralPane() {
        // build converters
        final EnumConverter lookAndFeelConverter = createLookAndFeelConverter();
        final EnumConverter persistModeConverter = createPersistModeConverter();
        final EnumConverter languageConverter = createLanguageConverter();
        // File Name
        final EnumConverter fileNameConverter = createFileNameConverter();
        // Folder
        final ConverterContext fileConverterContext = new ConverterContext("FileConverter");
        // Category order and category map come from the bean itself.
        final PropertyTable t = createPropertyTable(GeneralBean.class, generalBean,
                generalBean2, generalBean.categories(), generalBean.categoriesHash());
        final PropertyTableModel ptm = (PropertyTableModel) t.getModel();
        // Each name must match the bean property name the introspector produced, or
        // setPropertyContexts leaves the property on its default editor.
        setPropertyContexts(ptm.getProperties(), "lookAndFeel", lookAndFeelConverter.getContext(), new EditorContext(
                lookAndFeelConverter.getName()));
        setPropertyContexts(ptm.getProperties(), "interfaceLanguage", languageConverter.getContext(),
                new EditorContext(languageConverter.getName()));
        setPropertyContexts(ptm.getProperties(), "queryBuilderShortcutPersistMode", persistModeConverter.getContext(),
                new EditorContext(persistModeConverter.getName()));
        // Folder
        setPropertyContexts(ptm.getProperties(), "SQLHistoryDirectory", fileConverterContext, FolderCellEditor.CONTEXT);
        setPropertyContexts(ptm.getProperties(), "SQLHistoryArchiveDirectory", fileConverterContext,
                FolderCellEditor.CONTEXT);
        // Show File Name
        setPropertyContexts(ptm.getProperties(), "showFileName", fileNameConverter.getContext(), new EditorContext(
                fileNameConverter.getName()));

        // The compact pane is kept in generalPane for stopAllEditing and resetSelection.
        generalPane = new CompactPropertyPane(t);


        generalPanel.add(generalPane, BorderLayout.CENTER);
    }


    // ==== Difference

    private void loadDifferenceSettings() {
        // Compare page options: whitespace trimming, ignore case, blank lines and directory
        // content comparison, all off by default except directory contents.
        differenceBean.setEnableDiffTrimLeftSpaces(OptionSettings.getPropertyBool("diff.trimleftspaces.enabled", false));
        differenceBean.setEnableDiffTrimRightSpaces(OptionSettings.getPropertyBool("diff.trimrightspaces.enabled", false));
        differenceBean.setEnableDiffTrimMiddleSpaces(OptionSettings.getPropertyBool("diff.trimmiddlespaces.enabled",
                false));
        differenceBean.setEnableDiffIgnoreCase(OptionSettings.getPropertyBool("diff.ignorecase.enabled", false));
        differenceBean.setEnableDiffIgnoreBlankLines(OptionSettings.getPropertyBool("diff.ignore.blanklines.enabled",
                false));
        differenceBean.setEnableDiffDirDiffFileContents(OptionSettings.getPropertyBool(
                "diff.dirdiff.file.contents.enabled", true));
        // The diff colours come from CompareOptions; onOk saves them as encoded colours under
        // diff.color.added, deleted and changed.
        differenceBean.setAddedColor(CompareOptions.getAddedColor());
        differenceBean.setDeletedColor(CompareOptions.getDeletedColor());
        differenceBean.setChangedColor(CompareOptions.getChangedColor());
    }

    /**
     * Registers the look-and-feel, persist-mode and folder converters before building the Compare
     * table; that table sets no property contexts of its own.
     */
    private void buildDifferencePane() {
        createLookAndFeelConverter();
        createPersistModeConverter();
        ConverterContext fileConverterContext =
                new ConverterContext("FileConverter");

        registerFileEditor(fileConverterContext);

        PropertyTable t = createPropertyTable(DifferenceBean.class, differenceBean, differenceBeanBundle, differenceBean.categories(), differenceBean.categoriesHash());

        differencePane = new CompactPropertyPane(t);
        differencePanel.add(differencePane, BorderLayout.CENTER);
    }

    // ==
    private void loadTableEditorSettings() {
        // Table data editor options; onOk writes each back under the same tabledataeditor key.
        tableEditorBean.setTransactionRequiredForTableDataEditor(OptionSettings.getPropertyBool(
                "tabledataeditor.transactionrequired", true));
        tableEditorBean.setEnableNullString(OptionSettings.getPropertyBool("tabledataeditor.enablenullstring", true));
        tableEditorBean.setTransformEmptyStringToNull(OptionSettings.getPropertyBool("tabledataeditor.emptyToNull", false));
        tableEditorBean.setPromptAmbiguousColumns(OptionSettings.getPropertyBool(
                "tabledataeditor.promptambcolumns", true));
        // Enum read through TransactionTypeProperty.get; onOk saves it with
        // ProductSettings.putProperty.
        tableEditorBean.setTransactionType(TransactionTypeProperty.get());
        // Batch size 10, threshold 5000 and log wait time 1000 by default; the wait time and
        // log-used threshold default to -1.
        tableEditorBean.setTransactionBatchSize(OptionSettings.getPropertyInt("tabledataeditor.batchsize", 10));
        tableEditorBean.setTransactionThreshold(OptionSettings.getPropertyLong("tabledataeditor.threshold", 5000));
        tableEditorBean.setTransactionWaitTime(OptionSettings.getPropertyLong("tabledataeditor.waittime", -1));
        tableEditorBean.setTransactionLogUsedThreshold(OptionSettings.getPropertyInt("tabledataeditor.logused", -1));
        tableEditorBean.setTransactionLogWaitTime(OptionSettings.getPropertyLong("tabledataeditor.logwaittime", 1000));

        // Modification logging switch, log folder and maximum number of logs, 100 by default.
        tableEditorBean.setModificationLogsEnabled(OptionSettings.getPropertyBool(
                "tabledataeditor.modificationLogsEnabled", false));

        tableEditorBean.setModificationLogsPath(OptionSettings.getPropertyFile(
                "tabledataeditor.modificationLogsPath", OptionSettingsDefaults.TABLE_DATA_EDITOR_MODIFICATION_LOGS_PATH));

        tableEditorBean.setModificationLogsMaxNumber(OptionSettings.getPropertyInt(
                "tabledataeditor.modificationLogsMaxNumber", 100));
    }

    /**
     * Builds the Table Editor table, binding transactionType to its enum editor and
     * modificationLogsPath to the folder editor.
     */
    private void buildTableEditorPane() {
        final EnumConverter transactionTypeConverter = createTransactionTypeConverter();
        final PropertyTable t = createPropertyTable(TableEditorBean.class, tableEditorBean,
                tableEditorBeanBundle, tableEditorBean.categories(), tableEditorBean.categoriesHash());
        final ConverterContext log_path = new ConverterContext("FileConverter");
        registerFileEditor(log_path);
        final PropertyTableModel ptm = (PropertyTableModel) t.getModel();
        setPropertyContexts(ptm.getProperties(), "transactionType", transactionTypeConverter.getContext(),
                new EditorContext(transactionTypeConverter.getName()));
        setPropertyContexts(ptm.getProperties(), "modificationLogsPath", log_path,
                FolderCellEditor.CONTEXT);
        tableEditorPane = new CompactPropertyPane(t);
        tableEditorPanel.add(tableEditorPane, BorderLayout.CENTER);
    }

    // ==== Procedure Editor

    private void loadProcedureEditorSettings() {
        // The Procedure Editor page has one option, whether package compile covers both parts,
        // true by default.
        procedureEditorBean.setPackageCompileBoth(OptionSettings.getPropertyBool("procedure.editor.package.compileboth", true));
    }


  /**
   * Loads the SQL Editor page from the unprefixed "editor.", "completion." and "syntaxcoloring."
   * keys. The caret, insertion-point, end-of-line and inline-diff values come from EditorOptions
   * instead of raw keys.
   */
  private void applySqlEditorOptions() {
    // onOk writes these keys back under the same names and applyEditorSettings pushes the bean to
    // SQLEditorOptionSettings.
    sqlEditorBean.setHighlightMatchBrace(OptionSettings.getPropertyBool("editor.highlightbrace", true));
    sqlEditorBean.setHighlightCaretRow(OptionSettings.getPropertyBool("editor.highlightcaretrow", true));
    sqlEditorBean.setHighlightCaretRowColor(OptionSettings.getPropertyColor("editor.highlightcaretrowcolor", OptionSettingsDefaults.EDITOR_HIGHLIGHT_CARETROW_COLOR));
    sqlEditorBean.setStatusBarVisible(OptionSettings.getPropertyBool("editor.statusbarvisible", true));
    sqlEditorBean.setDisplayTextLimitLine(OptionSettings.getPropertyBool("editor.textlimitline", true));
    sqlEditorBean.setTextLimitCharacterCount(OptionSettings.getPropertyInt("editor.textlimitlinecount", 80));
    sqlEditorBean.setLineNumbers(OptionSettings.getPropertyBool("editor.linenumbers", true));
    sqlEditorBean.setHighlightTextForeground(OptionSettings.getPropertyColor("editor.highlightedtextforeground", OptionSettingsDefaults.EDITOR_HIGHLIGHTED_TEXT_FOREGROUND));
    sqlEditorBean.setHighlightTextBackground(OptionSettings.getPropertyColor("editor.highlightedtextbackground", OptionSettingsDefaults.EDITOR_HIGHLIGHTED_TEXT_BACKGROUND));
    sqlEditorBean.setInsertionPointBlinkRate(OptionSettings.getPropertyInt("editor.insertionpointblinkrate", 300));
    // Insertion point and overwrite caret shapes are enums supplied by EditorOptions.
    sqlEditorBean.setInsertionPoint(EditorOptions.getSqlInsertionPoint());
    sqlEditorBean.setOverwriteCaret(EditorOptions.getSqlOverwriteCaret());
    sqlEditorBean.setEditorForegroundColor(OptionSettings.getPropertyColor("editor.foreground", OptionSettingsDefaults.EDITOR_FOREGROUND));
    sqlEditorBean.setEditorBackgroundColor(OptionSettings.getPropertyColor("editor.background", OptionSettingsDefaults.EDITOR_BACKGROUND));
    // The same end-of-line value is also kept in forceWriteEolGeneral at the end of this method.
    sqlEditorBean.setForceWriteEOL(EditorOptions.getSqlEndOfLine());
    sqlEditorBean.setCaretInsertColor(OptionSettings.getPropertyColor("editor.caretInsertColor", OptionSettingsDefaults.EDITOR_CARET_INSERT_COLOR));
    sqlEditorBean.setCaretOverwriteColor(OptionSettings.getPropertyColor("editor.caretOverwriteColor", OptionSettingsDefaults.EDITOR_CARET_OVERWRITE_COLOR));
    sqlEditorBean.setInlineDiff(EditorOptions.getSqlInlineDiff());
    sqlEditorBean.setSearchMatchColor(OptionSettings.getPropertyColor("editor.searchMatchColor", OptionSettingsDefaults.EDITOR_SEARCH_MATCH_COLOR));
    sqlEditorBean.setExpandTabs(OptionSettings.getPropertyBool("editor.expandtabs", true));
    sqlEditorBean.setNumberOfSpacePerTab(OptionSettings.getPropertyInt("editor.spacepertab", 4));
    sqlEditorBean.setTabSize(OptionSettings.getPropertyInt("editor.tabsize", 4));
    // Completion popup switch, its delay of 500 by default, and instant substitution.
    sqlEditorBean.setCompletionAutoPopup(OptionSettings.getPropertyBool("completion.autopopup", true));
    sqlEditorBean.setCompletionAutoPopupDelay(OptionSettings.getPropertyInt("completion.autopopupdelay", 500));
    sqlEditorBean.setCompletionInstantSubstitution(OptionSettings.getPropertyBool("completion.instantsubstitution", false));
    // Each pane size is two saved ints; with nothing saved the maximum is 400 by 300 and the
    // minimum 60 by 34.
    sqlEditorBean.setCompletionPaneMaxSize(new Dimension(OptionSettings.getPropertyInt("completion.panemaxwidth", 400), OptionSettings.getPropertyInt("completion.panemaxheight", 300)));
    sqlEditorBean.setCompletionPaneMinSize(new Dimension(OptionSettings.getPropertyInt("completion.paneminwidth", 60), OptionSettings.getPropertyInt("completion.paneminheight", 34)));
    sqlEditorBean.setCompletionGlobalCache(OptionSettings.getPropertyBool("completion.globalcache", false));
    // Syntax colouring switches and colours; onOk saves them and also pushes them into
    // SQLStdSettingsInitializer.
    sqlEditorBean.setSyntaxColorEnabled(OptionSettings.getPropertyBool("syntaxcoloring.enabled", true));
    sqlEditorBean.setSyntaxColorEnableBold(OptionSettings.getPropertyBool("syntaxcoloring.enablebold", true));
    sqlEditorBean.setKeywordsColor(OptionSettings.getPropertyColor("syntaxcoloring.keywords", OptionSettingsDefaults.SYNTAX_COLORING_KEYWORDS));
    sqlEditorBean.setKeywordsVendorColor(OptionSettings.getPropertyColor("syntaxcoloring.keywordsvendor", OptionSettingsDefaults.SYNTAX_COLORING_KEYWORDS_VENDOR));
    sqlEditorBean.setDataTypesColor(OptionSettings.getPropertyColor("syntaxcoloring.datatypes", OptionSettingsDefaults.SYNTAX_COLORING_DATATYPES));
    sqlEditorBean.setFunctionsColor(OptionSettings.getPropertyColor("syntaxcoloring.functions", OptionSettingsDefaults.SYNTAX_COLORING_FUNCTIONS));
    sqlEditorBean.setSystemTablesColor(OptionSettings.getPropertyColor("syntaxcoloring.systables", OptionSettingsDefaults.SYNTAX_COLORING_SYSTEMTABLES));
    sqlEditorBean.setQuotedStringsColor(OptionSettings.getPropertyColor("syntaxcoloring.quotedstrings", OptionSettingsDefaults.SYNTAX_COLORING_QUOTEDSTRINGS));
    sqlEditorBean.setCommentsColor(OptionSettings.getPropertyColor("syntaxcoloring.comments", OptionSettingsDefaults.SYNTAX_COLORING_COMMENTS));
    sqlEditorBean.setCommandColor(OptionSettings.getPropertyColor("syntaxcoloring.commands", OptionSettingsDefaults.SYNTAX_COLORING_COMMANDS));
    sqlEditorBean.setNumericColor(OptionSettings.getPropertyColor("syntaxcoloring.numeric", OptionSettingsDefaults.SYNTAX_COLORING_NUMERIC));
    sqlEditorBean.setExpandTabs(OptionSettings.getPropertyBool("editor.expandtabs", true));
    sqlEditorBean.setNumberOfSpacePerTab(OptionSettings.getPropertyInt("editor.spacepertab", 4));
    sqlEditorBean.setTabSize(OptionSettings.getPropertyInt("editor.tabsize", 4));
    // Snapshot used by onOk to warn when the SQL editor's end-of-line choice changes.
    this.forceWriteEolGeneral = EditorOptions.getSqlEndOfLine();
  }

  /**
   * Builds the Procedure Editor table; optionPane3 keeps it for stopAllEditing.
   */
  private void buildProcedureEditorPage() {
    PropertyTable table = createPropertyTable(ProcedureEditorBean.class, procedureEditorBean, procedureEditorBeanRb, procedureEditorBean.categories(), procedureEditorBean.categoriesHash());
    optionPane3 = new CompactPropertyPane(table);
    procEditorPanel.add(optionPane3, BorderLayout.CENTER);
  }

  /**
   * Builds the SQL Editor table and binds its insertion-point, overwrite-caret and end-of-line
   * properties to the three enum editors; optionPane4 keeps the pane.
   */
  private void buildSqlEditorPage() {
    EnumConverter converter = createOverwriteCaretConverter();
    EnumConverter converter1 = createInsertionPointConverter();
    EnumConverter converter2 = createForceWriteEolConverter();
    PropertyTable table = createPropertyTable(SQLEditorBean.class, this.sqlEditorBean, this.sqlEditorBean2, this.sqlEditorBean.categories(), this.sqlEditorBean.categoriesHash());
    PropertyTableModel model = (PropertyTableModel) table.getModel();
    this.setPropertyContexts(model.getProperties(), "insertionPoint", converter1.getContext(), new EditorContext(converter1.getName()));
    this.setPropertyContexts(model.getProperties(), "overwriteCaret", converter.getContext(), new EditorContext(converter.getName()));
    this.setPropertyContexts(model.getProperties(), "forceWriteEOL", converter2.getContext(), new EditorContext(converter2.getName()));

    this.optionPane4 = new CompactPropertyPane(table);
    this.sqlEditorPanel.add(this.optionPane4, BorderLayout.CENTER);
  }

  /**
   * Loads the Text Editor page from "texteditor." keys, with the same defaults as the SQL editor;
   * the enum values again come from EditorOptions.
   */
  private void applyTextEditorOptions() {
    this.textEditorBean.setHighlightMatchBrace(OptionSettings.getPropertyBool("texteditor.highlightbrace", true));
    this.textEditorBean.setHighlightCaretRow(OptionSettings.getPropertyBool("texteditor.highlightcaretrow", true));
    this.textEditorBean.setHighlightCaretRowColor(OptionSettings.getPropertyColor("texteditor.highlightcaretrowcolor", OptionSettingsDefaults.TEXT_EDITOR_HIGHLIGHT_CARETROW_COLOR));
    this.textEditorBean.setStatusBarVisible(OptionSettings.getPropertyBool("texteditor.statusbarvisible", true));
    this.textEditorBean.setDisplayTextLimitLine(OptionSettings.getPropertyBool("texteditor.textlimitline", true));
    this.textEditorBean.setTextLimitCharacterCount(OptionSettings.getPropertyInt("texteditor.textlimitlinecount", 80));
    this.textEditorBean.setLineNumbers(OptionSettings.getPropertyBool("texteditor.linenumbers", true));
    this.textEditorBean.setHighlightTextForeground(OptionSettings.getPropertyColor("texteditor.highlightedtextforeground", OptionSettingsDefaults.TEXT_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND));
    this.textEditorBean.setHighlightTextBackground(OptionSettings.getPropertyColor("texteditor.highlightedtextbackground", OptionSettingsDefaults.TEXT_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND));
    this.textEditorBean.setInsertionPointBlinkRate(OptionSettings.getPropertyInt("texteditor.insertionpointblinkrate", 300));
    this.textEditorBean.setInsertionPoint(EditorOptions.getTextInsertionPoint());
    this.textEditorBean.setOverwriteCaret(EditorOptions.getTextOverwriteCaret());
    this.textEditorBean.setEditorForegroundColor(OptionSettings.getPropertyColor("texteditor.foreground", OptionSettingsDefaults.TEXT_EDITOR_FOREGROUND));
    this.textEditorBean.setEditorBackgroundColor(OptionSettings.getPropertyColor("texteditor.background", OptionSettingsDefaults.TEXT_EDITOR_BACKGROUND));
    // The text editor's end-of-line value, also kept in forceWriteEolTable below.
    this.textEditorBean.setForceWriteEOL(EditorOptions.getTextEndOfLine());
    this.textEditorBean.setCaretInsertColor(OptionSettings.getPropertyColor("texteditor.caretInsertColor", OptionSettingsDefaults.TEXT_EDITOR_CARET_INSERT_COLOR));
    this.textEditorBean.setCaretOverwriteColor(OptionSettings.getPropertyColor("texteditor.caretOverwriteColor", OptionSettingsDefaults.TEXT_EDITOR_CARET_OVERWRITE_COLOR));
    this.textEditorBean.setInlineDiff(EditorOptions.getTextInlineDiff());
    this.textEditorBean.setExpandTabs(OptionSettings.getPropertyBool("texteditor.expandtabs", true));
    this.textEditorBean.setNumberOfSpacePerTab(OptionSettings.getPropertyInt("texteditor.spacepertab", 4));
    this.textEditorBean.setTabSize(OptionSettings.getPropertyInt("texteditor.tabsize", 4));
    this.textEditorBean.setSearchMatchColor(OptionSettings.getPropertyColor("texteditor.searchMatchColor", OptionSettingsDefaults.EDITOR_SEARCH_MATCH_COLOR));
    // Snapshot used by onOk to warn when the text editor's end-of-line choice changes.
    this.forceWriteEolTable = EditorOptions.getTextEndOfLine();
  }

  /**
   * Builds the Text Editor table with the same three enum bindings; optionPane5 keeps the pane.
   */
  private void buildTextEditorPage() {
    EnumConverter converter = createOverwriteCaretConverter();
    EnumConverter converter1 = createInsertionPointConverter();
    EnumConverter converter2 = createForceWriteEolConverter();
    PropertyTable table = createPropertyTable(TextEditorBean.class, this.textEditorBean, this.textEditorBean2, this.textEditorBean.categories(), this.textEditorBean.categoriesHash());
    PropertyTableModel model = (PropertyTableModel) table.getModel();
    this.setPropertyContexts(model.getProperties(), "insertionPoint", converter1.getContext(), new EditorContext(converter1.getName()));
    this.setPropertyContexts(model.getProperties(), "overwriteCaret", converter.getContext(), new EditorContext(converter.getName()));
    this.setPropertyContexts(model.getProperties(), "forceWriteEOL", converter2.getContext(), new EditorContext(converter2.getName()));
    this.optionPane5 = new CompactPropertyPane(table);
    this.textEditorPanel.add(this.optionPane5, BorderLayout.CENTER);
  }

  /**
   * Loads the Java Editor page from "javaeditor." keys, mirroring the text editor's options and
   * defaults.
   */
  private void applyJavaEditorOptions() {
    this.javaEditorBean.setHighlightMatchBrace(OptionSettings.getPropertyBool("javaeditor.highlightbrace", true));
    this.javaEditorBean.setHighlightCaretRow(OptionSettings.getPropertyBool("javaeditor.highlightcaretrow", true));
    this.javaEditorBean.setHighlightCaretRowColor(OptionSettings.getPropertyColor("javaeditor.highlightcaretrowcolor", OptionSettingsDefaults.JAVA_EDITOR_HIGHLIGHT_CARETROW_COLOR));
    this.javaEditorBean.setStatusBarVisible(OptionSettings.getPropertyBool("javaeditor.statusbarvisible", true));
    this.javaEditorBean.setDisplayTextLimitLine(OptionSettings.getPropertyBool("javaeditor.textlimitline", true));
    this.javaEditorBean.setTextLimitCharacterCount(OptionSettings.getPropertyInt("javaeditor.textlimitlinecount", 80));
    this.javaEditorBean.setLineNumbers(OptionSettings.getPropertyBool("javaeditor.linenumbers", true));
    this.javaEditorBean.setHighlightTextForeground(OptionSettings.getPropertyColor("javaeditor.highlightedtextforeground", OptionSettingsDefaults.JAVA_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND));
    this.javaEditorBean.setHighlightTextBackground(OptionSettings.getPropertyColor("javaeditor.highlightedtextbackground", OptionSettingsDefaults.JAVA_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND));
    this.javaEditorBean.setInsertionPointBlinkRate(OptionSettings.getPropertyInt("javaeditor.insertionpointblinkrate", 300));
    this.javaEditorBean.setInsertionPoint(EditorOptions.getJavaInsertionPoint());
    this.javaEditorBean.setOverwriteCaret(EditorOptions.getJavaOverwriteCaret());
    this.javaEditorBean.setEditorForegroundColor(OptionSettings.getPropertyColor("javaeditor.foreground", OptionSettingsDefaults.JAVA_EDITOR_FOREGROUND));
    this.javaEditorBean.setEditorBackgroundColor(OptionSettings.getPropertyColor("javaeditor.background", OptionSettingsDefaults.JAVA_EDITOR_BACKGROUND));
    this.javaEditorBean.setForceWriteEOL(EditorOptions.getJavaEndOfLine());
    this.javaEditorBean.setCaretInsertColor(OptionSettings.getPropertyColor("javaeditor.caretInsertColor", OptionSettingsDefaults.JAVA_EDITOR_CARET_INSERT_COLOR));
    this.javaEditorBean.setCaretOverwriteColor(OptionSettings.getPropertyColor("javaeditor.caretOverwriteColor", OptionSettingsDefaults.JAVA_EDITOR_CARET_OVERWRITE_COLOR));
    this.javaEditorBean.setInlineDiff(EditorOptions.getJavaInlineDiff());
    this.javaEditorBean.setExpandTabs(OptionSettings.getPropertyBool("javaeditor.expandtabs", true));
    this.javaEditorBean.setNumberOfSpacePerTab(OptionSettings.getPropertyInt("javaeditor.spacepertab", 4));
    this.javaEditorBean.setTabSize(OptionSettings.getPropertyInt("javaeditor.tabsize", 4));
    this.javaEditorBean.setSearchMatchColor(OptionSettings.getPropertyColor("javaeditor.searchMatchColor", OptionSettingsDefaults.EDITOR_SEARCH_MATCH_COLOR));
    // Snapshot of the Java editor's end-of-line value, kept in forceWriteEolProcedure for onOk.
    this.forceWriteEolProcedure = EditorOptions.getJavaEndOfLine();
  }

  /**
   * Builds the Java Editor table; the pane is kept in javaPropertyPane.
   */
  private void buildJavaEditorPage() {
    EnumConverter converter = createOverwriteCaretConverter();
    EnumConverter converter1 = createInsertionPointConverter();
    EnumConverter converter2 = createForceWriteEolConverter();
    PropertyTable table = createPropertyTable(JavaEditorBean.class, this.javaEditorBean, this.javaEditorBeanRb, this.javaEditorBean.categories(), this.javaEditorBean.categoriesHash());
    PropertyTableModel model = (PropertyTableModel) table.getModel();
    this.setPropertyContexts(model.getProperties(), "insertionPoint", converter1.getContext(), new EditorContext(converter1.getName()));
    this.setPropertyContexts(model.getProperties(), "overwriteCaret", converter.getContext(), new EditorContext(converter.getName()));
    this.setPropertyContexts(model.getProperties(), "forceWriteEOL", converter2.getContext(), new EditorContext(converter2.getName()));
    this.javaPropertyPane = new CompactPropertyPane(table);
    this.javaEditorPanel.add(this.javaPropertyPane, BorderLayout.CENTER);
  }

  /**
   * Loads the JavaScript Editor page from "javascripteditor." keys, mirroring the other editors.
   */
  private void applyJavascriptEditorOptions() {
    this.javascriptEditorBean.setHighlightMatchBrace(OptionSettings.getPropertyBool("javascripteditor.highlightbrace", true));
    this.javascriptEditorBean.setHighlightCaretRow(OptionSettings.getPropertyBool("javascripteditor.highlightcaretrow", true));
    this.javascriptEditorBean.setHighlightCaretRowColor(OptionSettings.getPropertyColor("javascripteditor.highlightcaretrowcolor", OptionSettingsDefaults.JAVASCRIPT_EDITOR_HIGHLIGHT_CARETROW_COLOR));
    this.javascriptEditorBean.setStatusBarVisible(OptionSettings.getPropertyBool("javascripteditor.statusbarvisible", true));
    this.javascriptEditorBean.setDisplayTextLimitLine(OptionSettings.getPropertyBool("javascripteditor.textlimitline", true));
    this.javascriptEditorBean.setTextLimitCharacterCount(OptionSettings.getPropertyInt("javascripteditor.textlimitlinecount", 80));
    this.javascriptEditorBean.setLineNumbers(OptionSettings.getPropertyBool("javascripteditor.linenumbers", true));
    this.javascriptEditorBean.setHighlightTextForeground(OptionSettings.getPropertyColor("javascripteditor.highlightedtextforeground", OptionSettingsDefaults.JAVASCRIPT_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND));
    this.javascriptEditorBean.setHighlightTextBackground(OptionSettings.getPropertyColor("javascripteditor.highlightedtextbackground", OptionSettingsDefaults.JAVASCRIPT_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND));
    this.javascriptEditorBean.setInsertionPointBlinkRate(OptionSettings.getPropertyInt("javascripteditor.insertionpointblinkrate", 300));
    this.javascriptEditorBean.setInsertionPoint(EditorOptions.getJavascriptInsertionPoint());
    this.javascriptEditorBean.setOverwriteCaret(EditorOptions.getJavascriptOverwriteCaret());
    this.javascriptEditorBean.setEditorForegroundColor(OptionSettings.getPropertyColor("javascripteditor.foreground", OptionSettingsDefaults.JAVASCRIPT_EDITOR_FOREGROUND));
    this.javascriptEditorBean.setEditorBackgroundColor(OptionSettings.getPropertyColor("javascripteditor.background", OptionSettingsDefaults.JAVASCRIPT_EDITOR_BACKGROUND));
    this.javascriptEditorBean.setForceWriteEOL(EditorOptions.getJavascriptEndOfLine());
    this.javascriptEditorBean.setCaretInsertColor(OptionSettings.getPropertyColor("javascripteditor.caretInsertColor", OptionSettingsDefaults.JAVASCRIPT_EDITOR_CARET_INSERT_COLOR));
    this.javascriptEditorBean.setCaretOverwriteColor(OptionSettings.getPropertyColor("javascripteditor.caretOverwriteColor", OptionSettingsDefaults.JAVASCRIPT_EDITOR_CARET_OVERWRITE_COLOR));
    this.javascriptEditorBean.setInlineDiff(EditorOptions.getJavascriptInlineDiff());
    this.javascriptEditorBean.setExpandTabs(OptionSettings.getPropertyBool("javascripteditor.expandtabs", true));
    this.javascriptEditorBean.setNumberOfSpacePerTab(OptionSettings.getPropertyInt("javascripteditor.spacepertab", 4));
    this.javascriptEditorBean.setTabSize(OptionSettings.getPropertyInt("javascripteditor.tabsize", 4));
    this.javascriptEditorBean.setSearchMatchColor(OptionSettings.getPropertyColor("javascripteditor.searchMatchColor", OptionSettingsDefaults.EDITOR_SEARCH_MATCH_COLOR));
    // Snapshot of the JavaScript editor's end-of-line value, kept in forceWriteEolSql for onOk.
    this.forceWriteEolSql = EditorOptions.getJavascriptEndOfLine();
  }

  /**
   * Builds the JavaScript Editor table; the pane is kept in javaEditorPropertyPane and shown in
   * javascriptEditorPanel.
   */
  private void buildJavascriptEditorPage() {
    EnumConverter converter = createOverwriteCaretConverter();
    EnumConverter converter1 = createInsertionPointConverter();
    EnumConverter converter2 = createForceWriteEolConverter();
    PropertyTable table = createPropertyTable(JavascriptEditorBean.class, this.javascriptEditorBean, this.javascriptEditorBeanRb, this.javascriptEditorBean.categories(), this.javascriptEditorBean.categoriesHash());
    PropertyTableModel model = (PropertyTableModel) table.getModel();
    this.setPropertyContexts(model.getProperties(), "insertionPoint", converter1.getContext(), new EditorContext(converter1.getName()));
    this.setPropertyContexts(model.getProperties(), "overwriteCaret", converter.getContext(), new EditorContext(converter.getName()));
    this.setPropertyContexts(model.getProperties(), "forceWriteEOL", converter2.getContext(), new EditorContext(converter2.getName()));

    this.javaEditorPropertyPane = new CompactPropertyPane(table);
    this.javascriptEditorPanel.add(this.javaEditorPropertyPane, BorderLayout.CENTER);
  }

  private void applyScriptorOptions() {
  }

  /**
   * Builds the Scriptor table from scriptorBean with the editor enum bindings; the pane is kept in
   * javascriptEditorPropertyPane and shown in scriptorPanel.
   */
  private void buildScriptorPage() {
    EnumConverter converter = createOverwriteCaretConverter();
    EnumConverter converter1 = createInsertionPointConverter();
    EnumConverter converter2 = createForceWriteEolConverter();
    PropertyTable table = createPropertyTable(ScriptorBean.class, this.scriptorBean, this.scriptorBeanRb, this.scriptorBean.categories(), this.scriptorBean.categoriesHash());
    PropertyTableModel model = (PropertyTableModel) table.getModel();
    this.setPropertyContexts(model.getProperties(), "insertionPoint", converter1.getContext(), new EditorContext(converter1.getName()));
    this.setPropertyContexts(model.getProperties(), "overwriteCaret", converter.getContext(), new EditorContext(converter.getName()));
    this.setPropertyContexts(model.getProperties(), "forceWriteEOL", converter2.getContext(), new EditorContext(converter2.getName()));

    this.javascriptEditorPropertyPane = new CompactPropertyPane(table);
    this.scriptorPanel.add(this.javascriptEditorPropertyPane, BorderLayout.CENTER);
  }
    /**
     * createResultsPropertyPane takes the Results page labels from this instance.
     */
    private ResultsBeanRB resultsBeanRb = new ResultsBeanRB();


    /**
     * Loads the HTML Editor page from "htmleditor." keys, with the same options and defaults as
     * the other editors.
     */
    private void loadHtmlEditorOptions() {

        htmlEditorBean.setHighlightMatchBrace(OptionSettings
                .getPropertyBool("htmleditor.highlightbrace", true));

        htmlEditorBean.setHighlightCaretRow(OptionSettings
                .getPropertyBool("htmleditor.highlightcaretrow", true));

        htmlEditorBean.setHighlightCaretRowColor(OptionSettings
                .getPropertyColor(
                        "htmleditor.highlightcaretrowcolor",
                        OptionSettingsDefaults.HTML_EDITOR_HIGHLIGHT_CARETROW_COLOR));

        htmlEditorBean.setStatusBarVisible(OptionSettings.getPropertyBool(
                "htmleditor.statusbarvisible", true));

        htmlEditorBean.setDisplayTextLimitLine(OptionSettings.getPropertyBool(
                "htmleditor.textlimitline", true));

        htmlEditorBean.setTextLimitCharacterCount(OptionSettings.getPropertyInt(
                "htmleditor.textlimitlinecount", 80));

        htmlEditorBean
                .setLineNumbers(OptionSettings.getPropertyBool("htmleditor.linenumbers",
                        true));

        htmlEditorBean.setHighlightTextForeground(OptionSettings
                .getPropertyColor(
                        "htmleditor.highlightedtextforeground",
                        OptionSettingsDefaults.HTML_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND));

        htmlEditorBean.setHighlightTextBackground(OptionSettings
                .getPropertyColor(
                        "htmleditor.highlightedtextbackground",
                        OptionSettingsDefaults.HTML_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND));

        htmlEditorBean.setInsertionPointBlinkRate(OptionSettings.getPropertyInt(
                "htmleditor.insertionpointblinkrate", 300));

        // Insertion point, overwrite caret, end of line and inline diff come from EditorOptions,
        // as on the other editor pages.
        htmlEditorBean.setInsertionPoint(EditorOptions.getHtmlInsertionPoint());

        htmlEditorBean.setOverwriteCaret(EditorOptions
                .getHtmlOverwriteCaret());

        htmlEditorBean.setEditorForegroundColor(OptionSettings.getPropertyColor(
                "htmleditor.foreground",
                OptionSettingsDefaults.HTML_EDITOR_FOREGROUND));

        htmlEditorBean.setEditorBackgroundColor(OptionSettings.getPropertyColor(
                "htmleditor.background",
                OptionSettingsDefaults.HTML_EDITOR_BACKGROUND));

        htmlEditorBean.setForceWriteEOL(EditorOptions.getHtmlEndOfLine());

        htmlEditorBean.setCaretInsertColor(OptionSettings.getPropertyColor(
                "htmleditor.caretInsertColor",
                OptionSettingsDefaults.HTML_EDITOR_CARET_INSERT_COLOR));

        htmlEditorBean.setCaretOverwriteColor(OptionSettings.getPropertyColor(
                "htmleditor.caretOverwriteColor",
                OptionSettingsDefaults.HTML_EDITOR_CARET_OVERWRITE_COLOR));

        htmlEditorBean.setSearchMatchColor(OptionSettings.getPropertyColor(
                "htmleditor.searchMatchColor",
                OptionSettingsDefaults.EDITOR_SEARCH_MATCH_COLOR));

        htmlEditorBean.setInlineDiff(EditorOptions
                .getHtmlInlineDiff());

        htmlEditorBean.setExpandTabs(OptionSettings.getPropertyBool(
                "htmleditor.expandtabs", true));

        htmlEditorBean.setNumberOfSpacePerTab(OptionSettings.getPropertyInt(
                "htmleditor.spacepertab", 4));

        htmlEditorBean.setTabSize(OptionSettings.getPropertyInt(
                "htmleditor.tabsize", 4));

        // Snapshot of the HTML editor's end-of-line value, kept in forceWriteEolText for onOk.
        forceWriteEolText = EditorOptions.getHtmlEndOfLine();

    }

    /**
     * Builds the HTML Editor table with the three enum bindings and shows it in htmlEditorPanel.
     */
    private void createHtmlPropertyPane() {

        EnumConverter ec = createOverwriteCaretConverter();
        EnumConverter ec2 = createInsertionPointConverter();
        EnumConverter ec3 = createForceWriteEolConverter();

        PropertyTable pt = createPropertyTable(HTMLEditorBean.class,
                htmlEditorBean, htmlEditorBeanRb, htmlEditorBean.categories(),
                htmlEditorBean.categoriesHash());

        PropertyTableModel ptm = (PropertyTableModel) pt.getModel();
        setPropertyContexts(ptm.getProperties(), "insertionPoint",
                ec2.getContext(), new EditorContext(ec2.getName()));

        setPropertyContexts(ptm.getProperties(), "overwriteCaret",
                ec.getContext(), new EditorContext(ec.getName()));

        setPropertyContexts(ptm.getProperties(), "forceWriteEOL",
                ec3.getContext(), new EditorContext(ec3.getName()));

        CompactPropertyPane compactPropertyPane = new CompactPropertyPane(pt);
        // htmlPropertyPane is the handle stopAllEditing uses for this table.
        htmlPropertyPane = compactPropertyPane;
        htmlEditorPanel.add(htmlPropertyPane, BorderLayout.CENTER);
    }

    /**
     * Loads the XML Editor page from "xmleditor." keys, mirroring the other editors.
     */
    private void loadXmlEditorOptions() {
        xmlEditorBean.setHighlightMatchBrace(OptionSettings
                .getPropertyBool("xmleditor.highlightbrace", true));

        xmlEditorBean.setHighlightCaretRow(OptionSettings
                .getPropertyBool("xmleditor.highlightcaretrow", true));

        xmlEditorBean.setHighlightCaretRowColor(OptionSettings
                .getPropertyColor(
                        "xmleditor.highlightcaretrowcolor",
                        OptionSettingsDefaults.XML_EDITOR_HIGHLIGHT_CARETROW_COLOR));

        xmlEditorBean.setStatusBarVisible(OptionSettings.getPropertyBool(
                "xmleditor.statusbarvisible", true));

        xmlEditorBean.setDisplayTextLimitLine(OptionSettings.getPropertyBool(
                "xmleditor.textlimitline", true));

        xmlEditorBean.setTextLimitCharacterCount(OptionSettings.getPropertyInt(
                "xmleditor.textlimitlinecount", 80));

        xmlEditorBean
                .setLineNumbers(OptionSettings.getPropertyBool("xmleditor.linenumbers",
                        true));

        xmlEditorBean.setHighlightTextForeground(OptionSettings
                .getPropertyColor(
                        "xmleditor.highlightedtextforeground",
                        OptionSettingsDefaults.XML_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND));

        xmlEditorBean.setHighlightTextBackground(OptionSettings
                .getPropertyColor(
                        "xmleditor.highlightedtextbackground",
                        OptionSettingsDefaults.XML_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND));

        xmlEditorBean.setInsertionPointBlinkRate(OptionSettings.getPropertyInt(
                "xmleditor.insertionpointblinkrate", 300));

        xmlEditorBean.setInsertionPoint(EditorOptions.getXmlInsertionPoint());

        xmlEditorBean.setOverwriteCaret(EditorOptions
                .getXmlOverwriteCaret());

        xmlEditorBean.setEditorForegroundColor(OptionSettings
                .getPropertyColor("xmleditor.foreground",
                        OptionSettingsDefaults.XML_EDITOR_FOREGROUND));

        xmlEditorBean.setEditorBackgroundColor(OptionSettings
                .getPropertyColor("xmleditor.background",
                        OptionSettingsDefaults.XML_EDITOR_BACKGROUND));

        // The XML editor's end-of-line value, also kept in forceWriteEolJava below.
        xmlEditorBean.setForceWriteEOL(EditorOptions.getXmlEndOfLine());


        xmlEditorBean.setCaretInsertColor(OptionSettings.getPropertyColor(
                "xmleditor.caretInsertColor",
                OptionSettingsDefaults.XML_EDITOR_CARET_INSERT_COLOR));

        xmlEditorBean.setCaretOverwriteColor(OptionSettings.getPropertyColor(
                "xmleditor.caretOverwriteColor",
                OptionSettingsDefaults.XML_EDITOR_CARET_OVERWRITE_COLOR));

        xmlEditorBean.setInlineDiff(EditorOptions.getXmlInlineDiff());

        xmlEditorBean.setSearchMatchColor(OptionSettings.getPropertyColor(
                "xmleditor.searchMatchColor",
                 OptionSettingsDefaults.EDITOR_SEARCH_MATCH_COLOR));


        xmlEditorBean.setExpandTabs(OptionSettings.getPropertyBool(
                "xmleditor.expandtabs", true));

        xmlEditorBean.setNumberOfSpacePerTab(OptionSettings.getPropertyInt(
                "xmleditor.spacepertab", 4));

        xmlEditorBean.setTabSize(OptionSettings.getPropertyInt(
                "xmleditor.tabsize", 4));

        // Snapshot of the XML editor's end-of-line value, kept in forceWriteEolJava for onOk.
        forceWriteEolJava = EditorOptions.getXmlEndOfLine();

    }

    /**
     * Builds the XML Editor table with the same three enum bindings as the HTML page.
     */
    private void createXmlPropertyPane() {

        EnumConverter ec = createOverwriteCaretConverter();
        EnumConverter ec2 = createInsertionPointConverter();
        EnumConverter ec3 = createForceWriteEolConverter();

        PropertyTable pt = createPropertyTable(XMLEditorBean.class,
                xmlEditorBean, xmlEditorBeanRb, xmlEditorBean.categories(),
                xmlEditorBean.categoriesHash());

        PropertyTableModel ptm = (PropertyTableModel) pt.getModel();
        setPropertyContexts(ptm.getProperties(), "insertionPoint",
                ec2.getContext(), new EditorContext(ec2.getName()));

        setPropertyContexts(ptm.getProperties(), "overwriteCaret",
                ec.getContext(), new EditorContext(ec.getName()));

        setPropertyContexts(ptm.getProperties(), "forceWriteEOL", ec3
                .getContext(), new EditorContext(ec3.getName()));

        CompactPropertyPane compactPropertyPane = new CompactPropertyPane(pt);

        // The XML options table is kept in htmlEditorPropertyPane and shown in xmlEditorPanel,
        // while the HTML table uses htmlPropertyPane and htmlEditorPanel. Keep the two pairs
        // distinct, or one create method would replace the other's pane.
        htmlEditorPropertyPane = compactPropertyPane;
        xmlEditorPanel.add(htmlEditorPropertyPane, BorderLayout.CENTER);
    }

    /**
     * Loads the Results page. Retrieval and display limits default to Integer.MAX_VALUE, the
     * largest int, so nothing is cut off until a smaller value is saved.
     */
    private void loadResultsOptions() {

        resultsBean.setStopOnError(OptionSettings.getPropertyBool("results.scriptexec.stoponerror",
                false));

        resultsBean.setBinaryToHex(OptionSettings.getPropertyBool(
                "results.retrieve.binarytohex", true));

        // BLOB blocks, CLOB lines and cell value length share the Integer.MAX_VALUE default.
        resultsBean.setMaxBLOBBlocks(OptionSettings.getPropertyInt(
                "results.retrieve.maxblobblocks", java.lang.Integer.MAX_VALUE));

        resultsBean.setMaxCLOBLines(OptionSettings.getPropertyInt(
                "results.retrieve.maxcloblines", java.lang.Integer.MAX_VALUE));

        resultsBean.setResultsTruncateRight(OptionSettings.getPropertyBool(
                "results.retrieve.truncateright", false));

        resultsBean.setMaxColumnLength(OptionSettings.getPropertyInt(
                "results.display.maxcellvalue", java.lang.Integer.MAX_VALUE));

        resultsBean.setDisplaySQL(OptionSettings.getPropertyBool(
                "results.display.sql", false));

        resultsBean.setDisplayQueryStats(OptionSettings.getPropertyBool(
                "results.display.querystats", true));

        resultsBean.setDisplayWarningHeaders(OptionSettings.getPropertyBool(
                "results.display.warningheaders", true));

        resultsBean.setDisplayWarnings(OptionSettings.getPropertyBool(
                "results.display.warnings", true));

        resultsBean.setAlwaysDisplayCommandSuccess(OptionSettings
                .getPropertyBool("results.display.alwaysdisplaysuccess", false));

        resultsBean.setDisplayColumnHeaders(OptionSettings.getPropertyBool(
                "results.display.columnheaders", true));

        // marginCharLength and excelMaxTextLength are public bean fields; onOk saves both and
        // passes the Excel limit to ExcelSheetWriter.
        resultsBean.marginCharLength = OptionSettings.getPropertyInt(
                "results.display.margincharlength", 1);

        resultsBean.excelMaxTextLength = OptionSettings.getPropertyInt(
                "results.excel.max.length", 1024);


        resultsBean.setClearMsgOnExecute(OptionSettings.getPropertyBool(
                "results.messages.clearonexecute", false));

        // Alternate row colouring and its colours come from ResultsOptions rather than raw keys.
        resultsBean
                .setGridAlternateRowColors(ResultsOptions.isAlternateRowColor());

        resultsBean.setAlternateRowForeground(ResultsOptions.getAlternateRowForeground());
        resultsBean.setAlternateRowBackground(ResultsOptions.getAlternateRowBackground());

        resultsBean.setGridCopyAsDefault(OptionSettings.getPropertyBool(
                "gridresults.copyasdefault", false));

        // Results syntax colouring is on by default, message colouring off; onOk also pushes the
        // syntax colours to SQLResultsSettingsInitializer.
        resultsBean.setResultsSyntaxColorEnabled(OptionSettings
                .getPropertyBool("results.syntaxcoloring.enabled", true));

        resultsBean
                .setResultsSQLStmtColor(OptionSettings.getPropertyColor(
                        "results.syntaxcoloring.sqlstmt",
                        OptionSettingsDefaults.RESULTS_SYNTAX_COLORING_SQLSTMT));

        resultsBean.setResultsErrorColor(OptionSettings.getPropertyColor("results.syntaxcoloring.sqlerror",
                OptionSettingsDefaults.RESULTS_SYNTAX_COLORING_SQLERROR));

        resultsBean.setResultsMessageColorEnabled(OptionSettings
                .getPropertyBool("results.messagecoloring.enabled", false));

        resultsBean
                .setResultsMessageErrorBackground(OptionSettings.getPropertyColor(
                        "results.messagecoloring.errorbgr",
                        OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_ERROR_BACKGROUND));

        resultsBean
                .setResultsMessageErrorForeground(OptionSettings.getPropertyColor(
                        "results.messagecoloring.errorfgr",
                        OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_ERROR_FOREGROUND));

        resultsBean
                .setResultsMessageWarningBackground(OptionSettings.getPropertyColor(
                        "results.messagecoloring.warningbgr",
                                                OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND));

        resultsBean
                .setResultsMessageWarningForeground(OptionSettings.getPropertyColor(
                        "results.messagecoloring.warningfgr",
                         OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND));

    }

    /**
     * Builds the Results table from resultsBean with labels from resultsBeanRb; no enum or folder
     * bindings are needed.
     */
    private void createResultsPropertyPane() {
        PropertyTable pt11 = createPropertyTable(ResultsBean.class, resultsBean,
                resultsBeanRb, resultsBean.categories(), resultsBean
                        .categoriesHash());

        CompactPropertyPane compactPropertyPane11 = new CompactPropertyPane(
                pt11);
        optionPane11 = compactPropertyPane11;

        resultsPanel.add(optionPane11, BorderLayout.CENTER);
    }

    /**
     * Loads the Query Analyzer page: for each vendor, auto-completion, auto-commit, a max-results
     * string, completion on all schemas and parameterized queries. Keys use the vendor prefix, and
     * onOk writes each one back with Boolean.toString.
     */
    private void loadQAnalyzerOptions() {

        // Oracle 9i/10g under the "oracle9i." prefix; completion on all schemas is off by default.
        qAnalyzerBean
                .setOracle9i10g_AutoCompletion(OptionSettings.getPropertyBool("oracle9i.autocomplete", true));
        qAnalyzerBean
                .setOracle9i10g_AutoCommit(OptionSettings.getPropertyBool("oracle9i.autocommit", true));
        qAnalyzerBean
                .setOracle9i10g_MaxResults(OptionSettings.getProperty("oracle9i.maxresults", ""));
        qAnalyzerBean.setOracle9i10g_AutoOnAllSchemas(OptionSettings.getPropertyBool("oracle9i.autoonallschemas2",
                false));
        qAnalyzerBean.setOracle9i10g_ParamQuery(OptionSettings.getPropertyBool("oracle9i.paramquery",
                false));

        // Oracle 8i under "oracle8i."; defaults match Oracle 9i.
        qAnalyzerBean
                .setOracle8i_AutoCompletion(OptionSettings.getPropertyBool("oracle8i.autocomplete", true));
        qAnalyzerBean
                .setOracle8i_AutoCommit(OptionSettings.getPropertyBool("oracle8i.autocommit", true));
        qAnalyzerBean
                .setOracle8i_MaxResults(OptionSettings.getProperty("oracle8i.maxresults", ""));
        qAnalyzerBean.setOracle8i_AutoOnAllSchemas(OptionSettings.getPropertyBool("oracle8i.autoonallschemas2",
                false));
        qAnalyzerBean.setOracle8i_ParamQuery(OptionSettings.getPropertyBool("oracle8i.paramquery",
                false));

        // DB2 iSeries under "db2i."; completion on all schemas off by default.
        qAnalyzerBean
                .setDB2i_AutoCompletion(OptionSettings.getPropertyBool("db2i.autocomplete", true));
        qAnalyzerBean
                .setDB2i_AutoCommit(OptionSettings.getPropertyBool("db2i.autocommit", true));
        qAnalyzerBean
                .setDB2i_MaxResults(OptionSettings.getProperty("db2i.maxresults", ""));
        qAnalyzerBean.setDB2i_AutoOnAllSchemas(OptionSettings.getPropertyBool("db2i.autoonallschemas2",
                false));
        qAnalyzerBean.setDB2i_ParamQuery(OptionSettings.getPropertyBool("db2i.paramquery",
                false));

        // DB2 7.x under "db2_72."; completion on all schemas off by default.
        qAnalyzerBean
                .setDB2_7_AutoCompletion(OptionSettings.getPropertyBool("db2_72.autocomplete", true));
        qAnalyzerBean
                .setDB2_7_AutoCommit(OptionSettings.getPropertyBool("db2_72.autocommit", true));
        qAnalyzerBean
                .setDB2_7_MaxResults(OptionSettings.getProperty("db2_72.maxresults", ""));
        qAnalyzerBean.setDB2_7_AutoOnAllSchemas(OptionSettings.getPropertyBool("db2_72.autoonallschemas2",
                false));
        qAnalyzerBean.setDB2_7_ParamQuery(OptionSettings.getPropertyBool("db2_72.paramquery",
                false));

        // DB2 8.x under "db2_81."; completion on all schemas off by default.
        qAnalyzerBean
                .setDB2_8_AutoCompletion(OptionSettings.getPropertyBool("db2_81.autocomplete", true));
        qAnalyzerBean
                .setDB2_8_AutoCommit(OptionSettings.getPropertyBool("db2_81.autocommit", true));
        qAnalyzerBean
                .setDB2_8_MaxResults(OptionSettings.getProperty("db2_81.maxresults", ""));
        qAnalyzerBean.setDB2_8_AutoOnAllSchemas(OptionSettings.getPropertyBool("db2_81.autoonallschemas2",
                false));
        qAnalyzerBean.setDB2_8_ParamQuery(OptionSettings.getPropertyBool("db2_81.paramquery",
                false));

        // SQL Server 2000 under "sql2000."; completion on all schemas is on by default, unlike the
        // Oracle and DB2 entries.
        qAnalyzerBean
                .setSQL2k_AutoCompletion(OptionSettings.getPropertyBool("sql2000.autocomplete", true));
        qAnalyzerBean
                .setSQL2k_AutoCommit(OptionSettings.getPropertyBool("sql2000.autocommit", true));
        qAnalyzerBean
                .setSQL2k_MaxResults(OptionSettings.getProperty("sql2000.maxresults", ""));
        qAnalyzerBean.setSQL2k_AutoOnAllSchemas(OptionSettings.getPropertyBool("sql2000.autoonallschemas2",
                true));
        qAnalyzerBean.setSQL2k_ParamQuery(OptionSettings.getPropertyBool("sql2000.paramquery",
                false));

        // SQL Server 7 under "sql7."; completion on all schemas on by default.
        qAnalyzerBean
                .setSQL7_AutoCompletion(OptionSettings.getPropertyBool("sql7.autocomplete", true));
        qAnalyzerBean
                .setSQL7_AutoCommit(OptionSettings.getPropertyBool("sql7.autocommit", true));
        qAnalyzerBean
                .setSQL7_MaxResults(OptionSettings.getProperty("sql7.maxresults", ""));
        qAnalyzerBean.setSQL7_AutoOnAllSchemas(OptionSettings.getPropertyBool("sql7.autoonallschemas2",
                true));
        qAnalyzerBean.setSQL7_ParamQuery(OptionSettings.getPropertyBool("sql7.paramquery",
                false));

        // Sybase ASE under "sybase12_5."; completion on all schemas on by default.
        qAnalyzerBean
                .setSybaseASE_AutoCompletion(OptionSettings.getPropertyBool(
                        "sybase12_5.autocomplete", true));
        qAnalyzerBean
                .setSybaseASE_AutoCommit(OptionSettings.getPropertyBool("sybase12_5.autocommit", true));
        qAnalyzerBean
                .setSybaseASE_MaxResults(OptionSettings.getProperty("sybase12_5.maxresults", ""));
        qAnalyzerBean.setSybaseASE_AutoOnAllSchemas(OptionSettings.getPropertyBool("sybase12_5.autoonallschemas2",
                true));
        qAnalyzerBean.setSybaseASE_ParamQuery(OptionSettings.getPropertyBool("sybase12_5.paramquery",
                false));

        // Sybase Anywhere under "sybaseanywhere8."; completion on all schemas off by default.
        qAnalyzerBean
                .setSybaseAny_AutoCompletion(OptionSettings.getPropertyBool(
                        "sybaseanywhere8.autocomplete", true));
        qAnalyzerBean
                .setSybaseAny_AutoCommit(OptionSettings.getPropertyBool("sybaseanywhere8.autocommit", true));
        qAnalyzerBean
                .setSybaseAny_MaxResults(OptionSettings.getProperty("sybaseanywhere8.maxresults", ""));
        qAnalyzerBean.setSybaseAny_AutoOnAllSchemas(OptionSettings.getPropertyBool("sybaseanywhere8.autoonallschemas2",
                false));
        qAnalyzerBean.setSybaseAny_ParamQuery(OptionSettings.getPropertyBool("sybaseanywhere8.paramquery",
                false));

        // Sybase IQ under "sybaseiq."; completion on all schemas off by default.
        qAnalyzerBean
                .setSybaseIQ_AutoCompletion(OptionSettings.getPropertyBool("sybaseiq.autocomplete", true));
        qAnalyzerBean
                .setSybaseIQ_AutoCommit(OptionSettings.getPropertyBool("sybaseiq.autocommit", true));
        qAnalyzerBean
                .setSybaseIQ_MaxResults(OptionSettings.getProperty("sybaseiq.maxresults", ""));
        qAnalyzerBean.setSybaseIQ_AutoOnAllSchemas(OptionSettings.getPropertyBool("sybaseiq.autoonallschemas2",
                false));
        qAnalyzerBean.setSybaseIQ_ParamQuery(OptionSettings.getPropertyBool("sybaseiq.paramquery",
                false));

        // Informix under "ids93."; completion on all schemas on by default.
        qAnalyzerBean.setIFX_AutoCompletion(OptionSettings.getPropertyBool("ids93.autocomplete", true));
        qAnalyzerBean.setIFX_AutoCommit(OptionSettings.getPropertyBool("ids93.autocommit", true));
        qAnalyzerBean.setIFX_MaxResults(OptionSettings.getProperty("ids93.maxresults", ""));
        qAnalyzerBean.setIFX_AutoOnAllSchemas(OptionSettings.getPropertyBool("ids93.autoonallschemas2",
                true));
        qAnalyzerBean.setIFX_ParamQuery(OptionSettings.getPropertyBool("ids93.paramquery",
                false));

        // PostgreSQL under "postgres."; completion on all schemas on by default.
        qAnalyzerBean.setPG_AutoCompletion(OptionSettings.getPropertyBool("postgres.autocomplete", true));
        qAnalyzerBean.setPG_AutoCommit(OptionSettings.getPropertyBool("postgres.autocommit", true));
        qAnalyzerBean.setPG_MaxResults(OptionSettings.getProperty("postgres.maxresults", ""));
        qAnalyzerBean.setPG_AutoOnAllSchemas(OptionSettings.getPropertyBool("postgres.autoonallschemas2",
                true));
        qAnalyzerBean.setPG_ParamQuery(OptionSettings.getPropertyBool("postgres.paramquery",
                false));

        // MySQL under "mysql."; completion on all schemas on by default.
        qAnalyzerBean
                .setMySQL_AutoCompletion(OptionSettings.getPropertyBool(
                        "mysql.autocomplete", true));
        qAnalyzerBean
                .setMySQL_AutoCommit(OptionSettings.getPropertyBool("mysql.autocommit", true));
        qAnalyzerBean
                .setMySQL_MaxResults(OptionSettings.getProperty("mysql.maxresults", ""));
        qAnalyzerBean.setMySQL_AutoOnAllSchemas(OptionSettings.getPropertyBool("mysql.autoonallschemas2",
                true));
        qAnalyzerBean.setMySQL_ParamQuery(OptionSettings.getPropertyBool("mysql.paramquery",
                false));

        // Apache Derby under "derby."; completion on all schemas off by default.
        qAnalyzerBean
                .setDerby_AutoCompletion(OptionSettings.getPropertyBool(
                        "derby.autocomplete", true));
        qAnalyzerBean
                .setDerby_AutoCommit(OptionSettings.getPropertyBool("derby.autocommit", true));
        qAnalyzerBean
                .setDerby_MaxResults(OptionSettings.getProperty("derby.maxresults", ""));
        qAnalyzerBean.setDerby_AutoOnAllSchemas(OptionSettings.getPropertyBool("derby.autoonallschemas2",
                false));
        qAnalyzerBean.setDerby_ParamQuery(OptionSettings.getPropertyBool("derby.paramquery",
                false));

        // Generic JDBC under "genericjdbc."; every max-results string defaults to empty, here as
        // for the other vendors.
        qAnalyzerBean.setGeneric_AutoCompletion(OptionSettings.getPropertyBool(
                "genericjdbc.autocomplete", true));
        qAnalyzerBean.setGeneric_AutoCommit(OptionSettings.getPropertyBool(
                "genericjdbc.autocommit", true));
        qAnalyzerBean.setGeneric_MaxResults(OptionSettings.getProperty(
                "genericjdbc.maxresults", ""));
        qAnalyzerBean.setGeneric_AutoOnAllSchemas(OptionSettings.getPropertyBool(
                "genericjdbc.autoonallschemas2", false));
        qAnalyzerBean.setGeneric_ParamQuery(OptionSettings.getPropertyBool(
                "genericjdbc.paramquery", false));
    }

    /**
     * Builds the Query Analyzer table from qAnalyzerBean; optionPane12 keeps it.
     */
    private void buildAnalyzerPanel() {
        PropertyTable editor = createPropertyTable(
            QAnalyzerBean.class, qAnalyzerBean, analyzerBundle,
            qAnalyzerBean.categories(), qAnalyzerBean.categoriesHash());

        optionPane12 = new CompactPropertyPane(editor);

        queryAnalyzerPanel.add(optionPane12, BorderLayout.CENTER); //NON-NLS
    }

    /**
     * Loads the Scripts page: per vendor, three statement-separator switches under bbssc, ssssc
     * and ddssc, the quoting choices, object qualification, quoting while visually editing, a
     * statement separator and a semicolon switch. The semicolon keys use their own short vendor
     * names, such as "oracle9" or "syase".
     */
    private void loadScriptOptions() {
        // Oracle 9i/10g: the block and dash switches on and the slash switch off by default.
        scriptBean.setOracle9i10g_SSC_Block(OptionSettings.getPropertyBool("oracle9i.bbssc",true)); //NON-NLS
        scriptBean.setOracle9i10g_SSC_Slash(OptionSettings.getPropertyBool("oracle9i.ssssc",false)); //NON-NLS
        scriptBean.setOracle9i10g_SSC_Dash(OptionSettings.getPropertyBool("oracle9i.ddssc",true)); //NON-NLS
        // The one-argument getProperty is used for the quoting enums; only the SQL Server entries
        // pass a default of their own.
        scriptBean.setOracle9i10g_QuoteIdentifier(QuoteIdentifierProperty.getProperty("oracle9i.quoteidentifier")); //NON-NLS
        scriptBean.setOracle9i10g_QualifyObject(OptionSettings.getPropertyBool("oracle9i.qualifyobject",true)); //NON-NLS
        scriptBean.setOracle9i10g_VSQuoteIdentifier(OptionSettings.getPropertyBool("oracle9i.visualeditquoteident",true)); //NON-NLS
        scriptBean.setOracle9i10g_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("oracle9i.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setOracle9i10g_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("oracle9i.columncompletionquoteidentifier")); //NON-NLS
        // An unset separator loads blank, which ConnectionProfile.getStatementSeparator reads as
        // the general scripting separator.
        scriptBean.setOracle9i10g_statementSeparator(OptionSettings.getProperty("oracle9i.statementSeparator", "")); //NON-NLS
        // onOk writes the semicolon switch through onlyTrue, so it is saved as "true" or an empty
        // string.
        scriptBean.setOracle9i10g_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.oracle9",false));

        // Oracle 8i uses the same defaults as Oracle 9i under its own prefix.
        scriptBean.setOracle8i_SSC_Block(OptionSettings.getPropertyBool("oracle8i.bbssc",true)); //NON-NLS
        scriptBean.setOracle8i_SSC_Slash(OptionSettings.getPropertyBool("oracle8i.ssssc",false)); //NON-NLS
        scriptBean.setOracle8i_SSC_Dash(OptionSettings.getPropertyBool("oracle8i.ddssc",true)); //NON-NLS
        scriptBean.setOracle8i_QuoteIdentifier(QuoteIdentifierProperty.getProperty("oracle8i.quoteidentifier")); //NON-NLS
        scriptBean.setOracle8i_QualifyObject(OptionSettings.getPropertyBool("oracle8i.qualifyobject",true)); //NON-NLS
        scriptBean.setOracle8i_VSQuoteIdentifier(OptionSettings.getPropertyBool("oracle8i.visualeditquoteident",true)); //NON-NLS
        scriptBean.setOracle8i_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("oracle8i.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setOracle8i_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("oracle8i.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setOracle8i_statementSeparator(OptionSettings.getProperty("oracle8i.statementSeparator", "")); //NON-NLS
        scriptBean.setOracle8i_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.oracle8",false));

        //iSeries
        scriptBean.setDB2i_SSC_Block(OptionSettings.getPropertyBool("db2i.bbssc",false)); //NON-NLS
        // DB2 iSeries: the block and slash switches off, dash on, by default.
        scriptBean.setDB2i_SSC_Slash(OptionSettings.getPropertyBool("db2i.ssssc",false)); //NON-NLS
        scriptBean.setDB2i_SSC_Dash(OptionSettings.getPropertyBool("db2i.ddssc",true)); //NON-NLS
        scriptBean.setDB2i_QuoteIdentifier(QuoteIdentifierProperty.getProperty("db2i.quoteidentifier")); //NON-NLS
        scriptBean.setDB2i_QualifyObject(OptionSettings.getPropertyBool("db2i.qualifyobject",true)); //NON-NLS
        scriptBean.setDB2i_VSQuoteIdentifier(OptionSettings.getPropertyBool("db2i.visualeditquoteident",true)); //NON-NLS
        scriptBean.setDB2i_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("db2i.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setDB2i_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("db2i.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setDB2i_statementSeparator(OptionSettings.getProperty("db2i.statementSeparator", ""));
        scriptBean.setDB2i_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.db2i",false));

        //DB2 7
        scriptBean.setDB2_7_SSC_Block(OptionSettings.getPropertyBool("db2_72.bbssc",false)); //NON-NLS
        // DB2 7.x has the same switch defaults as iSeries, under "db2_72." and semicolon key
        // "db2_7".
        scriptBean.setDB2_7_SSC_Slash(OptionSettings.getPropertyBool("db2_72.ssssc",false)); //NON-NLS
        scriptBean.setDB2_7_SSC_Dash(OptionSettings.getPropertyBool("db2_72.ddssc",true)); //NON-NLS
        scriptBean.setDB2_7_QuoteIdentifier(QuoteIdentifierProperty.getProperty("db2_72.quoteidentifier")); //NON-NLS
        scriptBean.setDB2_7_QualifyObject(OptionSettings.getPropertyBool("db2_72.qualifyobject",true)); //NON-NLS
        scriptBean.setDB2_7_VSQuoteIdentifier(OptionSettings.getPropertyBool("db2_72.visualeditquoteident",true)); //NON-NLS
        scriptBean.setDB2_7_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("db2_72.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setDB2_7_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("db2_72.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setDB2_7_statementSeparator(OptionSettings.getProperty("db2_72.statementSeparator", ""));
        scriptBean.setDB2_7_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.db2_7",false));

        //DB2 8
        scriptBean.setDB2_8_SSC_Block(OptionSettings.getPropertyBool("db2_81.bbssc",false)); //NON-NLS
        // DB2 8.x under "db2_81." with semicolon key "db2_8", defaults as for DB2 7.x.
        scriptBean.setDB2_8_SSC_Slash(OptionSettings.getPropertyBool("db2_81.ssssc",false)); //NON-NLS
        scriptBean.setDB2_8_SSC_Dash(OptionSettings.getPropertyBool("db2_81.ddssc",true)); //NON-NLS
        scriptBean.setDB2_8_QuoteIdentifier(QuoteIdentifierProperty.getProperty("db2_81.quoteidentifier")); //NON-NLS
        scriptBean.setDB2_8_QualifyObject(OptionSettings.getPropertyBool("db2_81.qualifyobject",true)); //NON-NLS
        scriptBean.setDB2_8_VSQuoteIdentifier(OptionSettings.getPropertyBool("db2_81.visualeditquoteident",true)); //NON-NLS
        scriptBean.setDB2_8_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("db2_81.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setDB2_8_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("db2_81.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setDB2_8_statementSeparator(OptionSettings.getProperty("db2_81.statementSeparator", ""));
        scriptBean.setDB2_8_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.db2_8",false));

        //Microsoft SQL Server 2000
        scriptBean.setSQL2k_SSC_Block(OptionSettings.getPropertyBool("sql2000.bbssc",true)); //NON-NLS
        // SQL Server 2000: block and dash on by default; its quoting defaults to brackets.
        scriptBean.setSQL2k_SSC_Slash(OptionSettings.getPropertyBool("sql2000.ssssc",false)); //NON-NLS
        scriptBean.setSQL2k_SSC_Dash(OptionSettings.getPropertyBool("sql2000.ddssc",true)); //NON-NLS
        scriptBean.setSQL2k_QuoteIdentifier(QuoteIdentifierProperty.getProperty("sql2000.quoteidentifier",
                                                                                QuoteIdentifierProperty.BRACKET_IDENTIFIER)); //NON-NLS
        scriptBean.setSQL2k_QualifyObject(OptionSettings.getPropertyBool("sql2000.qualifyobject",true)); //NON-NLS
        scriptBean.setSQL2k_VSQuoteIdentifier(OptionSettings.getPropertyBool("sql2000.visualeditquoteident",true)); //NON-NLS
        scriptBean.setSQL2k_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sql2000.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setSQL2k_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sql2000.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setSQL2k_statementSeparator(OptionSettings.getProperty("sql2000.statementSeparator", ""));
        scriptBean.setSQL2k_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.sql2000",false));

        //Microsoft SQL Server 7
        scriptBean.setSQL7_SSC_Block(OptionSettings.getPropertyBool("sql7.bbssc",true)); //NON-NLS
        // SQL Server 7 mirrors SQL Server 2000, except that its quoting defaults to double quotes.
        scriptBean.setSQL7_SSC_Slash(OptionSettings.getPropertyBool("sql7.ssssc",false)); //NON-NLS
        scriptBean.setSQL7_SSC_Dash(OptionSettings.getPropertyBool("sql7.ddssc",true)); //NON-NLS
        scriptBean.setSQL7_QuoteIdentifier(QuoteIdentifierProperty.getProperty("sql7.quoteidentifier",
                                                                               QuoteIdentifierProperty.DOUBLE_QUOTE_IDENTIFIER)); //NON-NLS
        scriptBean.setSQL7_QualifyObject(OptionSettings.getPropertyBool("sql7.qualifyobject",true)); //NON-NLS
        scriptBean.setSQL7_VSQuoteIdentifier(OptionSettings.getPropertyBool("sql7.visualeditquoteident",true)); //NON-NLS
        scriptBean.setSQL7_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sql7.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setSQL7_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sql7.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setSQL7_statementSeparator(OptionSettings.getProperty("sql7.statementSeparator", ""));
        scriptBean.setSQL7_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.sql7",false));

        //Sybase Adaptive Server 12.5
        scriptBean.setSybaseASE_SSC_Block(OptionSettings.getPropertyBool("sybase12_5.bbssc",true)); //NON-NLS
        // Sybase ASE under "sybase12_5." with semicolon key "syase"; block and dash on by default.
        scriptBean.setSybaseASE_SSC_Slash(OptionSettings.getPropertyBool("sybase12_5.ssssc",false)); //NON-NLS
        scriptBean.setSybaseASE_SSC_Dash(OptionSettings.getPropertyBool("sybase12_5.ddssc",true)); //NON-NLS
        scriptBean.setSybaseASE_QuoteIdentifier(QuoteIdentifierProperty.getProperty("sybase12_5.quoteidentifier")); //NON-NLS
        scriptBean.setSybaseASE_QualifyObject(OptionSettings.getPropertyBool("sybase12_5.qualifyobject",true)); //NON-NLS
        scriptBean.setSybaseASE_VSQuoteIdentifier(OptionSettings.getPropertyBool("sybase12_5.visualeditquoteident",true)); //NON-NLS
        scriptBean.setSybaseASE_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sybase12_5.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setSybaseASE_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sybase12_5.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setSybaseASE_statementSeparator(OptionSettings.getProperty("sybase12_5.statementSeparator", ""));
        scriptBean.setSybaseASE_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.syase",false));

        //Sybase Anywhere 8
        scriptBean.setSybaseAny_SSC_Block(OptionSettings.getPropertyBool("sybaseanywhere8.bbssc",true)); //NON-NLS
        // Sybase Anywhere defaults all three separator switches on; semicolon key "syany".
        scriptBean.setSybaseAny_SSC_Slash(OptionSettings.getPropertyBool("sybaseanywhere8.ssssc",true)); //NON-NLS
        scriptBean.setSybaseAny_SSC_Dash(OptionSettings.getPropertyBool("sybaseanywhere8.ddssc",true)); //NON-NLS
        scriptBean.setSybaseAny_QuoteIdentifier(QuoteIdentifierProperty.getProperty("sybaseanywhere8.quoteidentifier")); //NON-NLS
        scriptBean.setSybaseAny_QualifyObject(OptionSettings.getPropertyBool("sybaseanywhere8.qualifyobject",true)); //NON-NLS
        scriptBean.setSybaseAny_VSQuoteIdentifier(OptionSettings.getPropertyBool("sybaseanywhere8.visualeditquoteident",true)); //NON-NLS
        scriptBean.setSybaseAny_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sybaseanywhere8.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setSybaseAny_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sybaseanywhere8.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setSybaseAny_statementSeparator(OptionSettings.getProperty("sybaseanywhere8.statementSeparator", ""));
        scriptBean.setSybaseAny_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.syany",false));

        //Sybase IQ
        scriptBean.setSybaseIQ_SSC_Block(OptionSettings.getPropertyBool("sybaseiq.bbssc",true)); //NON-NLS
        // Sybase IQ also defaults all three switches on; semicolon key "syiq".
        scriptBean.setSybaseIQ_SSC_Slash(OptionSettings.getPropertyBool("sybaseiq.ssssc",true)); //NON-NLS
        scriptBean.setSybaseIQ_SSC_Dash(OptionSettings.getPropertyBool("sybaseiq.ddssc",true)); //NON-NLS
        scriptBean.setSybaseIQ_QuoteIdentifier(QuoteIdentifierProperty.getProperty("sybaseiq.quoteidentifier")); //NON-NLS
        scriptBean.setSybaseIQ_QualifyObject(OptionSettings.getPropertyBool("sybaseiq.qualifyobject",true)); //NON-NLS
        scriptBean.setSybaseIQ_VSQuoteIdentifier(OptionSettings.getPropertyBool("sybaseiq.visualeditquoteident",true)); //NON-NLS
        scriptBean.setSybaseIQ_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sybaseiq.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setSybaseIQ_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sybaseiq.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setSybaseIQ_statementSeparator(OptionSettings.getProperty("sybaseiq.statementSeparator", ""));
        scriptBean.setSybaseIQ_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.syiq",false));

        //Informix
        scriptBean.setIFX_SSC_Block(OptionSettings.getPropertyBool("ids93.bbssc",true)); //NON-NLS
        // Informix under "ids93." with semicolon key "informix"; block and dash on by default.
        scriptBean.setIFX_SSC_Slash(OptionSettings.getPropertyBool("ids93.ssssc",false)); //NON-NLS
        scriptBean.setIFX_SSC_Dash(OptionSettings.getPropertyBool("ids93.ddssc",true)); //NON-NLS
        scriptBean.setIFX_QuoteIdentifier(QuoteIdentifierProperty.getProperty("ids93.quoteidentifier")); //NON-NLS
        scriptBean.setIFX_QualifyObject(OptionSettings.getPropertyBool("ids93.qualifyobject",true)); //NON-NLS
        scriptBean.setIFX_VSQuoteIdentifier(OptionSettings.getPropertyBool("ids93.visualeditquoteident",true)); //NON-NLS
        scriptBean.setIFX_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("ids93.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setIFX_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("ids93.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setIFX_statementSeparator(OptionSettings.getProperty("ids93.statementSeparator", ""));
        scriptBean.setIFX_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.informix",false));

        //PostgreSql
        scriptBean.setPG_SSC_Block(OptionSettings.getPropertyBool("postgres.bbssc",false)); //NON-NLS
        // PostgreSQL defaults all three separator switches off.
        scriptBean.setPG_SSC_Slash(OptionSettings.getPropertyBool("postgres.ssssc",false)); //NON-NLS
        scriptBean.setPG_SSC_Dash(OptionSettings.getPropertyBool("postgres.ddssc",false)); //NON-NLS
        scriptBean.setPG_QuoteIdentifier(QuoteIdentifierProperty.getProperty("postgres.quoteidentifier")); //NON-NLS
        scriptBean.setPG_QualifyObject(OptionSettings.getPropertyBool("postgres.qualifyobject",true)); //NON-NLS
        scriptBean.setPG_VSQuoteIdentifier(OptionSettings.getPropertyBool("postgres.visualeditquoteident",true)); //NON-NLS
        scriptBean.setPG_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("postgres.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setPG_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("postgres.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setPG_statementSeparator(OptionSettings.getProperty("postgres.statementSeparator", ""));
        scriptBean.setPG_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.postgres",false));

        //MySql
        scriptBean.setMySQL_SSC_Block(OptionSettings.getPropertyBool("mysql.bbssc",false)); //NON-NLS
        // MySQL defaults all three switches and object qualification off.
        scriptBean.setMySQL_SSC_Slash(OptionSettings.getPropertyBool("mysql.ssssc",false)); //NON-NLS
        scriptBean.setMySQL_SSC_Dash(OptionSettings.getPropertyBool("mysql.ddssc",false)); //NON-NLS
        scriptBean.setMySQL_QuoteIdentifier(QuoteIdentifierProperty.getProperty("mysql.quoteidentifier")); //NON-NLS
        scriptBean.setMySQL_QualifyObject(OptionSettings.getPropertyBool("mysql.qualifyobject",false)); //NON-NLS
        scriptBean.setMySQL_VSQuoteIdentifier(OptionSettings.getPropertyBool("mysql.visualeditquoteident",true)); //NON-NLS
        scriptBean.setMySQL_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("mysql.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setMySQL_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("mysql.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setMySQL_statementSeparator(OptionSettings.getProperty("mysql.statementSeparator", ""));
        scriptBean.setMySQL_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.mysql",false));

        //Derby
        scriptBean.setDerby_SSC_Block(OptionSettings.getPropertyBool("derby.bbssc",false)); //NON-NLS
        // Apache Derby: only the dash switch defaults on.
        scriptBean.setDerby_SSC_Slash(OptionSettings.getPropertyBool("derby.ssssc",false)); //NON-NLS
        scriptBean.setDerby_SSC_Dash(OptionSettings.getPropertyBool("derby.ddssc",true)); //NON-NLS
        scriptBean.setDerby_QuoteIdentifier(QuoteIdentifierProperty.getProperty("derby.quoteidentifier")); //NON-NLS
        scriptBean.setDerby_QualifyObject(OptionSettings.getPropertyBool("derby.qualifyobject",true)); //NON-NLS
        scriptBean.setDerby_VSQuoteIdentifier(OptionSettings.getPropertyBool("derby.visualeditquoteident",true)); //NON-NLS
        scriptBean.setDerby_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("derby.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setDerby_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("derby.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setDerby_statementSeparator(OptionSettings.getProperty("derby.statementSeparator", ""));
        scriptBean.setDerby_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.derby",false));

        //Generic JDBC Driver
        scriptBean.setGeneric_SSC_Block(OptionSettings.getPropertyBool("genericjdbc.bbssc",false)); //NON-NLS
        // Generic JDBC defaults all three separator switches off and qualification on.
        scriptBean.setGeneric_SSC_Slash(OptionSettings.getPropertyBool("genericjdbc.ssssc",false)); //NON-NLS
        scriptBean.setGeneric_SSC_Dash(OptionSettings.getPropertyBool("genericjdbc.ddssc",false)); //NON-NLS
        scriptBean.setGeneric_QuoteIdentifier(QuoteIdentifierProperty.getProperty("genericjdbc.quoteidentifier")); //NON-NLS
        scriptBean.setGeneric_QualifyObject(OptionSettings.getPropertyBool("genericjdbc.qualifyobject",true)); //NON-NLS
        scriptBean.setGeneric_VSQuoteIdentifier(OptionSettings.getPropertyBool("genericjdbc.visualeditquoteident",true)); //NON-NLS
        scriptBean.setGeneric_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("genericjdbc.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setGeneric_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("genericjdbc.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setGeneric_statementSeparator(OptionSettings.getProperty("genericjdbc.statementSeparator", ""));
        scriptBean.setGeneric_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.generic",false));
    }


	/**
	 * Builds the Scripts table and binds each vendor's three quoting properties to the matching
	 * converter. Names follow the JavaBeans rule: setMySQL_QuoteIdentifier yields
	 * "mySQL_QuoteIdentifier", but setDB2i_QuoteIdentifier keeps "DB2i_QuoteIdentifier" because
	 * its first two letters are capitals. A mismatched name leaves that property on the default
	 * editor.
	 */
	private void buildPropertyPanel() {
		EnumConverter oracleQuoteConverter = createQuotedIdentifiersConverter();
		EnumConverter tableCompletionQuotedIdentifierConverter = createTableCompletionQuotedConverter();
		EnumConverter columnCompletionQuotedIdentifierConverter = createColumnCompletionQuotedConverter();

		
		// Labels come from resourceBundle, the ScriptBeanRB instance.
		PropertyTable propertyTable = createPropertyTable(ScriptBean.class,
				scriptBean, resourceBundle, scriptBean.categories(),
				scriptBean.categoriesHash());
		// The pane wraps the table before the contexts are set; it shows the same property
		// objects, so the later calls still reach it.
		optionPane13 = new CompactPropertyPane(propertyTable);

		PropertyTableModel model = (PropertyTableModel) propertyTable
				.getModel();
		// Plain quoting properties of all fifteen vendors share the first converter's contexts.
		setPropertyContexts(model.getProperties(), "oracle9i10g_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "oracle8i_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2i_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2_7_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2_8_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));		
		setPropertyContexts(model.getProperties(), "SQL2k_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "SQL7_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseASE_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseAny_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseIQ_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "IFX_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "PG_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));	
		setPropertyContexts(model.getProperties(), "mySQL_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));		
		setPropertyContexts(model.getProperties(), "derby_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));	
		setPropertyContexts(model.getProperties(), "generic_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));	
		
		// Table-completion quoting properties share the second converter's contexts.
		setPropertyContexts(model.getProperties(), "oracle9i10g_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "oracle8i_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2i_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2_7_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2_8_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));		
		setPropertyContexts(model.getProperties(), "SQL2k_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "SQL7_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseASE_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseAny_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseIQ_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "IFX_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "PG_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));	
		setPropertyContexts(model.getProperties(), "mySQL_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));		
		setPropertyContexts(model.getProperties(), "derby_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));		
		setPropertyContexts(model.getProperties(), "generic_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));		
		
		// Column-completion quoting properties share the third converter's contexts.
		setPropertyContexts(model.getProperties(), "oracle9i10g_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "oracle8i_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2i_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2_7_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2_8_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));		
		setPropertyContexts(model.getProperties(), "SQL2k_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "SQL7_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseASE_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseAny_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseIQ_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "IFX_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "PG_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));	
		setPropertyContexts(model.getProperties(), "mySQL_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));		
		setPropertyContexts(model.getProperties(), "derby_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));		
		setPropertyContexts(model.getProperties(), "generic_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));		
		
		
		
		// optionPane13 is the Scripts pane that stopAllEditing reaches.
		scriptsPanel.add(optionPane13, BorderLayout.CENTER);
	}

/**
 * Loads the Results Format grid: for each vendor, the NULL label saved under
 * "<prefix>.format.null", default "(null)", plus the saved datatype formats under that prefix
 * copied into settings. The format combos are then refreshed from settings for the datatype each
 * row shows.
 */
private void loadFormatSettings() {
	// Read through ProductSettings.getInstance(); onOk writes the same keys through
	// getInstance2().
	Properties entryPointProps = ProductSettings.getInstance().readProperties();
    String nullstring =
        entryPointProps.getProperty("oracle9i.format.null", "(null)");
    // The prefix and the settings map go to DbVendorSettings.copyPropertiesWithPrefix; get() later
    // reads settings with keys built from the same prefix plus a dot and the datatype in lower
    // case.
    DbVendorSettings.copyPropertiesWithPrefix("oracle9i.format.datatype",
                                                settings);
    // The NULL combos are editable, so a saved label outside nullLabels can still be selected and
    // shown.
    nullLabelCombo1.setSelectedItem(nullstring);

    nullstring =
        entryPointProps.getProperty("oracle8i.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("oracle8i.format.datatype",
                                                settings);
    nullLabelCombo2.setSelectedItem(nullstring);

    nullstring = entryPointProps.getProperty("db2i.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("db2i.format.datatype",
                                                settings);
    db2iNullFormat.setSelectedItem(nullstring);
    
    nullstring =
        entryPointProps.getProperty("db2_72.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("db2_72.format.datatype",
                                                settings);
    db2V72NullFormat.setSelectedItem(nullstring);

    nullstring =
        entryPointProps.getProperty("db2_81.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("db2_81.format.datatype",
                                                settings);
    db2V81NullFormat.setSelectedItem(nullstring);

    nullstring =
        entryPointProps.getProperty("sql2000.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("sql2000.format.datatype",
                                                settings);
    nullLabelCombo6.setSelectedItem(nullstring);

    nullstring = entryPointProps.getProperty("sql7.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("sql7.format.datatype",
                                                settings);
    nullLabelCombo7.setSelectedItem(nullstring);

    nullstring =
        entryPointProps.getProperty("sybase12_5.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("sybase12_5.format.datatype",
                                                settings);
    nullLabelCombo8.setSelectedItem(nullstring);

    nullstring =
        entryPointProps.getProperty("sybaseanywhere8.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("sybaseanywhere8.format.datatype",
                                                settings);
    nullLabelCombo9.setSelectedItem(nullstring);

    nullstring =
        entryPointProps.getProperty("sybaseiq.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("sybaseiq.format.datatype",
                                                settings);
    nullLabelCombo10.setSelectedItem(nullstring);
    

    nullstring =
        entryPointProps.getProperty("ids93.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("ids93.format.datatype",
                                                settings);
    ids93NullFormat.setSelectedItem(nullstring);
    

    nullstring =
        entryPointProps.getProperty("postgres.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("postgres.format.datatype",
                                                settings);
    nullLabelCombo12.setSelectedItem(nullstring);

    nullstring =
    	entryPointProps.getProperty("mysql.format.null", "(null)");
DbVendorSettings.copyPropertiesWithPrefix("mysql.format.datatype",settings);
mySqlNulls.setSelectedItem(nullstring);

    nullstring =
    	entryPointProps.getProperty("derby.format.null", "(null)");
DbVendorSettings.copyPropertiesWithPrefix("derby.format.datatype",settings);
apacheDerbyNulls.setSelectedItem(nullstring);

    nullstring =
    	entryPointProps.getProperty("genericjdbc.format.null", "(null)");
DbVendorSettings.copyPropertiesWithPrefix("genericjdbc.format.datatype",settings);
genericJdbcNullFormat.setSelectedItem(nullstring);

    

    // Each call shows the saved format, or "[Default]", for the datatype currently selected in
    // that row.
    updatedDataType("DATATYPE_ORACLE9I");
    updatedDataType("DATATYPE_ORACLE8I");
    updatedDataType("DATATYPE_DB2i");    
    updatedDataType("DATATYPE_DB2_72");
    updatedDataType("DATATYPE_DB2_81");
    updatedDataType("DATATYPE_SQLSERVER2000");
    updatedDataType("DATATYPE_SQLSERVER7");
    updatedDataType("DATATYPE_SYBASE12_5");
    updatedDataType("DATATYPE_SYANY");
    updatedDataType("DATATYPE_SYIQ");
    updatedDataType("DATATYPE_IDS93");
    updatedDataType("DATATYPE_POSTGRESQL");
    updatedDataType("DATATYPE_MYSQL");
    updatedDataType("DATATYPE_GENERIC");
}
	
	/**
	 * Set by buildExplainPanel; stopAllEditing reaches the Visual Explain table through it.
	 */
	private PropertyPane explainPane;
    
	/**
	 * Lays out the Results Format page as a grid: row 0 holds the headings, rows 1 to 15 one
	 * vendor each, with the vendor label, datatype combo, format combo and NULL combo across. The
	 * datatype and format combos report to this dialog with DATATYPE_ and VALUE_ commands, and the
	 * format and NULL combos accept typed text.
	 */
	private void buildDatatypeGrid()  {

		oracle9iDatatype.addActionListener(this);
		oracle8iDatatype.addActionListener(this);
		db2iDatatypeKey.addActionListener(this);
		db2Version72Combo.addActionListener(this);
		db2Version81Combo.addActionListener(this);
		sql2000DatatypeKey.addActionListener(this);
		sql7DatatypeKey.addActionListener(this);
		sybase12_5DatatypeKey.addActionListener(this);
		sybaseAnywhereCombo.addActionListener(this);
		sybaseIqCombo.addActionListener(this);
		ids93DatatypeKey.addActionListener(this);
		postgreSqlDatatype.addActionListener(this);
		mySqlDatatype.addActionListener(this);
		apacheDerbyDatatype.addActionListener(this);
		genericCombo.addActionListener(this);
		
		// These commands are what actionPerformed and updatedDataType match on; each names its
		// row's vendor.
		oracle9iDatatype.setActionCommand("DATATYPE_ORACLE9I");
		oracle8iDatatype.setActionCommand("DATATYPE_ORACLE8I");
		db2iDatatypeKey.setActionCommand("DATATYPE_DB2i");
		db2Version72Combo.setActionCommand("DATATYPE_DB2_72");
		db2Version81Combo.setActionCommand("DATATYPE_DB2_81");
		sql2000DatatypeKey.setActionCommand("DATATYPE_SQLSERVER2000");
		sql7DatatypeKey.setActionCommand("DATATYPE_SQLSERVER7");
		sybase12_5DatatypeKey.setActionCommand("DATATYPE_SYBASE12_5");
		sybaseAnywhereCombo.setActionCommand("DATATYPE_SYANY");
		sybaseIqCombo.setActionCommand("DATATYPE_SYIQ");
		ids93DatatypeKey.setActionCommand("DATATYPE_IDS93");
		postgreSqlDatatype.setActionCommand("DATATYPE_POSTGRESQL");
		mySqlDatatype.setActionCommand("DATATYPE_MYSQL");
		apacheDerbyDatatype.setActionCommand("DATATYPE_DERBY");
		genericCombo.setActionCommand("DATATYPE_GENERIC");
		
		// Format changes call updatedFormatString, which stores the chosen format under the
		// datatype the row shows.
		formatCombo1.addActionListener(this);
		formatCombo2.addActionListener(this);
		db2iFormatValue.addActionListener(this);
		db2_72FormatValue.addActionListener(this);
		db2_81FormatValue.addActionListener(this);
		formatCombo6.addActionListener(this);
		formatCombo7.addActionListener(this);
		formatCombo8.addActionListener(this);
		formatCombo9.addActionListener(this);
		formatCombo10.addActionListener(this);
		formatCombo11.addActionListener(this);
		formatCombo12.addActionListener(this);
		formatCombo13.addActionListener(this);
		apacheDerbyFormat.addActionListener(this);
		formatCombo15.addActionListener(this);
		
		// VALUE_ commands pair each format combo with its row's datatype combo in
		// updatedFormatString.
		formatCombo1.setActionCommand("VALUE_ORACLE9I");
		formatCombo2.setActionCommand("VALUE_ORACLE8I");
		db2iFormatValue.setActionCommand("VALUE_DB2i");
		db2_72FormatValue.setActionCommand("VALUE_DB2_72");
		db2_81FormatValue.setActionCommand("VALUE_DB2_81");
		formatCombo6.setActionCommand("VALUE_SQLSERVER2000");
		formatCombo7.setActionCommand("VALUE_SQLSERVER7");
		formatCombo8.setActionCommand("VALUE_SYBASE12_5");
		formatCombo9.setActionCommand("VALUE_SYANY");
		formatCombo10.setActionCommand("VALUE_SYIQ");
		formatCombo11.setActionCommand("VALUE_IDS93");
		formatCombo12.setActionCommand("VALUE_POSTGRESQL");
		formatCombo13.setActionCommand("VALUE_MYSQL");
		apacheDerbyFormat.setActionCommand("VALUE_DERBY");
		formatCombo15.setActionCommand("VALUE_GENERIC");
		
		// Editable, so a pattern not in defaultFormats can be typed.
		formatCombo1.setEditable(true);
		formatCombo2.setEditable(true);
		db2iFormatValue.setEditable(true);
		db2_72FormatValue.setEditable(true);
		db2_81FormatValue.setEditable(true);
		formatCombo6.setEditable(true);
		formatCombo7.setEditable(true);
		formatCombo8.setEditable(true);
		formatCombo9.setEditable(true);
		formatCombo10.setEditable(true);
		formatCombo11.setEditable(true);
		formatCombo12.setEditable(true);
		formatCombo13.setEditable(true);
		apacheDerbyFormat.setEditable(true);
		formatCombo15.setEditable(true);
		
		// Editable, so any NULL label can be typed as well as chosen.
		nullLabelCombo1.setEditable(true);
		nullLabelCombo2.setEditable(true);
		db2iNullFormat.setEditable(true);
		db2V72NullFormat.setEditable(true);
		db2V81NullFormat.setEditable(true);
		nullLabelCombo6.setEditable(true);
		nullLabelCombo7.setEditable(true);
		nullLabelCombo8.setEditable(true);
		nullLabelCombo9.setEditable(true);
		nullLabelCombo10.setEditable(true);
		ids93NullFormat.setEditable(true);
		nullLabelCombo12.setEditable(true);
		mySqlNulls.setEditable(true);
		apacheDerbyNulls.setEditable(true);
		genericJdbcNullFormat.setEditable(true);
		
		JLabel label;
		JLabel label2;
		JLabel label3;
		
		// Column headings for row 0.
		label = new JLabel(Messages.get("OptionDialog.Label-Datatype", "Datatype"));
		label2 = new JLabel(Messages.get("OptionDialog.Label-DatatypeFormat", "Format"));
		label3 = new JLabel(Messages.get("OptionDialog.Label-NULLsFormat", "NULLs"));
		
		// Five columns and sixteen rows: one heading row plus fifteen vendor rows.
		double[] columns = new double[] {-2.0, -2.0, -1.0, -2.0, -2.0};

		double[] rows = new double[] {-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0,
									  -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0};
		
		// Constraint strings below are "column,row", and the four-part ones
		// "column1,row1,column2,row2" span a range of cells.
		ScrollablePanel datatypePanel = new ScrollablePanel(columns, rows); 

		datatypePanel.setHorizontalGap(5);
		datatypePanel.setVerticalGap(10);
		datatypePanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		// Column 0 holds the vendor names, one row each.
		datatypePanel.add(oracle9iLabel, "0,1");
		datatypePanel.add(oracle8iLabel, "0,2");
		datatypePanel.add(db2iSeriesLabel, "0,3");
		datatypePanel.add(db2Version72Label, "0,4");
		datatypePanel.add(db2Version81Label, "0,5");
		datatypePanel.add(productLabelSqlServer2000, "0,6");
		datatypePanel.add(productLabelSqlServer7, "0,7");
		datatypePanel.add(productLabelSybaseAse, "0,8");
		datatypePanel.add(productLabelSybaseAnywhere, "0,9");
		datatypePanel.add(productLabelSybaseIq, "0,10");
		datatypePanel.add(informixLabel, "0,11");
		datatypePanel.add(postgresqlLabel, "0,12");
		datatypePanel.add(mysqlLabel, "0,13");
		datatypePanel.add(derbyLabel, "0,14");
		datatypePanel.add(genericLabel, "0,15");
		
		// Column 1 holds the datatype combos under the "Datatype" heading.
		datatypePanel.add(label, "1,0");
		datatypePanel.add(oracle9iDatatype, "1,1");
		datatypePanel.add(oracle8iDatatype, "1,2");
		datatypePanel.add(db2iDatatypeKey, "1,3");
		datatypePanel.add(db2Version72Combo, "1,4");
		datatypePanel.add(db2Version81Combo, "1,5");
		datatypePanel.add(sql2000DatatypeKey, "1,6");
		datatypePanel.add(sql7DatatypeKey, "1,7");
		datatypePanel.add(sybase12_5DatatypeKey, "1,8");
		datatypePanel.add(sybaseAnywhereCombo, "1,9");
		datatypePanel.add(sybaseIqCombo, "1,10");
		datatypePanel.add(ids93DatatypeKey, "1,11");
		datatypePanel.add(postgreSqlDatatype, "1,12");
		datatypePanel.add(mySqlDatatype, "1,13");
		datatypePanel.add(apacheDerbyDatatype, "1,14");
		datatypePanel.add(genericCombo, "1,15");
		
		// The "Format" heading sits in column 2 of row 0, with the date-pattern explain button
		// beside it in column 3.
		datatypePanel.add(label2, "2,0");
		// The button belongs to the Format column header and takes this dialog as its argument.
		datatypePanel.add(DateFormatChars.createExplainButton(this), "3,0");
		
		// Each format combo spans columns 2 and 3 of its row, under both the heading and the
		// button.
		datatypePanel.add(formatCombo1, "2,1,3,1");
		datatypePanel.add(formatCombo2, "2,2,3,2");
		datatypePanel.add(db2iFormatValue, "2,3,3,3");
		datatypePanel.add(db2_72FormatValue, "2,4,3,4");
		datatypePanel.add(db2_81FormatValue, "2,5,3,5");
		datatypePanel.add(formatCombo6, "2,6,3,6");
		datatypePanel.add(formatCombo7, "2,7,3,7");
		datatypePanel.add(formatCombo8, "2,8,3,8");
		datatypePanel.add(formatCombo9, "2,9,3,9");
		datatypePanel.add(formatCombo10, "2,10,3,10");
		datatypePanel.add(formatCombo11, "2,11,3,11");
		datatypePanel.add(formatCombo12, "2,12,3,12");
		datatypePanel.add(formatCombo13, "2,13,3,13");
		datatypePanel.add(apacheDerbyFormat, "2,14,3,14");
		datatypePanel.add(formatCombo15, "2,15,3,15");
		
		// Column 4 holds the NULL combos under the "NULLs" heading.
		datatypePanel.add(label3, "4,0");
		datatypePanel.add(nullLabelCombo1, "4,1");
		datatypePanel.add(nullLabelCombo2, "4,2");
		datatypePanel.add(db2iNullFormat, "4,3");
		datatypePanel.add(db2V72NullFormat, "4,4");
		datatypePanel.add(db2V81NullFormat, "4,5");
		datatypePanel.add(nullLabelCombo6, "4,6");
		datatypePanel.add(nullLabelCombo7, "4,7");
		datatypePanel.add(nullLabelCombo8, "4,8");
		datatypePanel.add(nullLabelCombo9, "4,9");
		datatypePanel.add(nullLabelCombo10, "4,10");
		datatypePanel.add(ids93NullFormat, "4,11");
		datatypePanel.add(nullLabelCombo12, "4,12");
		datatypePanel.add(mySqlNulls, "4,13");
		datatypePanel.add(apacheDerbyNulls, "4,14");
		datatypePanel.add(genericJdbcNullFormat, "4,15");
		
		// Only vertical scrolling; the grid is sized to the page width.
		JScrollPane scrollPane = new JScrollPane(datatypePanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setViewportBorder(new EmptyBorder(0,0,0,0));
		// The scroll pane carries no border of its own, so the only frame is the titled etched
		// border set on resultsFormatPanel.
		scrollPane.setBorder(null);
		
		// The grid fills the Results Format page, framed by the titled etched border set next.
		resultsFormatPanel.add(scrollPane, BorderLayout.CENTER);
		resultsFormatPanel.setBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
												Messages.get("OptionDialog.BorderTitle-ResultsFormat", "Results Format")));
		
		//Init combo values
		updatedDataType("DATATYPE_ORACLE9I");
		// Now that the listeners are attached, loading each row's format also reaches
		// updatedFormatString.
		updatedDataType("DATATYPE_ORACLE8I");
		updatedDataType("DATATYPE_DB2i");
		updatedDataType("DATATYPE_DB2_72");
		updatedDataType("DATATYPE_DB2_81");
		updatedDataType("DATATYPE_SQLSERVER2000");
		updatedDataType("DATATYPE_SQLSERVER7");
		updatedDataType("DATATYPE_SYBASE12_5");
		updatedDataType("DATATYPE_SYANY");
		updatedDataType("DATATYPE_SYIQ");
		updatedDataType("DATATYPE_IDS93");
		updatedDataType("DATATYPE_POSTGRESQL");
		updatedDataType("DATATYPE_MYSQL");
		updatedDataType("DATATYPE_DERBY");
		updatedDataType("DATATYPE_GENERIC");
		
    }
    
    /**
     * Loads the Visual Explain page: Oracle explain-table handling, which critical path, node and
     * operator highlights apply per vendor, and the colours for each highlight.
     */
    private void loadExplainSettings() {
    	
		// Oracle explain table: create, drop and dynamic naming on by default, schema empty, table
		// name "plan_table".
		explainBean.setOraCreateExplainTable(OptionSettings.getPropertyBool("explain.oracle.createexplaintable", true));
		explainBean.setOraDropExplainTable(OptionSettings.getPropertyBool("explain.oracle.dropexplaintable", true));
		explainBean.setOraDynamicExplainTable(OptionSettings.getPropertyBool("explain.oracle.tablenamedynamic", true));
		explainBean.setOraExplainSchema(OptionSettings.getProperty("explain.oracle.tableschema", ""));
		explainBean.setOraExplainTable(OptionSettings.getProperty("explain.oracle.tablename", "plan_table"));
		explainBean.setOraExplainCommitWarning(OptionSettings.getPropertyBool("explain.oracle.commitwarning", true)); 
		
		// Oracle: critical node highlighting on, critical operator off by default.
		explainBean.setCriticalNodeOracle(OptionSettings.getPropertyBool("explain.criticalnode.oracle", true)); 
		explainBean.setCriticalOperOracle(OptionSettings.getPropertyBool("explain.criticaloper.oracle", false)); 
		
		// DB2 explain tables are created by default but not dropped.
		explainBean.setDB2CreateExplain(OptionSettings.getPropertyBool("explain.db2.createexplaintable", true));
		explainBean.setDB2DropExplain(OptionSettings.getPropertyBool("explain.db2.dropexplaintable", false));

		// DB2 and SQL Server each have path, node and operator highlighting; only node is on by
		// default.
		explainBean.setCriticalPathDB2(OptionSettings.getPropertyBool("explain.criticalpath.db2", false)); 
		explainBean.setCriticalNodeDB2(OptionSettings.getPropertyBool("explain.criticalnode.db2", true)); 
		explainBean.setCriticalOperDB2(OptionSettings.getPropertyBool("explain.criticaloper.db2", false)); 
		
		explainBean.setCriticalPathMSSQL(OptionSettings.getPropertyBool("explain.criticalpath.mssql", false)); 
		explainBean.setCriticalNodeMSSQL(OptionSettings.getPropertyBool("explain.criticalnode.mssql", true)); 
		explainBean.setCriticalOperMSSQL(OptionSettings.getPropertyBool("explain.criticaloper.mssql", false)); 
		
   		// Highlight colours default to OptionSettingsDefaults and are saved by onOk as encoded
   		// colours.
   		explainBean.setCriticalPathBGColor(OptionSettings.getPropertyColor("explain.criticalpath.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_PATH_BGCOLOR));
   		explainBean.setCriticalPathFGColor(OptionSettings.getPropertyColor("explain.criticalpath.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_PATH_FGCOLOR));
		
   		explainBean.setCriticalNode1stBGColor(OptionSettings.getPropertyColor("explain.criticalnode.1st.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_1ST_BGCOLOR));
   		explainBean.setCriticalNode1stFGColor(OptionSettings.getPropertyColor("explain.criticalnode.1st.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_1ST_FGCOLOR));
   		
		explainBean.setCriticalNode2ndBGColor(OptionSettings.getPropertyColor("explain.criticalnode.2nd.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_2ND_BGCOLOR));
		explainBean.setCriticalNode2ndFGColor(OptionSettings.getPropertyColor("explain.criticalnode.2nd.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_2ND_FGCOLOR));
		
   		explainBean.setCriticalNode3rdBGColor(OptionSettings.getPropertyColor("explain.criticalnode.3rd.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_3RD_BGCOLOR));
   		explainBean.setCriticalNode3rdFGColor(OptionSettings.getPropertyColor("explain.criticalnode.3rd.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_3RD_FGCOLOR));
   		
   		explainBean.setCriticalOper1stBGColor(OptionSettings.getPropertyColor("explain.criticaloper.1st.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_1ST_BGCOLOR));
   		explainBean.setCriticalOper1stFGColor(OptionSettings.getPropertyColor("explain.criticaloper.1st.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_1ST_FGCOLOR));
   		
   		explainBean.setCriticalOper2ndBGColor(OptionSettings.getPropertyColor("explain.criticaloper.2nd.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_2ND_BGCOLOR));
   		explainBean.setCriticalOper2ndFGColor(OptionSettings.getPropertyColor("explain.criticaloper.2nd.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_2ND_FGCOLOR));
   		
   		explainBean.setCriticalOper3rdBGColor(OptionSettings.getPropertyColor("explain.criticaloper.3rd.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_3RD_BGCOLOR));
   		explainBean.setCriticalOper3rdFGColor(OptionSettings.getPropertyColor("explain.criticaloper.3rd.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_3RD_FGCOLOR));
    }
    
    /**
     * Builds the Visual Explain table from explainBean; explainPane keeps it.
     */
    private void buildExplainPanel() {
    	
    	PropertyTable pt = createPropertyTable(ExplainBean.class, explainBean, explainBeanRb, explainBean.categories(), explainBean.categoriesHash());
    	
    	explainPane = new CompactPropertyPane(pt);
    	
    	visualExplainPanel.add(explainPane, BorderLayout.CENTER);

    }
    
    /**
     * Loads the Formatter page under "beautify." keys: the options-dialog prompt, line breaks,
     * upper-casing, indentation and alignment.
     */
    private void loadFormatterSettings() {
    	
    	// Whether the formatter shows its own options dialog, on by default.
    	formatterBean.setShowOptionsDialog(OptionSettings.getPropertyBool("beautify.show.options.dialog", true)); 
    	
    	//Line Break
		formatterBean.setBreakBeforeComma(OptionSettings.getPropertyBool("beautify.lineBreak.beforeComma", false)); 
		formatterBean.setBreakAfterComma(OptionSettings.getPropertyBool("beautify.lineBreak.afterComma", true));
		formatterBean.setBreakBeforeLogical(OptionSettings.getPropertyBool("beautify.lineBreak.beforeLogical", false)); 
		formatterBean.setBreakAfterLogical(OptionSettings.getPropertyBool("beautify.lineBreak.afterLogical", true));
		formatterBean.setBreakAfterKeywords(OptionSettings.getPropertyBool("beautify.lineBreak.afterKeyword", true));
		formatterBean.setBreakAfterKeywords(OptionSettings.getPropertyBool("beautify.lineBreak.afterKeyword", true));
		formatterBean.setBreakForBrackets(OptionSettings.getPropertyBool("beautify.lineBreak.forBracket", true));
		formatterBean.setBreakForCaseKeywords(OptionSettings.getPropertyBool("beautify.lineBreak.forCase", true));
		// Line wrapping on at 80 characters by default.
		formatterBean.setWrapLine(OptionSettings.getPropertyBool("beautify.lineBreak.wrapLine", true));
		formatterBean.setLineLength(OptionSettings.getPropertyInt("beautify.lineBreak.lineLength", 80)); 
		
		//Upper Case
		formatterBean.setUpperCaseKeywords(OptionSettings.getPropertyBool("beautify.uppercase.keyword", true)); 
		formatterBean.setUpperCaseAll(OptionSettings.getPropertyBool("beautify.uppercase.fullSQL", false));
		
		//Indent
		formatterBean.setUseTabIdent(OptionSettings.getPropertyBool("beautify.indent.useTab", true));
		formatterBean.setIndentSpaces(OptionSettings.getPropertyInt("beautify.indent.spaces", 4));
		
		//Alignment
		formatterBean.setAlignmentOnOperator(OptionSettings.getPropertyBool("beautify.alignment.operator", true));
		formatterBean.setAlignmentOnJoin(OptionSettings.getPropertyBool("beautify.alignment.join", false));
    }

    /**
     * Builds the Formatter table; the pane is kept in explainPropertyPane and shown in
     * formatterPanel.
     */
    private void buildFormatterPanel() {

    	PropertyTable pt = createPropertyTable(FormatterBean.class, formatterBean, formatterBeanRb, formatterBean.categories(), formatterBean.categoriesHash());
    	
    	explainPropertyPane = new CompactPropertyPane(pt);
    	formatterPanel.add(explainPropertyPane, BorderLayout.CENTER);
    }

    /**
     * Loads the Permissions page: the same fifteen switches for each of the production,
     * development and test environments, all allowed by default, under "permission.<env>.<action>"
     * keys that onOk writes back unchanged.
     */
    private void loadPermissionSettings() {
        // Production: Query Analyzer statement kinds, then visual editing actions, then the table
        // data editor.
        boolean prodQueryAnalyzerAllowSELECT = OptionSettings.getPropertyBool("permission.prod.queryanalyzerselect", true);
        permissionBean.setProdQueryAnalyzerAllowSELECT(prodQueryAnalyzerAllowSELECT);

        boolean prodQueryAnalyzerAllowINSERT = OptionSettings.getPropertyBool("permission.prod.queryanalyzerinsert", true);
        permissionBean.setProdQueryAnalyzerAllowINSERT(prodQueryAnalyzerAllowINSERT);

        boolean prodQueryAnalyzerAllowUPDATE = OptionSettings.getPropertyBool("permission.prod.queryanalyzerupdate", true);
        permissionBean.setProdQueryAnalyzerAllowUPDATE(prodQueryAnalyzerAllowUPDATE);

        boolean prodQueryAnalyzerAllowDELETE = OptionSettings.getPropertyBool("permission.prod.queryanalyzerdelete", true);
        permissionBean.setProdQueryAnalyzerAllowDELETE(prodQueryAnalyzerAllowDELETE);

        boolean prodQueryAnalyzerAllowTRUNCATE = OptionSettings.getPropertyBool("permission.prod.queryanalyzertruncate", true);
        permissionBean.setProdQueryAnalyzerAllowTRUNCATE(prodQueryAnalyzerAllowTRUNCATE);

        boolean prodQueryAnalyzerAllowDDL = OptionSettings.getPropertyBool("permission.prod.queryanalyzerddl", true);
        permissionBean.setProdQueryAnalyzerAllowDDL(prodQueryAnalyzerAllowDDL);

        boolean prodQueryAnalyzerAllowAllOtherSQL = OptionSettings.getPropertyBool("permission.prod.queryanalyzerallothersql", true);
        permissionBean.setProdQueryAnalyzerAllowAllOtherSQL(prodQueryAnalyzerAllowAllOtherSQL);

        boolean prodVisualEditingAllowCREATE = OptionSettings.getPropertyBool("permission.prod.visualeditingcreate", true);
        permissionBean.setProdVisualEditingAllowCREATE(prodVisualEditingAllowCREATE);

        boolean prodVisualEditingAllowALTER = OptionSettings.getPropertyBool("permission.prod.visualeditingalter", true);
        permissionBean.setProdVisualEditingAllowALTER(prodVisualEditingAllowALTER);

        boolean prodVisualEditingAllowDROP = OptionSettings.getPropertyBool("permission.prod.visualeditingdrop", true);
        permissionBean.setProdVisualEditingAllowDROP(prodVisualEditingAllowDROP);

        boolean prodVisualEditingAllowPROPS = OptionSettings.getPropertyBool("permission.prod.visualeditingprops", true);
        permissionBean.setProdVisualEditingAllowPROPS(prodVisualEditingAllowPROPS);

        boolean prodTableDataEditorAllowOPENWINDOW = OptionSettings.getPropertyBool("permission.prod.tabledataeditorwindow", true);
        permissionBean.setProdTableDataEditorAllowOPENWINDOW(prodTableDataEditorAllowOPENWINDOW);

        boolean prodTableDataEditorAllowINSERT = OptionSettings.getPropertyBool("permission.prod.tabledataeditorinsert", true);
        permissionBean.setProdTableDataEditorAllowINSERT(prodTableDataEditorAllowINSERT);

        boolean prodTableDataEditorAllowUPDATE = OptionSettings.getPropertyBool("permission.prod.tabledataeditorupdate", true);
        permissionBean.setProdTableDataEditorAllowUPDATE(prodTableDataEditorAllowUPDATE);

        boolean prodTableDataEditorAllowDELETE = OptionSettings.getPropertyBool("permission.prod.tabledataeditordelete", true);
        permissionBean.setProdTableDataEditorAllowDELETE(prodTableDataEditorAllowDELETE);

        // Whether primary-key definitions may be changed in the table data editor, per
        // environment.
        boolean prodAllowPKDefinitionChangesOnTableDataEditor = OptionSettings.getPropertyBool("permission.prod.allowpkmod", true);
        permissionBean.setProdAllowPKDefinitionChangesOnTableDataEditor(prodAllowPKDefinitionChangesOnTableDataEditor);

        // Development environment, same fifteen switches under "permission.dev.".
        boolean devQueryAnalyzerAllowSELECT = OptionSettings.getPropertyBool("permission.dev.queryanalyzerselect", true);
        permissionBean.setDevQueryAnalyzerAllowSELECT(devQueryAnalyzerAllowSELECT);

        boolean devQueryAnalyzerAllowINSERT = OptionSettings.getPropertyBool("permission.dev.queryanalyzerinsert", true);
        permissionBean.setDevQueryAnalyzerAllowINSERT(devQueryAnalyzerAllowINSERT);

        boolean devQueryAnalyzerAllowUPDATE = OptionSettings.getPropertyBool("permission.dev.queryanalyzerupdate", true);
        permissionBean.setDevQueryAnalyzerAllowUPDATE(devQueryAnalyzerAllowUPDATE);

        boolean devQueryAnalyzerAllowDELETE = OptionSettings.getPropertyBool("permission.dev.queryanalyzerdelete", true);
        permissionBean.setDevQueryAnalyzerAllowDELETE(devQueryAnalyzerAllowDELETE);

        boolean devQueryAnalyzerAllowTRUNCATE = OptionSettings.getPropertyBool("permission.dev.queryanalyzertruncate", true);
        permissionBean.setDevQueryAnalyzerAllowTRUNCATE(devQueryAnalyzerAllowTRUNCATE);

        boolean devQueryAnalyzerAllowDDL = OptionSettings.getPropertyBool("permission.dev.queryanalyzerddl", true);
        permissionBean.setDevQueryAnalyzerAllowDDL(devQueryAnalyzerAllowDDL);

        boolean devQueryAnalyzerAllowAllOtherSQL = OptionSettings.getPropertyBool("permission.dev.queryanalyzerallothersql", true);
        permissionBean.setDevQueryAnalyzerAllowAllOtherSQL(devQueryAnalyzerAllowAllOtherSQL);

        boolean devVisualEditingAllowCREATE = OptionSettings.getPropertyBool("permission.dev.visualeditingcreate", true);
        permissionBean.setDevVisualEditingAllowCREATE(devVisualEditingAllowCREATE);

        boolean devVisualEditingAllowALTER = OptionSettings.getPropertyBool("permission.dev.visualeditingalter", true);
        permissionBean.setDevVisualEditingAllowALTER(devVisualEditingAllowALTER);

        boolean devVisualEditingAllowDROP = OptionSettings.getPropertyBool("permission.dev.visualeditingdrop", true);
        permissionBean.setDevVisualEditingAllowDROP(devVisualEditingAllowDROP);

        boolean devVisualEditingAllowPROPS = OptionSettings.getPropertyBool("permission.dev.visualeditingprops", true);
        permissionBean.setDevVisualEditingAllowPROPS(devVisualEditingAllowPROPS);

        boolean devTableDataEditorAllowOPENWINDOW = OptionSettings.getPropertyBool("permission.dev.tabledataeditorwindow", true);
        permissionBean.setDevTableDataEditorAllowOPENWINDOW(devTableDataEditorAllowOPENWINDOW);

        boolean devTableDataEditorAllowINSERT = OptionSettings.getPropertyBool("permission.dev.tabledataeditorinsert", true);
        permissionBean.setDevTableDataEditorAllowINSERT(devTableDataEditorAllowINSERT);

        boolean devTableDataEditorAllowUPDATE = OptionSettings.getPropertyBool("permission.dev.tabledataeditorupdate", true);
        permissionBean.setDevTableDataEditorAllowUPDATE(devTableDataEditorAllowUPDATE);

        boolean devTableDataEditorAllowDELETE = OptionSettings.getPropertyBool("permission.dev.tabledataeditordelete", true);
        permissionBean.setDevTableDataEditorAllowDELETE(devTableDataEditorAllowDELETE);

        boolean devAllowPKDefinitionChangesOnTableDataEditor = OptionSettings.getPropertyBool("permission.dev.allowpkmod", true);
        permissionBean.setDevAllowPKDefinitionChangesOnTableDataEditor(devAllowPKDefinitionChangesOnTableDataEditor);

        // Test environment, same fifteen switches under "permission.test.".
        boolean testQueryAnalyzerAllowSELECT = OptionSettings.getPropertyBool("permission.test.queryanalyzerselect", true);
        permissionBean.setTestQueryAnalyzerAllowSELECT(testQueryAnalyzerAllowSELECT);

        boolean testQueryAnalyzerAllowINSERT = OptionSettings.getPropertyBool("permission.test.queryanalyzerinsert", true);
        permissionBean.setTestQueryAnalyzerAllowINSERT(testQueryAnalyzerAllowINSERT);

        boolean testQueryAnalyzerAllowUPDATE = OptionSettings.getPropertyBool("permission.test.queryanalyzerupdate", true);
        permissionBean.setTestQueryAnalyzerAllowUPDATE(testQueryAnalyzerAllowUPDATE);

        boolean testQueryAnalyzerAllowDELETE = OptionSettings.getPropertyBool("permission.test.queryanalyzerdelete", true);
        permissionBean.setTestQueryAnalyzerAllowDELETE(testQueryAnalyzerAllowDELETE);

        boolean testQueryAnalyzerAllowTRUNCATE = OptionSettings.getPropertyBool("permission.test.queryanalyzertruncate", true);
        permissionBean.setTestQueryAnalyzerAllowTRUNCATE(testQueryAnalyzerAllowTRUNCATE);

        boolean testQueryAnalyzerAllowDDL = OptionSettings.getPropertyBool("permission.test.queryanalyzerddl", true);
        permissionBean.setTestQueryAnalyzerAllowDDL(testQueryAnalyzerAllowDDL);

        boolean testQueryAnalyzerAllowAllOtherSQL = OptionSettings.getPropertyBool("permission.test.queryanalyzerallothersql", true);
        permissionBean.setTestQueryAnalyzerAllowAllOtherSQL(testQueryAnalyzerAllowAllOtherSQL);

        boolean testVisualEditingAllowCREATE = OptionSettings.getPropertyBool("permission.test.visualeditingcreate", true);
        permissionBean.setTestVisualEditingAllowCREATE(testVisualEditingAllowCREATE);

        boolean testVisualEditingAllowALTER = OptionSettings.getPropertyBool("permission.test.visualeditingalter", true);
        permissionBean.setTestVisualEditingAllowALTER(testVisualEditingAllowALTER);

        boolean testVisualEditingAllowDROP = OptionSettings.getPropertyBool("permission.test.visualeditingdrop", true);
        permissionBean.setTestVisualEditingAllowDROP(testVisualEditingAllowDROP);

        boolean testVisualEditingAllowPROPS = OptionSettings.getPropertyBool("permission.test.visualeditingprops", true);
        permissionBean.setTestVisualEditingAllowPROPS(testVisualEditingAllowPROPS);

        boolean testTableDataEditorAllowOPENWINDOW = OptionSettings.getPropertyBool("permission.test.tabledataeditorwindow", true);
        permissionBean.setTestTableDataEditorAllowOPENWINDOW(testTableDataEditorAllowOPENWINDOW);

        boolean testTableDataEditorAllowINSERT = OptionSettings.getPropertyBool("permission.test.tabledataeditorinsert", true);
        permissionBean.setTestTableDataEditorAllowINSERT(testTableDataEditorAllowINSERT);

        boolean testTableDataEditorAllowUPDATE = OptionSettings.getPropertyBool("permission.test.tabledataeditorupdate", true);
        permissionBean.setTestTableDataEditorAllowUPDATE(testTableDataEditorAllowUPDATE);

        boolean testTableDataEditorAllowDELETE = OptionSettings.getPropertyBool("permission.test.tabledataeditordelete", true);
        permissionBean.setTestTableDataEditorAllowDELETE(testTableDataEditorAllowDELETE);

        boolean testAllowPKDefinitionChangesOnTableDataEditor = OptionSettings.getPropertyBool("permission.test.allowpkmod", true);
        permissionBean.setTestAllowPKDefinitionChangesOnTableDataEditor(testAllowPKDefinitionChangesOnTableDataEditor);
    }

    /**
     * Builds the Permissions table; the pane is kept in formatterPropertyPane and shown in
     * permissionPanel.
     */
    private void initPermissionPane() {
        PropertyTable reportPropTable = createPropertyTable(PermissionBean.class, permissionBean, permissionBeanRb, permissionBean.categories(), permissionBean.categoriesHash());

        formatterPropertyPane = new CompactPropertyPane(reportPropTable);
        permissionPanel.add(formatterPropertyPane, BorderLayout.CENTER);

    }

    /**
     * Loads the default driver parameter string for each vendor, empty by default.
     */
    private void loadDriverParameters() {
        registrationDefaultsBean.setOracle9i10g_DriverParameter(OptionSettings.getProperty("oracle9i.driverParameter", ""));
        registrationDefaultsBean.setOracle8i_DriverParameter(OptionSettings.getProperty("oracle8i.driverParameter", ""));

        // DB2 iSeries uses the "db2_iseries." prefix here, while its other settings use "db2i.";
        // onOk writes back under the same "db2_iseries." key.
        registrationDefaultsBean.setDB2i_DriverParameter(OptionSettings.getProperty("db2_iseries.driverParameter", ""));
        registrationDefaultsBean.setDB2_7_DriverParameter(OptionSettings.getProperty("db2_72.driverParameter", ""));
        registrationDefaultsBean.setDB2_8_DriverParameter(OptionSettings.getProperty("db2_81.driverParameter", ""));
        registrationDefaultsBean.setSQL2k_DriverParameter(OptionSettings.getProperty("sql2000.driverParameter", ""));
        registrationDefaultsBean.setSQL7_DriverParameter(OptionSettings.getProperty("sql7.driverParameter", ""));
        registrationDefaultsBean.setSybaseASE_DriverParameter(OptionSettings.getProperty("sybase12_5.driverParameter", ""));
        registrationDefaultsBean.setSybaseAny_DriverParameter(OptionSettings.getProperty("sybaseanywhere8.driverParameter", ""));
        registrationDefaultsBean.setSybaseIQ_DriverParameter(OptionSettings.getProperty("sybaseiq.driverParameter", ""));
        registrationDefaultsBean.setIFX_DriverParameter(OptionSettings.getProperty("ids93.driverParameter", ""));
        registrationDefaultsBean.setPG_DriverParameter(OptionSettings.getProperty("postgres.driverParameter", ""));
        registrationDefaultsBean.setMySQL_DriverParameter(OptionSettings.getProperty("mysql.driverParameter", ""));
        registrationDefaultsBean.setDerby_DriverParameter(OptionSettings.getProperty("derby.driverParameter", ""));
        registrationDefaultsBean.setGeneric_DriverParameter(OptionSettings.getProperty("genericjdbc.driverParameter", ""));
    }

    /**
     * Builds the registration-defaults page inside registrationDefaultsPanel. stopAllEditing reaches its
     * table through registrationDefaultsPropertyPane.
     */
    private void initRegistrationPane() {
        PropertyTable reportPropTable = createPropertyTable(RegistrationDefaultsBean.class, registrationDefaultsBean,
                registrationBundle, registrationDefaultsBean.categories(), registrationDefaultsBean.categoriesHash());

        // registrationDefaultsPropertyPane is the handle stopAllEditing uses.
        registrationDefaultsPropertyPane = new CompactPropertyPane(reportPropTable);
        registrationDefaultsPanel.add(registrationDefaultsPropertyPane, BorderLayout.CENTER);
    }

    // Commits a cell edit still in progress so the typed value is kept
    private void stopEditing(JTable oTable) {
        // A table has a cell editor only while a cell is being edited.
        if (oTable.getCellEditor() != null) {
            oTable.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Commits any edit in progress on each of the eighteen property panes. All of them must have
     * been built by initTabs. Mapping: optionPane3 Procedure, optionPane4 SQL, optionPane5 Text,
     * htmlPropertyPane HTML, htmlEditorPropertyPane XML, javaPropertyPane Java,
     * javaEditorPropertyPane JavaScript, javascriptEditorPropertyPane Scriptor, optionPane11
     * Results, optionPane12 Query Analyzer, optionPane13 Scripts, explainPane Visual Explain,
     * explainPropertyPane Formatter, formatterPropertyPane Permissions.
     */
    private void stopAllEditing() {
        stopEditing(generalPane.getPropertyTable());
        stopEditing(tableEditorPane.getPropertyTable());
        stopEditing(optionPane3.getPropertyTable());
        stopEditing(optionPane4.getPropertyTable());
        stopEditing(optionPane5.getPropertyTable());
        stopEditing(htmlPropertyPane.getPropertyTable());
        stopEditing(htmlEditorPropertyPane.getPropertyTable());
        stopEditing(javaPropertyPane.getPropertyTable());
        stopEditing(javaEditorPropertyPane.getPropertyTable());
        stopEditing(javascriptEditorPropertyPane.getPropertyTable());
        stopEditing(optionPane11.getPropertyTable());
        stopEditing(optionPane12.getPropertyTable());
        stopEditing(optionPane13.getPropertyTable());
        stopEditing(explainPane.getPropertyTable());
        stopEditing(explainPropertyPane.getPropertyTable());
        stopEditing(formatterPropertyPane.getPropertyTable());
        stopEditing(differencePane.getPropertyTable());
        stopEditing(registrationDefaultsPropertyPane.getPropertyTable());
    }

    /**
     * True only after onOk has finished, since that is where the result is set to
     * JOptionPane.OK_OPTION, which is 0.
     */
    public boolean isOk() {
        return getDialogResult() == 0;
    }

    /**
     * Run by Cancel: commits cell edits so no editor stays open, marks the result as not OK and
     * hides the dialog. Nothing is saved; the edited beans keep their values until the next open
     * reloads them.
     */
    final void acceptAndClose() {
        stopAllEditing();
        // Any value other than 0 makes isOk false.
        setDialogResult(-1);
        dispose();
    }

    /**
     * Boolean as the text "true" or "false", the form most keys are saved in.
     */
    public static String BooleanString(boolean b) {
        return b ? "true" : "false";
    }

    /**
     * Absolute path of f, or null for a null file.
     */
    public static String absolutePath(File f) {
        if (f == null) {
            return null;
        }
        return f.getAbsolutePath();
    }
    /**
     * Theme in use when the beans were loaded; onOk asks for a restart when the chosen theme
     * differs.
     */
    private ColorTheme originalLookAndFeel;

    /**
     * Saves the options. It commits cell edits, validates, copies every bean into the user
     * properties, lock properties or ProductSettings entries, pushes some values live, shows
     * restart and end-of-line notices, saves and hides. A failed validation returns with the
     * dialog still open and nothing written.
     */
    final void onOk() {
        // Cell edits must be committed first so the beans, and validateInputs, see the values
        // still being typed.
        stopAllEditing();
        // validateInputs has already shown the error; the dialog stays open for a correction.
        if (!validateInputs())
            return;
        boolean requireRestart = false;
        // Two write targets. Most keys go into properties. The keys written into
        // defaultProperties are handed to saveLockProperties at the end.
        Properties properties = ProductSettings.getInstance2().readProperties();
        Properties defaultProperties = ProductSettings.getInstance2().getDefaultProperties();
        // General page: each bean value goes back under the key loadGeneralSettings read it from.
        properties.setProperty("querywindow.donotpromptsavefornewfile", BooleanString(generalBean.getDoNotPromptSaveForNewFile()));
        properties.setProperty("querywindow.reuseeditor", BooleanString(generalBean.getReuseEditor()));
        properties.setProperty("querywindow.multitabquerywindow", BooleanString(generalBean.getMultiTabQueryWindow()));
        properties.setProperty("querywindow.promptforcommit", BooleanString(generalBean.getPromptForCommit()));
        properties.setProperty("querywindow.oracle_changeable_schema", BooleanString(generalBean.getOracleChangeableSchema()));
        properties.setProperty("querywindow.db2_changeable_schema", BooleanString(generalBean.getDB2ChangeableSchema()));
        properties.setProperty("querywindow.db2i_changeable_schema", BooleanString(generalBean.getDB2iChangeableSchema()));
        properties.setProperty("querywindow.inital_context_schema", BooleanString(generalBean.getInitialContextSchema()));
        // Saved under querywindow.includeFilename as the enum's property text.
        properties.setProperty("querywindow.permissionFailureMessage", generalBean.getCustomPermissionFailureMessage());
        properties.setProperty("querywindow.includeFilename", generalBean.getShowFileName().getProperty());
        properties.setProperty("querywindow.hideResultsOnOpen", BooleanString(generalBean.getHideResultsOnOpen()));
        properties.setProperty("aa.text", BooleanString(generalBean.antiAliasedText));
        properties.setProperty("appearance2.displaysplash", BooleanString(generalBean.getDisplaySplashScreen()));
        properties.setProperty("appearance2.ctrltabdocumentcycling", BooleanString(generalBean.getCtrlTabDocumentCycling()));
        properties.setProperty("appearance.interface.language", generalBean.getInterfaceLanguage().getProperty());
        properties.setProperty("highlight.production.tab", OptionSettings.encodeColor(generalBean.getHighlightProductionTab()));
        properties.setProperty("highlight.development.tab", OptionSettings.encodeColor(generalBean.getHighlightDevelopmentTab()));
        properties.setProperty("highlight.test.tab", OptionSettings.encodeColor(generalBean.getHighlightTestTab()));
        properties.setProperty("register.savepassword", BooleanString(generalBean.getSavePasswords()));
        properties.setProperty("schemabrowser.displayservertype", BooleanString(generalBean.getDisplayServerType()));
        properties.setProperty("parser.semicolonseparator", BooleanString(generalBean.getSemiColonSeparator()));
        properties.setProperty("parser.slashseparator", BooleanString(generalBean.getSlashSeparator()));
        properties.setProperty("register.sqlserver.quotedidentifier", BooleanString(generalBean.getSQLServerSetQuotedIdentifier()));
        properties.setProperty("register.sybase.quotedidentifier", BooleanString(generalBean.getSybaseSetQuotedIdentifier()));
        properties.setProperty("general.disabledropineditor", BooleanString(generalBean.getDisableDropInEditor()));
        // String.valueOf gives the same "true" or "false" text as BooleanString for these
        // booleans.
        properties.setProperty("divider.size", String.valueOf(generalBean.getDividerSize()));
        properties.setProperty("general.promptonreconnect", String.valueOf(generalBean.getPromptOnReconnect()));
        properties.setProperty("general.expendtop", String.valueOf(generalBean.getExpandTopFolder()));
        properties.setProperty("chart.enabled", BooleanString(generalBean.getChartEnabled()));
        properties.setProperty("quick.search.autohide", BooleanString(generalBean.getQuickSearchAutoHide()));
        properties.setProperty("scripts.filter2", generalBean.getScriptFilters());
        properties.setProperty("scripts.spaceindent", String.valueOf(generalBean.getScriptingIndentation()));
        properties.setProperty("scripts.statementseparator", generalBean.getScriptingStatementSeparator());
        properties.setProperty("scripts.dropncreate", String.valueOf(generalBean.getScriptingDropnCreate()));
        properties.setProperty("scripts.createincludesperms", String.valueOf(generalBean.getScriptingCreateIncludesPerms()));
        properties.setProperty("scripts.autoformat", String.valueOf(generalBean.getScriptingScriptAutoFormat()));
        properties.setProperty("scripts.useconditionaldrop", String.valueOf(generalBean.getScriptingUseConditionalDROP()));
        properties.setProperty("history.textlines", String.valueOf(generalBean.getTextHistoryLines()));
        properties.setProperty("history.messagelines", String.valueOf(generalBean.getMessageLines()));
        // Lock setting: stored in defaultProperties, which saveLockProperties writes after the
        // main save.
        defaultProperties.setProperty("results.appscopemaxresults", String.valueOf(generalBean.getAppScopeMaxResults()));
        // Caps the history at 1000 entries: 2500 is saved as 1000, while 20 or a negative value is
        // saved unchanged.
        int maxHistoryCount = generalBean.getSqlHistoryMaxEntries();
        if (maxHistoryCount > 1000) {
            maxHistoryCount = 1000;
        }
        properties.setProperty("sqlhistory.maxEntries", Integer.toString(maxHistoryCount));
        properties.setProperty("sqlhistory.maxStatementsPerEntry", Integer.toString(generalBean.getSqlHistoryMaxStatementsPerEntry()));
        properties.setProperty("sqlhistory.archiveenable", BooleanString(generalBean.getEnableSQLHistoryArchive()));
        properties.setProperty("sqlhistory.archive.max.size", Integer.toString(generalBean.getSqlArchiveMaxSize()));
        properties.setProperty("sqlhistory.archive.trim.period", Integer.toString(generalBean.getSqlArchiveTrimPeriod()));
        // The old directory must be read before it is overwritten on the next line, otherwise the
        // comparison would always see the new value and never flag a restart. A missing key reads
        // as the history folder in use without it, as SqlHistory does.
        String path = properties.getProperty("sqlhistory.directory", absolutePath(ProductSettings.HISTORY_DIR));
        // Saved as an absolute path; a null directory gives a null value here.
        properties.setProperty("sqlhistory.directory", absolutePath(generalBean.getSQLHistoryDirectory()));
        if (!GuiUtils.equals(path, absolutePath(generalBean.getSQLHistoryDirectory()))) {
            requireRestart = true;
        }
        // The archive path is read before being replaced, defaulting to the built-in archive
        // folder when no key is stored.
        String _archivePath = properties.getProperty("sqlhistory.archivedirectory", OptionSettingsDefaults.SQL_HISTORY_ARCHIVE_DIRECTORY);
        properties.setProperty("sqlhistory.archivedirectory", absolutePath(generalBean.getSQLHistoryArchiveDirectory()));
        // Changing the archive folder clears the SQL history search results, without asking for a
        // restart.
        if (!GuiUtils.equals(_archivePath, absolutePath(generalBean.getSQLHistoryArchiveDirectory()))) {
            SqlHistory.clearSearchResults();
        }
        properties.setProperty("querybuilder.showadddialogatstartup", BooleanString(generalBean.getQueryBuilderShowAddDialogAtStartup()));
        // Enum-valued settings go to ProductSettings.putProperty as the enum object rather than
        // into properties as text.
        ProductSettings.putProperty("querybuilder.shortcutpersistmode", generalBean.getQueryBuilderShortcutPersistMode());
        properties.setProperty("describe.indexes", BooleanString(generalBean.getDescribeIncludesIndexes()));
        properties.setProperty("describe.permissions", BooleanString(generalBean.getDescribeIncludesPermissions()));
        properties.setProperty("execmonitor.warningtime", String.valueOf(generalBean.getQueryWarningTime()));
        properties.setProperty("execmonitor.killtime", String.valueOf(generalBean.getQueryKillTime()));
        properties.setProperty("execmonitor.snoozetime", String.valueOf(generalBean.getQuerySnoozeTime()));
        properties.setProperty("execmonitor.enablefortableeditor", BooleanString(generalBean.getEnableExecMonitorForTableEditor()));
        // Maximum snooze time, mount-directory and save-password switches are lock settings and go
        // into defaultProperties.
        defaultProperties.setProperty("execmonitor.maxsnoozetime", String.valueOf(generalBean.getQueryMaxSnoozeTime()));
        defaultProperties.setProperty("general.enablemountdir", BooleanString(generalBean.getEnableDirectoryMount()));
        defaultProperties.setProperty("disable.save.password", BooleanString(generalBean.getDisableSavePassword()));
        properties.setProperty("param.macro.tag.datetime", generalBean.getParamMacroDateTimeTag());
        properties.setProperty("param.macro.tag.date", generalBean.getParamMacroDateTag());
        properties.setProperty("param.macro.tag.time", generalBean.getParamMacroTimeTag());
        properties.setProperty("param.macro.tag.datetimeAtMidnight", generalBean.getParamMacroDateTimeAtMidnightTag());
        properties.setProperty("param.prompt.allDefaultSet", String.valueOf(generalBean.getParamPromptWhenAllDefaultSet()));
        // Compare page options and colours.
        properties.setProperty("diff.trimleftspaces.enabled", BooleanString(differenceBean.getEnableDiffTrimLeftSpaces()));
        properties.setProperty("diff.trimrightspaces.enabled", BooleanString(differenceBean.getEnableDiffTrimRightSpaces()));
        properties.setProperty("diff.trimmiddlespaces.enabled", BooleanString(differenceBean.getEnableDiffTrimMiddleSpaces()));
        properties.setProperty("diff.ignorecase.enabled", BooleanString(differenceBean.getEnableDiffIgnoreCase()));
        properties.setProperty("diff.ignore.blanklines.enabled", BooleanString(differenceBean.getEnableDiffIgnoreBlankLines()));
        properties.setProperty("diff.dirdiff.file.contents.enabled", BooleanString(differenceBean.getEnableDiffDirDiffFileContents()));
        properties.setProperty("diff.color.added", OptionSettings.encodeColor(differenceBean.getAddedColor()));
        properties.setProperty("diff.color.deleted", OptionSettings.encodeColor(differenceBean.getDeletedColor()));
        properties.setProperty("diff.color.changed", OptionSettings.encodeColor(differenceBean.getChangedColor()));
        // History switches for the table data editor and for visual editing.
        properties.setProperty("tabledataeditor.savesqlhistory", BooleanString(generalBean.getTableDataEditorHistory()));
        properties.setProperty("sqlhistory.visualEditing", BooleanString(generalBean.getVisualEditingHistory()));
        // Names and sizes are taken once here. applyEditorSettings builds the PLAIN fonts of the
        // live editors from the same General page fonts.
        String sqlEditorFontName = generalBean.getSQLEditorFont().getName();
        String textResultsFontName = generalBean.getTextResultsFont().getName();
        String gridResultsFontName = generalBean.getGridResultsFont().getName();
        int sqlEditorFontSize = generalBean.getSQLEditorFont().getSize();
        int textResultsFontSize = generalBean.getTextResultsFont().getSize();
        int gridResultsFontSize = generalBean.getGridResultsFont().getSize();
        ColorTheme colorTheme = generalBean.getLookAndFeel();
        // Theme stored as the ColorTheme object through ProductSettings.putProperty.
        ProductSettings.putProperty("appearance2.LAF", colorTheme);
        properties.setProperty("appearance.editorfont", sqlEditorFontName);
        properties.setProperty("appearance.textresultsfont", textResultsFontName);
        properties.setProperty("appearance.gridresultsfont", gridResultsFontName);
        properties.setProperty("appearance.editorfontsize", String.valueOf(sqlEditorFontSize));
        properties.setProperty("appearance.textresultsfontsize", String.valueOf(textResultsFontSize));
        properties.setProperty("appearance.gridresultsfontsize", String.valueOf(gridResultsFontSize));
        // A theme change needs a restart; originalLookAndFeel is refreshed only when the beans are
        // reloaded.
        if (!colorTheme.equals(originalLookAndFeel)) {
            requireRestart = true;
        }
        // Key mapping changes are written into properties by the bean itself and always need a
        // restart.
        if (keyMappingBean.isKeyMappingChanged()) {
            keyMappingBean.updateProperties(properties);
            requireRestart = true;
        }
        // applyPending holds the cycling state loaded with the beans; a change needs a restart.
        if (generalBean.getCtrlTabDocumentCycling() != applyPending) {
            requireRestart = true;
        }
        // A language change needs a restart; the new language is remembered so a second OK without
        // change does not ask again.
        if (!interfaceLanguage.equals(generalBean.getInterfaceLanguage())) {
            requireRestart = true;
            interfaceLanguage = generalBean.getInterfaceLanguage();
        }
        // One message covers every restart cause found above; it is shown before the save
        // completes.
        if (requireRestart) {
            DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionsDialog.requireRestartDialog", "Configuration changes require an application restart to take effect"), Messages.get("OptionsDialog.requireRestartDialogTitle", "Options Changed"), JOptionPane.INFORMATION_MESSAGE);
        }
        // visozGunu is set only when the expand-top-folder choice differs from alwaysVisible, the
        // value loaded with the beans.
        boolean visozGunu = false;
        if (alwaysVisible != generalBean.getExpandTopFolder())
            visozGunu = true;
        if (visozGunu)
            DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionsDialog.requireNewFrameDialog", "Configuration changes will not take effect on already opened frames"), Messages.get("OptionsDialog.requireNewFrameDialogTitle", "Frame Options Changed"), JOptionPane.INFORMATION_MESSAGE);
        // Table Editor and Procedure Editor pages.
        properties.setProperty("tabledataeditor.transactionrequired", BooleanString(tableEditorBean.getTransactionRequiredForTableDataEditor()));
        properties.setProperty("tabledataeditor.enablenullstring", BooleanString(tableEditorBean.getEnableNullString()));
        properties.setProperty("tabledataeditor.emptyToNull", BooleanString(tableEditorBean.getTransformEmptyStringToNull()));
        properties.setProperty("tabledataeditor.promptambcolumns", BooleanString(tableEditorBean.getPromptAmbiguousColumns()));
        // Transaction type enum stored through ProductSettings.putProperty.
        ProductSettings.putProperty("tabledataeditor.transactiontype", tableEditorBean.getTransactionType());
        properties.setProperty("tabledataeditor.batchsize", String.valueOf(tableEditorBean.getTransactionBatchSize()));
        properties.setProperty("tabledataeditor.threshold", String.valueOf(tableEditorBean.getTransactionThreshold()));
        properties.setProperty("tabledataeditor.waittime", String.valueOf(tableEditorBean.getTransactionWaitTime()));
        properties.setProperty("tabledataeditor.logused", String.valueOf(tableEditorBean.getTransactionLogUsedThreshold()));
        properties.setProperty("tabledataeditor.logwaittime", String.valueOf(tableEditorBean.getTransactionLogWaitTime()));
        properties.setProperty("tabledataeditor.modificationLogsEnabled", BooleanString(tableEditorBean.getModificationLogsEnabled()));
        properties.setProperty("tabledataeditor.modificationLogsPath", absolutePath(tableEditorBean.getModificationLogsPath()));
        properties.setProperty("tabledataeditor.modificationLogsMaxNumber", Integer.toString(tableEditorBean.getModificationLogsMaxNumber()));
        properties.setProperty("procedure.editor.package.compileboth", BooleanString(procedureEditorBean.getPackageCompileBoth()));
        // SQL Editor completion options; the pane sizes are split into separate width and height
        // keys.
        properties.setProperty("completion.autopopup", BooleanString(sqlEditorBean.getCompletionAutoPopup()));
        properties.setProperty("completion.autopopupdelay", String.valueOf(sqlEditorBean.getCompletionAutoPopupDelay()));
        properties.setProperty("completion.instantsubstitution", BooleanString(sqlEditorBean.getCompletionInstantSubstitution()));
        properties.setProperty("completion.panemaxwidth", String.valueOf(sqlEditorBean.getCompletionPaneMaxSize().width));
        properties.setProperty("completion.panemaxheight", String.valueOf(sqlEditorBean.getCompletionPaneMaxSize().height));
        properties.setProperty("completion.paneminwidth", String.valueOf(sqlEditorBean.getCompletionPaneMinSize().width));
        properties.setProperty("completion.paneminheight", String.valueOf(sqlEditorBean.getCompletionPaneMinSize().height));
        properties.setProperty("completion.globalcache", BooleanString(sqlEditorBean.getCompletionGlobalCache()));
        // Syntax colouring is both saved and pushed straight into SQLStdSettingsInitializer so
        // open SQL editors can use it.
        properties.setProperty("syntaxcoloring.enabled", BooleanString(sqlEditorBean.getSyntaxColorEnabled()));
        properties.setProperty("syntaxcoloring.enablebold", BooleanString(sqlEditorBean.getSyntaxColorEnableBold()));
        properties.setProperty("syntaxcoloring.keywords", OptionSettings.encodeColor(sqlEditorBean.getKeywordsColor()));
        properties.setProperty("syntaxcoloring.keywordsvendor", OptionSettings.encodeColor(sqlEditorBean.getKeywordsVendorColor()));
        properties.setProperty("syntaxcoloring.datatypes", OptionSettings.encodeColor(sqlEditorBean.getDataTypesColor()));
        properties.setProperty("syntaxcoloring.functions", OptionSettings.encodeColor(sqlEditorBean.getFunctionsColor()));
        properties.setProperty("syntaxcoloring.systables", OptionSettings.encodeColor(sqlEditorBean.getSystemTablesColor()));
        properties.setProperty("syntaxcoloring.quotedstrings", OptionSettings.encodeColor(sqlEditorBean.getQuotedStringsColor()));
        properties.setProperty("syntaxcoloring.comments", OptionSettings.encodeColor(sqlEditorBean.getCommentsColor()));
        properties.setProperty("syntaxcoloring.commands", OptionSettings.encodeColor(sqlEditorBean.getCommandColor()));
        properties.setProperty("syntaxcoloring.numeric", OptionSettings.encodeColor(sqlEditorBean.getNumericColor()));
        SQLStdSettingsInitializer.setSyntaxColor(sqlEditorBean.getSyntaxColorEnabled());
        SQLStdSettingsInitializer.setSyntaxColorBold(sqlEditorBean.getSyntaxColorEnableBold());
        SQLStdSettingsInitializer.setKeywordColoring(sqlEditorBean.getKeywordsColor());
        SQLStdSettingsInitializer.setKeywordVendorColoring(sqlEditorBean.getKeywordsVendorColor());
        SQLStdSettingsInitializer.setDataTypeColoring(sqlEditorBean.getDataTypesColor());
        SQLStdSettingsInitializer.setFunctionColoring(sqlEditorBean.getFunctionsColor());
        SQLStdSettingsInitializer.setSysTableColoring(sqlEditorBean.getSystemTablesColor());
        SQLStdSettingsInitializer.setQuotedStringColoring(sqlEditorBean.getQuotedStringsColor());
        SQLStdSettingsInitializer.setCommentColoring(sqlEditorBean.getCommentsColor());
        SQLStdSettingsInitializer.setCommandColoring(sqlEditorBean.getCommandColor());
        SQLStdSettingsInitializer.setNumericColoring(sqlEditorBean.getNumericColor());
        // SQL Editor display options under the unprefixed "editor." keys.
        properties.setProperty("editor.highlightbrace", BooleanString(sqlEditorBean.getHighlightMatchBrace()));
        properties.setProperty("editor.highlightcaretrow", BooleanString(sqlEditorBean.getHighlightCaretRow()));
        properties.setProperty("editor.highlightcaretrowcolor", OptionSettings.encodeColor(sqlEditorBean.getHighlightCaretRowColor()));
        properties.setProperty("editor.statusbarvisible", BooleanString(sqlEditorBean.getStatusBarVisible()));
        properties.setProperty("editor.textlimitline", BooleanString(sqlEditorBean.getDisplayTextLimitLine()));
        properties.setProperty("editor.textlimitlinecount", String.valueOf(sqlEditorBean.getTextLimitCharacterCount()));
        properties.setProperty("editor.linenumbers", String.valueOf(sqlEditorBean.getLineNumbers()));
        properties.setProperty("editor.highlightedtextforeground", OptionSettings.encodeColor(sqlEditorBean.getHighlightTextForeground()));
        properties.setProperty("editor.highlightedtextbackground", OptionSettings.encodeColor(sqlEditorBean.getHighlightTextBackground()));
        properties.setProperty("editor.insertionpointblinkrate", String.valueOf(sqlEditorBean.getInsertionPointBlinkRate()));
        // Insertion point and overwrite caret enums go through ProductSettings.putProperty.
        ProductSettings.putProperty("editor.insertionpoint", sqlEditorBean.getInsertionPoint());
        ProductSettings.putProperty("editor.overwritecaret", sqlEditorBean.getOverwriteCaret());
        properties.setProperty("editor.foreground", OptionSettings.encodeColor(sqlEditorBean.getEditorForegroundColor()));
        properties.setProperty("editor.background", OptionSettings.encodeColor(sqlEditorBean.getEditorBackgroundColor()));
        properties.setProperty("editor.caretInsertColor", OptionSettings.encodeColor(sqlEditorBean.getCaretInsertColor()));
        properties.setProperty("editor.caretOverwriteColor", OptionSettings.encodeColor(sqlEditorBean.getCaretOverwriteColor()));
        properties.setProperty("editor.inlineDiff", BooleanString(sqlEditorBean.getInlineDiff()));
        properties.setProperty("editor.searchMatchColor", OptionSettings.encodeColor(sqlEditorBean.getSearchMatchColor()));
        // The SQL check runs for any value, while the five editors below skip the comparison and
        // the snapshot update when the page's value is null.
        ForceWriteEOLProperty forceWriteEolFromPage = sqlEditorBean.getForceWriteEOL();
        ProductSettings.putProperty("editor.forcewriteeol", forceWriteEolFromPage);
        // Warns only when the choice changed: a DEFAULT loaded value and a different new one shows
        // the message, and the snapshot is then updated so a later OK with no further change stays
        // silent.
        if (!forceWriteEolGeneral.equals(forceWriteEolFromPage)) {
            DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionDialog.Msg-SQLEditorChangesRequireRestart", "Changes to the SQL Editor EOL option will not take effect on already opened documents"), Messages.get("OptionDialog.OptionPaneTitle-SQLEditorEOL", "SQL Editor EOL changed"), JOptionPane.INFORMATION_MESSAGE);
        }
        forceWriteEolGeneral = forceWriteEolFromPage;
        properties.setProperty("editor.expandtabs", BooleanString(sqlEditorBean.getExpandTabs()));
        properties.setProperty("editor.spacepertab", String.valueOf(sqlEditorBean.getNumberOfSpacePerTab()));
        properties.setProperty("editor.tabsize", String.valueOf(sqlEditorBean.getTabSize()));
        // Text Editor options under "texteditor." keys, compared against forceWriteEolTable for
        // the end-of-line warning.
        properties.setProperty("texteditor.highlightbrace", BooleanString(textEditorBean.getHighlightMatchBrace()));
        properties.setProperty("texteditor.highlightcaretrow", BooleanString(textEditorBean.getHighlightCaretRow()));
        properties.setProperty("texteditor.highlightcaretrowcolor", OptionSettings.encodeColor(textEditorBean.getHighlightCaretRowColor()));
        properties.setProperty("texteditor.statusbarvisible", BooleanString(textEditorBean.getStatusBarVisible()));
        properties.setProperty("texteditor.textlimitline", BooleanString(textEditorBean.getDisplayTextLimitLine()));
        properties.setProperty("texteditor.textlimitlinecount", String.valueOf(textEditorBean.getTextLimitCharacterCount()));
        properties.setProperty("texteditor.linenumbers", String.valueOf(textEditorBean.getLineNumbers()));
        properties.setProperty("texteditor.highlightedtextforeground", OptionSettings.encodeColor(textEditorBean.getHighlightTextForeground()));
        properties.setProperty("texteditor.highlightedtextbackground", OptionSettings.encodeColor(textEditorBean.getHighlightTextBackground()));
        properties.setProperty("texteditor.insertionpointblinkrate", String.valueOf(textEditorBean.getInsertionPointBlinkRate()));
        ProductSettings.putProperty("texteditor.insertionpoint", textEditorBean.getInsertionPoint());
        ProductSettings.putProperty("texteditor.overwritecaret", textEditorBean.getOverwriteCaret());
        properties.setProperty("texteditor.foreground", OptionSettings.encodeColor(textEditorBean.getEditorForegroundColor()));
        properties.setProperty("texteditor.background", OptionSettings.encodeColor(textEditorBean.getEditorBackgroundColor()));
        properties.setProperty("texteditor.caretInsertColor", OptionSettings.encodeColor(textEditorBean.getCaretInsertColor()));
        properties.setProperty("texteditor.caretOverwriteColor", OptionSettings.encodeColor(textEditorBean.getCaretOverwriteColor()));
        properties.setProperty("texteditor.searchMatchColor", OptionSettings.encodeColor(textEditorBean.getSearchMatchColor()));
        properties.setProperty("texteditor.inlineDiff", BooleanString(textEditorBean.getInlineDiff()));
        properties.setProperty("texteditor.expandtabs", BooleanString(textEditorBean.getExpandTabs()));
        properties.setProperty("texteditor.spacepertab", String.valueOf(textEditorBean.getNumberOfSpacePerTab()));
        properties.setProperty("texteditor.tabsize", String.valueOf(textEditorBean.getTabSize()));
        ForceWriteEOLProperty tableForceWriteEOL = textEditorBean.getForceWriteEOL();
        ProductSettings.putProperty("texteditor.forcewriteeol", tableForceWriteEOL);
        if (tableForceWriteEOL != null) {
            if (!forceWriteEolTable.equals(tableForceWriteEOL)) {
                DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionDialog.Msg-TextEditorChangesRequireRestart", "Changes to the Text Editor EOL option will not take effect on already opened documents"), Messages.get("OptionDialog.OptionPaneTitle-TextEditorEOL", "Text Editor EOL changed"), JOptionPane.INFORMATION_MESSAGE);
            }
            forceWriteEolTable = tableForceWriteEOL;
        }
        // Java Editor options under "javaeditor." keys, compared against forceWriteEolProcedure.
        properties.setProperty("javaeditor.highlightbrace", BooleanString(javaEditorBean.getHighlightMatchBrace()));
        properties.setProperty("javaeditor.highlightcaretrow", BooleanString(javaEditorBean.getHighlightCaretRow()));
        properties.setProperty("javaeditor.highlightcaretrowcolor", OptionSettings.encodeColor(javaEditorBean.getHighlightCaretRowColor()));
        properties.setProperty("javaeditor.statusbarvisible", BooleanString(javaEditorBean.getStatusBarVisible()));
        properties.setProperty("javaeditor.textlimitline", BooleanString(javaEditorBean.getDisplayTextLimitLine()));
        properties.setProperty("javaeditor.textlimitlinecount", String.valueOf(javaEditorBean.getTextLimitCharacterCount()));
        properties.setProperty("javaeditor.linenumbers", String.valueOf(javaEditorBean.getLineNumbers()));
        properties.setProperty("javaeditor.highlightedtextforeground", OptionSettings.encodeColor(javaEditorBean.getHighlightTextForeground()));
        properties.setProperty("javaeditor.highlightedtextbackground", OptionSettings.encodeColor(javaEditorBean.getHighlightTextBackground()));
        properties.setProperty("javaeditor.insertionpointblinkrate", String.valueOf(javaEditorBean.getInsertionPointBlinkRate()));
        ProductSettings.putProperty("javaeditor.insertionpoint", javaEditorBean.getInsertionPoint());
        ProductSettings.putProperty("javaeditor.overwritecaret", javaEditorBean.getOverwriteCaret());
        properties.setProperty("javaeditor.foreground", OptionSettings.encodeColor(javaEditorBean.getEditorForegroundColor()));
        properties.setProperty("javaeditor.background", OptionSettings.encodeColor(javaEditorBean.getEditorBackgroundColor()));
        properties.setProperty("javaeditor.caretInsertColor", OptionSettings.encodeColor(javaEditorBean.getCaretInsertColor()));
        properties.setProperty("javaeditor.caretOverwriteColor", OptionSettings.encodeColor(javaEditorBean.getCaretOverwriteColor()));
        properties.setProperty("javaeditor.searchMatchColor", OptionSettings.encodeColor(javaEditorBean.getSearchMatchColor()));
        properties.setProperty("javaeditor.inlineDiff", BooleanString(javaEditorBean.getInlineDiff()));
        properties.setProperty("javaeditor.expandtabs", BooleanString(javaEditorBean.getExpandTabs()));
        properties.setProperty("javaeditor.spacepertab", String.valueOf(javaEditorBean.getNumberOfSpacePerTab()));
        properties.setProperty("javaeditor.tabsize", String.valueOf(javaEditorBean.getTabSize()));
        ForceWriteEOLProperty procedureForceWriteEOL = javaEditorBean.getForceWriteEOL();
        ProductSettings.putProperty("javaeditor.forcewriteeol", procedureForceWriteEOL);
        if (procedureForceWriteEOL != null) {
            if (!forceWriteEolProcedure.equals(procedureForceWriteEOL)) {
                DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionDialog.Msg-JavaEditorChangesRequireRestart", "Changes to the Java Editor EOL option will not take effect on already opened documents"), Messages.get("OptionDialog.OptionPaneTitle-JavaEditorEOL", "Java Editor EOL changed"), JOptionPane.INFORMATION_MESSAGE);
            }
            forceWriteEolProcedure = procedureForceWriteEOL;
        }
        // JavaScript Editor options under "javascripteditor." keys, compared against
        // forceWriteEolSql.
        properties.setProperty("javascripteditor.highlightbrace", BooleanString(javascriptEditorBean.getHighlightMatchBrace()));
        properties.setProperty("javascripteditor.highlightcaretrow", BooleanString(javascriptEditorBean.getHighlightCaretRow()));
        properties.setProperty("javascripteditor.highlightcaretrowcolor", OptionSettings.encodeColor(javascriptEditorBean.getHighlightCaretRowColor()));
        properties.setProperty("javascripteditor.statusbarvisible", BooleanString(javascriptEditorBean.getStatusBarVisible()));
        properties.setProperty("javascripteditor.textlimitline", BooleanString(javascriptEditorBean.getDisplayTextLimitLine()));
        properties.setProperty("javascripteditor.textlimitlinecount", String.valueOf(javascriptEditorBean.getTextLimitCharacterCount()));
        properties.setProperty("javascripteditor.linenumbers", String.valueOf(javascriptEditorBean.getLineNumbers()));
        properties.setProperty("javascripteditor.highlightedtextforeground", OptionSettings.encodeColor(javascriptEditorBean.getHighlightTextForeground()));
        properties.setProperty("javascripteditor.highlightedtextbackground", OptionSettings.encodeColor(javascriptEditorBean.getHighlightTextBackground()));
        properties.setProperty("javascripteditor.insertionpointblinkrate", String.valueOf(javascriptEditorBean.getInsertionPointBlinkRate()));
        ProductSettings.putProperty("javascripteditor.insertionpoint", javascriptEditorBean.getInsertionPoint());
        ProductSettings.putProperty("javascripteditor.overwritecaret", javascriptEditorBean.getOverwriteCaret());
        properties.setProperty("javascripteditor.foreground", OptionSettings.encodeColor(javascriptEditorBean.getEditorForegroundColor()));
        properties.setProperty("javascripteditor.background", OptionSettings.encodeColor(javascriptEditorBean.getEditorBackgroundColor()));
        properties.setProperty("javascripteditor.caretInsertColor", OptionSettings.encodeColor(javascriptEditorBean.getCaretInsertColor()));
        properties.setProperty("javascripteditor.caretOverwriteColor", OptionSettings.encodeColor(javascriptEditorBean.getCaretOverwriteColor()));
        properties.setProperty("javascripteditor.searchMatchColor", OptionSettings.encodeColor(javascriptEditorBean.getSearchMatchColor()));
        properties.setProperty("javascripteditor.inlineDiff", BooleanString(javascriptEditorBean.getInlineDiff()));
        properties.setProperty("javascripteditor.expandtabs", BooleanString(javascriptEditorBean.getExpandTabs()));
        properties.setProperty("javascripteditor.spacepertab", String.valueOf(javascriptEditorBean.getNumberOfSpacePerTab()));
        properties.setProperty("javascripteditor.tabsize", String.valueOf(javascriptEditorBean.getTabSize()));
        ForceWriteEOLProperty sqlForceWriteEOL = javascriptEditorBean.getForceWriteEOL();
        ProductSettings.putProperty("javascripteditor.forcewriteeol", sqlForceWriteEOL);
        if (sqlForceWriteEOL != null) {
            if (!forceWriteEolSql.equals(sqlForceWriteEOL)) {
                DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionDialog.Msg-JavascriptEditorChangesRequireRestart", "Changes to the JavaScript Editor EOL option will not take effect on already opened documents"), Messages.get("OptionDialog.OptionPaneTitle-JavascriptEditorEOL", "JavaScript Editor EOL changed"), JOptionPane.INFORMATION_MESSAGE);
            }
            forceWriteEolSql = sqlForceWriteEOL;
        }
        // HTML Editor options under "htmleditor." keys, compared against forceWriteEolText.
        properties.setProperty("htmleditor.highlightbrace", BooleanString(htmlEditorBean.getHighlightMatchBrace()));
        properties.setProperty("htmleditor.highlightcaretrow", BooleanString(htmlEditorBean.getHighlightCaretRow()));
        properties.setProperty("htmleditor.highlightcaretrowcolor", OptionSettings.encodeColor(htmlEditorBean.getHighlightCaretRowColor()));
        properties.setProperty("htmleditor.statusbarvisible", BooleanString(htmlEditorBean.getStatusBarVisible()));
        properties.setProperty("htmleditor.textlimitline", BooleanString(htmlEditorBean.getDisplayTextLimitLine()));
        properties.setProperty("htmleditor.textlimitlinecount", String.valueOf(htmlEditorBean.getTextLimitCharacterCount()));
        properties.setProperty("htmleditor.linenumbers", String.valueOf(htmlEditorBean.getLineNumbers()));
        properties.setProperty("htmleditor.highlightedtextforeground", OptionSettings.encodeColor(htmlEditorBean.getHighlightTextForeground()));
        properties.setProperty("htmleditor.highlightedtextbackground", OptionSettings.encodeColor(htmlEditorBean.getHighlightTextBackground()));
        properties.setProperty("htmleditor.insertionpointblinkrate", String.valueOf(htmlEditorBean.getInsertionPointBlinkRate()));
        ProductSettings.putProperty("htmleditor.insertionpoint", htmlEditorBean.getInsertionPoint());
        ProductSettings.putProperty("htmleditor.overwritecaret", htmlEditorBean.getOverwriteCaret());
        properties.setProperty("htmleditor.foreground", OptionSettings.encodeColor(htmlEditorBean.getEditorForegroundColor()));
        properties.setProperty("htmleditor.background", OptionSettings.encodeColor(htmlEditorBean.getEditorBackgroundColor()));
        properties.setProperty("htmleditor.caretInsertColor", OptionSettings.encodeColor(htmlEditorBean.getCaretInsertColor()));
        properties.setProperty("htmleditor.caretOverwriteColor", OptionSettings.encodeColor(htmlEditorBean.getCaretOverwriteColor()));
        properties.setProperty("htmleditor.searchMatchColor", OptionSettings.encodeColor(htmlEditorBean.getSearchMatchColor()));
        properties.setProperty("htmleditor.inlineDiff", BooleanString(htmlEditorBean.getInlineDiff()));
        ForceWriteEOLProperty javaForceWriteEOL = htmlEditorBean.getForceWriteEOL();
        ProductSettings.putProperty("htmleditor.forcewriteeol", javaForceWriteEOL);
        if (javaForceWriteEOL != null) {
            if (!forceWriteEolText.equals(javaForceWriteEOL)) {
                DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionDialog.Msg-HTMLEditorChangesRequireRestart", "Changes to the HTML Editor EOL option will not take effect on already opened documents"), Messages.get("OptionDialog.OptionPaneTitle-HTMLEditorEOL", "HTML Editor EOL changed"), JOptionPane.INFORMATION_MESSAGE);
            }
            forceWriteEolText = javaForceWriteEOL;
        }
        properties.setProperty("htmleditor.expandtabs", BooleanString(htmlEditorBean.getExpandTabs()));
        properties.setProperty("htmleditor.spacepertab", String.valueOf(htmlEditorBean.getNumberOfSpacePerTab()));
        properties.setProperty("htmleditor.tabsize", String.valueOf(htmlEditorBean.getTabSize()));
        // XML Editor options under "xmleditor." keys, compared against forceWriteEolJava.
        properties.setProperty("xmleditor.highlightbrace", BooleanString(xmlEditorBean.getHighlightMatchBrace()));
        properties.setProperty("xmleditor.highlightcaretrow", BooleanString(xmlEditorBean.getHighlightCaretRow()));
        properties.setProperty("xmleditor.highlightcaretrowcolor", OptionSettings.encodeColor(xmlEditorBean.getHighlightCaretRowColor()));
        properties.setProperty("xmleditor.statusbarvisible", BooleanString(xmlEditorBean.getStatusBarVisible()));
        properties.setProperty("xmleditor.textlimitline", BooleanString(xmlEditorBean.getDisplayTextLimitLine()));
        properties.setProperty("xmleditor.textlimitlinecount", String.valueOf(xmlEditorBean.getTextLimitCharacterCount()));
        properties.setProperty("xmleditor.linenumbers", String.valueOf(xmlEditorBean.getLineNumbers()));
        properties.setProperty("xmleditor.highlightedtextforeground", OptionSettings.encodeColor(xmlEditorBean.getHighlightTextForeground()));
        properties.setProperty("xmleditor.highlightedtextbackground", OptionSettings.encodeColor(xmlEditorBean.getHighlightTextBackground()));
        properties.setProperty("xmleditor.insertionpointblinkrate", String.valueOf(xmlEditorBean.getInsertionPointBlinkRate()));
        ProductSettings.putProperty("xmleditor.insertionpoint", xmlEditorBean.getInsertionPoint());
        ProductSettings.putProperty("xmleditor.overwritecaret", xmlEditorBean.getOverwriteCaret());
        properties.setProperty("xmleditor.foreground", OptionSettings.encodeColor(xmlEditorBean.getEditorForegroundColor()));
        properties.setProperty("xmleditor.background", OptionSettings.encodeColor(xmlEditorBean.getEditorBackgroundColor()));
        properties.setProperty("xmleditor.caretInsertColor", OptionSettings.encodeColor(xmlEditorBean.getCaretInsertColor()));
        properties.setProperty("xmleditor.caretOverwriteColor", OptionSettings.encodeColor(xmlEditorBean.getCaretOverwriteColor()));
        properties.setProperty("xmleditor.inlineDiff", BooleanString(xmlEditorBean.getInlineDiff()));
        properties.setProperty("xmleditor.searchMatchColor", OptionSettings.encodeColor(xmlEditorBean.getSearchMatchColor()));
        ForceWriteEOLProperty codeForceWriteEOL = xmlEditorBean.getForceWriteEOL();
        ProductSettings.putProperty("xmleditor.forcewriteeol", codeForceWriteEOL);
        if (codeForceWriteEOL != null) {
            if (!forceWriteEolJava.equals(codeForceWriteEOL)) {
                DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionDialog.Msg-XMLEditorEOLRequireRestart", "Changes to the XML Editor EOL option will not take effect on already opened documents"), Messages.get("OptionDialog.OptionPaneTitle-XMLEditor", "XML Editor EOL changed"), JOptionPane.INFORMATION_MESSAGE);
            }
            forceWriteEolJava = codeForceWriteEOL;
        }
        properties.setProperty("xmleditor.expandtabs", BooleanString(xmlEditorBean.getExpandTabs()));
        properties.setProperty("xmleditor.spacepertab", String.valueOf(xmlEditorBean.getNumberOfSpacePerTab()));
        properties.setProperty("xmleditor.tabsize", String.valueOf(xmlEditorBean.getTabSize()));
        // Results syntax colours are saved and pushed live into SQLResultsSettingsInitializer.
        properties.setProperty("results.syntaxcoloring.enabled", BooleanString(resultsBean.getResultsSyntaxColorEnabled()));
        properties.setProperty("results.syntaxcoloring.sqlstmt", OptionSettings.encodeColor(resultsBean.getResultsSQLStmtColor()));
        properties.setProperty("results.syntaxcoloring.sqlerror", OptionSettings.encodeColor(resultsBean.getResultsErrorColor()));
        SQLResultsSettingsInitializer.setSyntaxColor(resultsBean.getResultsSyntaxColorEnabled());
        SQLResultsSettingsInitializer.setSQLStmtColoring(resultsBean.getResultsSQLStmtColor());
        SQLResultsSettingsInitializer.setSQLErrorColoring(resultsBean.getResultsErrorColor());
        properties.setProperty("results.messagecoloring.enabled", BooleanString(resultsBean.getResultsMessageColorEnabled()));
        properties.setProperty("results.messagecoloring.errorbgr", OptionSettings.encodeColor(resultsBean.getResultsMessageErrorBackground()));
        properties.setProperty("results.messagecoloring.errorfgr", OptionSettings.encodeColor(resultsBean.getResultsMessageErrorForeground()));
        properties.setProperty("results.messagecoloring.warningbgr", OptionSettings.encodeColor(resultsBean.getResultsMessageWarningBackground()));
        properties.setProperty("results.messagecoloring.warningfgr", OptionSettings.encodeColor(resultsBean.getResultsMessageWarningForeground()));
        // Results options are read into locals first and then saved under their results keys.
        boolean stopOnError = resultsBean.getStopOnError();
        boolean binaryToHex = resultsBean.getBinaryToHex();
        int maxBLOBBlocks = resultsBean.getMaxBLOBBlocks();
        int maxCLOBLines = resultsBean.getMaxCLOBLines();
        boolean truncateRight = resultsBean.getResultsTruncateRight();
        int maxColumnLength = resultsBean.getMaxColumnLength();
        boolean displaySQL = resultsBean.getDisplaySQL();
        boolean displayQueryStatistics = resultsBean.getDisplayQueryStats();
        boolean displayWarningHeaders = resultsBean.getDisplayWarningHeaders();
        boolean displayWarnings = resultsBean.getDisplayWarnings();
        boolean displayCommandSuccess = resultsBean.getAlwaysDisplayCommandSuccess();
        boolean displayColumnNameInText = resultsBean.getDisplayColumnHeaders();
        boolean clearMsgOnExecute = resultsBean.getClearMsgOnExecute();
        properties.setProperty("results.scriptexec.stoponerror", BooleanString(stopOnError));
        properties.setProperty("results.retrieve.binarytohex", BooleanString(binaryToHex));
        properties.setProperty("results.retrieve.maxblobblocks", String.valueOf(maxBLOBBlocks));
        properties.setProperty("results.retrieve.truncateright", BooleanString(truncateRight));
        properties.setProperty("results.retrieve.maxcloblines", String.valueOf(maxCLOBLines));
        properties.setProperty("results.display.maxcellvalue", String.valueOf(maxColumnLength));
        properties.setProperty("results.display.sql", BooleanString(displaySQL));
        properties.setProperty("results.display.querystats", BooleanString(displayQueryStatistics));
        properties.setProperty("results.display.warningheaders", BooleanString(displayWarningHeaders));
        properties.setProperty("results.display.warnings", BooleanString(displayWarnings));
        properties.setProperty("results.display.alwaysdisplaysuccess", BooleanString(displayCommandSuccess));
        properties.setProperty("results.display.columnheaders", BooleanString(displayColumnNameInText));
        properties.setProperty("results.display.margincharlength", String.valueOf(resultsBean.marginCharLength));
        properties.setProperty("results.excel.max.length", String.valueOf(resultsBean.excelMaxTextLength));
        // The Excel text limit is also applied to ExcelSheetWriter at once.
        ExcelSheetWriter.setMaxTextLength(resultsBean.excelMaxTextLength);
        properties.setProperty("results.messages.clearonexecute", BooleanString(clearMsgOnExecute));
        properties.setProperty("gridresults.alternaterowcolor", BooleanString(resultsBean.getGridAlternateRowColors()));
        // Alternate row colours are stored through AppProperties.set instead of encodeColor.
        AppProperties.set(properties, "gridresults.alternateforeground", resultsBean.getAlternateRowForeground());
        AppProperties.set(properties, "gridresults.alternatebackground", resultsBean.getAlternateRowBackground());
        properties.setProperty("gridresults.copyasdefault", BooleanString(resultsBean.getGridCopyAsDefault()));
        ResultCellRenderer.loadColors();
        // Visual Explain options and colours.
        properties.setProperty("explain.oracle.tableschema", explainBean.getOraExplainSchema());
        properties.setProperty("explain.oracle.tablename", explainBean.getOraExplainTable());
        properties.setProperty("explain.oracle.tablenamedynamic", BooleanString(explainBean.getOraDynamicExplainTable()));
        properties.setProperty("explain.oracle.createexplaintable", BooleanString(explainBean.getOraCreateExplainTable()));
        properties.setProperty("explain.oracle.dropexplaintable", BooleanString(explainBean.getOraDropExplainTable()));
        properties.setProperty("explain.oracle.commitwarning", BooleanString(explainBean.getOraExplainCommitWarning()));
        properties.setProperty("explain.db2.createexplaintable", BooleanString(explainBean.getDB2CreateExplain()));
        properties.setProperty("explain.db2.dropexplaintable", BooleanString(explainBean.getDB2DropExplain()));
        properties.setProperty("explain.criticalnode.oracle", BooleanString(explainBean.getCriticalNodeOracle()));
        properties.setProperty("explain.criticaloper.oracle", BooleanString(explainBean.getCriticalOperOracle()));
        properties.setProperty("explain.criticalpath.db2", BooleanString(explainBean.getCriticalPathDB2()));
        properties.setProperty("explain.criticalnode.db2", BooleanString(explainBean.getCriticalNodeDB2()));
        properties.setProperty("explain.criticaloper.db2", BooleanString(explainBean.getCriticalOperDB2()));
        properties.setProperty("explain.criticalpath.mssql", BooleanString(explainBean.getCriticalPathMSSQL()));
        properties.setProperty("explain.criticalnode.mssql", BooleanString(explainBean.getCriticalNodeMSSQL()));
        properties.setProperty("explain.criticaloper.mssql", BooleanString(explainBean.getCriticalOperMSSQL()));
        properties.setProperty("explain.criticalpath.bgcolor", OptionSettings.encodeColor(explainBean.getCriticalPathBGColor()));
        properties.setProperty("explain.criticalpath.fgcolor", OptionSettings.encodeColor(explainBean.getCriticalPathFGColor()));
        properties.setProperty("explain.criticalnode.1st.bgcolor", OptionSettings.encodeColor(explainBean.getCriticalNode1stBGColor()));
        properties.setProperty("explain.criticalnode.1st.fgcolor", OptionSettings.encodeColor(explainBean.getCriticalNode1stFGColor()));
        properties.setProperty("explain.criticalnode.2nd.bgcolor", OptionSettings.encodeColor(explainBean.getCriticalNode2ndBGColor()));
        properties.setProperty("explain.criticalnode.2nd.fgcolor", OptionSettings.encodeColor(explainBean.getCriticalNode2ndFGColor()));
        properties.setProperty("explain.criticalnode.3rd.bgcolor", OptionSettings.encodeColor(explainBean.getCriticalNode3rdBGColor()));
        properties.setProperty("explain.criticalnode.3rd.fgcolor", OptionSettings.encodeColor(explainBean.getCriticalNode3rdFGColor()));
        properties.setProperty("explain.criticaloper.1st.bgcolor", OptionSettings.encodeColor(explainBean.getCriticalOper1stBGColor()));
        properties.setProperty("explain.criticaloper.1st.fgcolor", OptionSettings.encodeColor(explainBean.getCriticalOper1stFGColor()));
        properties.setProperty("explain.criticaloper.2nd.bgcolor", OptionSettings.encodeColor(explainBean.getCriticalOper2ndBGColor()));
        properties.setProperty("explain.criticaloper.2nd.fgcolor", OptionSettings.encodeColor(explainBean.getCriticalOper2ndFGColor()));
        properties.setProperty("explain.criticaloper.3rd.bgcolor", OptionSettings.encodeColor(explainBean.getCriticalOper3rdBGColor()));
        properties.setProperty("explain.criticaloper.3rd.fgcolor", OptionSettings.encodeColor(explainBean.getCriticalOper3rdFGColor()));
        // Formatter options under "beautify." keys.
        properties.setProperty("beautify.show.options.dialog", BooleanString(formatterBean.isShowOptionsDialog()));
        properties.setProperty("beautify.lineBreak.beforeComma", BooleanString(formatterBean.isBreakBeforeComma()));
        properties.setProperty("beautify.lineBreak.afterComma", BooleanString(formatterBean.isBreakAfterComma()));
        properties.setProperty("beautify.lineBreak.beforeLogical", BooleanString(formatterBean.isBreakBeforeLogical()));
        properties.setProperty("beautify.lineBreak.afterLogical", BooleanString(formatterBean.isBreakAfterLogical()));
        properties.setProperty("beautify.lineBreak.afterKeyword", BooleanString(formatterBean.isBreakAfterKeywords()));
        properties.setProperty("beautify.lineBreak.forCase", BooleanString(formatterBean.isBreakForCaseKeywords()));
        properties.setProperty("beautify.lineBreak.forBracket", BooleanString(formatterBean.isBreakForBrackets()));
        properties.setProperty("beautify.lineBreak.wrapLine", BooleanString(formatterBean.isWrapLine()));
        properties.setProperty("beautify.lineBreak.lineLength", String.valueOf(formatterBean.getLineLength()));
        properties.setProperty("beautify.uppercase.keyword", BooleanString(formatterBean.isUpperCaseKeywords()));
        properties.setProperty("beautify.uppercase.fullSQL", BooleanString(formatterBean.isUpperCaseAll()));
        properties.setProperty("beautify.indent.useTab", BooleanString(formatterBean.isUseTabIdent()));
        properties.setProperty("beautify.indent.spaces", String.valueOf(formatterBean.getIndentSpaces()));
        properties.setProperty("beautify.alignment.operator", BooleanString(formatterBean.isAlignmentOnOperator()));
        properties.setProperty("beautify.alignment.join", BooleanString(formatterBean.isAlignmentOnJoin()));
        // Permission switches for production, development and test.
        properties.setProperty("permission.prod.queryanalyzerselect", BooleanString(permissionBean.getProdQueryAnalyzerAllowSELECT()));
        properties.setProperty("permission.prod.queryanalyzerinsert", BooleanString(permissionBean.getProdQueryAnalyzerAllowINSERT()));
        properties.setProperty("permission.prod.queryanalyzerupdate", BooleanString(permissionBean.getProdQueryAnalyzerAllowUPDATE()));
        properties.setProperty("permission.prod.queryanalyzerdelete", BooleanString(permissionBean.getProdQueryAnalyzerAllowDELETE()));
        properties.setProperty("permission.prod.queryanalyzertruncate", BooleanString(permissionBean.getProdQueryAnalyzerAllowTRUNCATE()));
        properties.setProperty("permission.prod.queryanalyzerddl", BooleanString(permissionBean.getProdQueryAnalyzerAllowDDL()));
        properties.setProperty("permission.prod.queryanalyzerallothersql", BooleanString(permissionBean.getProdQueryAnalyzerAllowAllOtherSQL()));
        properties.setProperty("permission.prod.visualeditingcreate", BooleanString(permissionBean.getProdVisualEditingAllowCREATE()));
        properties.setProperty("permission.prod.visualeditingalter", BooleanString(permissionBean.getProdVisualEditingAllowALTER()));
        properties.setProperty("permission.prod.visualeditingdrop", BooleanString(permissionBean.getProdVisualEditingAllowDROP()));
        properties.setProperty("permission.prod.visualeditingprops", BooleanString(permissionBean.getProdVisualEditingAllowPROPS()));
        properties.setProperty("permission.prod.tabledataeditorwindow", BooleanString(permissionBean.getProdTableDataEditorAllowOPENWINDOW()));
        properties.setProperty("permission.prod.tabledataeditorinsert", BooleanString(permissionBean.getProdTableDataEditorAllowINSERT()));
        properties.setProperty("permission.prod.tabledataeditorupdate", BooleanString(permissionBean.getProdTableDataEditorAllowUPDATE()));
        properties.setProperty("permission.prod.tabledataeditordelete", BooleanString(permissionBean.getProdTableDataEditorAllowDELETE()));
        properties.setProperty("permission.prod.allowpkmod", BooleanString(permissionBean.getProdAllowPKDefinitionChangesOnTableDataEditor()));
        properties.setProperty("permission.dev.queryanalyzerselect", BooleanString(permissionBean.getDevQueryAnalyzerAllowSELECT()));
        properties.setProperty("permission.dev.queryanalyzerinsert", BooleanString(permissionBean.getDevQueryAnalyzerAllowINSERT()));
        properties.setProperty("permission.dev.queryanalyzerupdate", BooleanString(permissionBean.getDevQueryAnalyzerAllowUPDATE()));
        properties.setProperty("permission.dev.queryanalyzerdelete", BooleanString(permissionBean.getDevQueryAnalyzerAllowDELETE()));
        properties.setProperty("permission.dev.queryanalyzertruncate", BooleanString(permissionBean.getDevQueryAnalyzerAllowTRUNCATE()));
        properties.setProperty("permission.dev.queryanalyzerddl", BooleanString(permissionBean.getDevQueryAnalyzerAllowDDL()));
        properties.setProperty("permission.dev.queryanalyzerallothersql", BooleanString(permissionBean.getDevQueryAnalyzerAllowAllOtherSQL()));
        properties.setProperty("permission.dev.visualeditingcreate", BooleanString(permissionBean.getDevVisualEditingAllowCREATE()));
        properties.setProperty("permission.dev.visualeditingalter", BooleanString(permissionBean.getDevVisualEditingAllowALTER()));
        properties.setProperty("permission.dev.visualeditingdrop", BooleanString(permissionBean.getDevVisualEditingAllowDROP()));
        properties.setProperty("permission.dev.visualeditingprops", BooleanString(permissionBean.getDevVisualEditingAllowPROPS()));
        properties.setProperty("permission.dev.tabledataeditorwindow", BooleanString(permissionBean.getDevTableDataEditorAllowOPENWINDOW()));
        properties.setProperty("permission.dev.tabledataeditorinsert", BooleanString(permissionBean.getDevTableDataEditorAllowINSERT()));
        properties.setProperty("permission.dev.tabledataeditorupdate", BooleanString(permissionBean.getDevTableDataEditorAllowUPDATE()));
        properties.setProperty("permission.dev.tabledataeditordelete", BooleanString(permissionBean.getDevTableDataEditorAllowDELETE()));
        properties.setProperty("permission.dev.allowpkmod", BooleanString(permissionBean.getDevAllowPKDefinitionChangesOnTableDataEditor()));
        properties.setProperty("permission.test.queryanalyzerselect", BooleanString(permissionBean.getTestQueryAnalyzerAllowSELECT()));
        properties.setProperty("permission.test.queryanalyzerinsert", BooleanString(permissionBean.getTestQueryAnalyzerAllowINSERT()));
        properties.setProperty("permission.test.queryanalyzerupdate", BooleanString(permissionBean.getTestQueryAnalyzerAllowUPDATE()));
        properties.setProperty("permission.test.queryanalyzerdelete", BooleanString(permissionBean.getTestQueryAnalyzerAllowDELETE()));
        properties.setProperty("permission.test.queryanalyzertruncate", BooleanString(permissionBean.getTestQueryAnalyzerAllowTRUNCATE()));
        properties.setProperty("permission.test.queryanalyzerddl", BooleanString(permissionBean.getTestQueryAnalyzerAllowDDL()));
        properties.setProperty("permission.test.queryanalyzerallothersql", BooleanString(permissionBean.getTestQueryAnalyzerAllowAllOtherSQL()));
        properties.setProperty("permission.test.visualeditingcreate", BooleanString(permissionBean.getTestVisualEditingAllowCREATE()));
        properties.setProperty("permission.test.visualeditingalter", BooleanString(permissionBean.getTestVisualEditingAllowALTER()));
        properties.setProperty("permission.test.visualeditingdrop", BooleanString(permissionBean.getTestVisualEditingAllowDROP()));
        properties.setProperty("permission.test.visualeditingprops", BooleanString(permissionBean.getTestVisualEditingAllowPROPS()));
        properties.setProperty("permission.test.tabledataeditorwindow", BooleanString(permissionBean.getTestTableDataEditorAllowOPENWINDOW()));
        properties.setProperty("permission.test.tabledataeditorinsert", BooleanString(permissionBean.getTestTableDataEditorAllowINSERT()));
        properties.setProperty("permission.test.tabledataeditorupdate", BooleanString(permissionBean.getTestTableDataEditorAllowUPDATE()));
        properties.setProperty("permission.test.tabledataeditordelete", BooleanString(permissionBean.getTestTableDataEditorAllowDELETE()));
        properties.setProperty("permission.test.allowpkmod", BooleanString(permissionBean.getTestAllowPKDefinitionChangesOnTableDataEditor()));
        // Registration driver parameters per vendor.
        properties.setProperty("oracle9i.driverParameter", registrationDefaultsBean.getOracle9i10g_DriverParameter());
        properties.setProperty("oracle8i.driverParameter", registrationDefaultsBean.getOracle8i_DriverParameter());
        properties.setProperty("db2_iseries.driverParameter", registrationDefaultsBean.getDB2i_DriverParameter());
        properties.setProperty("db2_72.driverParameter", registrationDefaultsBean.getDB2_7_DriverParameter());
        properties.setProperty("db2_81.driverParameter", registrationDefaultsBean.getDB2_8_DriverParameter());
        properties.setProperty("sql2000.driverParameter", registrationDefaultsBean.getSQL2k_DriverParameter());
        properties.setProperty("sql7.driverParameter", registrationDefaultsBean.getSQL7_DriverParameter());
        properties.setProperty("sybase12_5.driverParameter", registrationDefaultsBean.getSybaseASE_DriverParameter());
        properties.setProperty("sybaseanywhere8.driverParameter", registrationDefaultsBean.getSybaseAny_DriverParameter());
        properties.setProperty("sybaseiq.driverParameter", registrationDefaultsBean.getSybaseIQ_DriverParameter());
        properties.setProperty("ids93.driverParameter", registrationDefaultsBean.getIFX_DriverParameter());
        properties.setProperty("postgres.driverParameter", registrationDefaultsBean.getPG_DriverParameter());
        properties.setProperty("mysql.driverParameter", registrationDefaultsBean.getMySQL_DriverParameter());
        properties.setProperty("derby.driverParameter", registrationDefaultsBean.getDerby_DriverParameter());
        properties.setProperty("genericjdbc.driverParameter", registrationDefaultsBean.getGeneric_DriverParameter());
        // Pushes the editor beans into the live editor settings after every editor value,
        // including the end-of-line enums put through ProductSettings above, has been written.
        applyEditorSettings();
        // Query Analyzer values and NULL labels per vendor; Boolean.toString gives the same text
        // as BooleanString.
        properties.setProperty("oracle9i.autocommit", Boolean.toString(qAnalyzerBean.getOracle9i10g_AutoCommit()));
        properties.setProperty("oracle9i.autocomplete", Boolean.toString(qAnalyzerBean.getOracle9i10g_AutoCompletion()));
        properties.setProperty("oracle9i.autoonallschemas2", Boolean.toString(qAnalyzerBean.getOracle9i10g_AutoOnAllSchemas()));
        properties.setProperty("oracle9i.maxresults", qAnalyzerBean.getOracle9i10g_MaxResults());
        properties.setProperty("oracle9i.paramquery", Boolean.toString(qAnalyzerBean.getOracle9i10g_ParamQuery()));
        // The NULL combo's selected item is cast to String; the list items and typed text are both
        // Strings.
        properties.setProperty("oracle9i.format.null", (String) nullLabelCombo1.getSelectedItem());
        properties.setProperty("oracle8i.autocommit", Boolean.toString(qAnalyzerBean.getOracle8i_AutoCommit()));
        properties.setProperty("oracle8i.autocomplete", Boolean.toString(qAnalyzerBean.getOracle8i_AutoCompletion()));
        properties.setProperty("oracle8i.autoonallschemas2", Boolean.toString(qAnalyzerBean.getOracle8i_AutoOnAllSchemas()));
        properties.setProperty("oracle8i.maxresults", qAnalyzerBean.getOracle8i_MaxResults());
        properties.setProperty("oracle8i.paramquery", Boolean.toString(qAnalyzerBean.getOracle8i_ParamQuery()));
        properties.setProperty("oracle8i.format.null", (String) nullLabelCombo2.getSelectedItem());
        properties.setProperty("db2i.autocommit", Boolean.toString(qAnalyzerBean.getDB2i_AutoCommit()));
        properties.setProperty("db2i.autocomplete", Boolean.toString(qAnalyzerBean.getDB2i_AutoCompletion()));
        properties.setProperty("db2i.autoonallschemas2", Boolean.toString(qAnalyzerBean.getDB2i_AutoOnAllSchemas()));
        properties.setProperty("db2i.maxresults", qAnalyzerBean.getDB2i_MaxResults());
        properties.setProperty("db2i.paramquery", Boolean.toString(qAnalyzerBean.getDB2i_ParamQuery()));
        properties.setProperty("db2i.format.null", (String) db2iNullFormat.getSelectedItem());
        properties.setProperty("db2_72.autocommit", Boolean.toString(qAnalyzerBean.getDB2_7_AutoCommit()));
        properties.setProperty("db2_72.autocomplete", Boolean.toString(qAnalyzerBean.getDB2_7_AutoCompletion()));
        properties.setProperty("db2_72.autoonallschemas2", Boolean.toString(qAnalyzerBean.getDB2_7_AutoOnAllSchemas()));
        properties.setProperty("db2_72.maxresults", qAnalyzerBean.getDB2_7_MaxResults());
        properties.setProperty("db2_72.paramquery", Boolean.toString(qAnalyzerBean.getDB2_7_ParamQuery()));
        properties.setProperty("db2_72.format.null", (String) db2V72NullFormat.getSelectedItem());
        properties.setProperty("db2_81.autocommit", Boolean.toString(qAnalyzerBean.getDB2_8_AutoCommit()));
        properties.setProperty("db2_81.autocomplete", Boolean.toString(qAnalyzerBean.getDB2_8_AutoCompletion()));
        properties.setProperty("db2_81.autoonallschemas2", Boolean.toString(qAnalyzerBean.getDB2_8_AutoOnAllSchemas()));
        properties.setProperty("db2_81.maxresults", qAnalyzerBean.getDB2_8_MaxResults());
        properties.setProperty("db2_81.paramquery", Boolean.toString(qAnalyzerBean.getDB2_8_ParamQuery()));
        properties.setProperty("db2_81.format.null", (String) db2V81NullFormat.getSelectedItem());
        properties.setProperty("sql2000.autocommit", Boolean.toString(qAnalyzerBean.getSQL2k_AutoCommit()));
        properties.setProperty("sql2000.autocomplete", Boolean.toString(qAnalyzerBean.getSQL2k_AutoCompletion()));
        properties.setProperty("sql2000.autoonallschemas2", Boolean.toString(qAnalyzerBean.getSQL2k_AutoOnAllSchemas()));
        properties.setProperty("sql2000.maxresults", qAnalyzerBean.getSQL2k_MaxResults());
        properties.setProperty("sql2000.paramquery", Boolean.toString(qAnalyzerBean.getSQL2k_ParamQuery()));
        properties.setProperty("sql2000.format.null", (String) nullLabelCombo6.getSelectedItem());
        properties.setProperty("sql7.autocommit", Boolean.toString(qAnalyzerBean.getSQL7_AutoCommit()));
        properties.setProperty("sql7.autocomplete", Boolean.toString(qAnalyzerBean.getSQL7_AutoCompletion()));
        properties.setProperty("sql7.autoonallschemas2", Boolean.toString(qAnalyzerBean.getSQL7_AutoOnAllSchemas()));
        properties.setProperty("sql7.maxresults", qAnalyzerBean.getSQL7_MaxResults());
        properties.setProperty("sql7.paramquery", Boolean.toString(qAnalyzerBean.getSQL7_ParamQuery()));
        properties.setProperty("sql7.format.null", (String) nullLabelCombo7.getSelectedItem());
        properties.setProperty("sybase12_5.autocommit", Boolean.toString(qAnalyzerBean.getSybaseASE_AutoCommit()));
        properties.setProperty("sybase12_5.autocomplete", Boolean.toString(qAnalyzerBean.getSybaseASE_AutoCompletion()));
        properties.setProperty("sybase12_5.autoonallschemas2", Boolean.toString(qAnalyzerBean.getSybaseASE_AutoOnAllSchemas()));
        properties.setProperty("sybase12_5.maxresults", qAnalyzerBean.getSybaseASE_MaxResults());
        properties.setProperty("sybase12_5.paramquery", Boolean.toString(qAnalyzerBean.getSybaseASE_ParamQuery()));
        properties.setProperty("sybase12_5.format.null", (String) nullLabelCombo8.getSelectedItem());
        properties.setProperty("sybaseanywhere8.autocommit", Boolean.toString(qAnalyzerBean.getSybaseAny_AutoCommit()));
        properties.setProperty("sybaseanywhere8.autocomplete", Boolean.toString(qAnalyzerBean.getSybaseAny_AutoCompletion()));
        properties.setProperty("sybaseanywhere8.autoonallschemas2", Boolean.toString(qAnalyzerBean.getSybaseAny_AutoOnAllSchemas()));
        properties.setProperty("sybaseanywhere8.maxresults", qAnalyzerBean.getSybaseAny_MaxResults());
        properties.setProperty("sybaseanywhere8.paramquery", Boolean.toString(qAnalyzerBean.getSybaseAny_ParamQuery()));
        properties.setProperty("sybaseanywhere8.format.null", (String) nullLabelCombo9.getSelectedItem());
        properties.setProperty("sybaseiq.autocommit", Boolean.toString(qAnalyzerBean.getSybaseIQ_AutoCommit()));
        properties.setProperty("sybaseiq.autocomplete", Boolean.toString(qAnalyzerBean.getSybaseIQ_AutoCompletion()));
        properties.setProperty("sybaseiq.autoonallschemas2", Boolean.toString(qAnalyzerBean.getSybaseIQ_AutoOnAllSchemas()));
        properties.setProperty("sybaseiq.maxresults", qAnalyzerBean.getSybaseIQ_MaxResults());
        properties.setProperty("sybaseiq.paramquery", Boolean.toString(qAnalyzerBean.getSybaseIQ_ParamQuery()));
        properties.setProperty("sybaseiq.format.null", (String) nullLabelCombo10.getSelectedItem());
        properties.setProperty("ids93.autocommit", Boolean.toString(qAnalyzerBean.getIFX_AutoCommit()));
        properties.setProperty("ids93.autocomplete", Boolean.toString(qAnalyzerBean.getIFX_AutoCompletion()));
        properties.setProperty("ids93.autoonallschemas2", Boolean.toString(qAnalyzerBean.getIFX_AutoOnAllSchemas()));
        properties.setProperty("ids93.maxresults", qAnalyzerBean.getIFX_MaxResults());
        properties.setProperty("ids93.paramquery", Boolean.toString(qAnalyzerBean.getIFX_ParamQuery()));
        properties.setProperty("ids93.format.null", (String) ids93NullFormat.getSelectedItem());
        properties.setProperty("postgres.autocommit", Boolean.toString(qAnalyzerBean.getPG_AutoCommit()));
        properties.setProperty("postgres.autocomplete", Boolean.toString(qAnalyzerBean.getPG_AutoCompletion()));
        properties.setProperty("postgres.autoonallschemas2", Boolean.toString(qAnalyzerBean.getPG_AutoOnAllSchemas()));
        properties.setProperty("postgres.maxresults", qAnalyzerBean.getPG_MaxResults());
        properties.setProperty("postgres.paramquery", Boolean.toString(qAnalyzerBean.getPG_ParamQuery()));
        properties.setProperty("postgres.format.null", (String) nullLabelCombo12.getSelectedItem());
        properties.setProperty("mysql.autocommit", Boolean.toString(qAnalyzerBean.getMySQL_AutoCommit()));
        properties.setProperty("mysql.autocomplete", Boolean.toString(qAnalyzerBean.getMySQL_AutoCompletion()));
        properties.setProperty("mysql.autoonallschemas2", Boolean.toString(qAnalyzerBean.getMySQL_AutoOnAllSchemas()));
        properties.setProperty("mysql.maxresults", qAnalyzerBean.getMySQL_MaxResults());
        properties.setProperty("mysql.paramquery", Boolean.toString(qAnalyzerBean.getMySQL_ParamQuery()));
        properties.setProperty("mysql.format.null", (String) mySqlNulls.getSelectedItem());
        properties.setProperty("derby.autocommit", Boolean.toString(qAnalyzerBean.getDerby_AutoCommit()));
        properties.setProperty("derby.autocomplete", Boolean.toString(qAnalyzerBean.getDerby_AutoCompletion()));
        properties.setProperty("derby.autoonallschemas2", Boolean.toString(qAnalyzerBean.getDerby_AutoOnAllSchemas()));
        properties.setProperty("derby.maxresults", qAnalyzerBean.getDerby_MaxResults());
        properties.setProperty("derby.paramquery", Boolean.toString(qAnalyzerBean.getDerby_ParamQuery()));
        properties.setProperty("derby.format.null", (String) apacheDerbyNulls.getSelectedItem());
        properties.setProperty("genericjdbc.autocommit", Boolean.toString(qAnalyzerBean.getGeneric_AutoCommit()));
        properties.setProperty("genericjdbc.autocomplete", Boolean.toString(qAnalyzerBean.getGeneric_AutoCompletion()));
        properties.setProperty("genericjdbc.autoonallschemas2", Boolean.toString(qAnalyzerBean.getGeneric_AutoOnAllSchemas()));
        properties.setProperty("genericjdbc.maxresults", qAnalyzerBean.getGeneric_MaxResults());
        properties.setProperty("genericjdbc.paramquery", Boolean.toString(qAnalyzerBean.getGeneric_ParamQuery()));
        properties.setProperty("genericjdbc.format.null", (String) genericJdbcNullFormat.getSelectedItem());
        // Scripts page per vendor: switches into properties, quoting enums through
        // ProductSettings.putProperty, separator through ProductSettings.setProperty.
        properties.setProperty("oracle9i.bbssc", BooleanString(scriptBean.getOracle9i10g_SSC_Block()));
        properties.setProperty("oracle9i.ssssc", BooleanString(scriptBean.getOracle9i10g_SSC_Slash()));
        properties.setProperty("oracle9i.ddssc", BooleanString(scriptBean.getOracle9i10g_SSC_Dash()));
        properties.setProperty("oracle9i.qualifyobject", BooleanString(scriptBean.getOracle9i10g_QualifyObject()));
        ProductSettings.putProperty("oracle9i.quoteidentifier", scriptBean.getOracle9i10g_QuoteIdentifier());
        properties.setProperty("oracle9i.visualeditquoteident", BooleanString(scriptBean.getOracle9i10g_VSQuoteIdentifier()));
        ProductSettings.putProperty("oracle9i.tablecompletionquoteidentifier", scriptBean.getOracle9i10g_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("oracle9i.columncompletionquoteidentifier", scriptBean.getOracle9i10g_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("oracle9i.statementSeparator", scriptBean.getOracle9i10g_statementSeparator());
        // onlyTrue saves "true" when set and an empty string otherwise.
        ProductSettings.setProperty("parser.semicolonseparator.oracle9", onlyTrue(scriptBean.getOracle9i10g_semiColonSep()));
        properties.setProperty("oracle8i.bbssc", BooleanString(scriptBean.getOracle8i_SSC_Block()));
        properties.setProperty("oracle8i.ssssc", BooleanString(scriptBean.getOracle8i_SSC_Slash()));
        properties.setProperty("oracle8i.ddssc", BooleanString(scriptBean.getOracle8i_SSC_Dash()));
        properties.setProperty("oracle8i.qualifyobject", BooleanString(scriptBean.getOracle8i_QualifyObject()));
        ProductSettings.putProperty("oracle8i.quoteidentifier", scriptBean.getOracle8i_QuoteIdentifier());
        properties.setProperty("oracle8i.visualeditquoteident", BooleanString(scriptBean.getOracle8i_VSQuoteIdentifier()));
        ProductSettings.putProperty("oracle8i.tablecompletionquoteidentifier", scriptBean.getOracle8i_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("oracle8i.columncompletionquoteidentifier", scriptBean.getOracle8i_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("oracle8i.statementSeparator", scriptBean.getOracle8i_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.oracle8", onlyTrue(scriptBean.getOracle8i_semiColonSep()));
        properties.setProperty("db2i.bbssc", BooleanString(scriptBean.getDB2i_SSC_Block()));
        properties.setProperty("db2i.ssssc", BooleanString(scriptBean.getDB2i_SSC_Slash()));
        properties.setProperty("db2i.ddssc", BooleanString(scriptBean.getDB2i_SSC_Dash()));
        properties.setProperty("db2i.qualifyobject", BooleanString(scriptBean.getDB2i_QualifyObject()));
        ProductSettings.putProperty("db2i.quoteidentifier", scriptBean.getDB2i_QuoteIdentifier());
        properties.setProperty("db2i.visualeditquoteident", BooleanString(scriptBean.getDB2i_VSQuoteIdentifier()));
        ProductSettings.putProperty("db2i.tablecompletionquoteidentifier", scriptBean.getDB2i_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("db2i.columncompletionquoteidentifier", scriptBean.getDB2i_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("db2i.statementSeparator", scriptBean.getDB2i_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.db2i", onlyTrue(scriptBean.getDB2i_semiColonSep()));
        properties.setProperty("db2_72.bbssc", BooleanString(scriptBean.getDB2_7_SSC_Block()));
        properties.setProperty("db2_72.ssssc", BooleanString(scriptBean.getDB2_7_SSC_Slash()));
        properties.setProperty("db2_72.ddssc", BooleanString(scriptBean.getDB2_7_SSC_Dash()));
        properties.setProperty("db2_72.qualifyobject", BooleanString(scriptBean.getDB2_7_QualifyObject()));
        ProductSettings.putProperty("db2_72.quoteidentifier", scriptBean.getDB2_7_QuoteIdentifier());
        properties.setProperty("db2_72.visualeditquoteident", BooleanString(scriptBean.getDB2_7_VSQuoteIdentifier()));
        ProductSettings.putProperty("db2_72.tablecompletionquoteidentifier", scriptBean.getDB2_7_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("db2_72.columncompletionquoteidentifier", scriptBean.getDB2_7_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("db2_72.statementSeparator", scriptBean.getDB2_7_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.db2_7", onlyTrue(scriptBean.getDB2_7_semiColonSep()));
        properties.setProperty("db2_81.bbssc", BooleanString(scriptBean.getDB2_8_SSC_Block()));
        properties.setProperty("db2_81.ssssc", BooleanString(scriptBean.getDB2_8_SSC_Slash()));
        properties.setProperty("db2_81.ddssc", BooleanString(scriptBean.getDB2_8_SSC_Dash()));
        properties.setProperty("db2_81.qualifyobject", BooleanString(scriptBean.getDB2_8_QualifyObject()));
        ProductSettings.putProperty("db2_81.quoteidentifier", scriptBean.getDB2_8_QuoteIdentifier());
        properties.setProperty("db2_81.visualeditquoteident", BooleanString(scriptBean.getDB2_8_VSQuoteIdentifier()));
        ProductSettings.putProperty("db2_81.tablecompletionquoteidentifier", scriptBean.getDB2_8_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("db2_81.columncompletionquoteidentifier", scriptBean.getDB2_8_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("db2_81.statementSeparator", scriptBean.getDB2_8_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.db2_8", onlyTrue(scriptBean.getDB2_8_semiColonSep()));
        properties.setProperty("sql2000.bbssc", BooleanString(scriptBean.getSQL2k_SSC_Block()));
        properties.setProperty("sql2000.ssssc", BooleanString(scriptBean.getSQL2k_SSC_Slash()));
        properties.setProperty("sql2000.ddssc", BooleanString(scriptBean.getSQL2k_SSC_Dash()));
        properties.setProperty("sql2000.qualifyobject", BooleanString(scriptBean.getSQL2k_QualifyObject()));
        ProductSettings.putProperty("sql2000.quoteidentifier", scriptBean.getSQL2k_QuoteIdentifier());
        properties.setProperty("sql2000.visualeditquoteident", BooleanString(scriptBean.getSQL2k_VSQuoteIdentifier()));
        ProductSettings.putProperty("sql2000.tablecompletionquoteidentifier", scriptBean.getSQL2k_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("sql2000.columncompletionquoteidentifier", scriptBean.getSQL2k_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("sql2000.statementSeparator", scriptBean.getSQL2k_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.sql2000", onlyTrue(scriptBean.getSQL2k_semiColonSep()));
        properties.setProperty("sql7.bbssc", BooleanString(scriptBean.getSQL7_SSC_Block()));
        properties.setProperty("sql7.ssssc", BooleanString(scriptBean.getSQL7_SSC_Slash()));
        properties.setProperty("sql7.ddssc", BooleanString(scriptBean.getSQL7_SSC_Dash()));
        properties.setProperty("sql7.qualifyobject", BooleanString(scriptBean.getSQL7_QualifyObject()));
        ProductSettings.putProperty("sql7.quoteidentifier", scriptBean.getSQL7_QuoteIdentifier());
        properties.setProperty("sql7.visualeditquoteident", BooleanString(scriptBean.getSQL7_VSQuoteIdentifier()));
        ProductSettings.putProperty("sql7.tablecompletionquoteidentifier", scriptBean.getSQL7_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("sql7.columncompletionquoteidentifier", scriptBean.getSQL7_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("sql7.statementSeparator", scriptBean.getSQL7_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.sql7", onlyTrue(scriptBean.getSQL7_semiColonSep()));
        properties.setProperty("sybase12_5.bbssc", BooleanString(scriptBean.getSybaseASE_SSC_Block()));
        properties.setProperty("sybase12_5.ssssc", BooleanString(scriptBean.getSybaseASE_SSC_Slash()));
        properties.setProperty("sybase12_5.ddssc", BooleanString(scriptBean.getSybaseASE_SSC_Dash()));
        properties.setProperty("sybase12_5.qualifyobject", BooleanString(scriptBean.getSybaseASE_QualifyObject()));
        ProductSettings.putProperty("sybase12_5.quoteidentifier", scriptBean.getSybaseASE_QuoteIdentifier());
        properties.setProperty("sybase12_5.visualeditquoteident", BooleanString(scriptBean.getSybaseASE_VSQuoteIdentifier()));
        ProductSettings.putProperty("sybase12_5.tablecompletionquoteidentifier", scriptBean.getSybaseASE_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("sybase12_5.columncompletionquoteidentifier", scriptBean.getSybaseASE_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("sybase12_5.statementSeparator", scriptBean.getSybaseASE_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.syase", onlyTrue(scriptBean.getSybaseASE_semiColonSep()));
        properties.setProperty("sybaseanywhere8.bbssc", BooleanString(scriptBean.getSybaseAny_SSC_Block()));
        properties.setProperty("sybaseanywhere8.ssssc", BooleanString(scriptBean.getSybaseAny_SSC_Slash()));
        properties.setProperty("sybaseanywhere8.ddssc", BooleanString(scriptBean.getSybaseAny_SSC_Dash()));
        properties.setProperty("sybaseanywhere8.qualifyobject", BooleanString(scriptBean.getSybaseAny_QualifyObject()));
        ProductSettings.putProperty("sybaseanywhere8.quoteidentifier", scriptBean.getSybaseAny_QuoteIdentifier());
        properties.setProperty("sybaseanywhere8.visualeditquoteident", BooleanString(scriptBean.getSybaseAny_VSQuoteIdentifier()));
        ProductSettings.putProperty("sybaseanywhere8.tablecompletionquoteidentifier", scriptBean.getSybaseAny_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("sybaseanywhere8.columncompletionquoteidentifier", scriptBean.getSybaseAny_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("sybaseanywhere8.statementSeparator", scriptBean.getSybaseAny_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.syany", onlyTrue(scriptBean.getSybaseAny_semiColonSep()));
        properties.setProperty("sybaseiq.bbssc", BooleanString(scriptBean.getSybaseIQ_SSC_Block()));
        properties.setProperty("sybaseiq.ssssc", BooleanString(scriptBean.getSybaseIQ_SSC_Slash()));
        properties.setProperty("sybaseiq.ddssc", BooleanString(scriptBean.getSybaseIQ_SSC_Dash()));
        properties.setProperty("sybaseiq.qualifyobject", BooleanString(scriptBean.getSybaseIQ_QualifyObject()));
        ProductSettings.putProperty("sybaseiq.quoteidentifier", scriptBean.getSybaseIQ_QuoteIdentifier());
        properties.setProperty("sybaseiq.visualeditquoteident", BooleanString(scriptBean.getSybaseIQ_VSQuoteIdentifier()));
        ProductSettings.putProperty("sybaseiq.tablecompletionquoteidentifier", scriptBean.getSybaseIQ_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("sybaseiq.columncompletionquoteidentifier", scriptBean.getSybaseIQ_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("sybaseiq.statementSeparator", scriptBean.getSybaseIQ_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.syiq", onlyTrue(scriptBean.getSybaseIQ_semiColonSep()));
        properties.setProperty("ids93.bbssc", BooleanString(scriptBean.getIFX_SSC_Block()));
        properties.setProperty("ids93.ssssc", BooleanString(scriptBean.getIFX_SSC_Slash()));
        properties.setProperty("ids93.ddssc", BooleanString(scriptBean.getIFX_SSC_Dash()));
        properties.setProperty("ids93.qualifyobject", BooleanString(scriptBean.getIFX_QualifyObject()));
        ProductSettings.putProperty("ids93.quoteidentifier", scriptBean.getIFX_QuoteIdentifier());
        properties.setProperty("ids93.visualeditquoteident", BooleanString(scriptBean.getIFX_VSQuoteIdentifier()));
        ProductSettings.putProperty("ids93.tablecompletionquoteidentifier", scriptBean.getIFX_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("ids93.columncompletionquoteidentifier", scriptBean.getIFX_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("ids93.statementSeparator", scriptBean.getIFX_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.informix", onlyTrue(scriptBean.getIFX_semiColonSep()));
        properties.setProperty("postgres.bbssc", BooleanString(scriptBean.getPG_SSC_Block()));
        properties.setProperty("postgres.ssssc", BooleanString(scriptBean.getPG_SSC_Slash()));
        properties.setProperty("postgres.ddssc", BooleanString(scriptBean.getPG_SSC_Dash()));
        properties.setProperty("postgres.qualifyobject", BooleanString(scriptBean.getPG_QualifyObject()));
        ProductSettings.putProperty("postgres.quoteidentifier", scriptBean.getPG_QuoteIdentifier());
        properties.setProperty("postgres.visualeditquoteident", BooleanString(scriptBean.getPG_VSQuoteIdentifier()));
        ProductSettings.putProperty("postgres.tablecompletionquoteidentifier", scriptBean.getPG_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("postgres.columncompletionquoteidentifier", scriptBean.getPG_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("postgres.statementSeparator", scriptBean.getPG_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.postgres", onlyTrue(scriptBean.getPG_semiColonSep()));
        properties.setProperty("mysql.bbssc", BooleanString(scriptBean.getMySQL_SSC_Block()));
        properties.setProperty("mysql.ssssc", BooleanString(scriptBean.getMySQL_SSC_Slash()));
        properties.setProperty("mysql.ddssc", BooleanString(scriptBean.getMySQL_SSC_Dash()));
        properties.setProperty("mysql.qualifyobject", BooleanString(scriptBean.getMySQL_QualifyObject()));
        ProductSettings.putProperty("mysql.quoteidentifier", scriptBean.getMySQL_QuoteIdentifier());
        properties.setProperty("mysql.visualeditquoteident", BooleanString(scriptBean.getMySQL_VSQuoteIdentifier()));
        ProductSettings.putProperty("mysql.tablecompletionquoteidentifier", scriptBean.getMySQL_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("mysql.columncompletionquoteidentifier", scriptBean.getMySQL_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("mysql.statementSeparator", scriptBean.getMySQL_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.mysql", onlyTrue(scriptBean.getMySQL_semiColonSep()));
        properties.setProperty("derby.bbssc", BooleanString(scriptBean.getDerby_SSC_Block()));
        properties.setProperty("derby.ssssc", BooleanString(scriptBean.getDerby_SSC_Slash()));
        properties.setProperty("derby.ddssc", BooleanString(scriptBean.getDerby_SSC_Dash()));
        properties.setProperty("derby.qualifyobject", BooleanString(scriptBean.getDerby_QualifyObject()));
        ProductSettings.putProperty("derby.quoteidentifier", scriptBean.getDerby_QuoteIdentifier());
        properties.setProperty("derby.visualeditquoteident", BooleanString(scriptBean.getDerby_VSQuoteIdentifier()));
        ProductSettings.putProperty("derby.tablecompletionquoteidentifier", scriptBean.getDerby_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("derby.columncompletionquoteidentifier", scriptBean.getDerby_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("derby.statementSeparator", scriptBean.getDerby_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.derby", onlyTrue(scriptBean.getDerby_semiColonSep()));
        properties.setProperty("genericjdbc.bbssc", BooleanString(scriptBean.getGeneric_SSC_Block()));
        properties.setProperty("genericjdbc.ssssc", BooleanString(scriptBean.getGeneric_SSC_Slash()));
        properties.setProperty("genericjdbc.ddssc", BooleanString(scriptBean.getGeneric_SSC_Dash()));
        properties.setProperty("genericjdbc.qualifyobject", BooleanString(scriptBean.getGeneric_QualifyObject()));
        ProductSettings.putProperty("genericjdbc.quoteidentifier", scriptBean.getGeneric_QuoteIdentifier());
        properties.setProperty("genericjdbc.visualeditquoteident", BooleanString(scriptBean.getGeneric_VSQuoteIdentifier()));
        ProductSettings.putProperty("genericjdbc.tablecompletionquoteidentifier", scriptBean.getGeneric_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("genericjdbc.columncompletionquoteidentifier", scriptBean.getGeneric_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("genericjdbc.statementSeparator", scriptBean.getGeneric_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.generic", onlyTrue(scriptBean.getGeneric_semiColonSep()));
        // Copies every Results Format entry from settings into the saved properties, after all
        // other keys have been written.
        Enumeration e = settings.keys();
        while (e.hasMoreElements()) {
            String s = (String) e.nextElement();
            properties.setProperty(s, settings.getProperty(s));
        }
        // Anti-aliasing is applied to GeneralOptions at once.
        GeneralOptions.setAntiAliasedText(generalBean.antiAliasedText);
        // Each abbreviation panel saves its own entries.
        sqlAbbreviationsPanel.saveProperties();
        textAbbreviationsPanel.saveProperties();
        javaAbbreviationsPanel.saveProperties();
        javascriptAbbreviationsPanel.saveProperties();
        htmlAbbreviationsPanel.saveProperties();
        xmlAbbreviationsPanel.saveProperties();
        BaseEditorOptionSettings.setQuickSearchAutoHide();

        ProductSettings.getInstance2();
        // Writes the user properties; the lock properties follow separately.
        ProductSettings.saveSettings();
        try {
            // A failure to save the lock properties is caught and ignored, so OK still completes.
            ProductSettings.getInstance2().saveLockProperties(defaultProperties);
        } catch (Exception ee) {
        }
        // Resets the abbreviation options after both saves, as applySavedEditorOptions does after
        // start-up.
        AbbreviationOptions.reset();
        // Sets the result isOk checks, hides the dialog, then repaints every registered window so
        // display changes show.
        setDialogResult(JOptionPane.OK_OPTION);
        this.dispose();
        WindowRegistry.getInstance().repaintAll();
    }

    /**
     * Pushes the editor beans into the live settings of every editor type. OK runs it, and the
     * program's start through applySavedEditorOptions.
     */
    private void applyEditorSettings() {
        // The results editor starts with caret-row highlighting off and line numbers on, and every
        // editor type gets its annotation bar.
        SQLResultsEditorOptionSettings.getI().setHighlightCaretRow(Boolean.FALSE);
        SQLResultsEditorOptionSettings.getI().setLineNumberVisible(Boolean.TRUE);
        SQLResultsEditorOptionSettings.getI().setAnnotationBarVisible(true);
        SQLEditorOptionSettings.getI().setAnnotationBarVisible(true);
        TextEditorOptionSettings.getI().setAnnotationBarVisible(true);
        JavaEditorOptionSettings.getI().setAnnotationBarVisible(true);
        JavascriptEditorOptionSettings.getI().setAnnotationBarVisible(true);
        HTMLEditorOptionSettings.getI().setAnnotationBarVisible(true);
        XMLEditorOptionSettings.getI().setAnnotationBarVisible(true);
        // SQL completion settings go to the SQL editor only.
        SQLEditorOptionSettings.getI().setCompletionAutoPopup(sqlEditorBean.getCompletionAutoPopup());
        SQLEditorOptionSettings.getI().setCompletionAutoPopupDelay(sqlEditorBean.getCompletionAutoPopupDelay());
        SQLEditorOptionSettings.getI().setCompletionPaneMaxSize(sqlEditorBean.getCompletionPaneMaxSize());
        SQLEditorOptionSettings.getI().setCompletionPaneMinSize(sqlEditorBean.getCompletionPaneMinSize());
        SQLEditorOptionSettings.getI().setCompletionInstantSubstitution(sqlEditorBean.getCompletionInstantSubstitution());
        // Both fonts are PLAIN, built from the General page's names and sizes. The grid results
        // font is only persisted and is not applied here.
        Font textResultsFont = new Font(generalBean.getTextResultsFont().getName(), Font.PLAIN, generalBean.getTextResultsFont().getSize());
        Font sqlEditorFont = new Font(generalBean.getSQLEditorFont().getName(), Font.PLAIN, generalBean.getSQLEditorFont().getSize());
        // The results editor always uses black text on white with the text results font.
        SQLResultsEditorOptionSettings.getI().setDefaultFontColorSettings(textResultsFont, Color.black, Color.white);
        // Selection colours, text limit line and line numbers of the results editor follow the SQL
        // page.
        SQLResultsEditorOptionSettings.getI().setSelectionFontColorSettings(sqlEditorBean.getHighlightTextForeground(), sqlEditorBean.getHighlightTextBackground());
        SQLResultsEditorOptionSettings.getI().setTextLimitLine(sqlEditorBean.getDisplayTextLimitLine());
        SQLResultsEditorOptionSettings.getI().setTextLimitLineCount(sqlEditorBean.getTextLimitCharacterCount());
        SQLResultsEditorOptionSettings.getI().setLineNumberVisible(sqlEditorBean.getLineNumbers());
        // SQL editor display options, fonts and colours from the SQL page.
        SQLEditorOptionSettings.getI().setHighlightMatchBrace(sqlEditorBean.getHighlightMatchBrace());
        SQLEditorOptionSettings.getI().setHighlightCaretRow(sqlEditorBean.getHighlightCaretRow());
        // The two nulls are passed as the first two arguments, with the caret-row colour last, the
        // same for every editor type.
        SQLEditorOptionSettings.getI().setHighlightCaretRowColor(null, null, sqlEditorBean.getHighlightCaretRowColor());
        SQLEditorOptionSettings.getI().setStatusBarVisible(sqlEditorBean.getStatusBarVisible());
        SQLEditorOptionSettings.getI().setTextLimitLine(sqlEditorBean.getDisplayTextLimitLine());
        SQLEditorOptionSettings.getI().setTextLimitLineCount(sqlEditorBean.getTextLimitCharacterCount());
        SQLEditorOptionSettings.getI().setLineNumberVisible(sqlEditorBean.getLineNumbers());
        SQLEditorOptionSettings.getI().setInsertionPointBlinkRate(sqlEditorBean.getInsertionPointBlinkRate());
        SQLEditorOptionSettings.getI().setInsertionPoint(sqlEditorBean.getInsertionPoint());
        SQLEditorOptionSettings.getI().setOverwriteCaret(sqlEditorBean.getOverwriteCaret());
        SQLEditorOptionSettings.getI().setSelectionFontColorSettings(sqlEditorBean.getHighlightTextForeground(), sqlEditorBean.getHighlightTextBackground());
        // The SQL editor font from the General page is used by every editor type below, not only
        // the SQL editor.
        SQLEditorOptionSettings.getI().setDefaultFontColorSettings(sqlEditorFont, sqlEditorBean.getEditorForegroundColor(), sqlEditorBean.getEditorBackgroundColor());
        SQLEditorOptionSettings.getI().setCaretColorSettings(sqlEditorBean.getCaretInsertColor(), sqlEditorBean.getCaretOverwriteColor());
        SQLEditorOptionSettings.getI().setExpandTabs(sqlEditorBean.getExpandTabs());
        SQLEditorOptionSettings.getI().setSpacesPerTab(sqlEditorBean.getNumberOfSpacePerTab());
        SQLEditorOptionSettings.getI().setTabSize(sqlEditorBean.getTabSize());
        // Search matches use the page's colour with black as the second colour, for every editor
        // type.
        SQLEditorOptionSettings.getI().setHighlightSearchColor(sqlEditorBean.getSearchMatchColor(), Color.black);
        // Text editor settings from the Text Editor page.
        TextEditorOptionSettings.getI().setHighlightMatchBrace(textEditorBean.getHighlightMatchBrace());
        TextEditorOptionSettings.getI().setHighlightCaretRow(textEditorBean.getHighlightCaretRow());
        TextEditorOptionSettings.getI().setHighlightCaretRowColor(null, null, textEditorBean.getHighlightCaretRowColor());
        TextEditorOptionSettings.getI().setStatusBarVisible(textEditorBean.getStatusBarVisible());
        TextEditorOptionSettings.getI().setTextLimitLine(textEditorBean.getDisplayTextLimitLine());
        TextEditorOptionSettings.getI().setTextLimitLineCount(textEditorBean.getTextLimitCharacterCount());
        TextEditorOptionSettings.getI().setLineNumberVisible(textEditorBean.getLineNumbers());
        TextEditorOptionSettings.getI().setInsertionPointBlinkRate(textEditorBean.getInsertionPointBlinkRate());
        TextEditorOptionSettings.getI().setInsertionPoint(textEditorBean.getInsertionPoint());
        TextEditorOptionSettings.getI().setOverwriteCaret(textEditorBean.getOverwriteCaret());
        TextEditorOptionSettings.getI().setSelectionFontColorSettings(textEditorBean.getHighlightTextForeground(), textEditorBean.getHighlightTextBackground());
        TextEditorOptionSettings.getI().setDefaultFontColorSettings(sqlEditorFont, textEditorBean.getEditorForegroundColor(), textEditorBean.getEditorBackgroundColor());
        TextEditorOptionSettings.getI().setCaretColorSettings(textEditorBean.getCaretInsertColor(), textEditorBean.getCaretOverwriteColor());
        TextEditorOptionSettings.getI().setExpandTabs(textEditorBean.getExpandTabs());
        TextEditorOptionSettings.getI().setSpacesPerTab(textEditorBean.getNumberOfSpacePerTab());
        TextEditorOptionSettings.getI().setTabSize(textEditorBean.getTabSize());
        TextEditorOptionSettings.getI().setHighlightSearchColor(textEditorBean.getSearchMatchColor(), Color.black);
        // Java editor settings from the Java Editor page.
        JavaEditorOptionSettings.getI().setHighlightMatchBrace(javaEditorBean.getHighlightMatchBrace());
        JavaEditorOptionSettings.getI().setHighlightCaretRow(javaEditorBean.getHighlightCaretRow());
        JavaEditorOptionSettings.getI().setHighlightCaretRowColor(null, null, javaEditorBean.getHighlightCaretRowColor());
        JavaEditorOptionSettings.getI().setStatusBarVisible(javaEditorBean.getStatusBarVisible());
        JavaEditorOptionSettings.getI().setTextLimitLine(javaEditorBean.getDisplayTextLimitLine());
        JavaEditorOptionSettings.getI().setTextLimitLineCount(javaEditorBean.getTextLimitCharacterCount());
        JavaEditorOptionSettings.getI().setLineNumberVisible(javaEditorBean.getLineNumbers());
        JavaEditorOptionSettings.getI().setInsertionPointBlinkRate(javaEditorBean.getInsertionPointBlinkRate());
        JavaEditorOptionSettings.getI().setInsertionPoint(javaEditorBean.getInsertionPoint());
        JavaEditorOptionSettings.getI().setOverwriteCaret(javaEditorBean.getOverwriteCaret());
        JavaEditorOptionSettings.getI().setSelectionFontColorSettings(javaEditorBean.getHighlightTextForeground(), javaEditorBean.getHighlightTextBackground());
        JavaEditorOptionSettings.getI().setDefaultFontColorSettings(sqlEditorFont, javaEditorBean.getEditorForegroundColor(), javaEditorBean.getEditorBackgroundColor());
        JavaEditorOptionSettings.getI().setCaretColorSettings(javaEditorBean.getCaretInsertColor(), javaEditorBean.getCaretOverwriteColor());
        JavaEditorOptionSettings.getI().setExpandTabs(javaEditorBean.getExpandTabs());
        JavaEditorOptionSettings.getI().setSpacesPerTab(javaEditorBean.getNumberOfSpacePerTab());
        JavaEditorOptionSettings.getI().setTabSize(javaEditorBean.getTabSize());
        JavaEditorOptionSettings.getI().setHighlightSearchColor(javaEditorBean.getSearchMatchColor(), Color.black);
        // JavaScript editor settings from the JavaScript Editor page.
        JavascriptEditorOptionSettings.getI().setHighlightMatchBrace(javascriptEditorBean.getHighlightMatchBrace());
        JavascriptEditorOptionSettings.getI().setHighlightCaretRow(javascriptEditorBean.getHighlightCaretRow());
        JavascriptEditorOptionSettings.getI().setHighlightCaretRowColor(null, null, javascriptEditorBean.getHighlightCaretRowColor());
        JavascriptEditorOptionSettings.getI().setStatusBarVisible(javascriptEditorBean.getStatusBarVisible());
        JavascriptEditorOptionSettings.getI().setTextLimitLine(javascriptEditorBean.getDisplayTextLimitLine());
        JavascriptEditorOptionSettings.getI().setTextLimitLineCount(javascriptEditorBean.getTextLimitCharacterCount());
        JavascriptEditorOptionSettings.getI().setLineNumberVisible(javascriptEditorBean.getLineNumbers());
        JavascriptEditorOptionSettings.getI().setInsertionPointBlinkRate(javascriptEditorBean.getInsertionPointBlinkRate());
        JavascriptEditorOptionSettings.getI().setInsertionPoint(javascriptEditorBean.getInsertionPoint());
        JavascriptEditorOptionSettings.getI().setOverwriteCaret(javascriptEditorBean.getOverwriteCaret());
        JavascriptEditorOptionSettings.getI().setSelectionFontColorSettings(javascriptEditorBean.getHighlightTextForeground(), javascriptEditorBean.getHighlightTextBackground());
        JavascriptEditorOptionSettings.getI().setDefaultFontColorSettings(sqlEditorFont, javascriptEditorBean.getEditorForegroundColor(), javascriptEditorBean.getEditorBackgroundColor());
        JavascriptEditorOptionSettings.getI().setCaretColorSettings(javascriptEditorBean.getCaretInsertColor(), javascriptEditorBean.getCaretOverwriteColor());
        JavascriptEditorOptionSettings.getI().setExpandTabs(javascriptEditorBean.getExpandTabs());
        JavascriptEditorOptionSettings.getI().setSpacesPerTab(javascriptEditorBean.getNumberOfSpacePerTab());
        JavascriptEditorOptionSettings.getI().setTabSize(javascriptEditorBean.getTabSize());
        JavascriptEditorOptionSettings.getI().setHighlightSearchColor(javascriptEditorBean.getSearchMatchColor(), Color.black);
        // HTML editor settings from the HTML Editor page.
        HTMLEditorOptionSettings.getI().setHighlightMatchBrace(htmlEditorBean.getHighlightMatchBrace());
        HTMLEditorOptionSettings.getI().setHighlightCaretRow(htmlEditorBean.getHighlightCaretRow());
        HTMLEditorOptionSettings.getI().setHighlightCaretRowColor(null, null, htmlEditorBean.getHighlightCaretRowColor());
        HTMLEditorOptionSettings.getI().setStatusBarVisible(htmlEditorBean.getStatusBarVisible());
        HTMLEditorOptionSettings.getI().setTextLimitLine(htmlEditorBean.getDisplayTextLimitLine());
        HTMLEditorOptionSettings.getI().setTextLimitLineCount(htmlEditorBean.getTextLimitCharacterCount());
        HTMLEditorOptionSettings.getI().setLineNumberVisible(htmlEditorBean.getLineNumbers());
        HTMLEditorOptionSettings.getI().setInsertionPointBlinkRate(htmlEditorBean.getInsertionPointBlinkRate());
        HTMLEditorOptionSettings.getI().setInsertionPoint(htmlEditorBean.getInsertionPoint());
        HTMLEditorOptionSettings.getI().setOverwriteCaret(htmlEditorBean.getOverwriteCaret());
        HTMLEditorOptionSettings.getI().setSelectionFontColorSettings(htmlEditorBean.getHighlightTextForeground(), htmlEditorBean.getHighlightTextBackground());
        HTMLEditorOptionSettings.getI().setDefaultFontColorSettings(sqlEditorFont, htmlEditorBean.getEditorForegroundColor(), htmlEditorBean.getEditorBackgroundColor());
        HTMLEditorOptionSettings.getI().setCaretColorSettings(htmlEditorBean.getCaretInsertColor(), htmlEditorBean.getCaretOverwriteColor());
        HTMLEditorOptionSettings.getI().setExpandTabs(htmlEditorBean.getExpandTabs());
        HTMLEditorOptionSettings.getI().setSpacesPerTab(htmlEditorBean.getNumberOfSpacePerTab());
        HTMLEditorOptionSettings.getI().setTabSize(htmlEditorBean.getTabSize());
        HTMLEditorOptionSettings.getI().setHighlightSearchColor(htmlEditorBean.getSearchMatchColor(), Color.black);
        // XML editor settings from the XML Editor page.
        XMLEditorOptionSettings.getI().setHighlightMatchBrace(xmlEditorBean.getHighlightMatchBrace());
        XMLEditorOptionSettings.getI().setHighlightCaretRow(xmlEditorBean.getHighlightCaretRow());
        XMLEditorOptionSettings.getI().setHighlightCaretRowColor(null, null, xmlEditorBean.getHighlightCaretRowColor());
        XMLEditorOptionSettings.getI().setStatusBarVisible(xmlEditorBean.getStatusBarVisible());
        XMLEditorOptionSettings.getI().setTextLimitLine(xmlEditorBean.getDisplayTextLimitLine());
        XMLEditorOptionSettings.getI().setTextLimitLineCount(xmlEditorBean.getTextLimitCharacterCount());
        XMLEditorOptionSettings.getI().setLineNumberVisible(xmlEditorBean.getLineNumbers());
        XMLEditorOptionSettings.getI().setInsertionPointBlinkRate(xmlEditorBean.getInsertionPointBlinkRate());
        XMLEditorOptionSettings.getI().setInsertionPoint(xmlEditorBean.getInsertionPoint());
        XMLEditorOptionSettings.getI().setOverwriteCaret(xmlEditorBean.getOverwriteCaret());
        XMLEditorOptionSettings.getI().setSelectionFontColorSettings(xmlEditorBean.getHighlightTextForeground(), xmlEditorBean.getHighlightTextBackground());
        XMLEditorOptionSettings.getI().setDefaultFontColorSettings(sqlEditorFont, xmlEditorBean.getEditorForegroundColor(), xmlEditorBean.getEditorBackgroundColor());
        XMLEditorOptionSettings.getI().setCaretColorSettings(xmlEditorBean.getCaretInsertColor(), xmlEditorBean.getCaretOverwriteColor());
        XMLEditorOptionSettings.getI().setExpandTabs(xmlEditorBean.getExpandTabs());
        XMLEditorOptionSettings.getI().setSpacesPerTab(xmlEditorBean.getNumberOfSpacePerTab());
        XMLEditorOptionSettings.getI().setTabSize(xmlEditorBean.getTabSize());
        XMLEditorOptionSettings.getI().setHighlightSearchColor(xmlEditorBean.getSearchMatchColor(), Color.black);
        // Sets results line numbers on again, after they were set to the SQL page's choice above,
        // so the results editor always ends with line numbers on and brace highlighting off.
        SQLResultsEditorOptionSettings.getI().setLineNumberVisible(Boolean.TRUE);
        SQLResultsEditorOptionSettings.getI().setHighlightMatchBrace(Boolean.FALSE);
        SQLResultsEditorOptionSettings.getI().setExpandTabs(sqlEditorBean.getExpandTabs());
        SQLResultsEditorOptionSettings.getI().setTabSize(sqlEditorBean.getTabSize());
        SQLResultsEditorOptionSettings.getI().setSpacesPerTab(sqlEditorBean.getNumberOfSpacePerTab());
        // One call's key-stroke list is handed to all seven editor types.
        ArrayList keyMap = SQLEditorKeyBindings.getEditorKeyStrokes();
        TextEditorOptionSettings.getI().setKeyBindings(keyMap);
        JavaEditorOptionSettings.getI().setKeyBindings(keyMap);
        JavascriptEditorOptionSettings.getI().setKeyBindings(keyMap);
        HTMLEditorOptionSettings.getI().setKeyBindings(keyMap);
        XMLEditorOptionSettings.getI().setKeyBindings(keyMap);
        SQLEditorOptionSettings.getI().setKeyBindings(keyMap);
        SQLResultsEditorOptionSettings.getI().setKeyBindings(keyMap);
        // End-of-line choices come from EditorOptions, not from the beans.
        SQLResultsEditorOptionSettings.getI().setEndOfLine(EditorOptions.getSqlEndOfLine());
        SQLEditorOptionSettings.getI().setEndOfLine(EditorOptions.getSqlEndOfLine());
        TextEditorOptionSettings.getI().setEndOfLine(EditorOptions.getTextEndOfLine());
        JavaEditorOptionSettings.getI().setEndOfLine(EditorOptions.getJavaEndOfLine());
        JavascriptEditorOptionSettings.getI().setEndOfLine(EditorOptions.getJavascriptEndOfLine());
        HTMLEditorOptionSettings.getI().setEndOfLine(EditorOptions.getHtmlEndOfLine());
        XMLEditorOptionSettings.getI().setEndOfLine(EditorOptions.getXmlEndOfLine());
    }

    /**
     * Shows in target the format saved for the datatype selected in combo. With "NUMBER" selected
     * and prefix "oracle9i.format.datatype.", it reads key "oracle9i.format.datatype.number" from
     * settings and selects "[Default]" when that key is absent.
     */
    protected void get(StrictComboBox combo, String prefix, StrictComboBox target)
    {
        String value = PropertyComboItem.getSelectedProperty(combo);
        PropertyComboItem.selectValue(target, settings.getProperty(prefix + value.toLowerCase(), "[Default]"));
    }

    /**
     * Stores the format selected in target under the datatype selected in combo, using the same
     * lower-cased key that get() reads, for example "mysql.format.datatype.varchar".
     */
    protected void set(StrictComboBox combo, String prefix, StrictComboBox target)
    {
        String value = PropertyComboItem.getSelectedProperty(combo);
        String targetValue = PropertyComboItem.getSelectedProperty(target);
        settings.setProperty(prefix + value.toLowerCase(), targetValue);
    }

    /**
     * Maps a DATATYPE_ command to its row's datatype combo, key prefix and format combo and calls
     * get(). An unknown command changes nothing. Prefixes follow the saved keys, so SQL Server
     * 2000 uses "sql2000" and Informix "ids93".
     */
    public void updatedDataType(String dataType)
    {
        if (dataType.equals("DATATYPE_ORACLE9I"))
            get(oracle9iDatatype, "oracle9i.format.datatype.", formatCombo1);
        else if (dataType.equals("DATATYPE_ORACLE8I"))
            get(oracle8iDatatype, "oracle8i.format.datatype.", formatCombo2);
        else if (dataType.equals("DATATYPE_DB2_72"))
            get(db2Version72Combo, "db2_72.format.datatype.", db2_72FormatValue);
        else if (dataType.equals("DATATYPE_DB2_81"))
            get(db2Version81Combo, "db2_81.format.datatype.", db2_81FormatValue);
        else if (dataType.equals("DATATYPE_DB2i"))
            get(db2iDatatypeKey, "db2i.format.datatype.", db2iFormatValue);
        else if (dataType.equals("DATATYPE_SQLSERVER2000"))
            get(sql2000DatatypeKey, "sql2000.format.datatype.", formatCombo6);
        else if (dataType.equals("DATATYPE_SQLSERVER7"))
            get(sql7DatatypeKey, "sql7.format.datatype.", formatCombo7);
        else if (dataType.equals("DATATYPE_SYBASE12_5"))
            get(sybase12_5DatatypeKey, "sybase12_5.format.datatype.", formatCombo8);
        else if (dataType.equals("DATATYPE_SYANY"))
            get(sybaseAnywhereCombo, "sybaseanywhere8.format.datatype.", formatCombo9);
        else if (dataType.equals("DATATYPE_SYIQ"))
            get(sybaseIqCombo, "sybaseiq.format.datatype.", formatCombo10);
        else if (dataType.equals("DATATYPE_IDS93"))
            get(ids93DatatypeKey, "ids93.format.datatype.", formatCombo11);
        else if (dataType.equals("DATATYPE_POSTGRESQL"))
            get(postgreSqlDatatype, "postgres.format.datatype.", formatCombo12);
        else if (dataType.equals("DATATYPE_MYSQL"))
            get(mySqlDatatype, "mysql.format.datatype.", formatCombo13);
        else if (dataType.equals("DATATYPE_DERBY"))
            get(apacheDerbyDatatype, "derby.format.datatype.", apacheDerbyFormat);
        else if (dataType.equals("DATATYPE_GENERIC"))
            get(genericCombo, "genericjdbc.format.datatype.", formatCombo15);
    }

    /**
     * VALUE_ counterpart of updatedDataType: maps the command to its row and calls set(). An
     * unknown command changes nothing.
     */
    public void updatedFormatString(String formatString)
    {
        if (formatString.equals("VALUE_ORACLE9I"))
            set(oracle9iDatatype, "oracle9i.format.datatype.", formatCombo1);
        else if (formatString.equals("VALUE_ORACLE8I"))
            set(oracle8iDatatype, "oracle8i.format.datatype.", formatCombo2);
        else if (formatString.equals("VALUE_DB2_72"))
            set(db2Version72Combo, "db2_72.format.datatype.", db2_72FormatValue);
        else if (formatString.equals("VALUE_DB2_81"))
            set(db2Version81Combo, "db2_81.format.datatype.", db2_81FormatValue);
        else if (formatString.equals("VALUE_DB2i"))
            set(db2iDatatypeKey, "db2i.format.datatype.", db2iFormatValue);
        else if (formatString.equals("VALUE_SQLSERVER2000"))
            set(sql2000DatatypeKey, "sql2000.format.datatype.", formatCombo6);
        else if (formatString.equals("VALUE_SQLSERVER7"))
            set(sql7DatatypeKey, "sql7.format.datatype.", formatCombo7);
        else if (formatString.equals("VALUE_SYBASE12_5"))
            set(sybase12_5DatatypeKey, "sybase12_5.format.datatype.", formatCombo8);
        else if (formatString.equals("VALUE_SYANY"))
            set(sybaseAnywhereCombo, "sybaseanywhere8.format.datatype.", formatCombo9);
        else if (formatString.equals("VALUE_SYIQ"))
            set(sybaseIqCombo, "sybaseiq.format.datatype.", formatCombo10);
        else if (formatString.equals("VALUE_IDS93"))
            set(ids93DatatypeKey, "ids93.format.datatype.", formatCombo11);
        else if (formatString.equals("VALUE_POSTGRESQL"))
            set(postgreSqlDatatype, "postgres.format.datatype.", formatCombo12);
        else if (formatString.equals("VALUE_MYSQL"))
            set(mySqlDatatype, "mysql.format.datatype.", formatCombo13);
        else if (formatString.equals("VALUE_DERBY"))
            set(apacheDerbyDatatype, "derby.format.datatype.", apacheDerbyFormat);
        else if (formatString.equals("VALUE_GENERIC"))
            set(genericCombo, "genericjdbc.format.datatype.", formatCombo15);
    }

    /**
     * Checks input before onOk writes anything: an Oracle explain table name when dynamic naming
     * is off, three optional integer fields, and that the archive directory differs from the
     * history directory. The first failure shows an error and returns false.
     */
    private boolean validateInputs()
    {
        // basic validations for Explain Table
        if ((!explainBean.getOraDynamicExplainTable())
            &&
            explainBean.getOraExplainTable().length() < 1) {
            // With dynamic naming off and an empty table name, the save is refused.
            DialogUtils.showMessageWithTitle(getParent(),
                Messages.get("OptionDialog.Msg-ExplainTableRequired", "You must specify a name for the Oracle explain table"),
                Messages.get("OptionDialog.OptionPaneTitle-Explain", "Explain"),
                JOptionPane.ERROR_MESSAGE);
            return false;
        }


        // Peek at what the user typed for some values
        String host = hostField.getText().trim();
        String maxBlobBlocks = maxBlobBlocksField.getText().trim();
        String maxClobLines = databaseField.getText().trim();
        String archiveDir = absolutePath(generalBean.getSQLHistoryArchiveDirectory());

        // Validate max value length
        boolean invalid = false;
        // Blank means no limit and passes; text Integer.parseInt rejects, such as "12a" or a value
        // past the int range, fails.
        if (host.length() > 0) {
            try {
                Integer.parseInt(host);
            }
            catch (Exception e) { invalid = true; }
            if (invalid) {
                DialogUtils.showMessageWithTitle(getParent(),
                    Messages.get("OptionDialog.Msg-MaxCellValeLengthPositive", "Maximum Cell Value Length must be a positive numeric value or left blank."),
                    PAGE_RESULTS,
                    JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        // Validate max blob blocks
        if (maxBlobBlocks.length() > 0) {
            // Same rule for the BLOB blocks field.
            try {
                Integer.parseInt(maxBlobBlocks);
            }
            catch (Exception e) { invalid = true; }
            if (invalid) {
                DialogUtils.showMessageWithTitle(getParent(),
                    Messages.get("OptionDialog.Msg-MaxBLOBBlocksPositive", "Maximum BLOB Blocks must be a positive numeric value or left blank."),
                    PAGE_RESULTS,
                    JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        // Validate max clob value lines
        if (maxClobLines.length() > 0) {
            // Same rule for the CLOB lines field.
            try {
                Integer.parseInt(maxClobLines);
            }
            catch (Exception e) { invalid = true; }
            if (invalid) {
                DialogUtils.showMessageWithTitle(getParent(),
                    Messages.get("OptionDialog.Msg-MaxCLOBLinesPositive", "Maximum CLOB Lines must be a positive numeric value or left blank."),
                    PAGE_RESULTS,
                    JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        // Make sure the SQL History directory is not the same as the archive directory
        if (archiveDir.equals(SqlHistory.getHistoryDirectory())) {
            DialogUtils.showMessageWithTitle(getParent(),
                Messages.get("OptionDialog.Msg-ArchiveHistoryDirDifferent", "Sorry, the path you specified for Archive directory is already reserved for History directory"),
                PAGE_RESULTS,
                JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Every check passed.
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Format combos fire VALUE_ commands and datatype combos DATATYPE_ commands; other
        // commands are ignored.
        if (e.getActionCommand().startsWith("VALUE"))
            updatedFormatString(e.getActionCommand());
        if (e.getActionCommand().startsWith("DATATYPE"))
            updatedDataType(e.getActionCommand());
    }

    /**
     * "true" for true and an empty string for false, the form onOk uses for the per-vendor
     * semicolon switches.
     */
    protected static String onlyTrue(boolean what)
    {
        return what ? "true" : "";
    }

    /**
     * Selects the constructor's page when the window first opens; pageName never changes
     * afterwards.
     */
    static class WindowHandler extends WindowAdapter {
        final String pageName;
        final OptionDialog dialog;
    
        @Override
        public void windowOpened(final WindowEvent windowEvent) {
            this.dialog.selectPage(this.pageName);
        }
    
        WindowHandler(final OptionDialog dialog, final String pageName) {
            this.dialog = dialog;
            this.pageName = pageName;
        }
    }

    /**
     * Turns a tree selection into a page switch, passing the tree as the source of the change.
     */
    static class TreeSelectionHandler implements TreeSelectionListener {
        final JTree tree;
        final OptionDialog dialog;
    
        @Override
        public void valueChanged(final TreeSelectionEvent treeSelectionEvent) {
            // A cleared selection has no path, so there is nothing to show.
            if (this.tree.getSelectionPath() == null) {
                return;
            }
            final DefaultMutableTreeNode defaultMutableTreeNode = (DefaultMutableTreeNode)this.tree.getSelectionPath().getLastPathComponent();
            if (defaultMutableTreeNode != null) {
                final Object userObject = defaultMutableTreeNode.getUserObject();
                // Only nodes that carry a dialog page switch the page; other user objects are
                // ignored.
                if (userObject instanceof AbstractDialogPage) {
                    this.dialog.setCurrentPage((AbstractDialogPage)userObject, this.tree);
                    if (this.dialog.getCurrentPage() != userObject) {}
                }
            }
        }
    
        TreeSelectionHandler(final OptionDialog dialog, final JTree tree) {
            this.dialog = dialog;
            this.tree = tree;
        }
    }

    /**
     * OK button: runs onOk, which may leave the dialog open when validation fails.
     */
    static class OkAction extends AbstractAction {
        final OptionDialog dialog;
    
        @Override
        public void actionPerformed(final ActionEvent actionEvent) {
            this.dialog.onOk();
        }
    
        OkAction(final OptionDialog dialog, final String s) {
            super(s);
            this.dialog = dialog;
        }
    }

    /**
     * Cancel button: runs acceptAndClose, which commits edits to the beans, saves nothing and
     * hides the dialog.
     */
    static class CancelAction extends AbstractAction {
        final OptionDialog dialog;
    
        @Override
        public void actionPerformed(final ActionEvent actionEvent) {
            this.dialog.acceptAndClose();
        }
    
        CancelAction(final OptionDialog dialog, final String s) {
            super(s);
            this.dialog = dialog;
        }
    }

    /**
     * Boolean check-box renderer registered for primitive booleans while the dialog shows.
     */
    static class BooleanRenderer extends BooleanCheckBoxCellRenderer {
        final OptionDialog dialog;
    
        @Override
        public void setBorder(final Border border) {
            // On macOS every border set on the renderer is ignored; elsewhere it behaves as
            // normal.
            if (!PlatformUtils.isMacOs()) {
                super.setBorder(border);
            }
        }
    
        BooleanRenderer(final OptionDialog dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Gives each boolean cell edit a new check-box editor.
     */
    static class BooleanEditor implements CellEditorFactory {
        final OptionDialog dialog;
    
        public CellEditor create() {
            return new BooleanCheckBoxCellEditor();
        }
    
        BooleanEditor(final OptionDialog dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Property table that left-aligns label, text and check-box cells.
     */
    static class PropertyTableView extends PropertyTable {
        final OptionDialog dialog;
    
        @Override
        public TableCellRenderer getCellRenderer(final int n, final int n2) {
            final TableCellRenderer cellRenderer = super.getCellRenderer(n, n2);
            if (cellRenderer != null) {
                // Renders once with a null value at row 0, column 1 only to get the component and
                // align it; the table configures it again for the real cell.
                final Component tableCellRendererComponent = cellRenderer.getTableCellRendererComponent(this, null, false, false, 0, 1);
                if (tableCellRendererComponent != null) {
                    if (tableCellRendererComponent instanceof JLabel) {
                        ((JLabel)tableCellRendererComponent).setHorizontalAlignment(SwingConstants.LEFT);
                    }
                    else if (tableCellRendererComponent instanceof JCheckBox) {
                        ((JCheckBox)tableCellRendererComponent).setHorizontalAlignment(SwingConstants.LEFT);
                    }
                }
            }
            return cellRenderer;
        }
    
        @Override
        public TableCellEditor getCellEditor(final int n, final int n2) {
            // The same alignment is applied to the editor component before the editor is returned.
            final TableCellEditor cellEditor = super.getCellEditor(n, n2);
            if (cellEditor != null) {
                final Component tableCellEditorComponent = cellEditor.getTableCellEditorComponent(this, null, false, 0, 1);
                if (tableCellEditorComponent != null) {
                    if (tableCellEditorComponent instanceof JTextField) {
                        ((JTextField)tableCellEditorComponent).setHorizontalAlignment(SwingConstants.LEFT);
                    }
                    else if (tableCellEditorComponent instanceof JCheckBox) {
                        ((JCheckBox)tableCellEditorComponent).setHorizontalAlignment(SwingConstants.LEFT);
                    }
                }
            }
            return cellEditor;
        }
    
        PropertyTableView(final OptionDialog dialog, final TableModel tableModel) {
            super(tableModel);
            this.dialog = dialog;
        }
    }

    /**
     * Gives each folder edit a new FolderCellEditor; registerFileEditor registers this factory for
     * File values.
     */
    static class FileCellEditor implements CellEditorFactory {
        final OptionDialog dialog;
    
        public CellEditor create() {
            return new FolderCellEditor();
        }
    
        FileCellEditor(final OptionDialog dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Dialog page that shows one content component, optionally as the child of another page in the
     * tree.
     */
    static class OptionPage extends AbstractDialogPage {
        private JComponent content;
        final OptionDialog dialog;
    
        public OptionPage(final OptionDialog dialog, final String title, final JComponent content) {
            super(title);
            this.dialog = dialog;
            this.content = content;
        }
    
        /**
         * Setting the parent page nests this page under it in the tree.
         */
        public OptionPage(final OptionDialog dialog, final OptionPage parentPage, final String title, final JComponent content) {
            super(title);
            this.dialog = dialog;
            this.content = content;
            this.setParentPage(parentPage);
        }
    
        /**
         * JIDE calls this when the page is first needed, so content is added to the page only
         * then.
         */
        public void lazyInitialize() {
            this.setLayout(new BorderLayout());
            this.add(this.content, "Center");
        }
    }
}
