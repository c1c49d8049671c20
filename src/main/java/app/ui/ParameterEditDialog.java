/*
 * Shows a single-tab dialog with the parameter's current value read-only and an editable new
 * value, and turns the edit into a configuration script. The constructor builds the tab panel,
 * then fills both text areas from the ConfigRow, so an untouched dialog compares equal and yields
 * the no-changes result. getChangeScript emits an sp_configure call only for SQL Server or Sybase
 * ASE targets, and the tab accessors serve the single entry in titles to the base dialog.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * ParameterEditDialog allows the user to configure a database server parameter through an
 * appropriate SQL command.
 *
 */
public class ParameterEditDialog extends CommonSchemaDialog
{
        /**
         * One tab title; its length sizes panels and icons and is the tab count, so the only valid
         * tab index is 0.
         */
        private static final String[] titles = 
    	{
            Messages.get("ParameterDialog.tabGeneral", "General")
    	};

    	private JPanel[] panels = null;
    	private Icon[] icons = null;
    	
    	private JTextArea currentValueArea = new JTextArea(2, 20);
    	private JTextArea newValueArea = new JTextArea(2, 20);    	
        private ConfigRow setting = null;
        private JFrame frame;

    	/**
    	 * Constructor 
    	 * Creates a new parameter dialog with the jframe specified as its owner.
    	 * @param owner
    	 * @param setting
    	 */
        public ParameterEditDialog(JFrame owner, ConnectionProfile profile, Connection liveConnection, 
                ConfigRow setting)
        {
            // The 520 by 370 size and MODE_SCRIPT go to the base dialog before any field of this
            // class is used, and the setting's _name supplies the title.
            super(owner, setting._name , 520, 370, profile, liveConnection, 
                                    MODE_SCRIPT);
            this.frame = owner;
            this.setting = setting;
            initComponents();              
            loadValues();
        	addWindowCloseHandler(newValueArea);
        }
        
    	/**
    	 * initComponents
    	 * setup UI components and panels
    	 */
        @Override
        public void initComponents()
        {
            panels = new JPanel[titles.length];
            icons = new Icon[titles.length];
                    
            panels[0] = new JPanel(new BorderLayout());
            
            icons[0] = EditorResources.getIcon("TAB_GENERAL");
            panels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
            
            currentValueArea.setEditable(false);
            currentValueArea.setWrapStyleWord(true);
            currentValueArea.setLineWrap(true);

            newValueArea.setWrapStyleWord(true);
            newValueArea.setLineWrap(true);
            
            JScrollPane currSettingScroll = new JScrollPane(currentValueArea);
            JScrollPane newSettingScroll = new JScrollPane(newValueArea);

            // The read-only area takes the scroll viewport's background instead of the text area's
            // own.
            currentValueArea.setBackground(currSettingScroll.getViewport().getBackground());
            currSettingScroll.scrollRectToVisible(new Rectangle(0,0,0,0));
            
            // The same two sizes, 85x20 for the label and 325x40 for the scroll pane, are passed
            // for both the current and new setting rows.
            Dimension dimensions[] = new Dimension[] 
        	{new Dimension(85,20), new Dimension(325, 40)};

            JPanel valuePanel;
            JPanel subpanel = new JPanel(new GridLayout(2, 1));
            subpanel.setBorder(new EtchedTitledBorder(Messages.get("ParameterDialog.borderValue", "Value")));

            subpanel.add(new ComponentPanel(
            		new JComponent[] 
					{
            		 	new JLabel(Messages.get("ParameterDialog.lblCurrSetting", "Current Setting:")),
	            		 currSettingScroll
	                }, 
	                dimensions));  
            
            subpanel.add(new ComponentPanel(
            		new JComponent[] 
					{
            		 	new JLabel(Messages.get("ParameterDialog.lblNewSetting", "New Setting:")),
            		 	newSettingScroll
	                }, 
	                dimensions));            
            valuePanel = subpanel;
            
            JPanel cpanel = null;
            if (setting != null)
            {
                cpanel = new ComponentPanel(true, new JComponent[] 
    			{
            		valuePanel
    			});	                
            }
            else 
            {
                cpanel = new ComponentPanel(true, new JComponent[] 
    			{
            		valuePanel    			
    		    });
                
                // With no setting, the dialog is resized to 520 by 280, shorter than the 370
                // passed to the base constructor.
                reSize(frame, 520, 280);
            }
            panels[0].add(cpanel, BorderLayout.CENTER);
            // The base initComponents runs last, after panels[0] and icons[0] are filled, so
            // getTabPanel(0) and getTabIcon(0) return them by then.
            super.initComponents();
        }

        /**
         * loadValues 
         * Loads the current setting for the parameter specified.
         *
         */
        private void loadValues()
        {
            if (setting != null)
            {
            	// Both areas get the same value, so getChangeScript sees no difference until the
            	// user edits the new value.
            	currentValueArea.setText(setting._value);            
            	newValueArea.setText(setting._value);
            }
        }
        
    	/**
         * This method should return the change script.
         * 
         * @return ScriptInfo
         */
    	@Override
    	public ScriptInfo getChangeScript()
        {
        	ScriptInfo sinfo = new ScriptInfo();
        	
        	// Both values are trimmed before comparison, so an edit that only adds or removes
        	// surrounding whitespace counts as no change.
        	String currentVal = currentValueArea.getText().trim();
        	String newValue = newValueArea.getText().trim();
        	
        	if (currentVal.equals(newValue))
        	{
                // The no-change result carries sequence 0, index -1 and no component, with user
                // text in objectName and a SQL comment in ownerName.
                sinfo.sequence = 0;
                sinfo.objectName = 
                    Messages.get("ParameterDialog.msgDialogNoChanges", "No changes have been made.");

                // just return if no changes made.
                sinfo.ownerName = 
                    Messages.get("ParameterDialog.msgSQLNoChanges", "/* No changes have been made */ ");

                sinfo.index = -1;
        		sinfo.component = null;
        		return sinfo;
        	}
        	
    		String script = "";
            
    		// For a setting named max degree and new value 4 this produces exec sp_configure 'max
    		// degree', 4; other server types, or a null setting, leave the script empty but still
    		// return sequence 1.
    		StringBuilder scriptBuf = new StringBuilder();
    		
    		// build alter script
          	if (setting != null && 
          		(schemaObject.isSqlServer() || schemaObject.isSybaseAse()))
          	{
          		scriptBuf.append("exec sp_configure ");
          		scriptBuf.append("'");
          		scriptBuf.append(setting._name);
          		scriptBuf.append("', ");
          		scriptBuf.append(newValue);
          	}

          	script = scriptBuf.toString();
            
        	scriptBuf = null;

    		// The script text goes in ownerName, the same field that holds the SQL comment in the
    		// no-change result.
    		sinfo.sequence = 1;
    		sinfo.ownerName = script;
    		
    		return sinfo;
        }
        
        /**
         * Parameter are always applied immediately
         */
        @Override
        public boolean isTransactional()
        {
            return false;
        }

    	/**
         * This method should return the number of tabs in this dialog.
         * 
         * @return int
         */
    	@Override
    	public int getTabCount()
        {
    		return titles.length;
        }

    	/**
         * This method should return the title of the tab specified by index.
         * 
         * @param index
         * @return String
         */
    	@Override
    	public String getTabTitle(int index)
        {
        	// index must be 0 here, since titles, panels and icons each hold one entry; any other
        	// value throws ArrayIndexOutOfBoundsException.
        	return titles[index];
        }

    	/**
         * This method should return the panel for the tab specified by index.
         * 
         * @param index
         * @return JPanel
         */
    	@Override
    	public JPanel getTabPanel(int index)
        {
        	return panels[index];
        }

    	/**
         * This method should return the icon for the tab specified by index.
         * 
         * @param index
         * @return Icon
         */
    	@Override
    	public Icon getTabIcon(int index)
        {
        	return icons[index];
        }
}
