/*
 * Item listener for the data type dialog's system type combo. When the selection changes, it looks
 * up the type info for the chosen name and uses it to set up the length, precision and scale
 * fields.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ServerSelectionListener implements ItemListener {
    final DataTypeDialog panel;

    ServerSelectionListener(DataTypeDialog panel1) {
        panel = panel1;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        String selectedItem = (String) panel.systemTypeCombo.getSelectedItem();
        DataTypeInfo typeInfo = TableColumn2.findTypeInfo(panel.schemaObject, selectedItem, null);
        // An unknown type leaves the fields as they are. Otherwise length is enabled by
        // isAutoIncrement, precision by isCaseSensitive and scale by isCurrency, and each field's
        // text is reset to the type's default.
        if (typeInfo != null) {
            panel.lengthField.setEnabled(typeInfo.isAutoIncrement());
            panel.precisionField.setEnabled(typeInfo.isCaseSensitive());
            panel.scaleField.setEnabled(typeInfo.isCurrency());
            panel.lengthField.setText(typeInfo.getDefaultLength());
            panel.precisionField.setText(typeInfo.getDefaultPrecision());
            panel.scaleField.setText(typeInfo.getDefaultScale());
        }
    }
}
