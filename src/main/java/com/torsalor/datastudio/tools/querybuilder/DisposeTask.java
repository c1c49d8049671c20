/*
 * Runnable that disposes the owning thread's editor window when run, if one is set.
 */
package com.torsalor.datastudio.tools.querybuilder;

class DisposeTask implements Runnable
{
	final	QueryExecutionThread owner;
	
	DisposeTask(QueryExecutionThread owner)
	{
		this.owner = owner;
	}
	
	public void run()
	{
		if (owner.editorWindow!=null)
		    owner.editorWindow.dispose();
	}
	
}
