package app.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Dialog displayed to prompt the end user for input.
 */
public class PromptDialog extends JDialog {

    /** Flag indiciating the user confirmed an action. */
	private boolean confirmed = false;

	/** Check box allowing the user to specify that they would not like to see dialog again. */
    private JCheckBox doNotShowAgainBox;
    private JLabel messageLabel;
    private JButton yesButton;
    private JButton noButton;

    /**
     * Creates a PromptDialog instance.
     * @param frame parent frame
     * @param title dialog title
     * @param sectionTitle section title
     * @param text text displayed
     */
    public PromptDialog(Frame frame, String title, String sectionTitle, String text) {
        // Modal, so setVisible(true) blocks until dispose runs, and isConfirmed and
        // isDoNotShowAgain are read after it returns.
        super(frame, title, true);
        doNotShowAgainBox = new JCheckBox(Messages.get("CPromptDialog.chkAlways", "Do not display this message again"), false);
        messageLabel = new JLabel();
        yesButton = new AutoSizeButton(Messages.get("CPromptDialog.btnYes", "&Yes"));
        noButton = new AutoSizeButton(Messages.get("CPromptDialog.btnNo", "&No"));
        // Sized before the layout is built, at 490 by 210 relative to the parent frame.
        BaseDialog2.reSize(this, frame, 490, 210);
        buildLayout(sectionTitle);
        // The "<HTML>" prefix makes the label render the text as HTML, so markup in the text is
        // interpreted and long text wraps.
        messageLabel.setText("<HTML>" +  text);
  
    }

    /**
     * Helper method that builds the dialog.
     * 
     * @param sectionTitle title of the dialog section.
     */
    private void buildLayout(String sectionTitle) {
        // confirmed becomes true only through onOk. Every other way of closing leaves it false.
        yesButton.addActionListener(new PromptDialogOkListener(this));
        noButton.addActionListener(new FrameCloser(this));

        JPanel buttonWrapper = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonWrapper.add(yesButton);
        buttonWrapper.add(noButton);

        JPanel buttonPanel = new JPanel(new BorderLayout());
        // The check box sits on the left of the bottom strip and the buttons on the right.
        buttonPanel.add(doNotShowAgainBox, BorderLayout.WEST);
        buttonPanel.add(buttonWrapper, BorderLayout.EAST);
        buttonPanel.setBorder(new EmptyBorder(0, 5, 5, 5));

        JPanel contentPane = new JPanel(new BorderLayout());
        JPanel labelPanel = new JPanel(new BorderLayout());
        labelPanel.add(messageLabel, BorderLayout.CENTER);
        contentPane.add(labelPanel, BorderLayout.CENTER);
        
        contentPane.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10), new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
                sectionTitle), new EmptyBorder(10, 10, 10, 10))));
        
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(contentPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
         
    }

    /**
     * Closes the dialog and flags confirmed as <code>false</code>.
     */
    final void cancel() {
        // The flag is set before dispose so that the caller sees the result once the modal wait
        // ends.
        confirmed = false;
        dispose();
    }

    /**
     * To be invoked when the user presses the affirmative Ok button.
     */
    final void onOk() {
        confirmed = true;
        dispose();
    }

    /**
     * Used to determine if the user confirmed the action.
     * 
     * @return <code>true</code> if the user confirmed the action, otherwise returns <code>false</code>.
     */
    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Used to determine if the user would like to suppress the dialog in the future.
     * 
     * @return <code>true</code> if the user indicated that they would not like to display the dialog again, otherwise returns <code>false</code>.
     */
    public boolean isDoNotShowAgain() {
        // The check box state can still be read after the dialog is disposed.
        return doNotShowAgainBox.isSelected();
    }
}
