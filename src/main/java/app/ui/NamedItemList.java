/*
 * Holds a name, a description and an untyped list of items given at construction; getItems returns
 * that same list object, so changes made through it are shared.
 */
package app.ui;

import java.util.ArrayList;

public class NamedItemList {
   private String _name;
   private String _description;
   private ArrayList items;

   public NamedItemList(String name, String desc, ArrayList items) {
      _name = name;
      _description = desc;
      this.items = items;
   }

   public String getName() {
      return _name;
   }

   public String getDescription() {
      return _description;
   }

   public ArrayList getItems() {
      return items;
   }
}
