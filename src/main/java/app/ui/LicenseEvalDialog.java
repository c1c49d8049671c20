package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Class to allow the user to enter an order number to extend evaluation.
 * 
 */

public class LicenseEvalDialog extends BaseDialog2
{
	public static final String EVAL_OVER_MESSAGE =
		"<HTML>" + 
  	Messages.getFormatted(
  		"LicenseEvalDialog.Msg-EvalOver", 
  		"You have evaluated {0} for 14 days. If you would like to continue using the product, <br>please purchase a license at {1}", 
  		ProductInfo.APP_NAME, 
  		ProductLinks.licensingUrl.toString());

	public static final String EXPIRED_MESSAGE =
		"<HTML>" + Messages.get("LicenseEvalDialog.Msg-RequestedXTimes", "Your 30 day evaluation period has elapsed. If you would like to continue using the product, you may purchase a license at <br>"
		+ ProductLinks.licensingUrl.toString()) + "<br><br>";

	public static final String ENTER_KEY_PROMPT = Messages.get("LicenseEvalDialog.Msg-EnterNewEvalKey", "Please enter your order number:");
	
	public static final String TITLE = Messages.get("LicenseEvalDialog.DialogTitle", "Request Order Extension");
	
	private JLabel keyPromptLabel = new JLabel();
	private JTextField keyField = new JTextField();
	private JLabel messageLabel = new JLabel();
	private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
	private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
	
	private boolean accepted = false;
	/**
	 * Holds the count passed to the constructor. It is only used to format the expired message.
	 */
	private int cycles = 0;
	
	// valid evaluation key entries, one per evaluation cycle
	public static final String[] VALID_KEYS =
		{ "EVAL-XXX-001",
			"EVAL-XXX-002",
			"EVAL-XXX-003",
			"EVAL-XXX-004",
			"EVAL-XXX-005",
			"EVAL-XXX-006",
			"EVAL-XXX-007",
			"EVAL-XXX-008",
			"EVAL-XXX-009",
			"EVAL-XXX-010"
	};
		
	/**
	 * Create a new dialog asking for the user to enter a new evaluation key.
	 * @param owner The parent dialog.
	 */

	public LicenseEvalDialog(JDialog owner, int transactions)
	{
		super(owner, TITLE, 355, 200, true);
		cycles = transactions;
		initComponents();
	}


	/**
	 * Create a new dialog asking for the user to enter a new evaluation key.
	 * @param owner The parent frame.
	 */

	public LicenseEvalDialog(Frame owner, int transactions)
	{
		super(owner, TITLE, 355, 200, true);
		cycles = transactions;
		initComponents();
	}

  /**
   * Initialize all components of the dialog.
   */

	private void initComponents() 
  	{
	  	// dialog actions
  		okButton.addActionListener(new OkActionListener8(this));
		cancelButton.addActionListener(new DismissActionListener(this));
		
		// displayed components
		keyPromptLabel.setText(ENTER_KEY_PROMPT);
				
		// add the prompt label and the key field into a single row.
		JPanel gridBag = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		gridBag.add(keyPromptLabel);
		gridBag.add(keyField);
		keyPromptLabel.setPreferredSize(new Dimension(180, 20));
		keyField.setPreferredSize(new Dimension(120, 20));
		
		// combine the message, the key row and the buttons into the main content.
		JPanel contentPane = new JPanel(new BorderLayout());
		contentPane.add(messageLabel, BorderLayout.NORTH);
		contentPane.add(gridBag, BorderLayout.CENTER);
		contentPane.add(new ButtonPanel(okButton, cancelButton), BorderLayout.SOUTH);
		contentPane.setBorder(new EmptyBorder(10,10,10,10));
		
		// add this panel to the entire dialog.
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(contentPane, BorderLayout.CENTER);

		messageLabel.setText(String.format(EXPIRED_MESSAGE, cycles));
	}

  /**
   * Called when the user indicates they are okay with the settings chosen.  
   */
  	
	final void onOk()
		{
			// The stored cycle count, defaulting to 0, selects which key is expected. For example,
			// a count of 2 expects VALID_KEYS[2].
			int eval = OptionSettings.getPropertyInt("license.evaluation.cycles", 0);
			if (isValidKey(eval, keyField.getText()))
			{
				// entered a valid key, update the current 
				// evaluation count to get more time.
				ProductSettings.getProperties().setProperty("license.evaluation.cycles", Integer.toString(eval + 1));
				// The count is saved only after a valid key. The next request then expects the
				// following key, e.g. a count of 2 becomes 3 and VALID_KEYS[3] is expected.
				ProductSettings.saveSettings();
				
				// accepted is set before hiding, so a caller checking wasAccepted after the dialog
				// closes sees true.
				accepted = true;
				setVisible(false);
			}
			else
			{
				// On a mismatch the dialog stays open and the count is unchanged. The title shows
				// the current cycle number.
				DialogUtils.showMessageWithTitle(
					this, 
					Messages.getFormatted("LicenseEvalDialog.Msg-InvalidEvalKey", "You've entered an invalid order number.  Please contact {0} for your order number.", ProductInfo.LICENSE_CONTACT), 
					Messages.getFormatted("LicenseEvalDialog.OptionPaneTitle-InvalidEvalKey", "Order Number [{0}]", eval), 
					JOptionPane.WARNING_MESSAGE);
			}
		}

	/**
	 * Hiding here leaves accepted untouched, so it stays false unless OK succeeded.
	 */
	final void dismiss()
  	{
		setVisible(false);
  	}
	
	/**
	 * Compare the entered key to the valid key for the given evaluation cycle.
	 * 
	 * @param eval The evaluation number of this request.
	 * @param key The key to validate.
	 * @return If this key matches the valid key for this cycle.
	 */

	private boolean isValidKey(int eval, String key)
	{
		// no key exists for cycles outside the known range
		if ((eval < 0) || (eval >= VALID_KEYS.length))
			return false;
		// The range check above means only counts 0 to 9 have a key. Once the stored count reaches
		// 10, no entry is accepted.
		String keyToCheck = VALID_KEYS[eval];
		// Null input fails. Case is ignored, so "eval-xxx-001" matches at cycle 0.
		return (key != null) && (key.length() == keyToCheck.length()) && key.equalsIgnoreCase(keyToCheck);
	}
	
	/**
	 * Returns true if the user entered a valid order number.
	 */
	
	public boolean wasAccepted()
	{
		return accepted;
	}

}
