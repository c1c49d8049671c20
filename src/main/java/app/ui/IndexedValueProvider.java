/*
 * List table model whose subclasses must supply the value of each column for a row object.
 */
package app.ui;

public abstract class IndexedValueProvider extends ListTableModel
{
	@Override
	public abstract Object getColumnValue(Object enumvalue, int i);
}
