/*
 * Swing panel that creates or edits a unique constraint on a table: a name, read-only
 * database/schema/table fields, a column-toggle table, a property grid and an SQL preview tab. The
 * constructor builds the layout and then calls setConstraint to fill the fields. commit runs
 * buildConstraint, which validates the input, saves the grid properties and sets the chosen
 * columns. On success it stores the result in savedConstraint and closes the dialog. showEditor
 * opens the dialog and adds a saved result to the table and diagram, and previewSql runs the same
 * build on copies to produce ALTER TABLE text.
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
import javax.swing.table.TableColumn;

public class UniqueConstraintEditor extends JPanel implements TabPanel
{
	/**
	 * The constraint being edited, or null for a new one; commit replaces it with the built
	 * result, which switches getTitle to the edit title.
	 */
	private LeafItem constraint;
	/**
	 * Set only by a successful commit; showEditor reads it after the dialog's open call returns,
	 * and a null value means nothing was saved.
	 */
	private LeafItem savedConstraint;
	private Table table;
	private Action okAction;
	private JTextField nameField;
	private JTextField databaseField;
	private JTextField schemaField;
	private JTextField tableField;
	ColumnToggleModel columnsPanel;
	JTable columnsTable;
	private PropertyGrid propertyGrid;
	/**
	 * Replaced on each setConstraint from the table's project; it loads the grid properties and
	 * later saves them into the built constraint.
	 */
	private OptionsRegistry constraintStore;

	public UniqueConstraintEditor(DiagramEditor diagram, Table table, LeafItem constraint)
	{
		super(new BorderLayout());

		okAction = new UniqueConstraintEditorCommitAction(this, ButtonStrings.OK);
		nameField = new FixedLengthTextField(128);
		databaseField = new JTextField();
		databaseField.setEditable(false);
		schemaField = new JTextField();
		schemaField.setEditable(false);
		tableField = new JTextField();
		tableField.setEditable(false);
		columnsPanel = new ColumnToggleModel(Messages.get("ConstraintUniqueEditor.in.table", "Unique"));
		CustomizableTablePanel columnsTablePanel = CustomizableTablePanel.create(columnsPanel, false, columnsPanel.buildColumnModel());
		columnsTable = columnsTablePanel.getMainTable();
		columnsTable.setCellSelectionEnabled(true);
		columnsTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		columnsTable.addMouseListener(new RowToggleListener(this, columnsTablePanel));
		// Column 2 of the toggle table gets a centered renderer; the other columns keep their
		// defaults.
		TableColumn column = columnsTable.getColumnModel().getColumn(2);
		column.setCellRenderer(new CenteredLabelEditor(this));

		propertyGrid = new PropertyGrid();
		CompactPropertyPane propertyGridPanel = new CompactPropertyPane(propertyGrid, true);

		double border = 10;
		// TableLayout sizes: -2 is preferred size and -1 fills the remaining space, so the label
		// column stays narrow and rows 5 and 7 (columns table and property grid) share the
		// leftover height.
		double columnSize[] = { -2, -1 };
		double rowSize[] = { -2, -2, -2, -2, -2, -1, -2, -1 };
		TableLayout layout = new TableLayout(columnSize, rowSize);
		layout.setHGap(5);
		layout.setVGap(10);

		JPanel nameSchemaPanel = new JPanel(layout);
		nameSchemaPanel.setBorder(new EmptyBorder((int) border, (int) border, (int) border, (int) border));
		nameSchemaPanel.add(new JLabel(Messages.get("ConstraintUniqueEditor.label.name", "Name:")), "0,0");
		nameSchemaPanel.add(nameField, "1,0");
		nameSchemaPanel.add(new JLabel(Messages.get("ConstraintUniqueEditor.label.database", "Database:")), "0,1");
		nameSchemaPanel.add(databaseField, "1,1");
		nameSchemaPanel.add(new JLabel(Messages.get("ConstraintUniqueEditor.label.schema", "Schema:")), "0,2");
		nameSchemaPanel.add(schemaField, "1,2");
		nameSchemaPanel.add(new JLabel(Messages.get("ConstraintUniqueEditor.label.table", "Table:")), "0,3");
		nameSchemaPanel.add(tableField, "1,3");
		nameSchemaPanel.add(new JLabel(Messages.get("ConstraintUniqueEditor.label.columns", "Columns:")), "0,4");
		// "0,5,1,5" spans columns 0 to 1 in row 5, so the columns table takes the full width; row
		// 7 does the same for the property grid.
		nameSchemaPanel.add(columnsTablePanel, "0,5,1,5");
		nameSchemaPanel.add(new JLabel(Messages.get("ConstraintUniqueEditor.label.details", "Details")), "0,6");
		nameSchemaPanel.add(propertyGridPanel, "0,7,1,7");

		SqlPreviewPanel sqlPreview = new SqlPreviewPanel(table.getProject().getMimeType());

		PaddedTabbedPane tabbedPane = new PaddedTabbedPane();
		tabbedPane.addTab(Messages.get("ConstraintUniqueEditor.top.tab.General", "General"), EditorResources.getIcon("TAB_GENERAL"),
				nameSchemaPanel);
		tabbedPane.addTab(Messages.get("ConstraintUniqueEditor.top.tab.SQL.Preview", "SQL Preview"), EditorResources.getIcon("TAB_PREVIEWSQL"),
				sqlPreview);

		tabbedPane.setBorder(new EmptyBorder((int) border, (int) border, 0, (int) border));
		tabbedPane.addChangeListener(new UniqueConstraintEditorTabTitleUpdater(this, tabbedPane, sqlPreview));

		add(tabbedPane, BorderLayout.CENTER);

		// Runs last, after every field and table exists, because it writes into all of them.
		setConstraint(table, constraint);
	}

	@Override
	public void refresh()
	{
		nameField.requestFocusInWindow();
	}

	/**
	 * A null constraint clears the name and loads all of the table's columns; otherwise the name
	 * and the constraint's current column selection are loaded. In both cases the table fields and
	 * the property grid are refilled.
	 */
	public void setConstraint(Table table, LeafItem constraint)
	{
		this.table = table;
		this.constraint = constraint;

		if (constraint == null)
		{
			nameField.setText(null);
			columnsPanel.loadColumns(this.table);
		}
		else
		{
			nameField.setText(constraint.getName());
			columnsPanel.loadWithSelection(constraint);
		}

		databaseField.setText(table.getDatabase());
		schemaField.setText(table.getSchema());
		tableField.setText(table.getName());

		constraintStore = table.getProject().getBlobType();
		constraintStore.load(constraint);
		propertyGrid.setProperties(constraintStore.list());
	}

	@Override
	public Action getAction()
	{
		return okAction;
	}

	public JComponent getComponent()
	{
		return this;
	}

	public String getTitle()
	{
		return constraint == null ? Messages.get("ConstraintUniqueEditor.title.new", "New Unique Constraint") : Messages.get(
				"ConstraintUniqueEditor.title", "Constraint Properties");
	}

	public boolean isEditable()
	{
		return true;
	}

	/**
	 * Adds a message for each failure instead of stopping at the first: blank name, name already
	 * taken by another LeafItem under its full database.schema.name form, and no selected columns.
	 */
	public void validate(ValidationException errors)
	{
		String name = nameField.getText();

		if (GuiUtils.isBlank(name))
		{
			errors.add(Messages.get("ConstraintUniqueEditor.error.name.required", "Constraint name is required."));
		}
		else
		{
			String fullName = DiagramModel.joinNames(table.getDatabase(), table.getSchema(), name);

			if (table.getDetails().isNameTaken(fullName, LeafItem.class, constraint))
				errors.add(Messages.getFormatted("ConstraintUniqueEditor.error.duplicate.table", "Name '{0}' already exists.", name));
		}

		if (columnsPanel.getSelectedColumns().size() == 0)
		{
			errors.add(Messages.get("ConstraintUniqueEditor.error.no.columns", "No columns specified."));
		}
	}

	/**
	 * On a ValidationException the messages are shown as bullets and the dialog stays open, with
	 * constraint and savedConstraint left unchanged.
	 */
	protected void commit()
	{
		try
		{
			constraint = buildConstraint(table, constraint, columnsPanel.getSelectedColumns());
			savedConstraint = constraint;
			BaseDialog2.closeParentDialog(this);
		}
		catch (ValidationException e)
		{
			GuiUtils.showMessageWithTitle(this, Messages.get("ConstraintUniqueEditor.error.dialog.title", "Validation"), e.formatBullets());
		}
	}

	/**
	 * Validation reads the editor's own fields, not the arguments. If it fails, nothing is created
	 * or changed. Otherwise a null constraint becomes a new LeafItem on the given table, the grid
	 * properties are saved into it and the columns are set.
	 */
	protected LeafItem buildConstraint(Table table, LeafItem constraint, ArrayList<Column> columns) throws ValidationException
	{
		// Runs before validation and before constraintStore.save reads the grid's properties.
		propertyGrid.stopEditing();

		ValidationException errors = new ValidationException();
		validate(errors);

		if (errors.hasMessages())
			throw errors;

		if (constraint == null)
			constraint = new LeafItem(table, nameField.getText());
		else
			constraint.setName(nameField.getText());
		constraintStore.save(constraint);
		constraint.setChildren(columns);

		return constraint;
	}

	public static LeafItem showEditor(DiagramEditor diagram, Table table, LeafItem constraint)
	{
		UniqueConstraintEditor uniqueConstraintEditor = new UniqueConstraintEditor(diagram, table, constraint);
		EditorDialog dialog = new EditorDialog(diagram, uniqueConstraintEditor, 630, 580);
		dialog.open();

		if (uniqueConstraintEditor.savedConstraint != null)
		{
			// Only a new constraint is added to the table, since an edited one already belongs to
			// it; in both cases the saved constraint is passed to the diagram.
			if (constraint == null)
				table.addConstraint(uniqueConstraintEditor.savedConstraint);
			diagram.addObject(uniqueConstraintEditor.savedConstraint);
		}

		return uniqueConstraintEditor.savedConstraint;
	}

	/**
	 * Builds the constraint on copies of the table, constraint and selected columns, so the
	 * preview leaves the edited objects unchanged. A validation failure returns its messages as
	 * comment text, and any other exception returns the stack trace as the preview text.
	 */
	protected String previewSql()
	{
		try
		{
			// work on copies so the preview does not touch the edited objects
			Table tableCopy = new Table(this.table);
			// With no constraint yet, the copy stays null and buildConstraint creates a new one on
			// tableCopy.
			LeafItem constraintCopy = this.constraint == null ? null : new LeafItem(tableCopy, this.constraint);

			ArrayList<Column> columns = tableCopy.copyColumns(this.columnsPanel.getSelectedColumns());
			try
			{
				constraintCopy = buildConstraint(tableCopy, constraintCopy, columns);
			}
			catch (ValidationException e)
			{
				return e.formatComments();
			}

			// The settings come from the copied constraint and are used to build the table info,
			// the constraint info and the script format passed to alterTableAdd.
			ConnectionProfile settings = constraintCopy.getDetails().newSettings();
			TableInfo2 table = DdlBuilder.buildProcedure(settings, tableCopy);
			ConstraintInfo constraint = DdlBuilder.buildConstraint(settings, constraintCopy);
			ScriptFormat format = ScriptFormat.create(settings);
			return AlterTableSql.alterTableAdd(settings, constraint, table, format.indentation, format.objectName, format.qualifierStart,
					format.qualifierEnd, true);
		}
		catch (Exception e)
		{
			return GuiUtils.stackTraceToString(e);
		}
	}
}
