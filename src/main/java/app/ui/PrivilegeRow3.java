/*
 * Privilege row for one column, with Select, Update and References levels at indexes 0 to 2. When
 * a ColumnMetadata detail is attached, reads and writes of levels go straight to its fields;
 * otherwise they use the levels array inherited from PrivilegeItem. getDescriptor returns the
 * detail or a new ColumnMetadata built from the base levels, and copy also copies detail and
 * source.
 */
package app.ui;

public class PrivilegeRow3 extends PrivilegeItem
{
        private TableColumn2 source; // may be null
        private ColumnMetadata detail; // may be null
        private String ownerName;
        /**
         * Shared by every instance and assigned by reference, so its order fixes which index means
         * which privilege.
         */
        private static String[] privilegeNames = {"Select", "Update", "References"};

        public PrivilegeRow3(String columnName, boolean grantable)
        {
                super(columnName, grantable);
                privileges = privilegeNames;
                // One level per privilege name, all starting at 0.
                levels = new int[privilegeNames.length];
                _columnName = columnName;
        }

        public PrivilegeRow3(TableColumn2 source, ColumnMetadata detail, String ownerName, boolean grantable)
        {
                // source must not be null here, because its name is read before any field is set.
                super(source._name, grantable);
                privileges = privilegeNames;
                levels = new int[privilegeNames.length];
                this.ownerName = ownerName;
                this.source = source;
                this.detail = detail;
        }

        public ColumnMetadata getDescriptor()
        {
                if (detail != null)
                {
                        return detail;
                }
                else
                {
                        // The name falls back to _columnName when there is no source; the object
                        // is new on each call, so changing it leaves this row's levels unchanged.
                        ColumnMetadata privileges = new ColumnMetadata("", "", source != null ? source._name : _columnName, ownerName);
                        // The base getter is called directly; with detail null it gives the same
                        // values as the override.
                        privileges.selectPrivilege = super.getPrivilegeLevel(0);
                        privileges.updatePrivilege = super.getPrivilegeLevel(1);
                        privileges.referencesPrivilege = super.getPrivilegeLevel(2);
                        return privileges;
                }
        }

        public int getPrivilegeLevel(int index)
        {
                if (detail == null)
                {
                        return super.getPrivilegeLevel(index);
                }
                else
                {
                        switch (index)
                        {
                                case 0: return detail.selectPrivilege;
                                case 1: return detail.updatePrivilege;
                                case 2: return detail.referencesPrivilege;
                        }
                        // With detail set, indexes outside 0 to 2 read as 0.
                        return 0;
                }
        }

        public void setPrivilegeLevel(int index, int value)
        {
                if (detail == null)
                {
                        super.setPrivilegeLevel(index, value);
                }
                else
                {
                        switch (index)
                        {
                                case 0: detail.selectPrivilege = value; break;
                                case 1: detail.updatePrivilege = value; break;
                                // With detail set, indexes outside 0 to 2 are ignored.
                                case 2: detail.referencesPrivilege = value; break;
                        }
                }
        }

        public PrivilegeItem copy()
        {
                PrivilegeRow3 copy = null;
                try
                {
                        // super.copy must return a PrivilegeRow3 for this cast; any exception, a
                        // failed cast included, is printed and null is returned.
                        copy = (PrivilegeRow3) super.copy();
                        if (detail != null)
                        {
                                copy.detail = detail.copy();
                        }
                        if (source != null)
                        {
                                copy.source = source.copyColumn();
                        }
                }
                catch (Exception ex)
                {
                        ex.printStackTrace();
                }
                return copy;
        }

}
