/*
 * Runnable that, when run, copies the caret position of the holder's editor pane into the holder's
 * resultIndex field.
 */
package com.torsalor.datastudio.queryanalyzer;

class CaretPositionUpdater
implements Runnable {
    final DialogHolder owner;

    CaretPositionUpdater(DialogHolder holder) {
        this.owner = holder;
    }

    @Override
    public void run() {
        this.owner.resultIndex = this.owner.editorPanel.getEditorPane().getCaretPosition();
    }
}
