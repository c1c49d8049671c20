/*
 * Answers SVN password prompts with the username and password currently in the config panel, and
 * parents its dialogs on the window that holds the username field. It remembers the last pair it
 * offered, so a repeated prompt with unchanged fields gets null credentials.
 */
package app.ui;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.tmatesoft.svn.core.auth.SVNAuthentication;
import org.tmatesoft.svn.core.auth.SVNPasswordAuthentication;

class PasswordAuthProvider extends SvnAuthProvider
{
    String lastUser;
    String lastPassword;
    final SvnConfigPanel panel;
    
    PasswordAuthProvider(final SvnConfigPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public Window getParentWindow() {
        return SwingUtilities.getWindowAncestor(this.panel.usernameField);
    }
    
    @Override
    public SVNPasswordAuthentication promptPassword(final SVNAuthentication svnAuthentication) {
        final String username = this.panel.getUsername();
        final String password = this.panel.getPassword();
        boolean b = false;
        // On the first call both stored values are null, so equals is false and the real
        // credentials are returned.
        if (username.equals(this.lastUser) && password.equals(this.lastPassword)) {
            b = true;
        }
        // The pair is recorded before returning, so a third prompt with the same pair also matches
        // and gets null credentials again.
        this.lastUser = username;
        this.lastPassword = password;
        // the same credentials were already offered once, so hand back empty ones
        if (b) {
            return new SVNPasswordAuthentication((String)null, (String)null, false);
        }
        // The false flag tells SVNKit not to store these credentials.
        return new SVNPasswordAuthentication(this.panel.getUsername(), this.panel.getPassword(), false);
    }
}
