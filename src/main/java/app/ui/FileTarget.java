package app.ui;

import java.io.File;

/**
 * A component whose contents can be assigned from a file.
 * 
 * 
 */

public interface FileTarget 
extends ResultProvider
  {
    /**
     * Assign this target the given filename.
     */
    
    public void setFile(String file);
    
    /**
     * Assign this target the given file.
     */
    
    public void setFile(File file);
    
    /**
     * Provide the given source information for our contents.
     */
    
    public void setSource(ColumnStructure csInfo);
    
    /**
     * How an encoding name, a read-only flag and a position are applied is left to each
     * implementing component.
     */
    public void setEncoding(String encoding);
    
    public void setReadOnly(boolean readOnly);
    
    public void setPosition(int position);

  }
