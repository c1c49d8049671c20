/*
 * Holds a fixed name with a mutable tag list; toString returns the name.
 */
package app.ui;

import java.util.ArrayList;

public class NamedItem
{
   public final String name;
   public final ArrayList<String> tags = new ArrayList<String>();

   NamedItem(String n)
   {
      name = n;
   }

   @Override
   public String  toString()
   {
      return name;
   }
}
