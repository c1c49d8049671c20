package app.ui;

/**
 * Supplies the child text providers for a sourced item.
 */
public interface ChildrenProvider extends Sourced
{
  public abstract TextProvider[] getChildren();
}
