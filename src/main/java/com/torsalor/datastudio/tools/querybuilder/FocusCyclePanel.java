/*
 * Wraps one inner component in a BorderLayout and keeps an ordered list of components that
 * keyboard traversal cycles through. hasFocus, focusNext and focusPrevious all use
 * isOrContainsFocus, which also looks one level into PaddedTabbedPane tabs. focusNext and
 * focusPrevious find the last listed component that has focus and queue a FocusNextTask for its
 * neighbour on the event thread. They return whether the caller should consume the key. At either
 * end of the list they return false and queue nothing, so normal traversal leaves the panel.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.ui.PaddedTabbedPane;

public class FocusCyclePanel extends JPanel {
    /**
     * The panel's own copy of the caller's components, in traversal order; the constructors add to
     * it and nothing here removes from it.
     */
    private final ArrayList<Component> focusables = new ArrayList<Component>();
    
    public FocusCyclePanel(Component inner, ArrayList<Component> focusables) {
        super();
        this.focusables.addAll(focusables);
        init(inner);
    }
    
    public FocusCyclePanel(Component inner, Component[] focusables) {
        super();
        
        for (int i = 0; i < focusables.length; i++) {
            this.focusables.add(focusables[i]);
        }
        
        init(inner);
    }
    
    private void init(Component inner) {
        this.setLayout(new BorderLayout());
        this.add(inner, BorderLayout.CENTER);
    }
    
    /**
     * For a PaddedTabbedPane only each tab's top component is checked with hasFocus, not that
     * component's children.
     */
    private boolean isOrContainsFocus(Component c) {
        if (c.hasFocus()) {
            return true;
        } else if (c instanceof PaddedTabbedPane) {
            PaddedTabbedPane tabbedPane = (PaddedTabbedPane) c;
            int count = tabbedPane.getTabCount();
            
            for (int i = 0; i < count; i++) {
                Component comp = tabbedPane.getComponentAt(i);
                if (comp != null && comp.hasFocus()) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Reports focus from the listed components only, not from this panel itself.
     */
    @Override
    public boolean hasFocus() {
        int size = focusables.size();
        for (int i = 0; i < size; i++) {
            if (isOrContainsFocus(focusables.get(i))) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Requires a non-empty list, because when no focus is found it calls get(0). With three
     * components and focus on index 1, index 2 is queued and true is returned; with focus on index
     * 2, nothing is queued and false is returned.
     */
    public boolean focusNext() {
        int size = focusables.size();
        int currentFocus = -1;
        for (int i = 0; i < size; i++) {
            if (isOrContainsFocus(focusables.get(i))) {
                currentFocus = i;
            }
        }
        
        Component c;
        boolean consumeFocus = true;
        
        if (currentFocus < 0) {
            //focus deterministically
            c = focusables.get(0);
        } else if (currentFocus == size - 1) {
            //do not consume tab focus, return focus naturally
            consumeFocus = false;
            c = null;
        } else {
            c = focusables.get(currentFocus + 1);
        }
        
        if (c != null) {
            SwingUtilities.invokeLater(new FocusNextTask(this, c));
        }
        
    	return consumeFocus;
    }
    
    /**
     * Mirrors focusNext: with no focus the last component is queued, and with focus on index 0
     * false is returned.
     */
    public boolean focusPrevious() {
        int size = focusables.size();
        int currentFocus = -1;
        for (int i = 0; i < size; i++) {
            if (isOrContainsFocus(focusables.get(i))) {
                currentFocus = i;
            }
        }
        
        Component c;
        boolean consumeFocus = true;
        
        if (currentFocus < 0) {
            //focus deterministically
            c = focusables.get(size - 1);
        } else if (currentFocus == 0) {
            //do not consume tab focus, return focus naturally
            consumeFocus = false;
            c = null;
        } else {
            c = focusables.get(currentFocus - 1);
        }
        
        if (c != null) {
            SwingUtilities.invokeLater(new FocusNextTask(this, c));
        }
        
    	return consumeFocus;
    }
       
}
