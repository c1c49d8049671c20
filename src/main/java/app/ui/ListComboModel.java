/*
 * Adapts a plain List to SearchSource, keeping the selected index locally; setSelectedIndex
 * ignores its boolean, and a null element converts to the string "null".
 */
package app.ui;

import java.util.List;

import javax.swing.JComponent;

class ListComboModel extends SearchSource {
	int _selectIndex = -1;
	final List list;

	ListComboModel(JComponent component, List items) {
		super(component);
		list = items;
	}

	@Override
	protected int getSelectedIndex() {
		return _selectIndex;
	}

	@Override
	protected void setSelectedIndex(int i, boolean b) {
		_selectIndex = i;
	}

	@Override
	protected int getElementCount() {
		return list.size();
	}

	@Override
	protected Object getElementAt(int i) {
		return list.get(i);
	}

	@Override
	protected String convertElementToString(Object element) {
		return "" + element;
	}
}
