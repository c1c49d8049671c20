/*
 * An item change that always reports itself as changed, never as added or deleted.
 */
package app.ui;

public class ChangedItem<T> extends ItemChange<T> {
   public ChangedItem(T i) {
      super(i);
   }

   public boolean isDeleted() {
      return false;
   }

   public boolean isAdded() {
      return false;
   }

   public boolean isChanged() {
      return true;
   }
}
