/*
 * Runnable queued by FocusCyclePanel that requests focus on one component, using a
 * PaddedTabbedPane's selected tab content when there is one and the pane itself when no tab is
 * selected.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.Component;

import app.ui.PaddedTabbedPane;

class FocusNextTask implements Runnable {
    final Component c;
    final FocusCyclePanel owner;
    
    FocusNextTask(FocusCyclePanel owner, Component c) {
        super();
        
        this.owner = owner;
        this.c = c;
    }
    
    @Override
    public void run() {
        if (c instanceof PaddedTabbedPane) {
            Component innerComp = ((PaddedTabbedPane) c).getSelectedComponent();
            if (innerComp != null) {
                innerComp.requestFocus();
            } else {
                c.requestFocus();
            }
        } else {
            c.requestFocus();
        }
    }
}
