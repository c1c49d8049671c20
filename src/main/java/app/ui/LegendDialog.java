/*
 * Modal, fixed-size legend dialog that explains the permission icons. It shows a titled grid of
 * three rows, each pairing a grant state with its modified counterpart, above a Close button. Both
 * constructors size and center the dialog over its owner, or over the screen when the owner is
 * null, and then build its contents. The label texts are public static and are looked up once,
 * when the class loads.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class LegendDialog extends JDialog
{
  private JButton closeButton = new AutoSizeButton(Messages.get("LegendDialog.btnClose", "Close"));

  public static final String grantLabel = Messages.get("LegendDialog.lblGrant", "Grant");
  public static final String addGrantLabel = Messages.get("LegendDialog.lblAddGrant", "Add Grant");
  public static final String grantWithGrantLabel = Messages.get("LegendDialog.lblGrantWithGrant", "Grant with Grant Option");
  public static final String addGrantWithGrantLabel = Messages.get("LegendDialog.lblAddGrantWithGrant", "Add Grant with Grant Option");
  public static final String grantWithAdminLabel = Messages.get("LegendDialog.lblGrantWithAdmin", "Grant with Admin Option");
  public static final String addGrantWithAdminLabel = Messages.get("LegendDialog.lblAddGrantWithAdmin", "Add Grant with Admin Option");
  public static final String NONE = Messages.get("LegendDialog.lblNone", "None");
  public static final String revokeLabel = Messages.get("LegendDialog.lblRevoke", "Revoke");
  public static final String TITLE = Messages.get("LegendDialog.titleLegend", "Legend");

  public LegendDialog(WorkspaceFrame owner, boolean newSqlConforming)
  {
    positionDialog(owner, TITLE, 250, 275);
    init(newSqlConforming);
  }

  public LegendDialog(JDialog owner, boolean newSqlConforming)
  {
    positionDialog(owner, TITLE, 250, 275);
    init(newSqlConforming);
  }

  private void init(boolean newSqlConforming)
  {
    // Defaults to the admin-option wording. When newSqlConforming is true, both middle-row labels
    // switch to the grant-option wording while their icons stay the same.
    String strGAdmin = grantWithAdminLabel;
    String strMAdmin = addGrantWithAdminLabel;

    if (newSqlConforming) {
      strGAdmin = grantWithGrantLabel;
      strMAdmin = addGrantWithGrantLabel;
    }
    // Three rows of two icon labels each.
    JComponent[][] text = { { new JLabel(grantLabel, EditorResources.getIcon("DIALOG_GRANT"), SwingConstants.LEFT), 
       new JLabel(addGrantLabel, EditorResources.getIcon("DIALOG_GRANT_MOD"), SwingConstants.LEFT) }, 
       { new JLabel(strGAdmin, EditorResources.getIcon("DIALOG_GRANTGRANT"), SwingConstants.LEFT), 
       new JLabel(strMAdmin, EditorResources.getIcon("DIALOG_GRANTGRANT_MOD"), SwingConstants.LEFT) }, 
       { new JLabel(NONE, EditorResources.getIcon("DIALOG_REVOKE"), SwingConstants.LEFT), 
       new JLabel(revokeLabel, EditorResources.getIcon("DIALOG_REVOKE_MOD"), SwingConstants.LEFT) } };

    Dimension[] dims = { new Dimension(90, 20), new Dimension(180, 20), new Dimension(80, 20) };
    SizedGridPanel panel = new SizedGridPanel(text, dims);

    // Border layers from the outside in: a 10-pixel empty margin, an etched frame titled with the
    // permissions text, then inner padding of 5 at the top and 10 on the other sides.
    panel.setBorder(
      new CompoundBorder(new EmptyBorder(10, 10, 10, 10), 
      new CompoundBorder(
      new TitledPaddedBorder(
      new EtchedBorder(EtchedBorder.LOWERED), 
      Messages.get("LegendDialog.borderPermission", "Permissions")), 
      new EmptyBorder(5, 10, 10, 10))));

    ButtonPanel southPanel = new ButtonPanel(this.closeButton);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(panel, "Center");
    getContentPane().add(southPanel, "South");

    // Because the dialog is modal, a caller that shows it blocks until it is closed.
    setResizable(false);
    setModal(true);
    // Close is wired to a DisposeListener that holds this dialog.
    this.closeButton.addActionListener(new DisposeListener(this));
  }

  /**
   * Centers a width-by-height box on the owner, or on the screen when the owner is null. For an
   * owner at x 100 that is 800 wide, a 250-wide dialog gets x = 100 + (800 - 250) / 2 = 375. An
   * owner smaller than the dialog gives a negative offset, so the dialog extends past the owner's
   * left and top edges.
   */
  private void positionDialog(Window owner, String title, int width, int height)
  {
    if (owner == null)
    {
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      setBounds((screenSize.width - width) / 2, (screenSize.height - height) / 2, width, height);
    }
    else {
      Rectangle ownerBounds = owner.getBounds();
      setBounds(ownerBounds.x + 
        (ownerBounds.width - width) / 2, 
        ownerBounds.y + 
        (ownerBounds.height - height) / 2, 
        width, 
        height);
    }
    setTitle(title);
  }
}
