package app.ui;

import java.util.Comparator;

class TriggerDefComparator implements Comparator
{
  final DbObjectInfo2 outer;
  
  TriggerDefComparator(DbObjectInfo2 outer)
  {
    this.outer = outer;
  }
  
  @Override
  public int compare(Object left, Object right)
  {
    if(  left instanceof TriggerDef &&
         right instanceof TriggerDef)
    {
      return TriggerDef.compare(left, right);
    }
    // Pairs that are not both TriggerDef compare equal.
    return 0;
  }
}
