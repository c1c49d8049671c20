/*
 * On an action event, collapses every row header of the owner's pivot table pane, casting its row
 * header table to the JIDE HeaderTable.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.pivot.HeaderTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CollapseAllListener implements ActionListener {
	final PivotTableResultsView owner;
@Override
public void actionPerformed(ActionEvent event)
			{
        		((HeaderTable) owner._pivotTablePane.getRowHeaderTable()).collapseAll();             
			}
CollapseAllListener(PivotTableResultsView owner) {
	this.owner = owner;
}

}
