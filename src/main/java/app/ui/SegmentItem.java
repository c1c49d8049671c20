/*
 * Schema-object entry for a segment, identified by objectId, with a name and a status code. Extent
 * sizing values are BigDecimal fields filled in after construction. getQualifier is always empty,
 * and getDisplayName returns the localized segment type label rather than the name.
 */
package app.ui;

import java.math.BigDecimal;

public class SegmentItem extends SchemaObject4 implements Cloneable
{
    public static final String SEGMENT_TYPE_NAME;
    public int objectId;
    public String _name;
    public int _status;
    public BigDecimal initialExtent;
    public BigDecimal nextExtent;
    public BigDecimal minExtents;
    public BigDecimal maxExtents;
    public BigDecimal percentIncrease;
    
    static {
        SEGMENT_TYPE_NAME = Messages.get("type.Segment", "Segment");
    }
    
    public SegmentItem(final int objectId, final String name, final int status) {
        this.objectId = objectId;
        this._name = name;
        this._status = status;
    }
    
    public String getName() {
        return this._name;
    }
    
    public String getQualifier() {
        return "";
    }
    
    public String getDisplayName() {
        return SegmentItem.SEGMENT_TYPE_NAME;
    }
}
