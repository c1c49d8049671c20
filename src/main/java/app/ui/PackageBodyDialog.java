/*
 * Dialog for creating, altering or viewing a package body, with a header panel for database,
 * schema and name above a SQL editor in a single General tab. The editor starts with a template;
 * for an existing object, loadObject replaces it, and properties mode makes the editor read-only.
 * getChangeScript validates the name and, when altering, the parsed editor text, then builds a
 * CREATE or CREATE OR REPLACE script. getPostScript supplies compile SQL, and beforeSave reloads
 * the object from the database.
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

public final class PackageBodyDialog extends CommonSchemaDialog {

  /**
   * Constructor for a new body: currentObject stays null, so beforeSave does nothing, and the
   * header starts with the placeholder name.
   */
  public PackageBodyDialog(Frame parent, ConnectionProfile server, Connection conn,
    String dbName, int mode) {

    super(parent, TITLE, 700, 545, server, conn, mode);

    currentObject = null;

    header = new DatabaseSchemaPanel(schemaObject, _conn, dbName, true);
    header.setName(NEW);

    initComponents();
  }

  /**
   * Constructor for an existing body; initComponents must run before loadObject, because
   * loadObject writes into the editor created in buildGeneralTab.
   */
  public PackageBodyDialog(Frame parent, ConnectionProfile server, Connection conn,
    PackageBody obj, int mode) {

    super(parent, TITLE, 700, 545, server, conn, mode);

    this.currentObject = obj;
    header = new DatabaseSchemaPanel(schemaObject, _conn, currentObject._database, false);

    initComponents();
    loadObject(currentObject);

    if (this.mode == MODE_PROPERTIES) {
      setTitle(Messages.get("PackageBodyDialog.DialogTitle-Properties",
        "Package Body Properties"));

      makeReadOnly();
    }
  }

  @Override
  public void initComponents() {

    // Both arrays are sized from titles, which has one entry, so only index 0 exists.
    tabPanels = new JPanel[titles.length];
    tabPanels[0] = new JPanel();
    tabIcons = new Icon[titles.length];
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

    // This creates sourceEditor, which the alter-mode close handler below needs to be non-null.
    buildGeneralTab();
    super.initComponents();

    if ((mode == MODE_CREATE) || (mode == MODE_PROPERTIES)) {
      addWindowCloseHandler(header.nameField);
    }

    if (mode == MODE_ALTER) {
      addWindowCloseHandler(sourceEditor);
    }
  }

  public void buildGeneralTab() {

    JPanel panel = new JPanel(new BorderLayout());

    JLabel labelPackageBody = new JLabel(Messages.get("PackageBodyDialog.Label-PackageBody",
      "Package Body"));
    labelPackageBody.setBorder(new EmptyBorder(3, 3, 3, 3));

    // The editor's syntax kit comes from the mime type for the connection's RDBMS.
    sourceEditor = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(schemaObject.getRdbms()), true);
    sourceEditor.buildContextMenu();
    IncrementalFindAction.install(sourceEditor);
    JComponent editorComponent = PaneFactory.getNBEditorWrapComponent(sourceEditor);

    panel.setBorder(new EmptyBorder(10, 10, 10, 10));
    panel.add(labelPackageBody, BorderLayout.NORTH);
    panel.add(editorComponent, BorderLayout.CENTER);

    // The compile status panel exists only for Oracle in alter mode, which is why loadObject
    // checks statusPanel for null.
    if ((schemaObject.isOracle()) && (mode == MODE_ALTER)) {
      statusPanel = new CompilePanel(this, schemaObject, _conn, header, "PACKAGE BODY");
      panel.add(statusPanel, BorderLayout.SOUTH);
    }

    // The template is set in every mode and replaced later by loadObject for existing objects;
    // clearing the undo history keeps the template insertion from being undoable.
    sourceEditor.setText(getDefaultText());
    GuiUtils.clearUndoHistory(sourceEditor);

    header.setOtherComponent(sourceEditor);

    tabPanels[0].setLayout(new BorderLayout());
    tabPanels[0].add(header, BorderLayout.NORTH);
    tabPanels[0].add(panel, BorderLayout.CENTER);
  }

  private void makeReadOnly() {
    sourceEditor.setEditable(false);
  }

  /*// StandardDialog Methods - begin. */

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

  @Override
  public String getExtraSql() {
    return header.getDatabase();
  }

  /*// StandardDialog Methods - end. */

  private void loadObject(PackageBody obj) {

    // A null object leaves the form unchanged.
    if (obj == null) {
      return;
    }

    header.setName(obj.name);
    header.selectDatabase(obj._database);
    header.selectSchema(obj._schema);

    if (statusPanel != null) {
      statusPanel.setStatus(obj.status);
    }

    // In alter mode on Oracle or Postgres, the editor shows a full CREATE OR REPLACE statement
    // generated from the object; other databases, and the other modes, show the stored source as
    // is.
    if (mode == MODE_ALTER) {

      if (schemaObject.isOracle() || schemaObject.isPostgres()) {

        String text = PackageSqlWriter.createOrReplacePackageSql(schemaObject, obj, "\n\t", ownerName,
          tableName, true);

        sourceEditor.setText(text);
      }
      else {
        sourceEditor.setText(obj.source);
      }
    }
    else {
      sourceEditor.setText(obj.source);
    }

    // Each load resets the undo history and puts the caret at the start, so reloading in
    // beforeSave behaves like a fresh open.
    GuiUtils.clearUndoHistory(sourceEditor);
    sourceEditor.setCaretPosition(0);
  }

  /**
   * Copies the editor text and the header's name, database and schema into obj; a null obj is
   * ignored.
   */
  private void saveToObject(PackageBody obj) {

    if (obj == null) {
      return;
    }

    obj.source = sourceEditor.getText();
    obj.name = header.getName();
    obj._database = header.getDatabase();
    obj._schema = header.getSchema();
  }

  public String getDefaultText() {

    StringBuilder define = new StringBuilder();

    define.append("AS\n");
    define.append("  FUNCTION <function_name>\n");
    define.append("    (<argument_name> [ IN | OUT | NOCOPY [ ... ]]\n");
    define.append("        <datatype> [<default_value>])\n");
    define.append("      RETURN <datatype>\n");
    define.append("        IS\n");
    define.append("        BEGIN\n");
    define.append("          <function_body>\n");
    define.append("        END;\n");
    define.append("  PROCEDURE <procedure_name>\n");
    define.append("    (<argument_name> [ IN | OUT | NOCOPY [ ... ]]\n");
    define.append("        <datatype> [<default_value>])\n");
    define.append("      IS\n");
    define.append("      BEGIN\n");
    define.append("        <procedure_body>\n");
    define.append("      END;\n");
    define.append("END;");

    return define.toString();
  }

  /*// CommonSchemaDialog methods - begin. */

  @Override
  public ScriptInfo getChangeScript() {

    // Every rejected case returns sequence 2 with a message in objectName, a SQL comment in
    // ownerName and the component to focus. Success returns sequence 1 with the script in
    // ownerName.
    String script = "";
    String sql[] = null;

    // pendingObject is rebuilt from the form on every call, so earlier calls leave no trace.
    pendingObject = new PackageBody("", "", "", "");
    saveToObject(pendingObject);

    ScriptInfo si = new ScriptInfo();

    if (pendingObject.name.length() == 0) {
      si.sequence = 2;

      si.objectName = Messages.get("PackageBodyDialog.Msg-NameRequired",
        "You must specify a package body name.");

      si.ownerName = Messages.get("PackageBodyDialog.Msg-RequiredName",
        "/* Required: Package body name */");

      si.index = 0;
      si.component = header.nameField;

      return si;
    }

    // This also catches the create-mode placeholder name, since NEW is wrapped in angle brackets.
    if (InputValidator.containsAngleBrackets(pendingObject.name)) {
      si.sequence = 2;

      si.objectName = Messages.get("PackageBodyDialog.Msg-NameInvalid",
        "Package body name has invalid characters.");

      si.ownerName = Messages.get("PackageBodyDialog.Msg-InvalidName",
        "/* Invalid: Package body name has invalid characters */");

      si.index = 0;
      si.component = header.nameField;

      return si;
    }

    // The parsed array is read below as an error message when it has one element; otherwise [0] is
    // the schema, [1] the name, [2] the statement body and [3] the prefix SQL.
    if (mode == MODE_ALTER) {

      String cmd[] = {
        "PACKAGE", "BODY"
      };

      if (schemaObject.isOracle() || schemaObject.isPostgres()) {
        sql = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE, cmd, sourceEditor.getText());
      }
      else if (schemaObject.isSybaseAnywhere() || schemaObject.isSqlServer()
        || schemaObject.isSybaseIq()) {
        sql = SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE, cmd, sourceEditor.getText());
      }
      else {
        sql = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, cmd, sourceEditor.getText());
      }

      /*// If there is only the first element that means the prefix is from beyond */
      /*// So that means the sql does not have the statement itself */
      if (sql.length == 1) {

        si.sequence = 2;
        si.objectName = sql[0];
        si.ownerName = Messages.getFormatted("PackageBodyDialog.Msg-InvalidChanges",
          "/* Invalid: {0} */", sql[0]);

        si.index = 0;
        si.component = sourceEditor;

        return si;
      }
      else if ((sql.length == 4) && (sql[2] == null)) {
        /*// Missing the source statement */

        si.sequence = 2;
        si.objectName = Messages.get("PackageBodyDialog.Msg-SourceRequired",
          "Package body source required");

        si.ownerName = Messages.get("PackageBodyDialog.Msg-RequiredSource",
          "/* Invalid: Package body source required */");

        si.index = 0;
        si.component = sourceEditor;

        return si;
      }

      // In alter mode, the schema and name parsed from the editor text replace the values copied
      // from the header.
      pendingObject._schema = sql[0];
      pendingObject.name = sql[1];

      if (pendingObject._schema == null) {
        /*// Must have had GO stmt and not inc. database.schema in stmt */
        pendingObject._schema = header.getSchema();
      }

      // The comparison ignores case, so writing pkg as PKG passes, but renaming the body or moving
      // it to another schema in the text is rejected.
      if (!pendingObject._schema.equalsIgnoreCase(header.getSchema())
        || !pendingObject.name.equalsIgnoreCase(header.getName())) {
        si.sequence = 2;

        si.objectName = Messages.get("PackageBodyDialog.Msg-MatchNameInvalid",
          "Package body name and schema name must match the editing object");

        si.ownerName = Messages.get("PackageBodyDialog.Msg-InvalidMatchName",
          "/* Invalid: Package body name and schema name \n" 
          + "\tmust match the editing object */");

        si.index = 0;
        si.component = sourceEditor;

        return si;
      }
    }

    if (mode == MODE_CREATE) {
      // ownerName and tableName are wrapped around both the schema and the name. With both set to
      // a double quote, schema HR and name PKG give CREATE PACKAGE BODY "HR"."PKG" followed by the
      // editor text.
      script = "CREATE PACKAGE BODY " + ownerName + header.getSchema() + tableName + "."
        + ownerName + header.getName() + tableName + "\n" + sourceEditor.getText();
    }
    else if (mode == MODE_ALTER) {

      /*// Insert any SQL needed before the package body is create or replace */
      String prefix = sql[3];

      // sql is non-null here only because the alter branch above assigned it; the script is the
      // prefix, then generateScript's output, then sql[2].
      script = prefix + "CREATE OR REPLACE PACKAGE BODY " + pendingObject.generateScript(
        schemaObject, true, ownerName, tableName);

      script += sql[2];
    }

    si.sequence = 1;
    si.ownerName = script;

    return si;
  }

  @Override
  public String getPostScript() {

    // A fresh snapshot of the form is used here, independent of pendingObject.
    PackageBody obj = new PackageBody("", "", "", "");
    saveToObject(obj);

    return PackageSqlWriter.compilePackageBodySql(schemaObject, obj, "\n\t", ownerName, tableName,
      true);
  }

  @Override
  public void beforeSave() {

    if (currentObject == null) {
      /*// A new package body - there is nothing to update */
      return;
    }
    /*// Reload the package body from the database. */
    currentObject = PackageBodyQueries.getPackageBodySource(schemaObject, _conn,
      currentObject._database, currentObject._schema, currentObject.name);

    // If the reload returns null, the form keeps its contents, but currentObject is now null, so
    // later calls to beforeSave return early.
    if (currentObject != null) {
      loadObject(currentObject);
    }
  }

  /*// CommonSchemaDialog methods - end. */

  private JPanel tabPanels[] = null;
  private Icon tabIcons[] = null;
  /**
   * Stays null unless the database is Oracle and the mode is alter.
   */
  private CompilePanel statusPanel = null;

  private SqlEditorPane2 sourceEditor;
  private DatabaseSchemaPanel header;

  /**
   * Null for a new body; beforeSave replaces it with the reloaded copy.
   */
  private PackageBody currentObject;
  private PackageBody pendingObject;

  public static final String TITLE = Messages.get("PackageBodyDialog.DialogTitle", "Package Body");

  /**
   * Placeholder shown in the name field for a new body; its angle brackets make it fail the name
   * check until the user changes it.
   */
  private static final String NEW = Messages.get("PackageBodyDialog.NEW_PACKAGEBODY_NAME",
    "<NEW_PACKAGEBODY_NAME>");

  private static final String titles[] = {
    Messages.get("PackageBodyDialog.TabTitle-General", "General"),
  };
}
