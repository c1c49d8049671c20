package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;

class ToggleEnabledListener implements ItemListener {
  final JLabel label;
  final RoleGeneralPanel owner;

  ToggleEnabledListener(RoleGeneralPanel owner, JLabel label) {
    this.owner = owner;
    this.label = label;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    // The password field and its label are usable only while the password radio is selected, and
    // the members table is editable only while the other radio is.
    owner.passwordField.setEnabled(owner.passwordRadio.isSelected());
    label.setEnabled(owner.passwordRadio.isSelected());
    owner.roleModel.setReorderable(owner.noPasswordRadio.isSelected());
  }
}
