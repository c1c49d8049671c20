/*
 * Iterates directly over the values of the owner's bindingsByName map, so each loop sees the map's
 * current bindings.
 */
package app.ui;

import java.util.Iterator;

class ValuesIterable implements Iterable<KeyBinding> {
    final KeyBindingCategory owner;

    ValuesIterable(KeyBindingCategory owner) {
        this.owner = owner;
    }

    @Override
    public Iterator<KeyBinding> iterator() {
        return owner.bindingsByName.values().iterator();
    }
}
