/*
 * Date subclass that adds a constructor copying another Date's millisecond value; after and before
 * only delegate to Date.
 */
package app.ui;

import java.util.Date;

public class DateValue extends Date {
   public DateValue() {
   }

   public DateValue(Date date) {
      super(date.getTime());
   }

   public boolean after(Date when) {
      return super.after(when);
   }

   public boolean before(Date when) {
      return super.before(when);
   }
}
