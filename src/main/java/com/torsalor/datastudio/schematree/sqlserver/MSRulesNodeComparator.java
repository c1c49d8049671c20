/*
 * Orders RuleObject entries for the rules table using only their _schema and name fields.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import java.util.Comparator;

import app.ui.RuleObject;

// sorts the dbo schema first, then by schema, then by rule name
class MSRulesNodeComparator implements Comparator<RuleObject> {
   final MSRulesNode owner;

   MSRulesNodeComparator(MSRulesNode owner) {
      this.owner = owner;
   }

   @Override
   public int compare(RuleObject f1, RuleObject f2) {
      // Both fields must be non-null, since equals and compareTo are called on them. For example,
      // (dbo, b) sorts before (app, a), (app, z) before (sales, a), and (app, a) before (app, b).
      if (f1._schema.equals("dbo") && !f2._schema.equals("dbo")) {
         return -1;
      } else if (f2._schema.equals("dbo") && !f1._schema.equals("dbo")) {
         return 1;
      } else {
         int result = f1._schema.compareTo(f2._schema);
         return result == 0 ? f1.name.compareTo(f2.name) : result;
      }
   }
}
