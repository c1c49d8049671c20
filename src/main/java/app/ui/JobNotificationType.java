/*
 * Job notification choices, each carrying a localized description of when to notify and a shorter
 * status label. NONE has empty texts. Values can be looked up by constant name or by numeric code.
 */
package app.ui;

public enum JobNotificationType {
   NONE("", ""),
   SUCCEEDS(Messages.get("AFOperatorJobNotification.JobSucceeds", "When the job succeeds"),
      Messages.get("AFOperatorJobNotification.UponSuccess", "Upon success")),
   FAILS(Messages.get("AFOperatorJobNotification.JobFails", "When the job fails"),
      Messages.get("AFOperatorJobNotification.UponFailure", "Upon failure")),
   COMPLETES(Messages.get("AFOperatorJobNotification.JobCompletes", "When the job completes"),
      Messages.get("AFOperatorJobNotification.UponCompletion", "Upon completion"));

   public final String description;
   public final String status;

   /**
    * Callers get their own array, so changing it cannot affect later calls.
    */
   public static JobNotificationType[] getAll() {
      return values().clone();
   }

   public static JobNotificationType fromName(String name) {
      return Enum.valueOf(JobNotificationType.class, name);
   }

   private JobNotificationType(String description, String status) {
      this.description = description;
      this.status = status;
   }

   /**
    * Codes 1 to 3 map to SUCCEEDS, FAILS and COMPLETES. Zero and any other code fall back to NONE.
    */
   public static JobNotificationType fromCode(int code) {
      switch(code) {
      case 1:
         return SUCCEEDS;
      case 2:
         return FAILS;
      case 3:
         return COMPLETES;
      default:
         return NONE;
      }
   }
}
