/*
 * Supplies SVNKit password credentials. It starts from the stored username and password, and when
 * an authentication object is given, replaces them with what is entered in a password dialog.
 */
package app.ui;

import java.awt.Window;

import org.tmatesoft.svn.core.auth.SVNAuthentication;
import org.tmatesoft.svn.core.auth.SVNPasswordAuthentication;

final class SvnPasswordAuthenticationProvider extends SvnAuthProvider {
    
    final Window parentWindow;
    final ConnectionConfig credentials;
    
    SvnPasswordAuthenticationProvider(Window parentWindow, ConnectionConfig credentials) {
        this.parentWindow = parentWindow;
        this.credentials = credentials;
    }

    @Override
    public Window getParentWindow() {
        return parentWindow;
    }
    
    @Override
    public SVNPasswordAuthentication promptPassword(SVNAuthentication auth) {

        String user = credentials.getUsername();
        String pass = credentials.getPassword();

        // With a null auth no dialog is shown and the stored credentials are used as they are.
        if (auth != null) {
            try {
                PasswordDialog dlg = PasswordDialog.create(parentWindow, credentials, true, 1);

                // A cancelled dialog, or any exception while creating it, returns null, so no
                // credentials are supplied.
                if (dlg.isCancelled()) {
                    return null;
                }

                user = dlg.getUsername();
                pass = dlg.getPassword();

            } catch (Exception ex) {
                return null;
            }
        }

        // A null password, stored or entered, also returns null; the false argument to
        // SVNPasswordAuthentication is its storage-allowed flag.
        if (pass != null) {
            return new SVNPasswordAuthentication(user, pass, false);
        }

        return null;
    }
}
