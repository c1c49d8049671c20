/*
 * JIDE TableScrollPane whose createTable builds a row-header table from the subclass factory for
 * position 1 and a SortableDataTable for other positions, giving both one shared copy transfer
 * handler. Columns are addressed as one sequence: index 0 is the row header's column and index n
 * is data column n-1. setColumnRenderer, updateColumnWidths and getCellValue all use this
 * numbering.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.TableScrollPane;
import com.jidesoft.grid.TreeTableModel;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public abstract class ResultScrollPane extends TableScrollPane
{
		private TreeGrid rowHeaderTable;
		private SortableDataTable dataTable;
		private FilterableTableField treeTableModel;
		private final TableCopyTransferHandler transferHandler = new TableCopyTransferHandler(this);
		/**
		 * Called by createTable and again by setColumnRenderer, updateColumnWidths and for the
		 * data table's font, so it may be invoked many times per pane.
		 */
		abstract public TreeGrid createRowHeaderTable();
		public ResultScrollPane(MultiTableModel tableModel)
		{
			super(tableModel);
			this.getViewport().setBackground(Color.WHITE);
			if(this.getRowHeader() != null)
			{
				this.getRowHeader().setBackground(Color.WHITE);
			}
		}
	
		
		/**
		 * For positions other than the header, column preferred widths are taken from the model
		 * when it is a ColumnHeaderTreeTableModel with at least one column.
		 */
		@Override
		protected JTable createTable(TableModel tableModel, boolean rowSpansAllowed, int pos, int repeatedHeaderRows)
		{
			// position 1 is the row header
			if (pos == 1)
			{
				rowHeaderTable = createRowHeaderTable();
				rowHeaderTable.setTransferHandler(transferHandler);
				return rowHeaderTable;
			}
			else
			{
				// set column widths
				dataTable =  new SortableDataTable(tableModel);
				dataTable.setFont(createRowHeaderTable().getFont());
				dataTable.setShowGrid(false);
				dataTable.setRowHeight(18);
				dataTable.setTransferHandler(transferHandler);
				if( tableModel instanceof ColumnHeaderTreeTableModel &&tableModel.getColumnCount() >0 )
				{
					ColumnHeaderTreeTableModel node = (ColumnHeaderTreeTableModel) tableModel;
					 for(int i = 0; i < tableModel.getColumnCount();i++)
					 {
						 
							dataTable.getColumnModel().getColumn(i).setPreferredWidth(node.getColumnWidth(i));
						
					 }
				}
				return dataTable;
			}
		}
	
		/** The tables are built on first use, after the subclass has set its owner. */
		public SortableDataTable getDataTable() {
			// getMainTable makes sure createTable has run, so dataTable is set before it is
			// returned.
			getMainTable();
			return dataTable;
		}
		
		public void setColumnRenderer(int index, TableCellRenderer r) {
			if (index == 0)
				createRowHeaderTable().getColumnModel().getColumn(0).setCellRenderer(r);
			else
				getDataTable().getColumnModel().getColumn(index - 1).setCellRenderer(r);
		}
		
		public void updateColumnWidths() {
			TreeGrid headerTable = createRowHeaderTable();
			if (headerTable != null && headerTable.getTreeModel() instanceof ColumnHeaderTreeTableModel) {
				ColumnHeaderTreeTableModel treeModel = (ColumnHeaderTreeTableModel) headerTable.getTreeModel();
				headerTable.getColumnModel().getColumn(0).setPreferredWidth(treeModel.getColumnWidth(0));
				if (getDataTable() != null) {
					for (int i = 0; i < dataTable.getColumnCount(); i++) {
						// Tree widths are shifted by one because tree column 0 belongs to the row
						// header: data column 0 takes width 1, and data column 1 takes width 2.
						dataTable.getColumnModel().getColumn(i).setPreferredWidth(treeModel.getColumnWidth(i + 1));
					}
				}
			}
		}

		public FilterableTableField getTreeTableModel() {
			return treeTableModel;
		}

		public void setTreeTableModel(FilterableTableField treeTableModel) {
			this.treeTableModel = treeTableModel;
		}
	
		public static FilterableTableField createTreeTableModel(TreeTableModel model)
		{
			return new FilterableTableField(model);
		}


		public Object getCellValue(int rowIndex, int columnIndex) 
		{
			// Reads the rowHeaderTable and dataTable fields directly, so createTable must already
			// have built them.
			if(columnIndex == 0) {
				return rowHeaderTable.getValueAt(rowIndex, columnIndex);
			} else {
				return dataTable.getValueAt(rowIndex,columnIndex - 1);
			}
		}
}
