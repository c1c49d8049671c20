/*
 * Disposes the holder's editor window when run, and does nothing if no window is set.
 */
package com.torsalor.datastudio.queryanalyzer;

class DisposeRunnable implements Runnable {
	final DialogHolder owner;

	DisposeRunnable(DialogHolder holder) {
		owner = holder;
	}

	@Override
	public void run() {
		if (owner.editorWindow != null)
			owner.editorWindow.dispose();
	}
}
