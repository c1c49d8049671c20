/*
 * Rebuilds the shared date pattern symbol list for the locale chosen in a combo box and reloads
 * the owning dialog's table with it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JComboBox;

class LocaleSelectionListener implements ActionListener {
  final JComboBox localeBox;

  final AboutDialogBase owner;

  LocaleSelectionListener(AboutDialogBase o, JComboBox box) {
    owner = o;
    localeBox = box;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The list is a static field on AboutDialogBase, so every instance sees the new locale; the
    // cast requires the combo's items to be Locale objects.
    AboutDialogBase.symbolList = DatePatternSymbols.buildPatternList((Locale)localeBox.getSelectedItem());
    owner.symbolsModel.clear();
    owner.symbolsModel.setRows(AboutDialogBase.symbolList);
    // Notifying listeners makes the table redraw with the replaced rows.
    owner.symbolsModel.fireTableDataChanged();
  }
}
