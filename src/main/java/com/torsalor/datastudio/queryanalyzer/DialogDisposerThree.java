/*
 * When run, disposes the holder's editor window if one is set; a null window leaves nothing to do.
 */
package com.torsalor.datastudio.queryanalyzer;

class DialogDisposerThree implements Runnable {
	final DialogHolder owner;
@Override
public void run() {
		if (owner.editorWindow != null) {
			owner.editorWindow.dispose();
		}
	}
DialogDisposerThree(DialogHolder owner) {
	this.owner = owner;
}
}
