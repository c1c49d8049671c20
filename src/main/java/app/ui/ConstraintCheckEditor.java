package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Editor for Check Constraints.
 */
public final class ConstraintCheckEditor extends JPanel implements TabPanel {
    /** The table the check constraint will be associated with. */
    private Table table;

    /** The check constraint being edited, or null if this is a new constraint. */
    private TypedTreeNode constraint;

    /** The action for the OK button. */
    private Action okAction;

    /** The last check constraint created or updated, or null if none. */
    private TypedTreeNode committed;

    private JTextField nameField; // Constraint name
    private JTextField databaseField;
    private JTextField schemaField;
    private JTextField tableField;
    private JTextField conditionField;

    private PropertyGrid propertiesEditor;
    private OptionsRegistry constraintStore;

    /**
     * Constructs a check constraint editor.
     *
     * @param   diagramEditor       containing Diagram Editor
     * @param   table               parent table
     * @param   constraint          existing constraint, or null if this is a new constraint
     */
    public ConstraintCheckEditor(final DiagramEditor diagramEditor, final Table table, final TypedTreeNode constraint) {
        // Layout and every field are created before load at the end, because load writes straight
        // into nameField, conditionField, the read-only fields and propertiesEditor.
        super(new BorderLayout());
        okAction = new ConstraintCheckEditorCommitAction(this, ButtonStrings.OK);
        nameField = new FixedLengthTextField(128);
        // Database, schema and table are display-only; load fills them from the parent table and
        // save never reads them.
        databaseField = new JTextField();
        databaseField.setEditable(false);
        schemaField = new JTextField();
        schemaField.setEditable(false);
        tableField = new JTextField();
        tableField.setEditable(false);
        conditionField = new JTextField();
        propertiesEditor = new PropertyGrid();

        final JComponent detailPane = new CompactPropertyPane(propertiesEditor, true);

        final double margin = 10d;
        // column sizes and row sizes of the general pane layout
        final double[][] sizes = new double[][]{
            {-2.0, -1.0},
            {-2.0, -2.0, -2.0, -2.0
             , -2.0, -2.0, -1.0}};
        // Two columns (labels, fields) by seven rows: rows 0-4 hold labelled fields, row 5 the
        // Details label, and row 6 the details pane spanning both columns ("0,6,1,6").
        final TableLayout tableLayout = new TableLayout(sizes[0], sizes[1]);
        tableLayout.setHGap(5);
        tableLayout.setVGap(10);
        final JPanel generalPane = new JPanel(tableLayout);
        generalPane.setBorder(new EmptyBorder((int)margin, (int)margin, (int)margin, (int)margin));
        generalPane.add(new JLabel(Messages.get("ConstraintCheckEditor.label.name", "Name:")), "0,0");
        generalPane.add(nameField, "1,0");
        generalPane.add(new JLabel(Messages.get("ConstraintCheckEditor.label.database", "Database:")), "0,1");
        generalPane.add(databaseField, "1,1");
        generalPane.add(new JLabel(Messages.get("ConstraintCheckEditor.label.schema", "Schema:")), "0,2");
        generalPane.add(schemaField, "1,2");
        generalPane.add(new JLabel(Messages.get("ConstraintCheckEditor.label.table", "Table:")), "0,3");
        generalPane.add(tableField, "1,3");
        generalPane.add(new JLabel(Messages.get("ConstraintCheckEditor.label.condition", "Condition:")), "0,4");
        generalPane.add(conditionField, "1,4");
        generalPane.add(new JLabel(Messages.get("ConstraintCheckEditor.label.details", "Details")), "0,5");
        generalPane.add(detailPane, "0,6,1,6");

        final SqlPreviewPanel sqlPreviewPane = new SqlPreviewPanel(table.getProject().getMimeType());

        final PaddedTabbedPane tabbedPane = new PaddedTabbedPane();
        tabbedPane.addTab(Messages.get("ConstraintCheckEditor.top.tab.General", "General"),
                          EditorResources.getIcon("TAB_GENERAL"), generalPane);
        tabbedPane.addTab(Messages.get("ConstraintCheckEditor.top.tab.SQL.Preview", "SQL Preview"),
                          EditorResources.getIcon("TAB_PREVIEWSQL"), sqlPreviewPane);
        // Same 10-pixel margin as the general pane on three sides, with no bottom inset.
        tabbedPane.setBorder(new EmptyBorder((int)margin, (int)margin, 0, (int)margin));
        tabbedPane.addChangeListener(new TabSelectionListener(this, tabbedPane, sqlPreviewPane));
        add(tabbedPane, BorderLayout.CENTER);
        // Runs last so every component it fills already exists.
        load(table, constraint);
    }

    /**
     * Moves keyboard focus to the name field.
     */
    @Override
    public void refresh() {
        nameField.requestFocusInWindow();
    }

    /**
     * Populates panel fields from source table and existing constraint.
     *
     * @param   table       source table
     * @param   constraint  existing constraint
     */
    public void load(final Table table, final TypedTreeNode constraint) {
        // Stored first so getTitle, validate, save and previewSql all work on this table and
        // constraint pair.
        this.table = table;
        this.constraint = constraint;
        //Update the GUI from the supplied table and constraint.
        if (constraint == null) {
            // A new constraint starts with empty name and condition fields.
            nameField.setText(null);
            conditionField.setText(null);
        } else {
            nameField.setText(constraint.getName());
            // The condition is read from getTypeName2 here and written back with setTypeName in
            // save.
            conditionField.setText(constraint.getTypeName2());
        }
        databaseField.setText(table.getDatabase());
        schemaField.setText(table.getSchema());
        tableField.setText(table.getName());
        constraintStore = table.getProject().getClobType();
        // load comes before list so the grid shows the properties for this constraint, including
        // when it is null.
        constraintStore.load(constraint);
        propertiesEditor.setProperties(constraintStore.list());
    }

    @Override
    public Action getAction() {
        return okAction;
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public String getTitle() {
        // Depends on the constraint given to load; after a successful commit of a new constraint
        // it is non-null.
        if (constraint == null) {
            return Messages.get("ConstraintCheckEditor.title.new", "New Check Constraint");
        } else {
            return Messages.get("ConstraintCheckEditor.title", "Constraint Properties");
        }
    }

    /**
     * Returns true.
     *
     * @return  true always because constraints are editable
     */
    @Override
    public boolean isEditable() {
        return true;
    }

    /**
     * Adds errors found to supplied error collector.
     *
     * @param   errors      error collector
     */
    public void validate(final ValidationException errors) {
        //Validate the content of this dialog.
        final String name = nameField.getText();
        if (GuiUtils.isBlank(name)) {
            errors.add(Messages.get("ConstraintCheckEditor.error.name.required", "Constraint name is required."));
        } else {
            // Uniqueness is checked against the name qualified by the table's database and schema,
            // not the bare name.
            final String fullKey = DiagramModel.joinNames(table.getDatabase(), table.getSchema(), name);
            if (table.getDetails().isNameTaken(fullKey, TypedTreeNode.class, constraint)) {
                errors.add(Messages.getFormatted("ConstraintCheckEditor.error.duplicate.table",
                                                 "Name '{0}' already exists.", name));
            }
        }
        // Runs whether or not the name failed, so one pass reports every problem.
        if (GuiUtils.isBlank(conditionField.getText())) {
            errors.add(Messages.get("ConstraintCheckEditor.error.condition.required", "Check condition is required."));
        }
    }

    /** Updates constraint from the field values in the dialog. */
    protected void commit() {
        try {
            // When validation fails save throws before changing anything, so the dialog stays open
            // and committed keeps its old value.
            constraint = save(table, constraint);
            committed = constraint;
            BaseDialog2.closeParentDialog(this);
        } catch (final ValidationException e) {
            GuiUtils.showMessageWithTitle(this, Messages.get("ConstraintCheckEditor.error.dialog.title", "Validation"),
                                          e.formatBullets());
        }
    }

    /**
     * Updates the supplied constraint in the supplied table with the current values from this dialog.
     *
     * @param   table       the table
     * @param   constraint  existing constraint, or null if creating a new constraint
     * @return  a new constraint or updated existing constraint
     * @throws  ValidationException if a validation error occurs
     */
    protected TypedTreeNode save(final Table table, TypedTreeNode constraint) throws ValidationException {
        // Ends any in-progress cell edit in the property grid before values are validated and
        // stored.
        propertiesEditor.stopEditing();
        final ValidationException errors = new ValidationException();
        validate(errors);
        // Nothing is created or modified unless every check passed.
        if (errors.hasMessages()) {
            throw errors;
        }
        // A new constraint is bound to the table argument, which previewSql passes as tableCopy
        // rather than the edited table.
        if (constraint == null) {
            constraint = new TypedTreeNode(table, nameField.getText(), conditionField.getText());
        } else {
            constraint.setName(nameField.getText());
            constraint.setTypeName(conditionField.getText());
        }
        constraintStore.save(constraint);
        return constraint;
    }

    /**
     * Displays the constraint dialog and returns the committed check constraint, if any.
     *
     * @param   diagramEditor       containing Diagram Editor
     * @param   table               parent table
     * @param   constraint          existing constraint, or null if this is a new constraint
     * @return  the committed constraint
     */
    public static TypedTreeNode show(final DiagramEditor diagramEditor, final Table table,
                                     final TypedTreeNode constraint) {
        final ConstraintCheckEditor constraintCheckEditor = new ConstraintCheckEditor(diagramEditor, table, constraint);
        new EditorDialog(diagramEditor, constraintCheckEditor, 630, 350).open();
        // committed is set only by commit, so it is null unless a save succeeded after open
        // returned.
        if (constraintCheckEditor.committed != null) {
            // Only a new constraint is added to the table; an edited one already belongs to it,
            // but both go to the diagram editor.
            if (constraint == null) {
                table.addConstraint(constraintCheckEditor.committed);
            }
            diagramEditor.addObject(constraintCheckEditor.committed);
        }
        return constraintCheckEditor.committed;
    }

    protected String previewSql() {
        try {
            // save below runs on new Table and TypedTreeNode objects, not on table and constraint,
            // so the real model is not edited by the preview.
            final Table tableCopy = new Table(table);
            final TypedTreeNode constraintCopy = (constraint == null) ? null :
                new TypedTreeNode(tableCopy, constraint);
            final TypedTreeNode constraintCopy2;
            try {
                constraintCopy2 = save(tableCopy, constraintCopy);
            } catch (final ValidationException e) {
                // Validation problems become the preview text instead of a message dialog.
                return e.formatComments();
            }

            final ConnectionProfile settings = constraintCopy2.getDetails().newSettings();
            final TableInfo2 tableInfo = DdlBuilder.buildProcedure(settings, tableCopy);
            final ConstraintInfo constraintInfo = DdlBuilder.buildConstraint(settings, constraintCopy2);
            final ScriptFormat scriptFormat = ScriptFormat.create(settings);
            return AlterTableSql.alterTableAdd(settings, constraintInfo, tableInfo, scriptFormat.indentation,
                                               scriptFormat.objectName, scriptFormat.qualifierStart,
                                               scriptFormat.qualifierEnd, true);
        } catch (final Exception e) {
            // Any other failure shows its stack trace in the preview rather than propagating.
            return GuiUtils.stackTraceToString(e);
        }
    }

}
