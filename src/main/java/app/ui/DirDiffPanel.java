package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Panel for choosing the source and target files or directories of a comparison,
 * together with size and name filters.
 */
public class DirDiffPanel extends JPanel
{
	/**
	 * Property keys under which the exclude lists are kept between runs.
	 */
	public static final String EXCLUDE_DIRS_KEY = "DirDiffWizard.exclude.directories";
	public static final String EXCLUDE_FILES_KEY = "DirDiffWizard.exclude.files";
	
	/**
	 * These share values with SOURCE_FILE and TARGET_FILE (0 and 1), so either pair works as a
	 * panel index.
	 */
	public static final int SOURCE_DIRECTORY = 0;
	public static final int TARGET_DIRECTORY = 1;
	
	private FileChooserPanel sourcePanel;
	private FileChooserPanel targetPanel;
	
	private JRadioButton noneRadio = new JRadioButton(Messages.get("DirDiffWizard.radioButtonNone", "None"));
	private JRadioButton sizeRadio = new JRadioButton(Messages.get("DirDiffWizard.radioButtonExclude", "Exclude Files"));
	private JComboBox sizeOperator = new JComboBox(new Object[] {DiffFilterOperator.GREATER, DiffFilterOperator.LESS});
	/**
	 * Starts at 100, steps by 10 and has a minimum of 0 and no upper bound.
	 */
	private JSpinner sizeSpinner = new JSpinner(new SpinnerNumberModel(100, 0, null, 10));
	private StrictComboBox excludeDirsField;
	private StrictComboBox excludeFilesField;
	
	private String excludeDirsValue;
	private String excludeFilesValue;
	
	public static final int SOURCE_FILE = 0;
	public static final int TARGET_FILE = 1;
	
	/**
	 * Create an instance of this panel.  
	 */
	public DirDiffPanel()
	{
		super(new BorderLayout());
		
	    // Create the file chooser panels.
		DirDiffPanelCompareListener listener = new DirDiffPanelCompareListener(this);
		JPanel p = new JPanel(new GridLayout(1, 2, 4, 4));
		p.setBorder(new EmptyBorder(4, 4, 0, 4));
		p.setPreferredSize(new Dimension(100, 150));
		p.add(sourcePanel = new FileChooserPanel(Messages.get("DirDiffWizard.title-Source", "Source File/Directory"), listener));
		p.add(targetPanel = new FileChooserPanel(Messages.get("DirDiffWizard.title-Target", "Target File/Directory"), listener));
		sourcePanel.setPairedPanel(targetPanel);
		targetPanel.setPairedPanel(sourcePanel);
		add(p, BorderLayout.NORTH);

	    // Create the filters panel.
		ButtonGroup sizeGroup = new ButtonGroup();
		sizeGroup.add(noneRadio);
		sizeGroup.add(sizeRadio);
		// None is selected at first, so no size filter applies until the user picks Exclude Files.
		noneRadio.setSelected(true);
		
	    TableLayout tableLayout = new TableLayout(new double[] {-3, -1, -1, -3}, 
		        new double[] {-2, -2, -1});
	    tableLayout.setVGap(4);
	    p = new JPanel(tableLayout);
	    p.setBorder(new EtchedTitledBorder(Messages.get("DirDiffWizard.borderSize", "By File Size")));
	    p.add(noneRadio, "0,0");
	    p.add(sizeRadio, "0,1");
	    p.add(sizeOperator, "1,1");
	    p.add(sizeSpinner, "2,1");
	    p.add(new JLabel(Messages.get("DirDiffWizard.kilobytes", "KB")), "3,1");
	    JPanel fileSizePanel = p;
	    
		Properties props = ProductSettings.getProperties();
	    // Defaults apply when nothing has been stored: ".svn" for directories and "Thumbs.db,
	    // .DS_Store" for files, as comma-separated patterns.
	    excludeDirsValue = props.getProperty(EXCLUDE_DIRS_KEY, ".svn");
	    excludeFilesValue = props.getProperty(EXCLUDE_FILES_KEY, "Thumbs.db, .DS_Store");
	    
	    // The stored values are kept in fields so that buildOptions can join them with newly
	    // entered items.
	    excludeDirsField = new StrictComboBox(null, excludeDirsValue, 10);
	    excludeFilesField = new StrictComboBox(null, excludeFilesValue, 10);
	    excludeDirsField.setEditable(true);
	    excludeFilesField.setEditable(true);
	    // Editable and non-strict so the user can type patterns that are not in the list.
	    excludeDirsField.setStrict(false);
	    excludeFilesField.setStrict(false);
	    
	    JLabel excludeDirsLabel = new JLabel(Messages.get("DirDiffWizard.dirNames", "Exclude Directories:"));
	    JLabel excludeFilesLabel = new JLabel(Messages.get("DirDiffWizard.fileNames", "Exclude Files:"));
	    
	    JLabel exampleLabel = new JLabel(Messages.get("DirDiffWizard.example", "Example: *.bak, CVS, .svn"));
	    
	    tableLayout = new TableLayout(new double[] {-3, -1}, 
		        new double[] {-2, -2, -2, -1});
	    tableLayout.setVGap(4);
	    tableLayout.setHGap(4);
	    p = new JPanel(tableLayout);
	    p.setBorder(new EtchedTitledBorder(Messages.get("DirDiffWizard.borderName", "By Name")));
	    p.add(excludeDirsLabel, "0,0");
	    p.add(excludeDirsField, "1,0");
	    p.add(excludeFilesLabel, "0,1");
	    p.add(excludeFilesField, "1,1");
	    p.add(exampleLabel, "1,2");
	    JPanel namePanel = p;
	    
	    p = new JPanel(new GridLayout(1, 2, 4, 4));
	    p.setBorder(new CompoundBorder(new EmptyBorder(4, 4, 4, 4),
	    		new EtchedTitledBorder(Messages.get("DirDiffWizard.borderFilters", "Filters"))));
	    p.add(fileSizePanel);
	    p.add(namePanel);
	    
	    add(p);
	    
	    // Add listener for a drop.
	    installDropTargets();
	}
	
	/**
	 * Returns the path chosen by the indicated panel.
	 * @param chooserIndex SOURCE_DIRECTORY or TARGET_DIRECTORY.
	 */
	public String getPath(int chooserIndex)
	{
		// Any index other than the two constants yields an empty string rather than an exception.
		if (chooserIndex == SOURCE_DIRECTORY)
			return sourcePanel.pathField.getText();
		else if (chooserIndex == TARGET_DIRECTORY)
			return targetPanel.pathField.getText();
		else
			return "";
	}
	
	/**
	 * Returns the paths chosen by the two file chooser panels.
	 * @return an array containing the paths, with index 0 the directory for the source
	 * panel and index 1 the directory for the target panel.
	 */
	public String[] getPaths()
	{
		String[] paths = new String[2];
		paths[0] = getPath(SOURCE_DIRECTORY);
		paths[1] = getPath(TARGET_DIRECTORY);
		return paths;
	}
	
	/**
	 * Sets the source directory to the specified path.
	 */
	public void setSourcePath(String path)
	{
		sourcePanel.pathField.setText(path);
	}
	
	/**
	 * Sets the target directory to the specified path.
	 */
	public void setTargetPath(String path)
	{
		targetPanel.pathField.setText(path);
	}
	
	/**
	 * Returns a filter representing the current selections in the panel.
	 */
	public SizeAndPatternFileFilter buildOptions()
	{
		// Only updates the in-memory properties; this method does not call saveSettings.
		ProductSettings.getProperties().setProperty(EXCLUDE_DIRS_KEY, excludeDirsField.getJoinedItemsWith(excludeDirsValue));
		ProductSettings.getProperties().setProperty(EXCLUDE_FILES_KEY, excludeFilesField.getJoinedItemsWith(excludeFilesValue));
		
		// A size of -1 with a null operator means no size filter, which is what "None" selects.
		long minSize = -1;
		DiffFilterOperator op = null;
		if (sizeRadio.isSelected())
		{
			// The spinner value is passed as shown, in the units of the KB label; no conversion
			// happens here.
			minSize = ((Integer)sizeSpinner.getValue()).intValue();
			op = (DiffFilterOperator)sizeOperator.getSelectedItem();
		}
		// The patterns come from the current combo text, not from the joined list that was stored.
		return new SizeAndPatternFileFilter(minSize, op, new PatternMatcher(excludeDirsField.getSelectedString()),
				new PatternMatcher(excludeFilesField.getSelectedString()));
	}
	
	/**
	 * Checks the current paths, showing an error dialog if they are invalid.
	 */
    public void compare()
    {
    	// Only validates the paths; errors are shown to the user.
    	checkPaths(true);
    }
    
    /**
     * Are the current paths valid, allow them to be compared?
     * @param showErrors if true, any errors with the paths will result in a 
     * error message to the user.
     */
    public void checkPaths(boolean showErrors)
    {
    	// validatePaths reports problems by throwing TitledException2; when showErrors is false
    	// they are dropped silently, and nothing is returned either way.
    	try
    	{
    		String source = sourcePanel.getPath();
    		String target = targetPanel.getPath();
    		DiffUtils.validatePaths(source, target);
    	}
    	catch (TitledException2 ex)
    	{
    		if (showErrors)
    		{
    	    	DialogUtils.showMessageWithTitle
   	    		(this, ex.getMessage(), Messages.get("DirDiffWizard.err", "Invalid File/Directory Comparison"), JOptionPane.WARNING_MESSAGE);
    		}
    	}
    }
	
    /**
     * Install a drop target on the two file chooser panels.
     */
    protected void installDropTargets()
    {
        // Add listener for a drop.
    	FileDropListener dropListenerSource = new FileDropListener(sourcePanel, SOURCE_FILE);
        FileDropListener dropListenerTarget = new FileDropListener(targetPanel, TARGET_FILE);

        // Both the panels and their path fields accept drops, so a drop on either goes to the same
        // listener; only ACTION_LINK is accepted.
        new DropTarget(sourcePanel, 
        		DnDConstants.ACTION_LINK, 
        		dropListenerSource);       
        new DropTarget(targetPanel, 
        		DnDConstants.ACTION_LINK, 
        		dropListenerTarget);
        
        new DropTarget(sourcePanel.pathField, 
        		DnDConstants.ACTION_LINK, 
        		dropListenerSource);       
        new DropTarget(targetPanel.pathField, 
        		DnDConstants.ACTION_LINK, 
        		dropListenerTarget);        
    }

	/**
	 * Saves the indicated paths to the properties.
	 */
	public static void saveLastFilePaths(String source, String target)
	{
		// Writes into the settings properties and then saves the settings.
		Properties props = ProductSettings.getInstance2().readProperties();
		props.setProperty("diff.last.source.file", source);
		props.setProperty("diff.last.target.file", target);
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
	
	/**
	 * Saves the indicated paths to the properties.
	 */
	public static void saveLastFolderPaths(String source, String target)
	{
		Properties props = ProductSettings.getInstance2().readProperties();
		props.setProperty("diff.last.source.folder", source);
		props.setProperty("diff.last.target.folder", target);
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}

	/**
	 * Copies the source/target paths last used for a file comparison from the properties
	 * over to the controls in this panel.
	 */
	protected void restoreLastFilePaths()
	{
        Properties props = ProductSettings.getInstance2().readProperties();
        String source = props.getProperty("diff.last.source.file", "");
        String target = props.getProperty("diff.last.target.file", "");
        setSourcePath(source);
        setTargetPath(target);
    	// The restored paths are checked without dialogs, because they may be empty (the default
    	// is "") or no longer exist.
    	checkPaths(false);
    }
	
	/**
	 * Copies the source/target folder paths last used for a directory comparison from the properties
	 * over to the controls in this panel.
	 */
	protected void restoreLastFolderPaths()
	{
        Properties props = ProductSettings.getInstance2().readProperties();
        String source = props.getProperty("diff.last.source.folder", "");
        String target = props.getProperty("diff.last.target.folder", "");
        setSourcePath(source);
        setTargetPath(target);
    	checkPaths(false);
    }
}
