/*
 * Plain mutable record of public fields; the constructor sets every reference field to null and
 * every numeric field to zero.
 */
package app.ui;

public class BinaryRecord
{

    public BinaryRecord()
    {
        name = null;
        length = 0L;
        type = 0;
        content = null;
        checksum = null;
        mode = 0;
        order = 0;
        hash = null;
    }

    public String name;
    public long length;
    public int type;
    public byte content[];
    public byte checksum[];
    public int mode;
    public int order;
    public byte hash[];
}
