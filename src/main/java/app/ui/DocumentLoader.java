/*
 * Contract for opening a file into a frame, creating a file tree controller, and naming files.
 */
package app.ui;

import java.io.File;

import javax.swing.JFrame;

public interface DocumentLoader 
{	
    public VersionStatus openFile(JFrame topFrame, File file, boolean requestFocus);
    
    public FileTreeController createFrom(ObjectSelection selection, MountPoint mountPoint);
    
    public String getDisplayName(File file);
}
