package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This dialog is used to display the properties of a view 
 */

public class ViewDetailsDialog extends BaseDialog2 {
	private JTextField _nameField;
	private JTextField _resourcePlanField; 
	private JTextField _enabledField; 
	private JTextField _priorityField; 
	private JTextArea  _descriptionArea; 	

	//Variables and structures for displaying the Attached Schedule details of the view
	private JTextField _scheduleNameField = null; 
	private JTextField _scheduleOwnerField = null; 
	private JTextArea  _scheduleDescriptionArea = null; 
	private ScheduleDetailsPanel _scheduleDetailsPanel; 
	
	//The ok button 
	private JButton    _okButton;

	private SchemaObject2 _details;
  private Connection _conn; 

	public ViewDetailsDialog(JDialog frame, Connection conn, SchemaObject2 details){
		// The extra schedule form needs more height. The dialog is 650 high with a schemaRef and
		// 520 without, and always 440 wide.
		super(frame, Messages.get("OraViewWindowDetailsDialog.titleViewDetails", "View Details"), 440, //$NON-NLS-1$ //$NON-NLS-2$
					(details.schemaRef != null?650:520));
				
		_okButton         = new AutoSizeButton(ButtonStrings.OK);
		_details = details; 
		
		_conn = conn; 

		//Initialize the Schedule details panel
		if (_details.schemaRef != null)
		{
			_scheduleDetailsPanel = new ScheduleDetailsPanel(
				Messages.get("OraViewWindowDetailsDialog.panelSchedDetails", "Schedule Details"), _details.schemaRef); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else
		{
			_scheduleDetailsPanel = new ScheduleDetailsPanel(
				Messages.get("OraViewWindowDetailsDialog.panelSchedule", "Schedule"), _details.partitionName, _details.comment, //$NON-NLS-1$ //$NON-NLS-2$
						_details.size, _details.getDisplayName(), _details.created, _details.modified); 
		}
    
    // populateFields must run first. initComponents adds the fields it creates, and the reverse
    // order would add nulls.
    populateFields();
    
    initComponents(); 
	}

  /**
   * This method is used to populate the fields within the view details dialog  
   * 
   */
  public void populateFields()
  {
    //populate all of those fields in the general panel
    _nameField           = new JTextField(_details._name);
    // The labels show these fields: Resource Plan shows tableSpace, Enabled shows state, Priority
    // shows type, and Description shows sourceText.
    _resourcePlanField   = new JTextField(_details.tableSpace);  
    _enabledField        = new JTextField(_details.state);  
    _priorityField       = new JTextField(_details.type); 
    _descriptionArea     = new JTextArea(_details.sourceText);    
    
    // Word wrapping keeps long text inside the 400 by 50 description area.
    _descriptionArea.setLineWrap(true);
    _descriptionArea.setWrapStyleWord(true);
        
    // popuate the fields for the Attached Schedule Panel
    if (_details.schemaRef != null)
    {
      // These fields exist only with a schemaRef and stay null otherwise. initComponents checks
      // the same condition before using them.
      _scheduleNameField          = new JTextField(_details.schemaRef.scheduleName);
      _scheduleOwnerField         = new JTextField(_details.schemaRef.owner);
      _scheduleDescriptionArea    = new JTextArea(_details.schemaRef.description); 
    }
    
    // The details panel is filled here and laid out later in initComponents.
    _scheduleDetailsPanel.populateFields();    
  }//end populateFields
  
	public void initComponents() {		
		setLayout(new BorderLayout());

		/*********************************************************************
		* This section adds the general panel and its associated components *
		*********************************************************************/
		
	  //setup the sized for the text area components
	  Dimension [] size = new Dimension[1];
	  // One size is shared by both description areas: 400 wide and 50 high.
	  size[0] = new Dimension(400, 50);
	  
		// this is setup of the framebuilder/general panel that displays general
		// properties regarding the view
		FormBuilder fb = new FormBuilder(Messages.get("OraViewWindowDetailsDialog.panelGeneral", "General")); //$NON-NLS-1$ //$NON-NLS-2$
		fb.add(Messages.get("OraViewWindowDetailsDialog.lblName", "Name"), _nameField); //$NON-NLS-1$ //$NON-NLS-2$
		fb.add(Messages.get("OraViewWindowDetailsDialog.lblResourcePlan", "Resource Plan"), _resourcePlanField); //$NON-NLS-1$ //$NON-NLS-2$
		fb.add(Messages.get("OraViewWindowDetailsDialog.lblEnabled", "Enabled"), _enabledField); //$NON-NLS-1$ //$NON-NLS-2$
		fb.add(Messages.get("OraViewWindowDetailsDialog.lblPriority", "Priority"), _priorityField); //$NON-NLS-1$ //$NON-NLS-2$
		fb.add(Messages.get("OraViewWindowDetailsDialog.lblDescription", "Description"), new ComponentPanel(new JComponent[] {_descriptionArea}, size)); //$NON-NLS-1$ //$NON-NLS-2$
		
		// The fields are disabled so the shown values cannot be edited.
		_nameField.setEnabled(false);
    _resourcePlanField.setEnabled(false);
    _enabledField.setEnabled(false);
    _priorityField.setEnabled(false);
    _descriptionArea.setEnabled(false);
		
		/*********************************************************************
		* This section adds the schedule panel and its associated components *
		*********************************************************************/

		JPanel schedulePanel = new JPanel(new BorderLayout()); 
		FormBuilder scheduleFormBuilder = null; 	
		
		// This is the same condition under which populateFields created the schedule fields.
		if (_details.schemaRef != null)
		{
			scheduleFormBuilder = new FormBuilder(Messages.get("OraViewWindowDetailsDialog.panelSchedSchedule", "Schedule")); //$NON-NLS-1$ //$NON-NLS-2$
			scheduleFormBuilder.add(Messages.get("OraViewWindowDetailsDialog.lblSchedName", "Name"), _scheduleNameField); //$NON-NLS-1$ //$NON-NLS-2$
			scheduleFormBuilder.add(Messages.get("OraViewWindowDetailsDialog.lblSchedOwner", "Owner"), _scheduleOwnerField); 	 //$NON-NLS-1$ //$NON-NLS-2$
			scheduleFormBuilder.add(Messages.get("OraViewWindowDetailsDialog.lblSchedDescription", "Description"), new ComponentPanel(new JComponent[] {_scheduleDescriptionArea}, size));  	 //$NON-NLS-1$ //$NON-NLS-2$
	
			_scheduleNameField.setEnabled(false);
	    _scheduleOwnerField.setEnabled(false);
	    _scheduleDescriptionArea.setEnabled(false);
		  
			schedulePanel.add(scheduleFormBuilder.getPanel(), BorderLayout.NORTH);							
		}
        
    //call initComponents for the schedule details panel that we setup earlier in the constructor
    _scheduleDetailsPanel.initComponents();
    
		// The details panel sits in the center, under the optional schedule form.
		schedulePanel.add(_scheduleDetailsPanel.getPanel(), BorderLayout.CENTER); 
		
		
		
		/*********************************************************************
		* This section adds the button panel and its associated components *
		*********************************************************************/
    

		_okButton.addActionListener(new ViewDetailsDialogOkListener(this));
		getContentPane().add(fb.getPanel(), BorderLayout.NORTH);
		getContentPane().add(schedulePanel, BorderLayout.CENTER); 
		
		getContentPane().add(new ButtonPanel(_okButton), BorderLayout.SOUTH);
	}//End of InitComponents
	
	/**
	 * OK only closes the dialog. Nothing is written back.
	 */
	final void onOk() {
		dispose();
	}
	

}//end class ViewDetailsDialog
