/*
 * Tracks which pages of a document are selected as a bit set of 32 pages per int, and turns that
 * set into PageRanges for printing. A new count resets the array and selects every page; all
 * per-page reads and writes ignore indexes outside 0..count-1.
 */
package app.ui;

import java.util.ArrayList;

import javax.print.attribute.standard.PageRanges;

/**
 * PageSelection holds the selected state of pages.
 */
public class PageSelection
{
    /**
     * Page total; selectionBits stays null until setCount first receives a value other than 0,
     * which the count > 0 guards and range checks rely on.
     */
    private int count;
    private int[] selectionBits;
    
    public PageSelection()
    {                
    }
    
    public void setCount(int count)
    {
    	// A changed count reallocates: for 70 pages this is 1 + 70/32 = 3 ints, and the bits past
    	// the last page, set by selectAll or invertSelection, are never read.
    	if (this.count != count)
    	{
            // accommodate 32 pages per int.
            this.selectionBits = new int[1 + (count/32)];
            this.count = count;

            this.selectAll(); // select all by default.
    	}
    }
        
    public boolean isSelected(int index)
    {
    	if (index < 0)
    		return false;
    	if (index >= this.count)
    		return false;
    	
        // Index 37 maps to word 1, bit 5, mask 0x20.
        int q = index / 32;
        int r = index % 32;
    	return ((selectionBits[q] & (1 << r)) != 0);
    	
    }
    
    public void setSelected(int index, boolean select)
    {
    	if (index >= 0 && index < this.count)
    	{
            int q = index / 32;
            int r = index % 32;
            if (select)
                selectionBits[q] |= (1 << r);
            else
                selectionBits[q] &= ~(1 << r);
    	}
    	
    }
    
    /**
     * Toggles the selected state of the page indicated by index.
     */
    public void toggle(int index)
    {
        setSelected(index, !isSelected(index));
    }
    
    /**
     * Inverts the current selection.
     *
     */
    public void invertSelection()
    {
        if (count > 0)
            for (int i = 0; i < selectionBits.length; i++)
                selectionBits[i] ^= 0xffffffff;
    }
    
    public void selectAll()
    {
    	if (count > 0)
            java.util.Arrays.fill(selectionBits, -1);
    }
    
    public void deselectAll()
    {
    	if (count > 0)
            java.util.Arrays.fill(selectionBits, 0);
    }
        
    public PageRanges  toPageRanges()
    {
        ArrayList list = new ArrayList();        
        for (int i = 0; i < count; i++)
        {
            if (isSelected(i))
            {
                int page = i+1;
                // Each selected page becomes its own one-page range, so pages 2 and 3 give {2,2}
                // and {3,3} rather than one merged range.
                list.add(new int[] {page, page} );
            }
        }     
         
        // return null if none are selected.
        if (list.size() == 0)
            return null; 
                    
        int[][] ranges = (int[][])list.toArray(new int[list.size()][]);
        return new PageRanges(ranges);
    }
    
    public int getSelectionCount()
    {
        int c = 0;
        
        for (int i = 0; i < count; i++)
        {
            if (isSelected(i))
                c++;
        }            
        return c;
    }
}
