/*
 * Immutable driver type with a major.minor version. Its comparisons order by major first, then
 * minor, and its display text comes from DatabaseDialect.
 */
package app.ui;

public class VersionInfo {
    public final String type;
    public final int minor;
    public final int major;

    public VersionInfo(String type, int major, int minor) {
        this.type = type;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public String toString() {
        return DatabaseDialect.getDriverName(this);
    }

    /**
     * For example, major 12 and minor 1 gives "12.1", and minor 10 gives "12.10".
     */
    public String getVersion() {
        return String.valueOf(this.major) + "." + String.valueOf(this.minor);
    }

    public String getType() {
        return this.type;
    }

    public boolean isType(String type) {
        return this.type.equals(type);
    }

    /**
     * Minor is compared only when the majors are equal. For example, 9.0 isAtLeast(8, 5) is true,
     * and 8.4 isAtLeast(8, 5) is false.
     */
    public boolean isAtLeast(int majorVer, int minorVer) {
        return this.major == majorVer ? this.minor >= minorVer : this.major > majorVer;
    }

    public boolean isAtMost(int majorVer, int minorVer) {
        return this.major == majorVer ? this.minor <= minorVer : this.major < majorVer;
    }

    /**
     * Strict form of isAtMost: 8.5 isBefore(8, 5) is false, while 8.4 isBefore(8, 5) is true.
     */
    public boolean isBefore(int majorVer, int minorVer) {
        return this.major == majorVer ? this.minor < minorVer : this.major < majorVer;
    }

    @Override
    public boolean equals(Object arg) {
        if(arg instanceof VersionInfo) {
            VersionInfo v = (VersionInfo)arg;
            return this.minor == v.minor && this.major == v.major && GuiUtils.equals(this.type, v.type);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // XOR of the fields, so equal objects get equal hashes. It needs a non-null type, or this
        // throws NullPointerException.
        return this.minor ^ this.major ^ this.type.hashCode();
    }

    public String getMajor() {
        return String.valueOf(this.major);
    }

    public String getMinor() {
        return String.valueOf(this.minor);
    }
}
