/*
 * Edits one database trigger in a single-tab dialog, with a schema and name panel above an SQL
 * editor, in create, alter or properties mode. The create constructor fills the editor with a
 * syntax skeleton for the connected server type. The edit constructor loads an existing
 * TriggerDef, regenerating its SQL per server type in alter mode. getChangeScript copies the panel
 * and editor into a fresh TriggerDef, validates it, and returns a ScriptInfo whose sequence is 2
 * for an error, 0 for no change and 1 for a script held in ownerName. The tab accessors and
 * overridden hooks are what the CommonSchemaDialog base class works through, and beforeSave
 * reloads the original trigger from the database.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for creating and altering an SQL trigger.
 */
public final class TriggerDialog extends CommonSchemaDialog {
    
    /**
     * Placeholder name shown in the name field of a new trigger until the user types one.
     */
    private static final String NEW =
            Messages.get("TriggerDialog.NEW_TRIGGER_NAME", "<NEW_TRIGGER_NAME>");

    /**
     * Only one tab; its length sizes tabPanels and tabIcons and is returned by getTabCount, so
     * every tab index must be 0.
     */
    private static final String[] titles = new String[] {
            Messages.get("TriggerDialog.TabTitle-General", "General") };

    private JPanel[] tabPanels = null;
    private Icon[] tabIcons = null;
    
    /**
     * Created only for Oracle in alter mode, and otherwise null; loadTrigger checks for null
     * before setting its status.
     */
    private CompilePanel objectStatusPanel = null;
    /**
     * Created only for SQL Server in create or alter mode; it shares the editor panel's SOUTH slot
     * with objectStatusPanel, and the two never appear together.
     */
    private CheckSyntaxPanel optionsPanel = null;
    private SqlEditorPane2 sqlEditor;
    private DatabaseSchemaPanel schemaPanel;

    private TriggerDef originalTrigger;  // original trigger being edited
    private TriggerDef editedTrigger;    // result from editing trigger

    public static final String TITLE = Messages.get("TriggerDialog.DialogTitle", "Trigger");

    /** Create a new trigger. */
    public TriggerDialog(Frame parent, ConnectionProfile profile, Connection conn, String catalog, int dialogMode) {
        // The schema panel is built before initComponents, because initComponents and
        // createEditorPanel both read and lay it out.
        super(parent, TITLE, 700, 545, profile, conn, dialogMode);
        originalTrigger = null;

        schemaPanel = new DatabaseSchemaPanel(schemaObject, _conn, catalog, true);
        schemaPanel.setName(NEW);

        initComponents();
    }
    
    /** Edit an existing trigger. */
    public TriggerDialog(Frame parent, ConnectionProfile profile, Connection conn, TriggerDef trigger, int dialogMode) {
        // Here initComponents creates sqlEditor before loadTrigger writes the regenerated text
        // into it, and properties mode is made read-only only after that text is in place.
        super(parent, TITLE, 700, 545, profile, conn, dialogMode);
        originalTrigger = trigger;

        schemaPanel = new DatabaseSchemaPanel(schemaObject, _conn, originalTrigger._database,
                originalTrigger._schema, originalTrigger._name, false);

        initComponents();

        loadTrigger(originalTrigger);

        if (mode == MODE_PROPERTIES)
            makeReadOnly();
    }

    /**
     * Create the content pane for the dialog.
     */
    @Override
    public void initComponents() {
        // tabPanels[0] must exist before createEditorPanel lays content into it, and
        // super.initComponents runs only after the tab content is built.
        tabPanels = new JPanel[titles.length];
        tabPanels[0] = new JPanel();
        tabIcons = new Icon[titles.length];
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        // In alter mode the name field stays editable only on servers for which isAlterOnly is
        // true.
        if (mode == MODE_ALTER)
            schemaPanel.setNameEditable(isAlterOnly());
        createEditorPanel();
        
        super.initComponents();

        // The component handed to addWindowCloseHandler depends on mode: the name field for create
        // and properties, and also for alter on isAlterOnly servers; otherwise it is the SQL
        // editor.
        if (mode == MODE_CREATE || mode == MODE_PROPERTIES)
            addWindowCloseHandler(schemaPanel.nameField);
        if (mode == MODE_ALTER) {
            if (isAlterOnly())
                addWindowCloseHandler(schemaPanel.nameField);
            else
                addWindowCloseHandler(sqlEditor);
            // On Sybase ASE in alter mode the source cannot be edited, which matches
            // getChangeScript emitting at most a rename for that server.
            if (schemaObject.isSybaseAse())
                sqlEditor.setEditable(false);
        }
    }

    // Create the panel for the trigger text.
    public void createEditorPanel() {
        // The editor's kit is chosen from the server's SQL dialect through its MIME type, so the
        // pane follows the connected database.
        JPanel panel = new JPanel(new BorderLayout());
        JLabel sqlLabel = new JLabel(Messages.get("TriggerDialog.Label-Trigger", "Trigger"));
        sqlLabel.setBorder(new EmptyBorder(3, 3, 3, 3));
        sqlEditor = PaneFactory.createNBEditorPane(
                SQLStdKit.getMimeType(schemaObject.getRdbms()), true);
        sqlEditor.buildContextMenu();
        IncrementalFindAction.install(sqlEditor);
        final JComponent wrapPane = PaneFactory.getNBEditorWrapComponent(sqlEditor);
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        panel.add(sqlLabel, BorderLayout.NORTH);
        panel.add(wrapPane, BorderLayout.CENTER);
        // Oracle alter gets a compile/status panel and SQL Server create or alter gets a
        // syntax-check panel; every other case gets neither.
        if (schemaObject.isOracle() && mode == MODE_ALTER) {
            objectStatusPanel = new CompilePanel(this, schemaObject, _conn, schemaPanel, "TRIGGER");
            panel.add(objectStatusPanel, BorderLayout.SOUTH);
        }
        else if (schemaObject.isSqlServer() && (mode == MODE_CREATE || mode == MODE_ALTER)) {
            optionsPanel = new CheckSyntaxPanel(this, schemaObject, _conn);
            panel.add(optionsPanel, BorderLayout.SOUTH);
        }

        // Set the default text in the editor.
        sqlEditor.setText(getDefaultText());
        // Clearing undo history here stops an undo from wiping the skeleton back to an empty
        // editor.
        GuiUtils.clearUndoHistory(sqlEditor);

        schemaPanel.setOtherComponent(sqlEditor);

        tabPanels[0].setLayout(new BorderLayout());
        tabPanels[0].add(schemaPanel, BorderLayout.NORTH);
        tabPanels[0].add(panel, BorderLayout.CENTER);
    }
    
    /**
     * Make the trigger text non-editable.
     */
    private void makeReadOnly() {
        sqlEditor.setEditable(false);
    }

    // Return the selected database.
    @Override
    public String getExtraSql() {
        return schemaPanel.getDatabase();
    }

    // Layout the panel elements from a given trigger definition.
    private void loadTrigger(TriggerDef trigger) {
        // A null definition leaves the panel and editor unchanged.
        if (trigger == null)
            return;

        schemaPanel.setName(trigger._name);
        schemaPanel.selectDatabase(trigger._database);
        schemaPanel.selectSchema(trigger._schema);

        if (objectStatusPanel != null)
            objectStatusPanel.setStatus(trigger.status);

        // Alter mode regenerates source per server: CREATE OR REPLACE for Oracle, ALTER for SQL
        // Server and Sybase Anywhere or IQ, and CREATE elsewhere, matching the parse level chosen
        // in getChangeScript.
        if (mode == MODE_ALTER) {
            if (schemaObject.isOracle()) {
                String text = TriggerSqlBuilder.buildCreateOrReplace(schemaObject,
                        trigger, "\n\t", ownerName, tableName, true);
                sqlEditor.setText(text);
            }
            else if (schemaObject.isSqlServer() || schemaObject.isSybaseAnywhere() || schemaObject.isSybaseIq()) {
                String text = TriggerSqlBuilder.buildAlter(schemaObject,
                        trigger, "\n\t", ownerName, tableName, true);
                sqlEditor.setText(text);
            }
            else {
                String text = TriggerSqlBuilder.buildCreate(schemaObject,
                        trigger, "\n\t", ownerName, tableName, true);
                sqlEditor.setText(text);
            }
        }
        else {
            if (schemaObject.isDerby()) {
                String text = TriggerSqlBuilder.buildCreate(schemaObject,
                        trigger, "\n\t", ownerName, tableName, true);
                sqlEditor.setText(text);
            }
            else {
                // oldName carries the trigger's source text here, not a name; storeTrigger writes
                // the editor text into both oldName and newName.
                sqlEditor.setText(trigger.oldName);
            }
        }
        // Undo history is cleared after the text is replaced so that undo cannot bring back the
        // previous text, and the caret is moved to show the top.
        GuiUtils.clearUndoHistory(sqlEditor);
        sqlEditor.setCaretPosition(0);
    }

    // Save panel elements into a given trigger definition.
    private void storeTrigger(TriggerDef trigger) {
        // Catalog and table name are not editable in the panel, so they are copied from the
        // original; in create mode they keep whatever the caller's TriggerDef held, which is empty
        // strings in getChangeScript.
        if (trigger == null)
            return;

        trigger._name = schemaPanel.getName();
        trigger._database = schemaPanel.getDatabase();
        trigger._schema = schemaPanel.getSchema();
        if (originalTrigger != null) {
            trigger.catalog = originalTrigger.catalog;
            trigger.tableName = originalTrigger.tableName;
        }
        trigger.newName = sqlEditor.getText();
        trigger.oldName = sqlEditor.getText();
    }
       
    /**
     * Returns a syntax skeleton for the text that follows the CREATE TRIGGER header, so none of
     * them start with that keyword. The server checks run in order and the first match wins; an
     * unmatched server type gets an empty string. For Postgres in create mode, the final script is
     * CREATE TRIGGER plus the qualified name, a newline, and then this skeleton as edited by the
     * user.
     */
    public String getDefaultText() {
        StringBuilder buf = new StringBuilder();
        if (schemaObject.isOracle()) {
            buf.append("{ BEFORE | AFTER | INSTEAD OF }\n");
            buf.append("{ DELETE | INSERT | UPDATE OF <column_name> [ OR ... ] }\n");
            buf.append("ON <schema_name>.<table_name>\n");
            buf.append("[ REFERENCING OLD AS <old_name>\n");
            buf.append("NEW AS <new_name>\n");
            buf.append("PARENT AS <parent_name> ]\n");
            buf.append("[ FOR EACH ROW ]\n");
            buf.append("[ WHEN (<condition>) ]\n");
            buf.append("BEGIN\n");
            buf.append("\n");
            buf.append("END;");
        }
        else if (schemaObject.isDb2Luw()) {
            buf.append("{ NO CASCADE BEFORE | AFTER | INSTEAD OF }\n");
            buf.append("{ INSERT | DELETE | UPDATE [ OF (<column_name> [, <column_name>])]}\n");
            buf.append("  ON <schema_name>.<table_name>\n");
            buf.append("[ REFERENCING OLD AS <old_name> ]\n");
            buf.append("  [  NEW AS <new_name> ]\n");
            buf.append("  [  OLD_TABLE AS <new_name> ]\n");
            buf.append("  [  NEW_TABLE AS <new_name> ]\n");
            buf.append("  FOR EACH { ROW | STATEMENT } MODE DB2SQL\n");
            buf.append("    <statements>\n");
        }
        else if (schemaObject.isDb2iSeries()) {
            buf.append("{ NO CASCADE BEFORE | AFTER | INSTEAD OF }\n");
            buf.append("{ INSERT | DELETE | UPDATE [ OF (<column_name> [, <column_name>])]}\n");
            buf.append("  ON <schema_name>.<table_name>\n");
            buf.append("[ REFERENCING OLD AS <old_name> ]\n");
            buf.append("  [  NEW AS <new_name> ]\n");
            buf.append("  [  OLD_TABLE AS <new_name> ]\n");
            buf.append("  [  NEW_TABLE AS <new_name> ]\n");
            buf.append("  FOR EACH { ROW | STATEMENT } {MODE DB2SQL | MODE DB2ROW}\n");
            buf.append("    <statements>\n");
        }
        else if (schemaObject.isSqlServer()) {
            buf.append("ON <schema_name>.<table_name>\n");
            buf.append("[ WITH ENCRYPTION ]\n");
            buf.append("  { FOR | AFTER | INSTEAD OF } { [ INSERT ] [ , ] [ UPDATE ] }\n");
            buf.append("  [ WITH APPEND ]\n");
            buf.append("  [ NOT FOR REPLICATION ]\n");
            buf.append("  AS\n");
            buf.append("  [ { IF UPDATE ( column )\n");
            buf.append("    [ { AND | OR } UPDATE ( column ) ]\n");
            buf.append("      [ ...n ]\n");
            buf.append("  | IF ( COLUMNS_UPDATED ( ) { bitwise_operator } updated_bitmask )\n");
            buf.append("    { comparison_operator } column_bitmask [ ...n ]\n");
            buf.append("  } ]\n");
            buf.append("  <sql_statements> [ ...n ]\n");
        }
        else if (schemaObject.isSybaseAse()) {
            buf.append("ON <schema_name>.<table_name>\n");
            buf.append("FOR { INSERT, UPDATE, DELETE }\n");
            buf.append("AS\n");
            buf.append("  { <sql_statements>\n");
            buf.append("  |\n");
            buf.append("  [ IF UPDATE (<column_name>)\n");
            buf.append("  [{ AND | OR } UPDATE (<column_name>)]...]\n");
            buf.append("  <sql_statements>\n");
            buf.append("  }\n");
        }
        else if (schemaObject.isSybaseAnywhere()) {
            buf.append("{ BEFORE | AFTER | RESOLVE }\n");
            buf.append("{ DELETE | INSERT | UPDATE OF ( <column_name> [, ...] ) }\n");
            buf.append("[ ORDER <order_value> ] ON <table_name>\n");
            buf.append("[ REFERENCING [ OLD AS <old_name> ]\n");
            buf.append("[ NEW AS <new_name> ] ]\n");
            buf.append("[ REMOTE AS <remote_name> ] ]\n");
            buf.append("[ FOR EACH { ROW | STATEMENT } ]\n");
            buf.append("[ WHEN ( <search_condition> ) ]\n");
            buf.append("BEGIN\n");
            buf.append("  <statements>\n");
            buf.append("END");
        }
        else if (schemaObject.isSybaseIq()) {
            buf.append("{ BEFORE | AFTER | RESOLVE }\n");
            buf.append("{ DELETE | INSERT | UPDATE OF ( <column_name> [, ...] ) }\n");
            buf.append("[ ORDER <order_value> ] ON <table_name>\n");
            buf.append("[ REFERENCING [ OLD AS <old_name> ]\n");
            buf.append("[ NEW AS <new_name> ] ]\n");
            buf.append("[ REMOTE AS <remote_name> ] ]\n");
            buf.append("[ FOR EACH { ROW | STATEMENT } ]\n");
            buf.append("[ WHEN ( <search_condition> ) ]\n");
            buf.append("BEGIN\n");
            buf.append("  <statements>\n");
            buf.append("END");
        }
        else if (schemaObject.isInformix()) {
            buf.append("{ INSERT | DELETE | UPDATE | SELECT }\n");
            buf.append("  ON <schame_name>.<table_name>\n");
            buf.append("[ REFERENCING NEW AS <new_name> ]\n");
            buf.append("  [ OLD AS <old_name> ]\n");
            buf.append("[ BEFORE { INSERT | DELETE | UPDATE\n");
            buf.append("\t| EXECUTE PROCEDURE | EXECUTE FUNCTION }]\n");
            buf.append("  FOR EACH ROW { INSERT | DELETE | UPDATE\n");
            buf.append("\t| EXECUTE PROCEDURE | EXECUTE FUNCTION }\n");
            buf.append("[ AFTER { INSERT | DELETE | UPDATE\n");
            buf.append("\t| EXECUTE PROCEDURE | EXECUTE FUNCTION }]\n");
            buf.append("(<sql_statement>)\n");
        }
        else if (schemaObject.isMySql()) {
            buf.append("{ BEFORE | AFTER } { INSERT | UPDATE [(<column_list>)] | DELETE }\n");
            buf.append("ON <table_name> FOR EACH ROW\n");
            buf.append("EXECUTE (<routine>) [ WHENEVER <search_condition> ]\n");
        }
        else if (schemaObject.isPostgres()) {
            buf.append("{ BEFORE | AFTER } { { INSERT | DELETE | UPDATE } [ OR ... ] }\n");
            buf.append("  ON <table_name> [ FOR [ EACH ] { ROW | STATEMENT } ]\n");
            buf.append("    EXECUTE PROCEDURE <function_name>()\n");
        }
        else if (schemaObject.isDerby()) {
            buf.append("{ AFTER | NO CASCADE BEFORE } { INSERT | DELETE | UPDATE [ OF <column_name> [, <column_name>]* ] }\n");
            buf.append(" ON <table_name> \n");
            buf.append(" [REFERENCING {{ OLD | NEW } [ AS ] correlation-Name [ { OLD | NEW } [ AS ] correlation-Name ] \n");
            buf.append("| { OLD_TABLE | NEW_TABLE } [ AS ] Identifier [ { OLD_TABLE | NEW_TABLE } [AS] Identifier ]} ]\n");
            buf.append(" [ FOR EACH { ROW | STATEMENT } ] [ MODE DB2SQL ] \n");
            buf.append("<sql_statement>\n");
        }
        return buf.toString();
    }

    // Compose the script to generate the current trigger from the edits.
    @Override
    public ScriptInfo getChangeScript() {
        // Each early return sets sequence 2, a user message in objectName, an SQL comment in
        // ownerName, and the component to focus.
        String script = "";
        String sep = "\n";
        
        // A fresh definition is filled from the panel on every call, so editedTrigger always
        // reflects the current panel and editor content.
        editedTrigger = new TriggerDef("", "", "", "", "", "", "", "");
        storeTrigger(editedTrigger);
        
        ScriptInfo info = new ScriptInfo();
        String[] sqlParts = null;

        // Validate name.
        if (editedTrigger._name.length() == 0) {
            info.sequence = 2;
            info.objectName = Messages.get("TriggerDialog.Msg-TriggerNameRequired", "You must specify a trigger name.");
            info.ownerName = Messages.get("TriggerDialog.Msg-RequiredTriggerName", "/* Required: Trigger name */");
            info.index = 0;
            info.component = schemaPanel.nameField;
            return info;
        }
        // Angle brackets are refused in names; the default placeholder text contains them.
        if (InputValidator.containsAngleBrackets(editedTrigger._name)) {
            info.sequence = 2;
            info.objectName = Messages.get("TriggerDialog.Msg-NameInvalidChars", "Trigger name has invalid characters.");
            info.ownerName = Messages.get("TriggerDialog.Msg-InvalidCharsName", "/* Invalid: Trigger name has invalid characters */");
            info.index = 0;
            info.component = schemaPanel.nameField;
            return info;
        }
        
        // Verify the source
        boolean sameName = true;
        if (mode == MODE_ALTER) {
            // The first argument to buildObjectSql is 2 for Oracle, 1 for SQL Server and Sybase
            // Anywhere or IQ, and 0 otherwise, the same grouping loadTrigger uses. A one-element
            // result carries an error message; otherwise element 0 is the schema, element 3 goes
            // before the generated statement head and element 2 after the qualified name.
            String typeNames[] = { "TRIGGER" };
            if (schemaObject.isOracle())
                sqlParts = SqlStatementUtil.buildObjectSql(
                        2, typeNames, sqlEditor.getText());
            else if (schemaObject.isSybaseAnywhere() || schemaObject.isSqlServer() || schemaObject.isSybaseIq())
                sqlParts = SqlStatementUtil.buildObjectSql(
                        1, typeNames, sqlEditor.getText());
            else
                sqlParts = SqlStatementUtil.buildObjectSql(
                        0, typeNames, sqlEditor.getText());
            if (sqlParts.length == 1) {
                info.sequence = 2;
                info.objectName = sqlParts[0];
                info.ownerName = Messages.getFormatted("TriggerDialog.Msg-InvalidChanges", "/* Invalid: {0} */", sqlParts[0]);
                info.index = 0;
                info.component = sqlEditor;
                return info;
            }
            if (sqlParts.length == 4 && sqlParts[2] == null) {
                info.sequence = 2;
                info.objectName = Messages.get("TriggerDialog.Msg-SourceRequired", "Trigger source required");
                info.ownerName = Messages.get("TriggerDialog.Msg-RequiredSource", "/* Invalid: Trigger source required */");
                info.index = 0;
                info.component = sqlEditor;
                return info;
            }
            // A source without a schema inherits the panel's schema. The comparison ignores case,
            // so a panel schema of HR accepts hr written in the text.
            editedTrigger._schema = sqlParts[0];
            if (editedTrigger._schema == null)
                editedTrigger._schema = schemaPanel.getSchema();
            if (!editedTrigger._schema.equalsIgnoreCase(schemaPanel.getSchema())) {
                info.sequence = 2;
                info.objectName = Messages.get("TriggerDialog.Msg-MatchNameInvalid", "Trigger name and schema name must match the editing object");
                info.ownerName = Messages.get("TriggerDialog.Msg-InvalidMatchName",
                    "/* Invalid: Trigger name and schema name \n\tmust match the editing object */");
                info.index = 0;
                info.component = sqlEditor;
                return info;
            }

            // Names are compared after trimming, so differences only in surrounding spaces do not
            // count as a rename.
            sameName = editedTrigger.getName().trim().equals(
                      originalTrigger.getName().trim());
            // ASE source is read-only in alter mode, so an unchanged name means there is nothing
            // to apply, and sequence 0 is returned.
            if (sameName && schemaObject.isSybaseAse()) {
                info.sequence = 0;
                info.objectName = Messages.get("TriggerDialog.Msg-NoChangesMade", "No changes have been made.");
                info.ownerName = Messages.get("TriggerDialog.Msg-MadeNoChanges", "/* No changes have been made */");
                info.index = 0;
                info.component = schemaPanel.nameField;
                return info;
            }
        }

        // Build the script based on SQL parts.
        if (mode == MODE_CREATE) {
            // SQL Server passes false as the second argument to qualifiedName, while every other
            // server passes true; the editor text is then appended after the header line.
            if (schemaObject.isSqlServer())
                script = "CREATE TRIGGER "
                    + editedTrigger.qualifiedName(schemaObject, false, ownerName, tableName, false) + "\n";
            else
                script = "CREATE TRIGGER "
                    + editedTrigger.qualifiedName(schemaObject, true, ownerName, tableName, false) + "\n";
            script += sqlEditor.getText();
        }
        else if (mode == MODE_ALTER) {
            script = "";
            // If rename, add statement at beginning.
            if (!sameName && !schemaObject.isPostgres()) {
                String rename = TriggerSqlBuilder.buildRename(schemaObject, originalTrigger, editedTrigger, ownerName, tableName, true);
                if (rename != null) {
                    script += rename;
                    script += sep + batchSeparator + sep;
                }
            }

            if (schemaObject.isOracle()) {
                script += sqlParts[3];
                script += "CREATE OR REPLACE TRIGGER "
                    + editedTrigger.qualifiedName(schemaObject, true, ownerName, tableName, false);
                script += sqlParts[2];
            }
            else if (schemaObject.isSybaseAnywhere() || schemaObject.isSqlServer() || schemaObject.isSybaseIq()) {
                script += sqlParts[3];
                script += "ALTER TRIGGER "
                    + editedTrigger.qualifiedName(schemaObject, true, ownerName, tableName, false);
                script += sqlParts[2];
            }
            else if (!schemaObject.isSybaseAse()) {
                script += TriggerSqlBuilder.buildDrop(schemaObject,
                        originalTrigger, "\n\t", ownerName, tableName, true, false);
                script += "\nGO\n";
                script += sqlParts[3];
                script += "CREATE TRIGGER "
                        + editedTrigger.qualifiedName(schemaObject, true, ownerName, tableName, false);
                script += sqlParts[2];
            }
        }
        else
            script = "";

        info.sequence = 1;
        info.ownerName = script;
        return info;
    }

    // Return a script to compile the trigger changes on the server.
    @Override
    public String getPostScript() {
        // Builds the compile script from a fresh snapshot of the panel and editor, independent of
        // editedTrigger.
        TriggerDef updatedTrigger = new TriggerDef("", "", "", "", "", "", "", "");
        storeTrigger(updatedTrigger);
        return TriggerSqlBuilder.buildCompile(schemaObject,
                updatedTrigger, "\n\t", ownerName, tableName, true);
    }

    // Reload the trigger from the database.
    @Override
    public void beforeSave() {
        // Create mode has no original, so nothing is reloaded. When the lookup finds the trigger,
        // loadTrigger overwrites the name, schema and editor text with the reloaded definition;
        // when it returns null, originalTrigger stays null.
        if (originalTrigger == null)
            return;
        originalTrigger = TriggerLoader.findTrigger(schemaObject, _conn,
                originalTrigger._database, originalTrigger._schema, originalTrigger._name,
                originalTrigger.catalog, originalTrigger.tableName);
        if (originalTrigger != null)
            loadTrigger(originalTrigger);
    }

    /**
     * The four tab accessors index arrays of length one, so any index other than 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public int getTabCount() {
        return titles.length;
    }

    @Override
    public String getTabTitle(int index) {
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

    // Different databases create triggers differently.
    
    public boolean requiresAlter() {
        return isAlterOnly();
    }

    // Server types for which the trigger name stays editable when altering.
    private boolean isAlterOnly() {
        // Returns true for SQL Server, Postgres and Sybase ASE, and for Oracle when the
        // isOracleVersion check with these arguments passes.
        boolean b = false;
        if (schemaObject.isSqlServer() ||
                schemaObject.isOracleVersion(4, ConnectionProfile.VERSION_9_0_F) ||
                schemaObject.isPostgres() ||
                schemaObject.isSybaseAse())
            b = true;
        return b;
    }
}
