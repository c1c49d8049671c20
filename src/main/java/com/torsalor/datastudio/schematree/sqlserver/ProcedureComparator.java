/*
 * Orders stored procedures with schema dbo first, then other schemas alphabetically, and by name
 * within a schema; for example dbo.b comes before app.a, and app.a before app.b.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import java.util.Comparator;

import app.ui.StoredProcedure;

class ProcedureComparator implements Comparator<StoredProcedure> {
  final MSProceduresNode owner;

  ProcedureComparator(MSProceduresNode owner) {
    this.owner = owner;
  }

  @Override
  public int compare(StoredProcedure p1, StoredProcedure p2) {
    if (p1._schema.equals("dbo") && !p2._schema.equals("dbo"))
      return -1;

    if (p2._schema.equals("dbo") && !p1._schema.equals("dbo")) {
      return 1;
    }

    int c = p1._schema.compareTo(p2._schema);

    if (c == 0) {
      return p1._name.compareTo(p2._name);
    }

    return c;
  }
}
