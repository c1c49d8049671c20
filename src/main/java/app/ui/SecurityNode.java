/*
 * One row of a security tree table: a login, server role, profile, user, role, application role or
 * host entry, backed by a target object whose class depends on _type. Reads and writes of the name
 * and status go to that target through casts chosen by _type. The icon is chosen by displayKind,
 * so the two codes can differ. Column 0 yields the node itself and column 1 a status summary built
 * from the target's flags; a null target gives empty names and null column text.
 */
package app.ui;

import com.jidesoft.grid.TreeTableModel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.Icon;

public class SecurityNode extends ExpandableTreeRow implements DisplayableItem {
   /**
    * Codes held in _type and displayKind. By _type, target must be a ServerUser for LOGIN and
    * OTHER, ServerRole for SERVER_ROLE, ServerProfile for PROFILE, UserObject for USER and
    * RoleItem for ROLE and APP_ROLE.
    */
   public static int TYPE_LOGIN = 1;
   public static int TYPE_SERVER_ROLE = 2;
   public static int TYPE_PROFILE = 3;
   public static int TYPE_USER = 4;
   public static int TYPE_ROLE = 5;
   public static int TYPE_APP_ROLE = 6;
   public static int TYPE_OTHER = 7;
   public Integer ownerId;
   public Integer parentId;
   /**
    * Decides how target is cast in getName, setName and getStatus; a value matching no TYPE_ code
    * gives an empty name.
    */
   public int _type;
   /**
    * Used only by getIcon to pick the icon.
    */
   public int displayKind;
   /**
    * Filled from getName on the first getTooltip call and reused after that, so later renames
    * leave it unchanged.
    */
   private String tooltip;
   /**
    * Column descriptors, two by default: Name (250 wide, the tree column) and Status (75 wide).
    */
   private ArrayList columns;
   private Object target;
   private boolean group;
   /**
    * Shared by every node, so all sorting uses the same NameComparator.
    */
   private static Comparator _comparator = new NameComparator();

   /**
    * The defaults set first are all replaced by the arguments. Only the two default columns and
    * the null tooltip remain from them, and group stays false.
    */
   public SecurityNode(Integer ownerId, Integer parentId, int type, int displayKind, Object target) {
      this._type = TYPE_LOGIN;
      this.displayKind = TYPE_LOGIN;
      this.tooltip = null;
      this.columns = new ArrayList();
      this.group = false;
      this.columns.add(new NamedTypedColumn(Messages.get("AFSecurityNode.columnName", "Name"), 250, TreeTableModel.class));
      this.columns.add(new NamedTypedColumn(Messages.get("AFSecurityNode.columnStatus", "Status"), 75, String.class));
      this.ownerId = ownerId;
      this.parentId = parentId;
      this._type = type;
      this.displayKind = displayKind;
      this.target = target;
   }

   /**
    * Same as the other constructor but also sets group, which drops the status for user and login
    * nodes.
    */
   public SecurityNode(Integer ownerId, Integer parentId, int type, int displayKind, Object target, boolean group) {
      this._type = TYPE_LOGIN;
      this.displayKind = TYPE_LOGIN;
      this.tooltip = null;
      this.columns = new ArrayList();
      this.group = false;
      this.columns.add(new NamedTypedColumn(Messages.get("AFSecurityNode.columnName", "Name"), 250, TreeTableModel.class));
      this.columns.add(new NamedTypedColumn(Messages.get("AFSecurityNode.columnStatus", "Status"), 75, String.class));
      this.ownerId = ownerId;
      this.parentId = parentId;
      this._type = type;
      this.displayKind = displayKind;
      this.target = target;
      this.group = group;
   }

   public Comparator getComparator() {
      return _comparator;
   }

   @Override
   public String getTooltip() {
      if (this.tooltip == null) {
         this.tooltip = this.getName();
      }

      return this.tooltip;
   }

   @Override
   public Color getBackgroundColor() {
      return Color.white;
   }

   @Override
   public String toString() {
      return this.getName();
   }

   @Override
   public Icon getIcon() {
      // Goes by displayKind. USER and any unmatched code get the users icon, ROLE and APP_ROLE get
      // the roles icon, and LOGIN, SERVER_ROLE and PROFILE get their own icons.
      if (this.displayKind == TYPE_USER) {
         return EditorResources.getIcon("TREE_CONN_USERS");
      } else if (this.displayKind != TYPE_ROLE && this.displayKind != TYPE_APP_ROLE) {
         if (this.displayKind == TYPE_LOGIN) {
            return EditorResources.getIcon("TREE_CONN_LOGINS");
         } else if (this.displayKind == TYPE_SERVER_ROLE) {
            return EditorResources.getIcon("TREE_CONN_SERVERROLES");
         } else {
            return this.displayKind == TYPE_PROFILE ? EditorResources.getIcon("TREE_CONN_PROFILES") : EditorResources.getIcon("TREE_CONN_USERS");
         }
      } else {
         return EditorResources.getIcon("TREE_CONN_ROLES");
      }
   }

   public ArrayList getColumns() {
      return this.columns;
   }

   public void setColumns(ArrayList columns) {
      this.columns = columns;
   }

   public int getColumnCount() {
      return this.columns.size();
   }

   public String getColumnName(int column) {
      return ((NamedTypedColumn)this.columns.get(column))._name;
   }

   public Class getColumnClass(int column) {
      return ((NamedTypedColumn)this.columns.get(column))._class;
   }

   /**
    * A column's width is held in NamedTypedColumn.position.
    */
   public int getColumnWidth(int column) {
      return ((NamedTypedColumn)this.columns.get(column)).position;
   }

   /**
    * Ignored without a target. Column 0 renames the target and column 1 is passed to setStatus,
    * each casting value to String.
    */
   public void setColumnValue(int column, Object value) {
      if (this.target != null) {
         if (column == 0) {
            this.setName((String)value);
         } else if (column == 1) {
            this.setStatus((String)value);
         }

      }
   }

   @Override
   public Object getValueAt(int column) {
      // Column 0 returns the node itself, whose toString is getName; other columns return
      // getColumnText.
      if (column == 0) {
         return this;
      } else {
         return this.getColumnText(column);
      }
   }

   /**
    * Only columns 0 and 1 have text; any other column, or a missing target, yields null.
    */
   public Object getColumnText(int column) {
      Object value = null;
      if (this.target != null) {
         if (column == 0) {
            value = this.getName();
         } else if (column == 1) {
            value = this.getStatus();
         }
      }

      return value;
   }

   public Object getTarget() {
      return this.target;
   }

   public void setTarget(Object target) {
      this.target = target;
   }

   /**
    * With no target the name is empty. OTHER (a host group, or a user's host entry) reads ServerUser.host, not _name.
    */
   public String getName() {
      String name = "";
      if (this.target != null) {
         if (this.isLogin()) {
            name = ((ServerUser)this.target)._name;
         } else if (this.isServerRole()) {
            name = ((ServerRole)this.target)._name;
         } else if (this.isProfile()) {
            name = ((ServerProfile)this.target).name;
         } else if (this.isUser()) {
            name = ((UserObject)this.target).name;
         } else if (!this.isRole() && !this.isAppRole()) {
            if (this.isOther()) {
               name = ((ServerUser)this.target).host;
            }
         } else {
            name = ((RoleItem)this.target).name;
         }
      }

      return name;
   }

   /**
    * With no target, or with a type that has no name field here such as OTHER, the name is not
    * changed.
    */
   public void setName(String name) {
      if (this.target != null) {
         if (this.isLogin()) {
            ((ServerUser)this.target)._name = name;
         } else if (this.isServerRole()) {
            ((ServerRole)this.target)._name = name;
         } else if (this.isProfile()) {
            ((ServerProfile)this.target).name = name;
         } else if (this.isUser()) {
            ((UserObject)this.target).name = name;
         } else if (this.isRole() || this.isAppRole()) {
            ((RoleItem)this.target).name = name;
         }
      }

   }

   /**
    * Only non-group user and login nodes get a status, listing the set flags in the order insecure
    * password, locked, expired, joined by commas. An expired user with an insecure password reads
    * Insecure Pwd, Expired. Every other case returns an empty string.
    */
   public String getStatus() {
      String status = "";
      if (this.target != null) {
         if (this.isUser() && !this.isGroup()) {
            UserObject user = (UserObject)this.target;
            if (user.insecurePassword) {
               status = "Insecure Pwd";
            }

            if (user.locked) {
               if (status.length() > 0) {
                  status = status + ", Locked";
               } else {
                  status = "Locked";
               }
            }

            if (user.expired) {
               if (status.length() > 0) {
                  status = status + ", Expired";
               } else {
                  status = "Expired";
               }
            }
         } else if (this.isLogin() && !this.isGroup()) {
            ServerUser login = (ServerUser)this.target;
            // A login with a lock date reports just Locked and skips its other flags.
            if (login.lockDate != null) {
               status = "Locked";
            } else {
               if (login.insecurePassword) {
                  status = "Insecure Pwd";
               }

               if (login.accountLocked) {
                  if (status.length() > 0) {
                     status = status + ", Locked";
                  } else {
                     status = "Locked";
                  }
               }

               if (login.expired) {
                  if (status.length() > 0) {
                     status = status + ", Expired";
                  } else {
                     status = "Expired";
                  }
               }
            }
         }
      }

      return status;
   }

   public void setStatus(String status) {
      if (this.target != null) {
         boolean login = this.isLogin();
      }

   }

   public boolean isLogin() {
      return this._type == TYPE_LOGIN;
   }

   public boolean isServerRole() {
      return this._type == TYPE_SERVER_ROLE;
   }

   public boolean isProfile() {
      return this._type == TYPE_PROFILE;
   }

   public boolean isUser() {
      return this._type == TYPE_USER;
   }

   public boolean isRole() {
      return this._type == TYPE_ROLE;
   }

   public boolean isAppRole() {
      return this._type == TYPE_APP_ROLE;
   }

   public boolean isGroup() {
      return this.group;
   }

   public boolean isOther() {
      return this._type == TYPE_OTHER;
   }

   /**
    * Every node reports that it may have children.
    */
   public boolean getAllowsChildren() {
      return true;
   }
}
