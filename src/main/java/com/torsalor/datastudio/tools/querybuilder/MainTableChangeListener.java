package com.torsalor.datastudio.tools.querybuilder;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

import app.ui.SortedFilteredTableModel;

class MainTableChangeListener extends SortedFilteredTableModel
{
   MainTableChangeListener (QueryTableView mh, TableModel cgm, TableModel refreshTable)
   {
     super (cgm);
     this.mh = mh;
     this.refreshTable = refreshTable;      
   }


   public void tableChanged (TableModelEvent anE)
   {
     super.tableChanged (anE);                      
    // HEADER_ROW means a structure change. A QueryGridTable then reconfigures its column
    // editors, but only while the refresh model has columns.
    if( anE.getType() == TableModelEvent.UPDATE && anE.getFirstRow() == TableModelEvent.HEADER_ROW )
    {
      if( refreshTable.getColumnCount() > 0 && mh._mainTable != null
          && (mh._mainTable instanceof QueryGridTable) )
      {
      ((QueryGridTable)mh._mainTable).configureColumnEditors();
      }
    }
   } 

   final QueryTableView mh;              
   final TableModel refreshTable;
}
