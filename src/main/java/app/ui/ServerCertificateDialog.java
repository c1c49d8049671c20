/*
 * Asks whether to accept a server certificate by showing its text read-only above radio choices to
 * reject, accept temporarily or, when allowed, accept permanently. The two constructors differ
 * only in the parent window they pass on, and both build the same layout through buildUi. The OK
 * button closes the dialog through a DialogDisposeListener. getDecision then turns the selected
 * choice into 0, 1 or 2.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

class ServerCertificateDialog extends BaseDialog2 {
  /**
   * Preselected, so a dialog left unchanged yields 0 from getDecision.
   */
  JRadioButton rejectButton = new JRadioButton(Messages.get("AuthProvider.RadioBtn-Reject", "Reject"), true);

  JRadioButton acceptTempButton = new JRadioButton(Messages.get("AuthProvider.RadioBtn-AcceptT",
      "Accept Temporary"), false);

  JRadioButton acceptPermButton = new JRadioButton(Messages.get("AuthProvider.RadioBtn-AcceptP",
      "Accept Permanently"), false);

  JButton okButton = new AutoSizeButton(ButtonStrings.OK);

  final SvnAuthProvider owner;

  public ServerCertificateDialog(SvnAuthProvider _owner, Frame owner, String cert, boolean permAllowed) {
    super(owner, null, 550, 400, true);

    this.owner = _owner;

    buildUi(cert, permAllowed);
  }

  public ServerCertificateDialog(SvnAuthProvider _owner, BaseDialog2 parent, String certContent, boolean permAllowed) {
    super(parent, null, 550, 400, true);

    this.owner = _owner;

    buildUi(certContent, permAllowed);
  }

  private void buildUi(String cert, boolean permAllowed) {
    setTitle(Messages.get("AuthProvider.DialogTitle", "Server Authentication"));

    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

    JLabel mainTitle = new JLabel(Messages.get("AuthProvider.Label-doYou",
        "Do you want to accept the following server certificate?"));

    mainTitle.setBorder(new EmptyBorder(5, 0, 5, 0));

    // The certificate text cannot be edited, and the scroll pane lets long certificates scroll
    // inside the dialog.
    JTextArea mainCert = new JTextArea(cert);
    mainCert.setEditable(false);

    mainPanel.add(mainTitle, BorderLayout.NORTH);
    mainPanel.add(new JScrollPane(mainCert), BorderLayout.CENTER);

    JPanel radioPanel = new JPanel(new FlowLayout());
    ButtonGroup bgroup = new ButtonGroup();

    radioPanel.add(rejectButton);
    bgroup.add(rejectButton);

    radioPanel.add(acceptTempButton);
    bgroup.add(acceptTempButton);

    // Without permission the permanent choice is neither shown nor grouped, so the user cannot
    // pick it and getDecision does not return 2 from user input.
    if (permAllowed) {
      radioPanel.add(acceptPermButton);
      bgroup.add(acceptPermButton);
    }

    mainPanel.add(radioPanel, BorderLayout.SOUTH);

    okButton.addActionListener(new DialogDisposeListener(this));

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(mainPanel, BorderLayout.CENTER);
    getContentPane().add(new ButtonPanel(new EmptyBorder(0, 5, 5, 5), okButton), BorderLayout.SOUTH);
  }

  /**
   * The codes follow the button order; the exception is reached only when none of the three
   * buttons is selected.
   */
  public int getDecision() {
    if (rejectButton.isSelected()) {
      return 0;
    } else if (acceptTempButton.isSelected()) {
      return 1;
    } else if (acceptPermButton.isSelected()) {
      return 2;
    } else {
      throw new IllegalArgumentException();
    }
  }
}
