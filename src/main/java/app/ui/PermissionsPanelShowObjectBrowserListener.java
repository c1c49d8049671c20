/*
 * Listener that opens an object browser for the permission panel's current target.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PermissionsPanelShowObjectBrowserListener implements ActionListener
{
    final PermissionsPanel permDlg;
    
    PermissionsPanelShowObjectBrowserListener(PermissionsPanel dlg)
    {
        this.permDlg = dlg;        
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
    	// Read on each click; the designator passed is always 3.
    	String objectName = this.permDlg.target.name;
        int designator = 3;
        // Host, context, connection and database are all read from the panel at click time. ROLE
        // is passed as the browser's kind.
        ObjectBrowserPanel panel = new ObjectBrowserPanel(permDlg.host, designator, permDlg.context, permDlg._conn, permDlg._database, objectName, ObjectPermissionDialog.ROLE);
		panel.setVisible(true);
    }
}
