/*
 * Dialog that fills its fields from the settings when it is built, with the field defaults as
 * fallbacks, and records whether OK closed it. Callers read the choices through the getters once
 * it closes, checking isOk first. They may write the choices back with storeSettings under the
 * same prefix. Both settings methods use the keys prefix plus .separator, .lineEnds, .join,
 * .wrapper and .width.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Asks how selected text becomes a separated list: the characters that split it into items (line
 * ends too, if checked), the text that joins the items, the text put around each item, and the
 * line width after which a new line starts (0 for one line). The choices are read back from and
 * stored under a settings prefix.
 */
public class SeparatedListDialog extends BaseDialog2 {
	/**
	 * The prefix the constructor reads under. storeSettings takes its prefix from the caller, so
	 * this one must be passed for the values to be read back later.
	 */
	static final String SETTINGS_PREFIX = "separatedList";

	/**
	 * The initial texts are the defaults that loadSettings keeps when a key is missing.
	 */
	final JTextField separatorField = new JTextField(",", 10);
	final JCheckBox lineEndBox = new JCheckBox(Messages.get("SeparatedListDialog.lineEnds", "Line ends also separate items"), true);
	final JTextField joinField = new JTextField(", ", 10);
	final JTextField wrapperField = new JTextField("'", 10);
	final NumericTextField widthField = new NumericTextField("80", 10);
	/**
	 * Set only by OK; Cancel or closing the window leaves it false.
	 */
	private boolean ok;

	public SeparatedListDialog(WorkspaceFrame frame) {
		super(frame, Messages.get("SeparatedListDialog.title", "Separated List"), 420, 250, true);
		// Runs after the field initializers, so the defaults are already there to fall back on.
		loadSettings(ProductSettings.getInstance2().readProperties(), SETTINGS_PREFIX);

		// Two-column grid with the label on the left and the control on the right; an empty label
		// pads the check box row.
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
		fields.add(new JLabel(Messages.get("SeparatedListDialog.separators", "Item separators:")));
		fields.add(separatorField);
		fields.add(new JLabel());
		fields.add(lineEndBox);
		fields.add(new JLabel(Messages.get("SeparatedListDialog.join", "Join items with:")));
		fields.add(joinField);
		fields.add(new JLabel(Messages.get("SeparatedListDialog.wrapper", "Put around each item:")));
		fields.add(wrapperField);
		fields.add(new JLabel(Messages.get("SeparatedListDialog.width", "Line width (0 for one line):")));
		fields.add(widthField);

		JButton okButton = new AutoSizeButton(ButtonStrings.OK);
		JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
		// ok is set before dispose, so it is already true when dispose returns.
		okButton.addActionListener(e -> {
			ok = true;
			dispose();
		});
		cancelButton.addActionListener(e -> dispose());
		// Enter in a text field acts as OK.
		getRootPane().setDefaultButton(okButton);

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(fields, BorderLayout.NORTH);
		mainPanel.add(new ButtonPanel(new EmptyBorder(10, 0, 0, 0), okButton, cancelButton), BorderLayout.SOUTH);
		mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
	}

	public boolean isOk() {
		return ok;
	}

	/** The characters that split the text into items. */
	public String getSeparator() {
		return separatorField.getText();
	}

	/** Whether line ends split items as well. */
	public boolean getPrefix() {
		return lineEndBox.isSelected();
	}

	/** The text put between the items. */
	public String getSuffix() {
		return joinField.getText();
	}

	/** The text put before and after each item. */
	public String getItemsPerLine() {
		return wrapperField.getText();
	}

	/** The line width after which a new line starts; 0 or less keeps one line. */
	public int getLineBreak() {
		// An empty field gives 0 without calling getIntValue.
		return widthField.isEmpty() ? 0 : widthField.getIntValue();
	}

	private void loadSettings(Properties props, String prefix) {
		separatorField.setText(props.getProperty(prefix + ".separator", separatorField.getText()));
		// Any text other than true, in any case, unchecks the box; a missing key keeps the current
		// state.
		lineEndBox.setSelected(Boolean.parseBoolean(props.getProperty(prefix + ".lineEnds", String.valueOf(lineEndBox.isSelected()))));
		joinField.setText(props.getProperty(prefix + ".join", joinField.getText()));
		wrapperField.setText(props.getProperty(prefix + ".wrapper", wrapperField.getText()));
		// The width is loaded as text and not checked here.
		widthField.setText(props.getProperty(prefix + ".width", widthField.getText()));
	}

	/**
	 * Writes the current field values, whether or not OK was pressed. The width is written as the
	 * number getLineBreak returns, so an empty field is saved as 0.
	 */
	public void storeSettings(Properties props, String prefix) {
		props.setProperty(prefix + ".separator", getSeparator());
		props.setProperty(prefix + ".lineEnds", String.valueOf(getPrefix()));
		props.setProperty(prefix + ".join", getSuffix());
		props.setProperty(prefix + ".wrapper", getItemsPerLine());
		props.setProperty(prefix + ".width", String.valueOf(getLineBreak()));
	}
}
