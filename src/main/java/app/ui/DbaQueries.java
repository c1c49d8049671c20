/*
 * Reads database administration catalogs into lists for the UI: scheduled jobs, schedules,
 * windows, window groups, job classes, resource plans, consumer groups, services, time zones and
 * queues. Each query method builds its SQL by appending clauses to a string and picks a branch
 * from the ConnectionProfile's database kind and version. It then hands the statement to a new
 * SqlExecutor, with a row mapper that fills a list created in that method. When no branch applies,
 * the list comes back empty rather than null. Only the job methods have SQL Server paths, and the
 * SQL Server job loaders fill an existing ScheduledJob2 in place.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

public final class DbaQueries extends ManagerHolder
{
  public static ArrayList<ScheduledJob2> listJobs(ConnectionProfile cp, Connection conn)
  {
    // Lists every job without the per-argument join; masterDO false keeps one row per job on the
    // newer Oracle path.
    return queryJobs(cp, conn, null, false);
  }

  public static ScheduledJob2 getJob(ConnectionProfile cp, Connection conn, String jobName)
  {
    // Asks for the detail rows of one job; when several come back only the first is kept, and an
    // empty result yields null.
    ArrayList jobs = queryJobs(cp, conn, jobName, true);
    return (jobs.size() > 0) ? (ScheduledJob2)jobs.get(0) : null;
  }

  public static ArrayList queryJobs(ConnectionProfile cp, Connection conn, String jobName, boolean masterDO)
  {
    ArrayList jobs = new ArrayList();

    // SQL Server path: the msdb job procedure, optionally narrowed to one job by an N-string
    // literal built by SqlServerAdmin.
    if (cp.isSqlServer())
    {
      String stmt = "exec msdb..sp_help_job ";

      if (jobName != null)
        stmt = stmt + " @job_name = " + SqlServerAdmin.toNStringLiteralOrNull(jobName);

      SqlExecutor executor = new SqlExecutor(cp, conn);
      // The description of message 14205 is looked up once through the same executor and handed to
      // the row mapper.
      String message = SqlServerAdmin.getMessageDescription(executor, 14205);
      executor.processRows(stmt, new JobRowMapper2(message, jobs));
    }
    else if (cp.isOracleVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_9_0_F))
    {
      String stmt = "select JOB, LAST_DATE, NEXT_DATE, TOTAL_TIME, BROKEN, INTERVAL, FAILURES " + "from sys.dba_jobs ";

      if (jobName != null)
      {
        stmt = stmt + " where JOB = '" + SqlValueUtils.doubleChar(jobName, '\'') + "'";
      }

      new SqlExecutor(cp, conn).processRows(stmt, new JobRowMapper(jobs));
    }
    else if (cp.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_D))
    {
      String columnsClause = "select j.OWNER, j.JOB_NAME, j.JOB_TYPE, j.SCHEDULE_TYPE, j.SCHEDULE_NAME, j.SCHEDULE_OWNER, j.START_DATE, j.END_DATE, j.REPEAT_INTERVAL, j.JOB_CLASS, j.ENABLED, j.JOB_PRIORITY, j.RUN_COUNT, j.FAILURE_COUNT, j.LAST_START_DATE, j.NEXT_RUN_DATE, ";

      columnsClause = columnsClause + "j.LOGGING_LEVEL, j.STOP_ON_WINDOW_CLOSE, j.PROGRAM_OWNER, j.PROGRAM_NAME, j.JOB_ACTION, p.PROGRAM_TYPE, ";

      columnsClause = columnsClause + "j.EVENT_QUEUE_OWNER, j.EVENT_QUEUE_NAME, EVENT_QUEUE_AGENT, EVENT_CONDITION, ";

      columnsClause = columnsClause + "j.SCHEDULE_LIMIT, j.MAX_RUNS, j.MAX_FAILURES, j.JOB_WEIGHT, j.INSTANCE_STICKINESS, j.AUTO_DROP, j.RESTARTABLE ";

      String fromClause;
      if (masterDO)
      {
        // With masterDO the argument view is left-joined, so a job with three arguments yields
        // three rows, and a job with none still yields one row with null argument columns.
        columnsClause = columnsClause + ", a.ARGUMENT_NAME, a.ARGUMENT_POSITION, a.ARGUMENT_TYPE, a.VALUE ";

        fromClause = "from sys.dba_scheduler_jobs j left join DBA_SCHEDULER_PROGRAMS p on(j.PROGRAM_OWNER = p.OWNER and j.PROGRAM_NAME = p.PROGRAM_NAME) left join DBA_SCHEDULER_JOB_ARGS a on(j.OWNER = a.OWNER and j.JOB_NAME = a.JOB_NAME) ";
      }
      else
      {
        fromClause = "from sys.dba_scheduler_jobs j left join DBA_SCHEDULER_PROGRAMS p on(j.PROGRAM_OWNER = p.OWNER and j.PROGRAM_NAME = p.PROGRAM_NAME) ";
      }

      String stmt = columnsClause + fromClause;

      if (jobName != null)
        stmt = stmt + " where j.JOB_NAME = '" + SqlValueUtils.doubleChar(jobName, '\'') + "' ";

      // Sorting by owner and job name keeps each job's rows adjacent, and with masterDO the
      // argument position puts its arguments in order.
      stmt = stmt + "order by j.OWNER, j.JOB_NAME ";

      if (masterDO)
        stmt = stmt + ", a.ARGUMENT_POSITION ";

      // The callback collects jobs into this map, so the returned list takes the map's iteration
      // order, which HashMap does not tie to the SQL sort.
      HashMap h = new HashMap();

      new SqlExecutor(cp, conn).processRows(stmt, new JobDetailCallback(conn, h, masterDO));

      jobs.addAll(h.values());
    }

    return jobs;
  }

  public static ScheduledJob2 loadJobHistory(ConnectionProfile cp, Connection conn, ScheduledJob2 j)
  {
    // History is read only for SQL Server; other databases get null, not the job back.
    if (!cp.isSqlServer())
      return null;

    // The job's owner field is sent as the @job_id argument in N-string form, with mode SEM passed
    // as written.
    String stmt = "exec msdb..sp_help_jobhistory @mode='SEM', @job_id=" + SqlServerAdmin.toNStringLiteral(j.owner);

    new SqlExecutor(cp, conn).processRows(stmt, new JobStepRowMapper2(j));
    return j;
  }

  public static ScheduledJob2 loadJobSteps(ConnectionProfile cp, Connection conn, ScheduledJob2 j)
  {
    if (!cp.isSqlServer())
      return null;

    // Existing parameters are cleared before the mapper fills the job again, so a repeated load
    // starts from an empty list.
    j.parameters.clear();

    String stmt = "msdb..sp_help_jobstep @job_name = N'" + SqlValueUtils.doubleChar(j.name, '\'') + "'";

    new SqlExecutor(cp, conn).processRows(stmt, new JobStepRowMapper(j));
    return j;
  }

  public static ScheduledJob2 loadJobSchedules(ConnectionProfile cp, Connection conn, ScheduledJob2 j)
  {
    // Unlike the step and history loaders, a non-SQL Server connection returns the job unchanged
    // instead of null.
    if (!cp.isSqlServer())
      return j;

    // Notifications are emptied before the schedule rows are read into the job.
    j.notifications.clear();

    String stmt = "msdb..sp_help_jobschedule @job_name = N'" + SqlValueUtils.doubleChar(j.name, '\'') + "'";

    new SqlExecutor(cp, conn).processRows(stmt, new ScheduleRowReader(j));

    return j;
  }

  public static ArrayList listSchedules(ConnectionProfile cp, Connection conn)
  {
    return querySchedules(cp, conn, null, null);
  }

  public static ArrayList querySchedules(ConnectionProfile cp, Connection conn, String type, String name)
  {
    ArrayList schedules = new ArrayList();

    // Only Oracle from the upper version bound gets the scheduler schedule view queried; other
    // connections get an empty list.
    if (cp.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_D))
    {
      String stmt = "select OWNER, SCHEDULE_NAME, SCHEDULE_TYPE, START_DATE, END_DATE, REPEAT_INTERVAL, EVENT_QUEUE_OWNER, EVENT_QUEUE_NAME, EVENT_QUEUE_AGENT, EVENT_CONDITION, COMMENTS " + "from DBA_SCHEDULER_SCHEDULES ";

      // Each filter may be null on its own: both set gives two conditions joined by and, one set
      // gives one condition, and neither gives no where clause.
      if ((type != null) && (name != null))
        stmt = stmt + "where SCHEDULE_TYPE = '" + SqlValueUtils.doubleChar(type, '\'') + "' and SCHEDULE_NAME = '" + SqlValueUtils.doubleChar(name, '\'') + "' ";
      else if ((type == null) && (name != null))
        stmt = stmt + "where SCHEDULE_NAME = '" + SqlValueUtils.doubleChar(name, '\'') + "' ";
      else if ((type != null) && (name == null))
        stmt = stmt + "where SCHEDULE_TYPE = '" + SqlValueUtils.doubleChar(type, '\'') + "' ";

      new SqlExecutor(cp, conn).processRows(stmt, new SchedulerRowMapper(conn, schedules));
    }

    return schedules;
  }

  public static ArrayList listWindows(ConnectionProfile cp, Connection conn)
  {
    return queryWindows(cp, conn, null, null);
  }

  public static ArrayList queryWindows(ConnectionProfile cp, Connection conn, String schedType, String name)
  {
    ArrayList windows = new ArrayList();

    if (cp.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_D))
    {
      // Window and schedule columns share names, so they are aliased with W_ and S_ prefixes for
      // the row mapper to tell apart.
      String stmt = "select w.WINDOW_NAME, w.RESOURCE_PLAN, ";

      stmt = stmt + "w.SCHEDULE_TYPE as W_SCHEDULE_TYPE, w.START_DATE as W_START_DATE, w.REPEAT_INTERVAL as W_REPEAT_INTERVAL, w.END_DATE as W_END_DATE, ";

      stmt = stmt + "w.DURATION, w.WINDOW_PRIORITY, w.NEXT_START_DATE, w.LAST_START_DATE, w.ENABLED, w.ACTIVE, w.COMMENTS as W_COMMENTS, ";

      stmt = stmt + "s.OWNER, s.SCHEDULE_NAME, s.SCHEDULE_TYPE as S_SCHEDULE_TYPE, s.START_DATE as S_START_DATE, s.REPEAT_INTERVAL as S_REPEAT_INTERVAL, s.END_DATE as S_END_DATE, s.COMMENTS as S_COMMENTS ";

      // The left join keeps windows that have no named schedule, with their S_ columns null.
      stmt = stmt + "from DBA_SCHEDULER_WINDOWS w left join DBA_SCHEDULER_SCHEDULES s on(w.SCHEDULE_OWNER = s.OWNER and w.SCHEDULE_NAME = s.SCHEDULE_NAME) ";

      // True while no where keyword has been written; the first filter opens the clause and later
      // ones add and, e.g. type ONCE plus name W1 gives where w.SCHEDULE_TYPE = 'ONCE' and
      // WINDOW_NAME = 'W1'.
      boolean where = true;

      if (schedType != null)
      {
        stmt = stmt + "where w.SCHEDULE_TYPE = '" + SqlValueUtils.doubleChar(schedType, '\'') + "' ";
        where = false;
      }

      if (name != null)
      {
        if (where)
          stmt = stmt + "where ";
        else
          stmt = stmt + "and ";

        stmt = stmt + "WINDOW_NAME = '" + SqlValueUtils.doubleChar(name, '\'') + "' ";
      }

      new SqlExecutor(cp, conn).processRows(stmt, new WindowRowMapper(conn, windows));
    }

    return windows;
  }

  public static ArrayList listWindowGroups(ConnectionProfile cp, Connection conn)
  {
    return queryWindowGroups(cp, conn, null);
  }

  public static ArrayList queryWindowGroups(ConnectionProfile cp, Connection conn, String name)
  {
    ArrayList groups = new ArrayList();

    if (cp.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_D))
    {
      String stmt = "select WINDOW_GROUP_NAME, ENABLED, NUMBER_OF_WINDOWS, COMMENTS from DBA_SCHEDULER_WINDOW_GROUPS ";

      if (name != null)
      {
        stmt = stmt + "where WINDOW_GROUP_NAME = '" + SqlValueUtils.doubleChar(name, '\'') + "' ";
      }

      new SqlExecutor(cp, conn).processRows(stmt, new ResultSetEntryMapper(groups));
    }

    return groups;
  }

  public static ArrayList queryWindowGroupMembers(ConnectionProfile cp, Connection conn, String name)
  {
    ArrayList members = new ArrayList();

    if (cp.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_D))
    {
      String stmt = "select w.WINDOW_NAME, w.RESOURCE_PLAN, w.ENABLED, w.NEXT_START_DATE, w.END_DATE, w.DURATION, w.COMMENTS ";
      stmt = stmt + "from DBA_SCHEDULER_WINGROUP_MEMBERS g, DBA_SCHEDULER_WINDOWS w ";
      // The group member view is joined to windows through this condition, so a name filter must
      // continue with and.
      stmt = stmt + "where g.WINDOW_NAME = w.WINDOW_NAME ";

      if (name != null)
      {
        stmt = stmt + "and g.WINDOW_GROUP_NAME = '" + SqlValueUtils.doubleChar(name, '\'') + "' ";
      }

      new SqlExecutor(cp, conn).processRows(stmt, new WindowRowMapper2(conn, members));
    }

    return members;
  }

  public static ArrayList listJobClasses(ConnectionProfile cp, Connection conn)
  {
    return queryJobClasses(cp, conn, null);
  }

  public static ArrayList queryJobClasses(ConnectionProfile cp, Connection conn, String name)
  {
    ArrayList jobClasses = new ArrayList();

    if (cp.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_D))
    {
      // Job classes come from the ALL_ view, not the DBA_ views used by the other scheduler
      // queries.
      String stmt = "select JOB_CLASS_NAME, RESOURCE_CONSUMER_GROUP, SERVICE, LOGGING_LEVEL, LOG_HISTORY, COMMENTS from ALL_SCHEDULER_JOB_CLASSES ";

      if (name != null)
        stmt = stmt + "where JOB_CLASS_NAME = '" + SqlValueUtils.doubleChar(name, '\'') + "' ";

      new SqlExecutor(cp, conn).processRows(stmt, new JobClassRowMapper(jobClasses));
    }

    return jobClasses;
  }

  public static ArrayList listResourcePlans(ConnectionProfile cp, Connection conn)
  {
    return queryResourcePlans(cp, conn, null);
  }

  public static ArrayList queryResourcePlans(ConnectionProfile cp, Connection conn, String name)
  {
    ArrayList plans = new ArrayList();

    if (cp.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_D))
    {
      String stmt = "select PLAN, NUM_PLAN_DIRECTIVES, CPU_METHOD, ACTIVE_SESS_POOL_MTH, PARALLEL_DEGREE_LIMIT_MTH, QUEUEING_MTH, COMMENTS, STATUS, MANDATORY ";
      stmt = stmt + "from DBA_RSRC_PLANS ";

      if (name != null)
      {
        stmt = stmt + "where PLAN = '" + SqlValueUtils.doubleChar(name, '\'') + "' ";
      }

      new SqlExecutor(cp, conn).processRows(stmt, new NamedObjectRowReader(plans));
    }

    return plans;
  }

  public static ArrayList listConsumerGroups(ConnectionProfile cp, Connection conn)
  {
    return queryConsumerGroups(cp, conn, null);
  }

  public static ArrayList queryConsumerGroups(ConnectionProfile cp, Connection conn, String name)
  {
    ArrayList groups = new ArrayList();

    // Consumer groups, services and time zones need only an Oracle connection, with no version
    // check.
    if (cp.isOracle())
    {
      String stmt = "select CONSUMER_GROUP, CPU_METHOD, COMMENTS, STATUS, MANDATORY from DBA_RSRC_CONSUMER_GROUPS ";

      if (name != null)
      {
        stmt = stmt + "where CONSUMER_GROUP = '" + SqlValueUtils.doubleChar(name, '\'') + "' ";
      }

      new SqlExecutor(cp, conn).processRows(stmt, new ConsumerGroupRowMapper(groups));
    }

    return groups;
  }

  public static ArrayList listServices(ConnectionProfile cp, Connection conn)
  {
    return queryServices(cp, conn, null);
  }

  public static ArrayList queryServices(ConnectionProfile cp, Connection conn, String name)
  {
    ArrayList services = new ArrayList();

    if (cp.isOracle())
    {
      String stmt = "select SERVICE_ID, NAME, NETWORK_NAME, CREATION_DATE, FAILOVER_METHOD, FAILOVER_TYPE, FAILOVER_RETRIES, FAILOVER_DELAY from ALL_SERVICES ";

      if (name != null)
        stmt = stmt + "where NAME = '" + SqlValueUtils.doubleChar(name, '\'') + "' ";

      new SqlExecutor(cp, conn).processRows(stmt, new ServiceRowMapper(services));
    }

    return services;
  }

  public static ArrayList listTimeZones(ConnectionProfile cp, Connection conn)
  {
    ArrayList result = new ArrayList();

    if (cp.isOracle())
    {
      // distinct collapses time zone names that appear more than once in the view into one string
      // each.
      new SqlExecutor(cp, conn).processRows("select distinct TZNAME from V$TIMEZONE_NAMES ", new StringListCollector(result));
    }

    return result;
  }

  public static ArrayList listQueues(ConnectionProfile cp, Connection conn)
  {
    // Lists only queues of type NORMAL_QUEUE, across all schemas.
    return queryQueues(cp, conn, null, null, "NORMAL_QUEUE");
  }

  public static ArrayList queryQueues(ConnectionProfile cp, Connection conn, String schema, String name, String type)
  {
    ArrayList queues = new ArrayList();

    if (cp.isOracle())
    {
      // The trailing count gives each queue's subscriber total; with the left join a queue without
      // subscribers still appears, with a count of zero since count skips nulls.
      String stmt = "select q.OWNER, q.NAME, q.QUEUE_TABLE, q.QID, q.QUEUE_TYPE, q.MAX_RETRIES, q.RETRY_DELAY, q.ENQUEUE_ENABLED, q.DEQUEUE_ENABLED, q.RETENTION, q.USER_COMMENT, count(s.CONSUMER_NAME) ";
      stmt = stmt + "from DBA_QUEUES q left join ALL_QUEUE_SUBSCRIBERS s on(s.OWNER = q.OWNER and s.QUEUE_NAME = q.NAME) ";

      // Same where/and chaining as for windows, over up to three filters in order: type, schema,
      // name.
      boolean where = true;

      if (type != null)
      {
        stmt = stmt + "where QUEUE_TYPE = '" + SqlValueUtils.doubleChar(type, '\'') + "' ";
        where = false;
      }

      if (schema != null)
      {
        if (where)
          stmt = stmt + "where ";
        else
          stmt = stmt + "and ";
        stmt = stmt + "q.OWNER = '" + SqlValueUtils.doubleChar(schema, '\'') + "' ";

        where = false;
      }

      if (name != null)
      {
        if (where)
          stmt = stmt + "where ";
        else
          stmt = stmt + "and ";

        stmt = stmt + "q.NAME = '" + SqlValueUtils.doubleChar(name, '\'') + "' ";
      }

      // Every selected queue column is listed here because count is an aggregate; the filters must
      // come before this clause.
      stmt = stmt + "group by q.OWNER, q.NAME, q.QUEUE_TABLE, q.QID, q.QUEUE_TYPE, q.MAX_RETRIES, q.RETRY_DELAY, q.ENQUEUE_ENABLED, q.DEQUEUE_ENABLED, q.RETENTION, q.USER_COMMENT ";

      new SqlExecutor(cp, conn).processRows(stmt, new app.ui.ResultRowCollector(queues));
    }
    return queues;
  }

  public static ArrayList queryQueueSubscribers(ConnectionProfile cp, Connection conn, QueueObject q)
  {
    ArrayList subscribers = new ArrayList();

    if (cp.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_D))
    {
      String stmt = "select a.AGENT_NAME from DBA_AQ_AGENTS a, ALL_QUEUE_SUBSCRIBERS s ";
      stmt = stmt + "where s.CONSUMER_NAME = a.AGENT_NAME ";

      // A null queue lists subscriber agents of all queues; otherwise the queue's schema and name
      // narrow the result.
      if (q != null)
      {
        stmt = stmt + "and s.OWNER = '" + SqlValueUtils.doubleChar(q.schema, '\'') + "' and s.QUEUE_NAME = '" + SqlValueUtils.doubleChar(q._name, '\'') + "' ";
      }

      new SqlExecutor(cp, conn).processRows(stmt, new RowCollector(subscribers));
    }

    return subscribers;
  }
}
