package com.torsalor.datastudio.queryanalyzer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.ui.ChartModel;

/**
 * This listener passes the new divider location to the view state when it
 * is stacked and the split pane has a width.
 */
class DividerLocationListener implements PropertyChangeListener
{
  final ResultsetTablePane host;

  DividerLocationListener(ResultsetTablePane host)
  {
    this.host = host;
  }

  @Override
  public void propertyChange(PropertyChangeEvent e)
  {
    // Every other property change on the split pane is ignored.
    if (e.getPropertyName().equals("dividerLocation"))
    {
      // The divider location in pixels, passed unchanged to setRowLimit.
      int l = ((Integer) e.getNewValue()).intValue();
      ChartModel model = host.getViewState();
      // A zero width means the pane is not yet laid out, so those locations are skipped, as are
      // panes with no view state or not stacked.
      if (model != null && model.isStacked() && host.splitPane.getWidth() > 0)
      {
        model.setRowLimit(l);
      }
    }
  }
}
