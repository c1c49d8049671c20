/*
 * List of start/end pairs kept in insertion order. add drops empty ranges where start equals end,
 * so size counts only the ranges that were kept.
 */
package app.ui;

import java.util.ArrayList;

public class IntRangeList {
    private ArrayList<TextRange> ranges = new ArrayList<TextRange>();
    
    public void add(int start, int end){
        if (start != end) ranges.add(new TextRange(start, end));
    }
    
    public int size(){
        return ranges.size();
    }
    
    public int getStart(int i){
        return ranges.get(i).start;
    }
    
    public int getEnd(int i){
        return ranges.get(i).end;
    }
}
