package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OwnerPropertyListener implements PropertyChangeListener
{
  final ConstraintDetailPane owner;
  
  OwnerPropertyListener( final ConstraintDetailPane owner_ )
  {
    super();
    owner = owner_;
  }
  
  /**
   * Only events from an OptionsContext whose new value is a String are forwarded; all others are
   * ignored.
   */
  public void propertyChange( PropertyChangeEvent evt )
  {
    Object source = evt.getSource();
    if ( source instanceof OptionsContext )
    {
      Object obj = evt.getNewValue();
      if ( obj instanceof String )
        ConstraintDetailPane.itemChanged(owner,(OptionsContext)source,(String)obj);
    }
  }
}
