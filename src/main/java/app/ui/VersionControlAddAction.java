/*
 * Abstract file-tree action with the "&Add" label and the version-control add icon; subclasses
 * supply the behavior.
 */
package app.ui;

public abstract class VersionControlAddAction
    extends FilesystemNodeAction
{
  public VersionControlAddAction(FileTreeController controller)
  {
    super(controller, Messages.get("VCAddAction.name", "&Add"),
          EditorResources.getIcon("MENU_VCONTROL_ADD"));
  }
}
