/*
 * Swing panel for creating or editing an index on a diagram table, with a General tab and a SQL
 * Preview tab. The constructor builds the name, database and schema fields, a table combo, a grid
 * of indexed columns and an options property grid, then calls load to fill them from the index or,
 * for a new index, from the table. commit runs save, which validates the fields and then creates
 * an IndexNode or updates the existing one, and stores the outcome in result for showDialog to
 * register with the table and editor. getScript runs the same save on new objects to render
 * preview SQL.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public final class ActionUtil extends JPanel implements TabPanel {
    /**
     * Index being edited, null while creating one; after a successful commit it holds the object
     * save returned, which also switches getTitle to the edit title.
     */
    private IndexNode index;
    private Action okAction = new ActionUtilCommitAction(this, ButtonStrings.OK);
    /**
     * Editable only when isNew is true; load fills them from the index or, when there is none,
     * from the chosen table.
     */
    private JTextField databaseField, schemaField;
    private JTextField nameField;
    private StrictComboBox tableCombo;
    /**
     * Holds the indexed columns shown in the grid; save and getScript take the column list from
     * it, and validate rejects an empty list.
     */
    IndexedColumnModel columnsModel = new IndexedColumnModel();
    JTable table;

    private PropertyGrid optionsModel; 
    private ObservableBinding indexProperties;
    /**
     * Set only by a successful commit; showDialog reads it after the dialog closes, so it stays
     * null when the dialog ends any other way.
     */
    private IndexNode result;

    public ActionUtil(DiagramEditor editor, Table table, IndexNode index, boolean isNew)
    {
        super( new BorderLayout() );

        // The returned panel goes into the layout below, while table keeps its inner JTable so it
        // can be configured here.
        CustomizableTablePanel p = CustomizableTablePanel.create(columnsModel, false, columnsModel.getColumnModel3());
        this.table = p.getMainTable();
        this.table.setCellSelectionEnabled( true );
        this.table.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
        this.table.addMouseListener( new TableCellToggleMouseListener(this, p) );
        // Column 2 of the grid gets a centered renderer, so the column model must have at least
        // three columns.
        this.table.getColumnModel().getColumn( 2 ).setCellRenderer( new CenteredCellRenderer(this) );

        databaseField = new JTextField();
        databaseField.setEditable(isNew);
        schemaField = new JTextField();
        schemaField.setEditable(isNew);
        nameField = new FixedLengthTextField(128);

        // Offers the diagram's tables; load picks the starting table and decides whether the user
        // may change it.
        tableCombo = new StrictComboBox(editor.getDiagram().getTables());
        tableCombo.setStrict(true);
        tableCombo.addActionListener(new ActionUtilTableComboListener(this));

        optionsModel = new PropertyGrid();
        CompactPropertyPane    optionsPane = new CompactPropertyPane( optionsModel, true );

        // Padding of 10 pixels, used on all sides of the general panel and on every side of the
        // tab pane except the bottom.
        final int b = 10;

        String columnSpec = "0,0";
        String fieldSpec = "1,0";
        // Two columns, preferred-width labels and a fill column, over eight rows; rows 5 and 7
        // (columns grid and options pane) share the height left after the preferred rows as 0.60
        // and 0.40, so 300 spare pixels give 180 and 120.
        TableLayout layout = new TableLayout(new double[] 
                                {-2.0, -1.0}, 
                                new double[] 
                                { -2.0, -2.0,
                                  -2.0, -2.0,
                                  -2.0, 0.60,
                                  -2.0, 0.40
                                });
        layout.setHGap(5);
        layout.setVGap(10);
        JPanel generalPanel = new JPanel(layout);
        generalPanel.setBorder(new EmptyBorder(b, b, b, b));
        JLabel nameLabel = new JLabel(Messages.get("IndexEditor.label.name", "Name:")); //$NON-NLS-1$
        generalPanel.add(nameLabel, columnSpec);
        generalPanel.add(nameField, fieldSpec);

        columnSpec = "0,1";
        fieldSpec = "1,1";
        JLabel databaseLabel = new JLabel(Messages.get("IndexEditor.label.database", "Database:")); //$NON-NLS-1$
        generalPanel.add(databaseLabel, columnSpec);
        generalPanel.add(databaseField, fieldSpec);

        columnSpec = "0,2";
        fieldSpec = "1,2";
        final JLabel schemaLabel = new JLabel(Messages.get("IndexEditor.label.schema", "Schema:")); //$NON-NLS-1$
        generalPanel.add(schemaLabel, columnSpec);
        generalPanel.add(schemaField, fieldSpec);

        columnSpec = "0,3";
        fieldSpec = "1,3";
        final JLabel tableLabel = new JLabel(Messages.get("IndexEditor.label.table", "Table:")); //$NON-NLS-1$
        generalPanel.add(tableLabel, columnSpec);
        generalPanel.add(tableCombo, fieldSpec);

        // Four-part constraints span columns 0 through 1 of one row, so captions, the grid and the
        // options pane use the full width.
        fieldSpec = "0,4,1,4";
        final JLabel columnsLabel = new JLabel(Messages.get("IndexEditor.label.columns", "Indexed Columns")); //$NON-NLS-1$
        generalPanel.add(columnsLabel, fieldSpec);

        fieldSpec = "0,5,1,5";
        generalPanel.add(p, fieldSpec);

        fieldSpec = "0,6,1,6";
        JLabel optionsLabel = new JLabel(Messages.get("IndexEditor.label.options", "Options")); //$NON-NLS-1$
        generalPanel.add(optionsLabel, fieldSpec);

        fieldSpec = "0,7,1,7";
        generalPanel.add(optionsPane, fieldSpec);

        SqlPreviewPanel    preview = new SqlPreviewPanel( 
                                    table.getProject().getMimeType() );
        final PaddedTabbedPane tabbedPane = new PaddedTabbedPane();

        tabbedPane.addTab(Messages.get("IndexEditor.top.tab.General", "General"), 
                    EditorResources.getIcon("TAB_GENERAL"),
                    generalPanel);

        tabbedPane.addTab(Messages.get("IndexEditor.top.tab.SQL.Preview", "SQL Preview"), 
                    EditorResources.getIcon("TAB_PREVIEWSQL"),
                    preview);

        tabbedPane.setBorder(new EmptyBorder(b, b, 0, b));
        tabbedPane.addChangeListener(new ActionUtilPreviewTabChangeListener(this, tabbedPane, preview));

        add(tabbedPane, BorderLayout.CENTER);

        // load runs last because it writes into every field, the combo, the column model and the
        // options grid created above.
        load(table, index, isNew);
    }

    public void refresh() {
        // Puts keyboard focus on the name field.
        nameField.requestFocusInWindow();
    }


    public void load(Table table, IndexNode index, boolean isNew) {

        this.index = index;

        // No index: clear the text fields, let the table be chosen only for a new index, and copy
        // database, schema and columns from the given table.
        if (index == null) {
            databaseField.setText(null);
            schemaField.setText(null);
            nameField.setText(null);
            tableCombo.setEnabled(isNew);
            loadConnectionDefaults(table);
        } else {
            databaseField.setText(index.getDatabase());
            schemaField.setText(index.getSchema());
            nameField.setText(index.getName());
            // Existing index: the table is fixed to the index's own connection and the columns
            // come from the index.
            tableCombo.setEnabled(false);
            tableCombo.setSelectedItem(index.getConnection());
            columnsModel.loadFromTable(index);
        }

        // Property rows come from the project's identity type, loaded from the index even when it
        // is null; save writes them back through the same object.
        indexProperties = table.getProject().getIdentityType();
        indexProperties.load(index);
        optionsModel.setProperties(indexProperties.list());

    }

    protected void loadConnectionDefaults(Table table) {
        // Selects the table and copies its database, schema and columns into the editor.
        tableCombo.setSelectedItem(table);
        databaseField.setText(table.getDatabase());
        schemaField.setText(table.getSchema());
        columnsModel.loadFromIndex(table);
    }

    public Table getSelectedConnection() {
        // The combo's current choice is the target table for validate, commit and getScript.
        return (Table)tableCombo.getSelectedItem();
    }

    public Action getAction() {
        return okAction;
    }

    public JComponent getComponent() {
        return this;
    }

    public String getTitle() {
        // The title depends on whether an index is loaded, so it changes once commit has stored
        // the saved index.
        return (index == null ?
                Messages.get("IndexEditor.title.new", "New Index") :
                    Messages.get("IndexEditor.title", "Index Properties"));
    }

    public boolean isEditable() {
        return true;
    }

    /**
     * Adds every problem to exception instead of throwing, so one run can report a missing name
     * and missing columns together; it always checks against the combo's table, whatever table
     * save was given.
     */
    public void validate(ValidationException exception) {
        Table table = getSelectedConnection();
        String name = nameField.getText();
        if (GuiUtils.isBlank(name)) {
            exception.add(Messages.get("IndexEditor.error.name.required", "Index name is required."));
        }
        else {
            // The name is checked in its joined database, schema and name form; passing index lets
            // the index being edited keep its own name.
            String fq = DiagramModel.joinNames(table.getDatabase(), table.getSchema(), name);
            if (table.getDetails().isNameTaken(fq, IndexNode.class, index))
                exception.add(Messages.getFormatted("IndexEditor.error.duplicate.table", "Name '{0}' already exists.", name));
        }

        if (columnsModel.getIndexedColumns().size() == 0)
            exception.add(Messages.get("IndexEditor.error.no.columns", "No indexed columns specified."));
    }

    protected void commit() {
        // On success the saved index becomes both the edited index and the result before the
        // parent dialog is closed; on a validation failure the dialog stays open and shows the
        // messages as bullets.
        try {
            index = save(getSelectedConnection(), index,
                columnsModel.getIndexedColumns());
            result = index;
            BaseDialog2.closeParentDialog(this);
        } catch (ValidationException e) {
            GuiUtils.showMessageWithTitle(this, 
                         Messages.get("IndexEditor.error.dialog.title", "Validation"),
                         e.formatBullets());
        }
    }

    protected IndexNode save(Table table, IndexNode index,
                    ArrayList<SortKey> columns) throws ValidationException
    {
        // Ends any edit in progress in the options grid before the property values are validated
        // and written back.
        optionsModel.stopEditing();

        // A fresh exception collects the messages; it is thrown only when validate added at least
        // one, so callers get all of them at once.
        ValidationException exception = new ValidationException();
        validate(exception);

        if (!exception.hasMessages()) {
            // A new IndexNode is built only when none was passed; otherwise the passed object is
            // updated in place with the current fields and columns.
            if (index == null) {
                index = new IndexNode(table,
                                nameField.getText(),
                                databaseField.getText(),
                                schemaField.getText(),
                                columns);

            } 
            else {

                index.setDatabase(databaseField.getText());
                index.setSchema(schemaField.getText());
                index.setName(nameField.getText());
                index.setColumns(columns);
            }

            // update any property from the property sheet
            indexProperties.save(index);
            return index;
        }

        throw exception;
    }

    public static IndexNode showDialog(
        DiagramEditor editor, Table table, IndexNode index, 
            boolean isNew)
    {
        
        // The panel is built and loaded before the dialog opens at 630 by 580.
        final ActionUtil ui = 
                new ActionUtil(editor, table, index, isNew);

        new EditorDialog(editor, ui, 630, 580).open();

        // Only a committed index is registered: a new one is added to the selected table, and
        // either kind is passed to the editor.
        if (ui.result != null) {
            if (index == null)
                ui.getSelectedConnection().addIndex(ui.result);
            editor.addObject(ui.result);
        }

        return ui.result;
    }

    protected String getScript() {
        try {
            // A new Table is built from the selection and a new IndexNode from the edited one, and
            // each SortKey is rebuilt on that table, so the save below works on these objects
            // rather than on the index the editor holds.
            Table table = new Table(getSelectedConnection());
            IndexNode index = (this.index == null) ? null : new IndexNode(table, this.index);
            ArrayList<SortKey> columns = columnsModel.getIndexedColumns();

            for (int i = 0; i < columns.size(); ++i) {
                SortKey c = columns.get(i);
                columns.set(i, new SortKey(table, c));
            }

            IndexNode savedIndex;
            try {
                savedIndex = save(table, index, columns);
            } catch (ValidationException e) {
                // Validation problems are returned as comment text, so the preview shows them
                // instead of SQL.
                return e.formatComments();
            }

            // Settings from the saved index's details drive both the table and index definitions
            // and the script format.
            ConnectionProfile profile = savedIndex.getDetails().newSettings();

            TableInfo2 ti = DdlBuilder.buildProcedure(profile, table);
            IndexDefinition id = DdlBuilder.buildIndex(profile, savedIndex);

            ScriptFormat panel = ScriptFormat.create(profile);
            return IndexSqlWriter.createIndexSql(profile, id, ti, 
                                             panel.indentation, 
                                             panel.qualifierStart, 
                                             panel.qualifierEnd,
                                             true);
        } catch (Exception e) {
            // Any other failure returns the stack trace as text in place of the script.
            return GuiUtils.stackTraceToString(e);
        }
    }
}
