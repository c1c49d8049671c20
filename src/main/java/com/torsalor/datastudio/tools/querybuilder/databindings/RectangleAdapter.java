/*
 * Converts Rectangles to and from a comma-separated string for JAXB binding.
 */
package com.torsalor.datastudio.tools.querybuilder.databindings;

import java.awt.Rectangle;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Writes a Rectangle as "x,y,width,height" in the saved query document and reads it back. A
 * null or malformed value reads as null.
 */
public class RectangleAdapter extends XmlAdapter<String, Rectangle>
{
    @Override
    public Rectangle unmarshal(String value)
    {
        if (value == null)
            return null;
        // For example, "10, 20, 300, 200" yields x 10, y 20, width 300 and height 200; "1,2,3" has
        // three parts and gives null.
        String[] parts = value.split(",");
        if (parts.length != 4)
            return null;
        try
        {
            return new Rectangle(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    @Override
    public String marshal(Rectangle r)
    {
        // A null Rectangle writes null, matching the null that unmarshal returns for null.
        return r == null ? null : r.x + "," + r.y + "," + r.width + "," + r.height;
    }
}
