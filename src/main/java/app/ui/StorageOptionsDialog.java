/*
 * Dialog that shows a list of typed options in a ParameterTableEditor and, on OK, writes them as
 * one options string into a target ListDialog. The two constructors differ only in the parent
 * type; both open a 400 by 400 window.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;

public class StorageOptionsDialog extends BaseDialog2{

	private static final String title=Messages.get("StorageOptionDialog.dlgSpecifyOptions", "Specify Options");
	private ListDialog target;
	private ParameterTableEditor listPanel;
	private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
	private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
	/**
	 * Set true by OK and false by Cancel; both then close the dialog by hiding it.
	 */
	private boolean confirmed = false;
	public StorageOptionsDialog(Frame parent, ListDialog target, ArrayList<TypedProperty2> options)
	{
		super(parent, title, 400, 400);		
		this.target = target;
		buildUi(options);
	}

	public StorageOptionsDialog(JDialog parent, ListDialog target,ArrayList<TypedProperty2> options)
	{
		super(parent, title, 400, 400);
		this.target = target;
		buildUi(options);		
	}

	private void buildUi(ArrayList<TypedProperty2> options)
	{		
		listPanel = new ParameterTableEditor(this,options);
		okButton.addActionListener(new StorageOptionsDialogOkListener(this));
		cancelButton.addActionListener(new StorageOptionsDialogCancelListener(this));
		setLayout(new BorderLayout());
				
		getContentPane().add(listPanel,BorderLayout.CENTER);
		getContentPane().add(new ButtonPanel(okButton, cancelButton),BorderLayout.SOUTH);				
	}	

	public void onOk()
	{
		confirmed = true;
		if (target != null)
		{
			String list = "";
			TableOptions tops = new TableOptions();
			// The options are gathered into a fresh TableOptions through the editor's removeNode,
			// called with a null first argument, and the resulting string goes to the target; with
			// no target, OK only hides the dialog.
			listPanel.removeNode(null, tops);
			list = tops.getOptionsString();
			target.setValue(list);
		}
		setVisible(false);
	}

	public void onCancel()
	{
		confirmed = false;
		setVisible(false);
	}	
}
