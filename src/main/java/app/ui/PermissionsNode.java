package app.ui;

import javax.swing.Icon;

/**
 * Privilege node for a view, with five flags indexed in the order of privilegeNames7.
 */
public class PermissionsNode extends ObjectPrivilege
{
  private static final String[] privilegeNames7 =
  {
    "Select", "Insert", "Update", "Delete", "Control"
  };

  private DbRole viewPrivileges;
  private ViewEntry objectRef;

  public PermissionsNode()
  {
    super("", "");
    privilegeNames = privilegeNames7;

    // One flag slot per privilege name; both arrays have length five.
    privilegeFlags = new int[privilegeNames7.length];

    setObjectNameCaption(ViewEntry.VIEW_LABEL);
    setDefaultWidth(150);
    setMaxWidth(150);
  }
  public PermissionsNode(ViewEntry viewInfo, DbRole views, String objectType, int grantType)
  {
    super(viewInfo._schema, viewInfo._name);
    privilegeNames = privilegeNames7;
    privilegeFlags = new int[privilegeNames7.length];

    setObjectNameCaption(ViewEntry.VIEW_LABEL);

    granteeType = grantType;
    this.objectType = objectType;
    objectRef = viewInfo;

    viewPrivileges = views;
  }

  public Icon getIcon()
  {
    return EditorResources.getIcon("TREE_CONN_VIEWS");
  }

  /**
   * Index 0 to 4 follows privilegeNames7. Any other index returns 0 when view privileges are set.
   */
  public int getPrivilegeFlag(int index)
  {
    int privFlag = 0;

    // for the special case of handling a node which doesn't have an
    // owner assigned then honor the underlying node privilege flags
    if (viewPrivileges == null)
      return super.getPrivilegeFlag(index);

    // Each case must stay in step with the order of privilegeNames7.
    switch (index)
    {
      case 0: privFlag = viewPrivileges.selectPriv; break;
      case 1: privFlag = viewPrivileges.insertPriv; break;
      case 2: privFlag = viewPrivileges.updatePriv; break;
      case 3: privFlag = viewPrivileges.deletePriv; break;
      case 4: privFlag = viewPrivileges.controlPriv; break;
    }
    return privFlag;
  }

  /**
   * An index outside 0 to 4 is silently ignored when view privileges are set.
   */
  public void setPrivilegeFlag(int index, int value)
  {
    // for the special case of handling a node which doesn't have an
    // owner assigned then honor the underlying node privilege flags
    if (viewPrivileges == null)
      super.setPrivilegeFlag(index, value);
    else
    {
      switch (index)
      {
        case 0: viewPrivileges.selectPriv = value; break;
        case 1: viewPrivileges.insertPriv = value; break;
        case 2: viewPrivileges.updatePriv = value; break;
        case 3: viewPrivileges.deletePriv = value; break;
        case 4: viewPrivileges.controlPriv = value; break;
      }
    }
  }

  /**
   * Row 4 is the Control privilege. It always reports mode 2, whatever the superclass would
   * return.
   */
  public int getPrivilegeMode(int row)
  {
    // the Control permission is always kept in a fixed state
    if (row == 4)
      return 2;

    return super.getPrivilegeMode(row);
  }

  public DbRole getOwner()
  {
    if (viewPrivileges == null)
    {
      // first scenario is a node with an unassigned owner
      DbRole viewPrivs = new DbRole(objectRef._name,
                                                        objectRef._schema,
                                                        "Views", objectType, granteeType);
      viewPrivs.selectPriv = super.getPrivilegeFlag(0);
      viewPrivs.insertPriv = super.getPrivilegeFlag(1);
      viewPrivs.updatePriv = super.getPrivilegeFlag(2);
      viewPrivs.deletePriv = super.getPrivilegeFlag(3);
      viewPrivs.controlPriv = super.getPrivilegeFlag(4);
      viewPrivs.setOwner(objectRef);
      return viewPrivs;
    }

    // second scenario is a node that is owned by a specific view
    viewPrivileges.setOwner(objectRef);
    return viewPrivileges;
  }

  /**
   * Privileges and view entry are duplicated so the copy shares no mutable state with this node.
   * On failure the trace is printed and the partial result is returned. That result is null if the
   * shallow copy itself failed.
   */
  public ObjectPrivilege copy()
  {
    PermissionsNode node = null;
    try
    {
      // get a shallow copy from the superclass
      node = (PermissionsNode)super.copy();

      if (viewPrivileges != null)
        node.viewPrivileges = viewPrivileges.duplicate();
      if (objectRef != null)
        node.objectRef = (ViewEntry)objectRef.copy();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return node;
  }
}
