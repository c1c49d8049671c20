/*
 * Summarizes the SQL history archive directory named by the "sqlhistory.archivedirectory" option.
 * The constructor calls init once, which scans the directory for ".sql" files that have a ".hdr"
 * file with the same base name. It then shows the path, the number of pairs, their combined size
 * and the newest entry time in a FormPanel3 above a right-aligned Close button. The Close button's
 * listener is given this dialog, and hideDialog only hides it.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 *
 * Summary dialog of the archive created from the SQL History table
 * Management feature
 */
public class ArchiveSummaryDialog extends BaseDialog2
{

	/**
	 * Cancel button
	 */
	private JButton _cancelButton = new AutoSizeButton(
			Messages.get("ArchiveSummaryDialog.Btn-Close", "Close"));

    private HistoryDialog owner = null;

	public ArchiveSummaryDialog(JDialog owner)
	{
		super(owner, Messages.get("ArchiveSummaryDialog.DialogTitle",
				"SQL Archive Information"), 575, 250, true);
        // A typed reference is kept only when the parent is a HistoryDialog; any other JDialog
        // leaves owner null.
        if (owner instanceof HistoryDialog)
            this.owner = (HistoryDialog) owner;

        // init runs after super returns, and so after field initializers, so _cancelButton already
        // exists when it is added to the button panel.
        init();
	}

	private JLabel summaryLabel = new JLabel();

  private void init()
	{
        File usedDir = OptionSettings.getPropertyFile("sqlhistory.archivedirectory",
                OptionSettingsDefaults.SQL_HISTORY_ARCHIVE_DIRECTORY);

		String value = usedDir.getAbsolutePath();

        String desc = "";
        int     qcount = 0;
        double fsize = 0;
        double realFileSize = 0;
        String archSize = "";
        long lastArchiveDate  = -1;
        String lastArchiveDateStr = "";

        // When the directory is missing, only the path plus this note is meaningful: the count
        // stays 0 and the size and date strings stay empty.
        if ( !usedDir.exists() ) {
            desc += Messages.get("ArchiveSummaryDialog.Msg-DoesntExist",
            " [doesn't exist in the file system]");
        }else
        {
            // Look for the sql & hdr files
            File[] files = usedDir.listFiles();

            for (int i = 0; i < files.length; i++)
            {
                String fname = files[i].getName();
                // is this sql file?
                if ( fname.endsWith(".sql") )
                {
                    // Strips the extension, so "12345.sql" gives the base name "12345" used to
                    // find "12345.hdr".
                    String bname = fname.substring(0, fname.length() - ".sql".length());

                    // Look for associated hdr file
                    for (int j = 0; j < files.length; j++)
                    {
                        // A directory cannot hold two files with the same name, so each .sql file
                        // matches at most one .hdr file and is counted at most once. Its base name
                        // must parse as a long, read as epoch milliseconds for the Date below; a
                        // non-numeric name throws NumberFormatException out of init.
                        if ( files[j].getName().equals(bname + ".hdr")
                            )
                        {
                            // Got a query text file
                            qcount++;

                            // Add the size of the sql file and hdr file
                            fsize += (double) (files[i].length() + files[j].length());

                            // Last archive date
                            lastArchiveDate = Math.max(lastArchiveDate, Long.parseLong(bname));

                        }
                    }
                }
            }

            // Format the size information
            realFileSize = fsize / 1024;
            // Bytes become K then M, for example 3145728 bytes gives "3072.00K ( 3.00M ) ".
            // String.format uses the default locale's decimal separator.
            archSize = String.format("%.2fK", realFileSize) + " ( "
                    + String.format("%.2fM", realFileSize / 1024) + " ) ";

            // Format the archive date
            if ( lastArchiveDate >= 0)
                lastArchiveDateStr = PlatformUtils.getDateTimeFormat(Locale.getDefault())
                 .format(  new Date(lastArchiveDate) );
        }

    // Label rows and the values array below are built in the same order: path, entries, size, last
    // date.
    JComponent[] labels = new JComponent[]{
        new JLabel(Messages.get("ArchiveSummaryDialog.Label-SQLArchivePath","SQL Archive Path:  ")),
        new JLabel(Messages.get("ArchiveSummaryDialog.Label-TotalEntries","Total Entries:  ")),
        new JLabel(Messages.get("ArchiveSummaryDialog.Label-TotalSize","Total Size:  ")),
        new JLabel(Messages.get("ArchiveSummaryDialog.Label-LastArchive","Last Archive Entry Date:  ")),
    };

        JComponent[] values = new JComponent[]{
        new JLabel("<HTML>"+value + desc ),
        new JLabel(String.valueOf(qcount) ),
        new JLabel(archSize ),
        new JLabel(lastArchiveDateStr)
        };

        FormPanel3 generalPanel = new FormPanel3(labels, values);

		// setup layout
        generalPanel.setBorder(new CompoundBorder(
                        new EmptyBorder(5, 5, 5, 5),
                        new EtchedTitledBorder(Messages.get("ArchiveSummaryDialog.BorderTitle-Summary","Summary"))));

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(_cancelButton);
		// The listener receives this dialog so it can reach the package-private hideDialog.
		_cancelButton.addActionListener(new ArchiveSummaryDialogCancelListener( this ));

		// On a JDialog, setLayout is forwarded to the content pane, which both panels are added
		// to.
		setLayout(new BorderLayout());
		getContentPane().add(generalPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Hides without disposing, so the same dialog can be shown again.
	 */
	final void hideDialog()
	{
		setVisible(false);
	}    
}
