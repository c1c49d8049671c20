// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import javax.swing.CellEditor;

/** The editor factories registered for a value class and an editor context. */
public class CellEditorManager {
    private static final ContextRegistry<CellEditorFactory> factories = new ContextRegistry<>();
    private static boolean inited;

    public static void registerEditor(Class<?> type, CellEditorFactory factory) {
        registerEditor(type, factory, EditorContext.DEFAULT_CONTEXT);
    }

    public static void registerEditor(Class<?> type, CellEditorFactory factory, EditorContext context) {
        factories.register(type, factory, context);
    }

    /** A new editor for the class or its nearest superclass, in the context or else the default one. */
    public static CellEditor getEditor(Class<?> type, EditorContext context) {
        CellEditorFactory factory = factories.get(type, context);
        return factory == null ? null : factory.create();
    }

    /**
     * Registers only the Boolean editors in this stub; JIDE registers default editors for many
     * more value classes.
     */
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
