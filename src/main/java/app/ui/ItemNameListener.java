/*
 * Forwards a new String value from a property change to the owning editor, together with the
 * item's current position in the shared list.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

class ItemNameListener implements PropertyChangeListener {
	final ArrayList items;
	final TypedProperty2 item;
	final ColumnPropertyEditor owner;

	ItemNameListener(ColumnPropertyEditor propertyDesc, ArrayList items, TypedProperty2 editable) {
		this.owner = propertyDesc;
		this.items = items;
		this.item = editable;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object newValue = evt.getNewValue();
		if (newValue instanceof String) {
			String newString = (String) newValue;
			// Looked up on every event, so a reordered list is followed; an item that is not in
			// the list gives -1.
			int index = items.indexOf(item);
			owner.setValue(newString, index);
		}
	}
}
