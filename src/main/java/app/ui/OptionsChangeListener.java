package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Options change listener. The listener method updates options when changed.
 */
class OptionsChangeListener implements ChangeListener {

    /** The parent panel. */
    final MySqlSessionPanel panel;

    /**
     * Construct a listener for the specified panel.
     * 
     * @param owner The parent panel of this listener.
     */
    OptionsChangeListener(MySqlSessionPanel owner) {

        panel = owner;
    }

    /**
     * Method callback to handle when the state of options changes.
     * 
     * @param event The change event of the component that has changed its state.
     */
    @Override
    public void stateChanged(ChangeEvent event) {

        // Swing button models fire change events for many state changes, such as rollover and
        // press, not only selection. The current checkbox value may therefore be applied several
        // times in a row.
        panel.setRefreshing(panel.refreshOnChangeCheck.isSelected());
        panel.toggleStatusColor();
    }
}
