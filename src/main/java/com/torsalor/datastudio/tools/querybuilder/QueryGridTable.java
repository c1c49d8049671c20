/*
 * Shows the query builder's column grid and edits it in place. Each grid column (column, table,
 * sort, group by, operator, criteria, OR terms) gets its own editor, installed by
 * configureColumnEditors, and prepareEditor refills the combo choices from the QueryGridModel for
 * the row being edited. Popup items and key bindings end in actionPerformed or processKeyBinding,
 * which change the model's row list and then reselect the moved rows on the main table of
 * viewContext. Most methods turn a model column index into a grid column id by subtracting one.
 */
package com.torsalor.datastudio.tools.querybuilder;

import com.jidesoft.grid.SortableTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import app.ui.AcceleratedMenuItem;
import app.ui.EditorResources;
import app.ui.GenericCellEditor;
import app.ui.Messages;
import app.ui.SortedFilteredTableModel;
import app.ui.TablePasteUtil;
import app.ui.TextCellEditor;
import app.ui.WrappingPopupMenu;
import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;

/**
 * Grid of query columns over a QueryGridModel, which every method reaches by casting
 * getActualModel(). Row indexes go through viewContext before they touch the model.
 */
public class QueryGridTable extends SortableTable
	implements ActionListener, CellEditorListener
	{
	/**
	 * Action commands shared by the popup items built in createPopupMenu and the branches of
	 * actionPerformed; pasteCommand and copyCommand are also the action-map keys those branches
	 * forward to.
	 */
	static final String deleteRowCommand = "DELETE_ROW";
	static final String addRowCommand = "ADD_ROW";
	
	static final String showDropDownCommand = "SHOW_DROP_DOWN";
	
	static final String moveUpCommand = "MOVE_UP";
	static final String moveDownCommand = "MOVE_DOWN";
	static final String moveTopCommand = "MOVE_TOP";
	static final String moveBottomCommand = "MOVE_BOTTOM";
	
	static final String pasteCommand = "paste";
	static final String copyCommand = "copy";

	/**
	 * Used only by getCellRenderer on the main table; all other cells get the superclass renderer.
	 */
	TableCellRenderer columnRenderer;
	TableCellRenderer indexedColumnRenderer;
	TableCellRenderer criteriaRenderer;
	private QueryBuilderFrame queryFrame;
	/**
	 * One editor per grid column, each owning its own component, so filling the choices of one
	 * column never changes another.
	 */
	TableCellEditor columnEditor;
	TableCellEditor tableEditor;
	TableCellEditor sortTypeEditor;
	TableCellEditor sortOrderEditor;
	TableCellEditor groupByEditor;
	TableCellEditor operatorEditor;
	TableCellEditor criteriaEditor;
	TableCellEditor or1Editor;
	TableCellEditor or2Editor;
	TableCellEditor or3Editor;

	/**
	 * Maps view rows to model rows and gives access to the main table whose selection the move
	 * commands rebuild.
	 */
	QueryTableView viewContext;

	public QueryGridTable(QueryBuilderFrame queryFrame, TableModel model, QueryTableView viewContext, boolean addListener)
		{
		super(model);
		
		this.queryFrame = queryFrame;
		this.viewContext = viewContext;

		// Editable, so a value not in the list can be typed; the table, sort and group-by combos
		// only allow picking a listed choice.
		JComboBox column = new JComboBox(new DefaultComboBoxModel());
		column.setEditable(true);
		columnEditor = new GenericCellEditor(column);
		
		JComboBox table = new JComboBox(new DefaultComboBoxModel());
		tableEditor = new GenericCellEditor(table);
		
		JComboBox sortType = new JComboBox(new DefaultComboBoxModel());
		sortTypeEditor = new GenericCellEditor(sortType);
		
		JComboBox sortOrder = new JComboBox(new DefaultComboBoxModel());
		sortOrderEditor = new GenericCellEditor(sortOrder);
		
		JComboBox groupBy = new JComboBox(new DefaultComboBoxModel());
		groupByEditor = new GenericCellEditor(groupBy);
		
		JComboBox operator = new JComboBox(new DefaultComboBoxModel());
		// The operator combo is editable too, so an operator not in the list can be typed.
		operator.setEditable(true);
		operatorEditor = new GenericCellEditor(operator);
		
		// Plain text editors for the criteria and OR terms, which take free text.
		criteriaEditor = new TextCellEditor();
		or1Editor = new TextCellEditor();
		or2Editor = new TextCellEditor();
		or3Editor = new TextCellEditor();
		// Runs only after all editors exist, because it installs them. The constructor's model
		// must unwrap to a QueryGridModel, or the cast in there fails.
		configureColumnEditors();

		// A keystroke that starts editing also moves focus into the editor component.
		setSurrendersFocusOnKeystroke(true);

		columnRenderer = new FontSizeCellRenderer(Font.BOLD);
		indexedColumnRenderer = new FontSizeCellRenderer(Font.ITALIC);
		criteriaRenderer = new ColorCellRenderer(Color.LIGHT_GRAY);

		ShowDropDownAction showDropDownAction = new ShowDropDownAction(this, showDropDownCommand);
		// Alt+Down starts editing the focused cell so its drop-down can open.
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,KeyEvent.ALT_MASK), showDropDownCommand);
		getActionMap().put(showDropDownCommand, showDropDownAction);
		
		PasteAction pasteAction = new PasteAction(this, pasteCommand);
		// Paste is registered under the same "paste" key that actionPerformed dispatches to.
		ActionMap m = getActionMap();
		m.put(pasteCommand, pasteAction);
		setActionMap(m);
		
		addFocusListener(new EditorFocusListener(this));
		}
	
	/**
	 * Null is ignored. A combo's editor component is cast to JTextField, so any other editor
	 * component throws ClassCastException.
	 */
	final void selectAllText(JComponent jc)
		{
		if (jc != null)
			{
			if (jc instanceof JTextField)
				{
				((JTextField) jc).selectAll();
				jc.requestFocus();
				}
			else if (jc instanceof JComboBox)
				{
				JComboBox cb = (JComboBox) jc;
				JTextField tf =
					(JTextField) cb.getEditor().getEditorComponent();
				tf.selectAll();
				tf.requestFocus();
				}
			}
		}

	/**
	 * Replaces the frame that prepareEditor asks for the SQL generator and the SQL options.
	 */
	public void setQueryFrame(QueryBuilderFrame queryFrame)
		{
		this.queryFrame = queryFrame;
		}

	/**
	 * Strips the sort/filter wrapper so indexes refer to the underlying model. Any other model is
	 * returned unchanged.
	 */
	public TableModel getActualModel()
		{
		TableModel model = getModel();
		if (model instanceof SortedFilteredTableModel)
			{
			model = ResultsetTableActions.getUnderlyingModel((SortedFilteredTableModel) model);
			}
			
		return model;
		}

	/**
	 * Like getActualModel, but unwraps to the filter's base model instead.
	 */
	private TableModel getBaseModel()
		{
		TableModel model = getModel();
		if (model instanceof SortedFilteredTableModel)
			{
			model = ResultsetTableActions.getFilterBaseModel((SortedFilteredTableModel) model);
			}
		
		return model;
		}
	
	/**
	 * Any failure while pasting only produces the look-and-feel's error feedback, usually a beep.
	 */
	final void showDataDialog()
		{
		try
			{
			// Pastes into the model the table shows, which may be the sort/filter wrapper rather
			// than the grid model itself.
			TablePasteUtil.pasteFromClipboard(this, getModel(), false, true);
			}
		catch (Exception ex)
			{
			UIManager.getLookAndFeel().provideErrorFeedback(this);
			}
		}

	/**
	 * The value of model.columnIndex is used directly as a column-model position. GROUP_BY gets an
	 * editor only when it is shown. The operator column and the OR1..OR3 columns are exclusive, so
	 * only one set gets editors.
	 */
	public void configureColumnEditors()
		{
		// The cast assumes the table was built over a QueryGridModel, possibly wrapped; any other
		// model throws ClassCastException.
		QueryGridModel model = (QueryGridModel) getActualModel();

		// Columns not set here, such as ALIAS, DATATYPE and INDEX, keep the table's default
		// editor.
		getColumnModel().getColumn(model.columnIndex(GridColumn.COLUMN)).setCellEditor(columnEditor);
		getColumnModel().getColumn(model.columnIndex(GridColumn.TABLE)).setCellEditor(tableEditor);
		getColumnModel().getColumn(model.columnIndex(GridColumn.SORT_TYPE)).setCellEditor(sortTypeEditor);
		getColumnModel().getColumn(model.columnIndex(GridColumn.SORT_ORDER)).setCellEditor(sortOrderEditor);
		if (model.isGroupByShown())
			{
			getColumnModel().getColumn(model.columnIndex(GridColumn.GROUP_BY)).setCellEditor(groupByEditor);
			}
		getColumnModel().getColumn(model.columnIndex(GridColumn.CRITERIA)).setCellEditor(criteriaEditor);

		if (model.hasOperatorColumn())
			{
			getColumnModel().getColumn(model.columnIndex(GridColumn.OPERATOR)).setCellEditor(operatorEditor);
			}
		else
			{
			getColumnModel().getColumn(model.columnIndex(GridColumn.OR1)).setCellEditor(or1Editor);
			getColumnModel().getColumn(model.columnIndex(GridColumn.OR2)).setCellEditor(or2Editor);
			getColumnModel().getColumn(model.columnIndex(GridColumn.OR3)).setCellEditor(or3Editor);
			}
		}

	public Component prepareEditor(TableCellEditor editor, int row, int column)
		{
		// The superclass first loads the cell value into the editor and returns its component,
		// which is the combo box for the combo columns.
		Component comp = super.prepareEditor(editor, row, column);

		QueryGridModel model =
			(QueryGridModel) getActualModel();

		// The grid model's column ids are offset by one from table-model columns. For example,
		// view column 3 mapping to model column 3 gives column id 2. The view row is mapped to the
		// underlying row.
		int controlColumn = convertColumnIndexToModel(column) - 1;
		// controlRow indexes the model's rows, so the choices follow the row's data even when the
		// grid is sorted.
		int controlRow = viewContext.getActualRowAt(row);

		// Choices are refilled each time editing starts, so they match the current row. The casts
		// rely on configureColumnEditors having put combo editors on these columns.
		switch (model.columnIdAt(controlColumn))
			{
			// The column choices do not depend on the row.
			case COLUMN :
				model.fillColumnChoices((DefaultComboBoxModel) ((JComboBox) comp).getModel());
				break;
			case TABLE :
				model.fillTableChoices((DefaultComboBoxModel) ((JComboBox) comp).getModel(), controlRow);
				break;
			case SORT_TYPE :
				model.fillSortTypes((DefaultComboBoxModel) ((JComboBox) comp).getModel(), controlRow);
				break;
			case SORT_ORDER :
				model.fillSortOrders((DefaultComboBoxModel) ((JComboBox) comp).getModel(), controlRow);
				break;
			case GROUP_BY :
				// queryFrame must be set before a GROUP_BY or OPERATOR cell is edited.
				model.fillGroupOptions((DefaultComboBoxModel) ((JComboBox) comp).getModel(), controlRow, queryFrame.getSqlGenerator());
				break;
			case OPERATOR :
				model.fillLookupOptions((DefaultComboBoxModel) ((JComboBox) comp).getModel(), controlRow, queryFrame.getSqlOptions());
				break;
			}
		// Criteria and OR columns have no case, so their text editors come back unchanged.
		return comp;
		}

	public void addNotify()
		{
		super.addNotify();

		// Also listening on the parent lets clicks in the empty area below the rows reach the
		// listener. A new listener is attached on every addNotify call.
		PopupTriggerListener mbel = new PopupTriggerListener(this);

		// A table not yet placed in a container listens only on itself.
		if (getParent() != null)
			{
			getParent().addMouseListener(mbel);
			}

		addMouseListener(mbel);
		}

	/**
	 * Commits the active edit. Does nothing when no cell is being edited.
	 */
	public void stopEditing()
		{
		TableCellEditor tce = getCellEditor();
		if (tce != null)
			{
			// stopCellEditing may refuse, for example on an invalid value, and the editor then
			// stays active.
			tce.stopCellEditing();
			}
		}

	public void actionPerformed(ActionEvent e)
		{
		// Commit any pending edit before rows move, so the value stays with its row.
		stopEditing();

		// The popup items send their command here, since this table is their listener.
		QueryGridModel model = (QueryGridModel) getActualModel();
		String cmd = e.getActionCommand();

		if (cmd.equals(deleteRowCommand))
			{
			model.removeRowsAt(getSelectedRows());
			}
		else if (cmd.equals(addRowCommand))
			{
			// With no selection getSelectedRow is -1, and what is inserted then is up to the
			// model.
			model.insertRowAfter(getSelectedRow());
			}
		else if (cmd.equals(moveUpCommand))
			{
			// Selected view indexes come back ascending and are used directly as list positions.
			// idx[0] needs a non-empty selection; the popup only offers moves when one exists.
			// Nothing moves if the first selected row is already at the top.
			int[] idx = getSelectedRows();
			// newIdx records where each selected row ends up so the selection can follow it.
			int[] newIdx = new int[idx.length];
			if (idx[0] > 0)
				{
				// The rows list is reordered directly here, so the fireTableDataChanged call below
				// is what tells listeners that rows moved.
				List rows = model.getRows();
				int newIndex;
				// Going top-down keeps a block together. For {2,3}, row 2 goes to 1, then row 3
				// goes to 2.
				for (int i = 0; i < idx.length; ++i)
					{
					newIndex = idx[i];
					if (newIndex - 1 >= 0)
						{
						// remove returns the row, and adding it one place up swaps it with its
						// upper neighbour.
						rows.add(newIndex - 1, rows.remove(newIndex));
						newIdx[i] = newIndex - 1;
						}
					else
						{
						newIdx[i] = newIndex;
						}
					}
				// The data change resets the table, so the moved rows are reselected across all
				// columns of the main table.
				model.fireTableDataChanged();
				viewContext.getMainTable().clearSelection();
				for (int i = 0; i < newIdx.length; ++i)
					{
					// Rows are added one interval at a time, so a split selection such as {1,4}
					// moved up becomes {0,3}, not the range 0 to 3.
					viewContext.getMainTable().addColumnSelectionInterval(0,
						viewContext.getMainTable().getColumnCount()
							- 1);
					viewContext.getMainTable().addRowSelectionInterval(
						newIdx[i],
						newIdx[i]);
					}
				}
			}
		else if (cmd.equals(moveDownCommand))
			{
			// Like moving up, this reads the last selected index, so it needs a non-empty
			// selection.
			int[] idx = getSelectedRows();
			int[] newIdx = new int[idx.length];
			// Nothing moves if the last selected row is already at the bottom.
			if (idx[idx.length - 1] < getRowCount() - 1)
				{
				List rows = model.getRows();
				int newIndex;
				// Going bottom-up keeps a block together. For {3,4} in 6 rows, row 4 goes to 5,
				// then row 3 goes to 4.
				for (int i = idx.length - 1; i >= 0; --i)
					{
					newIndex = idx[i];
					if (newIndex + 1 < rows.size())
						{
						// Removing at newIndex and adding at newIndex + 1 swaps the row with the
						// one below.
						rows.add(newIndex + 1, rows.remove(newIndex));
						newIdx[i] = newIndex + 1;
						}
					else
						{
						newIdx[i] = newIndex;
						}
					}
				model.fireTableDataChanged();
				viewContext.getMainTable().clearSelection();
				for (int i = 0; i < newIdx.length; ++i)
					{
					viewContext.getMainTable().addColumnSelectionInterval(0,
						viewContext.getMainTable().getColumnCount()
							- 1);
					viewContext.getMainTable().addRowSelectionInterval(
						newIdx[i],
						newIdx[i]);
					}
				}
			}
		else if (cmd.equals(moveTopCommand))
			{
			// Move Top has no early check; rows already at the top are re-added in place, so {0,1}
			// stays {0,1}.
			int[] idx = getSelectedRows();
			int[] newIdx = new int[idx.length];
			List rows = model.getRows();
			// The i-th selected row goes to position i. Earlier moves only take rows from above
			// idx[i], so its position stays valid. For {2,5}, row 2 goes to 0, then row 5 goes to
			// 1.
			for (int i = 0; i < idx.length; ++i)
				{
				rows.add(i, rows.remove(idx[i]));
				newIdx[i] = i;
				}
			// As with the other moves, listeners learn of the new order only from this event, and
			// the moved rows are reselected at positions 0 to n-1.
			model.fireTableDataChanged();
			viewContext.getMainTable().clearSelection();
			for (int i = 0; i < newIdx.length; ++i)
				{
				viewContext.getMainTable().addColumnSelectionInterval(0,
					viewContext.getMainTable().getColumnCount()
						- 1);
				viewContext.getMainTable().addRowSelectionInterval(
					newIdx[i],
					newIdx[i]);
				}
			}
		else if (cmd.equals(moveBottomCommand))
			{
			int[] idx = getSelectedRows();
			int[] newIdx = new int[idx.length];
			List rows = model.getRows();
			// Assumes the view row count equals the list size.
			int newIndex = getRowCount() - 1;
			// Descending fill from the end. For {1,3} in 6 rows, row 3 goes to 5, then row 1 goes
			// to 4.
			for (int i = idx.length - 1; i >= 0; --i, --newIndex)
				{
				// A single row already at the bottom is removed and re-added at the same index;
				// for {5} in 6 rows the order is unchanged.
				rows.add(newIndex, rows.remove(idx[i]));
				newIdx[i] = newIndex;
				}
			model.fireTableDataChanged();
			viewContext.getMainTable().clearSelection();
			for (int i = 0; i < newIdx.length; ++i)
				{
				viewContext.getMainTable().addColumnSelectionInterval(0,
					viewContext.getMainTable().getColumnCount()
						- 1);
				viewContext.getMainTable().addRowSelectionInterval(
					newIdx[i],
					newIdx[i]);
				}
			}
		else if (cmd.equals(copyCommand))
			{
			// Copy and paste from the menu or an accelerator are forwarded to the action map
			// entries, with this table as the source.
			getActionMap().get(copyCommand).actionPerformed(new ActionEvent(this, 0, copyCommand));
			}
		else if (cmd.equals(pasteCommand))
			{
			// The paste key resolves to the PasteAction installed in the constructor; the copy
			// key, never set here, resolves to the copy action the look-and-feel registers for
			// tables.
			getActionMap().get(pasteCommand).actionPerformed(new ActionEvent(this, 0, pasteCommand));
			}
		}

	public WrappingPopupMenu createPopupMenu()
		{
		// Built fresh on every call, so the items reflect the selection at the moment the menu
		// opens.
		WrappingPopupMenu result = new WrappingPopupMenu();

		// Each item gets this table as its listener and a command string that actionPerformed
		// compares against.
		result.add(new AcceleratedMenuItem(Messages.get("GridTable.itemInsert",
				"Insert"),
			EditorResources.getIcon("MENU_INSERT_COLUMN"),
			this,
			addRowCommand));
		// Delete and move items appear only with a selection, which the move handlers rely on.
		if (getSelectedRows().length > 0)
			{
			result.add(new AcceleratedMenuItem(Messages.get("GridTable.itemDelete",
					"Delete"),
				EditorResources.getIcon("MENU_DELETE_GENERAL"),
				this,
				deleteRowCommand));
			result.add(new AcceleratedMenuItem(Messages.get("GridTable.itemMoveUp",
					"Move Up"),
				EditorResources.getIcon("MENU_EMPTY"),
				this,
				moveUpCommand));
			result.add(new AcceleratedMenuItem(Messages.get("GridTable.itemMoveDown",
					"Move Down"),
				EditorResources.getIcon("MENU_EMPTY"),
				this,
				moveDownCommand));
			result.add(new AcceleratedMenuItem(Messages.get("GridTable.itemMoveTop",
					"Move Top"),
				EditorResources.getIcon("MENU_EMPTY"),
				this,
				moveTopCommand));
			result.add(new AcceleratedMenuItem(Messages.get("GridTable.itemMoveBottom",
					"Move Bottom"),
				EditorResources.getIcon("MENU_EMPTY"),
				this,
				moveBottomCommand));
			}
		
		return result;
		}

	public boolean processKeyBinding(KeyStroke ks, KeyEvent e,
		int condition, boolean pressed)
		{
		// Delete while not editing clears the text-valued cells in the selection. The default
		// binding is then skipped even if nothing was cleared. Key releases still reach super.
		if (pressed && ks.getKeyCode() == KeyEvent.VK_DELETE && !isEditing())
			{
			boolean handled = false;
			// Every pair of selected row and column is visited, so a selection of 2 rows and 3
			// columns checks 6 cells.
			int[] selRows = getSelectedRows();
			// Both arrays hold view indexes, converted per cell below.
			int[] selCols = getSelectedColumns();
			for (int i = 0; i < selRows.length; ++i)
				{
				for (int c = 0; c < selCols.length; ++c)
					{
					int row = viewContext.getActualRowAt(
						selRows[i]);
					int col =
						convertColumnIndexToModel(
							selCols[c]) - 1;

					// Column id -1 means the first model column, which is never cleared. Unmapped
					// rows are skipped too.
					if (row == -1 || col == -1)
						{
						continue;
						}

					TableModel model = getModel();
					model = getActualModel();
					switch (((QueryGridModel) model).columnIdAt(col))
						{
						// Only columns holding user input are cleared; COLUMN, TABLE and the sort
						// columns keep their values.
						case GROUP_BY :
						case OPERATOR :
						case ALIAS :
						case CRITERIA :
						case OR1 :
						case OR2 :
						case OR3 :
							{
							model.setValueAt("", row, col);
							handled = true;
							break;
							}
						}
					}
				}

			// Returning false lets Swing offer the key to ancestor bindings; true marks it
			// consumed.
			return handled;
			}

		return super.processKeyBinding(ks, e, condition, pressed);
		}

	public boolean isCellEditable(int row, int column)
		{
		QueryGridModel model = (QueryGridModel) getActualModel();
		// Same column mapping as prepareEditor: model column minus one.
		switch (model.columnIdAt(convertColumnIndexToModel(column) - 1))
			{
			// Datatype and index columns are read-only.
			case DATATYPE :
			case INDEX :
			case INDEX_SEQ :
				{
				return false;
				}
			}

		// Every other column defers to the superclass, which asks the model.
		return super.isCellEditable(row, column);
		}

	public boolean editCellAt(int row, int column, EventObject e)
		{
		// Overridden to take characters typed as the start of the editing behavior.

		boolean handled = super.editCellAt(row, column, e);
		// For combo editors, the typed character replaces the combo text so the first keystroke is
		// not lost.
		if(handled && e instanceof KeyEvent)
			{
			TableCellEditor editor = getCellEditor();
			if(editor != null && editor instanceof GenericCellEditor)
				{
				Component ed = ((GenericCellEditor) editor).getComponent();
				if(ed instanceof JComboBox)
					{
					// For example, typing "n" on a COLUMN cell opens its combo with "n" as the
					// text, ready for more typing.
					JTextField txt = (JTextField)((JComboBox) ed).getEditor().getEditorComponent();
					txt.setText(String.valueOf(((KeyEvent) e).getKeyChar()));
					}
				}
			}

		return handled;
		}
	
	/**
	 * Special styling applies only on the main table. A required column's bold style wins over the
	 * indexed italic style. Criteria cells of columns with query references get a grey renderer.
	 */
	public TableCellRenderer getCellRenderer(int row, int column)
		{
		QueryGridModel model = (QueryGridModel) getActualModel();
		int actualRow = viewContext.getActualRowAt(row);
		QueryColumn column2 = model.getRows().get(actualRow);

		if (this == viewContext.getMainTable())
			{
			GridColumn mcol = model.columnIdAt(column);
			if (mcol == GridColumn.COLUMN && column2.isRequired())
				{
				return columnRenderer;
				}

			if (mcol == GridColumn.COLUMN
				&& column2.isIndexed())
				{
				return indexedColumnRenderer;
				}

			if (mcol == GridColumn.CRITERIA
				&& model
					.hasQueryReferences(
						column2))
				{
				return criteriaRenderer;
				}
			}

		return super.getCellRenderer(row, column);
		}
	
	/**
	 * Focus returns to the table after an edit ends, so keyboard navigation continues.
	 */
	public void editingStopped(ChangeEvent e)
		{
		super.editingStopped(e);
		requestFocus();
		}

	public void editingCanceled(ChangeEvent e)
		{
		// Focus also returns after a cancelled edit.
		super.editingCanceled(e);
		requestFocus();
		}
	
	public QueryTableView getViewContext()
		{
		return viewContext;
		}
	}
