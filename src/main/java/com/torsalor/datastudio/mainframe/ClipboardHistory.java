/*
 * Keeps a newest-first list of up to MAX_ITEMS values taken from the system clipboard, shared
 * through one instance created on first use. copy reads the clipboard after a cut or copy and
 * records its text, and moveToTop reorders an entry already in the list. installClipboardActions
 * replaces a text component's cut, copy and paste actions, then rebinds the keys of any RTF
 * copy-line action to the new copy action.
 */
package com.torsalor.datastudio.mainframe;

import com.torsalor.editor.standalone.actions.rtf.RTFCopyLineAction;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import app.ui.ClipboardAction;
import app.ui.GuiUtils;

/**
 * Maintains a buffer of strings that have been cut or copied to the clipboard.
 */
public class ClipboardHistory {
    public static final int MAX_ITEMS = 20;
    private static ClipboardHistory instance;
    /**
     * Raw list of clipboard values with the newest at index 0; getItems returns this list itself,
     * so callers see and can change the same entries.
     */
    private ArrayList items = new ArrayList();
    
    public static ClipboardHistory getInstance() {
        if (instance == null) {
            instance = new ClipboardHistory();
        }
        
        return instance;
    }
    
    public ArrayList getItems() {
        return items;
    }
    
    public void clear() {
        items.clear();
    }
    
    public void copy() {
        try {
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            Transferable content = clipboard.getContents(null);
            
            if (content.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                Object value = content.getTransferData(DataFlavor.stringFlavor);
                
                if (value != null) {
                    // The newest value goes first, trimming then drops the oldest entries from the
                    // end, and the loop below removes older equal entries from index 1 onward.
                    // Example: [b, a] plus a gives [a, b, a], then [a, b]. Because trimming runs
                    // first, a full list that already held the value can end with 19 items.
                    items.add(0, value);
                    // Keep history list to manageable size
                    while (items.size() > MAX_ITEMS) {
                        items.remove(items.size()-1);
                    }
                    
                    for (int j = items.size() - 1; j >= 1; --j) {
                        if (GuiUtils.equals(value, items.get(j))) {
                            items.remove(j);
                        }
                    }
                }
            }
        }
        catch (Exception err) {            
            
        }
    }

    public Object moveToTop(int index) {
        Object entry = null;
        
        // An index at or beyond the size returns null and leaves the list unchanged.
        if (items.size() > index) {
            entry = items.remove(index);
            items.add(0, entry);
        }
        
        return entry;
    }
    
    public static void installClipboardActions(JTextComponent component) {
        component.getActionMap().put("cut", new ClipboardAction("cut"));
        component.getActionMap().put("paste", new ClipboardAction("paste"));
        
        RtfCopyLineClipboardAction ca = new RtfCopyLineClipboardAction();
        component.getActionMap().put("copy", ca);
        component.getActionMap().put("copy-to-clipboard", ca);
        
        Action[] actions = component.getKeymap().getBoundActions();
        
        if (actions != null) {
            for (Action a : actions) {
                if (a instanceof RTFCopyLineAction) {
                    KeyStroke[] keys = component.getKeymap().getKeyStrokesForAction(a);
                   
                   if (keys != null) {
                       for (KeyStroke key : keys) {
                           component.getKeymap().addActionForKeyStroke(key, ca);
                       }
                   }
                }
            }
        }
    }
}
