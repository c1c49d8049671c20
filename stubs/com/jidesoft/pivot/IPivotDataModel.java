// Stand-in for JIDE's commercial pivot class, written from this project's callers.
package com.jidesoft.pivot;

import javax.swing.table.TableModel;

/** The fields of a pivot table and the three tables it is shown as. */
public interface IPivotDataModel {
    PivotField[] getFields();

    PivotField getField(String name);

    PivotField[] getRowFields();

    PivotField[] getColumnFields();

    PivotField[] getDataFields();

    PivotField[] getFilterFields();

    PivotField[] getUnassignedFields();

    void setShowGrandTotalForColumn(boolean show);

    void setShowGrandTotalForRow(boolean show);

    /** Groups and summarizes the source rows again by the fields' current settings. */
    void calculate();

    HeaderTableModel getRowHeaderTableModel();

    HeaderTableModel getColumnHeaderTableModel();

    TableModel getDataTableModel();
}
