/*
 * Lets a key binding category be used in a for-each loop, yielding bindings from its ordered list.
 */
package app.ui;

import java.util.Iterator;

/**
 * Loop through the items
 */
class ItemIterable implements Iterable<KeyBinding> {
	
	ItemIterable(KeyBindingCategory k) {super(); category = k;}	
	final KeyBindingCategory category;
	
    @Override
    public Iterator<KeyBinding> iterator(){
    	return category.orderedBindings.iterator();
    }    	
}
