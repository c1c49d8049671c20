/*
 * Turns the parameter set picked in the dialog's list into table rows and pushes them into the
 * dialog's ExecParamModel. On each selection change it reads the set from panel.params and finds
 * or creates that set's cache of entered values in the shared map. It then builds one seven-cell
 * row per parameter and collects a data-type-to-expression map alongside. The event source must be
 * a JList, and panel.params must be indexed like that list's entries.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;

/**
 * Rebuilds the parameter grid whenever a different parameter set is chosen in the JList.
 */
class ExecParamDialogParamSelectionListener implements ListSelectionListener {

    /**
     * Keyed by parameter-set object; each value is a HashMap from parameter name to the entered
     * String, and this listener adds an empty one for any set it meets for the first time.
     */
    final Map parameterValues;
    final ExecParamDialog panel;

    ExecParamDialogParamSelectionListener(ExecParamDialog dialog, Map map) {
        super();
        panel = dialog;
        parameterValues = map;
    }

    public void valueChanged(ListSelectionEvent event) {
        // With no selection (-1), the first set is shown, so params must not be empty.
        int index = ((JList) event.getSource()).getSelectedIndex();
        if (index < 0) {
            index = 0;
        }
        // One list per parameter, in the order of the set's parameters list.
        ArrayList rows = new ArrayList();
        Object returnType = null;
        boolean newParameterSet = false;

        // Entered values are cached per set in parameterValues. A missing entry marks the set as
        // new and stores an empty map for it.
        HashMap map = (HashMap) parameterValues.get(panel.params[index]);
        // A set that is mapped to null is treated like a missing one and replaced with an empty
        // map.
        if (map == null) {
            newParameterSet = true;
            map = new HashMap();
            parameterValues.put(panel.params[index], map);
        }

        // Built fresh on every selection and handed to the model together with the rows.
        HashMap typeMap = new HashMap();

        for (int i = 0; i < panel.params[index].parameters.size(); i++) {
            ParamInfo paramInfo = (ParamInfo) panel.params[index].parameters.get(i);

            // Row cells are name, type, direction, null flag, unset flag, value and format mask.
            // The direction cell is empty when neither flag is set.
            ArrayList descr = new ArrayList();
            descr.add(paramInfo._name);
            descr.add(paramInfo.dataType);
            if (paramInfo.dataType != null) {
                // A later parameter with the same data type overwrites the earlier expression.
                typeMap.put(paramInfo.dataType, paramInfo.expression);
            }

            if (paramInfo.primaryKey && paramInfo.unique) {
                descr.add("IN/OUT");
            } else if (paramInfo.primaryKey) {
                descr.add("IN");
            } else if (paramInfo.unique) {
                descr.add("OUT");
            } else {
                descr.add("");
            }

            // containsKey is needed beside get, because a name stored with a null value still
            // counts as prepared. Example: for an existing set whose map holds id -> "(null)" and
            // name -> "abc", id gets null flag true, unset false and text "". name gets false,
            // false and "abc". A third parameter missing from the map gets false, true and "".
            boolean paramPrepared = map.containsKey(paramInfo._name);
            String parameterValue = (String) map.get(paramInfo._name);
            // Null is checked for every parameter of a new set, or when the stored value is the
            // "(null)" marker.
            descr.add(Boolean.valueOf(newParameterSet ||
                    (paramPrepared && parameterValue != null && parameterValue
                    .equals("(null)"))));
            // True when the set already existed but this parameter has no stored entry.
            descr.add(Boolean.valueOf(!newParameterSet && !paramPrepared));
            // The "(null)" marker is shown as empty text.
            if (parameterValue != null && !parameterValue.equals("(null)")) {
                descr.add(parameterValue);
            } else {
                descr.add("");
            }

            // The format mask is looked up by the parameter's expression when it has one,
            // otherwise by its plain data type; with no matching type info the cell is "".
            String typeExpression = paramInfo.expression;
            if (typeExpression == null) {
                typeExpression = paramInfo.dataType;
            }
            DataTypeInfo typeInfo = TableColumn2.findTypeInfo(panel.dialect,
                    typeExpression, null);
            if (typeInfo != null) {
                if (PrivilegeFlags.isRealFamily(panel.dialect)) {
                    descr.add(DataTypeInfo.formatMaskOf(typeInfo.mappedClass));
                } else if (PrivilegeFlags.isSizeLimited(panel.dialect)) {
                    descr.add(DataTypeInfo.formatMaskOf(typeInfo.mappedClass));
                } else {
                    descr.add(DataTypeInfo.formatMaskOf(typeInfo.mappedClass));
                }
            } else {
                descr.add("");
            }

            rows.add(descr);
        }

        TableModel tableModel = panel._table.getModel();

        // Only an ExecParamModel under a sorted/filtered wrapper is updated. Otherwise the built
        // rows are discarded.
        if (tableModel instanceof SortedFilteredTableModel) {
            tableModel = ResultsetTableActions.getUnderlyingModel((SortedFilteredTableModel) tableModel);
            if (tableModel instanceof ExecParamModel) {
                ((ExecParamModel) tableModel).setRowsAndParams(rows, typeMap);
                ((ExecParamModel) tableModel).fireTableDataChanged();
            }
        }
    }
}
