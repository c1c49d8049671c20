/*
 * Holds three name forms for a database object: a qualified name returned by toString, a path name
 * that alone decides equality, and a specific name.
 */
package app.ui;

public class QualifiedObjectName {
    String qualifiedName,
            pathName,
            specificName;

    public QualifiedObjectName(String s, String s1, String s2) {
        qualifiedName = s;
        pathName = s1;
        specificName = s2;
    }

    /**
     * The one-argument form uses the same string as both the qualified and the path name and
     * leaves the specific name null.
     */
    public QualifiedObjectName(String s) {
        qualifiedName = s;
        pathName = s;
    }

    public String getQualifiedName() {
        return qualifiedName;
    }

    public void setQualifiedName(String s) {
        qualifiedName = s;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String s) {
        pathName = s;
    }

    public String getSpecificName() {
        return specificName;
    }

    public void setSpecificName(String s) {
        specificName = s;
    }

    public String toString() {
        return qualifiedName;
    }

    public boolean equals(Object obj) {
        if (obj instanceof QualifiedObjectName) {
            QualifiedObjectName other = (QualifiedObjectName) obj;
            // Only the path name is compared, so two objects with different qualified names but
            // the same path are equal, and a null path name throws NullPointerException.
            return pathName.equals(other.pathName);
        } else {
            return false;
        }
    }
}
