/*
 * Feeds a TagCollector one CVS log event and then one status event, and checks which tag names
 * reach the VersionStore's bindings list and which reach its versions list, each in order of first
 * arrival.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.netbeans.lib.cvsclient.command.log.LogInformation;
import org.netbeans.lib.cvsclient.command.status.StatusInformation;
import org.netbeans.lib.cvsclient.event.FileInfoEvent;

class TagCollectorTest {

    @Test
    void branchesAndVersionsFromLogAndStatusAreListedOnce() {
        VersionStore tags = new VersionStore();
        TagCollector collector = new TagCollector(null, new HashMap<>(), tags);

        LogInformation log = new LogInformation();
        log.addSymbolicName("release-1", "1.2");
        log.addSymbolicName("maint", "1.2.0.2");
        collector.fileInfoGenerated(new FileInfoEvent(this, log));

        StatusInformation status = new StatusInformation();
        // release-1 repeats the log's name at the same revision 1.2, and the assertion expects it
        // only once among the versions.
        status.addExistingTag("release-1", "revision: 1.2");
        status.addExistingTag("fix", "branch: 1.3.2");
        status.addExistingTag("release-2", "revision: 1.3");
        // A status value with neither a revision nor a branch prefix is expected in neither list.
        status.addExistingTag("odd", "none");
        collector.fileInfoGenerated(new FileInfoEvent(this, status));

        assertEquals(List.of("maint", "fix"), tags.getBindings());
        assertEquals(List.of("release-1", "release-2"), tags.getVersions());
    }
}
