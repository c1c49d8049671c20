package app.ui;

import java.util.Comparator;

class TriggerDefComparator implements Comparator
{
  final SchemaObjectNode4 outer;
  
  TriggerDefComparator(SchemaObjectNode4 outer)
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
