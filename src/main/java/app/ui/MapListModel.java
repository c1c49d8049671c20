/*
 * Turns a map of labels to amounts into a one-row table: each key, in the map's iteration order,
 * becomes a 90-wide BigDecimal column and its value the cell below.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapListModel extends NumberFormattingModel {

	public MapListModel(SgaStatsModel model) {
		this(model.poolTotals());
	}

	/**
	 * Builds the one-row table from any map of labels to amounts.
	 */
	protected MapListModel(Map totals) {
		List row;
		List<List> table = new ArrayList<>();

		row = new ArrayList();
		for (String amount : (Set<String>)totals.keySet()) {
			addColumn(new DataColumn(amount, 90, BigDecimal.class));
			row.add(totals.get(amount));
		}
		table.add(row);
		
		setList(table);
	}

	@Override
	public Object getColumnValue(Object row, int column) {
		// Rows are the lists built above, indexed by column.
		return ((List) row).get(column);
	}
}
