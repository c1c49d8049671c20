package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.GuiUtils;

class RunAsyncActionListener
implements ActionListener {
    final PivotTableResultsView analyzer;

    RunAsyncActionListener(PivotTableResultsView view) {
        this.analyzer = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The task receives this listener, not the view, and is run through GuiUtils.runOnEdt.
        GuiUtils.runOnEdt(new DataRefreshTask(this));
    }
}
