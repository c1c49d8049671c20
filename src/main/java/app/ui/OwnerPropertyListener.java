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
   * Only events from an TypedProperty2 whose new value is a String are forwarded; all others are
   * ignored.
   */
  public void propertyChange( PropertyChangeEvent evt )
  {
    Object source = evt.getSource();
    if ( source instanceof TypedProperty2 )
    {
      Object newValue = evt.getNewValue();
      if ( newValue instanceof String )
        owner.itemChanged((TypedProperty2)source,(String)newValue);
    }
  }
}
