// Part of the stand-ins for JIDE's commercial grid classes: the lookup that CellRendererManager and CellEditorManager share.
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

/** Values registered for a class and an editor context. */
class ContextRegistry<T> {
    private final Map<Class<?>, Map<EditorContext, T>> _values = new HashMap<>();

    void register(Class<?> type, T value, EditorContext context) {
        _values.computeIfAbsent(type, k -> new HashMap<>()).put(context == null ? EditorContext.DEFAULT_CONTEXT : context, value);
    }

    /** The value for the class or its nearest superclass, in the context or else the default one. */
    T get(Class<?> type, EditorContext context) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Map<EditorContext, T> byContext = _values.get(c);
            if (byContext != null) {
                T value = context == null ? null : byContext.get(context);
                if (value == null)
                    value = byContext.get(EditorContext.DEFAULT_CONTEXT);
                if (value != null)
                    return value;
            }
        }
        return null;
    }
}
