/*
 * Runnable that, when the QueryThread's cancelled flag is set, shows a localized low-memory error
 * dialog over the thread's frame. It then asks that frame for focus whether or not the dialog was
 * shown.
 */
package com.torsalor.datastudio.tools.querybuilder;

import javax.swing.JOptionPane;

import app.ui.DialogUtils;
import app.ui.Messages;

class LowMemoryNotifier implements Runnable {

	final QueryThread thread;
	
	LowMemoryNotifier( QueryThread thread) {
		this.thread = thread;
	}
	
	public void run() {
		if (thread.cancelled) {
			DialogUtils.showMessageWithTitle(
				thread.frame,
				Messages.get("QueryBuilderThread.msgLowMemory", "Very Low On Memory. Unable to display resultset.\nIncrease memory capacity and restart application as described in text results."), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.get("QueryBuilderThread.titleLowOnMemory", "Low On Memory"), //$NON-NLS-1$ //$NON-NLS-2$
				  JOptionPane.ERROR_MESSAGE
                  );
		}

		thread.frame.requestFocus();
	}
}
