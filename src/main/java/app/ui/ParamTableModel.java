/*
 * Editable two-column table of parameter names and their values. The constructor turns each
 * requested key into a row list of [key, value], reading the value from the given map. Only the
 * value column accepts edits, and setValueAt writes them into that row list. Headers come from a
 * static column model shared by all instances.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Map;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ParamTableModel extends DefaultTableModel {

	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	private ConnectionProfile connection;
	private ArrayList rows = null;
	private Map params = null;

		static {
		    TableColumn tc2 = new TableColumn();
		    tc2.setHeaderValue(Messages.get("ParamModel.column-Name","Name"));
		    tc2.setPreferredWidth(275);
		    columnModel.addColumn(tc2);

		    TableColumn tc3 = new TableColumn();
		    tc3.setHeaderValue(Messages.get("ParamModel.column-Value","Value"));
		    tc3.setPreferredWidth(175);
		    columnModel.addColumn(tc3);

		}

		public ParamTableModel(ConnectionProfile connection, Map params, ArrayList rows) {

			this.connection = connection;

			this.params = params;

			// A fresh list is made first, so a null key list still leaves an empty, non-null
			// model.
			this.rows = new ArrayList();


			if (rows == null) {
				return;
			}

			for (int i = 0; i < rows.size(); i++) {

					// Each key must be a String, and a null params map throws NullPointerException
					// here as soon as any key is given.
					String key = (String)rows.get(i);
					ArrayList row = new ArrayList();
					row.add(key);
					row.add(params.get(key));
					this.rows.add(row);

		}
		} 



		public int getRowCount() {
			if (rows == null) {
				return 0;
			} else {
				return rows.size();
			}
		}

		public Class getColumnClass(int column) {
			return String.class;
		}

		public int getColumnCount() {
			return columnModel.getColumnCount();
		}

		public String getColumnName(int column) {
			return (String) columnModel.getColumn(column).getHeaderValue();
		}

		public boolean isCellEditable(int row, int column) {
			if(column == 1){
			return true;}
			return false;
		}



		public Object getValueAt(int rowIndex, int columnIndex) {
			if (rows == null) {
				return "";
			}
			Object objRows;
			String objColumns ="";
			try {
			    objRows = rows.get(rowIndex);
			    // Any failure, such as a bad index or a value that is not a String, is caught and
			    // shown as an empty string; an Integer stored in the map displays blank.
			    objColumns = (String)((ArrayList)objRows).get(columnIndex);
			} catch (Exception e) {
				objColumns ="";
			}
			
			return objColumns;

		}

		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			if (rows == null) {
				return;
			}
			// Unlike getValueAt, a bad row index throws here; the value is stored as given, with
			// no conversion to String.
			ArrayList row = (ArrayList) rows.get(rowIndex);
			row.set(columnIndex,aValue);

		}


		public void notifyChanged() {

		}

		public void onRowInserted(int row) {

		}

		public void onRowRemoved(int row) {

		}
		
		/**
		 * Replaces the rows directly, so each element must already be a [key, value] list for the
		 * getters to read it.
		 */
		public void setRows (ArrayList rows){
		  this.rows=rows;
		}
		
		public ArrayList getRows (){
		 return rows;
		}

		public TableColumnModel getColumnModel() {
			return columnModel;
		}
	}
