/*
 * Records a component with its cell constraints, split into three two-element arrays, so that the
 * constraints can be rebuilt for display.
 */
package app.ui;

import java.awt.Component;

/**
 * This class is used to record what components are added at what location
 * and with what constraints.
 */
public class LayoutEntry implements Cloneable
{
    public int xPair[];

    public int yPair[];

    public int alignPair[];

    public Component component;

    public LayoutEntry( Component comp, CellConstraints ct )
    {
        // Each pair mixes one column and one row field: xPair gets startCol and row1, yPair gets
        // endCol and row2, and alignPair gets hAlign and vAlign.
        int x[] = new int[]{
            ct.startCol, ct.row1
        };

        int y[] = new int[]{
            ct.endCol, ct.row2
        };

        int t[] = new int[]{
            ct.hAlign, ct.vAlign
        };

        xPair = x;
        yPair = y;
        alignPair = t;
        component = comp;
    }

    /**
     * Object.clone is shallow, so the copy shares the same three arrays and the same component.
     */
    public Object copy() throws CloneNotSupportedException
    {
        return this.clone();
    }

    public String toString()
    {
        // The values are passed back in the same order the constructor stored them.
        CellConstraints ct = new CellConstraints( xPair[ 0 ], xPair[ 1 ], yPair[ 0 ], yPair[ 1 ], alignPair[ 0 ],
                alignPair[ 1 ] );

        return "(" + ct + ") " + component;
    }
}
