/*
 * Builds the history dialog's toolbar, whose buttons and side panels depend on the tab shown: tab
 * 0 gets delete, archive and limit controls, and tab 1 gets archive delete, a summary button and
 * the archive result limit. Each ShortcutButton carries a HistoryMenuBar command and the owning
 * dialog, and is kept in actions so setActionsEnabled can toggle it later. loadProperties fills
 * the limit fields and the auto archive box from the shared ProductSettings properties, and
 * saveProperties writes them back. validateMaxHistory and onAutoArchiveToggled both end by saving.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionDialog;
import com.torsalor.datastudio.options.OptionSettings;
import com.jidesoft.grid.QuickFilterField;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class HistoryToolBar extends ButtonToolBar
{
    private JLabel maxHistoryLabel = new JLabel(Messages.get("HistoryToolBar.lblMaxHistory","Max History:"));
    private LinkedTextField maxHistoryField = new LinkedTextField();
    private JLabel maxStatementsLabel = new JLabel(Messages.get("HistoryToolBar.lblMaxStmtsPerEntry","Max Stmts Per Entry:"));
    private LinkedTextField maxStatementsField = new LinkedTextField();
    /**
     * Filter fields from the caller, indexed by tab; focusFilter and clearFilter reach them by
     * that index.
     */
    private QuickFilterField[] filterFields;
    private JPanel historyPanel;

    // archive controls
    private JLabel archiveResultsLabel=new JLabel(Messages.get("HistoryToolBar.lblMaxDisplayedArchive","Max Displayed Archive Results:"));
    private LinkedTextField archiveResultsField = new LinkedTextField();
    private JPanel archivePanel;
	private JCheckBox autoArchiveBox = new JCheckBox(Messages.get("HistoryToolBar.chkAutoArchive","Auto Archive"));

    /**
     * One count panel per filter field at the same index; buildToolBar shows only the entry for
     * the current tab.
     */
    private JPanel[] filterPanels;

    private HistoryDialog owner;
    /**
     * Every button built by buildToolBar, in creation order; setActionsEnabled walks this list and
     * matches buttons by their action command.
     */
    private ArrayList<ShortcutButton> actions = new ArrayList<ShortcutButton>();
    /**
     * Tab the toolbar was last built for; setActionsEnabled reads it to decide which buttons
     * follow the enabled flag.
     */
    private int _tabIndex = 0;

    /**
     * False only while loadProperties is writing values into the fields, and true otherwise,
     * including before the first load.
     */
    boolean loading=true;
    protected void setLoading(boolean b){ loading=b; }

    /**
     * qffs must not be null, and its length sets how many filter fields and count panels exist;
     * tabIndex picks the first layout.
     */
    public HistoryToolBar(HistoryDialog parent,FilterableTableField[] qffs,JComponent tableForFilter,int tabIndex)
    {
    	_tabIndex=tabIndex;
        owner = parent;
        historyPanel = new JPanel();
        historyPanel.setOpaque(false);
        historyPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        historyPanel.add(maxHistoryLabel);
        maxHistoryField.setPreferredSize(new Dimension(50, 18));
        historyPanel.add(maxHistoryField);

        historyPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        historyPanel.add(maxStatementsLabel);
        maxStatementsField.setPreferredSize(new Dimension(50, 18));
        historyPanel.add(maxStatementsField);
        
        
        archivePanel = new JPanel();
        archivePanel.setOpaque(false);
        archivePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        archivePanel.add(archiveResultsLabel);
        archiveResultsField.setPreferredSize(new Dimension(50, 18));
        archivePanel.add(archiveResultsField);

        // Both limit fields are linked to the filtered table; archiveResultsField gets no such
        // link.
        maxHistoryField.setAssociatedComponent(tableForFilter);
        maxStatementsField.setAssociatedComponent(tableForFilter);

        int numFilts=qffs.length;
        filterFields=new QuickFilterField[numFilts];
        filterPanels=new JPanel[numFilts];
        for (int i=0;i<numFilts;i++)
        {
        	filterFields[i]=qffs[i];
        	// Count panels are made once here and reused on every rebuild; the border adds three
        	// pixels above and below.
        	filterPanels[i]=qffs[i].createCountPanel();
        	filterPanels[i].setBorder(new EmptyBorder(3,0,3,0));
        }
        // The listeners are attached after the first build, and each one receives this toolbar.
        buildToolBar(tabIndex,true);
        maxHistoryField.addFocusListener(new CommitOnFocusLost(this));
        autoArchiveBox.addActionListener(new ConditionalActionListener(this));
        maxStatementsField.addFocusListener(new SaveOnFocusLost(this));
    }

    /**
     * Rebuilds the toolbar for a tab; removeAll drops the children of the previous build before
     * the new set is added.
     */
    public void buildToolBar(int tabIndex,boolean enabled)
    {
    	// Stored first, because the setActionsEnabled call at the end of this method reads it.
    	_tabIndex = tabIndex;
        removeAll();
        setStretch(true);
        Messages.get("HistoryToolBar.tooltipSaveScript","Save Script");
        String tooltipDeleteSelected=Messages.get("HistoryToolBar.tooltipDeleteSelected","Delete Selected");
        String tooltipDeleteAll=Messages.get("HistoryToolBar.tooltipDeleteAll","Delete All");
        String tooltipArchiveSelected=Messages.get("HistoryToolBar.tooltipArchiveSelected","Archive Selected");
        String tooltipArchiveAll=Messages.get("HistoryToolBar.tooltipArchiveAll","Archive All");
        String tooltipSelectEntry=Messages.get("HistoryToolBar.tooltipSelect","Select");
        String tooltipSelectEntryClose=Messages.get("HistoryToolBar.tooltipSelectClose","Select and Close");
        String tooltipClose=Messages.get("HistoryToolBar.tooltipClose","Close");
        String tooltipPreviewToggle=Messages.get("HistoryToolBar.tooltipTogglePreview","Toggle Preview");
        String archiveSummary=Messages.get("HistoryToolBar.tooltipArchiveSummary","Archive Summary");

        ShortcutButton btSelect=new ShortcutButton("", EditorResources.getIcon("HISTORY_TB_SELECT"),HistoryMenuBar.selectEntryCommand, owner,tooltipSelectEntry);
     	add(btSelect);
     	actions.add(btSelect);

     	ShortcutButton btSelectClose=new ShortcutButton("", EditorResources.getIcon("HISTORY_TB_SELECT_CLOSE"),HistoryMenuBar.selectEntryAndCloseCommand, owner,tooltipSelectEntryClose);
     	add(btSelectClose);
     	actions.add(btSelectClose);
     	addSeparator();

     	// Tabs 0 and 1 get delete buttons bound to different commands, for history and for
     	// archive, and only tab 0 also gets archive buttons; any other index gets none of these.
     	if (tabIndex == 0) {
	     	ShortcutButton btClear = new ShortcutButton("", EditorResources.getIcon("HISTORY_TB_CLEARSELECTED"),HistoryMenuBar.clearEntryCommand, owner, tooltipDeleteSelected);
	     	add(btClear);
	     	actions.add(btClear);
	
	        ShortcutButton btClearAll = new ShortcutButton("", EditorResources.getIcon("HISTORY_TB_CLEARALL"), HistoryMenuBar.clearAllCommand, owner, tooltipDeleteAll);
	     	add(btClearAll);
		    actions.add(btClearAll);
		    
	        ShortcutButton btArchive = new ShortcutButton("", EditorResources.getIcon("HISTORY_TB_ARCHIVESELECTED"),HistoryMenuBar.archiveEntryCommand, owner, tooltipArchiveSelected);
	     	add(btArchive);
	     	actions.add(btArchive);

	     	ShortcutButton btArchiveAll = new ShortcutButton("", EditorResources.getIcon("HISTORY_TB_ARCHIVEALL"),HistoryMenuBar.archiveAllCommand, owner, tooltipArchiveAll);
	     	add(btArchiveAll);
	     	actions.add(btArchiveAll);
     	} else if (tabIndex == 1) {
	     	ShortcutButton btClear = new ShortcutButton("", EditorResources.getIcon("HISTORY_TB_CLEARSELECTED"),HistoryMenuBar.clearArchiveEntryCommand, owner, tooltipDeleteSelected);
	     	add(btClear);
	     	actions.add(btClear);
	
	        ShortcutButton btClearAll = new ShortcutButton("", EditorResources.getIcon("HISTORY_TB_CLEARALL"), HistoryMenuBar.clearArchiveCommand, owner, tooltipDeleteAll);
	     	add(btClearAll);
		    actions.add(btClearAll);
     	}
        addSeparator();
        ShortcutButton btSaveScript = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_SAVESCRIPT"),HistoryMenuBar.saveCommand, owner, Messages.get("HistoryToolBar.tooltip-SaveScript","Save Script"));
        add(btSaveScript);
        actions.add(btSaveScript);

        addSeparator();

    	ShortcutButton btHideResults=new ShortcutButton("", EditorResources.getIcon("MENU_SHOWQUERYRESULTS"),HistoryMenuBar.previousPanelCommand, owner,tooltipPreviewToggle);
    	add(btHideResults);
    	actions.add(btHideResults);

    	addSeparator();
    	ShortcutButton btClose=new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_CLOSEWINDOW"),HistoryMenuBar.closeCommand, owner,tooltipClose);
     	add(btClose);
     	actions.add(btClose);
     	addSeparator();
     	
		ShortcutButton copyCompare = new ShortcutButton("", EditorResources.getIcon("MENU_COPY_DIFF"), HistoryMenuBar.copyDiffCommand,
				owner, Messages.get("HistoryToolBar.tooltip-CopyCompare","Copy Compare"));
		add(copyCompare);
		actions.add(copyCompare);

     	// Tab-specific side controls: the history limit panel and the auto archive box on tab 0,
     	// and the archive summary button and archive limit panel on tab 1.
     	if (tabIndex == 0) {
     	add(historyPanel);
     	autoArchiveBox.setOpaque(false);
     	add(autoArchiveBox);
     	} else if (tabIndex == 1) {
        addSeparator();
        // This button is not put in actions, so setActionsEnabled never changes it.
        add(new ShortcutButton("", EditorResources.getIcon("MENU_ABOUT"),HistoryMenuBar.archiveSummaryCommand, owner,archiveSummary));     	
     	add(archivePanel);
     	}
     	addExpansion();
     	int numPanels=filterPanels.length;
     	// The count panel appears only when a filter exists for this tab; with two filter fields,
     	// for example, tab 2 shows none.
     	if (tabIndex < numPanels)
     		add(filterPanels[tabIndex]);
     	setActionsEnabled(enabled);

        // revalidate and repaint make Swing lay out and redraw the changed children of a toolbar
        // that may already be visible.
        revalidate();
        repaint();
    }

     /**
      * Returns the typed limit, or -1 when the text does not parse as an integer: "" or "abc" give
      * -1 and "25" gives 25, while negative numbers pass through unchanged.
      */
     public int getMaxHistory()
    {
        int maxHistory = -1;
        try
        {
        	maxHistory = Integer.parseInt(maxHistoryField.getText());
        }
        catch (Exception e)
        {
        }
        return maxHistory;
    }

    /**
     * Same parsing as getMaxHistory, applied to the statements field; -1 marks text that does not
     * parse.
     */
    public int getMaxStatements()
    {
    	int maxStatements = -1;
    	try
    	{
    		maxStatements = Integer.parseInt(maxStatementsField.getText());
    	}
    	catch (Exception e)
    	{
    	}

    	return maxStatements;
    }

    /**
     * Same parsing for the archive results field, with -1 for unparsable text.
     */
    public int getMaxArchiveResults()
    {
    	int maxResults=-1;
    	try
    	{
    		maxResults=Integer.parseInt(archiveResultsField.getText());
    	} catch (Exception e){
    		
    	}
    	return maxResults;
    }
    public LinkedTextField getArchiveResultsField(){ return archiveResultsField; }
    
    public void focusMaxHistory()
    {
    	maxHistoryField.requestFocus();
    }

    public void focusMaxStatements()
    {
    	maxStatementsField.requestFocus();
    }

    /**
     * Ignores an index at or past the array length and a null entry; a negative index still
     * throws.
     */
    public void focusFilter(int num)
    {
    	if (filterFields.length>num && filterFields[num]!=null) {
    		filterFields[num].getTextField().requestFocus();
    	}
    }
    
    public void clearFilter(int num)
    {
    	if (filterFields.length>num && filterFields[num]!=null) {
    		filterFields[num].getTextField().setText("");
    	}
    }

    /**
     * Caps the history limit at 1000: a typed 1500 is rewritten to 1000 in the field and the user
     * is told before saving. Text that fails to parse reaches saveProperties as -1.
     */
    public void validateMaxHistory()
    {
        int maxHistory = getMaxHistory();
        if (maxHistory < 0)
        {
            maxHistory = 20;
        }
        else if (maxHistory>1000)
        {
              maxHistoryField.setText(String.valueOf(1000));
              DialogUtils.showMessageWithTitle(owner, Messages.getFormatted("HistoryToolBar.warning.history size", "History size is limited to {0}.  You may enable SQL Auto Archive.",Integer.valueOf(1000)), owner.getTitle(), JOptionPane.INFORMATION_MESSAGE);
        	  maxHistory=1000;
        }
        // Saving reads the field again, so whatever the field now shows is what gets stored.
        saveProperties();
    }

    /**
     * Shows the warning only when the box is now unchecked; the new state is saved whether it is
     * checked or not.
     */
    protected void onAutoArchiveToggled()
    {
    	if (!autoArchiveBox.isSelected())
    	{
	  		DialogUtils.showMessageWithTitle(owner,Messages.get("HistoryToolBar.msgWarningLostQueries","Warning: Disabling Auto Archive will cause your queries beyond Max History Results to be lost permanently."),
	  				Messages.get("HistoryToolBar.titleAutoArchive","Auto Archive"),
	  				JOptionPane.WARNING_MESSAGE);
    	}
    	saveProperties();
    }

    /**
     * On tab 0 only Select and Close, Close, Archive Selected and Archive All follow the flag, and
     * the rest keep their state; on any other tab every listed button follows it. The archive
     * results field always follows it.
     */
    public void setActionsEnabled(boolean enabled)
    {
        Iterator i = actions.iterator();
        while (i.hasNext())
        {
            ShortcutButton btn = (ShortcutButton) i.next();
            if (_tabIndex==0){
	            if (btn.getActionCommand().equals(HistoryMenuBar.selectEntryAndCloseCommand) || 
	            		btn.getActionCommand().equals(HistoryMenuBar.closeCommand) ||
	            		btn.getActionCommand().equals(HistoryMenuBar.archiveEntryCommand) ||
	            		btn.getActionCommand().equals(HistoryMenuBar.archiveAllCommand)
	            			)
	            	btn.setEnabled(enabled);
            }else {
            	btn.setEnabled(enabled);
            }
        }

        archiveResultsField.setEnabled(enabled);
    }
    
    public void loadProperties()
    {
    	// The loading flag is cleared for the duration of the load and set again at the end.
    	setLoading(false);
    	Properties properties = ProductSettings.getInstance2().readProperties();

		String tmpMax=properties.getProperty("sqlhistory.maxEntries",String.valueOf(20));
		// A stored -1, which saveProperties writes for unparsable input, leaves the field's
		// current text in place; a missing key shows the default 20.
		if (!tmpMax.equals("-1"))
		 maxHistoryField.setText(tmpMax);

		tmpMax=properties.getProperty("sqlhistory.maxStatementsPerEntry",String.valueOf(100));
		if (!tmpMax.equals("-1"))
		 maxStatementsField.setText(tmpMax);

		// how many records are retrieved from the archive tables
		tmpMax=properties.getProperty("sqlhistory.maxArchiveEntries","100");
		  // There is no -1 check here, so a saved -1 appears as "-1" in the archive field.
		  archiveResultsField.setText(tmpMax);

		 // auto archive check box
		autoArchiveBox.setSelected(OptionSettings.getPropertyBool("sqlhistory.archiveenable", false));
		setLoading(true);
    }

    public void saveProperties()
    {
		// Reads the current property set, overwrites the four history keys from the controls and
		// saves; other keys in the set stay as read.
		Properties properties = ProductSettings.getInstance2().readProperties();

		properties.setProperty("sqlhistory.maxArchiveEntries",String.valueOf(getMaxArchiveResults()));
		properties.setProperty("sqlhistory.maxEntries",String.valueOf(getMaxHistory()));
		properties.setProperty("sqlhistory.maxStatementsPerEntry", String.valueOf(getMaxStatements()));
		// OptionDialog.BooleanString turns the check state into its stored text form.
		properties.setProperty("sqlhistory.archiveenable", OptionDialog.BooleanString(autoArchiveBox.isSelected()));
		ProductSettings.getInstance2().saveSettings();
    }
}
