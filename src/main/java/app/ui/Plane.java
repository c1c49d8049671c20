/*
 * Three coordinate planes, with a name lookup and a copied constant array.
 */
package app.ui;

public enum Plane {

    XY,
    XZ,
    YZ;

    public static Plane[] copyValues() {
        return values().clone();
    }

    public static Plane fromName(String name) {
        return Enum.valueOf(Plane.class, name);
    }
}
