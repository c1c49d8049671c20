/*
 * Panel whose centre is filled with a JIDE property pane that shows one OwnedProperty row named
 * Name, with the description area turned off.
 */
package app.ui;

import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

public class PropertyPanel extends JPanel
{
    public PropertyPanel()
    {
	super(new BorderLayout());
	ArrayList<Object> properties = new ArrayList<Object>();
	properties.add(new OwnedProperty(this,"Name","Description"));
	PropertyTableModel model = new PropertyTableModel(properties);
	// The same list is given to the model both as its rows and as its original rows.
	model.setOriginalRows(properties);

	PropertyTable table = new PropertyTable(model);
	PropertyPane pane = new PropertyPane(table,0);
	pane.setShowDescription(false);
	pane.setOrder(2);
	add(pane,BorderLayout.CENTER);
    }
}
