/*
 * Adapts SVNKit's authentication callbacks. requestClientAuthentication routes password requests
 * to promptPassword and answers a first user-name request itself. acceptServerAuthentication shows
 * a certificate dialog over getParentWindow. Subclasses supply the window and the prompt, and the
 * two factories give a connection-backed provider or an anonymous one with fixed credentials.
 */
package app.ui;

import java.awt.Frame;
import java.awt.Window;

import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationProvider;
import org.tmatesoft.svn.core.auth.SVNAuthentication;
import org.tmatesoft.svn.core.auth.SVNPasswordAuthentication;
import org.tmatesoft.svn.core.auth.SVNUserNameAuthentication;

/**
 * Answers Subversion's requests for a user name and password through promptPassword, which gets
 * the credentials that failed before, or null on the first request.
 */
public abstract class SvnAuthProvider implements ISVNAuthenticationProvider
{
    public abstract Window getParentWindow();

    public abstract SVNPasswordAuthentication promptPassword(SVNAuthentication previousAuth);

    public static SvnAuthProvider createAuthProvider(Window window, ConnectionConfig config)
    {
        // The concrete class for a connection configuration is SvnPasswordAuthenticationProvider,
        // which gets the window and the config as they are.
        return new SvnPasswordAuthenticationProvider(window, config);
    }

    /**
     * Offers the given credentials once; when they fail, the request is given up.
     */
    public static SvnAuthProvider createAuthProvider(final String user, final String password)
    {
        return new SvnAuthProvider()
        {
            public Window getParentWindow()
            {
                // With no parent window, a certificate dialog from this provider has no owner
                // frame.
                return null;
            }

            public SVNPasswordAuthentication promptPassword(SVNAuthentication previousAuth)
            {
                // For example, the first request gets the fixed pair, and a retry after that pair
                // was refused gets null.
                return previousAuth == null ? new SVNPasswordAuthentication(user, password, false) : null;
            }
        };
    }

    public SVNAuthentication requestClientAuthentication(String kind, SVNURL url, String realm,
        SVNErrorMessage errorMessage, SVNAuthentication previousAuth, boolean authMayBeStored)
    {
        if (ISVNAuthenticationManager.PASSWORD.equals(kind))
            return promptPassword(previousAuth);
        // file:// repositories ask only for a user name: the system user's, once.
        if (ISVNAuthenticationManager.USERNAME.equals(kind) && previousAuth == null)
            return new SVNUserNameAuthentication(System.getProperty("user.name"), false);
        // Every other kind, and a repeated user-name request, gets null.
        return null;
    }

    /**
     * A server certificate that Subversion could not verify is shown to the user, who rejects it,
     * accepts it for this session or, where it may be stored, for good; the dialog's decision is
     * REJECTED, ACCEPTED_TEMPORARY or ACCEPTED.
     */
    public int acceptServerAuthentication(SVNURL url, String realm, Object certificate, boolean resultMayBeStored)
    {
        Window parent = getParentWindow();
        // A BaseDialog2 parent uses the dialog-owner constructor; any other Frame becomes the
        // owner, and anything else, null included, gives no owner.
        ServerCertificateDialog dialog = parent instanceof BaseDialog2
            ? new ServerCertificateDialog(this, (BaseDialog2) parent, String.valueOf(certificate), resultMayBeStored)
            : new ServerCertificateDialog(this, parent instanceof Frame ? (Frame) parent : null, String.valueOf(certificate), resultMayBeStored);
        dialog.setVisible(true);
        return dialog.getDecision();
    }
}
