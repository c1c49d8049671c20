/*
 * Shows a dialog for manual activation or deactivation, chosen by a constructor flag that sets the
 * title, instruction text and label of the input pane. The authorization code appears read-only,
 * broken into 35-character lines, with a copy button. A second pane receives the code the user
 * brings back and can be filled from the clipboard. When OK is pressed, onOk rejects input that
 * matches the license key or the authorization code, and otherwise hands control to the subclass's
 * execute().
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for manual activation or deactivation.
 */
public abstract class ManualActivationDialog extends BaseDialog2 {

	/**
	 * Both titles are resolved once, when the class loads.
	 */
	private static final String ACTIVATION_TITLE =
			Messages.get("LicenseManualActivationDialog.DialogTitleActivation", "Manual Activation");
	private static final String DEACTIVATION_TITLE =
			Messages.get("LicenseManualActivationDialog.DialogTitleDeactivation", "Manual Deactivation");
	
	/**
	 * The display pane shows the authorization code, and the input pane holds the user's returned
	 * code. Subclasses read the input through getEnteredCode.
	 */
	protected JEditorPane codeDisplay = new JEditorPane();
	protected JEditorPane codeInput = new JEditorPane();
	
	private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
	private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
	
	private String licenseKey;
	private String authorizationCode;
	
	public ManualActivationDialog(BaseDialog2 parent, boolean isActivation,
	                              String authCode, String licenseKey) {
		super(parent, isActivation ? ACTIVATION_TITLE : DEACTIVATION_TITLE, 600, 600, true);
		
		this.licenseKey = licenseKey;
		authorizationCode = authCode;
		
		// listeners
		okButton.addActionListener(new OkActionListener7(this));
		// Cancel only closes the dialog and never reaches execute().
		cancelButton.addActionListener(new DialogCloseListener2(this));

		final CopyAction copyAction = new CopyAction(this,
				Messages.get("LicenseManualActivationDialog.button.copy.to.clipboard", "Copy to Clipboard"), 
				IconLoader.loadElegantIcon("component/clipboard-copy.png"));
		
		final PasteAction2 pasteAction = new PasteAction2(this, 
				Messages.get("LicenseManualActivationDialog.button.paste", "Paste from Clipboard"),
				IconLoader.loadElegantIcon("component/clipboard-paste.png"));
		
		// init contents
		Font font = new Font(Font.MONOSPACED, Font.PLAIN, 11);
		// break up the code into lines of 35 chars for display
		codeDisplay.setText(TextUtils.splitIntoChunks(authCode, 35));
		// The pane is read-only so the code can be copied but not edited. copy() takes the text
		// exactly as shown here, chunked form included.
		codeDisplay.setEditable(false);
		codeDisplay.setFont(font);
		// Both panes share one monospaced font so the fixed-width chunks line up.
		codeInput.setFont(font);

		String webSiteUrl = ActivationService.getValidationUrl(isActivation);

		// The visible label is the plain validation URL, while the link target is built from the
		// authorization code.
		String link = BrowserUtil.labeledHtmlLink(
				ActivationService.buildValidationUrlWithCode(isActivation, authCode),
				webSiteUrl);
		
		JEditorPane instructions;
		// The link is substituted for {0} in whichever instruction text the mode selects.
		if (isActivation) {
			instructions = BrowserUtil.createHtmlPane(
					Messages.getFormatted("LicenseManualActivationDialog.Msg-Activation",
							              "To perform manual activation, copy the Authorization Code, " +
							              "go to {0} and follow the instruction to obtain the Activation Code. " +
							              "Paste the Activation Code to complete activation.",
							              link)
			);
		} else {
			instructions = BrowserUtil.createHtmlPane(
					Messages.getFormatted("LicenseManualActivationDialog.Msg-Deactivation",
							              "To perform manual deactivation, copy the Authorization Code, " +
							              "go to {0} and follow the instruction to obtain the Deactivation Code. " +
							              "Paste the Deactivation Code to complete deactivation.",
							              link)
			);
		}

		String authLabel = Messages.get("LicenseManualActivationDialog.lblAuthorizationCode", "Authorization Code");
		String actLabel = isActivation
				? Messages.get("LicenseManualActivationDialog.lblActivationCode", "Activation Code")
				: Messages.get("LicenseManualActivationDialog.lblDeactivationCode", "Deactivation Code");
		
		// layout
		double sizes[] = {
			0.50,
			0.50,
		};
		// In TableLayout, -2.0 means preferred size and -1.0 means fill. The instructions and
		// label rows take their natural height, and the code panes take the remaining space. The
		// column sizes of 0.50 split the width in half.
		double rows[] = {
			-2.0,
			-2.0,
			-1.0,
		};
		
		TableLayout layout = new TableLayout(sizes, rows);
		layout.setHGap(10);
		layout.setVGap(20);
		
		JPanel buttonPane = new JPanel(layout);
 		// the bottom gap depends on the license features
		int bottomInsets = LicenseGuard.hasAnyFeature() ? 20 : 10;
		buttonPane.setBorder(new EmptyBorder(0,0,bottomInsets,0));
		// The constraint "0,0,1,0" spans the instructions across both columns of row 0. Below
		// them, the left column holds the authorization side and the right column holds the input
		// side.
		buttonPane.add(instructions, "0,0,1,0");
		buttonPane.add(buildLabelPanel(authLabel, copyAction), "0,1"); 
		buttonPane.add(buildLabelPanel(actLabel, pasteAction), "1,1");
		buttonPane.add(new JScrollPane(codeDisplay), "0,2");
		buttonPane.add(new JScrollPane(codeInput), "1,2");
			
		JPanel workPane = new JPanel(new BorderLayout());
		workPane.add(buttonPane, BorderLayout.CENTER);
		workPane.add(new ButtonPanel(okButton, cancelButton), BorderLayout.SOUTH);
		workPane.setBorder(new EmptyBorder(10,10,10,10));
		
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(workPane, BorderLayout.CENTER);

		setMinimumSize(new Dimension(600, 400));
	}

	public abstract void execute();

	public void onOk() {
		// Both sides are compared after line breaks are removed and the values are trimmed. A null
		// license key skips this check, but the authorization code is trimmed without a guard and
		// must be non-null.
		if (licenseKey != null && GuiUtils.equals(licenseKey.trim(), getEnteredCode().trim())) {
			String title = Messages.get("LicenseManualActivationDialog.warning.title", "Activation Code");
			String message = Messages.get("LicenseManualActivationDialog.warning.wrong.code",
					"This looks like a license key instead of activation code.  Please go to the web site to obtain the activation code.");

			DialogUtils.showMessageWithTitle(this, message, title, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// Each check that fails shows an information message and returns, leaving the dialog open
		// for another try.
		if (GuiUtils.equals(authorizationCode.trim(), getEnteredCode().trim())) {
			String message = Messages.get("LicenseManualActivationDialog.warning.wrong.code2",
					"It is incorrect to enter the authorization code as the activation code.  Please follow instructions above to acquire your activation code correctly.");

			DialogUtils.showMessageWithTitle(this, message, getTitle(), JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// execute() runs only when the input matches neither the license key nor the authorization
		// code.
		execute();
	}

	public String getEnteredCode() {
		// Line breaks are stripped so a code pasted in chunked form compares and submits as one
		// string.
		return TextUtils.removeLineBreaks(codeInput.getText());
	}
	
	final void hideDialog() {
		// This only hides the dialog and doesn't dispose of it.
		this.setVisible(false);
	}
	
	/**
	 * Utility method builds top section contents for a text area.
	 * 
	 * @param label is the top-left in the panel.
	 * @param action is top-right of the panel as a button.
	 */
	protected static JComponent buildLabelPanel(String label, Action action) {
		
		JPanel p = new JPanel(new BorderLayout());
		p.add(new JLabel(label), BorderLayout.CENTER);
		p.add(new ShortcutButton(action), BorderLayout.EAST);
		
		return p;
	}

	protected void copy() {
		String text = codeDisplay.getText();
		// A null owner means no callback is made when another program later replaces the clipboard
		// contents.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
	}
	
	protected void paste() {
    try {
        // If the clipboard is empty or holds no string, the exception is swallowed and the input
        // keeps its text.
        String code = (String) getToolkit().getSystemClipboard().getContents(this).getTransferData(DataFlavor.stringFlavor);
        codeInput.setText(code);
    } catch (Exception e) {
    }
	}
	
}
