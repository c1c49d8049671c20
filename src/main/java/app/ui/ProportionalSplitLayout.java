/*
 * A box layout for a split pane whose children alternate pane, divider, pane, so even indexes in
 * _componentSizes are panes and odd indexes are dividers. When the owner uses proportional layout,
 * sizes come from stored pane proportions, and a divider drag updates those proportions. Otherwise
 * sizing defers to the base layout, and a drag is recorded as preferred sizes on the two affected
 * components.
 */
package app.ui;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;

class ProportionalSplitLayout
    extends JideBoxLayout
{
    final BaseSplitPane layoutOwner;

    public ProportionalSplitLayout(BaseSplitPane basesplitpane, Container container)
    {
        super(container);
        layoutOwner = basesplitpane;
        // Turns off the base layout's reset on invalidate so that sizes already computed are kept
        // across revalidation.
        setResetWhenInvalidate(false);
    }

    public ProportionalSplitLayout(BaseSplitPane basesplitpane, Container container, int i)
    {
        super(container, i);
        layoutOwner = basesplitpane;
        setResetWhenInvalidate(false);
    }

    public ProportionalSplitLayout(BaseSplitPane basesplitpane, Container container, int i, int j)
    {
        super(container, i, j);
        layoutOwner = basesplitpane;
        setResetWhenInvalidate(false);
    }

    /**
     * Returns divider i's start offset, the sum of all entries before it: with sizes
     * [100,5,200,5,150], divider 1 sits at 100+5+200 = 305.
     */
    int getDividerLocation(int i)
    {
        if(_componentSizes == null)
            return -1;
        // The shift binds looser than the plus, so this tests 2*(i+1) >= length and requires a
        // pane after the divider; with 5 entries, dividers 0 and 1 pass and divider 2 returns -1.
        if(i < 0 || i + 1 << 1 >= _componentSizes.length)
        {
            return -1;
        } else
        {
            int j = 0;
            for(int k = 0; k < (i << 1) + 1; k++)
                j += _componentSizes[k];

            return j;
        }
    }

    /**
     * Moves the given divider to offset location. The pane before it grows and the pane after it
     * shrinks by the same amount, so the total length is unchanged.
     */
    void setDividerLocation(int divider, int location)
    {
        int oldLocation = getDividerLocation(divider);
        if(oldLocation == -1 || oldLocation == location)
            return;
        int before = 2 * divider;
        int after = 2 * divider + 2;
        // before and after move outward one index at a time past hidden components, so the change
        // lands on the nearest visible entries.
        for(int index = before; index >= 0 && !_target.getComponent(index).isVisible(); index--)
            before--;

        for(int index = after; index < _target.getComponentCount() && !_target.getComponent(index).isVisible(); index++)
            after++;

        // For example, moving a divider from 305 to 325 adds 20 to the entry before it and takes
        // 20 from the entry after it.
        _componentSizes[before] += location - oldLocation;
        _componentSizes[after] -= location - oldLocation;
        java.awt.Component component = _target.getComponent(before);
        java.awt.Component component1 = _target.getComponent(after);
        // In proportional mode the new sizes become the owner's proportions, and preferred sizes
        // are left alone.
        if(layoutOwner.isProportionalLayout())
        {
            updateProportions();
            return;
        }
        ComponentOrientation componentorientation = _target.getComponentOrientation();
        // A resolved axis of 0 stores the new length as the preferred width and keeps the height;
        // any other axis stores it as the height.
        if(resolveAxis(_axis, componentorientation) == 0)
        {
            if(component instanceof JComponent)
                ((JComponent)component).setPreferredSize(new Dimension(_componentSizes[before], component.getPreferredSize().height));
            if(component1 instanceof JComponent)
                ((JComponent)component1).setPreferredSize(new Dimension(_componentSizes[after], component1.getPreferredSize().height));
        } else
        {
            if(component instanceof JComponent)
                ((JComponent)component).setPreferredSize(new Dimension(component.getPreferredSize().width, _componentSizes[before]));
            if(component1 instanceof JComponent)
                ((JComponent)component1).setPreferredSize(new Dimension(component1.getPreferredSize().width, _componentSizes[after]));
        }
    }

    private void updateProportions()
    {
        layoutOwner.setProportions(computeProportions());
    }

    /**
     * Divides each pane size by the sum of all pane sizes, including the last pane's. Only the
     * first (length-1)/2 panes get an entry, and the last pane's share is the remainder:
     * [100,5,300] gives a total of 400 and [0.25]. Returns null instead of dividing by zero when
     * every pane size is zero.
     */
    private double[] computeProportions()
    {
        double total = 0.0D;
        for(int i = 0; i < _componentSizes.length; i += 2)
            total += _componentSizes[i];

        if(total == 0.0D)
            return null;
        double proportions[] = new double[(_componentSizes.length - 1) / 2];
        for(int j = 0; j < proportions.length; j++)
            proportions[j] = (double)_componentSizes[j * 2] / total;

        return proportions;
    }

    @Override
    protected boolean calculateComponentSizes(int totalLength, int offset, int targetLength)
    {
        // The proportional path needs more than one component; otherwise, or without proportional
        // layout, the base sizing is used.
        if(layoutOwner.isProportionalLayout() && layoutOwner.getComponentCount() > 1)
        {
            // With no stored proportions and no even start, the base layout's result is returned
            // as is; with an even start, control falls through to build even proportions.
            if(layoutOwner.paneProportions == null)
                if(!layoutOwner.isInitiallyEven())
                {
                    if(!super.calculateComponentSizes(totalLength, offset, targetLength))
                        return false;
                    else
                        return true;
                }
            double proportions[] = layoutOwner.paneProportions;
            if(proportions == null)
            {
                // Even start: each of paneCount panes gets 1/paneCount. Only paneCount-1 entries are
                // stored, for example [1/3,1/3] for 3 panes, and they are kept for later passes.
                int paneCount = layoutOwner.getPaneCount();
                double evenProportions[] = new double[paneCount - 1];
                for(int k = 0; k < evenProportions.length; k++)
                    evenProportions[k] = 1.0D / (double)paneCount;

                proportions = evenProportions;
                layoutOwner.paneProportions = proportions;
            }
            // Each visible divider gets the owner's divider size, and a hidden one keeps its old
            // entry; every divider's entry is subtracted from the length left for panes.
            for(int l = 1; l < layoutOwner.getComponentCount(); l += 2)
            {
                if(layoutOwner.getComponent(l).isVisible())
                    _componentSizes[l] = layoutOwner.getDividerSize();
                totalLength -= _componentSizes[l];
            }

            // Fails when the dividers alone use more than the length available.
            if(totalLength < 0)
                return false;
            // lastShare is the last pane's implied share, so stored proportions [0.25,0.35] leave
            // 0.4.
            double lastShare = 1.0D;
            for(int i = 0; i < proportions.length; i++)
                lastShare -= proportions[i];

            // Only visible panes count, so a hidden pane's space is shared out among the rest:
            // with the 0.35 pane hidden, visibleTotal is 0.65.
            double visibleTotal = 0.0D;
            for(int component = 0; component < layoutOwner.getComponentCount(); component += 2)
            {
                int pane = component / 2;
                if(layoutOwner.getComponent(component).isVisible())
                    visibleTotal += pane < proportions.length ? proportions[pane] : lastShare;
            }

            int available = totalLength;
            for(int pane = 0; pane < proportions.length; pane++)
            {
                int component = pane * 2;
                if(layoutOwner.getComponent(component).isVisible())
                {
                    // Shares are normalized by visibleTotal and rounded: at 1000 pixels, a 0.25
                    // pane gets (int)(0.5 + 1000*0.3846) = 385. A hidden pane or a share above 1
                    // keeps its old entry, which is still subtracted below.
                    double share = proportions[pane] / visibleTotal;
                    if(share <= 1.0D)
                        _componentSizes[component] = (int)(0.5D + (double)available * share);
                }
                totalLength -= _componentSizes[component];
            }

            if(totalLength < 0)
            {
                return false;
            } else
            {
                // The last pane takes whatever length remains, even when it is hidden, and this
                // absorbs rounding; false is returned when the earlier panes overflowed.
                _componentSizes[_componentSizes.length - 1] = totalLength;
                return true;
            }
        } else
        {
            return super.calculateComponentSizes(totalLength, offset, targetLength);
        }
    }
}
