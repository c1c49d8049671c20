/*
 * Column accessor that shows each FilePathRef's path as the cell value.
 */
package app.ui;

class PathAccessor extends ColumnDescriptor3<FilePathRef> {
	final ListPanel owner;
	PathAccessor(ListPanel lp1, String sn) {
		super(sn);
		owner = lp1;
	}
	@Override
	public Object get(FilePathRef o) {
		return o.getPath();
	}
}
