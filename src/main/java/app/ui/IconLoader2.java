/*
 * Loads ImageIcons from classpath resources through this class's own class loader. loadIcon takes
 * one dotted name whose last dot marks the extension, while loadIconFromDir takes a dotted
 * directory plus a plain file name. Both return an empty ImageIcon when creating the icon throws,
 * so neither returns null.
 */
package app.ui;

import javax.swing.ImageIcon;

public final class IconLoader2
{
    private static final ClassLoader loader;
    
    static {
        loader = IconLoader2.class.getClassLoader();
    }
    
    public static final ImageIcon loadIcon(final String logoResourceName) {
        ImageIcon retVal = null;
        String s = null;
        final String logoPackage = logoResourceName.replace('.', '/');
        final int lastSep = logoPackage.lastIndexOf(47);
        // Only the last slash turns back into a dot, e.g. "app.icons.logo.png" becomes
        // "app/icons/logo/png" and then "app/icons/logo.png"; a name with no dot gives lastSep -1,
        // and the substring then throws before the try is reached.
        s = logoPackage.substring(0, lastSep) + "." + logoPackage.substring(lastSep + 1, logoPackage.length());
        try {
            retVal = new ImageIcon(IconLoader2.loader.getResource(s));
        }
        catch (Exception e) {
            System.out.println("Warning: failed to create image: " + s);
            e.printStackTrace();
            retVal = new ImageIcon();
        }
        return retVal;
    }
    
    public static final ImageIcon loadIconFromDir(final String dir, final String logoResourceName) {
        ImageIcon retVal = null;
        final String logoPackage = dir.replace('.', '/');
        try {
            // The directory's dots become slashes but the file name is kept as given, e.g.
            // "app.icons" and "a.png" give "app/icons/a.png"; unlike loadIcon, a failure here
            // prints no stack trace.
            retVal = new ImageIcon(IconLoader2.loader.getResource(logoPackage + "/" + logoResourceName));
        }
        catch (Exception e) {
            System.out.println("Warning: failed to create image: " + logoPackage + "/" + logoResourceName);
            retVal = new ImageIcon();
        }
        return retVal;
    }
}
