/*
 * Runnable that makes the given add-table dialog visible when run; the frame is stored but run
 * does not read it.
 */
package com.torsalor.datastudio.tools.querybuilder;

class ShowWindowTask implements Runnable {
	final AddTableDialog window;
	final QueryBuilderFrame frame;

	ShowWindowTask( QueryBuilderFrame frame, AddTableDialog window ) {
		this.frame = frame;
		this.window = window;
	}

	@Override
	public void run() {
		window.setVisible( true );
	}
}
