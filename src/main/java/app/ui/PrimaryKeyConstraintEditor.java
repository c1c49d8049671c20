/*
 * Swing editor for creating or changing a table's primary key in a diagram. The General tab holds
 * the name, the read-only database, schema and table fields, a column table for choosing key
 * columns, and a property grid; the second tab shows SQL for the pending change. showEditor opens
 * the editor in a dialog. commit validates the inputs, writes them into the constraint through
 * buildConstraint and records the result in savedConstraint, which showEditor then adds to the
 * table and diagram. getSqlPreview runs the same build on copies, so previews leave the real model
 * untouched.
 */
package app.ui;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import info.clearthought.layout.TableLayout;

public class PrimaryKeyConstraintEditor extends JPanel implements TabPanel {
    private Table table;
    private PrimaryKey constraint;
    /**
     * Set only by a successful commit, so it stays null when the dialog is closed any other way
     * and showEditor then returns null.
     */
    private PrimaryKey savedConstraint;
    private Action okAction = new PrimaryKeyConstraintEditorCommitAction(this, ButtonStrings.OK);
    private JTextField nameField = new FixedLengthTextField(128);
    private JTextField databaseField = new JTextField();
    private JTextField schemaField;
    private JTextField tableField;
    ColumnToggleModel columnsEditor;
    JTable columnTable;
    private PropertyGrid propertiesTable;
    private OptionsRegistry propertyStore;

    public PrimaryKeyConstraintEditor(DiagramEditor parentComponent, Table table, PrimaryKey constraint) {
        super(new BorderLayout());
        this.databaseField.setEditable(false);
        this.schemaField = new JTextField();
        this.schemaField.setEditable(false);
        this.tableField = new JTextField();
        this.tableField.setEditable(false);
        this.columnsEditor = new ColumnToggleModel(Messages.get("ConstraintPrimaryKeyEditor.in.table", "Primary Key"));
        CustomizableTablePanel columnsPanel = CustomizableTablePanel.create(this.columnsEditor, false, this.columnsEditor.buildColumnModel());
        this.columnTable = columnsPanel.getMainTable();
        this.columnTable.setCellSelectionEnabled(true);
        this.columnTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        this.columnTable.addMouseListener(new RowToggleMouseListener(this, columnsPanel));
        this.columnTable.getColumnModel().getColumn(2).setCellRenderer(new CenteredLabelEditor(this));
        this.propertiesTable = new PropertyGrid();
        CompactPropertyPane propertiesPane = new CompactPropertyPane(this.propertiesTable, true);
        int p = 10;
        // In TableLayout -2 means preferred size and -1 means fill, so labels take their preferred
        // width and fields take the rest, while rows 5 and 7 (columns table and properties) share
        // the spare height.
        double[] widths = {-2.0D, -1.0D};
        double[] heights = {-2.0D, -2.0D, -2.0D, -2.0D, -2.0D, -1.0D, -2.0D, -1.0D};
        TableLayout layout = new TableLayout(widths, heights);
        layout.setHGap(5);
        layout.setVGap(p);
        JPanel generalPanel = new JPanel(layout);
        generalPanel.setBorder(new EmptyBorder(p, p, p, p));
        generalPanel.add(new JLabel(Messages.get("ConstraintPrimaryKeyEditor.label.name", "Name:")), "0,0");
        generalPanel.add(this.nameField, "1,0");
        generalPanel.add(new JLabel(Messages.get("ConstraintPrimaryKeyEditor.label.database", "Database:")), "0,1");
        generalPanel.add(this.databaseField, "1,1");
        generalPanel.add(new JLabel(Messages.get("ConstraintPrimaryKeyEditor.label.schema", "Schema:")), "0,2");
        generalPanel.add(this.schemaField, "1,2");
        generalPanel.add(new JLabel(Messages.get("ConstraintPrimaryKeyEditor.label.table", "Table:")), "0,3");
        generalPanel.add(this.tableField, "1,3");
        generalPanel.add(new JLabel(Messages.get("ConstraintPrimaryKeyEditor.label.columns", "Columns:")), "0,4");
        // "0,5,1,5" spans columns 0 to 1 of row 5, giving the column table the full width; row 7
        // does the same for the properties pane.
        generalPanel.add(columnsPanel, "0,5,1,5");
        generalPanel.add(new JLabel(Messages.get("ConstraintPrimaryKeyEditor.label.details", "Details")), "0,6");
        generalPanel.add(propertiesPane, "0,7,1,7");
        SqlPreviewPanel previewPanel = new SqlPreviewPanel(table.getProject().getMimeType());
        PaddedTabbedPane tabs = new PaddedTabbedPane();
        tabs.addTab(Messages.get("ConstraintPrimaryKeyEditor.top.tab.General", "General"), EditorResources.getIcon("TAB_GENERAL"), generalPanel);
        tabs.addTab(Messages.get("ConstraintPrimaryKeyEditor.top.tab.SQL.Preview", "SQL Preview"), EditorResources.getIcon("TAB_PREVIEWSQL"), previewPanel);
        tabs.setBorder(new EmptyBorder(p, p, 0, p));
        tabs.addChangeListener(new TabTitleUpdater(this, tabs, previewPanel));
        this.add(tabs, "Center");
        // Called last because it fills columnsEditor, the text fields and propertiesTable, which
        // must already exist.
        this.setConstraint(table, constraint);
    }

    @Override
    public void refresh() {
        this.nameField.requestFocusInWindow();
    }

    public void setConstraint(Table table, PrimaryKey constraint) {
        this.table = table;
        this.constraint = constraint;
        // A new key starts with no name and loads all columns of the table; an existing key is
        // loaded from the constraint through loadWithSelection.
        if(constraint == null) {
            this.nameField.setText((String) null);
            this.columnsEditor.loadColumns(this.table);
        }
        else {
            this.nameField.setText(constraint.getName());
            this.columnsEditor.loadWithSelection(constraint);
        }

        this.databaseField.setText(table.getDatabase());
        this.schemaField.setText(table.getSchema());
        this.tableField.setText(table.getName());
        // The property store comes from the project and is loaded with constraint, which is null
        // for a new key; its list then feeds the grid.
        this.propertyStore = table.getProject().getVarcharType();
        this.propertyStore.load(constraint);
        this.propertiesTable.setProperties(this.propertyStore.list());
    }

    @Override
    public Action getAction() {
        return this.okAction;
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public String getTitle() {
        // Chooses the new-constraint title while constraint is null; after a successful commit,
        // constraint holds the built key.
        return this.constraint == null ? Messages.get("ConstraintPrimaryKeyEditor.title.new", "New Primary Key Constraint") : Messages
                .get("ConstraintPrimaryKeyEditor.title", "Constraint Properties");
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    /**
     * Adds every problem to dvnew instead of stopping at the first: a blank name, and a name that
     * the table details report as taken for PrimaryKey once it is qualified with the table's
     * database and schema. It also flags no selected columns, with one message for each nullable
     * selected column. It reads the editor fields, not the arguments given to buildConstraint.
     */
    public void validateInput(ValidationException dvnew) {
        String constraintName = this.nameField.getText();
        if(GuiUtils.isBlank(constraintName)) {
            dvnew.add(Messages.get("ConstraintPrimaryKeyEditor.error.name.required", "Primary key name is required."));
        }
        else {
            String objectName = DiagramModel.joinNames(this.table.getDatabase(), this.table.getSchema(), constraintName);
            if(this.table.getDetails().isNameTaken(objectName, PrimaryKey.class, this.constraint)) {
                dvnew.add(Messages.getFormatted("ConstraintPrimaryKeyEditor.error.duplicate.table", "Name '{0}' already exists.", constraintName));
            }
        }
        if(this.columnsEditor.getSelectedColumns().size() == 0) {
            dvnew.add(Messages.get("ConstraintPrimaryKeyEditor.error.no.columns", "No columns specified."));
        }
        else {
            for(Column column : this.columnsEditor.getSelectedColumns()) {
                if(column.isNullable()) {
                    dvnew.add(Messages.getFormatted("ConstraintPrimaryKeyEditor.error.nullable",
                            "Can not set primary key on a nullable column '{0}'", column.getName()));
                }
            }
        }
    }

    protected void commit() {
        try {
            // A validation failure is thrown before either field is assigned, so the dialog stays
            // open with its prior state and the messages are shown as bullets.
            this.constraint = this.buildConstraint(this.table, this.constraint, this.columnsEditor.getSelectedColumns());
            this.savedConstraint = this.constraint;
            BaseDialog2.closeParentDialog(this);
        }
        catch(ValidationException ex) {
            GuiUtils.showMessageWithTitle(this,
                    Messages.get("ConstraintPrimaryKeyEditor.error.dialog.title", "Validation"), ex.formatBullets());
        }

    }

    protected PrimaryKey buildConstraint(Table table, PrimaryKey constraint, ArrayList<Column> includedCols) throws ValidationException {
        // Ends any in-progress grid edit first so the typed value is included when properties are
        // saved.
        this.propertiesTable.stopEditing();
        ValidationException dv = new ValidationException();
        this.validateInput(dv);
        // Validation runs before anything is changed, so a rejected build leaves constraint
        // untouched.
        if(dv.hasMessages()) {
            throw dv;
        }
        else {
            // A null constraint means a new key on table, while an existing one is renamed in
            // place; either then gets the saved properties and the passed columns as children.
            if(constraint == null) {
                constraint = new PrimaryKey(table, this.nameField.getText());
            }
            else {
                constraint.setName(this.nameField.getText());
            }
            this.propertyStore.save(constraint);
            constraint.setChildren(includedCols);
            return constraint;
        }
    }

    /**
     * Displays constraint editor. If user presses OK, the edited constraint is returned.
     * @param window
     *            parent window
     * @param table
     *            parent table whose columns can be chosen as constraint columns
     * @param constraint
     *            constraint to edit or NULL if new constraint should be created by user
     * @return updated constraint with all changes from user
     */
    public static PrimaryKey showEditor(DiagramEditor window, Table table, PrimaryKey constraint) {
        PrimaryKeyConstraintEditor constraintEditor = new PrimaryKeyConstraintEditor(window, table, constraint);
        (new EditorDialog(window, constraintEditor, 630, 580)).open();
        // Reached after open returns, and a non-null value means the edit was committed. Only a
        // new key is added to the table, while new and edited keys alike go to window.addObject.
        if(constraintEditor.savedConstraint != null) {
            if(constraint == null) {
                table.addConstraint(constraintEditor.savedConstraint);
            }

            window.addObject(constraintEditor.savedConstraint);
        }

        return constraintEditor.savedConstraint;
    }

    protected String getSqlPreview() {
        try {
            // Works on copies of the table, the constraint and the chosen columns because
            // buildConstraint changes the constraint it is given.
            Table tableCopy = new Table(this.table);
            PrimaryKey originalConstraintCopy = this.constraint == null ? null : new PrimaryKey(tableCopy, this.constraint);
            ArrayList selectedColumns = tableCopy.copyColumns(this.columnsEditor.getSelectedColumns());

            PrimaryKey previewConstraintCopy;
            try {
                previewConstraintCopy = this.buildConstraint(tableCopy, originalConstraintCopy, selectedColumns);
            }
            catch(ValidationException dv) {
                // Validation problems are shown in the preview as formatted comment text instead
                // of SQL.
                return dv.formatComments();
            }

            // The preview is the ALTER TABLE add text for the built key, using the profile's
            // indentation and quoting options.
            ConnectionProfile profile = previewConstraintCopy.getDetails().newSettings();
            TableInfo2 tableInfo = DdlBuilder.buildProcedure(profile, tableCopy);
            ConstraintInfo constraint = DdlBuilder.buildConstraint(profile, previewConstraintCopy);
            ScriptFormat options = ScriptFormat.create(profile);
            return AlterTableSql.alterTableAdd(profile, constraint, tableInfo, options.indentation, options.objectName, options.qualifierStart, options.qualifierEnd, true);
        }
        catch(Exception e) {
            // Any other failure is shown in the preview as its stack trace.
            return GuiUtils.stackTraceToString(e);
        }
    }
}
