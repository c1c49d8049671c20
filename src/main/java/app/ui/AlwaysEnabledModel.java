/*
 * A Value2 whose isBoolean always answers true.
 */
package app.ui;

/**
 * The value kind of datetime and timestamp columns, which the dialects test with isBoolean.
 */
public class AlwaysEnabledModel extends Value2 {
   public boolean isBoolean() {
      return true;
   }
}
