/*
 * Plain holder: a name fixed at construction and a public, initially empty entries list that
 * callers fill directly.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A named group of entries, such as a performance object with its counters. It displays as its
 * name.
 */
public class EntryGroup
{
   public final String name;
   public final ArrayList<NamedItem> entries = new ArrayList<NamedItem>();

   EntryGroup(String name)
   {
      this.name = name;
   }

   @Override
   public String toString()
   {
      return name;
   }
}
