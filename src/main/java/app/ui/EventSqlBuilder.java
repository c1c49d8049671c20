/*
 * Builds CREATE EVENT and DROP EVENT statement text for Sybase Anywhere and Sybase IQ connections;
 * for any other connection, both methods return an empty string.
 */
package app.ui;

public final class EventSqlBuilder
{
  public static String buildCreateEvent(ConnectionProfile cp, DatabaseObjectInfo event, String definerToken, String owner, String eventName, boolean ignoreDefiner)
  {
    StringBuilder sb = new StringBuilder();
    

    if ((cp.isSybaseAnywhere()) || (cp.isSybaseIq()))
    {
      // Owner, event name and eventName are joined with no separator, so any dot or spacing must
      // already be present in the arguments.
      sb.append("CREATE EVENT " + owner + event._name + eventName + "\n");
      
      if (event._type != null)
      {
        sb.append("TYPE " + event._type + "\n");
      }
      
      if ((event.description != null) && (!event.description.equals("")))
      {
        sb.append("WHERE " + event.description + "\n");
      }
      
      // The system flag chooses ENABLE versus DISABLE.
      if (event.system)
      {
        sb.append("ENABLE ");
      }
      else {
        sb.append("DISABLE ");
      }
      
      if (event._location != null)
      {
        sb.append("AT ");
        // C gives AT CONSOLIDATED, R gives AT REMOTE and any other non-null value gives AT ALL; a
        // null location adds no AT clause.
        if (event._location.equals("C"))
        {
          sb.append("CONSOLIDATED");
        }
        else if (event._location.equals("R"))
        {
          sb.append("REMOTE");
        }
        else
        {
          sb.append("ALL");
        }
        
      }
      
      sb.append("\n");
      sb.append("HANDLER\n");
      // The handler body is read from event.owner and appended after the HANDLER line.
      sb.append(event.owner);
    }
    
    return sb.toString();
  }
  

  public static String buildDropEvent(ConnectionProfile cp, DatabaseObjectInfo event, String definerToken, String owner, String eventName, boolean ignoreDefiner, boolean ignoreExecutor)
  {
    StringBuilder sb = new StringBuilder();
    
    if ((cp.isSybaseAnywhere()) || (cp.isSybaseIq()))
    {
      // Only the event's name is used; the owner and eventName arguments are not part of the drop
      // statement.
      sb.append("DROP EVENT " + event._name);
    }
    
    return sb.toString();
  }
}
