/*
 * Flattens a JIDE pivot data model into a plain DefaultTableModel. It builds a header row made of
 * an empty label column followed by names taken from the data and column fields, then one row per
 * data row that is not a total, each with a leading label cell. The result is cut down through
 * TableModelHelper.limitRows using the context's chart settings. It listens to the row header,
 * column header and data sub-models and refires a data change on their events without rebuilding
 * anything.
 */
package app.ui;

import com.jidesoft.grid.Expandable;
import com.jidesoft.pivot.HeaderTableModel;
import com.jidesoft.pivot.IPivotDataModel;
import com.jidesoft.pivot.PivotField;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class PivotTableModel extends DefaultTableModel implements TableModelListener {
	
    private IPivotDataModel pivotModel;
    private HeaderTableModel rowHeaderModel;
    private HeaderTableModel columnHeaderModel;
    private TableModel dataModel;
    /**
     * Keys are the row vectors themselves; because Vector equality compares contents, two
     * identical rows share one key and the later source index wins. Values are source row indices,
     * which differ from positions in the table once totals are skipped.
     */
    private Map<List, Integer> rowIndexMap = null;
	/**
	 * Column names without the leading empty label column.
	 */
	private List<String> _columns = new ArrayList<String>();
	private ObjectFilterState context;


	public static final String PIVOT_COUNT_LABEL = "PivotCount";
	public static final String GRAND_TOTAL_LABEL = "Grand Total";

	//rows map to themselves
	public Integer rowKey(int rowIndex) {
 		return rowIndex;
 	}
	//columns map to themselves
	public Integer columnKey(int columnIndex) {
 		return columnIndex;
 	}

    /**
     * Loads at once, so the context must already be non-null; loadModel reads its chart settings.
     */
    public PivotTableModel(IPivotDataModel model, ObjectFilterState context) {
    	super();
    	this.context = context;
        loadModel(model);
    }
   
    /**
     * The listeners are removed while the model fields are still set, and those fields are then
     * nulled. A second call would dereference the nulled models, so dispose must run only once,
     * and the model must not be loaded afterwards.
     */
    public void dispose()
    {
    	pivotModel = null;

        rowHeaderModel.removeTableModelListener(this);
        columnHeaderModel.removeTableModelListener(this);
        dataModel.removeTableModelListener(this);

        rowHeaderModel = null;
        columnHeaderModel = null;
    	dataModel = null;
    	context = null;
    }

    private void loadModel(IPivotDataModel pivotModel) {
           this.pivotModel = pivotModel;
           rowHeaderModel = this.pivotModel.getRowHeaderTableModel();
           columnHeaderModel = this.pivotModel.getColumnHeaderTableModel();
           dataModel = this.pivotModel.getDataTableModel();
           rowHeaderModel.addTableModelListener(this);
           columnHeaderModel.addTableModelListener(this);
           dataModel.addTableModelListener(this);

    	  Vector allColumns = new Vector();
           int numCols = columnHeaderModel.getRowCount();

           //add an empty column at the beginning
           allColumns.add(""); // Row headers have no names...

           _columns.clear();

           PivotField[] dataFields = this.pivotModel.getDataFields();
           boolean hasDataFields = dataFields != null && dataFields.length > 0;
           PivotField[] columnFields = this.pivotModel.getColumnFields();
           boolean hasColumnFields = columnFields != null && columnFields.length > 0;


           DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);

           // Four cases decide the column names: data and column fields give "field : header"
           // names, data fields alone give the data model's own column names, column fields alone
           // give "PivotCount : header", and neither gives a single PivotCount column.
           if (hasDataFields) {
	            if (hasColumnFields) {

	                 int dataFieldCount = 0;

	                 // The data field name cycles per column, so with fields Sales and Qty and
	                 // four header columns the names begin Sales, Qty, Sales, Qty. Each name is
	                 // followed by that column's row 0 header value.
	                 for (int i = 0; i < columnHeaderModel.getColumnCount(); i++) {
	                     //pick the data field for this column, cycling through the data fields
	                      String dataFieldName = dataFields[dataFieldCount].getName();
	                      dataFieldCount++;
	                      if (dataFieldCount >= dataFields.length) {
	                          dataFieldCount = 0;
	                      }
	                      Object headerValue = columnHeaderModel.getValueAt(0, i);
	                      Object sortValue = null;

	                      String headerValueString = null;
	                      // A null header in row 0 is labelled as the grand total column.
	                      if (headerValue == null) {
	                          headerValueString = GRAND_TOTAL_LABEL;
	                      }
	                      else {
	                          headerValueString = headerValue.toString();
	                      }
						  String newHeader = dataFieldName + " : " + headerValueString;
		                  allColumns.add(newHeader);
		                  _columns.add(newHeader);
	                 }
	            }
	            else {
                    //just write out the column names from the data model
                    String columnName;
                    for (int i = 0; i < dataModel.getColumnCount(); i++) {
                    	columnName = dataModel.getColumnName(i);
	                    allColumns.add(columnName);
	                    _columns.add(columnName);
                    }
                }
           }
           else if (hasColumnFields) {
                //use the pivot count label for column headers
                for (int i = 0; i < columnHeaderModel.getColumnCount(); i++) {
                    Object headerValue = columnHeaderModel.getValueAt(0, i);
                    Object sortValue = null;

                    String headerValueString = null;
                    if (headerValue == null) {
                        headerValueString = GRAND_TOTAL_LABEL;
                    }
                    else {
                        headerValueString = headerValue.toString();
                    }
                    String newHeader = PIVOT_COUNT_LABEL + " : " + headerValueString;
                    allColumns.add(newHeader);
					_columns.add(newHeader);
                 }
            }

           else {
            	allColumns.add(PIVOT_COUNT_LABEL);
				_columns.add(PIVOT_COUNT_LABEL);
            }

          rowIndexMap = new HashMap<List, Integer>();

          Vector allRows = new Vector();

           //finishing writing out table with all data values.
           int numRowHeaderCols = rowHeaderModel.getColumnCount();
           for (int numRows = 0; numRows < dataModel.getRowCount(); numRows++) {
               Vector rowData = new Vector();
               // The row key is the header value in column 0, which becomes the label cell at the
               // start of the row.
               Object rowKey = rowHeaderModel.getValueAt(numRows, 0);
               String rowKeyStr = rowKey != null ? rowKey.toString() : null;
               Expandable expandable = rowHeaderModel.getExpandable(numRows, 0);
               boolean isGrandTotalRow = rowHeaderModel.isGrandTotalRowOrColumn(numRows);
               boolean isSubtotalRow = rowHeaderModel.isSubtotalRowOrColumn(numRows);
               //skip grand total and subtotals
               if (isGrandTotalRow || isSubtotalRow) {
                   continue;
               }
               if (rowKey != null) {
                   // For a row key with children, the toString of each further row header column
                   // is appended after " - ", giving for example "East - Retail"; leaf rows keep
                   // the raw key object.
                   if (expandable.hasChildren()) {
                	   //this row or col has children - the label should actually be drawn with the child labels
                	   for (int i=1;i<numRowHeaderCols;i++){
                           rowKeyStr += " - " + rowHeaderModel.getExpandable(numRows, i).toString();
                	   }
                       rowData.add(rowKeyStr);
                   }
                   else {
                      rowData.add(rowKey);
                   }
               }
               else {
                   // A null row key gives an empty label so every row keeps the same cell count as
                   // the header.
                   rowData.add("");
               }
               // Data values follow the label in data model column order, matching the names built
               // above only when those counts agree.
               for (int i = 0; i < dataModel.getColumnCount(); i++) {
                  rowData.add(dataModel.getValueAt(numRows, i));
               }

               allRows.add(rowData);

               //map the row data to the row index so we can refer to it later.
               rowIndexMap.put(rowData, numRows);
           }

	    	ChartOptions opts = context.getChartSettings();
			// The chart settings choose between the exploded and plain row limits; rowIndexMap
			// still holds every non-total row, including any that limitRows drops.
			List newRows = TableModelHelper.limitRows(allRows,opts.isExploded(),opts.getExplodeIndex());

	        setDataVector(new Vector(newRows), allColumns);
           fireTableDataChanged();


     }

	/**
	 * Any sub-model change only refires a data change on the rows already built; columns and rows
	 * are not recomputed.
	 */
	public void tableChanged(TableModelEvent tme) {
        fireTableDataChanged();
    }

	/**
	 * Returns the live list, which loadModel clears and refills.
	 */
	public List<String> getColumns() {
		return _columns;
	}

 }
