/*
 * Keeps an SQL preview tab current: on each change event, if the preview component is the selected
 * tab, its text is set from the query panel's previewSql() result.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabTitleListener
  implements ChangeListener
{
  final ViewPropertyPanel titleSource;
  final PaddedTabbedPane tabs;
  final SqlPreviewPanel titleLabel;

  TabTitleListener(ViewPropertyPanel queryPanel, PaddedTabbedPane tabPane, SqlPreviewPanel component)
  {
    titleSource = queryPanel;
    tabs = tabPane;
    titleLabel = component;
  }

  public void stateChanged(ChangeEvent event)
  {
    if (tabs.getSelectedComponent() == titleLabel)
      titleLabel.setText(titleSource.previewSql());
  }
}
