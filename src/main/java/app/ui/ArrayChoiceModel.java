/*
 * Presents a fixed object array to the SearchSource base as a searchable list, keeping its own
 * selected index, where -1 means nothing is selected.
 */
package app.ui;

import javax.swing.JComponent;

class ArrayChoiceModel extends SearchSource {
	int _selectIndex = -1 ;
	final Object [] array ;
	
	ArrayChoiceModel(JComponent source, Object [] array) {
		super(source);
		this.array = array ;
	}
	
	protected int getSelectedIndex() {
		return _selectIndex ;
	}

	protected void setSelectedIndex(int index, boolean notify) {
		_selectIndex = index ;
	}

	protected int getElementCount() {
		return array.length ;
	}
	
	protected Object getElementAt(int index) {
		return array[index] ;
	}

	protected String convertElementToString(Object element) {
		// String concatenation renders a null element as "null" rather than throwing.
		return "" + element ;
	}

}
