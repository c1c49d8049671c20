package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionHandler implements ActionListener
{
  final ERDiagramDialog owner;

  RefreshActionHandler(ERDiagramDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Clears the selected tables and unchecks every type, then passes every type, now unchecked, to
    // onTypesChanged.
    owner.clearSelectionTables();
    owner.typeModel.setAllSelected(false);
    owner.onTypesChanged(owner.typeModel.getRows());
  }
}
