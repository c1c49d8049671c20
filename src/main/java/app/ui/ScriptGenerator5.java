package app.ui;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;

/** parser that splits a script into statements and comments
 */
public final class ScriptGenerator5 extends SchemaObject
{
   private static final String UNKNOWN_TYPE=                   "Unknown";
   private static final String COMMAND_TYPE=                   "Command";
   private static final String BATCH_TYPE=                     "Batch";
   private static final String PLSQL_TYPE=                     "PL/SQL";
   private static final String DCL_TYPE=                       "DCL";
   private static final String DDL_TYPE=                       "DDL";
   private static final String DML_TYPE=                       "DML";
   private static final String TCL_TYPE=                       "TCL";
   private static final String JAVA_TYPE=                      "JAVA";
   private static final String ANT_TYPE=                       "ANT";
   private static final String GO_TYPE=                        "GO";
   private static final String SLASH_TERMINATOR=               "/";
   public static final String BEGIN_TRANS=                     "BEGIN TRANS";
   public static final String COMMIT=                          "COMMIT";
   public static final String ROLLBACK=                        "ROLLBACK";
   public static final String SELECT=                          "SELECT";
   public static final String INSERT=                          "INSERT";
   public static final String MERGE=                           "MERGE";
   public static final String UPDATE=                          "UPDATE";
   public static final String REPLACE=                         "REPLACE";
   public static final String DELETE=                          "DELETE";
   public static final String TRUNCATE=                        "TRUNCATE";
   public static final String SHOW=                            "SHOW";
   public static final String ANALYZE=                         "ANALYZE";
   public static final String RENAME=                          "RENAME";
   public static final String CREATE=                          "CREATE";
   public static final String DROP=                            "DROP";
   public static final String DROP_DATABASE=                   "DROP DATABASE";
   public static final String DROP_TABLE=                      "DROP TABLE";
   public static final String DROP_INDEX=                      "DROP INDEX";
   public static final String ALTER=                           "ALTER";
   public static final String GRANT=                           "GRANT";
   public static final String REVOKE=                          "REVOKE";
   public static final String AUDIT=                           "AUDIT";
   public static final String NOAUDIT=                         "NOAUDIT";
   public static final String BEGIN=                           "BEGIN";
   public static final String DECLARE=                         "DECLARE";
   public static final String COMMAND_PREFIX=                  ".";
   public static final String SCRIPTLET_OPEN=                  "<%";
   public static final String TAG_OPEN=                        "<";
   private static final ArrayList columnDefs=new ArrayList();
   private final ArrayList resultRows=new ArrayList();
   private final ArrayList statements=new ArrayList();
   private final ArrayList comments=new ArrayList();
   private final ArrayList terminators=new ArrayList();
   static
   {
      SizedColumnDef cd=null;
      cd=new SizedColumnDef(Messages.get("AFScriptParser.TableColumn-Begin","Begin")     ,Types.INTEGER, "INTEGER"      ,false ,true ,7     ,7     ,7     );
      columnDefs.add(cd);
      cd=new SizedColumnDef(Messages.get("AFScriptParser.TableColumn-End","End")         ,Types.INTEGER, "INTEGER"      ,false ,true ,7     ,7     ,7     );
      columnDefs.add(cd);
      cd=new SizedColumnDef(Messages.get("AFScriptParser.TableColumn-Type","Type")       ,Types.VARCHAR, "VARCHAR"       ,true  ,true ,8     ,8     ,8     );
      columnDefs.add(cd);
      cd=new SizedColumnDef(Messages.get("AFScriptParser.TableColumn-Statement","Statement"),Types.VARCHAR, "VARCHAR",true  ,true ,75    ,75    ,75    );
      columnDefs.add(cd);
   }
   private final StringBuilder pendingLine=new StringBuilder("");
   private final StringBuilder rawBuffer=new StringBuilder("");
   private final StringBuilder statementBuffer=new StringBuilder("");
   private final StringBuilder commentBuffer=new StringBuilder("");
   private int startLine=1;
   private boolean lineBlank=true;
   private boolean keepComments=true;
   private int lineCharCount=0;
   private int charCount=0;
   private int commentStartCol=0;
   private int commentEndCol=0;
   private ConnectionProfile settings=null;
   private boolean cStyleComments=false;
   private boolean doubleSlashComments=false;
   private boolean dashComments=false;
   private final boolean semicolonTerminator;
   private final boolean slashTerminator;
   /** constructor
    * @param settings Settings to use when generating statements
    * @param keepComments Keep comments inside statements
    * @param semicolonTerminator true if semicolon is to be treated as a statement terminator
    * @param slashTerminator true if a slash terminated line is to be treated as an end of statement
    */
   public ScriptGenerator5(final ConnectionProfile settings,final boolean keepComments,final boolean semicolonTerminator,final boolean slashTerminator)
   {
      this.settings=settings;
      this.keepComments=keepComments;
      this.semicolonTerminator=semicolonTerminator;
      this.slashTerminator=slashTerminator;
   }
   /** constructor
    * @param settings Settings to use when generating statements
    * @param keepComments Keep comments inside statements
    * @param semicolonTerminator true if semicolon is to be treated as a statement terminator
    * @param slashTerminator true if a slash terminated line is to be treated as an end of statement
    * @param cStyleComments false=ignore block comments, true=keep block comments
    * @param doubleSlashComments false=ignore ln comments, true=keep ln comments
    * @param dashComments false=ignore dash comments, true=keep dash comments
    */
   public ScriptGenerator5(final ConnectionProfile settings,final boolean keepComments,final boolean semicolonTerminator,final boolean slashTerminator,
         final boolean cStyleComments,final boolean doubleSlashComments,final boolean dashComments)
   {
      this.settings=settings;
      this.keepComments=keepComments;
      this.cStyleComments=cStyleComments;
      this.doubleSlashComments=doubleSlashComments;
      this.dashComments=dashComments;
      this.semicolonTerminator=semicolonTerminator;
      this.slashTerminator=slashTerminator;
   }
   /** get the statements extracted from the script
    * @return an ArrayList containing ScriptStatement objects
    */
   @Override
   public ArrayList getColumns()
   {
      return statements;
   }
   /** get the comments found in the script
    * @return an ArrayList containing ColumnSpec4 objects
    */
   public ArrayList getComments()
   {
      return comments;
   }
   /** get the column descriptions of the simulated result set
    * @return ArrayList containing SizedColumnDef objects describing a result set
    */
   @Override
   public ArrayList getIndexes()
   {
      return columnDefs;
   }
   /** convert to ArrayList that simulates a result set
    * @return ArrayList representing a result set
    */
   @Override
   public ArrayList getConstraints()
   {
      ArrayList v=null;
      resultRows.clear();
      final int n=statements.size();
      ScriptStatement s=null;
      for (int i=0; i<n; i++)
      {
         s=(ScriptStatement)statements.get(i);
         v=new ArrayList();
         v.add(Integer.valueOf(s.startOffset));
         v.add(Integer.valueOf(s.endOffset));
         switch (s.statementType)
         {
            case 0:  v.add(UNKNOWN_TYPE);              break;
            case 1:  v.add(COMMAND_TYPE);              break;
            case 2:  v.add(BATCH_TYPE);                break;
            case 3:  v.add(PLSQL_TYPE);                break;
            case 4:  v.add(DCL_TYPE);                  break;
            case 5:  v.add(DDL_TYPE);                  break;
            case 6:  v.add(DML_TYPE);                  break;
            case 7:  v.add(TCL_TYPE);                  break;
            case 8:  v.add(JAVA_TYPE);                 break;
            case 9:  v.add(ANT_TYPE);                  break;
         }
         v.add(s.text);
         v.add(Integer.valueOf(s.startLine));
         v.add(Integer.valueOf(s.endLine));
         resultRows.add(v);
      }
      return resultRows;
   }
   /** set script from which statements must be extracted
    * @param script The complete script as one string
    */
   @Override
   public void setOwner(final String script)
   {
      flagsK=0;
      flagsL=0;
      flagsM=0;
      flagsN=0;
      flagsO=0;
      flagsP=0;
      long counter=0L;
      final long startTime=System.currentTimeMillis();
      createdDate=new Date();
      if (script.length()<1)
         return;
      int loc=0;
      int cnt=script.length();
      String s="";
      char chr='\u0000';
      char pchr=' ';
      int lc=1;
      boolean block=false;   // inside a kept /* */ comment
      boolean disp=false;    // inside a kept // comment
      boolean dash=false;    // inside a kept -- comment
      boolean quote=false;
      boolean dquote=false;
      boolean bracket=false;
      boolean ok=false;
      boolean rv=false;
      char rr=' ';
      char by1=' ';
      char by2=' ';
      chr=script.charAt(loc);
      loc++;
      try
      {
         while (rv==false)
         {
            switch (chr)
            {
               case '\r'://CR
                  if (keepComments==false) rawBuffer.append(chr);
                  if (block==false && disp==false && dash==false)
                  {
                     pendingLine.append(chr);
                  }
                  dash=false;
                  disp=false;
                  break;
               case '\n'://LF
               {
                  lc++;
                  charCount++;
                  if (lineBlank)
                     lineCharCount++;
                  s=pendingLine.toString().trim();
                  boolean separator=false;
                  if (quote==false && dquote==false)
                     separator=isBatchSeparator(s);
                  if (separator)
                  {
                     addTerminator(s);
                     addStatement(lc-1,charCount);
                  }
                  else
                  {
                     statementBuffer.append(rawBuffer.toString());
                     if (quote==false && dquote==false && block==false && disp==false && dash==false && slashTerminator==true && s.endsWith(SLASH_TERMINATOR)==true)
                     {
                        addTerminator(SLASH_TERMINATOR);
                        addStatement(lc-1,charCount);
                     }
                     else if (semicolonTerminator==false)
                     {
                        statementBuffer.append(chr);
                     }
                     else if (quote==false && dquote==false && block==false && disp==false && dash==false && s.endsWith(";")==true)
                     {
                        addTerminator(";");
                        addStatement(lc-1,charCount);
                     }
                     else
                     {
                        statementBuffer.append(chr);
                     }
                  }
                  rawBuffer.setLength(0);
                  pendingLine.setLength(0);
                  dash=false;
                  disp=false;
                  break;
               }
               case '"':
                  if (block==false && disp==false && dash==false && quote==false)
                  {
                     if (dquote)
                        dquote=false;
                     else
                        dquote=true;
                  }
                  charCount++;
                  rawBuffer.append(chr);
                  if (block==false && disp==false && dash==false)
                     pendingLine.append(chr);
                  if (chr!=' ')
                     lineBlank=false;
                  if (lineBlank)
                     lineCharCount++;
                  break;
               case '\'':
                  if (block==false && disp==false && dash==false && dquote==false)
                  {
                    if (quote)
                       quote=false;
                    else
                       quote=true;
                  }
                  charCount++;
                  rawBuffer.append(chr);
                  if (block==false && disp==false && dash==false)
                     pendingLine.append(chr);
                  if (chr!=' ')
                     lineBlank=false;
                  if (lineBlank)
                     lineCharCount++;
                  break;
               case '[':
               case ']':
                  if (quote==false && dquote==false && block==false && disp==false && dash==false)
                  {
                     if (chr=='[')
                        bracket=true;
                     else if (chr==']')
                        bracket=false;
                  }
                  charCount++;
                  rawBuffer.append(chr);
                  if (block==false && disp==false && dash==false)
                     pendingLine.append(chr);
                  if (chr!=' ')
                     lineBlank=false;
                  if (lineBlank)
                     lineCharCount++;
                  break;
               case '-':
                  // --
                  if (quote==false && dquote==false)
                  {
                     try
                     {
                        rr=script.charAt(loc);
                     }
                     catch (final Exception x)
                     {
                        rr=' ';
                     }
                     if (rr=='-' && dashComments==true && keepComments==true)
                     {
                        dash=true;
                        charCount++;
                        rawBuffer.append(chr);
                        if (chr!=' ')
                           lineBlank=false;
                        if (lineBlank)
                           lineCharCount++;
                        break;
                     }
                     else
                     {
                        charCount++;
                        if (lineBlank)
                           lineCharCount++;
                        try
                        {
                           rr=script.charAt(loc);
                        }
                        catch (final Exception x)
                        {
                           rr=' ';
                        }
                        if (rr=='-' && quote==false && dquote==false)
                        {
                           // --
                           commentBuffer.append(chr);
                           commentBuffer.append(rr);
                           ok=false;
                           loc++;
                           charCount++;
                           if (lineBlank)
                              lineCharCount++;
                           commentStartCol=charCount-2;
                           commentEndCol=0;
                           do
                           {
                              if (loc<cnt && script.charAt(loc)=='\n')
                              {
                                 ok=true;
                                 commentEndCol=charCount;
                              }
                              else if (loc<cnt)
                              {
                                 rr=script.charAt(loc);
                                 loc++;
                                 if (rr=='\n')
                                    lc++;
                                 if (rr!='\r')
                                    charCount++;
                                 if (rr!='\r' && lineBlank)
                                    lineCharCount++;
                                 commentBuffer.append(rr);
                              }
                              else
                              {
                                 ok=true;
                                 commentEndCol=charCount;
                              }
                              if (rr=='\n' || rr=='\r')
                              {
                                 ok=true;
                                 commentEndCol=charCount;
                              }
                           }
                           while (ok==false);
                           comments.add(new ColumnSpec4(commentBuffer.toString(),1,0,0,commentStartCol,commentEndCol));
                           commentBuffer.setLength(0);
                           break;
                        }
                        else
                        {
                           lineBlank=false;
                           rawBuffer.append(chr);
                           if (block==false && disp==false && dash==false)
                              pendingLine.append(chr);
                           break;
                        }
                     }
                  }
                  else
                  {
                     charCount++;
                     rawBuffer.append(chr);
                     if (block==false && disp==false && dash==false)
                        pendingLine.append(chr);
                     if (chr!=' ')
                        lineBlank=false;
                     if (lineBlank)
                        lineCharCount++;
                     break;
                  }
               case '/':
                  // /*
                  if (quote==false && dquote==false && bracket==false)
                  {
                     try
                     {
                        rr=script.charAt(loc);
                     }
                     catch (final Exception x)
                     {
                        rr=' ';
                     }
                     if ((rr=='*' && cStyleComments==true && keepComments==true) || (rr=='/' && doubleSlashComments==true && keepComments==true))
                     {
                        //If we were in /*...*/ and see another /* we have a problem
                        if (pchr=='*')
                           block=false;
                        //Flag block as true and dont actually obey it until the next part
                        if (rr=='*')
                           block=true;
                        else
                           disp=true;
                        charCount++;
                        rawBuffer.append(chr);
                        if (chr!=' ')
                           lineBlank=false;
                        if (lineBlank)
                           lineCharCount++;
                        break;
                     }
                     else
                     {
                        charCount++;
                        if (lineBlank)
                           lineCharCount++;
                        if (rr=='*')
                        {
                           commentBuffer.append(chr);
                           commentBuffer.append(rr);
                           ok=false;
                           loc++;
                           charCount++;
                           commentStartCol=charCount-2;
                           commentEndCol=0;
                           if (lineBlank)
                              lineCharCount++;
                           do
                           {
                              if (loc<cnt)
                              {
                                 rr=script.charAt(loc);
                                 pchr=script.charAt(loc-1);
                                 loc++;
                                 if (rr=='\n')
                                    lc++;
                                 if (rr!='\r')
                                    charCount++;
                                 if (rr!='\r' && lineBlank)
                                    lineCharCount++;
                                 commentBuffer.append(rr);
                              }
                              else
                              {
                                 ok=true;
                                 commentEndCol=charCount;
                              }
                              if (rr=='/' && pchr=='*')
                              {
                                  ok=true;
                                  commentEndCol=charCount;
                              }
                           }
                           while (ok==false);
                           comments.add(new ColumnSpec4(commentBuffer.toString(),2,0,0,commentStartCol,commentEndCol));
                           commentBuffer.setLength(0);
                           break;
                        }
                        else if (rr=='/' && block==false && dash==false)
                        {
                           commentBuffer.append(chr);
                           commentBuffer.append(rr);
                           ok=false;
                           loc++;
                           charCount++;
                           if (lineBlank)
                              lineCharCount++;
                           commentStartCol=charCount-2;
                           commentEndCol=0;
                           do
                           {
                              if (loc<cnt && script.charAt(loc)=='\n')
                              {
                                 ok=true;
                                 commentEndCol=charCount;
                              }
                              else if (loc<cnt)
                              {
                                 rr=script.charAt(loc);
                                 loc++;
                                 if (rr=='\n')
                                    lc++;
                                 if (rr!='\r')
                                    charCount++;
                                 if (rr!='\r' && lineBlank)
                                    lineCharCount++;
                                 commentBuffer.append(rr);
                              }
                              else
                              {
                                 ok=true;
                                 commentEndCol=charCount;
                              }
                              if (rr=='\n' || rr=='\r')
                              {
                                 ok=true;
                                 commentEndCol=charCount;
                              }
                           }
                           while (ok==false);
                           comments.add(new ColumnSpec4(commentBuffer.toString(),0,0,0,commentStartCol,commentEndCol));
                           commentBuffer.setLength(0);
                           break;
                        }
                        else
                        {
                           lineBlank=false;
                           rawBuffer.append(chr);
                           if (block==false && disp==false && dash==false)
                              pendingLine.append(chr);
                           if (pchr=='*')
                              block=false;
                           break;
                        }
                     }
                  }
                  else
                  {
                     charCount++;
                     rawBuffer.append(chr);
                     if (block==false && disp==false && dash==false)
                        pendingLine.append(chr);
                     if (chr!=' ')
                        lineBlank=false;
                     if (lineBlank)
                        lineCharCount++;
                     break;
                  }
               default:
                  charCount++;
                  rawBuffer.append(chr);
                  if (block==false && disp==false && dash==false)
                     pendingLine.append(chr);
                  if (chr!=' ')
                     lineBlank=false;
                  if (lineBlank)
                     lineCharCount++;
                  break;

            }
            if (loc<cnt)
            {
               pchr=chr;
               chr=script.charAt(loc);
               loc++;
            }
            else
            {
               rv=true;
               break;
            }
         }
         String ln=rawBuffer.toString().trim();
         if (isBatchSeparator(ln))
         {
            addTerminator(ln);
            addStatement(lc,charCount);
         }
         else
         {
            statementBuffer.append(rawBuffer.toString());
            addStatement(lc,charCount);
         }
         rawBuffer.setLength(0);
         pendingLine.setLength(0);
      }
      catch (final Exception x)
      {
         x.printStackTrace();
      }
      sizeBytes=System.currentTimeMillis()-startTime;
      modifiedDate=new Date();
   }
   private static final boolean isBatchSeparator(final String s)
   {
      if (s.equalsIgnoreCase(GO_TYPE)) return true;
      if (s.equals(SLASH_TERMINATOR)) return true;
      return false;
   }
   private final void addStatement(final int endOffset,final int endLine)
   {
      final ScriptStatement s=new ScriptStatement();
      final String stmt01=statementBuffer.toString();
      String stmt02=null;
      statementBuffer.setLength(0);
      s.label=stmt01;
      stmt02=stmt01.trim();
      if (semicolonTerminator==true)
         if (stmt02.endsWith(";")==true)
            stmt02=stmt02.substring(0,stmt02.length()-1);
      if (slashTerminator==true)
         if (stmt02.endsWith(SLASH_TERMINATOR)==true)
            stmt02=stmt02.substring(0,stmt02.length()-1);
      if (stmt02.length()>0)
      {
         s.text=stmt02;
         s.startOffset=startLine;
         s.endOffset=endOffset;
         s.startLine=lineCharCount;
         s.endLine=endLine;
         s.tokenCount=0;
         final String stmt03=stmt02.toUpperCase();
         if (stmt03.startsWith(BEGIN_TRANS)==true)
         {
            s.statementType=7; // TCL
            flagsP++;
         }
         else if (stmt03.startsWith(COMMIT)==true)
         {
            s.statementType=7; // TCL
         }
         else if (stmt03.startsWith(ROLLBACK)==true)
         {
            s.statementType=7; // TCL
         }
         else if (stmt03.startsWith(SELECT)==true)
         {
            s.statementType=6; // DML
            flagsO++;
         }
         else if (stmt03.startsWith(INSERT)==true)
         {
            s.statementType=6; // DML
            flagsL++;
         }
         else if (stmt03.startsWith(UPDATE)==true)
         {
            s.statementType=6; // DML
            flagsM++;
         }
         else if (stmt03.startsWith(DELETE)==true)
         {
            s.statementType=6; // DML
            flagsN++;
         }
         else if (stmt03.startsWith(CREATE)==true)
         {
            s.statementType=5; // DDL
         }
         else if (stmt03.startsWith(DROP)==true)
         {
            s.statementType=5; // DDL
         }
         else if (stmt03.startsWith(ALTER)==true)
         {
            s.statementType=5; // DDL
         }
         else if (stmt03.startsWith(GRANT)==true)
         {
            s.statementType=4; // DCL
         }
         else if (stmt03.startsWith(REVOKE)==true)
         {
            s.statementType=4; // DCL
         }
         else
         {
             if (stmt03.startsWith(BEGIN)==true)
             {
                s.statementType=3; // PL/SQL
             }
             else if (stmt03.startsWith(DECLARE)==true)
             {
                s.statementType=3; // PL/SQL
             }
             else if (stmt03.startsWith(COMMAND_PREFIX)==true)
             {
                s.statementType=1; // Command
             }
             else if (stmt03.startsWith(SCRIPTLET_OPEN)==true)
             {
                s.statementType=8; // JAVA
             }
             else if (stmt03.startsWith(TAG_OPEN)==true)
             {
                s.statementType=9; // ANT
             }
             else
             {
                s.statementType=2; // Batch
             }
         }
            s.lastIndex=statements.size();
            statements.add(s);
            flagsK++;
         startLine=endOffset+1;
      }
      lineCharCount=endLine;
      lineBlank=true;
   }
   /** get statement at offset
    * @param offset character offset in the script
    * @return <code>ScriptStatement</code> in script at offset
    */
   public ScriptStatement statementAt(final int offset)
   {
      ScriptStatement sbRange=null;
      if (statements==null)
         return null;
      if (statements.size()<1)
         return null;
      int i=0;
      int n=statements.size();
      for (i=0; i<n; i++)
      {
         sbRange=(ScriptStatement)statements.get(i);
         if (offset>=sbRange.startLine && offset<sbRange.endLine)
            break;
         else
            sbRange=null;
      }
      if (sbRange==null)
         for (i=0; i<n; i++)
         {
            sbRange=(ScriptStatement)statements.get(i);
            if (offset<sbRange.startLine)
               break;
         }
      return sbRange;
   }
   /** get comment at offset
    * @param offset character offset in the script
    * @return <code>ColumnSpec4</code> with comment at offset
    */
   public ColumnSpec4 commentAt(final int offset)
   {
      ColumnSpec4 sbRange=null;
      if (comments==null)
         return null;
      if (comments.size()<1)
         return null;
      int i=0;
      int n=comments.size();
      for (i=0; i<n; i++)
      {
         sbRange=(ColumnSpec4)comments.get(i);
         // block comments end before their end offset
         if (sbRange.commentType==2)
         {
            if (offset>=sbRange.startOffset && offset<sbRange.endOffset)
               break;
            else
               sbRange=null;
         }
         else
         {
            if (offset>=sbRange.startOffset && offset<=sbRange.endOffset)
               break;
            else
               sbRange=null;
         }
      }
      return sbRange;
   }
   private final void addTerminator(final String s)
   {
      terminators.add(s);
   }
   public String terminatorAt(final int i)
   {
      String s=null;
      String v=null;
      if (i<0)
         return s;
      try
      {
         v=(String)terminators.get(i);
      } catch (final Exception x)
      {
         v=null;
      }
      return v;
   }

    /*
     * Generates definition scripts for stored procedures based on differencing of two objects.
     */
//<editor-fold defaultstate="collapsed" desc=" Public methods ">
    /**
     * Produces a create, drop or alter script for the given pair of objects.
     * Returns null if no script applies.
     */
	public static String generate(ConnectionProfile connection, StoredProcedure oldObject,
            StoredProcedure newObject,
            String qualifierString, String userName, String databaseName,
            String changeOwnerTo)
	{
		String rc = null;

		// Returns null when there is no connection, or when both objects are null.
		if (connection != null && (oldObject != null || newObject != null))
		{
            String oldSchema = null;
			boolean checkSchema = changeOwnerTo != null;
            // Temporarily apply the new owner as the schema of the new object
            if ( checkSchema && newObject != null && newObject._schema.length() > 0 )
            {
                // The swap happens only when a new owner is given and the new object has a
                // non-empty schema.
                oldSchema = newObject._schema;
                newObject._schema = changeOwnerTo;
            }

            // The finally block restores the schema even if scripting throws, so the caller's
            // object is never left with the new owner.
            try
			{
				// A missing old object means create. A missing new object means drop. The same
				// name, ignoring case, means alter or replace. Different names give null.
				if (oldObject == null)
					rc = RoutineScripter.createRoutineScript(
							connection, newObject, qualifierString,
							userName, databaseName, checkSchema);
				else if (newObject == null)
					rc = RoutineScripter.dropRoutineScript(connection,
							oldObject, qualifierString, userName,
							databaseName, checkSchema, false);
				else if (oldObject.getName().equalsIgnoreCase(
						newObject.getName()))
				{
					// Pending changes take priority over unsaved changes. With neither, no script
					// is produced and null is returned.
					if (ScriptDiff.hasPendingChanges(connection))
					{
						rc = RoutineScripter.alterRoutineScript(
								connection, newObject, qualifierString,
								userName, databaseName, checkSchema);
					} else if (ScriptDiff.hasUnsavedChanges(connection))
					{
						rc = RoutineScripter.createOrReplaceRoutineScript(
								connection, newObject, qualifierString,
								userName, databaseName, checkSchema);
					}
				}
			} finally
            {
                // Change the schema name back if been modified
                if ( oldSchema != null )
                    newObject._schema =  oldSchema;
            } 
		}

		return rc;
	}
//</editor-fold>
}
