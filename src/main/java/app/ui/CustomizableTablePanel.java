package app.ui;

import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.TableCustomizer;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Default customizable table implementation: a table panel with an optional
 * filter field.
 * 
 */
public class CustomizableTablePanel extends DataTablePanel {

	/**
	 * Set by row selection syncing or markModified. This class never clears it.
	 */
	boolean modified = false;

	public CustomizableTablePanel(MultiTableModel displayTableModel,
			boolean withFilterField, TableColumnModel initialColumnModel) {
		super(displayTableModel, withFilterField, initialColumnModel, false);

		// This runs after super, so the main table and its columns exist.
		initColumnEditors();

	}

	protected JTable createTable(TableModel model, boolean filterable) {
		return new CustomizableSortableTable(this, model);
	}

	public static CustomizableTablePanel create(TableModel tableModel,
			boolean withFilterField) {
		// Creates the panel with no initial column model and the default first-column width
		// customizer.
		return create(tableModel, withFilterField, null);
	}

	/**
	 * Creates new instance of CustomizableTable with specified parameters.
	 * 
	 * @param tableModel
	 *            - model for the table.
	 * @param withFilterField
	 *            - set to true if you need to have FilterableTable set.
	 */
	public static CustomizableTablePanel create(TableModel tableModel,
			boolean withFilterField, TableColumnModel initialColumnModel) {
		return create(tableModel, withFilterField, initialColumnModel,
				new FirstColumnWidthCustomizer());
	}

	/**
	 * Creates new instance of CustomizableTable with specified parameters.
	 * 
	 * @param tableModel
	 *            - model for the table.
	 * @param withFilterField
	 *            - set to true if you need to have FilterableTable set.
	 */
	public static CustomizableTablePanel create(TableModel tableModel,
			boolean withFilterField, TableColumnModel initialColumnModel,
			TableCustomizer tableCustomizer) {
		// The filterable field owns the display model. That model is wrapped in a filter model
		// only when a filter field is asked for.
		FilterableTableField filterableTableField = createFilterableField(tableModel);
		MultiTableModel displayTableModel = filterableTableField
				.getDisplayTableModel();
		if (withFilterField) {
			displayTableModel = createFilterModel(displayTableModel);
		}
		// The panel returned is a CustomizableTableModel, which is attached to the filter field as
		// its model bundle.
		CustomizableTablePanel customizableTablePanel = new CustomizableTableModel(
				displayTableModel, withFilterField, initialColumnModel,
				tableCustomizer);
		customizableTablePanel.setModelBundle(filterableTableField);
		return customizableTablePanel;
	}

	/**
	 * Wraps the display model in a filterable model for the filter field.
	 */
	protected static MultiTableModel createFilterModel(MultiTableModel displayTableModel) {
		return new FilterableTableModel(displayTableModel);
	}

	protected void installListeners() {
		super.installListeners();
		_mainTable.addFocusListener(new GridFocusListener(this));
	}

	/**
	 * Does nothing.
	 */
	public void registerKeyActions() {
	}

	/**
	 * 
	 * Initialize editors for cells. For each column, check its class and set
	 * renderer and editor accordingly. For Boolean column, set check box; for
	 * everything else, set the default renderer and a text field editor.
	 * 
	 * Note: if column editor is already initialized, it is not overwritten
	 * for non-Boolean columns.
	 * 
	 */
	public void initColumnEditors() {
		JTable mainTable = getMainTable();
		TableColumnModel columnModel = mainTable.getColumnModel();
		int totalColumns = columnModel.getColumnCount();
		for (int i = 0; i < totalColumns; i++) {
			TableColumn column = columnModel.getColumn(i);

			// Boolean columns always get a new renderer and editor, replacing any that were set
			// before.
			if (mainTable.getColumnClass(i) == Boolean.class) {
				JCheckBox checkBox = new JCheckBox();
				checkBox.setHorizontalAlignment(SwingConstants.CENTER);

				column
						.setCellRenderer(new DiffTableCellRenderer(checkBox));

				// Renderer and editor each get their own check box. One component cannot paint
				// other cells while it also serves as the live editor.
				JCheckBox editorCheckBox = new JCheckBox();
				editorCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
				column.setCellEditor(new CellEditorHandler(mainTable, editorCheckBox));
			} else {
				// The renderer is replaced for every non-Boolean column, even where an editor is
				// kept.
				column.setCellRenderer(new DiffTableCellRenderer());
				if (column.getCellEditor() == null) {
					column.setCellEditor(new CellEditorHandler(mainTable, new JTextField()));
				}

			}
		}
	}

	/**
	 * Handles only text fields and combo boxes. A combo box must have a JTextField as its editor
	 * component, or the cast fails.
	 */
	void selectAndFocus(JComponent c) {
		if (c != null) {
			if (c instanceof JTextField) {
				((JTextField) c).selectAll();
				c.requestFocus();
			} else if (c instanceof JComboBox) {
				JTextField tf = (JTextField) ((JComboBox) c).getEditor()
						.getEditorComponent();
				tf.selectAll();
				tf.requestFocus();
			}
		}
	}

	protected void syncRowSelection() {
		super.syncRowSelection();
		// Any selection sync marks the panel as modified.
		modified = true;
	}

	public void markModified() {
		modified = true;
	}

	/**
	 * Re-applies the filter to the model's current rows, so rows added or removed since show up in
	 * the row mapping. Does nothing without a filterable model.
	 */
	public void refresh() {
		FilterableTableModel filterableModel = getFilterableModel();
		if (filterableModel != null) {
			filterableModel.refresh();
		}
	}
}
