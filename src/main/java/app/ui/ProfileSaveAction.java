/*
 * Copies the username, password, module and provider from these settings onto the mount point and
 * saves it; with no mount point, save does nothing.
 */
package app.ui;

class ProfileSaveAction extends ConnectionSettings5 {

   final MountPoint profile;

   final VersionControlConfigDialog owner;

   ProfileSaveAction(VersionControlConfigDialog owner, ConnectionConfig config, MountPoint profile) {
      super(config);
      this.owner = owner;
      this.profile = profile;
   }

   public void save() {
      if (profile != null) {
         profile.setUsername(getUsername());
         profile.setPassword(getPassword());
         profile.setModule(getModule());
         profile.setProvider(getProvider());
         profile.save();
      }
   }
}
