/*
 * Table column descriptor whose cell value for each SortKey row is that key's data type.
 */
package app.ui;

class ColumnValueGetter extends ColumnDescriptor3<SortKey> {
	
	ColumnValueGetter(String name, Class type) {
		super(name, type);
	}
	
	
	@Override
	public Object get(SortKey obj) {
		return (Object)obj.getDataType();
	}
}
