/*
 * A node action that opens a RenameNodeDialog for the selected repository node, passing the node's
 * root URL and that URL with its last path part removed. An SVNException raised while building the
 * dialog is logged rather than thrown.
 */
package app.ui;

import java.awt.event.ActionEvent;

import org.tmatesoft.svn.core.SVNException;

final class OpenSvnRepositoryAction extends NodeAction {

  final SchemaTree2 owner;

  OpenSvnRepositoryAction(SchemaTree2 owner, String title, SchemaTree2 source) {
    super(owner, title);
    // This field takes source, not the owner passed to the parent, and the dialog's frame comes
    // from it.
    this.owner = source;
  }

  public void actionPerformed(ActionEvent event) {
    RepositoryNode2 node = getSelectedNode();
    
    try {
      RenameNodeDialog dlg = new RenameNodeDialog(
        this,
        owner.getFrame(),
        node.getRootUrl().toString(),
        node.getRootUrl().removePathTail().toString(),
        node);
      dlg.open();
    }
    catch (SVNException e) {
      SvnBrowserFrame.log.logError(e);
    }
  }

}
