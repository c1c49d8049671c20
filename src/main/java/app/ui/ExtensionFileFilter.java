package app.ui;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/**
 * Handles file filtering.<br>
 * An object of this class filters files by their extensions and a description.
 */
public class ExtensionFileFilter extends FileFilter {
    /**
     * Keys are lower-cased extensions; the value is always this filter, so only a key's presence
     * matters.
     */
    private Hashtable extensions = null;
    private String _description = null;
    /**
     * Every setter clears this so that getDescription rebuilds it on the next call.
     */
    private String cachedDescription = null;
    private boolean showExtensions = true;
    
    public ExtensionFileFilter() {
        extensions = new Hashtable();
    }
    
    /**
     * Creates a file filter that filters files with the given extension.
     * 
     * @param extension the extension
     */
    public ExtensionFileFilter(String extension) {
        this(extension, null);
    }
    
    /**
     * Creates a file filter that filters files with a given extension and gives a description of the filter.
     * 
     * @param extension the extension
     * @param description the description of the filter
     */
    public ExtensionFileFilter(String extension, String description) {
        this();
        if(extension != null) {
             addExtension(extension);
        }
        if(description != null) {
            setDescription(description);
        }
    }
    
    /**
     * Creates a file filter that filters files with the given extensions.
     * 
     * @param filters the extensions the file filter should match
     */
    public ExtensionFileFilter(String[] filters) {
        this(filters, null);
    }
    
    /**
     * Creates a file filter that filters files with the given extensions and gives a description of the filter.
     * 
     * @param filters the extensions the file filter should match
     */
    public ExtensionFileFilter(String[] filters, String description) {
        // filters must not be null, and neither may any element, because addExtension calls
        // toLowerCase on each one.
        this();
        for (int i = 0; i < filters.length; i++) {
            addExtension(filters[i]);
        }
        if(description != null) {
            setDescription(description);
        }
    }
    
    /**
     * Returns true if the given file fits to this filter.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public boolean accept(File f) {
        if (f != null) {
            // Directories are always accepted, so the user can still navigate a chooser.
            if (f.isDirectory()) {
                return true;
            }
            String extension = getExtension(f);
            // Both sides are lower case, so "A.TXT" matches the extension "txt".
            if (extension != null && extensions.get(getExtension(f)) != null) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the extension of the selected file.<br>
     * If there is no extension in the file's name <code>null</code> will be returned.
     * 
     * @param f the selected file
     * @return      <li><code>null</code> - there is no extension of the selected file</li>
     *              <li><code>String</code> - the extension of the file</li>
     */
    public String getExtension(File f) {
        if (f != null) {
            String filename = f.getName();
            int i = filename.lastIndexOf('.');
            // i > 0 gives dot-leading names like ".profile" no extension, and the second test does
            // the same for names ending in a dot. "archive.tar.gz" yields "gz".
            if(i>0 && i<filename.length()-1) {
                return filename.substring(i+1).toLowerCase();
            }
        }
        return null;
    }
    
    /**
     * Adds the given extension to the filter.
     * 
     * @param extension the extension
     */
    public void addExtension(String extension) {
        // Guard only; every constructor already creates the table.
        if(extensions == null) {
            extensions = new Hashtable(5);
        }
        extensions.put(extension.toLowerCase(), this);
        cachedDescription = null;
    }
    
    /**
     * Returns the description of the filter.<br>
     * If <code>showExtensions</code> is <code>false</code> then no extensions are shown.
     * 
     * @return the description of the filter
     */
    @Override
    public String getDescription() {
        if (cachedDescription == null) {
            // The list is left out only when a description is set and showExtensions is false;
            // with no description it is always shown.
            if (_description != null && !isShowExtensions()) {
                cachedDescription = _description;
            } else {
                // For example, "Text" with txt and log gives "Text (.txt, .log)". The order
                // follows the Hashtable key enumeration, not insertion order.
                cachedDescription = (_description == null) ? "(" : _description + " (";
                // build the description from the extension list
                Enumeration extensionsEnumeration = extensions.keys();
                if (extensionsEnumeration != null) {
                    cachedDescription += "." + (String) extensionsEnumeration.nextElement();
                    while (extensionsEnumeration.hasMoreElements()) {
                        cachedDescription += ", " + (String) extensionsEnumeration.nextElement();
                    }
                }
                cachedDescription += ")";
            }
        }
        return cachedDescription;
    }
    
    /**
     * Sets the description of the filter i.e. the string which is shown in the file chooser dialog when all files for this filter is shown.
     * <code>getDescription()</code> returns the concatenated string:<BR>
     * String filterName + extensionTag.
     * <br>
     * @param filterName the description of the filter
     */
    public void setDescription(String filterName) {
        this._description = filterName;
        cachedDescription = null;
    }
    
    /**
     * Determines whether the extensions tag should be used when constructing a description.
     * @param b whether the extension is shown with the description
     */
    public void setShowExtensions(boolean b) {
        showExtensions = b;
        cachedDescription = null;
    }
    
    public boolean isShowExtensions() {
        return showExtensions;
    }
    

}
