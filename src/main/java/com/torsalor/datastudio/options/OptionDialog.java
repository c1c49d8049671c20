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

/**
 * The options dialog. For each category it keeps an option bean, its bundle, a property pane and a
 * panel. For each database entry it keeps a data type combo, a format combo and a null-label
 * combo. Constants and lists are static and fixed at class load; beans, panels and combos are
 * created afresh for each instance.
 */
public class OptionDialog extends MultiplePageDialog implements ActionListener {

    /**
     * Page names are computed once, when the class loads, so they keep whatever text Messages.get
     * returned then. They are public, so any code that opens a page by name must pass the same
     * string.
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

    private static final String TITLE = Messages.get("OptionsDialog.DialogTitle-Options", "Options");   //$NON-NLS-1$

    /**
     * These constants are key names, and the string is the key itself. Renaming a constant is
     * harmless, but editing its text changes the key that is read or written.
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
     * These are data type key names, one per database entry, matching the value keys above. The
     * same rule applies: the string is the key.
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
     * Properties stores only strings, so boolean options are held as these literal texts and
     * compared against them.
     */
    private static final String trueString = "true"; //$NON-NLS-1$
    private static final String falseString = "false"; //$NON-NLS-1$

    /**
     * Choices offered by every format combo. The first two are PropertyComboItem entries whose
     * stored key ("[Default]", "[None]") stays fixed while the label shown comes from Messages.
     * The plain strings are number patterns: with "#,##0.00" the value 1234.5 shows as "1,234.50",
     * and "###0" shows 1234 with no grouping. The part after a semicolon is the pattern for
     * negatives, so "#,##0;(#,##0)" shows -1234 as "(1,234)". The remaining entries are date and
     * time patterns in which '' stands for a literal apostrophe, and each is passed through
     * createTreeNode. The one array is passed to every format combo, so changing it changes the
     * choices in all of them.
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
     * Choices for how a null cell is shown. Like defaultFormats, this one array is passed to every
     * null-label combo.
     */
    private static final Object[] nullLabels =
            {
                    "(null)", //$NON-NLS-1$
                    "[null]", //$NON-NLS-1$
                    "<<null>>" //$NON-NLS-1$
            };

    /**
     * Each list is fetched once, when the class loads, and is shared by every dialog instance. The
     * same list object is passed to each combo built from it. A combo can only offer what
     * DbMetadata returned for its name at that moment.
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
     * The single shared dialog. It stays null until one is created.
     */
    private static OptionDialog instance = null;

    // Option bean RB classes
    private GeneralBeanRB generalBean2 = new GeneralBeanRB();
    /**
     * One resource bundle class per options category, each paired with the option bean of the same
     * name below.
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
     * One option bean per category. Each is created with the dialog and lives as long as it.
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
     * Final, so this reference is never replaced; only its contents change.
     */
    private final Properties settings = new Properties();
    /**
     * Key mappings have a bean but no paired bundle field, unlike the other categories.
     */
    private KeyMappingBean keyMappingBean = new KeyMappingBean();

    private ColorTheme colorTheme;

    /**
     * Starts false on each new dialog.
     */
    private boolean applyPending = false;
    /**
     * Starts at InterfaceLanguage.DEFAULT on each new dialog.
     */
    private InterfaceLanguage interfaceLanguage = InterfaceLanguage.DEFAULT;

    /**
     * One end-of-line property per editor: general, table, procedure, SQL, text and Java. Each is
     * null until assigned.
     */
    private ForceWriteEOLProperty forceWriteEolGeneral;
    private ForceWriteEOLProperty forceWriteEolTable;
    private ForceWriteEOLProperty forceWriteEolProcedure;
    private ForceWriteEOLProperty forceWriteEolSql;
    private ForceWriteEOLProperty forceWriteEolText;
    private ForceWriteEOLProperty forceWriteEolJava;

    /**
     * Starts true.
     */
    private boolean alwaysVisible = true;

    // Panels
    private JPanel generalPanel = new JPanel(new BorderLayout());
    /**
     * Every panel uses BorderLayout, so each holds at most one component per region and later adds
     * to the same region replace earlier ones.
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
     * The frame that owns this dialog. It is null until assigned.
     */
    private Frame owner;

    // Form widgets
    JCheckBox checkBox = new JCheckBox();
    /**
     * These fields have package access, so other classes in this package can reach them directly.
     */
    JTextField hostField = new JTextField();
    JTextField maxBlobBlocksField = new JTextField();
    JTextField databaseField = new JTextField();

    /**
     * These label texts are fixed and do not go through Messages, so they stay the same in every
     * interface language.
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
     * One data type combo per database entry, built from the lists loaded above. A StrictComboBox
     * built with only a list is used here for data types.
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
     * One number or date format combo per database entry. Each is built from the shared
     * defaultFormats array with false as the second argument.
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
     * One null-label combo per database entry. Each is built from the shared nullLabels array with
     * false as the second argument.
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
     * One abbreviations panel per editor that supports abbreviations. Each is null until assigned.
     */
    private AbbreviationsPanel sqlAbbreviationsPanel;
    private AbbreviationsPanel textAbbreviationsPanel;
    private AbbreviationsPanel javaAbbreviationsPanel;
    private AbbreviationsPanel javascriptAbbreviationsPanel;
    private AbbreviationsPanel htmlAbbreviationsPanel;
    private AbbreviationsPanel xmlAbbreviationsPanel;

    /**
     * Static, so a single logger is shared by all instances.
     */
    private static ServiceLogger logger = ServiceLogger.getCallerLogger();

}
