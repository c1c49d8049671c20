package app.ui;

import com.jidesoft.grid.BooleanCheckBoxCellEditor;
import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import javax.swing.CellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Boolean property column that shows and edits its value with a check box. The renderer and editor
 * are static, so every instance of this column type shares one of each.
 */
public class BooleanColumnDefinition extends TypedProperty2<Boolean> {

	final private static BooleanCheckBoxCellRenderer cellRenderer = new BooleanCheckBoxCellRenderer();
	final private static BooleanCheckBoxCellEditor cellEditor = new BooleanCheckBoxCellEditor();

	public BooleanColumnDefinition(String name, String displayName,
			String category) {
		// Declares the primitive boolean.class as the property type, while values are read back as
		// Boolean objects.
		super(name, displayName, category, boolean.class);
	}

	public BooleanColumnDefinition(String name, String displayName) {
		super(name, displayName, boolean.class);
	}

	public BooleanColumnDefinition(String name) {
		super(name, null, boolean.class);
	}

	public CellEditor getCellEditor() {
		return cellEditor;
	}

	public TableCellRenderer getTableCellRenderer() {
		return cellRenderer;
	}

	/**
	 * Only Boolean.TRUE gives true, so a null value reads as unchecked.
	 */
	public boolean booleanValue() {
		return Boolean.TRUE.equals(this.getValue());
	}
}
