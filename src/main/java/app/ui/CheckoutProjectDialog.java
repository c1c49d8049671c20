/*
 * A version-control configuration dialog with its title set for checking out a project.
 */
package app.ui;

public class CheckoutProjectDialog extends VersionControlConfigDialog {
  public CheckoutProjectDialog(ObjectSelection ls) {
    super(ls);
  }

  @Override
  public String getTitle() {
    return Messages.get("CheckoutProjectDialog.title", "Checkout Project");
  }
}
