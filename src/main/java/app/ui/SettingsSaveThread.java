/*
 * Writes the node cache to the version-control cache file while holding the cache's lock, and logs
 * any failure.
 */
package app.ui;

import java.io.FileOutputStream;

final class SettingsSaveThread extends Thread {
	public void run() {
		try {
			synchronized (TreeRefresher.nodeCache) {
				FileOutputStream fos = new FileOutputStream(ProductSettings.VCONTROL_CACHE_FILE);

				try {
					TreeRefresher.nodeCache.save(fos);
				} finally {
					GuiUtils.closeQuietly(fos);
				}
			}
		} catch (Exception ex) {
			TreeRefresher.log.logError(ex);
		}
	}
}
