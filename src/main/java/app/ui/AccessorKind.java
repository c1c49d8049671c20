package app.ui;

public enum AccessorKind {
   GET, SET;

   /**
    * copyValues.
    *
    * @return a new copy of the enumeration literals from
    *         which this Enumeration is derived
    */
   public static AccessorKind[] copyValues() {
      final AccessorKind[] values = values();
      // values() already returns a fresh array, so callers may change the result freely.
      return values.clone();
   }

   /**
    * fromName.
    *
    * @param name a  name String.
    * @return  a  AccessorKind object.
    */
   public static AccessorKind fromName( final String name ) {
      // An unknown or differently cased name throws IllegalArgumentException, and null throws
      // NullPointerException.
      return Enum.valueOf( AccessorKind.class, name );
   }

}
