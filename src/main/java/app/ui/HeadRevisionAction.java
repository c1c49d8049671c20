/*
 * Repository browser for a login dialog. Each selection change hands the repository view to the
 * dialog. When the first selected item is a RepositoryNode2, it also loads history from that
 * node's root URL at the HEAD revision, using the dialog's authentication manager. Failures are
 * logged rather than thrown, and scrolling is ignored.
 */
package app.ui;

import javax.swing.JFrame;

import org.tmatesoft.svn.core.wc.SVNRevision;

class HeadRevisionAction extends SvnRepositoryBrowser
{
    final SvnLoginDialog browser;
    
    HeadRevisionAction(SvnLoginDialog browser, JFrame aFrame)
    {
        super(aFrame);
        
        this.browser = browser;
    }

    protected void onScroll(int y, int x)
    {
        // Do nothing.
    }

    public void onSelectionChanged(ObjectSelection selection)
    {
        browser.setSelectedObject(getRepositoryView());

        try
        {
            if (selection.getFirstItem() instanceof RepositoryNode2)
            {
                RepositoryNode2 repoNode = (RepositoryNode2) selection.getFirstItem();

                browser.loginPanel.loadHistoryAuthenticated(repoNode.getRootUrl(), "",
                        SVNRevision.HEAD, browser.authManager);
            }
        } catch (Exception e)
        {
            SvnBrowserFrame.log.error(e);
        }
    }
}
