/*
 * Drag-and-drop payload offering one flavor keyed on ColumnRelation; every getTransferData call
 * builds a new ColumnRelation from the held table, whatever flavor is requested.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public class TableJoinTransferable implements Transferable
{
  final DragDropTable  join;

  public TableJoinTransferable(DragDropTable table)
  {
    join = table;
  }

  @Override
  public Object getTransferData(DataFlavor flavor)
  {
    return new ColumnRelation(join);
  }

  @Override
  public DataFlavor[] getTransferDataFlavors()
  {
    return new DataFlavor[] { new DataFlavor(ColumnRelation.class, "Table Join") };
  }

  @Override
  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    return ColumnRelation.class == flavor.getRepresentationClass();
  }
}
