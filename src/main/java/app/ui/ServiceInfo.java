package app.ui;

import java.sql.Timestamp;

/**
 * This java bean holds information about a service record.
 */
public class ServiceInfo implements Cloneable {

 /**
  * Public mutable fields. Only id and name are set by the constructor; the rest stay 0 or null
  * until assigned.
  */
 public int serviceId;
 public String _serviceName;
 public String serviceType;
 public String serviceStatus;
 public Timestamp lastUpdate;
 public long startTime;
 public String host;
 public String user;
 public long totalBytes;
 public long elapsedMillis;

 public ServiceInfo(int id, String name) {
  serviceId = id;
  _serviceName = name;
 }

 // Display text is the service name
 @Override
 public String toString() {
  return this._serviceName;
 }
}
