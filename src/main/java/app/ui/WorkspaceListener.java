/*
 * Listener contract for workspace events: implementations supply a frame and are called back for
 * execution on a connection, row actions on a qualified object name, status text and connection
 * refreshes.
 */
package app.ui;

import java.sql.Connection;
import java.util.EventListener;

import javax.swing.JFrame;

public interface WorkspaceListener extends EventListener {

    public JFrame getFrame4();

	public void onExecute(ConnectionProfile p,
	        Connection c,
	        DebugTarget t,
			EditorListener l);

    public void onRowAction(
        JobStatus jobStatus,
        QualifiedObjectName qoName,
        int rowAction,
        boolean singleObjectMode);

	public void onStatus(String msg);

	public void onRefresh(
	        ConnectionProfile p,
			Connection c,
			boolean origGlob);

}
