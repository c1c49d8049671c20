package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Dialog that allows a user to engage procedure properties.
 */

public final class ProcedureDialog extends CommonSchemaDialog {

  private static final String NEW = Messages.get
    ("ProcedureDialog.NEW_PROCEDURE_NAME", "<NEW_PROCEDURE_NAME>"); //NO__NLS

  /**
   * The localized strings for the tabs. Must be synchronized with the tag
   * values.
   */
  private static final String[] titles =
    {Messages.get("ProcedureDialog.TabTitle-General", "General"),}; //NO__NLS

  /**
   * The panels for each tab.
   */
  private JPanel[] tabPanels = null;

  /**
   * The icons for each tab.
   */
  private Icon[] tabIcons = null;

  /**
   * The status panel
   */
  private CompilePanel statusPanel = null;

  /**
   * The Action Bar (for SQL Server).
   */
  private CheckSyntaxPanel actionBar = null;

  /**
   * The raw statement text.
   */
  private SqlEditorPane2 editor;

  /**
   * The header contains the destination and name of the procedure.
   */
  private DatabaseSchemaPanel header;

  /**
   * The procedure being edited, or null when creating a new one.
   */
  private StoredProcedure original;

  /**
   * The procedure built from the dialog's current values.
   */
  private StoredProcedure edited;

  /**
   * A constant for the title of the dialog.
   */
  public static final String TITLE =
    Messages.get("ProcedureDialog.DialogTitle-Procedure", "Procedure"); //NO__NLS

  /**
   * Initializes a new procedure dialog instance.
   *
   * @param parent The parent frame for this dialog.
   * @param info   The connection info of the schema to create the procedure
   *               in.
   * @param conn   The connection to the database.
   * @param schema The schema to create the procedure in.
   * @param mode   The mode this dialog should start in.
   */
  public ProcedureDialog(Frame parent, ConnectionProfile info, Connection conn,
    String schema, int mode) {

    // For a procedure, use the general flow.
    super(parent, TITLE, 700, 545, info, conn, mode);

    // Create the header panel.
    original = null;
    // The name is editable here (true); the edit constructors pass false.
    header = new DatabaseSchemaPanel(schemaObject, _conn, schema, true);
    // The placeholder has to be replaced: getChangeScript rejects any name that
    // InputValidator.containsAngleBrackets flags.
    header.setName("<NEW_PROCEDURE_NAME>");

    // The initComponents of the panel.
    initComponents();
  }

  /**
   * Initializes a new procedure dialog instance.
   *
   * @param parent The parent frame for this dialog.
   * @param info   The connection info of the schema to edit the procedure.
   * @param conn   The connection to the database.
   * @param old    The original procedure.
   * @param mode   The mode this dialog will edit the procedure in.
   */
  public ProcedureDialog(Frame parent, ConnectionProfile info, Connection conn,
    StoredProcedure old, int mode) {

    // For a procedure, use the general flow.
    super(parent, TITLE, 700, 545, info, conn, mode);

    // Save a copy of the procedure.
    original = old;

    // Create the header panel.
    header =
      new DatabaseSchemaPanel(schemaObject, _conn, original._database,
      original._schema, original._name, false);

    // The initComponents of the panel.
    initComponents();

    // Fill the dialog with the procedure.
    populateFrom(original);

    // Change the dialog to the proper mode (3 is view only).
    if (this.mode == MODE_PROPERTIES) {
      // Runs after populateFrom, so the editor already holds the procedure text when it is locked
      // in view mode 3. The old argument must not be null, because its fields are read to build
      // the header first.
      makeReadOnly();
    }
  }

  /**
   * Initializes a new procedure dialog instance.
   *
   * @param parent The parent dialog for this dialog.
   * @param info   The connection info of the schema to create the procedure
   *               in.
   * @param conn   The connection to the database.
   * @param schema The schema to create the procedure in.
   * @param mode   The mode this dialog should start in.
   */
  public ProcedureDialog(JDialog parent, ConnectionProfile info,
    Connection conn, String schema, int mode) {

    // For a procedure, use the general flow.
    super(parent, TITLE, 700, 545, info, conn, mode);

    // Create the header panel.
    original = null;
    header = new DatabaseSchemaPanel(schemaObject, _conn, schema, true);
    header.setName("<NEW_PROCEDURE_NAME>");

    // The initComponents of the panel.
    initComponents();
  }

  /**
   * Initializes a new procedure dialog instance.
   *
   * @param parent The parent dialog for this dialog.
   * @param info   The connection info of the schema to edit the procedure.
   * @param conn   The connection to the database.
   * @param old    The original procedure.
   * @param mode   The mode this dialog will edit the procedure in.
   */
  public ProcedureDialog(JDialog parent, ConnectionProfile info,
    Connection conn, StoredProcedure old, int mode) {

    // For a procedure, use the general flow.
    super(parent, TITLE, 700, 545, info, conn, mode);

    // Save a copy of the procedure.
    original = old;

    // Create the header panel.
    header =
      new DatabaseSchemaPanel(schemaObject, _conn, original._database,
      original._schema, original._name, false);

    // The initComponents of the panel.
    initComponents();

    // Fill the dialog with the procedure.
    populateFrom(original);

    // Change the dialog to the proper mode (3 is view only).
    if (this.mode == MODE_PROPERTIES) {
      makeReadOnly();
    }
  }

  /**
   * Initializes the components for this class.
   */
  @Override
  public void initComponents() {
    // The arrays are sized from titles, which holds one entry, so only index 0 is filled. A new
    // title needs its own panel and icon.
    tabPanels = new JPanel[titles.length];
    tabPanels[0] = new JPanel();

    tabIcons = new Icon[titles.length];
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

    // Set the header to not allow changing the name (unless syntax requires).
    if (mode == MODE_ALTER) {
      // In edit mode the name can be changed only on SQL Server and ASE; the other dialects keep
      // the original name.
      header.setNameEditable(needsAlterSyntax());
    }

    // Perform construction of the panel.
    buildEditorPanel();

    // Pass on the rest of the components.
    super.initComponents();

    // Setup the window closing listener (create or view mode).
    if ((mode == MODE_CREATE) || (mode == MODE_PROPERTIES)) {
      // These handlers use editor and header.nameField, so this block must stay after
      // buildEditorPanel, which creates the editor and fills tabPanels[0] before
      // super.initComponents runs.
      addWindowCloseHandler(header.nameField);
    }

    // Prevent alter.
    if (mode == MODE_ALTER) {
      if (needsAlterSyntax()) {
        addWindowCloseHandler(header.nameField);
      } else {
        addWindowCloseHandler(editor);
      }

      // Prevent altering.
      if (schemaObject.isSybaseAse()) {
        // ASE edits cannot be saved as an alter, and getChangeScript reports "no changes" when the
        // name is unchanged.
        editor.setEditable(false);
      }
    }
  }

  /**
   * Creates the editor panel field values.
   */
  public void buildEditorPanel() {
    // The source of the procedure.
    JPanel panelSource = new JPanel(new BorderLayout());
    JLabel labelSource = new JLabel(Messages.get //NO__NLS
      ("ProcedureDialog.Label-Procedure", "Procedure")); //NO__NLS
    labelSource.setBorder(new EmptyBorder(3, 3, 3, 3));
    editor = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(schemaObject.getRdbms()), true);
    editor.buildContextMenu();
    IncrementalFindAction.install(editor);
    JComponent sourceEd = PaneFactory.getNBEditorWrapComponent(editor);

    // Perform work on the panel.
    panelSource.setBorder(new EmptyBorder(10, 10, 10, 10));
    panelSource.add(labelSource, BorderLayout.NORTH);
    panelSource.add(sourceEd, BorderLayout.CENTER);

    // Add the status panel if editing on oracle.
    if (schemaObject.isOracle() && (mode == MODE_ALTER)) {
      // statusPanel stays null except for Oracle in edit mode; populateFrom checks for that.
      statusPanel = new CompilePanel(this, schemaObject, _conn, header,
        "PROCEDURE");
      panelSource.add(statusPanel, BorderLayout.SOUTH);

      // Add the action bar if creating or editing on SQL Server.
    } else if (schemaObject.isSqlServer() &&
      ((mode == MODE_CREATE) || (mode == MODE_ALTER))) {
      // This branch is reached only when the server is not Oracle, so at most one bar is placed in
      // the south slot.
      actionBar = new CheckSyntaxPanel(this, schemaObject, _conn);
      panelSource.add(actionBar, BorderLayout.SOUTH);
    }

    // Add the text from the default to the editor.
    editor.setText(getDefaultText());
    // Clearing after setText keeps the template out of the undo history, so undo cannot empty the
    // editor. The edit constructors replace this text in populateFrom.
    GuiUtils.clearUndoHistory(editor);

    // Cleanup.  Assemble the tab.
    header.setOtherComponent(editor);

    tabPanels[0].setLayout(new BorderLayout());
    tabPanels[0].add(header, BorderLayout.NORTH);
    tabPanels[0].add(panelSource, BorderLayout.CENTER);
  }

  /**
   * Makes all the components on the dialog read only.
   */
  private void makeReadOnly() {
    // Read only the editor.
    editor.setEditable(false);
  }

  @Override
  public String getExtraSql() {
    // The database and schema are intertwined in this dialog.
    return header.getDatabase();
  }

  /**
   * Populates this dialog with a procedure.
   */
  private void populateFrom(StoredProcedure proc) {
    // Get out if there is no procedure.
    if (proc == null) {
      return;
    }

    // Set the header.
    header.setName(proc._name);
    header.selectDatabase(proc._database);
    header.selectSchema(proc._schema);

    // Set the status.
    if (statusPanel != null) {
      statusPanel.setStatus(proc.status);
    }

    // Set the proper text.
    if (mode == MODE_ALTER) {
      // Postgres and Oracle need it be in create mode.
      if (schemaObject.isOracle() || schemaObject.isPostgres()) {
        // The dialect groups here mirror getChangeScript: the create-or-replace text is parsed
        // there with 2, the alter text with 1, and the plain create text with 0. Changing one side
        // requires changing the other.
        String sql =
          RoutineScripter.createOrReplaceRoutineScript(schemaObject, proc,
          "\n\t", ownerName, tableName, true);
        editor.setText(sql);

        // SQL Server uses a special alter syntax.
      } else if (schemaObject.isSqlServer() ||
        schemaObject.isSybaseAnywhere() || schemaObject.isSybaseIq()) {
        String sql =
          RoutineScripter.alterRoutineScript(schemaObject, proc,
          "\n\t", ownerName, tableName, true);
        editor.setText(sql);

        // Others use a plain create script.
      } else {
        String sql =
          RoutineScripter.createRoutineScript(schemaObject, proc,
          "GO", ownerName, tableName, true);
        editor.setText(sql);
      }
    } else {
      // Outside edit mode, Derby shows a generated create script; other dialects show the stored
      // source unchanged.
      if (schemaObject.isDerby()) {
        String sql =
          RoutineScripter.createRoutineScript(schemaObject, proc,
          "GO", ownerName, tableName, true);
        editor.setText(sql);
      } else {
        editor.setText(proc.source);
      }
    }
    // The undo history is cleared again so undo cannot revert to the template, and the caret goes
    // to the top of the loaded text.
    GuiUtils.clearUndoHistory(editor);
    editor.setCaretPosition(0);
  }

  /**
   * Populates a procedure object from the values in the dialog panels.
   *
   * @param target The procedure to fill with the dialogs values. If this
   *               value is pointing to null, nothing is done.
   */
  private void readInto(StoredProcedure target) {
    // Get out if there is no target.
    if (target == null) {
      return;
    }

    // Fill in the information.
    target._name = header.getName();
    target._database = header.getDatabase();
    target._schema = header.getSchema();
    target.body = editor.getText();
    // The editor text is stored in both body and source.
    target.source = editor.getText();
  }

  /**
   * Builds a procedure from the dialog's current values.
   */
  public StoredProcedure buildInfo() {
    // Create the procedure.
    StoredProcedure retval =
      new StoredProcedure("", "", "", "", "", "", "", ""); //NO__NLS

    // Fill it in.
    readInto(retval);

    // Return it.
    return retval;
  }

  /**
   * Returns the text that will appear in the editor.
   */
  public String getDefaultText() {
    // Each template starts at the parameter list because create mode prepends "CREATE PROCEDURE
    // <qualified name>" and a newline to the editor text. An unrecognised server type gets an
    // empty string.
    StringBuilder buf = new StringBuilder();
    if (schemaObject.isOracle()) {
      buf.append("(<argument_name> [ IN | OUT | NOCOPY [ ... ]]\n"); //NO__NLS
      buf.append("    <datatype> [<default_value>])\n"); //NO__NLS
      buf.append("  IS\n"); //NO__NLS
      buf.append("BEGIN\n"); //NO__NLS
      buf.append("  <procedure_body>\n"); //NO__NLS
      buf.append("END;\n"); //NO__NLS
    } else if (schemaObject.isDb2Luw()) {
      buf.append("({ IN | OUT | INOUT } <parameter_name> <datatype>)\n"); //NO__NLS
      buf.append("  [ DYNAMIC RESULT SETS <amount>]\n"); //NO__NLS
      buf.append("  LANGUAGE SQL\n"); //NO__NLS
      buf.append("BEGIN\n"); //NO__NLS
      buf.append("\n"); //NO__NLS
      buf.append("END\n"); //NO__NLS
    } else if (schemaObject.isDb2iSeries()) {
      buf.append("({ IN | OUT | INOUT } <parameter_name> <datatype> [ AS LOCATOR ])\n"); //NO__NLS
      buf.append("  LANGUAGE SQL\n"); //NO__NLS
      buf.append("  [ {NOT DETERMINISTIC | DETERMINISTIC}]\n"); //NO__NLS
      buf.append("  [ {MODIFIES SQL DATA | READS SQL DATA | CONTAINS SQL} ]\n"); //NO__NLS
      buf.append("  [ CALLED ON NULL INPUT]\n"); //NO__NLS
      buf.append("  [ INHERIT SPECIAL REGISTERS]\n"); //NO__NLS
      buf.append("  [ DYNAMIC RESULT SETS <amount>]\n"); //NO__NLS
      buf.append("  [ SPECIFIC <specific_name>]\n"); //NO__NLS
      buf.append("  [ {DISALLOW DEBUG MODE | ALLOW DEBUG MODE | DISABLE DEBUG MODE} ]\n"); //NO__NLS
      buf.append("  [ {FENCED | NOT FENCED} ]\n"); //NO__NLS
      buf.append("  [ {OLD SAVEPOINT LEVEL | NEW SAVEPOINT LEVEL} ]\n"); //NO__NLS
      buf.append("  [ {COMMIT ON RETURN NO | COMMIT ON RETURN YES} ]\n"); //NO__NLS
      buf.append("BEGIN\n"); //NO__NLS
      buf.append("\n"); //NO__NLS
      buf.append("END\n"); //NO__NLS
    } else if (schemaObject.isSqlServer()) {
      buf.append("[ { @parameter data_type }\n"); //NO__NLS
      buf.append("    [ VARYING ] [ = default ] [ OUTPUT ]\n"); //NO__NLS
      buf.append("    ] [ ,...n ]\n"); //NO__NLS
      buf.append("[ WITH { RECOMPILE | ENCRYPTION | RECOMPILE , ENCRYPTION } ]\n"); //NO__NLS
      buf.append("[ FOR REPLICATION ]\n"); //NO__NLS
      buf.append("AS <sql_statement> [ ...n ]\n"); //NO__NLS
    } else if (schemaObject.isSybaseAse()) {
      buf.append("[[(]@ parameter_name\n"); //NO__NLS
      buf.append("datatype [( length) | ( precision [, scale])]\n"); //NO__NLS
      buf.append("[= default][output]\n"); //NO__NLS
      buf.append("[, @ parameter_name\n"); //NO__NLS
      buf.append("datatype [( length) | ( precision [, scale])]\n"); //NO__NLS
      buf.append("[= default][output]]...[)]]\n"); //NO__NLS
      buf.append("[with recompile]\n"); //NO__NLS
      buf.append("as SQL_statements\n"); //NO__NLS
    } else if (schemaObject.isSybaseAnywhere()) {
      buf.append("( [ parameter, ] )\n"); //NO__NLS
      buf.append("{ [ RESULT ( result-column, ) ]\n"); //NO__NLS
      buf.append("[ ON EXCEPTION RESUME ]\n"); //NO__NLS
      buf.append("compound-statement\n"); //NO__NLS
      buf.append("| AT location-string\n"); //NO__NLS
      buf.append("| EXTERNAL NAME library-call\n"); //NO__NLS
      buf.append("| [ DYNAMIC RESULT SETS integer-expression ]\n"); //NO__NLS
      buf.append("[ EXTERNAL NAME java-call LANGUAGE JAVA ]\n"); //NO__NLS
      buf.append("}\n"); //NO__NLS
    } else if (schemaObject.isSybaseIq()) {
      buf.append("( [ parameter, ] )\n"); //NO__NLS
      buf.append("{ [ RESULT ( result-column, ) ]\n"); //NO__NLS
      buf.append("[ ON EXCEPTION RESUME ]\n"); //NO__NLS
      buf.append("compound-statement\n"); //NO__NLS
      buf.append("| AT location-string\n"); //NO__NLS
      buf.append("| EXTERNAL NAME library-call\n"); //NO__NLS
      buf.append("| [ DYNAMIC RESULT SETS integer-expression ]\n"); //NO__NLS
      buf.append("[ EXTERNAL NAME java-call LANGUAGE JAVA ]\n"); //NO__NLS
      buf.append("}\n"); //NO__NLS
    } else if (schemaObject.isInformix()) {
      buf.append("( <parameter_name> <datatype> )\n"); //NO__NLS
      buf.append("  <statements>\n"); //NO__NLS
      buf.append("END PROCEDURE\n"); //NO__NLS
    } else if (schemaObject.isMySql()) {
      buf.append("( OUT <parameter_name> <datatype> )\n");
      buf.append("BEGIN\n");
      buf.append("\tSELECT 'Hello World';\n");
      buf.append("END\n");
    } else if (schemaObject.isDerby()) {
      buf
        .append("( [ { IN | OUT | INOUT } ] [ parameter_name ] <datatype> )\n"); //NO__NLS
      buf.append(" [{[ DYNAMIC ] RESULT SETS <integer> \n"); //NO__NLS
      buf.append("   | LANGUAGE { JAVA } \n"); //NO__NLS
      buf.append("   | EXTERNAL NAME <string>\n"); //NO__NLS
      buf.append("   | PARAMETER STYLE JAVA\n"); //NO__NLS
      buf.append("   | { NO SQL | MODIFIES SQL DATA | CONTAINS SQL | READS SQL DATA }\n"); //NO__NLS
      buf.append(" }] *\n");
    }

    // Return the text.
    return buf.toString();
  }

  @Override
  public ScriptInfo getChangeScript() {
    final String keywordRename = ""; // Never used for procedures.
    String ret_string = ""; //NO__NLS
    final String NEWLINE = "\n"; //NO__NLS
    edited = new StoredProcedure("", "", "", "", "", "", "", ""); //NO__NLS
    readInto(edited);

    // Build information to return to main dialog.
    ScriptInfo info = new ScriptInfo();

    // Make sure there is a name.
    String[] cool = null;
    // Each rejection returns sequence 2 with a message, the same message as an SQL comment, and
    // the component to focus.
    if (edited._name.length() == 0) {
      info.sequence = 2;
      info.objectName =
        Messages
          .get("ProcedureDialog.Msg-ProcNameRequired", "You must specify a procedure name."); //NO__NLS
      info.ownerName =
        Messages.get("ProcedureDialog.Msg-RequiredProcName",
        "/* Required: Procedure name */"); //NO__NLS
      info.index = 0;
      info.component = header.nameField;
      return info;
    }
    // Check name for invalid characters.
    if (InputValidator.containsAngleBrackets(edited._name)) {
      info.sequence = 2;
      info.objectName =
        Messages.get("ProcedureDialog.ProcNameInvalidChars",
        "Procedure name has invalid characters."); //NO__NLS
      info.ownerName =
        Messages.get("ProcedureDialog.InvalidCharsProcName",
        "/* Invalid: Procedure name has invalid characters */"); //NO__NLS
      info.index = 0;
      info.component = header.nameField;
      return info;
    }

    // So long as there is no embedded create or alter, everything should be ok.
    boolean matches = true;
    // Below, a one-element result is treated as the text of an embedded statement to reject. A
    // four-element result supplies the schema at [0], the text after the name at [2] and the text
    // before the keyword at [3].
    if (mode == MODE_ALTER) {
      String[] kws = {"PROCEDURE"}; //NO__NLS
      if (schemaObject.isOracle() || schemaObject.isPostgres()) {
        cool = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE, kws, editor.getText());
      } else if (schemaObject.isSybaseAnywhere() ||
        schemaObject.isSqlServer() || schemaObject.isSybaseIq()) {
        cool = SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE, kws, editor.getText());
      } else {
        cool = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, kws, editor.getText());

        // ASE may use the short 'PROC' keyword instead of 'PROCEDURE'.
        if (schemaObject.isSybaseAse() && cool.length == 1) {
          String[] kws2 = {"PROC"};
          cool = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, kws2,
            editor.getText());
        }
      }

      // The statement cannot contain a create or an alter.
      if (cool.length == 1) {
        info.sequence = 2;
        info.objectName = cool[0];
        info.ownerName =
          Messages.getFormatted("ProcedureDialog.Msg-InvalidChange",
          "/* Invalid: {0} */", //NO__NLS
          cool[0]);
        info.index = 0;
        info.component = editor;
        return info;

        // The statement must have a body.
      } else if ((cool.length == 4) && (cool[2] == null)) {
        info.sequence = 2;
        info.objectName =
          Messages.get("ProcedureDialog.Msg-SourceRequired",
          "Procedure source required"); //NO__NLS
        info.ownerName =
          Messages.get("ProcedureDialog.Msg-RequiredSource",
          "/* Invalid: Procedure source required */"); //NO__NLS
        info.index = 0;
        info.component = editor;
        return info;
      }

      // Without a schema in the statement, fall back to the header's schema.
      edited._schema = cool[0];
      // A null schema at [0] means the statement named none, and the header's schema is used.
      if (edited._schema == null) {
        edited._schema = header.getSchema();
      }

      // The statement must not contain the wrong object.
      if (!edited._schema.equalsIgnoreCase(header.getSchema())) {
        info.sequence = 2;
        info.objectName =
          Messages.get("ProcedureDialog.Msg-MatchNames",
          "Procedure name and schema name must match the editing object"); //NO__NLS
        info.ownerName =
          Messages
            .get("ProcedureDialog.Msg-InvalidNameMatch",
            "/* Invalid: Procedure name and schema name \n\tmust match the editing object */"); //NO__NLS
        info.index = 0;
        info.component = editor;
        return info;
      }

      // We should be good to go.
      matches = edited.getName().trim().equals(original.getName().trim());

      // No alter is performed on ASE.
      if (matches && schemaObject.isSybaseAse()) {
        // The name compared is the header name, not one typed in the statement. With it unchanged,
        // ASE produces no script, matching its read-only editor in edit mode. A renamed ASE
        // procedure still gets only the rename script below.
        info.sequence = 0;
        info.objectName =
          Messages.get("ProcedureDialog.Msg-NoChangesMade",
          "No changes have been made."); //NO__NLS
        info.ownerName =
          Messages.get("ProcedureDialog.Msg-MadeNoChanges",
          "/* No changes have been made */"); //NO__NLS
        info.index = 0;
        info.component = header.nameField;
        return info;
      }
    }

    // Build the DDL for the current mode.
    if (mode == MODE_CREATE) {
      ret_string =
        "CREATE PROCEDURE " + edited.getQualifiedName(schemaObject, true,
        ownerName, tableName) + "\n"; //NO__NLS
      ret_string = ret_string + editor.getText();
    } else if (mode == MODE_ALTER) {
      ret_string = "";

      // If the name changed, do a rename.
      if (!matches) {
        String proc =
          RoutineScripter.buildRenameScript(schemaObject, original,
          edited, ownerName, tableName, true);
        // A null rename script adds nothing, and no separator is written.
        if (proc != null) {
          ret_string += proc;
          ret_string += NEWLINE + batchSeparator + NEWLINE;
        }
      }

      // Do each procedure.
      if (schemaObject.isOracle() || schemaObject.isPostgres()) {
        // The leading text and the body come from the statement, but the keyword and qualified
        // name are rebuilt from the header. A schema or name typed in the statement is therefore
        // replaced.
        ret_string +=
          cool[3] + "CREATE OR REPLACE PROCEDURE " +
            edited.getQualifiedName(schemaObject, true, ownerName, tableName);
        ret_string += cool[2];

      } else if (schemaObject.isSybaseAnywhere() ||
        schemaObject.isSqlServer() || schemaObject.isSybaseIq()) {
        ret_string += cool[3];
        ret_string +=
          "ALTER PROCEDURE " +
            edited.getQualifiedName(schemaObject, true, ownerName, tableName);
        ret_string += cool[2];

      } else if (schemaObject.isSybaseAse()) {
        // ASE is handled separately above.

      } else {
        // Drop and re-create the procedure.
        ret_string +=
          RoutineScripter.dropRoutineScript(schemaObject, original,
          "\n\t", ownerName, tableName, true, false);
        // The drop and the new create are separated by batchSeparator.
        ret_string += NEWLINE + batchSeparator + NEWLINE;
        ret_string += cool[3];
        ret_string +=
          "CREATE PROCEDURE " +
            edited.getQualifiedName(schemaObject, true, ownerName, tableName);
        ret_string += cool[2];
      }
    } else {
    }

    // Return the script.
    info.sequence = 1;
    info.ownerName = ret_string;
    return info;
  }

  @Override
  public String getPostScript() {
    // Get the procedure into a DDLable type.
    StoredProcedure target =
      new StoredProcedure("", "", "", "", "", "", "", ""); //NO__NLS
    // The compile script is built from the dialog's current values, not from the loaded procedure.
    readInto(target);

    // Have the scripter do the work.
    return RoutineScripter.compileRoutineScript(schemaObject, target,
      "\n\t", ownerName, tableName, true);
  }

  /**
   * Reloads the procedure from the database and refreshes the form.
   */
  @Override
  public void beforeSave() {
    // Get out if there is nothing to refresh.
    if (original == null) {
      // A new procedure has nothing in the database to reload.
      return;
    }

    // Reload the procedure.
    original =
      ProcedureQueries.findProcedureDefault(schemaObject, _conn,
      original._database, original._schema, original._name, original.specificName);

    // Update the form.
    if (original != null) {
      // If the reload finds nothing, original becomes null, the form keeps its text, and later
      // calls return early. Parameters are loaded before the form is refilled.
      original =
        RoutineParamLoader
          .loadParameters(schemaObject, _conn, original);
      populateFrom(original);
    }
  }

  @Override
  public int getTabCount() {
    return titles.length;
  }

  @Override
  public String getTabTitle(int index) {
    // index must be 0; titles has one entry.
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

  /**
   * Determines if this object uses alter syntax for modification.
   */
  public boolean usesAlterSyntax() {
    return needsAlterSyntax();
  }

  /**
   * Indicates if alter should be used for editing.  By default the dialog is
   * drop/recreate.
   */
  private boolean needsAlterSyntax() {
    boolean use = false;

    // SQL Server and Sybase ASE use alter.
    if (schemaObject.isSqlServer() || schemaObject.isSybaseAse()) {
      use = true;
    }

    // Done.
    return use;
  }
}

/* end of file */
