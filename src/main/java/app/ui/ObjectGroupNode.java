/*
 * Named node carrying a group key, which it reports as its qualifier; its display name is always
 * the localized type label, never the node's own name.
 */
package app.ui;

public class ObjectGroupNode extends SchemaObject4 implements Cloneable {
   public static final String TYPE_LABEL = Messages.get("type.RefreshGroup", "Refresh Group");
   public String groupKey;
   public String _name;

   public ObjectGroupNode(String groupKey, String name) {
      this.groupKey = groupKey;
      this._name = name;
   }

   @Override
   public String getName() {
      return this._name;
   }

   @Override
   public String getQualifier() {
      return this.groupKey;
   }

   @Override
   public String getDisplayName() {
      return TYPE_LABEL;
   }
}
