/*
 * Keeps registered combo boxes on one shared value: setSelected pushes it to each box and calls
 * afterUpdate, with updating true throughout; getSelected reads the first box.
 */
package app.ui;

import java.awt.event.ItemListener;
import java.util.ArrayList;

public abstract class SelectionGroup {
	boolean updating=false;	
   private ArrayList<StrictComboBox> items = new ArrayList<StrictComboBox>();
   private ItemListener itemListener = new ComboItemListener(this);
   
   public void register(StrictComboBox combo) {
   	items.add(combo);
   }
   
   public String getSelected() {
   	// Returns null when no box has been registered.
   	return items.size()>0? items.get(0).getSelectedString():null;
   }
   
   public void setSelected(String value) {
   	updating=true;
   	
   	for (StrictComboBox combo: items) {
   		combo.setSelectedItem(value);
   	}
   	
   	afterUpdate();   	
   	updating=false;
   }
   
   public abstract void afterUpdate();

	public ItemListener getItemListener() {
		return this.itemListener;
	}
}
