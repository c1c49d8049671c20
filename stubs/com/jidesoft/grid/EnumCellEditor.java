// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import com.jidesoft.converter.EnumConverter;
import java.awt.Component;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/** Picks one of the values of an EnumConverter from a combo box that shows their names. */
public class EnumCellEditor extends DefaultCellEditor {
    public EnumCellEditor(final EnumConverter converter) {
        super(new JComboBox<Object>(converter.getObjects()));
        ((JComboBox<?>) getComponent()).setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
                return super.getListCellRendererComponent(list, converter.toString(value, converter.getContext()), index, selected, focus);
            }
        });
    }
}
