/*
 * Exports the owner's active sheet graph as a JPG or PNG image; loading and creating do nothing.
 * canCreateFile picks the extension, appends it if needed and stores it in extension2, and save
 * later reads that field, so canCreateFile must run before save.
 */
package app.ui;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

class ImageFileChooser extends FileDocument
{
	final DiagramEditor owner;
	protected String extension2;
	
	ImageFileChooser (DiagramEditor owner_, JFrame frame, String description, String extDescription,
		FileFilter ... fileFilters)
	{
		super(frame, description, extDescription, fileFilters);
		this.owner = owner_;
	}
	
	public void load(File aFile) { }

	@Override
	public boolean create()
	{
		return false;
	}
	
    @Override
    protected boolean canCreateFile(JFileChooser chooser, File aFile)
    {
        String fullName = aFile.getAbsolutePath();
        // For example, the name "diagram" with a filter that accepts "1.jpg" gets the extension
        // "jpg" and becomes "diagram.jpg".
        extension2 = extensionFor(fullName, chooser.getFileFilter());
    	if (!fullName.toLowerCase().endsWith("." + extension2))
    		fullName = fullName + "." + extension2;
    	File fullFile = new File(fullName);
		setFile(fullFile);
    	chooser.setSelectedFile(fullFile);
        return super.canCreateFile(chooser, fullFile);
    }
    
    /**
     * Returns one of the file extensions "jpg" or "png", based on the
     * specified file name and file filter.
     */
    protected String extensionFor(String fullFileName, FileFilter fileFilter)
    {
    	if (ImageExportUtil.isJpgFile(fullFileName))
    		return "jpg";
    	
    	if (ImageExportUtil.isPngFile(fullFileName))
    		return "png";
    	
    	// A probe name checks whether the chosen filter is a JPG filter; with no filter or any
    	// other filter the result is PNG.
    	if (fileFilter != null && fileFilter.accept(new File("1.jpg")))
    		return "jpg";
    	
    	return "png";
    }

	@Override
	public void fileChanged(File file)
	{
	}

	public void save(File aFile)
	{
		// extension2 must already be set by canCreateFile.
		ImageExportUtil.writeImage(owner.getActiveSheet().getGraph(), aFile, 
				extension2);
	}
}
