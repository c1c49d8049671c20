/*
 * Read-only dialog that shows a schedule's name, owner and description above a schedule details
 * panel, with an OK button. The constructor must build the schedule panel, then populate fields,
 * then lay out. populateFields creates the text components and fills the panel, and initComponents
 * places those components and initializes the panel.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public final class ViewScheduleDetailsDialog extends BaseDialog2 
{
    private JTextField nameField;
    private JTextField ownerField;
    private JTextArea descriptionArea;
    
	private ScheduleDetailsPanel schedulePanel;
   
	private ScheduleInfo details;
    
	private Connection _conn;
    
	private JButton okButton = new AutoSizeButton(ButtonStrings.OK);

    /** Creates a new instance of ViewScheduleDetailsDialog */
    public ViewScheduleDetailsDialog(JDialog parent, Connection conn, 
			  ScheduleInfo sd)
    {
   	
    	super(parent,
			  Messages.get(
	"OraViewScheduleDetailsDialog.titleViewSchedDetails",
	"View Details"),
			  440, 450);

        details = sd;
		
        _conn=conn;

        // Must exist before populateFields, which calls into it.
        schedulePanel=new ScheduleDetailsPanel(Messages.get(
	"OraViewScheduleDetailsDialog.panelSchedule",
	"Schedule"),details);
       
       	// Creates the fields that initComponents lays out, so it must run first.
       	populateFields();

        initComponents();
        
    }

    public  void initComponents()
    {
        setLayout(new BorderLayout());

        // General panel
        Dimension[] sizes=new Dimension[1];

		// One size per component in the ComponentPanel array; the description area is given 400 by
		// 50.
		sizes[0] = new Dimension(400, 50);
        
		FormBuilder builder = new FormBuilder(Messages.get(
	"OraViewScheduleDetailsDialog.panelGeneral",
	"General"));

        builder.add(Messages.get(
	"OraViewScheduleDetailsDialog.lblName",
	"Name"), nameField);

        builder.add(Messages.get(
	"OraViewScheduleDetailsDialog.lblOwner",
	"Owner"), ownerField);

        builder.add(Messages.get(
	"OraViewScheduleDetailsDialog.lblDescription",
	"Description"), new ComponentPanel(new JComponent[]{descriptionArea},
					   sizes));

        // Disabled fields keep the dialog view-only.
        nameField.setEnabled(false);

        ownerField.setEnabled(false);

        descriptionArea.setEnabled(false);

		schedulePanel.initComponents();
      
        okButton.addActionListener(new OkActionListener(this));

        getContentPane().add(builder.getPanel(), BorderLayout.NORTH);

        getContentPane().add(schedulePanel.getPanel(), BorderLayout.CENTER);

        getContentPane().add(new ButtonPanel(okButton),
		     BorderLayout.SOUTH);
   
   		}
    
    public void populateFields()
    {
        // Each call builds new components; ones already laid out are not updated.
        nameField = new JTextField(details.scheduleName);

        ownerField = new JTextField(details.schema);

        descriptionArea = new JTextArea(details.description);

        descriptionArea.setLineWrap(true);

        descriptionArea.setWrapStyleWord( 
			true ); 

		schedulePanel.populateFields();
    }
    
	

    /**
     * Closes the dialog and releases its window resources.
     */
    final void onOk()
    {
        dispose();
    }

}
