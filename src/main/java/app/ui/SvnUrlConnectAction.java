/*
 * Opens an SVN history dialog for the repository URL typed in a text field, starting at the HEAD
 * revision with an empty path; the dialog is given the URL field, the radio button and the path
 * field.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNRevision;

class SvnUrlConnectAction extends AbstractAction 
{
    final JTextField urlField;
    final JRadioButton radioButton;
    final JTextField pathField;
    final FileDialogHost host;

    SvnUrlConnectAction(FileDialogHost m, String s,
                        JTextField urlField, JRadioButton radioButton, JTextField pathField) 
    {
        super(s);

        this.host = m;
        this.urlField = urlField;
        this.radioButton = radioButton;
        this.pathField = pathField;
    }

    @Override
    public void actionPerformed(ActionEvent ev) 
    {
        try
        {
            final String rootUrl = urlField.getText();
            // The text must already be URI-encoded; a parse failure, like any failure while
            // opening the dialog, is shown as an error message with the URL field as parent.
            final SVNURL url = SVNURL.parseURIEncoded(rootUrl);
        
            final SvnHistoryDialog dialog = new SvnHistoryDialog(host, urlField, radioButton, pathField);
            dialog.showHistory(url, "", SVNRevision.HEAD); //$NON-NLS-1$
        }
        catch(Exception ex)
        {
            GuiUtils.showErrorMessage(urlField, ex.getMessage());
        }
    }
}
