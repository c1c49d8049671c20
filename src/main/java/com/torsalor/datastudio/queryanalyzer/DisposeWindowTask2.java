/*
 * Disposes the owner's editor window, if any; DialogHolder queues it on the event thread after a
 * multiple-result-set error.
 */
package com.torsalor.datastudio.queryanalyzer;

// kill the embedded window
class DisposeWindowTask2 implements Runnable
{
	final DialogHolder owner;
	DisposeWindowTask2(DialogHolder t)
	{
		this.owner = t;
	}
	@Override
	public void run()
	{
		if(owner.editorWindow != null)
			owner.editorWindow.dispose();
	}
}
