// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import com.jidesoft.converter.AbstractContext;

/** Names a kind of cell editor or renderer beside the value's class; equal by name. */
public class EditorContext extends AbstractContext {
    public static final EditorContext DEFAULT_CONTEXT = new EditorContext("");

    public EditorContext(String name) {
        super(name);
    }

    public EditorContext(String name, Object userObject) {
        super(name, userObject);
    }
}
