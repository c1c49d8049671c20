package com.torsalor.datastudio.queryanalyzer;

class DisposeDialogTask implements Runnable {
    final DialogHolder owner;

    DisposeDialogTask(DialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner.dialog is read at run time; if it is still null, nothing happens.
        if (owner.dialog != null) {
            owner.dialog.dispose();
        }
    }
}
