/*
 * Dialog for testing a socket connection to a host and port. testConnection checks that both
 * values are given, then starts a PingTask on a new thread and shows a waiting message, so it
 * returns without waiting for the test. The layout puts the message in the centre, the icon at the
 * top left and an OK button at the bottom, and onOk hides the dialog.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class PingDialog extends BaseDialog2
{
    JLabel iconLabel;
    JLabel messageLabel;
    static int TIMEOUT = 10000;
    private JButton okButton;

    public PingDialog(JDialog owner)
    {
        super(owner, Messages.get("PingDialog.DialogTitle", "Socket Connection Test"),
              360, 175);
        
        buildLayout(owner);
    }

    public void testConnection(String host, String port)
    {
        // An empty or null host or port stops the test and shows a warning icon with a prompt
        // instead.
        if (host == null || host.length() <= 0 || port == null || port.length() <= 0)
        {
            messageLabel.setText(Messages.get("PingDialog.PleaseEnterHostPort", "Please enter Host and Port."));
            iconLabel.setIcon(EditorResources.getIcon("CORE_WARNING"));
        }
        else
        {
            // The task receives this dialog together with the host and port.
            PingTask runnable = new PingTask(this, host, port);
            Thread connectionThread = new Thread(runnable);

            // The html wrapper lets the label wrap a long message onto several lines within the
            // dialog width.
            messageLabel.setText("<html>" + Messages.getFormatted("PingDialog.TestingConnection", "Testing connection to {0}:{1}. Please wait...", host, port) + "</html>");
            connectionThread.start();
        }
    }

    private void buildLayout(JDialog owner)
    {
        messageLabel = new JLabel();

        JPanel jp = new JPanel(new BorderLayout());

        jp.setBorder(new EmptyBorder(10, 10, 10, 10));
        jp.add(messageLabel, BorderLayout.CENTER);

        iconLabel = new JLabel(EditorResources.getIcon("CORE_INFORM"));
        iconLabel.setBorder(new EmptyBorder(5, 0, 0, 15));

        JPanel iconPanel = new JPanel(new BorderLayout());

        // Keeping the icon at NORTH of its own panel holds it at the top, beside the first line of
        // text.
        iconPanel.add(iconLabel, BorderLayout.NORTH);
        jp.add(iconPanel, BorderLayout.WEST);

        okButton = new AutoSizeButton(ButtonStrings.OK);
        okButton.addActionListener(new OkButtonAction(this));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(jp, BorderLayout.NORTH);
        getContentPane().add(new ButtonPanel(okButton), BorderLayout.SOUTH);
    }

    final void onOk()
    {
        setVisible(false);
    }
}
