/*
 * Tree selection listener for the connection chooser that sets the login radio buttons, login name
 * field and connect-as controls from the chosen connection's profile, reaching the dialog's fields
 * directly.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SelConnectionNode;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class ConnectionSelectDialogTreeSelectionListener implements TreeSelectionListener {

    /**
     * Holds the ConnectionSelectDialog; the tree itself is that dialog's serverTree field.
     */
    final ConnectionSelectDialog serverTree;

    ConnectionSelectDialogTreeSelectionListener(ConnectionSelectDialog _serverTree) {
        serverTree = _serverTree;
    }


    @Override
    public void valueChanged(TreeSelectionEvent e) {

        // A cleared selection gives null, which leaves the controls unchanged.
        BaseTreeNode node =  serverTree.serverTree.getSelectedNode();
        if (node == null)
            return;

        // Folder and other non-connection nodes leave the controls as they were.
        if (!(node instanceof SelConnectionNode))
            return;

        ConnectionProfile profile = ((SelConnectionNode) node).getConnectionInfo();
        // Without a default login only "connect as" is possible, so it is forced and prefilled
        // with the stored user name.
        if (!profile.isPasswordSaved()) {
            serverTree.defaultConnectRadio.setEnabled(false);
            serverTree.connectAsRadio.setEnabled(true);
            serverTree.connectAsRadio.setSelected(true);
            serverTree.loginNameField.setText(profile.getDecodedUsername());
        } else {
            // With a saved password both modes are allowed and the default connection is
            // preselected; the login name field keeps its current text.
            serverTree.defaultConnectRadio.setEnabled(true);
            serverTree.connectAsRadio.setEnabled(true);
            serverTree.defaultConnectRadio.setSelected(true);
        }

        // The connect-as label and combo show only for platforms whose name starts with "ORACLE";
        // the prefix match is case-sensitive.
        if(profile.getRdbms().startsWith("ORACLE") ){
            // Visibility is set for every connection node, so moving from an ORACLE profile to
            // another hides the controls again.
            serverTree.connectAsLabel.setVisible(true);
            serverTree.connectAsCombo.setVisible(true);
        } else {
            serverTree.connectAsLabel.setVisible(false);
            serverTree.connectAsCombo.setVisible(false);
        }

    }

}
