/*
 * Builds the key bindings for the diagram window's menu: each toolbar command is registered
 * through putBinding with a localized label, a flag and a keystroke. The single shared instance is
 * built on first request, so all bindings are fixed once the constructor has run.
 */
package app.ui;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Stores menu items for the Diagram Window
 * and assigns Keystrokes to them, if they
 * have such keystrokes
 */
public class DiagramKeyBindings extends MenuActionBase
{
    /**
     * Holds the one shared instance; it stays null until getInstance is first called.
     */
    private static DiagramKeyBindings instance = null;
    public static DiagramKeyBindings getInstance()
    {
        // Creates the instance on the first call, then returns the same object on every later
        // call.
        if (instance == null)
            instance = new DiagramKeyBindings();
        return instance;
    }
    
	private DiagramKeyBindings() {
        super("Diagram");
        KeyStroke key;
        // Letter shortcuts use the menu shortcut mask alone, and the false argument makes each
        // stroke fire on key press rather than on release.
        key = KeyStroke.getKeyStroke(KeyEvent.VK_S, menuShortcutMask, false);
        putBinding(DiagramToolBar.SAVE_COMMAND, Messages.get("DiagramKeyBindings.FileSaveImageAs", "File: Save Image As"), true, key);
        key = KeyStroke.getKeyStroke(KeyEvent.VK_P, menuShortcutMask, false);
        putBinding(DiagramToolBar.PRINT_COMMAND, Messages.get("DiagramKeyBindings.FilePrint", "File: Print"), true, key);
        // Close reuses the inherited closeKey instead of a new stroke, and it is the only binding
        // registered with false as its flag.
        putBinding(DiagramToolBar.CLOSE_COMMAND, Messages.get("DiagramKeyBindings.FileClose", "File: Close"), false, closeKey);
        
        key = KeyStroke.getKeyStroke(KeyEvent.VK_I, menuShortcutMask, false);
        putBinding(DiagramToolBar.ZOOM_IN_COMMAND, Messages.get("DiagramKeyBindings.EditZoomIn", "Edit: Zoom In"), true, key);
        key = KeyStroke.getKeyStroke(KeyEvent.VK_O, menuShortcutMask, false);
        putBinding(DiagramToolBar.ZOOM_OUT_COMMAND, Messages.get("DiagramKeyBindings.EditZoomOut", "Edit: Zoom Out"), true, key);
        
        // The three color commands use F6, F7 and F8 with the menu shortcut mask plus Alt, which
        // keeps them apart from the letter shortcuts above.
        key = KeyStroke.getKeyStroke(KeyEvent.VK_F6, menuShortcutMask|InputEvent.ALT_MASK, false);
        putBinding(DiagramToolBar.COLOR_PATH_COMMAND, Messages.get("DiagramKeyBindings.EditColorCriticalPath", "Edit: Color Critical Path"), true, key);

        key = KeyStroke.getKeyStroke(KeyEvent.VK_F7, menuShortcutMask|InputEvent.ALT_MASK, false);
        putBinding(DiagramToolBar.COLOR_NODE_COMMAND, Messages.get("DiagramKeyBindings.EditColorCriticalNode", "Edit: Color Critical Node"), true, key);
        key = KeyStroke.getKeyStroke(KeyEvent.VK_F8, menuShortcutMask|InputEvent.ALT_MASK, false);
        putBinding(DiagramToolBar.COLOR_OPER_COMMAND, Messages.get("DiagramKeyBindings.EditColorCriticalOperation", "Edit: Color Critical Operation"), true, key);
    }
}
