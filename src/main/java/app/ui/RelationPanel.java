/*
 * Builds a two-sided editor for a relation. Each side has a table selector above a checkbox table
 * of that table's columns, where the user ticks columns and gives them a sequence. setRelation
 * loads a relation into both sides, and mergeColumns can instead fill the child side with
 * inherited copies of parent columns. validateColumns and updateRelation read the selections back
 * into a relation. cachedColumns links these steps: setRelation clears it, mergeColumns sets it,
 * and updateRelation then commits the merged child columns instead of the plain child selection.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * A panel to allow defining joins between tables.
 */
public class RelationPanel extends JPanel
{
	/** Parent table selection. */
	protected TableSelectorPanel parentSelector;
	protected TableSelectorPanel childSelector;
	
	/** Column selection models. */
	protected SelectionOrderTableModel parentModel;
	protected SelectionOrderTableModel childModel;

	/** Column selection tables. */
	protected JTable parentTable;
	protected JTable childTable;
	
	ERelation relation;
	
	/** Preset parent table. */
	private Table parentKey;
	
	/** Preset child table. */
	private Table childKey;
	/**
	 * Child column list built by mergeColumns. It stays null until mergeColumns runs after the
	 * latest setRelation, and whether it is set decides which path updateRelation takes.
	 */
	private ArrayList<Column> cachedColumns;

	
	public RelationPanel(DiagramModel model, int controlSize,
		Table parentKey, Table childKey, boolean showTableSelectors)
	{
		ValueCellRenderer renderer;
		this.parentKey = parentKey;
		this.childKey = childKey;

		JCheckBox checkBox = new JCheckBox();
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		checkBox.setFocusable(false);
		// One renderer, built around a centered non-focusable checkbox, is shared by both tables
		// as their default renderer.
		renderer = new ValueCellRenderer(this, checkBox);
		renderer.setBorder(new EmptyBorder(1, 4, 1, 4) );
		
		// One mouse listener serves both tables; it is added to the child table only when
		// allowsChildMouseEdit permits.
		TableToggleListener mouseListener
			= new TableToggleListener(this, showTableSelectors);
		
		parentSelector = new ChangeHandler(this, model, parentKey, false, showTableSelectors);
		ColumnDescriptor3[] parentColumns = new ColumnDescriptor3[] {
			new CheckBoxColumn(this, " "),
			new ColumnValueGetter2(this, Messages.get("RelationPanel.column.src.name", "Name") ), 
			new RelationPanelSequenceColumn(this, Messages.get("RelationPanel.column.src.sequence", "Sequence") ), 
		};
		parentModel = new SelectionOrderTableModel(parentColumns );		

		parentTable = new JTable(parentModel);
		parentTable.addMouseListener(mouseListener);		
		parentModel.applyColumnWidths(parentTable);
		parentTable.setDefaultRenderer(Object.class, renderer);
		parentTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		childSelector = new RelationPanelChildSelector(this, model, childKey, false, showTableSelectors);
		ColumnDescriptor3[] childColumns = new ColumnDescriptor3[] {
			new InheritedFlagColumn(this, " "),
			new SimpleColumn(this, Messages.get("RelationPanel.column.dst.name", "Name") ), 
			new ConnectionColumn(this, Messages.get("RelationPanel.column.dst.sequence", "Sequence") ), 
		};
		childModel = new SelectionOrderTableModel(childColumns);
		childTable = new JTable(childModel);
		// A subclass can override allowsChildMouseEdit to return false, which leaves the child
		// table without the shared mouse listener.
		if (allowsChildMouseEdit())
			childTable.addMouseListener(mouseListener);
		
		childModel.applyColumnWidths(childTable);
		childTable.setDefaultRenderer(Object.class, renderer);
		childTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// A one-row, two-cell grid gives the parent and child panels equal width; buildLayout adds
		// them in that order.
		this.setLayout(new GridLayout(1, 2));
		buildLayout();
	} // constructor

	
	protected void buildLayout()
	{
		// Parent table on the left, child table on the right.
		JPanel parentPanel = new JPanel(new BorderLayout(5, 5));
		parentPanel.add(parentSelector, BorderLayout.NORTH);
		parentPanel.add(wrapInScroll(parentTable), BorderLayout.CENTER);
		parentPanel.setBorder(new TitledPaddedBorder(
			Messages.get("RelationPanel.label.parent.table", "Parent Table")));

		JPanel childPanel = new JPanel(new BorderLayout(5, 5));
		childPanel.add(childSelector, BorderLayout.NORTH);
		childPanel.add(wrapInScroll(childTable), BorderLayout.CENTER);
		childPanel.setBorder(new TitledPaddedBorder(
			Messages.get("RelationPanel.label.child.table", "Child Table" )));

		add(parentPanel);
		add(childPanel);
	}
	
	
	protected boolean allowsChildMouseEdit()
	{
		return true;
	}
	
	/** Hook to handle relation data being loaded. */
	public void onRelationChanged()
	{
	}
	
	
	protected JScrollPane wrapInScroll(JTable table) 
	{
		// Horizontal scrolling is turned off, so the columns are fitted to the width of the scroll
		// pane.
		return new JScrollPane(
			table,
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
			JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	} // wrapInScroll	
	
	
	/** Configure GUI for the given relationship. */
	public void setRelation(ERelation relation)
	{
		// Reset.
		this.relation = relation;
		// Clearing the cache sends the next updateRelation down the plain-selection path until
		// mergeColumns runs again.
		cachedColumns = null;
		
		// Parent.
		Table parentTable = relation.getParentTable();
		// A relation without a parent table falls back to the preset parent table.
		Table ptbl = (parentTable == null)
			? parentKey	: parentTable;
		parentSelector.setSelectedTable(ptbl);
		// When no table is known, the selector's own current choice is shown with nothing ticked.
		if (ptbl == null)
		{
			ptbl = parentSelector.getSelectedTable();
			fillTable(this.parentTable, ptbl, null);
		}
		else
		{
			fillTable(this.parentTable, ptbl, relation.getParentColumns() );
		}
		
		// Child.
		Table childTable = relation.getChildTable();
		// The child falls back to the preset child table and then to the preset parent table. For
		// example, a new relation with only a parent preset starts as a self-relation on that
		// table.
		Table ctbl = (childTable == null)
			? ((childKey != null) ? childKey : parentKey)
			: childTable;
		childSelector.setSelectedTable(ctbl);
		if (ctbl == null)
		{
			ctbl = childSelector.getSelectedTable();
			fillTable(this.childTable, ctbl, null);
		}
		else
		{
			fillTable(this.childTable, ctbl, relation.getChildColumns() );
		}
		onRelationChanged();
	} // setRelation
	
	
	public Table getChildKey() 
	{
		return this.childSelector.getSelectedTable();
	} // getChildKey


	public Table getParentKey() 
	{
		return this.parentSelector.getSelectedTable();
	} // getParentKey


	protected void mergeColumns(Column[] baseColumns)
	{
		Table childTbl = getChildKey();
		ArrayList<Column> merged 
			= (childTbl == null) 
				? new ArrayList<Column>()
				: new ArrayList<Column>( childTbl.getColumns() );
			
		// Remove previously inherited columns.
		HashMap<Column, Column> inheritedMap = new HashMap<Column, Column>(); 
		// Walking backwards lets remove(i) run without shifting entries not yet visited. Each
		// removed column is remembered under its base column so it can be reused below.
		for (int i = merged.size() - 1; i >= 0; i--)
		{
			Column col = merged.get(i);
			if (col.isInherited() )
			{
				merged.remove(i);
				inheritedMap.put(col.getBaseColumn(), col);
			}
		} // old inherited columns
		
		// Add inherited columns to the beginning.
		int index = 0;
		// Inherited columns go to the front in baseColumns order. For example, child [X inherited
		// from P1, Y] with base [P1, P2] becomes [X, copy of P2, Y], where X is reused rather than
		// rebuilt.
		for (Column baseCol : baseColumns)
		{
			Column newCol = inheritedMap.get(baseCol);
			
			// Avoid destroying existing inherited column definitions
			if (newCol == null)
			{
				// A new copy is linked to its base column and gets key info from the child table
				// before its name is checked against the merged list.
				newCol = new Column(baseCol);
				newCol.setBaseColumn(baseCol);
				newCol.setKeyInfo(childTbl);
				
				// Rename to avoid name conflicts
				ensureUniqueName(newCol, merged);
			}
			merged.add(index++, newCol);
		}
		
		ArrayList<SelectableDefinition> lst = new ArrayList<SelectableDefinition>();
		for (Column col : merged) {
			lst.add(new SelectableDefinition(col) );
		}
		// Only the child model is refilled here; the merged list is kept as cachedColumns for
		// updateRelation.
		childModel.setItems(lst);
		cachedColumns = merged;		
	} // mergeColumns


	/**
	 * Make sure the column has unique name within the list.
	 * @param newCol Column to rename if necessary.
	 * @param currentCols Current list of columns.
	 */
	protected static void ensureUniqueName(Column newCol, ArrayList<Column> currentCols)
	{
		String suffix = "";
		// Tries the bare name first, then name_1, name_2 and so on; if ID and ID_1 are taken, the
		// column becomes ID_2. After 999 attempts, ending at name_998, the name is left unchanged.
		for (int i = 1; i < 1000; i++)
		{
			String test = newCol.getName() + suffix;
			if (isNameFree(test, currentCols) )
			{		
				newCol.setName(test);
				return;
			}
			else
			{
				suffix = "_" + i;
			}
		}
	} // ensureUniqueName


	protected static boolean isNameFree(String colName, ArrayList<Column> columns)
	{
		for (Column col : columns)
		{
			// Names are compared exactly and with case sensitivity.
			if (colName.equals(col.getName()) )
			{
				return false;
			}
		}
		return true;
	} // isNameFree


	/**
	 * Fill the column selection table from a database table. 
	 * @param prevColumns Previous selection list, in proper sequence.
	 */
	protected void fillTable(JTable tbl, Table table, Column[] prevColumns)
	{
		// Pending cell edits are stopped before the model's items are replaced.
		GuiUtils.stopTableEditing(tbl);
		ArrayList<SelectableDefinition> lst = new ArrayList<SelectableDefinition>();
		
		// For a table that is not table-like, the list stays empty, so the selection table is
		// cleared.
		if (Table.isTableLike(table) ) 
		{
			HashMap<Column, Integer> prevMap = new HashMap<Column, Integer>();
			int index = 0;
			if (prevColumns != null)
			{
				for (Column col : prevColumns)
				{
					// Sequences are 1-based and follow the order of prevColumns: a previous
					// selection [B, A] gives B sequence 1 and A sequence 2.
					index++;
					prevMap.put(col, index);
				}
			} // exists previous selection
			
			// New.
			List<Column> newColumns = table.getColumns();
			for (Column newColumn : newColumns)
			{
				SelectableDefinition wrapper = new SelectableDefinition(newColumn);
				// Columns that are not in the previous selection are shown unticked.
				Integer prevSeq = prevMap.get(newColumn);
				if (prevSeq != null)
				{
					wrapper.setSelected(true);
					wrapper.setSequence(prevSeq);
				}
				lst.add(wrapper);
			} // new columns
		}
		((SelectionOrderTableModel) tbl.getModel() ).setItems(lst);
	}
	
	
	protected static boolean hasSelection(SelectionOrderTableModel model)
	{
		// Returns true as soon as one item is ticked, and false for an empty model.
		for (SelectableDefinition select : model)
		{
			if (select.isSelected() ) {
				return true;
			}
		}
		return false;
	} // hasSelection

	
	/** Get selected columns in the order provided by user. */
	protected static Column[] selectedColumns(
		Table table,  SelectionOrderTableModel model)
	{
		// 1. Extract.
		SelectableDefinition[] selection = model.getSelectedItems();

		// 2. Set.
		ArrayList<Column> list = new ArrayList<Column>();
		// With no table, the stored definitions are returned as they are. Otherwise each one is
		// looked up in the given table by definition and name, and any not found are dropped, so
		// the result can be shorter than the selection.
		for (SelectableDefinition select : selection)
		{
			// 2b. Find selection in provided table.
			if (table == null)
			{
				list.add(select.definition);
			}
			else
			{
				Column selected = table.findColumn( 
					select.definition, select.definition.getName() );
				if (selected != null) {
					list.add(selected);
				}
			}
		}
		return list.toArray(new Column[list.size()] );
	} // selectedColumns
	
	
	/** Terminate editing in all tables. */
	public void stopEditing()
	{
		GuiUtils.stopTableEditing(childTable);
		GuiUtils.stopTableEditing(parentTable);		
	} // stopEditing
	
	
	public void validateColumns(ValidationException valError)
	{
		// Stopping edits first makes the latest checkbox or sequence edit count in the checks
		// below.
		stopEditing();
		if (!hasSelection(childModel)
			|| !hasSelection(parentModel) )
		{
			valError.add(Messages.get("RelationPanel.error.empty", "Relationship requires at least one column on each end.") );
		}

		Table parentTbl = getParentKey();
		Table childTbl = getChildKey();
		// This applies only when the same table instance is on both ends: each column ticked on
		// both sides is reported once.
		if (parentTbl == childTbl)
		{
			HashMap<Column, Column> map = new HashMap<Column, Column>();
			for (Column c : selectedColumns(null, parentModel)) {
				map.put(c, c);
			}
			for (Column c : selectedColumns(null, childModel))
			{
				if (map.containsKey(c)) {
					valError.add(Messages.get("RelationPanel.error.same.column", "Circular relationship points to the same column:") + " " + c.getName() );
				}
			}
		}
	} // validateColumns


	public void validateParentColumns(ValidationException valError)
	{
		// Edits are stopped first so that a tick still being edited is counted.
		stopEditing();
		if (!hasSelection(parentModel) )
		{
			valError.add(Messages.get("RelationPanel.error.empty2", "No column(s) selected in the parent table.") );
		}
	} // validateParentColumns


	public void updateRelation(ERelation relation, Table parentTable, Table childTable)
	{
		// Parent columns are always resolved against the given parent table.
		relation.setParentColumns(parentTable, selectedColumns(parentTable, parentModel) );
		if (cachedColumns != null)
		{
			// Read before commitColumns sets the relation's child table, so a change of child
			// table can still be detected.
			Table oldChild = relation.getChildTable();
			
			// Inherited columns require special logic.
			commitColumns(relation, parentTable, childTable, cachedColumns);

			if (oldChild != null && childTable != oldChild)
			{
				// New child table. Stop inheriting.
				List<Column> cols = oldChild.getColumns();
				// Each column of the former child table loses its base column link.
				for (Column col : cols) {
					col.setBaseColumn((Column) null);
				}
			}
		}
		else
		{
			// Without merged columns, the child selection is resolved against the given child
			// table just as the parent's is.
			relation.setChildColumns(childTable, selectedColumns(childTable, childModel) );
		}
	}


	protected static void commitColumns(
		ERelation rel, Table parentTbl, Table childTbl, ArrayList<Column> list)
	{
		ArrayList<Column> allCols = new ArrayList<Column>();
		ArrayList<Column> selectedCols = new ArrayList<Column>();
		// Every column becomes a column of the child table, but only inherited ones become
		// relation child columns. The base of each inherited column is found again in the parent
		// table by the name of its current base column.
		for (Column col : list)
		{
			// Update key state.
			col.setKeyInfo(childTbl);

			// Keep all columns in the table.
			allCols.add(col);
			
			// If inherited from the table changes.
			if (col.isInherited() )
			{
				// Resolve the base column in the parent table.
				Column base = parentTbl.findColumn(col, col.getBaseColumn().getName() );
				col.setBaseColumn(base);

				// Columns that are part of the relation.
				selectedCols.add(col);
			}
		}
		// The child table's columns are replaced before the relation's child columns are set.
		childTbl.setColumns(allCols);
		rel.setChildColumns(childTbl, selectedCols.toArray(new Column[selectedCols.size()]) );
	}
	
}
