/*
 * Installs jide's basic tab UI on a document tab group and turns on that group's close buttons
 * each time the UI is installed.
 */
package app.ui;

import com.jidesoft.plaf.basic.BasicJideTabbedPaneUI;

import javax.swing.JComponent;

/**
 * Tab UI of the document pane's tab groups: jide's basic tabbed pane UI with a close button on
 * every tab.
 */
class CloseButtonTabbedPaneUI extends BasicJideTabbedPaneUI {
    final CustomTdiGroup group;

    CloseButtonTabbedPaneUI(CustomTdiGroup group) {
        super();
        this.group = group;
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        group.setShowCloseButtonOnTab(true);
    }
}
