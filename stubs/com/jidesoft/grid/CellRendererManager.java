// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import javax.swing.table.TableCellRenderer;

/** The renderers registered for a value class and an editor context. */
public class CellRendererManager {
    private static final ContextRegistry<TableCellRenderer> renderers = new ContextRegistry<>();
    private static boolean inited;

    public static void registerRenderer(Class<?> type, TableCellRenderer renderer) {
        registerRenderer(type, renderer, EditorContext.DEFAULT_CONTEXT);
    }

    public static void registerRenderer(Class<?> type, TableCellRenderer renderer, EditorContext context) {
        renderers.register(type, renderer, context);
    }

    /** The renderer for the class or its nearest superclass, in the context or else the default one. */
    public static TableCellRenderer getRenderer(Class<?> type, EditorContext context) {
        return renderers.get(type, context);
    }

    /**
     * Registers only the Boolean renderers in this stub; JIDE registers default renderers for many
     * more value classes.
     */
    public static void initDefaultRenderer() {
        if (!inited) {
            inited = true;
            registerRenderer(Boolean.class, new BooleanCheckBoxCellRenderer());
            registerRenderer(boolean.class, new BooleanCheckBoxCellRenderer());
        }
    }

    /** Lets initDefaultRenderer register the defaults again. */
    public static void resetInit() {
        inited = false;
    }
}
