/*
 * Opens a checkout dialog for a repository folder node. Each time the action fires, it selects
 * that node, builds connection settings from the repository context and names them after the
 * repository URL, then passes both through a file dialog host to the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowDialogAction extends AbstractAction {

  final RepositoryFolderNode source;

  ShowDialogAction(RepositoryFolderNode source, String name) {
    super(name);
    this.source = source;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    ObjectSelection itemSelection = new ObjectSelection(source.getRootContext(), new BaseTreeNode[]{ source });
    ConnectionConfig connectConfig = new ConnectionSettings5(source.repository.getContext());
    connectConfig.setName(source.repositoryUrl.toString());
    FileDialogHost repositoryDialog =
        new FileDialogHost(itemSelection, connectConfig);
    new SvnCheckoutDialog(this, itemSelection, repositoryDialog).open();
  }

}
