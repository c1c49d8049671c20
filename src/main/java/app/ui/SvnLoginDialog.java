/*
 * Dialog for picking a single folder from an SVN repository, using an authentication manager that
 * carries the username and password from the host's context.
 */
package app.ui;

import javax.swing.JFrame;

import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.wc.SVNWCUtil;

final class SvnLoginDialog extends ObjectSelectionDialog<RepositoryFolderNode> {
    protected ISVNAuthenticationManager authManager;
    protected SvnHistoryPanel loginPanel;
    private SvnRepositoryBrowser controller;
    final FileDialogHost connectionInfo;
    final SVNURL repositoryUrl;

    SvnLoginDialog(JFrame parent, String title, boolean modal, FileDialogHost connectionInfo, SVNURL repositoryUrl) {
        super(parent, title, modal);

        this.authManager = SVNWCUtil.createDefaultAuthenticationManager();
        
        this.connectionInfo=connectionInfo;
        this.repositoryUrl=repositoryUrl;
        
        this.loginPanel = new PopupMenuHook(this, connectionInfo, false);
        this.controller = new HeadRevisionAction(this, connectionInfo.getFrame());
        
        // The provider is built from the context's credentials and is set before the repository is
        // opened, so the first access already carries them.
        this.authManager.setAuthenticationProvider(SvnAuthProvider.createAuthProvider(connectionInfo.getContext().getUsername(), connectionInfo.getContext().getPassword()));

        this.loginPanel.setSingleSelection();
        
        addContent(controller, loginPanel);
        
        // The repository is opened as the last step, once credentials are in place and both the
        // controller and the panel have been added to the dialog.
        controller.openRepository(connectionInfo, repositoryUrl);
    }

}
