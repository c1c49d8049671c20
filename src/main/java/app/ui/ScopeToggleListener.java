/*
 * Toggles whether the owner's chart view options are shown: each action sets the shown flag to the
 * opposite of its current value, so two clicks restore the first state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScopeToggleListener implements ActionListener {
    final ListChartDemo owner;

    ScopeToggleListener(final ListChartDemo owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.chartPanel.getView().getOptions().setShown(!owner.chartPanel.getView().getOptions().isShown());
    }

}
