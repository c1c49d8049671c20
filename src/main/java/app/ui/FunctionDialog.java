/*
 * Swing dialog for creating, altering or viewing a database function through a single General tab
 * with a header panel (name, database, schema) above an SQL editor. Each constructor builds the
 * header panel, then initComponents builds the tab and seeds the editor with a per-database
 * template; the edit constructor then fills header and editor from the given FunctionDefinition
 * through loadFunction. getChangeScript copies the current input into a fresh FunctionDefinition
 * and validates the name and, in alter mode, the parsed editor text. It returns a ScriptInfo with
 * sequence 2 and a message on failure, or sequence 1 with the script in ownerName. beforeSave
 * re-reads the function from the database and reloads the editor, and getPostScript builds a
 * compile script from the current input.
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

public final class FunctionDialog extends CommonSchemaDialog {

  /**
   * Initial header name in create mode; the edit constructor sets the header name from the loaded
   * function instead.
   */
  private static final String NEW =
      Messages.get("PackageBodyDialog.NEW_FUNCTION_NAME", "<NEW_FUNCTION_NAME>");
  /**
   * Its length sizes tabPanels and tabIcons and is what getTabCount reports, so the dialog has
   * exactly one tab.
   */
  private static final String[] titles = { Messages.get("FunctionDialog.TabTitle-General", "General") };

  private JPanel[] tabPanels = null;
  private Icon[] tabIcons = null;

  private CompilePanel statusPanel = null;
  private CheckSyntaxPanel extraPanel = null;

  private SqlEditorPane2 sourceEditor;

  private DatabaseSchemaPanel headerPanel;

  private FunctionDefinition originalFunction;

  private FunctionDefinition editedFunction;

  public static final String TITLE = Messages.get("FunctionDialog.DialogTitle", "Function");

  public FunctionDialog(
      Frame parent,
      ConnectionProfile schemaObject,
      Connection conn, String database,
      int mode) {

    super(parent, TITLE, 700, 545, schemaObject, conn, mode);

    originalFunction = null;
    // headerPanel must exist before initComponents, because buildGeneralTab places it in the tab
    // and links it to the editor. The trailing flag is true here and false in the edit
    // constructor.
    headerPanel = new DatabaseSchemaPanel(this.schemaObject, _conn, database, true);
    headerPanel.setName(NEW);

    // No function is loaded here, so the editor keeps the template from getDefaultText.
    this.initComponents();
  }

  public FunctionDialog(
      Frame parent, ConnectionProfile schemaObject,
      Connection conn,
      FunctionDefinition originalFunction,
      int mode
  ){
     super(parent, TITLE, 700, 545, schemaObject, conn, mode);

     this.originalFunction = originalFunction;
     headerPanel = new DatabaseSchemaPanel(this.schemaObject, _conn, this.originalFunction._database, false);

      // loadFunction must follow initComponents: it writes into sourceEditor and statusPanel,
      // which are only created while the tab is built.
      this.initComponents();
      this.loadFunction(this.originalFunction);

    // mode 3: view only
    if (this.mode == MODE_PROPERTIES) {
      // Runs after loadFunction, so the editor is filled before it is locked.
      makeReadOnly();
    }

  }

  @Override
  public void initComponents() {

    // Only index 0 is filled, which matches the single entry in titles.
    this.tabPanels = new JPanel[titles.length];
    this.tabPanels[0] = new JPanel();

    this.tabIcons = new Icon[titles.length];
    this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

    // The tab is built first, so sourceEditor and headerPanel.nameField exist when the mode checks
    // below refer to them.
    this.buildGeneralTab();
    super.initComponents();

    // mode 1: create, mode 2: alter, mode 3: view
    if (this.mode == MODE_CREATE || this.mode == MODE_PROPERTIES) {
      addWindowCloseHandler(headerPanel.nameField);
    }
    if (this.mode == MODE_ALTER) {
      // In alter mode the name is editable only when isLegacyFormat holds. The close handler then
      // goes to the name field if it is editable, and to the editor otherwise.
      headerPanel.setNameEditable(isLegacyFormat());
      JComponent comp = isLegacyFormat()? headerPanel.nameField : sourceEditor;

      addWindowCloseHandler(comp);
    }
  }

  public void buildGeneralTab() {

    JPanel editorPanel = new JPanel(new BorderLayout());
    JLabel editorLabel =
        new JLabel(Messages.get("FunctionDialog.Label-Function", "Function"));
    editorLabel.setBorder(new EmptyBorder(3, 3, 3, 3));

    sourceEditor = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(this.schemaObject.getRdbms()),true);
    // Clearing the undo history right after inserting the template means undo cannot strip the
    // template from the editor.
    sourceEditor.setText(getDefaultText());
    GuiUtils.clearUndoHistory(sourceEditor);

    sourceEditor.buildContextMenu();
    IncrementalFindAction.install(sourceEditor);
    JComponent scrollPane = PaneFactory.getNBEditorWrapComponent(sourceEditor);

    editorPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
    editorPanel.add(editorLabel, BorderLayout.NORTH);
    editorPanel.add(scrollPane, BorderLayout.CENTER);

    // At most one footer panel is added. Oracle in alter mode gets a compile-status panel; SQL
    // Server in create or alter mode gets a syntax-check panel. In every other case statusPanel
    // stays null, which loadFunction checks.
    if (this.schemaObject.isOracle() && this.mode == MODE_ALTER) {
      //status
      statusPanel = new CompilePanel(this, this.schemaObject, _conn, headerPanel, "FUNCTION");
      editorPanel.add(statusPanel, BorderLayout.SOUTH);
    }else
    if (this.schemaObject.isSqlServer() &&
        (this.mode == MODE_CREATE || this.mode == MODE_ALTER)) {
      extraPanel = new CheckSyntaxPanel(this, this.schemaObject, _conn);
      editorPanel.add(extraPanel, BorderLayout.SOUTH);
    }

    headerPanel.setOtherComponent(this.sourceEditor);

    this.tabPanels[0].setLayout(new BorderLayout());
    this.tabPanels[0].add(headerPanel, BorderLayout.NORTH);
    this.tabPanels[0].add(editorPanel, BorderLayout.CENTER);
  }

  private void makeReadOnly() {
    sourceEditor.setEditable(false);
  }

  @Override
  public String getExtraSql() {
    // The extra SQL is just the database currently selected in the header.
    return headerPanel.getDatabase();
  }

  /**
   * Does nothing for null. Otherwise it fills the header and picks the editor text by mode and
   * RDBMS. In alter mode, Oracle and Postgres get a create-or-replace script, SQL Server and the
   * Sybase variants get an alter script, and all others get a create script. In other modes,
   * Oracle, Postgres and Derby get a generated create script, while the rest show the stored
   * sourceText.
   */
  private void loadFunction(FunctionDefinition function) {
    if (function == null) {
      return;
    }

    this.headerPanel.setName(function._name);
    this.headerPanel.selectDatabase(function._database);
    this.headerPanel.selectSchema(function._schema);

    if (this.statusPanel != null) {
      this.statusPanel.setStatus(function.status);
    }

    if (mode == MODE_ALTER) {
      if (this.schemaObject.isOracle() ||
          this.schemaObject.isPostgres()) {
        String txt = RoutineScripts.createOrReplaceFunctionScript(
            this.schemaObject,function,  "\n\t", this.ownerName,
            this.tableName, true);
        sourceEditor.setText(txt);
      } else
      if (this.schemaObject.isSqlServer() ||
          this.schemaObject.isSybaseAnywhere() ||
          this.schemaObject.isSybaseIq()) {
        String txt = RoutineScripts.alterFunctionScript(this.schemaObject, function,
            "\n\t", this.ownerName,
            this.tableName, true);
        sourceEditor.setText(txt);

      } else {
        String txt = RoutineScripts.createFunctionScript(this.schemaObject, function,
            "\n\t", this.ownerName,this.tableName,true);
        sourceEditor.setText(txt);

      }
    } else {
      if (this.schemaObject.isOracle() ||
          this.schemaObject.isPostgres() ||
          this.schemaObject.isDerby()
          ) {

        String txt = RoutineScripts.createFunctionScript(this.schemaObject, function,
            "\n\t", this.ownerName,this.tableName,true);
        this.sourceEditor.setText(txt);
      } else {
        this.sourceEditor.setText(function.sourceText);
      }
    }

    // Clears the undo history so the loaded text cannot be undone away, then scrolls to the top.
    GuiUtils.clearUndoHistory(sourceEditor);
    this.sourceEditor.setCaretPosition(0);
  }

  /**
   * Writes the same editor text into both definitionText and sourceText; a null target is left
   * untouched.
   */
  private void saveFunction(FunctionDefinition function) {
    if (function == null) {
      return;
    }

    function._name = headerPanel.getName();
    function._database = headerPanel.getDatabase();
    function._schema = headerPanel.getSchema();
    function.definitionText = sourceEditor.getText();
    function.sourceText = sourceEditor.getText();
  }

  /**
   * Returns the template of the first matching RDBMS, or an empty string when none matches. The
   * template begins at the parameter list because in create mode getChangeScript prepends "CREATE
   * FUNCTION <qualified name>" and a newline to the editor text.
   */
  public String getDefaultText() {
    StringBuilder buffer = new StringBuilder();

    if (this.schemaObject.isOracle()) {
      buffer.append("(<argument_name> [ IN | OUT | NOCOPY [ ... ]]\n");
      buffer.append("  <datatype> [<default_value>])\n");
      buffer.append("RETURN <datatype>\n");
      buffer.append("  IS\n");
      buffer.append("BEGIN\n");
      buffer.append("  <function_body>\n");
      buffer.append("END;\n");
    }else
     if (this.schemaObject.isDb2Luw()) {
      buffer.append("(<parameter_name> <datatype>)\n");
      buffer.append("  RETURNS <datatype>\n");
      buffer.append("  LANGUAGE SQL\n");
      buffer.append("BEGIN\n");
      buffer.append("  <function_body>\n");
      buffer.append("END\n");
     }else
     if (this.schemaObject.isDb2iSeries()) {
      buffer.append("(<parameter_name> <datatype>)\n");
      buffer.append("  RETURNS <datatype>\n");
      buffer.append("  LANGUAGE SQL\n");
      buffer.append("  [ SPECIFIC <specific_name>]\n");
      buffer.append("  [ {NOT DETERMINISTIC | DETERMINISTIC}]\n");
      buffer.append("  [ {EXTERNAL ACTION | NO EXTERNAL ACTION}]\n");
      buffer.append("  [ {MODIFIES SQL DATA | READS SQL DATA | CONTAINS SQL} ]\n");
      buffer.append("  [ {CALLED ON NULL INPUT | RETURNS NULL ON NULL INPUT}]\n");
      buffer.append("  [ INHERIT SPECIAL REGISTERS]\n");
      buffer.append("  [ STATIC DISPATCH]\n");
      buffer.append("  [ {FENCED | NOT FENCED} ]\n");
      buffer.append("  [ ALLOW PARALLEL | DISALLOW PARALLEL] \n");
      buffer.append("BEGIN\n");
      buffer.append("\n");
      buffer.append("END\n");

     } else
     if (this.schemaObject.isSqlServer()) {

      buffer.append("( [ { @parameter_name [AS] scalar_parameter_data_type [ = default ] }\n");
      buffer.append("    [ ,...n ] ] )\n");
      buffer.append("  RETURNS <datatype>\n");
      buffer.append("[ WITH { ENCRYPTION | SCHEMABINDING } [ [ , ... ] ]\n");
      buffer.append("[ AS ]\n");
      buffer.append("BEGIN\n");
      buffer.append("  <function_body>\n");
      buffer.append("  RETURN <scalar_expression>\n");
      buffer.append("END\n");
    } else
     if (this.schemaObject.isInformix()) {
      buffer.append("( <parameter_name> <datatype> )\n");
      buffer.append("  RETURNS <datatype>\n");
      buffer.append("  <statements>\n");
      buffer.append("END FUNCTION\n");
    } else
     if (this.schemaObject.isPostgres()) {
      buffer.append("( [ <datatype> [, ...] ] ) RETURNS <datatype>\n");
      buffer.append("  AS\n");
      buffer.append("'BEGIN\n");
      buffer.append("\n");
      buffer.append("END' LANGUAGE <language_name>\n");
    } else
    if (this.schemaObject.isMySql()) {
      buffer.append("(<parameter_name> <datatype>) RETURNS <datatype>\n");
      buffer.append("RETURN 'Hello World'\n");
    } else
   if (this.schemaObject.isDerby()) {
      buffer.append("( [ parameter_name ] <datatype> )\n");
      buffer.append(" RETURNS <datatype>\n");
      buffer.append(" [{[ LANGUAGE { JAVA } \n");
      buffer.append("   | EXTERNAL NAME <string>\n");
      buffer.append("   | PARAMETER STYLE {JAVA | DERBY_JDBC_RESULT_SET}\n");
      buffer.append("   | { NO SQL | CONTAINS SQL | READS SQL DATA }\n");
      buffer.append("   | { RETURNS NULL ON NULL INPUT | CALLED ON NULL INPUT }\n");
      buffer.append(" }] *\n");
  }
    return buffer.toString();
  }

  @Override
  public ScriptInfo getChangeScript() {

    // All eight constructor arguments start empty; saveFunction then overwrites name, database,
    // schema and both text fields from the UI.
    String normalText = "";
    String CRLF = "\n";

    this.editedFunction = new FunctionDefinition(
        normalText, normalText, normalText, normalText,
        normalText, normalText, normalText, normalText);
    this.saveFunction(this.editedFunction);

    ScriptInfo scriptInfo = new ScriptInfo();

    String[] objectDef = null;

    // On failure, objectName carries the user message and ownerName a SQL comment, and component
    // points to the field to focus. On success, ownerName instead carries the script.
    if (this.editedFunction._name.length() == 0) {
      scriptInfo.sequence = 2;
      scriptInfo.objectName = Messages.get("FunctionDialog.Msg-FunctionNameRequired", "You must specify a function name.");
      scriptInfo.ownerName = Messages.get("FunctionDialog.Msg-RequiredFunctionName", "/* Required: Function name */");
      scriptInfo.index = 0;
      scriptInfo.component = headerPanel.nameField;
      return scriptInfo;
    } 
    
    if (InputValidator.containsAngleBrackets(this.editedFunction._name)){
      scriptInfo.sequence = 2;
      scriptInfo.objectName = Messages.get("FunctionDialog.FunctionInvalidChars", "Function name has invalid characters.");
      scriptInfo.ownerName = Messages.get("FunctionDialog.InvalidCharsFunction", "/* Invalid: Function name has invalid characters */");
      scriptInfo.index = 0;
      scriptInfo.component = headerPanel.nameField;
      return scriptInfo;
    }

    if (this.mode == MODE_ALTER) {

      // The keyword tells the parser which object type to look for in the editor text.
      String[] match = {"FUNCTION"};

      if (this.schemaObject.isOracle() ||
          this.schemaObject.isPostgres()) {
        // The parse mode follows the same RDBMS grouping as loadFunction's alter branch, so the
        // text it generated parses back as the same statement kind.
        objectDef = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE, match, sourceEditor.getText());
      } else
      if (this.schemaObject.isSybaseAnywhere() ||
          this.schemaObject.isSqlServer() ||
          this.schemaObject.isSybaseIq()) {
        objectDef = SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE, match, sourceEditor.getText());
      } else {
        objectDef = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, match, sourceEditor.getText());
      }

      // A single element holds the error message
      if (objectDef.length == 1) {
        scriptInfo.sequence = 2;
        scriptInfo.objectName = objectDef[0];
        scriptInfo.ownerName = Messages.getFormatted("FunctionDialog.Msg-InvalidChanges", "/* Invalid: {0} */", objectDef[0]);
        scriptInfo.index = 0;
        scriptInfo.component = sourceEditor;
        return scriptInfo;
      }
      // The function source is missing
      else if (objectDef.length == 4 && objectDef[2] == null) {
        scriptInfo.sequence = 2;
        scriptInfo.objectName = Messages.get("FunctionDialog.Msg-SourceRequired", "Function source required");
        scriptInfo.ownerName = Messages.get("FunctionDialog.Msg-RequiredSource", "/* Invalid: Function source required */");
        scriptInfo.index = 0;
        scriptInfo.component = sourceEditor;
        return scriptInfo;
      }

      // The schema parsed from the text wins; if none was written, the header schema is used, so
      // only an explicit schema can mismatch. The comparison ignores case, so header "dbo" and
      // text "DBO.f" pass.
      this.editedFunction._schema = objectDef[0];
      if (this.editedFunction._schema == null) {
        this.editedFunction._schema = headerPanel.getSchema();
      }
      if (!this.editedFunction._schema.equalsIgnoreCase(headerPanel.getSchema())) {
        scriptInfo.sequence = 2;
        scriptInfo.objectName = Messages.get("FunctionDialog.Msg-MatchNamesInvalid", "Function name and schema name must match the editing object");
        scriptInfo.ownerName = Messages.get("FunctionDialog.Msg-InvalidMatchNames","/* Invalid: Function name and schema name " + CRLF + "\tmust match the editing object */");
        scriptInfo.index = 0;
        scriptInfo.component = sourceEditor;
        return scriptInfo;
      }
    }

    String comments;
    // For example, a function f in schema s yields a "CREATE FUNCTION" line with f's qualified
    // name, followed by the editor text starting at its parameter list.
    if (this.mode == MODE_CREATE) {
      comments = "CREATE FUNCTION " + editedFunction.getQualifiedName(schemaObject, true, ownerName,tableName) + CRLF;
      comments = comments + sourceEditor.getText();
    } else if (this.mode == MODE_ALTER) {
      comments = "";

      // Trimmed names are compared against originalFunction, which alter mode gets from the edit
      // constructor. The rename script, when one is produced, is followed by the batch separator
      // so it runs as its own batch before the redefinition.
      if (!this.editedFunction.getName().trim().equals(originalFunction.getName().trim())) {
        String script = RoutineScripts.renameFunctionScript(
            this.schemaObject, originalFunction, editedFunction, ownerName,
            tableName,true);

        if (script != null) {
          comments = comments + script;
          comments = comments + CRLF + batchSeparator + CRLF;
        }
      }

      // The statement header is rebuilt from editedFunction's qualified name. The parsed pieces at
      // index 3 and index 2 are placed before and after it, respectively.
      if (this.schemaObject.isOracle() ||
          this.schemaObject.isPostgres()) {
        comments = comments + objectDef[3];
        comments = comments + "CREATE OR REPLACE FUNCTION " + this.editedFunction.getQualifiedName(schemaObject, true, ownerName,tableName);
        comments = comments + objectDef[2];
      } else
      if (this.schemaObject.isSybaseAnywhere() ||
          this.schemaObject.isSqlServer() ||
          this.schemaObject.isSybaseIq()) {
        comments = comments + objectDef[3];
        comments = comments + "ALTER FUNCTION " + this.editedFunction.getQualifiedName(schemaObject, true, ownerName,tableName);
        comments = comments + objectDef[2];
      } else {
        // For other servers the old function is dropped first, followed by batchSeparator and
        // then a fresh CREATE.
        comments = comments + RoutineScripts.dropFunctionScript(this.schemaObject, originalFunction, "\n\t",
            ownerName,tableName,true, false);
        comments = comments + CRLF + batchSeparator + CRLF;
        comments = comments + objectDef[3];
        comments = comments + "CREATE FUNCTION " + this.editedFunction.getQualifiedName(schemaObject, true, ownerName,tableName);
        comments = comments + objectDef[2];
      }

    } else {
      // View mode produces an empty script that still reports sequence 1.
      comments = "";
    }

    scriptInfo.sequence = 1;
    scriptInfo.ownerName = comments;
    return scriptInfo;
  }

  @Override
  public String getPostScript() {
    // Built from the current UI input rather than originalFunction, so it reflects the edited
    // name, database and schema.
    FunctionDefinition tFunction = new FunctionDefinition("", "", "", "", "", "", "", "");
    this.saveFunction(tFunction);

    return RoutineScripts.compileFunctionScript(this.schemaObject, tFunction, "\n\t",ownerName,tableName,true);
  }

  @Override
  public void beforeSave() {
    // In create mode there is no stored function to refresh.
    if (originalFunction == null) {
      return;
    }

    // Re-reads the function by database, schema, name and specificName, loads its parameters and
    // refreshes the editor. If nothing is found, originalFunction becomes null and the editor
    // keeps its text.
    this.originalFunction = RoutineFinder.findFunctionByName(this.schemaObject,
        this._conn, this.originalFunction._database,
        this.originalFunction._schema,
        this.originalFunction._name,
        this.originalFunction.specificName);
    // Parameters are loaded before loadFunction because several of its branches regenerate the
    // editor text from this definition.
    if (this.originalFunction != null) {
      this.originalFunction = (FunctionDefinition)
          RoutineParamLoader.loadParameters(this.schemaObject, this._conn, this.originalFunction);
      this.loadFunction(this.originalFunction);
    }
  }

  @Override
  public int getTabCount() {
    return this.titles.length;
  }

  @Override
  public String getTabTitle(int index) {
    return titles[index];
  }

  @Override
  public JPanel getTabPanel(int index) {
    return this.tabPanels[index];
  }

  @Override
  public Icon getTabIcon(int index) {
    return this.tabIcons[index];
  }

  /**
   * Public access to the private check below.
   */
  public boolean shouldUseLegacyFormat() {
    return isLegacyFormat();
  }

  /**
   * True for Postgres, or when isSqlServerVersion(VERSION_GREATER_OR_EQUAL, VERSION_8_0_B) holds. It decides whether the
   * name field is editable in mode 2.
   */
  private boolean isLegacyFormat() {

    boolean isLegacy = false;

    if(schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B) ||
        schemaObject.isPostgres()
    ) {
      isLegacy = true;
    }
    return isLegacy;

  }

}
