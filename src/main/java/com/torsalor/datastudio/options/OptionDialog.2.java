package com.torsalor.datastudio.options;
import com.torsalor.datastudio.options.beans.GeneralBeanRB;
import com.torsalor.datastudio.options.beans.KeyMappingBean;
import com.torsalor.datastudio.options.beans.SQLEditorBeanRB;
import com.torsalor.datastudio.options.beans.TableEditorBeanRB;
import com.torsalor.datastudio.options.beans.TextEditorBeanRB;
import com.torsalor.datastudio.options.property.FileNameProperty;
import com.torsalor.datastudio.options.property.ForceWriteEOLProperty;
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
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import app.ui.AppBase;
import app.ui.ButtonStrings;
import app.ui.ColorTheme;
import app.ui.TreeSelection;
import app.ui.DateFormatChars;
import core.DialogButtonPanel;
import app.ui.EnumConverters;
import app.ui.FeatureFlags;
import app.ui.InterfaceLanguage;
import app.ui.Messages;
import core.OptionBeanIntrospector;
import com.jidesoft.dialog.MultiplePageDialog;
import app.ui.PlatformUtils;
import app.ui.ProductSettings;
import app.ui.PropertyComboItem;
import app.ui.PropertyModel;
import app.ui.BaseDialog2;
import app.ui.TreeNodeRenderer;
import app.ui.WorkspaceFrame;

public class OptionDialog
        extends MultiplePageDialog
        implements ActionListener {
    /**
     * These localized titles are also the keys that getPageByFullTitle matches. Callers of open()
     * and selectPage() must pass the same localized string.
     */
    public static final String PAGE_GENERAL = Messages.get("OptionsDialog.categoryGeneral", "General");
    public static final String PAGE_TABLEEDITOR = Messages.get("OptionsDialog.categoryTableEditor", "Table Editor");
    public static final String PAGE_PROCEDITOR =
            Messages.get("OptionsDialog.categoryProcedureEditor", "Procedure Editor");

    public static final String PAGE_SQLEDITOR = Messages.get("OptionsDialog.categorySqlEditor", "SQL Editor");
    public static final String PAGE_TEXTEDITOR = Messages.get("OptionsDialog.categoryTextEditor", "Text Editor");
    public static final String PAGE_JAVAEDITOR = Messages.get("OptionsDialog.categoryJavaEditor", "Java Editor");
    public static final String PAGE_JAVASCRIPTEDITOR =
            Messages.get("OptionsDialog.categoryJavascriptEditor", "JavaScript Editor");
    public static final String PAGE_SCRIPTOR = Messages.get("OptionsDialog.categoryScriptor", "AquaScript");
    public static final String PAGE_HTMLEDITOR = Messages.get("OptionsDialog.categoryHtmlEditor", "HTML Editor");
    public static final String PAGE_XMLEDITOR = Messages.get("OptionsDialog.categoryXmlEditor", "XML Editor");
    public static final String PAGE_DIFFERENCE = Messages.get("OptionsDialog.categoryCompare", "Compare");

    public static final String PAGE_RESULTS = Messages.get("OptionsDialog.categoryResults", "Results");
    public static final String PAGE_QUERY_ANALYZER =
            Messages.get("OptionsDialog.categoryQueryAnalyzer", "Query Analyzer");
    public static final String PAGE_SCRIPTS = Messages.get("OptionsDialog.categoryScripts", "Scripts");
    public static final String PAGE_RESULTS_FORMAT =
            Messages.get("OptionsDialog.categoryResultsFormat", "Results Format");
    public static final String PAGE_VISUAL_EXPLAIN =
            Messages.get("OptionsDialog.categoryVisualExplain", "Visual Explain");
    public static final String PAGE_FORMATTER = Messages.get("OptionsDialog.categoryFormatter", "Formatter");
    public static final String PAGE_PERMISSIONS = Messages.get("OptionsDialog.categoryPermissions", "Permissions");
    public static final String PAGE_KEY_MAPPINGS = Messages.get("OptionsDialog.categoryKeyMappings", "Key Mappings");
    public static final String PAGE_REGISTRATIONDEFAULTS =
            Messages.get("OptionsDialog.categoryRegistrationDefaults", "Registration Defaults");
    private static final String TITLE = Messages.get("OptionsDialog.DialogTitle-Options", "Options");

    /**
     * Single shared dialog. open() creates it once, and every later call reuses it, because
     * dispose() only hides it.
     */
    private static OptionDialog instance = null;

    private GeneralBeanRB generalBean2 = new GeneralBeanRB();
    private TableEditorBeanRB tableEditorBeanBundle = new TableEditorBeanRB();
    private SQLEditorBeanRB sqlEditorBean2 = new SQLEditorBeanRB();
    private TextEditorBeanRB textEditorBean2 = new TextEditorBeanRB();

    private PropertyPane generalPane;

    private KeyMappingBean keyMappingBean = new KeyMappingBean();

    private ColorTheme colorTheme;
    private JPanel generalPanel = new JPanel(new BorderLayout());

    //------------------------------------------------
    //   Compare Pane
    //------------------------------------------------
    private JPanel differencePanel = new JPanel(new BorderLayout());

    private JPanel queryAnalyzerPanel = new JPanel(new BorderLayout());
    private JPanel scriptsPanel = new JPanel(new BorderLayout());
    private JPanel tableEditorPanel = new JPanel(new BorderLayout());
    private JPanel procEditorPanel = new JPanel(new BorderLayout());
    private JPanel sqlEditorPanel = new JPanel(new BorderLayout());
    private JPanel textEditorPanel = new JPanel(new BorderLayout());
    private JPanel javaEditorPanel = new JPanel(new BorderLayout());

    private JPanel javascriptEditorPanel = new JPanel(new BorderLayout());
    private JPanel scriptorPanel = new JPanel(new BorderLayout());
    private JPanel htmlEditorPanel = new JPanel(new BorderLayout());
    private JPanel xmlEditorPanel = new JPanel(new BorderLayout());
    private JPanel resultsPanel = new JPanel(new BorderLayout());

    private JPanel resultsFormatPanel = new JPanel(new BorderLayout());
    private JPanel visualExplainPanel = new JPanel(new BorderLayout());
    private JPanel formatterPanel = new JPanel(new BorderLayout());
    private JPanel permissionPanel = new JPanel(new BorderLayout());

    private JPanel registrationDefaultsPanel = new JPanel(new BorderLayout());

    private Frame owner;

    private AbbreviationsPanel sqlAbbreviationsPanel;
    private AbbreviationsPanel textAbbreviationsPanel;
    private AbbreviationsPanel javaAbbreviationsPanel;
    private AbbreviationsPanel javascriptAbbreviationsPanel;
    private AbbreviationsPanel htmlAbbreviationsPanel;
    private AbbreviationsPanel xmlAbbreviationsPanel;

    /**
     * Beans are loaded before the panels are built, and the panels before the pages that wrap
     * them. Keep this order, since each step uses the fields filled in by the one before.
     */
    private OptionDialog(final Frame owner, String pageTitle) {
        super(owner, TITLE, true, 1);
        this.owner = owner;
        BaseDialog2.reSize(this, owner, 790, 550);
        // 2 is WindowConstants.DISPOSE_ON_CLOSE. Because dispose() is overridden, closing the
        // window only hides the dialog, and the instance stays reusable.
        this.setDefaultCloseOperation(2);
        this.initBeans();
        initTabs();

        sqlAbbreviationsPanel = new AbbreviationsPanel("editors.sql", Messages.get("OptionsDialog.Title-SQLEditorAbbreviations", "SQL Editor Abbreviations"));
        textAbbreviationsPanel = new AbbreviationsPanel("editors.text", Messages.get("OptionsDialog.Title-TextEditorAbbreviations", "Text Editor Abbreviations"));
        javaAbbreviationsPanel = new AbbreviationsPanel("editors.java", Messages.get("OptionsDialog.Title-JavaEditorAbbreviations", "Java Editor Abbreviations"));
        javascriptAbbreviationsPanel = new AbbreviationsPanel("editors.javascript", Messages.get("OptionsDialog.Title-JavascriptEditorAbbreviations", "JavaScript Editor Abbreviations"));
        htmlAbbreviationsPanel = new AbbreviationsPanel("editors.html", Messages.get("OptionsDialog.Title-HTMLEditorAbbreviations", "HTML Editor Abbreviations"));
        xmlAbbreviationsPanel = new AbbreviationsPanel("editors.xml", Messages.get("OptionsDialog.Title-XMLEditorAbbreviations", "XML Editor Abbreviations"));

        OptionPage generalPage = new OptionPage(this, PAGE_GENERAL, this.generalPanel);
        OptionPage differencePage = new OptionPage(this, PAGE_DIFFERENCE, this.differencePanel);
        OptionPage tableEditorPage = new OptionPage(this, PAGE_TABLEEDITOR, this.tableEditorPanel);
        OptionPage procEditorPage = new OptionPage(this, PAGE_PROCEDITOR, this.procEditorPanel);

        // Group node with an empty panel. The editor pages name it as their parent, and each
        // abbreviations page names its editor page.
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

        OptionPage scriptorPage = new OptionPage(this, PAGE_SCRIPTOR, this.scriptorPanel);

        OptionPage resultsPage = new OptionPage(this, PAGE_RESULTS, this.resultsPanel);

        OptionPage queryAnalyzerPage = new OptionPage(this, PAGE_QUERY_ANALYZER, this.queryAnalyzerPanel);

        OptionPage scriptsPage = new OptionPage(this, PAGE_SCRIPTS, this.scriptsPanel);

        OptionPage resultsFormatPage = new OptionPage(this, PAGE_RESULTS_FORMAT, this.resultsFormatPanel);

        OptionPage visualExplainPage = new OptionPage(this, PAGE_VISUAL_EXPLAIN, this.visualExplainPanel);

        OptionPage formatterPage = new OptionPage(this, PAGE_FORMATTER, this.formatterPanel);

        OptionPage permissionsPage = new OptionPage(this, PAGE_PERMISSIONS, this.permissionPanel);
        KeyMappingPage keyMappingPage = new KeyMappingPage(this, PAGE_KEY_MAPPINGS, this.keyMappingBean);
        OptionPage registrationPage = new OptionPage(this, PAGE_REGISTRATIONDEFAULTS, this.registrationDefaultsPanel);

        // Append order sets the tree order and the page indexes. Index 0 must stay the General
        // page and index 1 the Table Editor page, because selectPage() and resetSelection() reach
        // them by number. Each child page is appended after its parent.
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

        // The AquaScript page is only listed when the feature flag is on. Its panel is still built
        // either way.
        if (FeatureFlags.aquaScriptEnabled) {
            list.append(scriptorPage);
        }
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
        this.setPageList(list);
        this.setInitialPageTitle(pageTitle);
        this.addWindowListener(new WindowHandler(this, pageTitle));
    }

    private static PropertyComboItem createTreeNode(String name) {
        return new PropertyComboItem(name, DateFormatChars.localize(name));
    }

    @Override
    protected void configureTree(JTree tree) {
        // A toggle count of -1 never matches a click count, so clicking never collapses a node.
        // Together with the hidden root handles and the expansion loop below, the tree always
        // stays fully expanded.
        tree.setToggleClickCount(-1);
        tree.setCellRenderer(new TreeNodeRenderer(this));
        tree.setRootVisible(false);
        tree.setShowsRootHandles(false);
        tree.addTreeSelectionListener(new OptionDialog.TreeSelectionHandler(this, tree));
        // 8 pixels of margin at left and right, 2 at top and bottom.
        int margin = 8;
        tree.setBorder(new EmptyBorder(2, margin, 2, margin));

        // getRowCount() is read on every pass, so rows revealed by expanding a node are expanded
        // in turn.
        for (int row = 0; row < tree.getRowCount(); ++row) {
            tree.expandRow(row);
        }

    }

    /**
     * Shows the dialog and returns the shared instance. On the first call the constructor sets the
     * start page. If the dialog is hidden, its settings are reloaded from storage and any unsaved
     * edits from an earlier session are dropped. If it is already showing, only the page changes.
     */
    public static OptionDialog open(Frame owner, String pageTitle) {
        if (instance == null) {
            instance = new OptionDialog(owner, pageTitle);
        } else if (!instance.isVisible()) {
            instance.initBeans();
            instance.resetKeyMappingPage();
            instance.selectPage(pageTitle);
        } else {
            instance.selectPage(pageTitle);
        }

        instance.setVisible(true);
        // The result is read right after setVisible(true) returns. The filter below is rebuilt
        // only when the user confirmed with OK.
        if (instance.isOk()) {
            // The "scripts.filter2" property must be present, because a null value makes
            // StringTokenizer throw. An empty value yields an empty map.
            String prefFilter = ProductSettings.getInstance2().readProperties().getProperty("scripts.filter2");
            HashMap tempFilter = new HashMap();
            StringTokenizer tokenizer = new StringTokenizer(prefFilter, ",");

            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                // Key and value are both upper-cased, so entries that differ only in case merge.
                // For example, "ora,Sql,ORA" gives {ORA=ORA, SQL=SQL}. Tokens are not trimmed, so
                // " Sql" keeps its space.
                tempFilter.put(token.toUpperCase(), token.toUpperCase());
            }

            AppBase.setProperty("scripts.filter2", tempFilter);
            // Only a WorkspaceFrame owner gets its tree refreshed. The cast assumes docked frame 0
            // is a TreeSelection.
            if (owner instanceof WorkspaceFrame) {
                TreeSelection objectFrame = (TreeSelection) ((WorkspaceFrame) owner).getDockedFrame(0);
                objectFrame.getTable().treeDidChange();
            }
        }

        // Because dispose() is overridden, this only hides the dialog. The instance and its pages
        // are kept for the next open().
        instance.dispose();
        return instance;
    }

    /**
     * Falls back to the General page with the first property row selected. Passing through page 1
     * first means the last call always moves from another page to page 0.
     */
    private void resetSelection() {
        this.generalPane.getPropertyTable().getSelectionModel().setSelectionInterval(0, 0);
        this.setCurrentPage(this.getPageList().getPage(1));
        this.setCurrentPage(this.getPageList().getPage(0));
    }

    /**
     * Unknown or null titles fall back to resetSelection(). Except on macOS, page 1 is selected
     * first, so the target page is reached from a different page.
     */
    final void selectPage(String pageTitle) {
        if (!PlatformUtils.isMacOs()) {
            this.setCurrentPage(this.getPageList().getPage(1));
        }

        AbstractDialogPage page = this.getPageList().getPageByFullTitle(pageTitle);
        if (page != null) {
            this.setCurrentPage(page);
        } else {
            this.resetSelection();
        }
    }

    /**
     * Hides rather than releases the window. It acts on the static instance, which is this object
     * whenever the dialog was created through open().
     */
    @Override
    public void dispose() {
        instance.setVisible(false);
    }

    /**
     * CellRendererManager and CellEditorManager are static registries, so the Boolean renderer and
     * editor apply to every table while the dialog is shown. Hiding restores the defaults.
     * Registration happens before super.setVisible, so the tables first paint with these
     * renderers.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            this.registerRenderersAndEditors();
        } else {
            this.resetRenderersAndEditors();
        }

        super.setVisible(visible);
    }

    @Override
    public ButtonPanel createButtonPanel() {
        // OK becomes the default action, and Cancel the default cancel action.
        OkAction okAction = new OkAction(this, ButtonStrings.OK);
        CancelAction cancelAction = new CancelAction(this, ButtonStrings.CANCEL);
        this.setDefaultCancelAction(cancelAction);
        this.setDefaultAction(okAction);
        return new DialogButtonPanel(new EmptyBorder(10, 5, 5, 5), okAction, cancelAction);
    }

    /**
     * Reads every option bean from the stored settings. It runs at construction and on each reopen
     * of a hidden dialog.
     */
    public void initBeans() {
        this.loadGeneralSettings();
        this.loadDifferenceSettings();
        this.loadTableEditorSettings();
        this.loadProcedureEditorSettings();
        this.applySqlEditorOptions();
        this.applyTextEditorOptions();
        this.applyJavaEditorOptions();
        this.applyJavascriptEditorOptions();
        this.loadHtmlEditorOptions();
        this.loadXmlEditorOptions();
        this.applyScriptorOptions();
        this.loadResultsOptions();
        this.loadQAnalyzerOptions();
        this.loadScriptOptions();
        this.loadFormatSettings();
        this.loadExplainSettings();
        this.loadFormatterSettings();
        this.loadPermissionSettings();
        this.loadDriverParameters();
    }

    /**
     * Builds the panels from the beans loaded by initBeans(). It is only called once, from the
     * constructor, so reopening refreshes values but does not rebuild the layout.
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
        this.buildDatatypeGrid();
        this.buildExplainPanel();
        this.buildFormatterPanel();
        this.initPermissionPane();
        this.initRegistrationPane();
    }

    /**
     * Replaces the key mapping bean with a fresh one and rebinds the page to it. The cast assumes
     * the page titled PAGE_KEY_MAPPINGS is the KeyMappingPage. Properties are set up before
     * profiles, and profiles before the active profile.
     */
    public void resetKeyMappingPage() {
        this.keyMappingBean = new KeyMappingBean();
        KeyMappingPage keyMappingPage = (KeyMappingPage) this.getPageList().getPageByFullTitle(PAGE_KEY_MAPPINGS);
        keyMappingPage.setMappingBean(this.keyMappingBean);
        keyMappingPage.initProperties();
        keyMappingPage.initProfiles();
        keyMappingPage.initActiveProfile();
    }

    private void registerRenderersAndEditors() {
        CellRendererManager.initDefaultRenderer();
        CellEditorManager.initDefaultEditor();
        CellRendererManager.registerRenderer(Boolean.TYPE, new BooleanRenderer(this));
        CellEditorManager.registerEditor(Boolean.TYPE, new BooleanEditor(this));
    }

    /**
     * Clears every registration, including those made by registerFileEditor() and the enum
     * converters' callers, and puts back only the library defaults.
     */
    private void resetRenderersAndEditors() {
        CellRendererManager.resetInit();
        CellRendererManager.initDefaultRenderer();
        CellEditorManager.resetInit();
        CellEditorManager.initDefaultEditor();
    }

    /**
     * Returns null when the key is missing or is not a string, after printing the stack trace.
     * Callers must accept a null display name.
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
     * Looks up the key with ".shortDescription" appended, e.g. "lookAndFeel" becomes
     * "lookAndFeel.shortDescription". A missing entry gives null.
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
     * Orders the properties by the key order of the LinkedHashMap and sets each property's
     * category to the mapped value. For example, keys [a, b, c] and properties [c, a, b] give [a,
     * b, c]. Every property name must be a key whose position is below the list size, or the array
     * store throws. Keys with no property leave null slots. The result is a fixed-size list.
     */
    private List applyPropertyMetadata(List propertyList, ResourceBundle bundle, LinkedHashMap<String, String> map) {
        List keySet = new ArrayList(map.keySet());
        Property[] propertyArray = new Property[propertyList.size()];

        for (Property p : (List<Property>) propertyList) {
            String name = p.getName();
            int index = keySet.indexOf(name);
            p.setDescription(this.getDescription(bundle, name));
            p.setDisplayName(this.getLabel(bundle, name));
            p.setCategory(map.get(name));
            propertyArray[index] = p;
        }

        return Arrays.asList(propertyArray);
    }

    /**
     * Sets both contexts on the first property with that name only. If no name matches, nothing
     * changes.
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
     * Returns null when no introspector is obtained for the bean class, so callers must check
     * before adding the table. categoryOrder sets the order of the category groups, and
     * categoryMap sets the order of the properties.
     */
    private PropertyTable createPropertyTable(Class beanClass, Object bean, ResourceBundle resourceBundle, String[] categoryOrder, LinkedHashMap<String, String> categoryMap) {
        PropertyTable table = null;
        OptionBeanIntrospector introspector = this.createBeanIntrospector(beanClass);
        if (introspector != null) {
            List propertyList = introspector.createPropertyList(bean);
            propertyList = this.applyPropertyMetadata(propertyList, resourceBundle, categoryMap);
            PropertyModel model = new PropertyModel(propertyList, categoryOrder);
            table = new PropertyTableView(OptionDialog.this, model);
            table.setPreferredScrollableViewportSize(new Dimension(400, 500));
            table.expandFirstLevel();
        }

        return table;
    }

    /**
     * The converter is registered for both File and String under the given context, so String
     * properties carrying that context are converted as file paths. The editor and the renderer
     * are keyed to two different library contexts.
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
     * These three converters share the enum values and the NONE_IDENTIFIER default and differ only
     * in caption. Each is registered through registerEnumConverter.
     */
    private EnumConverter createQuotedIdentifiersConverter() {
        return this.registerEnumConverter(EnumConverters.createConverterWithDefault(
                Messages.get("OptionDialog.Caption-QuotedIdentifiers", "Quoted Identifiers"),
                QuoteIdentifierProperty.class,
                QuoteIdentifierProperty.values(),
                QuoteIdentifierProperty.NONE_IDENTIFIER));
    }

    private EnumConverter createTableCompletionQuotedConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                Messages.get("OptionDialog.Caption-QuotedIdentifiersTableCompletion", "Quoted Identifiers for Table Completion"),
                QuoteIdentifierProperty.class,
                QuoteIdentifierProperty.values(),
                QuoteIdentifierProperty.NONE_IDENTIFIER));
    }

    private EnumConverter createColumnCompletionQuotedConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                Messages.get("OptionDialog.QuoteIdentifiersColumnCompletion", "Quoted Identifiers for Column Completion"),
                QuoteIdentifierProperty.class,
                QuoteIdentifierProperty.values(),
                QuoteIdentifierProperty.NONE_IDENTIFIER));
    }

    /**
     * Names and themes are parallel arrays, where index i of one labels index i of the other. The
     * LOOK_AQUA theme is the default. The label comes from the general bean used as a
     * ResourceBundle.
     */
    private EnumConverter createLookAndFeelConverter() {
        ArrayList lookAndFeelList = ColorTheme.getAvailable();
        String[] lookAndFeelNameArray = new String[lookAndFeelList.size()];
        Object[] lookAndFeelObjectArray = lookAndFeelList.toArray(new Object[lookAndFeelList.size()]);

        for (int i = 0; i < lookAndFeelList.size(); ++i) {
            ColorTheme colorTheme = (ColorTheme) lookAndFeelList.get(i);
            lookAndFeelNameArray[i] = colorTheme.toString();
            lookAndFeelObjectArray[i] = colorTheme;
        }

        return registerEnumConverter(new EnumConverter(getLabel(generalBean2, "lookAndFeel"),
                                                       ColorTheme.class,
                                                       lookAndFeelObjectArray,
                                                       lookAndFeelNameArray,
                                                       ColorTheme.LOOK_AQUA));
    }

    /**
     * Parallel arrays of languages and their display names. InterfaceLanguage.DEFAULT is the
     * default value.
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
     * The captions of these converters come from the matching bean's bundle key. If the key is
     * missing, the caption is null.
     */
    private EnumConverter createInsertionPointConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                getLabel(textEditorBean2, "insertionPoint"),
                InsertionPointProperty.class,
                InsertionPointProperty.values(),
                InsertionPointProperty.VERTICAL_BAR));
    }

    private EnumConverter createForceWriteEolConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                getLabel(sqlEditorBean2, "forceWriteEOL"),
                ForceWriteEOLProperty.class,
                ForceWriteEOLProperty.values(),
                ForceWriteEOLProperty.DEFAULT));
    }

    private EnumConverter createTransactionTypeConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                getLabel(tableEditorBeanBundle, "transactionType"),
                TransactionTypeProperty.class,
                TransactionTypeProperty.values(),
                TransactionTypeProperty.FULL_TRANSACTION));
    }

    private EnumConverter createOverwriteCaretConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                getLabel(textEditorBean2, "overwriteCaret"),
                OverwriteCaretProperty.class,
                OverwriteCaretProperty.values(),
                OverwriteCaretProperty.SOLID_BLOCK));
    }

    private EnumConverter createPersistModeConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                getLabel(generalBean2, "queryBuilderShortcutPersistMode"),
                PersistModeProperty.class,
                PersistModeProperty.values(),
                PersistModeProperty.PERSIST_NONE));
    }

    private EnumConverter createFileNameConverter() {
        return registerEnumConverter(EnumConverters.createConverterWithDefault(
                getLabel(generalBean2, "showFileName"),
                FileNameProperty.class,
                FileNameProperty.values(),
                FileNameProperty.ALWAYS));
    }
}
