/*
 * Read-only view of a repository node: its server, root node, names, URL, path and label.
 */
package app.ui;

/**
 * Information about a repository node
 * 
 */
public interface RepositoryInfo {
    CvsRepositoryNode getServer();

    BaseTreeNode getRoot2();

    String getDisplayName();

    String getUrl();

    String getRepositoryPath();

    String getLabel(boolean repositoryTrail);
}
