/*
 * Runnable that disposes the holder's editor window when run. It reads editorWindow at run time
 * rather than at construction, so it acts on whatever window the holder has then.
 */
package com.torsalor.datastudio.queryanalyzer;

class DialogHolderDisposeTask
implements Runnable {
    final DialogHolder owner;

    DialogHolderDisposeTask(DialogHolder holder) {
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
