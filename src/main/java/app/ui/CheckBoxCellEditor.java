/*
 * Maps a table cell's value onto a check box and reads the box's state back as a Boolean when
 * editing ends.
 */
package app.ui;

import javax.swing.JCheckBox;

	class CheckBoxCellEditor extends CellEditorDelegate
	{
		final GenericCellEditor editor;
		final JCheckBox checkBox;
		
		CheckBoxCellEditor(GenericCellEditor gce, JCheckBox checkBox)
		{
			super(gce);
			editor=gce;
			this.checkBox=checkBox;	
		}

		public void setValue(Object value)
		{
			// A value that is neither a Boolean nor a String, including null, leaves the box
			// cleared.
			boolean selected = false;
			if(value instanceof Boolean)
			{
				selected = ((Boolean)value).booleanValue();
			}
			else if(value instanceof String)
			{
				String str = (String)value;
				// The match is case-sensitive, so "TRUE" also leaves the box cleared.
				selected = str.equals("true");
			}
			checkBox.setSelected(selected);
		}

		public Object getCellEditorValue()
		{
			return checkBox.isSelected() ? true : false;
		}

	}
