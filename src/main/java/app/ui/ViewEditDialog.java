/*
 * A single-tab dialog that creates a database view, alters one, or shows its properties, with a
 * name and schema panel above an SQL source editor. The constructors set up the name panel first,
 * then initComponents builds the tab and the editor, and for an existing view loadView fills the
 * editor with text suited to the connection's database type. getChangeScript copies the panels
 * into a fresh ViewEntry and validates the name. In alter mode it then splits the edited text to
 * check the schema and builds a CREATE, CREATE OR REPLACE, ALTER or drop-and-create script,
 * followed by any Oracle trigger recreation and a rename step. Errors and the finished script both
 * travel back in ScriptInfo fields.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class ViewEditDialog extends CommonSchemaDialog {

    /**
     * Placeholder name that the create-mode constructor puts into the name field.
     */
    private static final String NEW = Messages.get("ViewDialog.NEW_VIEW_NAME", "<NEW_VIEW_NAME>");
    /**
     * There is one tab; the length of this array sizes tabPanels and tabIcons and is what
     * getTabCount returns, so every tab index must be 0.
     */
    private static final String titles[] = { Messages.get("ViewDialog.TabTitle-General", "General") };

    private JPanel tabPanels[] = null;
    private Icon tabIcons[] = null;

    /**
     * Created only for Oracle in alter mode, and null in every other case, which is why loadView
     * checks it first.
     */
    private CompilePanel statusBar;
    private SqlEditorPane2 sourceEditor;
    private DatabaseSchemaPanel nameEditor;

    /** Carry over the original view object. */
    private ViewEntry originalView = null;

    /** the new definition of the view constructed from the dialog panels */
    private ViewEntry viewDefinition;

    public final static String TITLE = Messages.get("ViewDialog.DialogTitle", "View");

    /**
     * Holds TriggerDef entries; getChangeScript reads them only for Oracle in alter mode, to
     * recreate the triggers after the view.
     */
    private ArrayList dependentObjects = new ArrayList();

	public ViewEditDialog(Frame parent, ConnectionProfile profile, Connection conn, String database, int mode) {
        super(parent, TITLE, 675, 540, profile, conn, mode);

        originalView = null;
        // The name panel must exist before initComponents, because initComponents and
        // buildSourcePanel both use it.
        nameEditor = new DatabaseSchemaPanel(schemaObject, this._conn, database, true);
        nameEditor.setName(NEW);

        initComponents();
    }

	public ViewEditDialog(Frame parent, ConnectionProfile profile, Connection conn, ViewEntry originalView, int mode) {
		super(parent, TITLE, 675, 540, profile, conn, mode);

        this.originalView = originalView;

        // The name panel starts out filled with the existing view's database, schema and name.
        nameEditor = new DatabaseSchemaPanel(this.schemaObject, this._conn, originalView._database, originalView._schema, originalView._name, false);

        initComponents();

        // loadView runs after initComponents because it writes into sourceEditor and statusBar,
        // which initComponents creates.
        loadView(this.originalView);

        if (this.mode == MODE_PROPERTIES) {
            makeSourceReadOnly();
        }
    }

    /**
     * The dependencies are added after the delegated constructor has already loaded the view; only
     * getChangeScript reads them.
     */
    public ViewEditDialog(Frame parent, ConnectionProfile profile, Connection conn, ViewEntry originalView, ArrayList deps, int mode) {
        this(parent, profile, conn, originalView, mode);
        dependentObjects.addAll(deps);
    }

    @Override
    public void initComponents() {
        tabPanels = new JPanel[titles.length];
        tabPanels[0] = new JPanel();

        tabIcons = new Icon[titles.length];
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        // In alter mode, whether the name field can be edited follows needsReadOnlyCheck.
        if(mode == MODE_ALTER) {
            nameEditor.setNameEditable( needsReadOnlyCheck() );
        }

        // buildSourcePanel fills tabPanels[0], the panel that getTabPanel(0) returns, before the
        // superclass setup runs.
        buildSourcePanel();

        super.initComponents();

        if (mode == MODE_CREATE || mode == MODE_PROPERTIES) {
            addWindowCloseHandler(nameEditor.nameField);
        }

        // When needsReadOnlyCheck is true the close handler goes on the name field; otherwise it
        // goes on the source editor.
        if (mode == MODE_ALTER) {
            if( needsReadOnlyCheck() ) {
                addWindowCloseHandler(nameEditor.nameField);
            } else {
                addWindowCloseHandler(sourceEditor);
            }

            // For Sybase ASE in alter mode the source cannot be edited, and getChangeScript
            // produces no view script for that database.
            if( schemaObject.isSybaseAse() ) {
                sourceEditor.setEditable(false);
            }
        }
    }

    public void buildSourcePanel() {

        JPanel panel = new JPanel( new BorderLayout() );

        JLabel srcLabel = new JLabel(Messages.get("ViewDialog.Lable-Source", "Source"));
        srcLabel.setBorder(new EmptyBorder(3, 3, 3, 3));

        // The editor's MIME type is chosen from the connection's RDBMS.
        sourceEditor = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(this.schemaObject.getRdbms()), true);
        sourceEditor.buildContextMenu();
        // A new view starts from the AS SELECT skeleton; in create mode getChangeScript puts
        // "CREATE VIEW name" and a newline in front of this text.
        sourceEditor.setText(getDefaultText());

        IncrementalFindAction.install(sourceEditor);

        JComponent sourceScroller = PaneFactory.getNBEditorWrapComponent(sourceEditor);

        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        panel.add( srcLabel, BorderLayout.NORTH );
        panel.add( sourceScroller, BorderLayout.CENTER );

        // The compile status panel appears only for Oracle in alter mode.
        if( schemaObject.isOracle() && (mode == MODE_ALTER) ) {
            // add the compile status panel
            statusBar = new CompilePanel(this, this.schemaObject, this._conn, nameEditor, "VIEW");
            panel.add(statusBar , BorderLayout.SOUTH);
        }

        // Links the name panel to the source editor.
        nameEditor.setOtherComponent( sourceEditor );

        tabPanels[0].setLayout( new BorderLayout() );
        tabPanels[0].add(nameEditor, BorderLayout.NORTH);
        tabPanels[0].add(panel, BorderLayout.CENTER);
	}

    private void makeSourceReadOnly() {
        sourceEditor.setEditable(false);
    }

    @Override
    public String getExtraSql() {
        // Returns the database currently selected in the name panel.
        return nameEditor.getDatabase();
    }

    private void loadView (ViewEntry view) {
        if (view == null) {
            return;
        }
        nameEditor.setName(view._name);
        nameEditor.selectSchema(view._schema);
        nameEditor.selectDatabase(view._database);
        if( statusBar != null) {
            statusBar.setStatus(view.status2);
        }

        if (mode == MODE_ALTER) {
            // Oracle and the matching Postgres version get CREATE OR REPLACE text; SQL Server,
            // Sybase Anywhere and Sybase IQ get ALTER VIEW; all others get CREATE VIEW.
            // getChangeScript uses the same grouping to pick split modes 2, 1 and 0, so the two
            // branch lists must stay in step.
            if (schemaObject.isOracle() || schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                String viewText = ViewSqlBuilder.createOrReplaceViewSql(this.schemaObject, view, batchSeparator, "\n\t", ownerName, tableName, true);
                sourceEditor.setText(viewText);
            } else if (schemaObject.isSqlServer() || schemaObject.isSybaseAnywhere() || schemaObject.isSybaseIq()) {
                String viewText = ViewSqlBuilder.alterViewSql(this.schemaObject, view, "\n\t", ownerName, tableName, true);
                sourceEditor.setText(viewText);
            } else { // other databases
                String viewText = ViewSqlBuilder.createViewSql(this.schemaObject, view, batchSeparator, "\n\t", ownerName, tableName, true);
                sourceEditor.setText(viewText);
            }
        } else {
            // Outside alter mode the stored view text is shown unchanged.
            sourceEditor.setText(view.getViewText());
        }
        // Puts the caret at the top so a long script opens at its start.
        sourceEditor.setCaretPosition(0);
    }

    private void saveToView(ViewEntry to) {
        if (to == null) {
            return;
        }
        // Copies the editor text and the name panel's database, name and schema into the target
        // entry.
        to.setViewText(sourceEditor.getText());
        to._database = nameEditor.getDatabase();
        to._name = nameEditor.getName();
        to._schema = nameEditor.getSchema();
    }

    public String getDefaultText() {
        return new StringBuilder()
		.append("AS \n")
        .append("SELECT * FROM \n")
        .toString();
	}

    @Override
    public ScriptInfo getChangeScript() {
        // ctx is never read below.
        String ctx = "";    // currently not used
        String sep = "\n";
        String viewSql = "";

        /** Creates an empty space for the temporary object that contains the view definition. */
        viewDefinition = new ViewEntry("", "", "");
        // The name checked next comes from the name panel, through saveToView.
        saveToView(viewDefinition);

        ScriptInfo result = new ScriptInfo();
        String vDefSplit[] = null;

        // Each validation failure sets sequence 2, puts the message in objectName and a
        // comment-form message in ownerName, names the component to focus, and returns at once.
        if (viewDefinition._name.length() == 0) {
            result.sequence = 2;
            result.objectName = Messages.get("ViewDialog.Msg-MustSpecifyName", "You must specify a view name.");
            result.ownerName = Messages.get("ViewDialog.Msg-RequiredViewName", "/* Required: View name */");

            result.index = 0;
            result.component = nameEditor.nameField;

            return result;
        }

        // check for any invalid characters inside the name
        if (InputValidator.containsAngleBrackets(viewDefinition._name)) {
            result.sequence = 2;
            result.objectName = Messages.get("ViewDialog.Msg-ViewNameInvalidCharacters", "View name has invalid characters.");
            result.ownerName = Messages.get("ViewDialog.Msg-InvalidViewName", "/* Invalid: View name has invalid characters */");
            result.index = 0;
            result.component = nameEditor.nameField;
            return result;
        }

        // get the view definition from the text box and split it into its parts
        boolean matchName = true;   // used to see if the name has changed
        // In alter mode the edited text is split into parts. From the way they are used below:
        // index 0 is the schema, 1 the name, 2 the text after the name, and 3 the text before the
        // statement keyword.
        if (mode == MODE_ALTER) {
            String[] keyWords = new String[1];
            keyWords[0] = "VIEW";
            if (schemaObject.isOracle() || (schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_7_3))) {
                vDefSplit = SqlStatementUtil.buildObjectSql(2, keyWords, sourceEditor.getText());
            } else if (schemaObject.isSybaseAnywhere() || schemaObject.isSqlServer() || schemaObject.isSybaseIq()) {
                vDefSplit= SqlStatementUtil.buildObjectSql(1, keyWords, sourceEditor.getText());
            } else {  // others
                vDefSplit = SqlStatementUtil.buildObjectSql(0, keyWords, sourceEditor.getText());
            }


            // a single element is the error message
            if (vDefSplit.length == 1) {
                result.sequence = 2;
                result.objectName = vDefSplit[0];
                result.ownerName = Messages.getFormatted("ViewDialog.Msg-Invalid", "/* Invalid: {0} */", vDefSplit[0]);
                result.index = 0;
                result.component = sourceEditor;
                return result;
            } else if (vDefSplit.length == 4 && vDefSplit[2] == null) {
                // no sql just a comment
                result.sequence = 2;
                result.objectName = Messages.get("ViewDialog.Msg-ViewSourceRequired", "View source required");
                result.ownerName = Messages.get("ViewDialog.Msg-InvalidViewSourceRequired", "/* Invalid: View source required */");
                result.index = 0;
                result.component = sourceEditor;
                return result;
            }
            // The schema and name parsed from the text replace the ones saveToView took from the
            // panel.
            viewDefinition._schema = vDefSplit[0];
            viewDefinition._name = vDefSplit[1];

            // If the text has no schema qualifier, the panel's schema is used, so a bare view name
            // always passes the check below.
            if (viewDefinition._schema == null) {
                viewDefinition._schema = nameEditor.getSchema();
            }

            //  schema names match
            if (!viewDefinition._schema.equalsIgnoreCase(nameEditor.getSchema())) {
                result.sequence = 2;
                result.objectName = Messages.get("ViewDialog.Msg-ViewNameMatch", "View name and schema name must match the editing object");
                result.ownerName = Messages.get("ViewDialog.Msg-InvalidViewNameMatch", "/* Invalid: View name and schema name \n\tmust match the editing object */");
                result.index = 0;
                result.component = sourceEditor;
                return result;
            }

            // The rename test compares the panel's name with the original name, not the parsed
            // name; for example, original "v1" and panel "v2" give false and add a rename step
            // later.
            matchName = nameEditor.getName().trim().equals(originalView.getName().trim());
            // For Sybase ASE, an unchanged name means there is nothing to run, reported with
            // sequence 0.
            if (matchName && schemaObject.isSybaseAse()) {
                result.sequence = 0;
                result.objectName = Messages.get("ViewDialog.Msg-NoChangesMade", "No changes have been made.");
                result.ownerName = Messages.get("ViewDialog.Msg-MadeNoChanges", "/* No changes have been made */");
                result.index = 0;
                result.component = nameEditor.nameField;
                return result;
            }
        }

        // Create mode does not parse or check the source text; it puts the keyword and qualified
        // name in front of it.
        if (mode == MODE_CREATE) {
            /** Stores the database name, schema name and view name into this object. */
        	ViewEntry nameAndSchema = new ViewEntry(nameEditor.getDatabase(), nameEditor.getSchema(), nameEditor.getName());
            viewSql = "CREATE VIEW " + nameAndSchema.getQualifiedName(this.schemaObject, true, ownerName, tableName) + "\n";
            viewSql = viewSql + sourceEditor.getText();
        }else if (mode == MODE_ALTER) {

            if (schemaObject.isOracle() || schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                // use CREATE OR REPLACE VIEW syntax
                viewSql = vDefSplit[3];
                // The script is rebuilt as the leading text, then the keyword, the qualified name
                // and the original body, so comments placed before the statement are kept.
                viewSql = viewSql + "CREATE OR REPLACE VIEW " + viewDefinition.getQualifiedName(this.schemaObject, true, ownerName, tableName);
                viewSql = viewSql + vDefSplit[2];

                if (schemaObject.isOracle()) {
                    // Each dependent trigger is reloaded against the new schema and view name and
                    // recreated after the view. Each one is followed by batchSeparator.
                    StringBuilder triggers = new StringBuilder();

                    if (dependentObjects != null && !dependentObjects.isEmpty()) {
                        Iterator iter = dependentObjects.iterator();
                        while( iter.hasNext() ) {
                            TriggerDef theTrigger = (TriggerDef) iter.next();
                            if (theTrigger._name != null) {
                                // Each trigger is looked up again with the new schema and view
                                // name before its CREATE script is built.
                                TriggerDef trig = TriggerLoader.findTrigger(this.schemaObject, this._conn, theTrigger._database, theTrigger._schema, theTrigger._name, viewDefinition._schema, viewDefinition._name);
                                triggers.append( TriggerSqlBuilder.buildCreate(this.schemaObject, trig, batchSeparator, ownerName, tableName, true) );
                                triggers.append( "\n" + batchSeparator + "\n" );
                            }
                        }
                    }

                    // A separator between the view and the triggers is added only when at least
                    // one trigger produced SQL.
                    if (triggers.length() > 0) {
                        // add them in.
                        viewSql = viewSql + "\n" + batchSeparator + "\n";
                        viewSql = viewSql + triggers.toString();
                    }
                }

            } else if (schemaObject.isSqlServer() || schemaObject.isSybaseAnywhere() || schemaObject.isSybaseIq()) {
                // use the ALTER VIEW syntax
                viewSql = vDefSplit[3];
                viewSql = viewSql + "ALTER VIEW " + viewDefinition.getQualifiedName(this.schemaObject, true, ownerName, tableName);
                viewSql = viewSql + vDefSplit[2];
            } else if (schemaObject.isSybaseAse()) {
                // no change script for Sybase ASE
                viewSql = "";
            } else {
                // drop the original view first
                String buff = ViewSqlBuilder.dropViewSql(this.schemaObject, originalView, "\n\t", ownerName, tableName, true, false);
                // separate the drop with the batch separator
                viewSql = buff + "\n" + batchSeparator + "\n";
                // add in other comment, etc
                viewSql = viewSql + vDefSplit[3];
                // then create the view again
                viewSql = viewSql + "CREATE VIEW " + viewDefinition.getQualifiedName(this.schemaObject, true, ownerName, tableName);
                viewSql = viewSql + vDefSplit[2];
            }

            // build a script to rename the view
            if (!matchName) {
                // the original view under its new name
                ViewEntry newView = new ViewEntry(originalView._database, originalView._schema, nameEditor.getName());

                /** Builds the SQL instruction of renaming the view. */
                String renameSql= ViewSqlBuilder.renameViewSql(this.schemaObject, originalView, newView, ownerName, tableName, true);

                // add in what we have recorded.
                if (renameSql != null) {
                        // A separator is added only between an existing script and the rename; for
                        // Sybase ASE the empty script means the rename stands alone.
                        if (viewSql.length() > 0) {
                        viewSql = viewSql + sep + batchSeparator + sep;
                    }

                    viewSql = viewSql + renameSql;

                    // After an Oracle rename, the compile script from getPostScript is appended;
                    // it reads the panel, so it uses the new name.
                    if( schemaObject.isOracle() ) {
                        // append the post script
                        viewSql = viewSql + sep + batchSeparator + sep;
                        viewSql = viewSql + this.getPostScript();
                    }

                }
            }
        }

        // Sequence 1 marks success, and ownerName carries the finished script.
        result.sequence = 1;
        result.ownerName = viewSql;

        return result;
    }

    /**
     * Builds the compile script for the view as currently entered.
     *
     * @return compile SQL.
     */
    @Override
    public String getPostScript() {
        /** Saves the content of view into a temporary object. */
        ViewEntry view = new ViewEntry("", "", "");
        saveToView(view);

        // The view passed in holds the panel's current database, schema, name and source.
        String compile = ViewSqlBuilder.compileViewSql(this.schemaObject, view, "\n\t", ownerName, tableName, true);

        return compile;
    }

    /**
     * Perform actions that must be taken before a save occurs.
     * <p>
     * Reloads the definition of the original view.
     */
    @Override
    public void beforeSave() {
        // nothing to check if it is a new view
        if (originalView == null) {
            return;
        }

        // The original is reloaded from the database; if that returns null, the field becomes null
        // and the editor keeps its current text.
        originalView = MetadataLoader.getViewDefinition(this.schemaObject, this._conn, originalView._database, originalView._schema, originalView._name);
        if (originalView != null) {
            // Reloading in alter mode regenerates the editor text from the definition just
            // fetched.
            loadView(originalView);
        }
    }

    @Override
    public int getTabCount() {
		return titles.length;
    }

    @Override
    public String getTabTitle(int index) {
        // Only index 0 exists; any other index throws ArrayIndexOutOfBoundsException, as in the
        // two getters below.
        return titles[index];
    }

    @Override
    public JPanel getTabPanel(int index) {
        return tabPanels[index];
    }

    @Override
    public Icon getTabIcon(int index) {
        return tabIcons[index];
    }

    public boolean isReadOnlyMode() {
        return needsReadOnlyCheck();

    }

    /**
     * True for SQL Server, for Oracle when isLocked holds, for the matching Postgres version
     * check, and for Sybase ASE; false for every other database.
     */
    private boolean needsReadOnlyCheck() {
        boolean needsIt = false;
        if( schemaObject.isSqlServer() || (schemaObject.isOracle() && isLocked()) ||
            schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_8_3) ||
            schemaObject.isSybaseAse()) {
            needsIt = true;
        }
        return needsIt;
    }

    private boolean isLocked() {
        // The result comes entirely from NameMatcher.namesMatch on the original view and the
        // schema object.
        return NameMatcher.namesMatch(originalView, schemaObject);
    }

}
