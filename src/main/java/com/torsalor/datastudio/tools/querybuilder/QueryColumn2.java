package com.torsalor.datastudio.tools.querybuilder;

import app.ui.IndexDefinition;
import app.ui.IndexColumn;

/**
 * Identifies one column in a query.
 */
public class QueryColumn2 implements Cloneable {

  public QueryColumn2() {
  }

  /**
   * Builds the column from an index entry. The index ordinal becomes the order, and the sort
   * direction becomes the sequence.
   */
  public QueryColumn2(IndexDefinition index, IndexColumn column) {
    _name = column._name;
    _table = index._tableName;
    this.order = column.ordinal;
    this.sequence = column.sortDirection;
  }

  /**
   * Copies all four fields into a new instance without calling super.clone. The strings are
   * shared.
   */
  @Override
  public QueryColumn2 clone() {
    QueryColumn2 _column = new QueryColumn2();
    _column._name = _name;
    _column._table = _table;
    _column.order = order;
    _column.sequence = sequence;
    return _column;
  }

  /**
   * Gets the column name.
   *
   * @return        The column name.
   */
  public String getName() {
    return _name;
  }

  /**
   * Sets the column name.
   *
   * @param name    The column name.
   */
  public void setName(String name) {
    _name = name;
  }

  /**
   * Gets the table identifier of the column.
   *
   * @return    The table identifier.
   */
  public String getTable() {
    return _table;
  }

  /**
   * Sets the table identifier of the column.
   *
   * @param table    The table identifier.
   */
  public void setTable(String table) {
    _table = table;
  }

  /**
   * Gets the sort sequence of this column.
   *
   * @return    The sort sequence.
   */
  public int getSequence() {
    return sequence;
  }

  /**
   * Sets the sort sequence of this column.
   *
   * @param sequence    The sort sequence.
   */
  public void setSequence(int sequence) {
    this.sequence = sequence;
  }

  /**
   * Gets the order of this column in the query column list.
   *
   * @return    The column order.
   */
  public int getOrder() {
    return order;
  }

  /**
   * Sets the order of this column in the query column list.
   *
   * @param order    The column order.
   */
  public void setOrder(int order) {
    this.order = order;
  }

  String _name;

  /*
   * table identifier
   */
  String _table;

  /*
   * column order in the selected column list
   */
  int order;

  /*
   * column sequence in the sort list
   */
  int sequence;

}
