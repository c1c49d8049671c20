/*
 * Wraps an item through ItemChange and flags it as added, never deleted or changed.
 */
package app.ui;

public class AddedItem<T> extends ItemChange<T> {

	public AddedItem(T item) {
		super(item);
	}

	public boolean isDeleted() {
		return false;
	}
	
	public boolean isAdded() {
		return true;
	}
	
	public boolean isChanged() {
		return false;
	}
	
}
