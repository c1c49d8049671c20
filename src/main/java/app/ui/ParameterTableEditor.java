/*
 * Editable option grid for storage options. The constructor copies the option list into the
 * inherited list and builds the table. setEditable and removeNode then work row by row on the same
 * TypedProperty2 objects.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.JDialog;

/**
 * Property grid of a ListDialog's options, edited in StorageOptionsDialog. Each option is a
 * name = value row.
 */
public class ParameterTableEditor extends AbstractEditablePanel {

    public ParameterTableEditor(JDialog owner, ArrayList<TypedProperty2> options) {
        super(0);
        // addAll copies references, so edits in the grid change the caller's TypedProperty2
        // objects.
        list.addAll(options);
        // The table is built only after list is filled, so it shows every option.
        buildTableWithDescription();
    }

    @Override
    public void setEditable(boolean editable) {
        // Editability is set on each option, not on the table.
        for (TypedProperty2 option : list) {
            option.setEditable(editable);
        }
    }

    @Override
    public ScriptInfo createLayout(ScriptInfo scriptInfo) {
        // No layout changes: the input is returned unchanged.
        return scriptInfo;
    }

    /**
     * The rows keep their own values between openings, so nothing is loaded here.
     */
    @Override
    public void addNode(SchemaObject4 node, TableOptions source, int mode) {
    }

    /**
     * Puts each option with a specified value into target.options under the option's name.
     */
    @Override
    public void removeNode(SchemaObject4 node, TableOptions target) {
        // Stops any cell edit first, so its value is in the option before values are read.
        stopEditing();
        for (TypedProperty2 option : list) {
            String value = StorageStrings.getSpecifiedValue(option);
            // A null value means the option was not specified, and it is skipped.
            if (value != null)
                target.options.put(option.getName(), value);
        }
    }

    @Override
    public boolean moveNode(SchemaObject4 node, SchemaObject4 other, TableOptions target, TableOptions otherTarget) {
        // Reordering is not supported, so this always reports false.
        return false;
    }
}
