/*
 * Collects the first column of each processed result set row, read as a string, into the list
 * given at construction; an SQL NULL is added as a null entry.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

///////////////////////////////////////
// Internal ResultSet Handler Classes
///////////////////////////////////////

final class StringListCollector extends RowProcessor {
  final ArrayList list;
  StringListCollector( ArrayList al ) {
    this.list = al;
  }

  @Override
  public void processRow( ResultSet rs ) throws SQLException {
    Object s = rs.getString( 1 );
    list.add( s );
  }
}
