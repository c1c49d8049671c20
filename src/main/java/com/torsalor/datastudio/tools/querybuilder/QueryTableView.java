/*
 * Table panel for query results that adds factory methods and two table-creation hooks. The
 * factories wrap a model in a filterable field, wrap that field's display model in a sortable
 * model, build a customized view and attach the field; the hooks pick a special table for
 * query-grid models and wrap the main table's model when the viewport height is 0.
 */
package com.torsalor.datastudio.tools.querybuilder;

import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;
import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableCustomizer;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import app.ui.FilterableTableField;
import app.ui.FirstColumnWidthCustomizer;
import app.ui.DataTablePanel;
import app.ui.SortedFilteredTableModel;

public class QueryTableView extends DataTablePanel {
	public QueryTableView( MultiTableModel mtm, boolean allowNulls, TableColumnModel tcm, boolean searchable ) {
		super( mtm, allowNulls, tcm, searchable );
	}

	@Override
	protected JTable createTable( TableModel model, boolean isFiltered ) {
		// A sorted and filtered wrapper is unwrapped only to test the underlying type; the table
		// is still built on the original model.
		TableModel m2 = model;
		if ( m2 instanceof SortedFilteredTableModel )
			m2 = ResultsetTableActions.getUnderlyingModel( (SortedFilteredTableModel) model );
		if ( m2 instanceof QueryGridModel ) {
			return new NoAltKeyTable( this, null, model, this, isFiltered );
		}
		return super.createTable( model, isFiltered );
	}

	@Override
	protected JTable createTable( TableModel tm, boolean mainTable, int viewportHeight, int maxRows ) {
		// A viewport height of 0 wraps the model in a change listener and is passed on as -1; any
		// other height goes through unchanged.
		if ( viewportHeight == 0 ) {
			return super.createTable( new MainTableChangeListener( this, tm, tm ), mainTable, -1, maxRows );
		}
		return super.createTable( tm, mainTable, viewportHeight, maxRows );
	}

	public static QueryTableView create( TableModel tm, boolean allowSort ) {
		// Both shortcuts build a non-searchable view, and this one passes no column model.
		return createWithDefaults( tm, allowSort, null, false );
	}

	public static QueryTableView createWithColumns( TableModel tm, boolean allowSort, TableColumnModel tcm ) {
		return createWithDefaults( tm, allowSort, tcm, false );
	}

	public static QueryTableView createWithDefaults( TableModel tm, boolean sortable, TableColumnModel tcm, boolean searchable ) {
		// This always passes false as searchable and uses the first-column-width customizer.
		return createCustomized( tm, sortable, tcm, false, new FirstColumnWidthCustomizer() );
	}

	public static QueryTableView createCustomized( TableModel tm, boolean sortable, TableColumnModel tcm, boolean searchable,
		TableCustomizer tc ) {
		// Order matters: the sortable model is built on the field's display model, and the field
		// is attached to the finished view as its model bundle.
		FilterableTableField mtf = createFilterableField( tm );
		SortableTableModel stm = createSortableModel( mtf.getDisplayTableModel() );
		QueryTableView sts = new CustomizedTableView( stm, sortable, tcm, searchable, tc );
		sts.setModelBundle( mtf );
		return sts;
	}
}
