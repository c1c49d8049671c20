/*
 * Dialog for pointing a working copy at a new repository URL. The constructor shows the session's
 * repository root in a read-only field and also copies it into the editable target field. The
 * target can be typed or picked through the repository browser. execute passes the session's file
 * and both URLs to switchBranch.
 */
package app.ui;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.tmatesoft.svn.core.SVNURL;

@SuppressWarnings("nls")
public class SvnRelocateDialog extends StandardDialog2
{
	private FileDialogHost	session;
	private JTextField		fromUrlField;
	private JTextField		toUrlField;

	private static ServiceLogger	log	= ServiceLogger.getCallerLogger();

	public SvnRelocateDialog(FileDialogHost session)
	{
		super(session.getFrame(), 600, 200);

		this.session = session;

		fromUrlField = new JTextField();
		// The source URL is read-only and always comes from getRepositoryRoot; only the target can
		// be edited.
		fromUrlField.setEditable(false);

		toUrlField = new JTextField();

		SvnRelocateDialogChooseUrlAction a = new SvnRelocateDialogChooseUrlAction(this, Messages.get("SvnRelocateDialog.button.Browse", "Browse"));

		ScrollablePanel panel = new ScrollablePanel(new double[] { -2, -1, -2 }, new double[] { -2, -2, -1 });
		panel.setVerticalGap(6);
		panel.setHorizontalGap(6);
		panel.setBorder(new EmptyBorder(10, 10, 10, 10));

		panel.add("0,0", new JLabel(Messages.get("SvnRelocateDialog.relocate from", "From URL:")));
		panel.add("1,0", fromUrlField);

		panel.add("0,1", new JLabel(Messages.get("SvnRelocateDialog.relocate to", "To URL:")));
		panel.add("1,1", toUrlField);
		panel.add("2,1", new AutoSizeButton(a));

		addContent(panel);

		try
		{
			// If reading the root fails, the error is logged and both fields stay empty, so
			// execute would then pass empty strings.
			String url = this.session.getRepositoryRoot().toString();

			fromUrlField.setText(url);
			fromUrlField.selectAll();
			// The target starts equal to the source, so the user edits the current root instead of
			// typing a full URL.
			toUrlField.setText(url);
		}
		catch (Exception e)
		{
			log.logError(e);
		}
	}

	@Override
	public String getTitle()
	{
		return Messages.get("SvnRelocateDialog.title", "Relocate");
	}

	protected void chooseUrl()
	{
		try
		{
			// Text that cannot be parsed as a URI-encoded SVN URL throws here and goes to
			// showError, so the browser never opens.
			SVNURL url = SVNURL.parseURIEncoded(toUrlField.getText());
			RepositoryFolderNode s = SvnBrowserFrame.chooseUrl(session, url, true);
			// A null result means nothing was chosen, and the field keeps its current text.
			if (s != null)
			{
				// Only the root URL of the chosen node is taken, not the node's own path.
				toUrlField.setText(s.getRootUrl().toString());
			}
		}
		catch (Exception e)
		{
			SvnBrowserFrame.showError(this, e);
		}
	}

	@Override
	public boolean execute()
	{
		// Returns true whenever switchBranch returns without throwing; no result from the switch
		// is checked here.
		session.switchBranch(session.getFile(), fromUrlField.getText(), toUrlField.getText());

		return true;
	}
}
