/*
 * A ColumnDescriptor5 built from a format string and its arguments that always reports itself as
 * computed, and keeps its DatabaseDialect owner.
 */
package app.ui;

/*default*/ class ComputedFormattedString extends ColumnDescriptor5 {
	final DatabaseDialect owner;

	ComputedFormattedString(DatabaseDialect owner, String s, Object ... arguments) {
		super(s, arguments);
		this.owner = owner;
	}
		
	public boolean isComputed() {
		return true;
	}
}
