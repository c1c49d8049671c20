/*
 * Runnable that disposes the editor thread's editorWindow and does nothing when that window is
 * null; it reads the field when run, not when built.
 */
package app.ui;

class DisposeDialogTask implements Runnable {
	final TableDataEditorThread editorThread;
	DisposeDialogTask(TableDataEditorThread editorThread) {
            super();
            this.editorThread = editorThread;
        }

            @Override
            public void run() {
            	if (editorThread.editorWindow != null)
            		editorThread.editorWindow.dispose();
            }
        }
