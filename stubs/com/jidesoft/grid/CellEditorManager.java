// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;
import javax.swing.CellEditor;

/** The editor factories registered for a value class and an editor context. */
public class CellEditorManager {
    private static final Map<Class<?>, Map<EditorContext, CellEditorFactory>> factories = new HashMap<>();
    private static boolean inited;

    public static void registerEditor(Class<?> type, CellEditorFactory factory) {
        registerEditor(type, factory, EditorContext.DEFAULT_CONTEXT);
    }

    public static void registerEditor(Class<?> type, CellEditorFactory factory, EditorContext context) {
        factories.computeIfAbsent(type, k -> new HashMap<>()).put(context == null ? EditorContext.DEFAULT_CONTEXT : context, factory);
    }

    /** A new editor for the class or its nearest superclass, in the context or else the default one. */
    public static CellEditor getEditor(Class<?> type, EditorContext context) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Map<EditorContext, CellEditorFactory> byContext = factories.get(c);
            if (byContext != null) {
                CellEditorFactory factory = context == null ? null : byContext.get(context);
                if (factory == null)
                    factory = byContext.get(EditorContext.DEFAULT_CONTEXT);
                if (factory != null)
                    return factory.create();
            }
        }
        return null;
    }

    public static void initDefaultEditor() {
        if (!inited) {
            inited = true;
            registerEditor(Boolean.class, BooleanCheckBoxCellEditor::new);
            registerEditor(boolean.class, BooleanCheckBoxCellEditor::new);
        }
    }

    /** Lets initDefaultEditor register the defaults again. */
    public static void resetInit() {
        inited = false;
    }
}
