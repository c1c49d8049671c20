// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;
import javax.swing.table.TableCellRenderer;

/** The renderers registered for a value class and an editor context. */
public class CellRendererManager {
    private static final Map<Class<?>, Map<EditorContext, TableCellRenderer>> renderers = new HashMap<>();
    private static boolean inited;

    public static void registerRenderer(Class<?> type, TableCellRenderer renderer) {
        registerRenderer(type, renderer, EditorContext.DEFAULT_CONTEXT);
    }

    public static void registerRenderer(Class<?> type, TableCellRenderer renderer, EditorContext context) {
        renderers.computeIfAbsent(type, k -> new HashMap<>()).put(context == null ? EditorContext.DEFAULT_CONTEXT : context, renderer);
    }

    /** The renderer for the class or its nearest superclass, in the context or else the default one. */
    public static TableCellRenderer getRenderer(Class<?> type, EditorContext context) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Map<EditorContext, TableCellRenderer> byContext = renderers.get(c);
            if (byContext != null) {
                TableCellRenderer renderer = context == null ? null : byContext.get(context);
                if (renderer == null)
                    renderer = byContext.get(EditorContext.DEFAULT_CONTEXT);
                if (renderer != null)
                    return renderer;
            }
        }
        return null;
    }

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
