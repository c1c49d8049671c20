/*
 * Keeps a ComboBoxSearchSupport tied to its combo box's current editor: when an "editor" property
 * change brings a new editor, its component becomes the owner's text component and the owner
 * attaches to it.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxEditor;
import javax.swing.text.JTextComponent;

class EditorChangeListener implements PropertyChangeListener{
	
	final ComboBoxSearchSupport owner;
	
	/**
	 * constructor
	 * @param owner the owner of this listener
	 */
	EditorChangeListener(ComboBoxSearchSupport owner){
		super();
		this.owner = owner;
		
	}
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if ("editor".equals(e.getPropertyName()) && e.getNewValue() != null) {
          // Assumes the editor component is a JTextComponent; any other kind throws
          // ClassCastException.
          owner.textComponent = (JTextComponent)  ((ComboBoxEditor)e.getNewValue()).getEditorComponent();
          owner.attachTo(owner.getTextComponent());
        }
    }

}
