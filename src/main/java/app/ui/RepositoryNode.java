/*
 * Category node drawn with the branch icon. It loads its children by asking the owning manager to
 * update files, passing the root node's temp file, this node's display name, its repository path
 * and its tagged label.
 */
package app.ui;

import java.util.ArrayList;

public class RepositoryNode extends CategoryNode {
    public RepositoryNode(CvsManager context, String name) {
        super(context, TagBrowserPanel.BRANCH_ICON, name);
    }

    @Override
    public String getLabel(boolean tagged) {
        // The tagged form puts T before the key, so the key main gives Tmain.
        return (tagged ? "T" : "") + getKey();
    }

    @Override
    public ArrayList loadChildren() throws Exception {
        return owner.updateFiles(((CvsRepositoryNode) getRoot()).getTempFile(), getDisplayName(), getRepositoryPath(), getLabel(true));
    }
}
