/*
 * Holds one named group of key bindings and indexes each binding three ways: by ID, by name in
 * sorted order, and in insertion order. Every add goes through addBinding, which updates all three
 * collections, and the view methods wrap this category in iterables.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import javax.swing.KeyStroke;

public class KeyBindingCategory {
    private String categoryName;
    HashMap<String, KeyBinding> bindingsById;
    TreeMap<String, KeyBinding> bindingsByName;
    ArrayList<KeyBinding> orderedBindings;

    public KeyBindingCategory(String name) {
        this.categoryName = name;
        this.bindingsById = new HashMap<String, KeyBinding>();
        this.bindingsByName = new TreeMap<String, KeyBinding>();
        this.orderedBindings = new ArrayList<KeyBinding>();
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * A new name is appended to the ordered list; a known name replaces the equal entry in place,
     * found with indexOf, and leaves the list unchanged if none is equal. An entry under an
     * earlier ID for the same name stays in bindingsById.
     */
    public void addBinding(KeyBinding binding) {
        if (!bindingsByName.containsKey(binding.getName()))
            this.orderedBindings.add(binding);
        else {
            int index = this.orderedBindings.indexOf(binding);
            if (index >= 0)
                this.orderedBindings.set(index, binding);
        }
        this.bindingsById.put(binding.getID(), binding);
        this.bindingsByName.put(binding.getName(), binding);
    }

    public void addKeyBinding(String ID, KeyStroke keystroke) {
        addBinding(new KeyBinding(ID, ID, true, keystroke));
    }

    public boolean hasKeyStroke(KeyStroke keystroke) {
        // Linear scan of the by-ID values with KeyStroke.equals; null bindings and bindings
        // without a keystroke are skipped, and a null argument never matches.
        for (KeyBinding binding : this.bindingsById.values())
            if (binding != null) {
                KeyStroke binding_keystroke = binding.getKeyStroke();
                if (binding_keystroke != null && binding_keystroke.equals(keystroke))
                    return true;
            }
        return false;
    }

    public void addUnboundBinding(String name, String ID) {
        addBinding(new KeyBinding(name, ID, true, null));
    }

    public void putBinding(String id, String name, boolean visible, KeyStroke key) {
        addBinding(new KeyBinding(id, name, visible, key));
    }

    public Iterable<KeyBinding> allBindings() {
        return new KeyBindingIterable(this);
    }

    public Iterable<KeyBinding> orderedBindingsView() {
        return new ValuesIterable(this);
    }

    public Iterable<KeyBinding> namedBindings() {
        return new ItemIterable(this);
    }


}
