/*
 * Read-only Swing table model that shows tree nodes in two columns, icon and name. All instances
 * share one static column model. getValueAt passes the list given at construction to cellValue,
 * which reads each cell straight off the node.
 */
package com.torsalor.datastudio.schematree;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.BaseTreeNode;
import app.ui.EditorResources;
import app.ui.Messages;
import app.ui.RowListTableModel;

public class GeneralNodeModel extends RowListTableModel {

	/**
	 * Shared by every instance. Its column indexes 0 and 1 match the colID values that cellValue
	 * answers, so adding a column here also needs a matching branch there.
	 */
	static final private DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	static {
		TableColumn tc = null;

		//
		// Note -- column initialization order is significant!
		//
		// Icon
		tc = new TableColumn();
		tc.setHeaderValue(" ");
		tc.setPreferredWidth(20);
		columnModel.addColumn(tc);

		// name
		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("GeneralNodeModel.columnName", "Name"));
		tc.setPreferredWidth(225);
		columnModel.addColumn(tc);

	}
	
	private ArrayList rows4 = null;
	private boolean updating = false;
	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_SYNONYM");

	public GeneralNodeModel(ArrayList list) {
		super(new String [columnModel.getColumnCount()], list);
		rows4 = list;
	}

	public int getRowCount() {
		return rows4 == null ? 0 : rows4.size();
	}
	
	/**
	 * Index 0 is ImageIcon so the table renders the node icon rather than text. Indexes 1 to 4
	 * report String, and any other index reports null.
	 */
	public Class getColumnClass(int columnIndex) {
		if(columnIndex == 0)
			return ImageIcon.class;
		if (columnIndex == 1)
			return String.class;
		if (columnIndex == 2)
			return String.class;
		if (columnIndex == 3)
			return String.class;
		if (columnIndex == 4)
			return String.class;
		return null;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	public String getColumnName(int i) {
		return (String) columnModel.getColumn(i).getHeaderValue();
	}

	/**
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public Object cellValue(Object rows, int row, int colID) {
		ArrayList list = (ArrayList)rows;
		if(list == null || row < 0 || row >= list.size())
			return null;
		// Each row must be a BaseTreeNode or this cast throws. Columns other than 0 and 1 yield an
		// empty string, while a row outside the list yields null.
		BaseTreeNode c = (BaseTreeNode)list.get(row);
		if(colID == 0)
			return c.getOpenIcon();
		if(colID == 1)
			return c.toString();
		return "";		
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if(rows4 != null)
			return cellValue(rows4, rowIndex, columnIndex);
		return null;
	}

	/**
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object value, int row, int col) {
	}

	public boolean canSetValue(int row, int col, Object value) {
		return false;
	}

	public void beginUpdate() {
		updating = true;
	}

	public void endUpdate() {
		updating = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return columnModel;
	}
}
