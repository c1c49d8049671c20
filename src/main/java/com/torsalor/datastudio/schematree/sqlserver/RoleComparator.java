/*
 * Orders roles by name using String.compareTo, so the order is case-sensitive, with uppercase
 * letters before lowercase.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import java.util.Comparator;

import app.ui.RoleItem;

class RoleComparator implements Comparator<RoleItem> {
  final MSRolesNode owner;

  RoleComparator(MSRolesNode owner) {
    this.owner = owner;
  }

  @Override
  public int compare(RoleItem r1, RoleItem r2) {
    return r1.name.compareTo(r2.name);
  }
}
