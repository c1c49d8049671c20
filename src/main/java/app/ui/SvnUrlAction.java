/*
 * Action for the config panel. On each firing it parses the panel's URL field and opens a history
 * dialog bound to the panel's URL field, revision radio and revision field. It then loads that
 * URL's history from HEAD with the authentication manager given at construction. Any failure
 * becomes an error message instead of propagating.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Show History of the checkout panel: lists the revisions of the URL typed in the panel, logging
 * in through the panel's authentication manager, and lets one be picked as the checkout revision.
 */
class SvnUrlAction extends AbstractAction
{
    final SvnConfigPanel panel;
    final ISVNAuthenticationManager authenticationManager;

    SvnUrlAction(SvnConfigPanel panel, String label, ISVNAuthenticationManager authenticationManager)
    {
        super(label);
        this.panel = panel;
        this.authenticationManager = authenticationManager;
    }

    @Override
    public void actionPerformed(ActionEvent ev)
    {
        try
        {
            // Parsing runs first, so a malformed URL in the field throws before any dialog is
            // built.
            SVNURL url = SVNURL.parseURIEncoded(panel.urlField.getText());
            SvnHistoryDialog dialog = new SvnHistoryDialog(panel.owner, panel.urlField, panel.revisionRadio, panel.revisionField);
            dialog.showHistoryWithAuth(url, "", SVNRevision.HEAD, authenticationManager);
        }
        catch (Exception ex)
        {
            // Any exception, from parsing or from loading history, is shown as an error anchored
            // to the URL field.
            GuiUtils.showErrorMessage(panel.urlField, ex.getMessage());
        }
    }
}
