/*
 * Builds a one-row table from a space usage model's percentage map for the given size unit. Each
 * map key becomes a BigDecimal column 90 wide, and the single row holds the matching values in
 * key-iteration order.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapTableModel extends NumberFormattingModel {
	public MapTableModel(SpaceUsageTableModel spaceusagetablemodel, SizeUnit sizeunit) {
		List<List<Object>> rows = new ArrayList<List<Object>>();
		Map<String,BigDecimal> map = spaceusagetablemodel.getPercentageMap(sizeunit);
		List<Object> row = new ArrayList<Object>();
		String name;

		// The update clause runs after the body, so each value is added to the row just after its
		// column is added. This keeps cells aligned with columns.
		for( Iterator<String> iterator = map.keySet().iterator(); iterator.hasNext(); row.add(map.get(name))) {
			name = iterator.next();
			addColumn(new DataColumn(name, 90, java.math.BigDecimal.class));
		}

		rows.add(row);
		setList(rows);
	}

	@Override
	public Object getColumnValue(Object obj, int i) {
		List<?> al = (List<?>)obj;
		Object val = al.get(i);
		return val;
	}
}
