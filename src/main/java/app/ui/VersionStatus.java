/*
 * Eight status constants with helpers. getValues returns a cloned array, and fromName needs the
 * exact constant name. isVersioned is true for every constant except UNKNOWN and UNVERSIONED.
 */
package app.ui;

public enum VersionStatus
{
    UNKNOWN, UNVERSIONED, NORMAL, LOCKED, ADDED, DELETED, MODIFIED, CONFLICTED;

    public static VersionStatus[] getValues()
    {
        return values().clone();
    }

    public static VersionStatus fromName(String val) {
        return Enum.valueOf(VersionStatus.class, val);
    }

    public static boolean isVersioned(VersionStatus status) {
        switch (status) {
        case NORMAL:
        case ADDED:
        case DELETED:
        case MODIFIED:
        case CONFLICTED:
        case LOCKED:
            return true;
        }
        return false;
    }
}
