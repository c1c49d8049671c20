/*
 * Copies property changes from an observed source onto one JideButton: "enabled", "icon", "title"
 * and "description" set the button's enabled state, icon, text and tooltip, and any other property
 * name is ignored.
 */
package app.ui;

import com.jidesoft.dialog.MultiplePageDialog;
import com.jidesoft.swing.JideButton;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;

class ButtonPropertyListener implements PropertyChangeListener
  {
    final JideButton button;

    final MultiplePageDialog owner;

    ButtonPropertyListener(MultiplePageDialog owner, JideButton button)
    {
      this.owner = owner;
      this.button = button;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      // Only Boolean.TRUE enables the button; null or any other value disables it. The other
      // branches cast the new value, so a value that is not an Icon or String throws
      // ClassCastException.
      if ("enabled".equals(evt.getPropertyName()))
        this.button.setEnabled(Boolean.TRUE.equals(evt.getNewValue()));
      else if ("icon".equals(evt.getPropertyName()))
        this.button.setIcon((Icon)evt.getNewValue());
      else if ("title".equals(evt.getPropertyName()))
        this.button.setText((String)evt.getNewValue());
      else if ("description".equals(evt.getPropertyName()))
        this.button.setToolTipText((String)evt.getNewValue());
    }
  }
