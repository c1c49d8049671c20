/*
 * Base panel for job steps that write to an output file. It offers a file name field with a browse
 * button and a pair of append and overwrite radio buttons. loadStep and saveStep map these onto
 * the step's hostName and the bit of value 2 in _flags. The browse listener is attached only
 * between activate and deactivate, and a document listener built from this panel and the dialog
 * watches the file name field.
 */
package app.ui;

import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

abstract class OutputFilePanel extends JobStepType
{

    OutputFilePanel(JobStepDialog dialog, String typeName)
	{
        super(dialog, typeName);
        connectionInfo = dialog;
		// The instance initializer block below runs right after super(...) and before this line,
		// so the buttons and the field already exist here. Grouping the two buttons lets only one
		// of them be selected at a time.
		ButtonGroup buttongroup = new ButtonGroup();
		
		buttongroup.add(overwriteButton);
		buttongroup.add(appendButton);
		
		fileNameField.getDocument().addDocumentListener
		(
			new ButtonStateDocumentListener(this, dialog)
		);
		
	}
	
	@Override
	void activate()
	{
		super.activate();
		browseButton.addActionListener(browseListener);
	}
	
	@Override
	void deactivate()
	{
		browseButton.removeActionListener(browseListener);
		super.deactivate();
	}
	
	@Override
	void loadStep(ServerInfo agentstep)
	{
		super.loadStep(agentstep);
		String s = agentstep.hostName == null ? "" : agentstep.hostName;
		boolean hasFileName = s.length() > 0;
		// A set bit of value 2 selects append and a clear bit selects overwrite. Both buttons are
		// disabled while the step has no file name.
		appendButton.setSelected((agentstep._flags & 2) != 0);
		overwriteButton.setSelected((agentstep._flags & 2) == 0);
		appendButton.setEnabled(hasFileName);
		overwriteButton.setEnabled(hasFileName);
		fileNameField.setText(s);
	}
	
	@Override
	void saveStep(ServerInfo agentstep)
	{
		super.saveStep(agentstep);
		// -3 has every bit set except the bit of value 2, so only the append bit is cleared before
		// the next line sets it again from the button: flags 7 become 5, then 7 again if append is
		// selected.
		agentstep._flags &= -3;
		agentstep._flags |= (appendButton.isSelected() ? 2 : 0);
		agentstep.hostName = fileNameField.getText();
		// An empty field is stored as null; loadStep reads null back as an empty name.
		if(agentstep.hostName.length() == 0)
			agentstep.hostName = null;
	}
	
	@Override
	void addOptionsPanel(FormBuilder formbuilder)
	{

		formbuilder.add
		(
			Messages.get("JobStepDialog.lblOutputFile", "Outp&ut file:"),
			fileNameField,
			browseButton
		);
	}
	
	JRadioButton appendButton;
	JRadioButton overwriteButton;
	JButton browseButton;
	JTextField fileNameField;
	FileFilter fileFilter;
	ActionListener browseListener;
    final JobStepDialog connectionInfo;

    {
			appendButton = new JRadioButton(Messages.get("JobStepDialog.radioAppend", "Append"));
			overwriteButton = new JRadioButton(Messages.get("JobStepDialog.radioOverwrite", "Overwrite"), true);
			browseButton = new AutoSizeButton("...");
			fileNameField = new JTextField();
			fileFilter = null;
		
			
			browseListener = new BrowseButtonListener(this);
			
		
    }
}
