/*
 * Runnable that, when run, sets the owner pane's chart view to the pane's current table model.
 */
package com.torsalor.datastudio.queryanalyzer;

class RefreshTask implements Runnable {
    final ResultsetTablePane owner;

    RefreshTask(ResultsetTablePane owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.chartView.setModel(this.owner.getTableModel());
    }
}
