/*
 * Holds a cancel flag that starts false; volatile, so a value set on one thread is seen by reads
 * on another.
 */
package app.ui;

public class CancelFlag implements Cancelable {
   private volatile boolean canceled;

   public CancelFlag() {
      canceled = false;
   }

   public void setCanceled(boolean canceled) {
      this.canceled = canceled;
   }

   public boolean isCanceled() {
      return this.canceled;
   }
}
