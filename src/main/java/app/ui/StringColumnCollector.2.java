package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

final class StringColumnCollector extends RowProcessor {

  StringColumnCollector(ArrayList container) {
    this.container = container;
  }

  @Override
  public void processRow(ResultSet rs) throws SQLException {

    String owner = rs.getString(1);
    container.add(owner);
  }
  final ArrayList container;
}
