package oracle.sysman.ias.ias;

import java.util.Properties;
import java.util.Vector;

import oracle.sysman.emSDK.emd.comm.CommException;
import oracle.sysman.emSDK.emd.comm.EMDClient;
import oracle.sysman.emSDK.emd.comm.MetricGetException;
import oracle.sysman.emSDK.emd.comm.MetricQuery;
import oracle.sysman.emSDK.emd.comm.MetricResultSet;
import oracle.sysman.emSDK.emd.comm.NoSuchMetricException;
import oracle.sysman.emSDK.emd.comm.NoSuchTargetException;
import oracle.sysman.emSDK.emd.comm.OperationException;
import oracle.sysman.emSDK.emd.dtd.MetricResult;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.emd.dtd.ValueRow;
import oracle.sysman.emSDK.emd.fetchlet.FetchletException;
import oracle.sysman.emSDK.emd.fetchlet.MissingParameterException;
import oracle.sysman.emSDK.eml.util.iAS.IASName;
import oracle.sysman.emSDK.svlt.RequestRefreshFlag;
import oracle.sysman.eml.app.LocalEMDHandshakeHost;
import oracle.sysman.ias.util.IASMetricResult;
import oracle.sysman.util.logging.log4j.Log4jLevel;
import oracle.sysman.util.logging.log4j.Log4jLogger;

/**
 * This Fetchlet computes the response metric for the application server from the individual process
 * response metric values.  Request properties are defined as follows:
 * <ul>
 * <li>targetName - name of target</li>
 * <li>targetType - type of target</li>
 * <li>versionCategory - version category of the target, e.g. 904plus or 1013plus.  This is used to
 *                       determine how to get the response metric.</li>
 * <li>emdURL - emd URL to use to look up target information</li>
 * </ul>
 *
 * This Fetchlet returns a String[][] object with one row and one column.  The value "1" in the first row and
 * first column indicates the overall status of the application server is "up".  The value "0" indicates
 * the application server status is "down".  A blank value indicates no member was found up or down.
 */
public class ResponseMetric 
{
  /**
   * These numeric values must match the status numbers reported by the OPMN process info and by
   * the Response metric's Status column, since both are compared against them directly.
   */
  private static final int           STATUS_UP               = 1;
  private static final int           STATUS_DOWN             = 0;
  /**
   * Any value other than the three constants below, including this one, is ignored by the member
   * loop.
   */
  private static final int           STATUS_UNKNOWN          = 2;
  private static final int           STATUS_NOT_FOUND        = -1;

  public static String[][] getResponseMetric(Properties request) 
    throws MissingParameterException, FetchletException
  {
    String[][]      result = new String[1][1];
    boolean         foundUp = false;
    Vector          members;

    try
    {
      MetricInfo metricInfo = getMetricInfoFromRequest(request);
      IASMetricResult opmnResult = null;

      /* The opmn_process_info metric is only used for the 904plus and 1013plus
       * version categories.  Otherwise each member's Response metric is retrieved.
       */

      if (metricInfo.m_versionCategory.equals("904plus") ||
          metricInfo.m_versionCategory.equals("1013plus"))
      {
        /* Set the refresh flag while collecting the OPMN process info and
         * restore its previous value afterwards.
         */
        boolean cacheFlag = RequestRefreshFlag.getInstance().getRefreshFlag();
                
        // The refresh flag is restored only on the normal path; if getMetricResult throws, it
        // stays true for the rest of the request.
        RequestRefreshFlag.getInstance().setRefreshFlag(true);

        opmnResult =
           IASMetricResult.getMetricResult(metricInfo.m_emdClient,
                                           "opmn_process_info",
                                           metricInfo.m_targetName,
                                           metricInfo.m_targetType);
        RequestRefreshFlag.getInstance().setRefreshFlag(cacheFlag);
      }

      try
      {
        members = metricInfo.m_emdClient.getCompositeMembers(metricInfo.m_targetName,
                                                             metricInfo.m_targetType,
                                                             null);
      }
      catch (CommException e)
      {
        s_log.error("Unable to get composite members: " + e.getMessage());
        throw new FetchletException(e);
      }

      Vector           queries = new Vector();
      // A null member list is treated as empty, which yields the blank "no member found" result.
      int              numMembers = (members == null ? 0 : members.size());

      for (int i = 0; i < numMembers; i++)
      {
        TargetInstance   target = (TargetInstance)members.elementAt(i);

        // Disabled members are ignored entirely and never count as up or down.
        if (!target.isDisabled())
        {
          int              status = getStatus(opmnResult, target);

          switch (status)
          {
            case STATUS_NOT_FOUND:
            {
              /* Status not found.  Determine it by retrieving the target's Response metric.
               */
              MetricQuery      query =
                 new MetricQuery(target.getType(),
                                 target.getName(),
                                 "Response");

              queries.add(query);
              break;
            }

            case STATUS_DOWN:
            {
              /* Known process down - app server is down */
              result[0][0] = "0";
              // Any single member known to be down ends processing at once; later members are not
              // examined.
              return result;
            }

            case STATUS_UP:
            {
              /* Known process up */
              foundUp = true;
              break;
            }

            // STATUS_UNKNOWN is ignored
            default:
              break;
          }
        }
      }

      /* Retrieve the metric values for all additional targets */
      int status = processAdditionalTargets(metricInfo.m_emdClient, queries);
      
      if (status == STATUS_DOWN)
      {
        result[0][0] = "0";
        return result;
      }
      else if (status == STATUS_UP)
      {
        foundUp = true;
      }
    }
    catch (Throwable t)
    {
      s_log.error("Unable to compute application server status", t);
      // Every failure, including runtime errors, surfaces as a FetchletException rather than a
      // partial status.
      throw new FetchletException(t);
    }

    if (foundUp)
    {
      result[0][0] = "1";
    }
    else
    {
      // A blank value means no member was found up or down.
      result[0][0] = "";
    }

    return result;
  }

  private static int getStatus(IASMetricResult opmnResult, TargetInstance target)
  {
    // Outside the 904plus and 1013plus categories there is no OPMN result, so every member is
    // queried through its Response metric.
    if (opmnResult == null)
    {
      /* Without an OPMN result the status has to be retrieved from the
       * target's Response metric.
       */
      return STATUS_NOT_FOUND;
    }

    int              row = opmnResult.findRow("name",
                                              IASName.getIasInternalName(target));
                                              
    // A member not listed by OPMN is queried individually.
    if (row == -1)
    {
      return STATUS_NOT_FOUND;
    }

    int              status = opmnResult.getIntMetricColumn("status", row);

    // -1 means the status value is not available
    if (status == IASMetricResult.METRIC_ERROR_INT)
    {
      status = STATUS_UNKNOWN;
    }

    return status;    
  }

  private static int processAdditionalTargets(EMDClient emdClient, Vector queries)
  {
    // Stays unknown when there are no queries, the request fails, or no member reports 0 or 1.
    int              status = STATUS_UNKNOWN;
    boolean          upFound = false;
    int              numQueries = queries.size();

    if (numQueries != 0)
    {
      try
      {
        // Get the metric from EMD which will retrieve it from the cache if necessary
        MetricResultSet  results = emdClient.getMetrics(queries, true);
    
        if (results != null)
        {
          for (int i = 0; i < numQueries; i++)
          {
            try
            {
             // Results are matched to queries by index, so the order of the queries vector must
             // match the result set.
             MetricResult     result = results.getResult(i);
            
              if (result != null)
              {
                Vector           values = result.getValueRows();
            
                if (values != null && !values.isEmpty())
                {
                  ValueRow         firstRow = (ValueRow)values.firstElement();
                
                  if (firstRow != null)
                  {
                    try
                    {
                      float            statusMetricValue = firstRow.getNumValue("Status");
                  
                      // Only the first row's Status is examined; a down status returns at once,
                      // even after earlier ups.
                      if (statusMetricValue == STATUS_DOWN)
                      {
                        return STATUS_DOWN;
                      }
                      if (statusMetricValue == STATUS_UP)
                      {
                        upFound = true;
                      }
                    }
                    catch(NumberFormatException nfe)
                    {
                      /* Ignore if metric cannot be retrieved for one of the composite members.
                       * As long as some processes were up, the system availability is true.
                       */
                      s_log.error("Unable to get Response metric for " +
                                  ((MetricQuery)queries.elementAt(i)).getTargetName() + ". " +
                                  nfe.getMessage());
                    }
                  }
                }
              }
              else if (s_log.isEnabledFor(Log4jLevel.WARN))
              {
                s_log.warn("null metric result found for target " +
                             ((MetricQuery)queries.elementAt(i)).getTargetName());
              }
            }
            catch(MetricGetException mge)
            {
              s_log.error("Unable to get Response metric for " +
                          ((MetricQuery)queries.elementAt(i)).getTargetName() + ". " +
                          mge.getMessage());
            }
            catch(NoSuchTargetException nste)
            {
              s_log.error("Unable to get Response metric for " +
                          ((MetricQuery)queries.elementAt(i)).getTargetName() + ". " +
                          nste.getMessage());
            }
            catch(NoSuchMetricException nsme)
            {
              s_log.error("Unable to get Response metric for " +
                          ((MetricQuery)queries.elementAt(i)).getTargetName() + ". " +
                          nsme.getMessage());
            }
            catch(OperationException oe)
            {
              s_log.error("Unable to get Response metric for " +
                          ((MetricQuery)queries.elementAt(i)).getTargetName() + ". " +
                          oe.getMessage());
            }
          }
        }
      }
      catch(CommException ce)
      {
        // A communication failure on the batch query is logged and treated as no information, not
        // as down.
        s_log.error("Unable to get Response metrics: " + ce.getMessage());
      }
    }
 
    if (upFound)
    {
      status = STATUS_UP;
    }
    return status;
  }


  private static MetricInfo getMetricInfoFromRequest(Properties request)
    throws MissingParameterException
  {
    MetricInfo       metricInfo = new MetricInfo();

    metricInfo.m_targetName = request.getProperty("targetName");

    if (metricInfo.m_targetName == null)
    {
      throw new MissingParameterException("missing target name (targetName)");
    }

    metricInfo.m_targetType = request.getProperty("targetType");

    if (metricInfo.m_targetType == null)
    {
      throw new MissingParameterException("missing target type (targetType)");
    }

    metricInfo.m_versionCategory = request.getProperty("versionCategory");

    if (metricInfo.m_versionCategory == null)
    {
      throw new MissingParameterException("missing version category (versionCategory)");
    }

    String           emdURL = request.getProperty("emdURL");

    if (emdURL == null)
    {
      throw new MissingParameterException("missing emd URL (emdURL)");
    }

    // Connection parameters are set globally before the client is created, so they apply to any
    // client built afterwards.
    EMDClient.setEmdConnParams(emdURL, null, null);

    metricInfo.m_emdClient = EMDClient.createRemoteEMDClient(emdURL);

    return metricInfo;
  }

  private static class MetricInfo
  {
    EMDClient        m_emdClient;
    String           m_targetName;
    String           m_targetType;
    String           m_versionCategory;
  }

  private static String getWebcacheTargetName(EMDClient emdClient, String oracleHome)
  {
    try
    {
      // Returns the first webcache target whose OracleHome equals the given home, or null when
      // none matches or the lookup fails.
      TargetInstance[] targets = emdClient.getTargetInstances("oracle_webcache");
      
      for (int i = 0; i < targets.length; i++)
      {
        if (oracleHome.equals(targets[i].getProperty("OracleHome")))
        {
          return targets[i].getName();
        }
      }
    }
    catch(CommException ce)
    {
      /* Unable to get target name */
    }
    return null;
  }

  public static void main(String[] args)
  {
      String pid = "";

      // Expects: emd URL, two handshake host arguments, and an Oracle home; any other count prints
      // an empty pid.
      if (args.length == 4)
      {
        EMDClient emdClient = EMDClient.createRemoteEMDClient(args[0]);
        EMDClient.setHandshakeHost(new LocalEMDHandshakeHost(args[1], args[2]));
        String webcacheTarget = getWebcacheTargetName(emdClient, args[3]);
        if (webcacheTarget != null)
        {
          IASMetricResult  result =
            IASMetricResult.getMetricResult(emdClient,
                                            "PID",
                                            webcacheTarget,
                                            "oracle_webcache");
          if (result != null)
          {
            pid = result.getStringMetricColumn("PID__PID__CACHE_PROCESS");
          }
        }
      }

      System.out.println("pid=" + pid);
  }

  private static final Log4jLogger  s_log = Log4jLogger.getInstance(ResponseMetric.class);
}
