/*
 * Orders SchemaGroup entries for the schemas table using only their owner and _name fields.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import java.util.Comparator;

import app.ui.SchemaGroup;

// sorts the dbo owner first, then by owner, then by name
class MSSchemasNodeComparator implements Comparator<SchemaGroup> {
   final MSSchemasNode owner;

   MSSchemasNodeComparator(MSSchemasNode owner) {
      this.owner = owner;
   }

   @Override
   public int compare(SchemaGroup f1, SchemaGroup f2) {
      // Both fields must be non-null, since equals and compareTo are called on them. For example,
      // (dbo, x) sorts before (app, a), and (app, a) sorts before (app, b).
      if (f1.owner.equals("dbo") && !f2.owner.equals("dbo")) {
         return -1;
      } else if (f2.owner.equals("dbo") && !f1.owner.equals("dbo")) {
         return 1;
      } else {
         int result = f1.owner.compareTo(f2.owner);
         return result == 0 ? f1._name.compareTo(f2._name) : result;
      }
   }
}
