/*
 * Subclass of Value2 whose isDate check answers true for every instance.
 */
package app.ui;

public class AlwaysEnabled extends Value2 {
   public boolean isDate() {
      return true;
   }
}
