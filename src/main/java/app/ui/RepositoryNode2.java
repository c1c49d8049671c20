/*
 * Contract for a node browsed in a Subversion repository, exposing its location as SVNURL values
 * and a path, its file or folder kind, and links to its parent and revision.
 */
package app.ui;

import org.tmatesoft.svn.core.SVNURL;

public interface RepositoryNode2 {

   public SVNURL getUrl();

   public SVNURL getRootUrl();

   public String getRepositoryPath();

   public BaseTreeNode getRevision();

   public String getName();

   public boolean isFile();

   public boolean isFolder();

   public RepositoryNode2 getParent2();

   public FileDialogHost getProperties();
}
