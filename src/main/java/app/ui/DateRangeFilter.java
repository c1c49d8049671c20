/*
 * Holds an optional start and end date and tests whether a MailFileId falls between them, where a
 * null bound leaves that side open and a null id never matches. The page size is only stored;
 * neither matches nor isInRange reads it.
 */
package app.ui;

import java.util.Date;

public class DateRangeFilter
{
    private int pageSize;
    private Date startDate;
    private Date endDate;
    
    public DateRangeFilter()
    {
        this(null, null);
    }

    public DateRangeFilter(Date startDate, Date endDate)
    {
        setStartDate(startDate);
        setEndDate(endDate);
    }
    
    /**
     * Note that pageSize not used for filtering
     */
    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    boolean matches(MailFileId id)
    {
        return isInRange(id);
    }

    boolean isInRange(MailFileId id)
    {
        if (id == null)
            return false;
        
        boolean inRange = true;
        Date start = getStartDate();
        if (start != null)
        {
            // The bound becomes a MailFileId built from the date's millisecond time with 0 as its
            // second argument, so the test follows MailFileId's own ordering; an id that compares
            // equal to either bound still counts as in range.
            MailFileId fromId = new MailFileId(start.getTime(), 0);
            if (fromId.compareTo(id) > 0)
            {
                inRange = false;
            }
        }

        Date end = getEndDate();
        if (end != null)
        {
            MailFileId toId = new MailFileId(end.getTime(), 0);
            if (toId.compareTo(id) < 0)
            {
                inRange = false;
            }
        }
        
        return inRange;
    }
}
