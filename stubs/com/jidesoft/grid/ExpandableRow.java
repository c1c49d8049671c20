// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

/** A row that holds child rows. */
public interface ExpandableRow extends Row, Expandable {
}
