/*
 * Dialog that collects a destination file or directory, a font name and size, and a preview flag
 * for saving HTML. The constructor builds the layout, then restores the last choices stored in the
 * product settings under the saveHTML prefix. onOk validates the path, confirms and clears any
 * existing target, creates it, writes the choices back and closes. Callers read isOk and the
 * getters afterwards; getSelectedFile stays null unless OK got through every check.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class SaveHtmlDialog 
extends 
BaseDialog2 
{
    /**
     * Style codes. getSaveMode below always reports STYLE_THIRD.
     */
    public static final int STYLE_FIRST = 0;
    public static final int STYLE_SECOND = 1;
    public static final int STYLE_THIRD = 2;
    
    public static final String PROPERTY_PREFIX = "saveHTML";
    
    /**
     * Names offered in the editable font combo. The user may also type a font that is not listed.
     */
    public static final String[] FONT_NAMES = 
    {
        "Arial", 
        "Avant Garde", 
        "Bookman", 
        "Courier",
        "Courier New", 
        "Garamond", 
        "Helvetica", 
        "MS Sans Serif", 
        "Palatino",
        "Times", 
        "Times New Roman", 
        "Verdana"
    };
    
    /**
     * Sizes are kept as strings because the size combo hands back its selection as a String.
     */
    public static final String[] FONT_SIZES = 
    {
        "8", 
        "9", 
        "10", 
        "11", 
        "12", 
        "14", 
        "16", 
        "18", 
        "20", 
        "22", 
        "24",
        "26", 
        "28", 
        "36", 
        "48", 
        "72"
    };
    
    private StrictComboBox fontCombo = new StrictComboBox();
    private StrictComboBox fontSizeCombo = new StrictComboBox();
    
    JTextField pathField = new JTextField();
    private JButton browseButton = new AutoSizeButton(Messages.get("SaveHTMLDialog.Btn-Browse", "&Browse"));
    
    private StrictComboBox saveObjectsField = new StrictComboBox();
    
    private JCheckBox previewCheckBox = new ActionCheckBox(Messages.get("SaveHTMLDialog.CheckBox-PreviewBrowser", "Preview in Browser After Saving"));
    
    private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
    private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
    
    /**
     * Set only at the end of a successful onOk. Cancel or any failed check leaves it false.
     */
    private boolean confirmed = false;
    
    /**
     * Chooses the label text, which path key is stored, and whether the target is created as a
     * directory or as a file.
     */
    boolean directory = false;
    
    private File selectedFile = null;

    public 
    SaveHtmlDialog(JFrame ownerFrame, boolean _directory)
    {
        super(ownerFrame,null,600,250);
        // The mode must be set before init, which reads it for the label. Settings are applied
        // after init so the combos already hold their lists.
        directory = _directory;
        init();
        setProperties(
            ProductSettings.getInstance2().readProperties(),
            PROPERTY_PREFIX);
    }

    public 
    String getTitle()
    {
        return Messages.get("SaveHTMLDialog.DialogTitle","Save HTML");
    }

    private 
    void init()
    {
    		SaveHtmlDialogCancelAction cancelAction = new SaveHtmlDialogCancelAction(this);
    		OkAction okAction = new OkAction(this);
    	
        int gap = 5;
    
        JLabel fontLabel = 
            new JLabel(Messages.get("SaveHTMLDialog.Label-Font","Font:"));
        String saveToText = Messages.get("SaveHTMLDialog.Label-File", "File:");
        if(directory)
        		saveToText = Messages.get("SaveHTMLDialog.Label-Directory", "Directory:");
        JLabel saveToLabel = 
            new JLabel(Messages.getFormatted("SaveHTMLDialog.Label-SaveTo", "Save to {0}", saveToText));
        JLabel saveObjectsLabel = 
            new JLabel(Messages.get("SaveHTMLDialog.Label-SaveObjects", "Save Objects:"));
        
        // The save-objects row is laid out but hidden, together with its combo.
        saveObjectsLabel.setVisible(false);
        
        fontCombo.setEditable(true);
        fontCombo.setStrict(false);
        fontCombo.addItemArray(FONT_NAMES);
        
        fontSizeCombo.setEditable(true);
        fontSizeCombo.setStrict(false);
        fontSizeCombo.addItemArray(FONT_SIZES);
        
        browseButton.addActionListener(
        		new 
            FileChooserAction(this));
        
        saveObjectsField.setEditable(true);
        saveObjectsField.setStrict(false);
        saveObjectsField.setVisible(false);
        
        // column sizes, then row sizes
        TableLayout layout = new TableLayout(
            new double[] { -2.0, -1.0, -2.0, -2.0 },
            new double[] { -2.0, -2.0, -2.0, -2.0, -1.0 });
        // In the layout above, -1.0 is TableLayout FILL and -2.0 is PREFERRED, so column 1 (path
        // and font) and the last row take up extra space.
        layout.setHGap(gap);
        layout.setVGap(gap);
        
        JPanel generalPanel = new JPanel(layout);
        generalPanel.add(saveToLabel, "0,0");
        // The path field spans columns 1 to 2, and the preview box below spans columns 1 to 3.
        generalPanel.add(pathField, "1,0,2,0");
        generalPanel.add(browseButton, "3,0");
        
        generalPanel.add(saveObjectsLabel, "0,1");
        generalPanel.add(saveObjectsField, "1,1");
        
        generalPanel.add(fontLabel, "0,2");
        generalPanel.add(fontCombo, "1,2");
        generalPanel.add(fontSizeCombo, "2,2");
        
        generalPanel.add(previewCheckBox, "1,3,3,3");
        
        generalPanel.setBorder(new CompoundBorder(
            new EmptyBorder(gap, gap, gap, gap),
            new EtchedTitledBorder(Messages.get("SaveHTMLDialog.BorderTitle-Options", "Options"))));
        
        ButtonPanel dialogButtons = 
            new ButtonPanel(
                new EmptyBorder(gap, gap, gap, gap),
                okButton,
                cancelButton);
        
        okButton.addActionListener(
            new SaveHtmlDialogOkListener(this));
        cancelButton.addActionListener(
                new SaveHtmlDialogCancelListener(
                    this));
        
        setLayout(new BorderLayout());        
        getContentPane().add(generalPanel, BorderLayout.CENTER);
        getContentPane().add(dialogButtons, BorderLayout.SOUTH);
        
        // Escape and Enter on the root pane trigger cancel and OK from anywhere in the dialog.
        GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ESCAPE, cancelAction);
        GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ENTER, okAction);
    }

    /**
     * Empties a directory depth-first, so subdirectories are cleared before they are deleted. The
     * directory passed in is itself kept.
     */
    private 
    void 
    deleteRecursively(File _file) 
    {
        String[] subfiles = _file.list();

        for(int i=0; i < subfiles.length; i++)
        {
            File f = new File(_file, subfiles[i]);

            if( f.isDirectory() )
                deleteRecursively(f);

            f.delete();
        } 
    }

    final void onOk()
    {
        String str = pathField.getText();
        
        String fileTypeName = directory
	        ? Messages.get("SaveHTMLDialog.Label-TypeDirectory", "directory")
	        : Messages.get("SaveHTMLDialog.Label-TypeFile", "file");
        
        // A blank path shows a warning and keeps the dialog open.
        if(GuiUtils.isBlank(str))
        {
				String message =
					Messages.getFormatted(
						"SaveHTMLDialog.Msg-SelectDestination",
						"Please select {0} to save HTML",
						fileTypeName);
      	DialogUtils.showMessageWithTitle(
        	this, 
        	message, 
        	getTitle(), 
        	JOptionPane.WARNING_MESSAGE);
        return;
        }
        
        // In file mode, a name that FileTypes does not recognise as HTML gets ".html" appended,
        // for example "report" becomes "report.html".
        if(!directory && !FileTypes.isHtmlFile(new File(str)))
            str += ".html";
        
        File f = new File(str);
        
      // Answering anything but Yes keeps the dialog open. On Yes, a directory target is emptied
      // and a file target is deleted.
      if(f.exists())
        {
            if(
                    DialogUtils.showOptionDialog(
                    this,
									Messages.getFormatted(
										"SaveHTMLDialog.Msg-OverwriteObject",
										"This {0} already exists. Do you want to overwrite it?",
										fileTypeName),
                    getTitle(),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
                return;
            
             if(f.isDirectory()) 
                 	deleteRecursively(f);
             else
                 	f.delete();
        }
        
        // Creates the target; an exception thrown here reports the failure and keeps the dialog
        // open.
        try
        {
            if(directory)
                f.mkdir();
            else
                f.createNewFile();
        }
        catch(Exception e)
        {
						String message =
							Messages.getFormatted(
								"SaveHTMLDialog.Msg-FailedToCreate",
								"Failed to create new {0}",
								fileTypeName);            
            DialogUtils.showMessageWithTitle(
              this,
              message,
              getTitle(),
              JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
    		// A target that cannot be written to is rejected, so no file is returned to the
    		// caller.
    		if(!f.canWrite())
        {
					String message =
						Messages.getFormatted(
							"SaveHTMLDialog.Msg-FailedToOverwrite",
							"Failed to overwrite a read-only {0} '{1}'. ",
							fileTypeName,
							f.getAbsolutePath());                        
            DialogUtils.showMessageWithTitle(
              this,
              message,
              getTitle(),
              JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        // The result is committed and the current choices are saved before the dialog closes.
        selectedFile = f;
        confirmed = true;
        
          saveProperties(
			            ProductSettings.getInstance2().readProperties(),
			            PROPERTY_PREFIX);
            
            ProductSettings.getInstance2().saveSettings();
            
            dispose();
    }
    

    final void onCancel()
    {
        dispose();
    }

    public boolean isOk()
    {
        return confirmed;
    }

    public String getFontName()
    {
        return (String)fontCombo.getSelectedItem();
    }

    public String getFontSize()
    {
        return (String)fontSizeCombo.getSelectedItem();
    }

    public File getSelectedFile()
    {
        return selectedFile;
    }

    /**
     * Always STYLE_THIRD, regardless of any input.
     */
    public int getSaveMode()
    {
        return STYLE_THIRD;
    }

    public boolean isPreviewInBrowser()
    {
        return previewCheckBox.isSelected();
    }
    
    /**
     * Writes the font, size, path and preview flag under the prefix. Only one of dirName or
     * fileName is written, so file mode and directory mode keep separate last paths. The same
     * Properties object is returned.
     */
    public Properties saveProperties(Properties props, String prefix)
    {   
        props.setProperty(prefix + ".font",  fontCombo.getSelectedString());
        props.setProperty(prefix + ".fontSize", fontSizeCombo.getSelectedString());
        
        if(directory)
            props.setProperty(prefix + ".dirName", pathField.getText());
        else
            props.setProperty(prefix + ".fileName", pathField.getText());
        
        props.setProperty(prefix + ".preview",  String.valueOf(previewCheckBox.isSelected()));
        
        return props;
    }
    
    /**
     * Restores saved choices, falling back to Verdana and 11 for the font and size. Null
     * properties are ignored, and any exception is swallowed, leaving the remaining controls
     * unchanged.
     */
    public void setProperties(Properties props, String prefix)
    {
        if(props == null)
            return;
            
        try
        {
            String font = props.getProperty(prefix + ".font", "Verdana");
            String fontSize = props.getProperty(prefix + ".fontSize", "11");
            String dirName = props.getProperty(prefix + ".dirName");
            String fileName = props.getProperty(prefix + ".fileName");
            String preview = props.getProperty(prefix + ".preview");
            
            if(font != null)
                fontCombo.setSelectedItem(font);

            if(fontSize != null)
                fontSizeCombo.setSelectedItem(fontSize);
            
            if(directory)
            {
                if(dirName != null)
                    pathField.setText(dirName);
            } else
            {
                if(fileName != null)
                    pathField.setText(fileName);
            }
            // Boolean.parseBoolean returns true only for "true" in any letter case; any other text
            // unchecks the box.
            if(preview != null)
                previewCheckBox.setSelected(Boolean.parseBoolean(preview));
        }   
        catch(Exception e){}
    }
    
}
