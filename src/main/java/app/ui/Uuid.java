/*
 * Holds a named hex string and formats it, uppercased, in the dashed 8-4-4-4 grouping when
 * converted to text.
 */
package app.ui;

public class Uuid
{
    public String id;
    public String name;
    public String hex;

    public Uuid(String name, String hex)
    {
        this.name = name;
        this.hex = hex;
    }
    
    public String toString()
    {
        String hexClean = hex.toUpperCase();

        StringBuilder buf = new StringBuilder();
        // hex must be non-null with at least 20 characters, or substring throws; for
        // 0123456789abcdef0123456789abcdef the result is 01234567-89AB-CDEF-0123-456789ABCDEF.
        buf.append(hexClean.substring(0, 8));
        buf.append("-");
        buf.append(hexClean.substring(8, 12));
        buf.append("-");
        buf.append(hexClean.substring(12, 16));
        buf.append("-");
        buf.append(hexClean.substring(16, 20));
        buf.append("-");
        buf.append(hexClean.substring(20));

        return buf.toString();
    }
}
