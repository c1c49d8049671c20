/*
 * Wraps a table model as a JIDE pivot data model whose one-argument getPossibleValues always
 * passes one shared MixedComparableComparator.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.pivot.PivotDataModel;

import javax.swing.table.TableModel;

import app.ui.MixedComparableComparator;

public class PivotDataModelImpl extends PivotDataModel {

    private static final MixedComparableComparator defaultFilter = new MixedComparableComparator();

    public PivotDataModelImpl(TableModel model) {
        super(model);
    }

    public Object[] getPossibleValues(int columnIndex) {
        return getPossibleValues(columnIndex, defaultFilter);
    }
}
