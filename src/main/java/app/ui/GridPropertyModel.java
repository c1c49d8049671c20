/*
 * Adapts PropertyModel for a PropertyGrid editor. The miscellaneous category is named by a single
 * space, and when a JIDE Property reports an "editable" change, its cell at index 1 is refreshed
 * after the superclass has handled the event.
 */
package app.ui;

import com.jidesoft.grid.Property;

import java.beans.PropertyChangeEvent;
import java.util.List;

class GridPropertyModel extends PropertyModel {
    final PropertyGrid editor;

    GridPropertyModel(
            PropertyGrid editor,
            List list,
            String[] docsReference) {
        super(list, docsReference);
        this.editor = editor;
    }

    public String getMiscCategoryName() {
        return " ";
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        if (evt.getSource() instanceof Property) {
            Property property = (Property) evt.getSource();
            if ("editable".equals(evt.getPropertyName()))
                property.cellUpdated(1);
        }
    }
}
