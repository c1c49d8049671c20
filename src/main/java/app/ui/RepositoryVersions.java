/*
 * A tree category node for a repository's versions directory, whose children are loaded through
 * the owning CvsManager.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;

public class RepositoryVersions extends CategoryNode
{

    public static final ImageIcon versionsIcon = IconLoader.loadElegantIcon("vc/repository_versions.png");

    public RepositoryVersions(CvsManager context, String versionsDirectory)
    {
        super(context, RepositoryVersions.versionsIcon, versionsDirectory);
    }

    @Override
    public String getLabel(boolean verbose)
    {
        // The verbose form prefixes "N" to the key, so key "1.2" gives "N1.2"; loadChildren passes
        // this verbose label.
        return (verbose ? "N" : "") + getKey();
    }

    @Override
    public ArrayList loadChildren() throws Exception
    {
        // Casts the root to CvsRepositoryNode, so this node must sit under one.
        return owner.updateFiles(((CvsRepositoryNode) getRoot()).getTempFile(), getDisplayName(), getRepositoryPath(), getLabel(true));
    }

}
