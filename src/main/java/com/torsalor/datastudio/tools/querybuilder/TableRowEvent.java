/*
 * TableModelEvent whose first and last row are both rowsInserted, so it covers one row across all
 * columns as an UPDATE even when insert is true.
 */
package com.torsalor.datastudio.tools.querybuilder;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

class TableRowEvent extends TableModelEvent {
	
	final QueryGridModel owner;
	
	boolean insert;
	
	public TableRowEvent( final QueryGridModel owner, TableModel source, int rowsInserted, boolean insert) {
		super(source, rowsInserted, rowsInserted, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE);
		this.owner = owner;
		this.insert = insert;
	}

}
