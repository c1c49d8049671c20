/*
 * Lets a KeyBindingCategory's bindings be walked in a for-each loop, in the order of its
 * bindingsById values.
 */
package app.ui;

import java.util.Iterator;

class KeyBindingIterable implements Iterable<KeyBinding> {
	final KeyBindingCategory category;
	KeyBindingIterable(KeyBindingCategory category) { this.category=category; }
	@Override
	public Iterator<KeyBinding> iterator() {
		return category.bindingsById.values().iterator();
	}
}
