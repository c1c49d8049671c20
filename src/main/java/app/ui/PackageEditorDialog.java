/*
 * Dialog for creating, altering or viewing a database package: a schema/name header sits above a
 * SQL editor on a single General tab. In create mode the editor starts from a template body. In
 * alter mode the stored source is loaded, and the edited text is parsed back into schema, name and
 * body, which must match the header. getChangeScript returns sequence 1 with SQL, or sequence 2
 * with a message, a placeholder comment and the component to focus. The post-script compiles the
 * package through PackageSqlWriter.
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

public final class PackageEditorDialog extends CommonSchemaDialog {
    private static final String NEW  = Messages.get("PackageDialog.NEW_PACKAGE_NAME", "<NEW_PACKAGE_NAME>");

    /**
     * An array of the titles that will appear on the individual tabs.
     */
    final String[] titles = {Messages.get("PackageDialog.TabTitle-General","General")};
    /**
     * Filled in initComponents with one entry per title. The tab accessors index these arrays
     * directly, so they must stay as long as titles.
     */
    JPanel[] panels = null;
    Icon[] icons = null;

    private CompilePanel statusPanel;

    private SqlEditorPane2 editor;

    private DatabaseSchemaPanel nameHeader;

    /**
     * The package being edited, null when creating. beforeSave replaces it with a fresh database
     * lookup, which may leave it null.
     */
    private DbPackage original;
    /**
     * Rebuilt from the header and editor on every getChangeScript call.
     */
    private DbPackage pending;

    public static final String TITLE = Messages.get("PackageDialog.DialogTitle", "Package");

    public PackageEditorDialog(Frame parent, ConnectionProfile profile, Connection conn, String database, int mode) {
        super(parent, TITLE, 700, 545, profile, conn, mode);
        original = null;
        nameHeader = new DatabaseSchemaPanel( schemaObject, _conn, database, true);
        nameHeader.setName(NEW);
        initComponents();
    }

    public PackageEditorDialog(Frame parent, ConnectionProfile profile, Connection conn, DbPackage gm, int mode) {
        super(parent, TITLE, 700, 545, profile, conn, mode);
        original = gm;
        nameHeader = new DatabaseSchemaPanel( schemaObject, _conn, original._database, false);
        // initComponents must run first because loadPackage writes into the header and editor it
        // creates.
        initComponents();
        loadPackage(original);
        if(this.mode == MODE_PROPERTIES) {
            makeReadOnly();
        }
    }

    @Override
	public void initComponents() {
        // Arrays are sized from titles and filled before createEditorTab lays out panels[0] and
        // before super.initComponents runs.
        panels = new JPanel[titles.length];
        panels[0] = new JPanel();

        icons = new Icon[titles.length];
        icons[0] = EditorResources.getIcon("TAB_GENERAL");

        createEditorTab();
        super.initComponents();

        // mode: 1 = create, 2 = edit, 3 = view
        if( mode == MODE_CREATE ||
            mode == MODE_PROPERTIES) {
            addWindowCloseHandler(nameHeader.nameField);
        }

        // Alter mode attaches the close handler to the editor instead of the name field.
        if( mode == MODE_ALTER ) {
			addWindowCloseHandler(editor);
        }
    }

    public void createEditorTab() {
        final JPanel main = new JPanel( new BorderLayout());
        final JLabel label = new JLabel(Messages.get("PackageDialog.Label-Package","Package"));
        label.setBorder(new EmptyBorder(3,3,3,3));
        // The editor kind follows the connection's RDBMS mime type. Clearing undo after inserting
        // the template keeps Undo from reverting to a blank pane.
        editor = PaneFactory.createNBEditorPane( SQLStdKit.getMimeType(schemaObject.getRdbms()),true);
        editor.buildContextMenu();
        editor.setText(getDefaultText());
        GuiUtils.clearUndoHistory(editor);
        IncrementalFindAction.install(editor);

        final JComponent wrap = PaneFactory.getNBEditorWrapComponent(editor);
        main.setBorder(new EmptyBorder(10,10,10,10));
        main.add(label, BorderLayout.NORTH);
        main.add(wrap, BorderLayout.CENTER);

        // Only Oracle in alter mode gets a compile status panel. Otherwise statusPanel stays null,
        // which loadPackage checks.
        if( schemaObject.isOracle() && mode == MODE_ALTER ) {
            statusPanel = new CompilePanel( this, schemaObject, _conn, nameHeader, "PACKAGE");
            main.add(statusPanel, BorderLayout.SOUTH);
        }

        nameHeader.setOtherComponent(editor);

        panels[0].setLayout( new BorderLayout());
        panels[0].add(nameHeader, BorderLayout.NORTH);
        panels[0].add(main, BorderLayout.CENTER);
    }

    private void makeReadOnly() {
        editor.setEditable(false);
    }

    @Override
    public String getExtraSql() {
        return nameHeader.getDatabase();
    }

    private void loadPackage( DbPackage gm ) {
        if( gm == null ) return;

        nameHeader.setName(gm.packageName);
        nameHeader.selectDatabase(gm._database);
        nameHeader.selectSchema(gm._schema);
        if( statusPanel != null ) statusPanel.setStatus(gm.status);

        // Oracle and PostgreSQL in alter mode get a regenerated CREATE OR REPLACE statement. All
        // other cases show the package's ownerName text unchanged.
        if( mode == MODE_ALTER ) {
            if (schemaObject.isOracle() || schemaObject.isPostgres() ) {
                String sql = PackageSqlWriter.createOrReplacePackage( schemaObject, gm, "\n\t", ownerName, tableName, true );
                editor.setText(sql);
            } else {
				editor.setText( gm.ownerName);
            }
		} else {
			editor.setText(gm.ownerName);
		}
		// Clearing undo after loading stops the first Undo from removing the loaded source.
		GuiUtils.clearUndoHistory(editor);
        editor.setCaretPosition(0);
    }

    private void savePackage( DbPackage gm ) {
        if( gm == null ) return;
		gm.ownerName = editor.getText();

        gm.packageName = nameHeader.getName();
        gm._database = nameHeader.getDatabase();
        gm._schema = nameHeader.getSchema();
    }

    public String getDefaultText() {
        StringBuilder txt = new StringBuilder();
        txt.append("AS\n" );
        txt.append("  FUNCTION <function_name>\n" );
        txt.append("    (<argument_name> [ IN | OUT | NOCOPY [ ... ]]\n" );
        txt.append("      <datatype> [<default_value>])\n" );
        txt.append("    RETURN <datatype>;\n" );
        txt.append("  PROCEDURE <procedure_name>\n" );
        txt.append("    (<argument_name> [ IN | OUT | NOCOPY [ ... ]]\n" );
        txt.append("      <datatype> [<default_value>]);\n" );
        txt.append("END;" );
        return txt.toString();
    }

    @Override
    public ScriptInfo getChangeScript() {
        String addText = "";
        // Starting from empty strings means nothing from earlier calls survives in pending.
        pending = new DbPackage("","","","");
        savePackage(pending);
        final ScriptInfo info = new ScriptInfo();

        String[] tokens = null;
        // Checks stop at the first failure. Each failure returns sequence 2 with a user message in
        // objectName, a placeholder SQL comment in ownerName, and the component to focus.
        if( pending.packageName.length() == 0 ) {
            info.sequence = 2;
            info.objectName =
                    Messages.get("PackageDialog.Msg-PackageNameRequired", "You must specify a package name.");
            info.ownerName =
                    Messages.get("PackageDialog.Msg-RequiredPackageName", "/* Required: Package name */");
            info.index = 0;
            info.component = nameHeader.nameField;
            return info;
        } else if( InputValidator.containsAngleBrackets(pending.packageName )) {
            info.sequence = 2;
            info.objectName =
                    Messages.get("PackageDialog.PackageNameInvalid", "Package name has invalid characters.");
            info.ownerName =
                    Messages.get("PackageDialog.InvalidPackageName", "/* Invalid: Package name has invalid characters */");
            info.index = 0;
            info.component = nameHeader.nameField;
            return info;
        }

        // The parse mode depends on the server: CREATE OR REPLACE for Oracle and PostgreSQL, ALTER
        // for Sybase Anywhere, SQL Server and Sybase IQ, and plain CREATE for the rest.
        if( mode == MODE_ALTER ) {
            String[] tok = { "PACKAGE" };
            if (schemaObject.isOracle() || schemaObject.isPostgres() ) {
                tokens = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE, tok, editor.getText());
            } else if (schemaObject.isSybaseAnywhere() || schemaObject.isSqlServer() || schemaObject.isSybaseIq() ) {
				tokens = SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE, tok, editor.getText());
			} else {
				tokens = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, tok, editor.getText());
			}

            // A one-element result holds an error message. A four-element result holds schema,
            // name, body and a prefix, and a null body means no source was given.
            if( tokens.length == 1 ) {
                info.sequence = 2;
                info.objectName = tokens[0];
                info.ownerName =
                        Messages.getFormatted("PackageDialog.Msg-InvalidChanges", "/* Invalid: {0} */", tokens[0]);
                info.index = 0;
                info.component = editor;
                return info;
            } else if( tokens.length == 4 && tokens[2] == null ) {
                info.sequence = 2;
                info.objectName =
                        Messages.get("PackageDialog.Msg-SourceRequired", "Package source required");
                info.ownerName =
                        Messages.get("PackageDialog.Msg-RequiredSource", "/* Invalid: Package source required */");
                info.index = 0;
                info.component = editor;
                return info;
            }
            pending._schema = tokens[0];
            pending.packageName = tokens[1];
            // An unqualified name takes the header's schema. Both parts are compared ignoring
            // case, so HR.PAY matches hr.pay, but any other name or schema is rejected.
            if( pending._schema == null ) pending._schema = nameHeader.getSchema();
            if( !pending._schema.equalsIgnoreCase(nameHeader.getSchema()) ||
                !pending.packageName.equalsIgnoreCase(nameHeader.getName())) {
                info.sequence = 2;
                info.objectName =
                        Messages.get("PackageDialog.Msg-MatchNamesInvalid",
                                "Package name and schema name must match the editing object");
                info.ownerName = Messages.get("PackageDialog.Msg-InvalidMatchNames",
                        "/* Invalid: Package name and schema name \n\tmust match the editing object */");
                info.index = 0;
                info.component = editor;
                return info;
            }
        }

        String sql = "";
        // With ownerName and tableName both a double quote, schema HR and name PAY give CREATE
        // PACKAGE "HR"."PAY", then a newline and the editor text.
        if( mode == MODE_CREATE ) {
			sql = "CREATE PACKAGE " + ownerName + nameHeader.getSchema() + tableName +
			"." + ownerName + nameHeader.getName() + tableName + "\n" + editor.getText();
        } else if( mode == MODE_ALTER ) {
            String add = tokens[3];
            // The header is rebuilt from pending's DDL, with the parsed prefix before it and the
            // parsed body after it. Properties mode reaches the end with empty SQL and sequence 1.
            sql = add + "CREATE OR REPLACE PACKAGE " + pending.getDdl(schemaObject, true, ownerName, tableName );
            sql += tokens[2];
        }

        info.sequence = 1;
        info.ownerName = sql;
        return info;
    }

    @Override
    public String getPostScript() {
        // Uses a fresh DbPackage filled from the current dialog, not pending.
        final DbPackage gm = new DbPackage("","","","");
        savePackage(gm);
        String sql = PackageSqlWriter.compilePackage( schemaObject, gm, "\n\t", ownerName, tableName, true );
        return sql;
    }

    @Override
    public void beforeSave() {
        // A new package has nothing to refresh. Otherwise the package is re-read and, only if
        // found, reloaded, which replaces the editor contents.
        if( original == null ) return;
        original = PackageQueries.findPackage(
            schemaObject, _conn, original._database, original._schema, original.packageName );
        if( original != null ) loadPackage(original);
    }

    /**
     * The tab accessors expect an index below titles.length.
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
        return panels[index];
    }

    @Override
    public Icon getTabIcon(int index) {
        return icons[index];
    }
}
