/*
 * Shows the stored license company, key and status in read-only fields, together with a
 * verification URL in a wrapping text area. It also adds buttons to copy that URL or open it in a
 * browser. The status is worked out once, in the constructor, by trying to activate the stored
 * license, so opening the dialog can change the activation state. The static show method builds
 * the dialog under the nearest enclosing Dialog and opens it.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.text.DateFormat;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * A dialog that shows license information.
 */
public class LicenseInfoDialog extends BaseDialog2
{

	/** The url of the verification page. */
	private String url;

	/** Shows the company. */
	private JTextField companyField;

	/** Shows the license key. */
	private JTextField licenseKeyField;

	/** The status of the license. */
	private JTextField statusField;

	/** Shows the url of the verification page. */
	private JTextArea urlArea;

	/**
	 * Create a new LicenseInfoDialog object.
	 */
	public LicenseInfoDialog(Dialog parent, String licenseAuthUrl)
	{
		// Opens at 700 by 350; the minimum size set at the end of the constructor allows shrinking
		// the height to 300 but not the width.
		super(parent, Messages.get("VDialog.title", "Genuine Software Verification"), 700,
				350);
		// Keeps the raw URL for copyUrl and openUrl, apart from the text area, which the user can
		// edit.
		url = licenseAuthUrl;

		// Each action is given this dialog and its label text; the close action uses the shared
		// close label.
		CloseAction9 closeAction = new CloseAction9(this, ButtonStrings.CLOSE);
		DelegatingAction36 copyAction = new DelegatingAction36(this, Messages.get(
				"VDialog.button.copy", "Copy to Clipboard"));
		ForwardingAction3 openAction = new ForwardingAction3(this, Messages.get(
				"VDialog.button.open", "Open in Browser"));

		companyField = new JTextField(ProductSettings.getLicenseCompany());
		companyField.setEditable(false);

		licenseKeyField = new JTextField(ProductSettings.getLicenseKey());
		licenseKeyField.setEditable(false);

		// Calls getLicenseStatus during construction, so the activation attempt happens every time
		// the dialog is built.
		statusField = new JTextField(getLicenseStatus());
		statusField.setEditable(false);

		// Word wrap on whole words lets a long URL break across lines inside the scroll pane
		// instead of widening the dialog.
		urlArea = new JTextArea(licenseAuthUrl);
		urlArea.setWrapStyleWord(true);
		urlArea.setLineWrap(true);

		// The grid has four columns and five rows, and only the last row takes extra height, which
		// goes to the URL area.
		ScrollablePanel infoPanel = new ScrollablePanel(new double[] { -2, -1, -2, -2 },
				new double[] { -2, -2, -2, -2, -1 });
		infoPanel.setHorizontalGap(5);
		infoPanel.setVerticalGap(10);

		// A cell string is column,row; four numbers span from the first column,row to the last, so
		// 1,0,3,0 stretches the company field over columns 1 to 3.
		infoPanel.add("0,0", new JLabel(Messages.get("VDialog.label.1", "Company Name:")));
		infoPanel.add("1,0,3,0", companyField);
		infoPanel.add("0,1", new JLabel(Messages.get("VDialog.label.2", "License Key:")));
		infoPanel.add("1,1,3,1", licenseKeyField);
		// The status row has no label, so column 0 stays empty and the field lines up with the two
		// fields above.
		infoPanel.add("1,2,3,2", statusField);
		// The URL label spans columns 0 and 1, which leaves columns 2 and 3 of the same row for
		// the copy and open buttons.
		infoPanel.add("0,3,1,3", new JLabel(Messages.get("VDialog.label.3",
				"URL for Genuine Verification:")));
		
		infoPanel.add("2,3", new AutoSizeButton(
				copyAction));
		infoPanel.add("3,3", new AutoSizeButton(
				openAction));
		
		// The URL area spans all four columns of the last, growing row.
		infoPanel.add("0,4,3,4", new WhiteScrollPane(urlArea));
		infoPanel.setBorder(new EmptyBorder(0, 0, 10, 0));

		ButtonPanel buttonBar = new ButtonPanel(closeAction);

		getRootPane().setLayout(new BorderLayout());
		getRootPane().add(infoPanel, BorderLayout.CENTER);
		getRootPane().add(buttonBar, BorderLayout.SOUTH);
		getRootPane().setBorder(new EmptyBorder(10, 10, 10, 10));
		setMinimumSize(700, 300);
	}

	/**
	 * Open the license info dialog.
	 */
	public static void show(Component parent, String licenseAuthUrl)
	{
		// Searches the parent's ancestors for a Dialog to use as the owner of the new dialog.
		Dialog root = (Dialog) GuiUtils.findAncestorOfClass(Dialog.class, parent);
		LicenseInfoDialog dialog = new LicenseInfoDialog(root, licenseAuthUrl);
		dialog.open();
	}

	/**
	 * Copy the url to the clipboard.
	 */
	protected void copyUrl()
	{
		GuiUtils.copyToClipboard(url);
	}

	/**
	 * Open the url in the web browser.
	 */
	protected void openUrl()
	{
		BrowserUtil.browse2(url);
	}

	/**
	 * Get License Status
	 * 
	 * @return the status of the license.
	 */
	protected String getLicenseStatus()
	{
		// A successful activation with the stored company and key means a commercial license. If
		// activation throws any exception, the status instead depends on the evaluation state.
		try
		{
			ProductSettings.activate(ProductSettings.getLicenseCompany(), ProductSettings
					.getLicenseKey());
			return Messages.get("VDialog.message.1", "Commercial license.");
		}
		catch (Exception e)
		{
			// Both checks must hold for the evaluation status: activated with 5 days left gives
			// the evaluation text, while activated with 0 days left, or not activated at all,
			// gives the expired text.
			if (ProductSettings.isActivated()
					&& (ProductSettings.getRemainingTrialDays() > 0))
			{
				// The activation date is formatted in the default locale's date style and put into
				// the {0} slot.
				return Messages.getFormatted("VDialog.message.2", "Evaluation license, activated on {0}", DateFormat.getDateInstance().format(ProductSettings
						.getActivationDate()));
			}
			else
			{
				return Messages.get("VDialog.message.3", "Expired evaluation license.");
			}
		}
	}
}
