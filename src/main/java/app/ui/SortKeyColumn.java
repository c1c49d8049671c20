/*
 * Table column whose cell value is each SortKey's indexed order.
 */
package app.ui;

class SortKeyColumn extends ColumnDescriptor3<SortKey> {
	SortKeyColumn(String title) {
		super(title);
}

	@Override
	public Object get(SortKey row) {
		return row.getIndexedOrder();	
	}
}
