package app.ui;

import java.io.Serializable;

/**
 * Named, serializable value that also reports its type.
 */
public interface TypedProperty extends Serializable {
	public static final int TYPE_CODE = 34;

   /** @return Name of property. */
   public String getName();

   /** @return Object containing property value. */
   public Object getValue();

   public int getType();
   public String getTypeAsString();
}
