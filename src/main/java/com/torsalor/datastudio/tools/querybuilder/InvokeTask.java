/*
 * Runnable that, when run, passes its stored name and refresh flag, plus the owner's coloring as
 * read at that moment, to the owner's setStatus.
 */
package com.torsalor.datastudio.tools.querybuilder;

class InvokeTask implements Runnable {
	final String name;
	final boolean refresh;
	final QueryThread owner;
	
	InvokeTask( QueryThread owner, String name, boolean refresh ) {
		this.owner = owner;
		this.name = name;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		owner.setStatus( name, refresh, owner.coloring );
	}
}
