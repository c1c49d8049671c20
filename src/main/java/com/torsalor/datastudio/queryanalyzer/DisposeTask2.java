package com.torsalor.datastudio.queryanalyzer;

class DisposeTask2
implements Runnable {
    final DialogHolder owner;

    DisposeTask2(DialogHolder holder) {
        this.owner = holder;
    }

    @Override
    public void run() {
        // With no editor window, nothing is disposed.
        if (this.owner.editorWindow != null) {
            this.owner.editorWindow.dispose();
        }
    }
}
