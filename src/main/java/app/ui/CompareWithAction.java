/*
 * Abstract filesystem-node action whose constructor supplies a localized "Compare With..." label
 * and empty menu icon.
 */
package app.ui;

public abstract class CompareWithAction
  extends FilesystemNodeAction
{
  public CompareWithAction(FileTreeController controller)
  {
    super(controller, 
      Messages.get("VCCompareWithAction.name", "Compare &With..."), EditorResources.getIcon("MENU_EMPTY"));
  }
}
