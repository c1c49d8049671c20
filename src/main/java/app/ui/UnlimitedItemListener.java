package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class UnlimitedItemListener implements ItemListener {
    final ConnectionPropertiesPanel this$0;

    UnlimitedItemListener(ConnectionPropertiesPanel connectionPropertiesPanel) {
        this.this$0 = connectionPropertiesPanel;
    }

    @Override // java.awt.event.ItemListener
    public void itemStateChanged(ItemEvent e) {
        this.this$0.pingCombo.selectText("UNLIMITED");
        this.this$0.cancelCombo.selectText("UNLIMITED");
    }
}
