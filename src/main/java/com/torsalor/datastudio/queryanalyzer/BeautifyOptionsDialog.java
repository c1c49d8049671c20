/*
 * Shows a dialog of check boxes and two spinners that mirrors one FormatOptions bean. The
 * constructor lays out the controls, fills the bean from stored settings through loadDefaults, and
 * then copies the bean into the controls. On OK the controls are copied back into the same bean,
 * each value is written to the product settings under the same keys loadDefaults reads, and the
 * dialog is flagged as confirmed before it closes. On Cancel the bean keeps the stored values.
 * Callers check isOk and then read getOptions once the dialog has closed.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

import app.ui.AutoSizeButton;
import app.ui.FormatOptions;
import app.ui.ButtonPanel;
import app.ui.ButtonStrings;
import app.ui.EtchedTitledBorder;
import app.ui.Messages;
import app.ui.ProductSettings;
import app.ui.BaseDialog2;

/**
 * This dialog lets the user choose the options to use when beautifying a
 * SQL statement.
 */
public class BeautifyOptionsDialog
	extends BaseDialog2
{
  private JCheckBox afterCommaBox = new JCheckBox(Messages.get("BeautifyDialog.CheckBox-AfterComma", "After Comma"));
  private JCheckBox beforeCommaBox = new JCheckBox(Messages.get("BeautifyDialog.CheckBox-BeforeComma", "Before Comma"));
  private JCheckBox afterLogicalBox = new JCheckBox(Messages.get("BeautifyDialog.CheckBox-AfterANDOR", "After AND/OR"));
  private JCheckBox beforeLogicalBox = new JCheckBox(Messages.get("BeautifyDialog.CheckBox-BeforeANDOR", "Before AND/OR"));
  private JCheckBox afterKeywordsBox = new JCheckBox(Messages.get("BeautifyDialog.CheckBox-AfterSQLKeywords", "After SQL Keywords"));
  private JCheckBox forCaseKeywordsBox = new JCheckBox(Messages.get("BeautifyDialog.CheckBox-ForCASEKeywords", "For CASE keywords"));
  private JCheckBox forBracketsBox = new JCheckBox(Messages.get("BeautifyDialog.CheckBox-ForBrackets", "For brackets in AND, OR, WHEN"));
  private JCheckBox wrapLineBox = new JCheckBox(Messages.get("BeautifyDialog.CheckBox-WrapLineAtColumn", "Wrap line at column"));
  /**
   * Starts at 80 and allows 10 to 256 in steps of 1; populateControls replaces the starting value
   * with the stored line length.
   */
  private JSpinner lineLengthSpinner = new JSpinner(new SpinnerNumberModel(80, 10, 256, 1));
  private JCheckBox uppercaseKeywordsBox = new JCheckBox(Messages.get("BeautifyDialog.CheckBox-Keywords", "Keywords"));
  private JCheckBox uppercaseAllBox = new JCheckBox(Messages.get("BeautifyDialog.CheckBox-FullSQL", "Full SQL"));
  /**
   * Starts at 4 and allows 1 to 20 spaces; populateControls replaces this with the stored indent.
   */
  private JSpinner indentSpacesSpinner = new JSpinner(new SpinnerNumberModel(4, 1, 20, 1));
  private JCheckBox useTabBox = new JCheckBox(Messages.get("BeautifyDialog.CheckBox-UseTab", "Use Tab"));
  private JCheckBox alignOperatorBox = new JCheckBox(Messages.get("BeautifyDialog.CheckBox-AlignmentOnAS", "Alignment on =, <, >, AS"));
  private JCheckBox alignJoinBox = new JCheckBox(Messages.get("BeautifyDialog.CheckBox-AlignmentOnJOIN", "Alignment on JOIN"));
  /**
   * Bound to the alias-alignment property of the bean and stored under the key
   * beautify.alignment.case.
   */
  private JCheckBox alignCaseBox = new JCheckBox(Messages.get("BeautifyDialog.CheckBox-AlignmentOnCASE", "Alignment on CASE"));

  /**
   * Stays false until onOk runs, so closing the dialog any other way makes isOk report false.
   */
  private boolean confirmed = false;
  JButton okButton = new AutoSizeButton(ButtonStrings.OK);
  private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);

  // The bean for holding the options
  private FormatOptions options = new FormatOptions();

  // Constructor
  public BeautifyOptionsDialog(Frame owner)
  {
  	// The title and the 475 by 330 size are passed up first; pack in this constructor later
  	// recomputes the size from the laid-out content.
  	super(owner,
  			Messages.get("BeautifyDialog.DialogTitle", "Beautify Options"), 475, 330);
    initComponents();
    // loadDefaults must run before populateControls, or the controls would show the bean's own
    // initial values instead of the stored settings.
    loadDefaults(options);
    populateControls(options);
    this.addWindowListener(new FocusOnOpenListener(this));
    // Sizes the window to the panels that initComponents added, so it has to come after them;
    // setResizable then fixes that size.
    pack();
    setResizable(false);
  }

  // Determine whether the user clicked on OK
  public boolean isOk()
  {
  	// Meaningful only after the dialog has closed, since only onOk sets the flag.
  	return confirmed;
  }

  // Get the options the user chose
  public FormatOptions getOptions()
  {
    return options;
  }

  // Handle the ok press
  final void onOk()
  {
    // Get the user selections
    applyControls(options);
    // Runs after applyControls because saving reads each value from the bean, not from the
    // controls.
    saveToProperties(options);
    // Set before dispose so that a caller waiting for the dialog to close already sees true.
    confirmed = true;
    dispose(); // Close dialog
  }

  // Handle the cancel press
  final void onCancel()
  {
    // Set explicitly so the flag is false even when the dialog was opened before and confirmed.
    confirmed = false;
    dispose();
  }

  // Intialize the UI controls
  private void initComponents()
  {
  	// Column 1 panel (line break controls)
  	JPanel col1 = new JPanel(new GridBagLayout());
  	col1.setBorder(new EtchedTitledBorder(Messages.get("BeautifyDialog.BorderTitle-LineBreak", "Line Break")));
  	// A single constraints object is reused for every cell, so each add takes whatever values were
  	// last assigned to it.
  	GridBagConstraints cons = new GridBagConstraints();
  	cons.fill = GridBagConstraints.BOTH;
  	cons.weighty = 0.2;
  	cons.anchor = GridBagConstraints.WEST;
  	cons.gridx = 0;
  	cons.gridy = 0;
  	cons.weightx = 0.5;
  	// Rows 0 and 1 hold two check boxes side by side, each with weightx 0.5, so the two halves
  	// share the width equally.
  	col1.add(beforeCommaBox, cons);
  	cons.gridx = 1;
  	cons.gridy = 0;
  	cons.weightx = 0.5;
  	col1.add(afterCommaBox, cons);
  	cons.gridx = 0;
  	cons.gridy = 1;
  	cons.weightx = 0.5;
  	col1.add(beforeLogicalBox, cons);
  	cons.gridx = 1;
  	cons.gridy = 1;
  	cons.weightx = 0.5;
  	col1.add(afterLogicalBox, cons);
  	cons.gridx = 0;
  	cons.gridy = 2;
  	// From row 2 onward each control spans both columns; gridwidth is never reset, so any row
  	// added below also spans two columns.
  	cons.gridwidth = 2;
  	cons.weightx = 1.0;
  	col1.add(afterKeywordsBox, cons);
  	cons.gridx = 0;
  	cons.gridy = 3;
  	cons.gridwidth = 2;
  	cons.weightx = 1.0;
  	col1.add(forCaseKeywordsBox, cons);
  	cons.gridx = 0;
  	cons.gridy = 4;
  	cons.gridwidth = 2;
  	cons.weightx = 1.0;
  	col1.add(forBracketsBox, cons);
  	cons.gridx = 0;
  	cons.gridy = 5;
  	cons.gridwidth = 2;
  	cons.weightx = 1.0;
    // A left-aligned flow with no horizontal gap keeps the wrap check box and its column spinner
    // together in the single grid cell of row 5.
    JPanel wrap = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
    wrap.add(wrapLineBox);
    wrap.add(lineLengthSpinner);
  	col1.add(wrap, cons);
  	// Column 2 panel (uppercase and indentation controls)
  	JPanel upper = new JPanel(new GridLayout(2, 1));
  	upper.setBorder(new EtchedTitledBorder(Messages.get("BeautifyDialog.BorderTitle-Uppercase", "Uppercase")));
  	upper.add(uppercaseKeywordsBox);
  	upper.add(uppercaseAllBox);
  	// Four equal rows: the space count with its label, the tab option, and the two alignment
  	// options.
  	JPanel indent = new JPanel(new GridLayout(4, 1));
  	indent.setBorder(new EtchedTitledBorder(Messages.get("BeautifyDialog.BorderTitle-Indentation", "Indentation")));
  	JPanel spacePan = new JPanel(new FlowLayout(FlowLayout.LEFT));
  	spacePan.add(indentSpacesSpinner);
  	spacePan.add(new JLabel(Messages.get("BeautifyDialog.Label-Spaces", " spaces")));
  	indent.add(spacePan);
  	indent.add(useTabBox);
  	indent.add(alignOperatorBox);
  	indent.add(alignJoinBox);
  	// BorderLayout keeps the Uppercase group at the top of the second column and the Indentation
  	// group at its bottom.
  	JPanel col2 = new JPanel(new BorderLayout());
  	col2.add(upper, BorderLayout.NORTH);
  	col2.add(indent, BorderLayout.SOUTH);
  	// The main panel
  	JPanel mainPan = new JPanel(new BorderLayout());
  	// A 10-pixel margin on all sides; the button panel below uses the same side and bottom margins
  	// with no top gap.
  	mainPan.setBorder(new EmptyBorder(10, 10, 10, 10));
  	mainPan.add(col1, BorderLayout.WEST);
  	mainPan.add(col2, BorderLayout.EAST);
  	// The button panel
  	okButton.addActionListener(new ConfirmButtonListener(this));
  	cancelButton.addActionListener(new ForwardingActionListener(this));
  	// content pane
  	getContentPane().setLayout(new BorderLayout());
  	getContentPane().add(mainPan, BorderLayout.CENTER);
  	getContentPane().add(new ButtonPanel(new EmptyBorder(0, 10, 10, 10), okButton, cancelButton), BorderLayout.SOUTH);
  }

  // Populate the controls with the option settings
  private void populateControls(FormatOptions options)
  {
  	afterCommaBox.setSelected(options.isBreakAfterComma());
  	beforeCommaBox.setSelected(options.isBreakBeforeComma());
  	afterLogicalBox.setSelected(options.isBreakAfterLogical());
  	beforeLogicalBox.setSelected(options.isBreakBeforeLogical());
  	afterKeywordsBox.setSelected(options.isBreakAfterKeywords());
  	forCaseKeywordsBox.setSelected(options.isBreakForCaseKeywords());
  	forBracketsBox.setSelected(options.isBreakForBrackets());
  	wrapLineBox.setSelected(options.isWrapLine());
  	// The spinner's model holds numbers, so the value must be in the 10 to 256 range the model was
  	// built with to match what the arrows allow.
  	lineLengthSpinner.setValue(options.getLineLength());
  	uppercaseAllBox.setSelected(options.isUpperCaseAll());
  	uppercaseKeywordsBox.setSelected(options.isUpperCaseKeywords());
  	useTabBox.setSelected(options.isUseTabIdent());
  	indentSpacesSpinner.setValue(options.getIndentSpaces());
  	alignOperatorBox.setSelected(options.isAlignmentOnOperator());
  	alignJoinBox.setSelected(options.isAlignmentOnJoin());
  	alignCaseBox.setSelected(options.isAlignmentOnAlias());
  }

  // Apply the user input to the option settings
  private void applyControls(FormatOptions options)
  {
  	options.setBreakAfterComma(afterCommaBox.isSelected());
  	options.setBreakBeforeComma(beforeCommaBox.isSelected());
  	options.setBreakAfterLogical(afterLogicalBox.isSelected());
  	options.setBreakBeforeLogical(beforeLogicalBox.isSelected());
  	options.setBreakAfterKeywords(afterKeywordsBox.isSelected());
  	options.setBreakForCaseKeywords(forCaseKeywordsBox.isSelected());
  	options.setBreakForBrackets(forBracketsBox.isSelected());
  	options.setWrapLine(wrapLineBox.isSelected());
  	// The cast relies on the spinner holding an Integer, which follows from its model being built
  	// from int arguments.
  	options.setLineLength(((Integer) lineLengthSpinner.getValue()).intValue());
  	options.setUpperCaseAll(uppercaseAllBox.isSelected());
  	options.setUpperCaseKeywords(uppercaseKeywordsBox.isSelected());
  	options.setUseTabIdent(useTabBox.isSelected());
  	// Read the same way as the line length; for example, a spinner showing 2 stores 2 indent
  	// spaces.
  	options.setIndentSpaces(((Integer) indentSpacesSpinner.getValue()).intValue());
  	options.setAlignmentOnOperator(alignOperatorBox.isSelected());
  	options.setAlignmentOnJoin(alignJoinBox.isSelected());
  	options.setAlignmentOnAlias(alignCaseBox.isSelected());
  }

  // Load the options from the settings. Also serves as source of defaults.
  // Accordingly, this method is static in order to be invoked from other
  // places
  public static void loadDefaults(FormatOptions options)
  {
  	// Each key falls back to the given default when no setting is stored, so with no stored
  	// settings the result breaks after commas, AND/OR and keywords, wraps at column 80, uppercases
  	// keywords only, and indents with tabs (4 spaces).
  	options.setBreakAfterComma(OptionSettings.getPropertyBool("beautify.lineBreak.afterComma", true));
  	options.setBreakBeforeComma(OptionSettings.getPropertyBool("beautify.lineBreak.beforeComma", false));
  	options.setBreakAfterLogical(OptionSettings.getPropertyBool("beautify.lineBreak.afterLogical", true));
  	options.setBreakBeforeLogical(OptionSettings.getPropertyBool("beautify.lineBreak.beforeLogical", false));
  	options.setBreakAfterKeywords(OptionSettings.getPropertyBool("beautify.lineBreak.afterKeyword", true));
  	options.setBreakForCaseKeywords(OptionSettings.getPropertyBool("beautify.lineBreak.forCase", true));
  	options.setBreakForBrackets(OptionSettings.getPropertyBool("beautify.lineBreak.forBracket", true));
  	options.setWrapLine(OptionSettings.getPropertyBool("beautify.lineBreak.wrapLine", true));
  	// Read as an int, unlike the boolean keys above; the default 80 matches the spinner's starting
  	// value.
  	options.setLineLength(OptionSettings.getPropertyInt("beautify.lineBreak.lineLength", 80));

  	options.setUpperCaseAll(OptionSettings.getPropertyBool("beautify.uppercase.fullSQL", false));
  	options.setUpperCaseKeywords(OptionSettings.getPropertyBool("beautify.uppercase.keyword", true));

  	options.setUseTabIdent(OptionSettings.getPropertyBool("beautify.indent.useTab", true));
  	options.setIndentSpaces(OptionSettings.getPropertyInt("beautify.indent.spaces", 4));
  	options.setAlignmentOnOperator(OptionSettings.getPropertyBool("beautify.alignment.operator", true));
  	options.setAlignmentOnJoin(OptionSettings.getPropertyBool("beautify.alignment.join", false));
  	// The key names here must match saveToProperties exactly; if one side is renamed, saved values
  	// are no longer read back and the defaults return.
  	options.setAlignmentOnAlias(OptionSettings.getPropertyBool("beautify.alignment.case", false));
	}

  // Store the options in the product settings and save them
  private void saveToProperties(FormatOptions options)
  {
  	// Only the beautify keys are set on the returned properties; other entries are left as they
  	// are.
  	Properties props = ProductSettings.getInstance().readProperties();
	  // Booleans are written as the text true or false and numbers as decimal text, for example a
	  // line length of 120 becomes 120, the form the getProperty calls in loadDefaults read back.
	  props.setProperty("beautify.lineBreak.afterComma", String.valueOf(options.isBreakAfterComma()));
	  props.setProperty("beautify.lineBreak.beforeComma", String.valueOf(options.isBreakBeforeComma()));
	  props.setProperty("beautify.lineBreak.afterLogical", String.valueOf(options.isBreakAfterLogical()));
	  props.setProperty("beautify.lineBreak.beforeLogical", String.valueOf(options.isBreakBeforeLogical()));
	  props.setProperty("beautify.lineBreak.afterKeyword", String.valueOf(options.isBreakAfterKeywords()));
	  props.setProperty("beautify.lineBreak.forCase", String.valueOf(options.isBreakForCaseKeywords()));
	  props.setProperty("beautify.lineBreak.forBracket", String.valueOf(options.isBreakForBrackets()));
	  props.setProperty("beautify.lineBreak.wrapLine", String.valueOf(options.isWrapLine()));
	  props.setProperty("beautify.lineBreak.lineLength", String.valueOf(options.getLineLength()));

	  props.setProperty("beautify.uppercase.fullSQL", String.valueOf(options.isUpperCaseAll()));
	  props.setProperty("beautify.uppercase.keyword", String.valueOf(options.isUpperCaseKeywords()));

	  props.setProperty("beautify.indent.useTab", String.valueOf(options.isUseTabIdent()));
	  props.setProperty("beautify.indent.spaces", String.valueOf(options.getIndentSpaces()));
	  props.setProperty("beautify.alignment.operator", String.valueOf(options.isAlignmentOnOperator()));
	  props.setProperty("beautify.alignment.join", String.valueOf(options.isAlignmentOnJoin()));
	  props.setProperty("beautify.alignment.case", String.valueOf(options.isAlignmentOnAlias()));

	  // Without this call the new values would only be set on the properties object and not
	  // persisted.
	  ProductSettings.getInstance().saveSettings();
  }
  /**
   * Overrides root pane creation to add the Escape and Enter key bindings
   * not available in the default JRootPane
   */
	@Override
	protected JRootPane createRootPane()
	{
		// The command names given to both actions are the same strings used as the input-map and
		// action-map keys below.
		ForwardingAction cancelAction = new ForwardingAction(this, "ESC_CANCEL");
		OkAction okAction = new OkAction(this, "ENTER_OK");

		// The root pane
		JRootPane rootPane = new JRootPane();

		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape work whichever control inside the dialog
		// has focus.
		rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
			.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
		rootPane.getActionMap().put("ESC_CANCEL", cancelAction);

        // Enter is bound in the same map, so it applies from any focused control in the dialog,
        // including the check boxes.
        rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
            .put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        rootPane.getActionMap().put("ENTER_OK", okAction);

		// Returned to the dialog's construction so these key bindings are in place before any
		// component is added.
		return rootPane;
	}
}
