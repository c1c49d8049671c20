/*
 * Table model that lists dump devices in three columns (name, type and physical name), filled from
 * the given list and read back through getColumnValue.
 */
package app.ui;

import java.util.ArrayList;

public class DumpDeviceModel extends NumberFormattingModel {

  public DumpDeviceModel(ArrayList lst) {
    super();

    addColumn(new DataColumn(Messages.get("SybaseDumpDeviceModel.columnName", "Name"), 130, String.class));
    addColumn(new DataColumn(Messages.get("SybaseDumpDeviceModel.columnType", "Type"), 100, String.class));
    addColumn(new DataColumn(Messages.get("SybaseDumpDeviceModel.columnPhysicalName", "Physical Name"), 100, String.class));

    setList(lst);
  }

  @Override
  public void setSizeUnit(SizeUnit unit) {
    super.setSizeUnit(unit);
    onModelChanged();
  }

  private void onModelChanged() {
  }
  
  @Override
  public Object getColumnValue(Object obj, int column) {
    DumpDevice dv = (DumpDevice) obj;

    if (dv == null)
      return null;

    // Column 0 gives the name, column 1 the type text and column 2 the physical name. A null row,
    // any other index or an exception thrown while reading yields null.
    try {
      if (column == 0)
        return dv.name;

      if (column == 1)
        return dv.getTypeString();

      if (column == 2)
        return dv.physicalName;
    } catch (Exception e) {
      return null;
    }

    return null;
  }

}
