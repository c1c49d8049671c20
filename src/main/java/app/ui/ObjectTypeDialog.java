/*
 * Dialog for creating, altering or viewing a database object type, built on a single General tab
 * with a schema header, a specification editor and a body editor. Each constructor builds the
 * header, then initComponents lays out the tab; the editing constructor then fills the editors
 * through loadType. getChangeScript copies the header and body into a fresh draft through
 * saveType, validates the name and, when altering, the parsed specification, and returns a
 * ScriptInfo with sequence 2 for an error or sequence 1 carrying the script in ownerName. The tab
 * getters serve the titles, panels and icons to the base dialog.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Object Type Editor Dialog
 *
 * This dialog allows the user to edit or create Object Types
 */
public class ObjectTypeDialog extends CommonSchemaDialog {

   /**
    * Placeholder shown in the name field when a new type is being created.
    */
   private static final String      NEW                             = Messages.get("ObjectTypeDialog.NEW_OBJECT_TYPE",          "<NEW_OBJECT_TYPE>");

   // General tab
   private DatabaseSchemaPanel header;
   private SqlEditorPane2         specEditor;
   private SqlEditorPane2         bodyEditor;

   /**
    * Created in buildLayout only for Oracle in alter mode and null otherwise, which loadType
    * checks before setting the compile status.
    */
   private CompilePanel             bodyStatusBar             = null; 
   /**
    * Created only for SQL Server in create or alter mode, so at most one of the two status bars
    * exists.
    */
   private CheckSyntaxPanel        alternateStatusBar        = null; 

   public static final String       TITLE                         = Messages.get("ObjectTypeDialog.DialogTitle",              "Object Type");

   /**
    * One title, so editorPanels and editorIcons are sized to one and only index 0 is valid.
    */
   private static final String[] titles  = {
      Messages.get("ObjectTypeDialog.TabTitle-General",           "General"),
   };
   private JPanel[] editorPanels = null;
   private Icon[]  editorIcons  = null;

   /**
    * The type passed to the editing constructor, null when creating; draftType is rebuilt from the
    * form on every getChangeScript call.
    */
   private TypeObject editedType = null;
   private TypeObject draftType = null;

   public ObjectTypeDialog(Frame owner, ConnectionProfile cp, Connection conn, String database, int mode) {

      super(owner, TITLE, 580, 545, cp, conn, mode);

      editedType = null;

      // The header is built after super() because it uses the inherited schemaObject and _conn; a
      // new type starts with the placeholder name.
      header = new DatabaseSchemaPanel(schemaObject, _conn, database, true);
      header.setName(NEW);

      initComponents();
   }

   public ObjectTypeDialog(Frame owner, ConnectionProfile cp, Connection conn, TypeObject proc, int mode) {

      super(owner, TITLE, 580, 545, cp, conn, mode);

      editedType = proc;
      header = new DatabaseSchemaPanel(schemaObject, _conn, editedType._database, editedType._schema, editedType._name, false);

      // initComponents must run before loadType, which writes into the header and into the editors
      // that buildLayout creates.
      initComponents();
      loadType(editedType);

      // 3 = drop
      if(this.mode == MODE_PROPERTIES)
         makeBodyReadOnly();
   }

   @Override
   public void initComponents() {

      // The arrays are sized and slot 0 filled before buildLayout, which adds the header and
      // editors to editorPanels[0], and before super.initComponents runs.
      editorPanels = new JPanel[titles.length];
      editorPanels[0] = new JPanel();

      editorIcons = new Icon[titles.length];
      editorIcons[0] = EditorResources.getIcon("TAB_GENERAL");

      buildLayout();
      super.initComponents();

      // 1 = create, 2 = edit, 3 = drop
      if(mode == MODE_CREATE || mode == MODE_PROPERTIES) {
         // Create and properties modes register the close handler on the name field, alter mode on
         // the body editor, and any other mode registers none.
         addWindowCloseHandler(header.nameField);
      }
      else if(mode == MODE_ALTER) {
         addWindowCloseHandler(bodyEditor);
      }

      header.setOtherComponent(bodyEditor);
   }

   public void buildLayout() {

      JPanel tab1 = null;

      JPanel panel0 = new JPanel(new BorderLayout());
      JLabel label0 = new JLabel(Messages.get("ObjectTypeDialog.Label-Specification", "Specification"));
      label0.setBorder(new EmptyBorder(3, 3, 3, 3));
      // Both editors take the MIME type for the connection's RDBMS from SQLStdKit.
      specEditor = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(schemaObject.getRdbms()), true);
      specEditor.buildContextMenu();
      JComponent comp0 = PaneFactory.getNBEditorWrapComponent(specEditor);
      panel0.setBorder(new EmptyBorder(10, 10, 10, 10));
      panel0.add(label0, BorderLayout.NORTH);
      panel0.add(comp0, BorderLayout.CENTER);

      JPanel panel1 = new JPanel(new BorderLayout());
      JLabel label1 = new JLabel(Messages.get("ObjectTypeDialog.Label-Body", "Body"));
      label1.setBorder(new EmptyBorder(3, 3, 3, 3));
      bodyEditor = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(schemaObject.getRdbms()), true);
      bodyEditor.buildContextMenu();
      JComponent comp1 = PaneFactory.getNBEditorWrapComponent(bodyEditor);
      panel1.setBorder(new EmptyBorder(10, 10, 10, 10));
      panel1.add(label1, BorderLayout.NORTH);
      panel1.add(comp1, BorderLayout.CENTER);

      // Oracle in alter mode gets a compile panel under the body, SQL Server in create or alter
      // mode a syntax-check panel; other combinations get neither.
      if(schemaObject.isOracle() && mode == MODE_ALTER) {
         bodyStatusBar = new CompilePanel(this, schemaObject, _conn, header, "TYPE");
         panel1.add(bodyStatusBar, BorderLayout.SOUTH);
      }
      else if(schemaObject.isSqlServer() && (mode == MODE_CREATE || mode == MODE_ALTER)) {
         alternateStatusBar = new CheckSyntaxPanel(this, schemaObject, _conn);
         panel1.add(alternateStatusBar, BorderLayout.SOUTH);
      }

      // The body starts with the dialect template; in the editing constructor loadType replaces it
      // afterwards.
      String text = getDefaultText();
      bodyEditor.setText(text);

      header.setOtherComponent(bodyEditor);

      // limit heights
      panel0.setPreferredSize(new Dimension(0, 130));
      panel1.setPreferredSize(new Dimension(0, 200));

      // Under BorderLayout, panel0 in NORTH keeps its 130-pixel preferred height and panel1 in
      // CENTER takes the remaining space, so the zero preferred widths do not matter.
      tab1 = new JPanel(new BorderLayout());
      tab1.add(panel0, BorderLayout.NORTH);
      tab1.add(panel1, BorderLayout.CENTER);

      editorPanels[0].setLayout(new BorderLayout());    
      editorPanels[0].add(header, BorderLayout.NORTH);
      editorPanels[0].add(tab1, BorderLayout.CENTER);
   }

   private void makeBodyReadOnly() {
      // Only the body editor is locked; the specification editor stays editable.
      bodyEditor.setEditable(false);
   }

   @Override
   public String getExtraSql() {
      String orgDatabase = header.getDatabase();
      return orgDatabase;
   }

   private void loadType(TypeObject p) {

      if(p == null) return;     

      header.setName(p._name);
      header.selectDatabase(p._database);
      header.selectSchema(p._schema);

      if(bodyStatusBar != null) {
         bodyStatusBar.setStatus(p.status);
      } 

      // In alter mode only Oracle loads scripts, a generated CREATE OR REPLACE specification and
      // body, so other databases keep an empty specification and the template body; other modes
      // show the type's comment in the body.
      if(mode == MODE_ALTER) {
         if(schemaObject.isOracle()) {
            // This local String named header hides the header panel field inside the block.
            String header = TypeScriptGenerator.buildCreateOrReplaceSpecScript(schemaObject, p, batchSeparator, ownerName, tableName, true); 
            specEditor.setText(header);

            String body = TypeScriptGenerator.buildCreateOrReplaceBodyScript(schemaObject, p, batchSeparator, ownerName, tableName, true); 
            bodyEditor.setText(body);
         }
      }
      else {
         bodyEditor.setText(p.comment);
      } 

      // Moves the caret to the start of the body so it opens at the top.
      bodyEditor.setCaretPosition(0);
   }

   /**
    * Copies name, database and schema from the header and the body text into comment; the
    * specification editor's text is not copied.
    */
   private void saveType(TypeObject p) {

      if(p == null) return;

      p._name      = header.getName();
      p._database  = header.getDatabase();
      p._schema      = header.getSchema();
      p.comment    = bodyEditor.getText();
   }

   /**
    * Returns a placeholder syntax template for Oracle, DB2 LUW, SQL Server, Sybase ASE, Sybase
    * Anywhere, Sybase IQ, Informix or MySQL, and an empty string for any other RDBMS, PostgreSQL
    * included.
    */
   public String getDefaultText() {

      StringBuilder sb = new StringBuilder();

      if(schemaObject.isOracle()) {
         sb.append("(<argument_name> [ IN | OUT | NOCOPY [ ... ]]\n");
         sb.append("    <datatype> [<default_value>])\n"); 
         sb.append("  IS\n");
         sb.append("BEGIN\n");
         sb.append("  <procedure_body>\n");
         sb.append("END;\n");
      }
      else if(schemaObject.isDb2Luw()) {
         sb.append("({ IN | OUT | INOUT } <parameter_name> <datatype>)\n");
         sb.append("  [ DYNAMIC RESULT SETS <amount>]\n");
         sb.append("  LANGUAGE SQL\n");
         sb.append("BEGIN\n");
         sb.append("\n");
         sb.append("END\n");
      }
      else if(schemaObject.isSqlServer()) {
         sb.append("[ { @parameter data_type }\n");
         sb.append("    [ VARYING ] [ = default ] [ OUTPUT ]\n");
         sb.append("    ] [ ,...n ]\n");
         sb.append("[ WITH { RECOMPILE | ENCRYPTION | RECOMPILE , ENCRYPTION } ]\n");
         sb.append("[ FOR REPLICATION ]\n");
         sb.append("AS <sql_statement> [ ...n ]\n");
      }
      else if(schemaObject.isSybaseAse()) {
         sb.append("[[(]@ parameter_name\n");
         sb.append("datatype [( length) | ( precision [, scale])]\n");
         sb.append("[= default][output]\n");
         sb.append("[, @ parameter_name\n");
         sb.append("datatype [( length) | ( precision [, scale])]\n");
         sb.append("[= default][output]]...[)]]\n");
         sb.append("[with recompile]\n");
         sb.append("as SQL_statements\n");
      }
      else if(schemaObject.isSybaseAnywhere()) {
         sb.append("( [ parameter, ] )\n");
         sb.append("{ [ RESULT ( result-column, ) ]\n");
         sb.append("[ ON EXCEPTION RESUME ]\n");
         sb.append("compound-statement\n");
         sb.append("| AT location-string\n");
         sb.append("| EXTERNAL NAME library-call\n");
         sb.append("| [ DYNAMIC RESULT SETS integer-expression ]\n");
         sb.append("[ EXTERNAL NAME java-call LANGUAGE JAVA ]\n");
         sb.append("}\n");
      }
      else if(schemaObject.isSybaseIq()) {
         sb.append("( [ parameter, ] )\n");
         sb.append("{ [ RESULT ( result-column, ) ]\n");
         sb.append("[ ON EXCEPTION RESUME ]\n");
         sb.append("compound-statement\n");
         sb.append("| AT location-string\n");
         sb.append("| EXTERNAL NAME library-call\n");
         sb.append("| [ DYNAMIC RESULT SETS integer-expression ]\n");
         sb.append("[ EXTERNAL NAME java-call LANGUAGE JAVA ]\n");
         sb.append("}\n");
      }
      else if(schemaObject.isInformix()) {
         sb.append("( <parameter_name> <datatype> )\n");
         sb.append("  <statements>\n");
         sb.append("END PROCEDURE\n");
      }
      else if(schemaObject.isMySql()) {
         sb.append("( OUT <parameter_name> <datatype> )\n");
         sb.append("BEGIN\n");
         sb.append("\tSELECT 'Hello World';\n");
         sb.append("END\n");
      }

      return sb.toString();
   }

   @Override
   public ScriptInfo getChangeScript() {

      String createSql = "";
      String body   = "";
      String detail = "";

      // build the object
      draftType = new TypeObject("", "", "");
      // The draft starts with empty names and takes every value from the form, so editedType is
      // never modified here.
      saveType(draftType);

      // validate name; sequence 2 marks an error
      ScriptInfo errorInfo = new ScriptInfo();
      String[] tokens   = null;

      // Checks run in order and the first failure fills errorInfo: empty name, angle brackets in
      // the name, then in alter mode the parsed specification. objectName holds the message,
      // ownerName the same text as an SQL comment, and component the field it concerns.
      if(draftType._name.length() == 0) {
         errorInfo.sequence       = 2;
         errorInfo.objectName = Messages.get("ObjectTypeDialog.Msg-ProcedureNameRequired",  "You must specify a procedure name.");
         errorInfo.ownerName = Messages.get("ObjectTypeDialog.Msg-RequiredProcedureName", "/* Required: Procedure name */");
         errorInfo.index     = 0;
         errorInfo.component = header.nameField;
      }
      else if(InputValidator.containsAngleBrackets(draftType._name)) {
         errorInfo.sequence       = 2;
         errorInfo.objectName = Messages.get("ObjectTypeDialog.Msg-ProcedureNameInvalidChars",  "Procedure name has invalid characters.");
         errorInfo.ownerName = Messages.get("ObjectTypeDialog.Msg-InvalidCharsProcedureName", "/* Invalid: Procedure name has invalid characters */");
         errorInfo.index     = 0;
         errorInfo.component = header.nameField;
      }
      else if(mode == MODE_ALTER) {

         // parsing...
         String[] targetTypes = null;
         // The specification editor's text is parsed as CREATE OR REPLACE for Oracle and
         // PostgreSQL, as ALTER for Sybase Anywhere, SQL Server and Sybase IQ, and as CREATE
         // otherwise.
         targetTypes = new String[] {"TYPE"};

         // parsing sql

         if(schemaObject.isOracle() || schemaObject.isPostgres()) tokens = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE, targetTypes, specEditor.getText());
         else if(schemaObject.isSybaseAnywhere() || schemaObject.isSqlServer() || schemaObject.isSybaseIq()) tokens = SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE, targetTypes, specEditor.getText());
         else  tokens = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, targetTypes, specEditor.getText());

         // check results
         if(tokens.length == 1) {
            // A single token is the parser's error text, shown as-is and also wrapped in the
            // formatted comment.
            errorInfo.sequence       = 2;
            errorInfo.objectName     = tokens[0];
            errorInfo.ownerName     = Messages.getFormatted("ObjectTypeDialog.Msg-InvalidChanges", "/* Invalid: {0} */", tokens[0]);
            errorInfo.index         = 0;
            errorInfo.component     = specEditor;
         }
         else if(tokens.length == 4 && tokens[2] == null) {
            // With four tokens, index 2 is the definition that follows the name; null means the
            // statement has no source.
            errorInfo.sequence       = 2;
            errorInfo.objectName     = Messages.get("ObjectTypeDialog.Msg-SourceRequired",    "Procedure source required");
            errorInfo.ownerName     = Messages.get("ObjectTypeDialog.Msg-RequiredSource",    "/* Invalid: Procedure source required */");
            errorInfo.index         = 0;
            errorInfo.component     = specEditor;
         }
         else {

            // Tokens 0 and 1 are the parsed schema and name; an unqualified name takes the
            // header's schema, then both must equal the header's values ignoring case. For
            // example, hr.emp_t passes with header schema HR and name EMP_T, while hr.dept_t
            // fails.
            draftType._schema = tokens[0];
            draftType._name   = tokens[1];

            if(draftType._schema == null) {
               draftType._schema = header.getSchema();
            }

            if(!draftType._schema.equalsIgnoreCase(header.getSchema()) || !draftType._name.equalsIgnoreCase(header.getName())) {
               errorInfo.sequence        = 2;
               errorInfo.objectName = Messages.get("ObjectTypeDialog.Msg-ProcedureNameMatchRequired",        "Procedure name and schema name must match the editing object");
               errorInfo.ownerName = Messages.get("ObjectTypeDialog.Msg-RequiredProcedureNameMatch", "/* Invalid: Procedure name and schema name \n\tmust match the editing object */");
               errorInfo.index         = 0;
               errorInfo.component     = specEditor;
            }
         }
      }

      // On any validation error the error info is returned and no script is built.
      if(errorInfo.sequence == 2) return errorInfo;

      // normal processing
      if(mode == MODE_CREATE) {
         // Create mode emits CREATE TYPE, the qualified name and a newline, followed by the body
         // editor text as written.
         createSql = "CREATE TYPE " + draftType.qualifiedName(schemaObject, true, ownerName, tableName) + "\n";
         detail = createSql + bodyEditor.getText();
      }
      else if(mode == MODE_ALTER) {
         // Alter mode rebuilds the statement from the parse: token 3 first, then CREATE OR REPLACE
         // TYPE with the qualified name, then token 2.
         detail = tokens[3];
         detail += "CREATE OR REPLACE TYPE " + draftType.qualifiedName(schemaObject, true, ownerName, tableName);
         detail += tokens[2];
         // The body follows on its own batch, as the editors were loaded.
         if(bodyEditor.getText().trim().length() > 0) detail += "\n" + batchSeparator + "\n" + bodyEditor.getText();
      }

      // Success uses sequence 1 with the script in ownerName; in properties mode detail stays
      // empty.
      ScriptInfo si = new ScriptInfo();
      si.sequence    = 1;
      si.ownerName   = detail;

      return si;
   }

   @Override
   public String getPostScript() {
      // Builds the compile script from a fresh type filled from the form, passing a newline and
      // tab where other generator calls pass batchSeparator.
      TypeObject p = new TypeObject("", "", "");
      saveType(p);
      return TypeScriptGenerator.buildCompileScript(schemaObject, p, "\n\t", ownerName, tableName, true);
   }

   @Override
   public void beforeSave() {
      // Nothing to refresh when creating; otherwise editedType is replaced by a catalog lookup on
      // its stored database, schema and name.
      if(editedType == null) return;
      editedType = TypeCatalogQueries.findType(schemaObject, _conn, editedType._database, editedType._schema, editedType._name);
   }

   // tab builder interface support
   @Override
   public int getTabCount()                  { return titles.length; }
   /**
    * Tab indexes other than 0 throw ArrayIndexOutOfBoundsException here and in the two getters
    * below.
    */
   @Override
   public String getTabTitle(int tabIndex)    { return titles[tabIndex]; }
   @Override
   public JPanel getTabPanel(int tabIndex) { return editorPanels[tabIndex]; }
   @Override
   public Icon getTabIcon(int tabIndex)     { return editorIcons[tabIndex]; }

}
