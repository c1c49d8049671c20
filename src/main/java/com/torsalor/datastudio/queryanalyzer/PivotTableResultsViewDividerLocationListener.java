/*
 * Watches a pivot view's split pane and copies each new divider position into that view's pivot
 * settings. The position is only copied when the settings are stacked and the pane has a width.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.ui.ChartModel;

class PivotTableResultsViewDividerLocationListener
implements PropertyChangeListener {
    final PivotTableResultsView analyzer;

    PivotTableResultsViewDividerLocationListener(PivotTableResultsView view) {
        this.analyzer = view;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Split panes fire other property changes too; only divider moves are handled.
        if (evt.getPropertyName().equals("dividerLocation")) {
            ChartModel settings = this.analyzer.getPivotSettings();
            // Only stacked settings are updated. A zero width skips events that arrive before the
            // split pane is laid out. The new divider location is stored through setRowLimit.
            if (settings != null && settings.isStacked() && this.analyzer.getSplitPane().getWidth() > 0) {
                // JSplitPane reports dividerLocation as an Integer, which the cast relies on.
                settings.setRowLimit((Integer)evt.getNewValue());
            }
        }
    }
}
