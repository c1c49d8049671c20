package app.ui;

import java.util.ArrayList;

/**
 * List which grows on request. Placeholder null objects are
 * inserted between new element and last element if needed.
 */
public class GrowableList<T> extends ArrayList<T> {
   /**
    * Pads with nulls up to index ii, so set works past the end; e.g. set(3, x) on an empty list
    * gives [null, null, null, x].
    */
   @Override
   public T set(int ii, T element) {
      int required = ii + 1;
      while (size() < required) {
         super.add(null);
      }
      return super.set(ii, element);
   }
   
   
   
   /**
    * Adds a new element at the specified position in this list. Modifies
    * the list by adding the given element at the given position. If this
    * position exists in the list, the new element is added; if this list
    * must be extended, null elements are inserted.
    *
    * @param ii The position.
    * @param element The new element.
    */
   @Override
   public void add(int ii, T element) {
      // Inside the list, later elements shift right as usual; at or past the end it behaves like
      // set and pads with nulls.
      if (ii < size()) {
         super.add(ii, element);
      } else {
         set(ii, element);
      }
   }
   
   
   
   /**
    * Gets the element for specified position. Returns null if no
    * element exists in this position.
    *
    * @param ii The position.
    * @return The element at given position; null if element does not
    * exist at this position.
    */
   @Override
   public T get(int ii) {
      // Indexes at or past the end give null instead of throwing; negative indexes still go to
      // ArrayList.
      if (ii >= size()) {
         return null;
      } else {
         return super.get(ii);
      }
   }
   
}
