package app.ui;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the license server that the license dialog asks to activate, deactivate or
 * start an evaluation: it always refuses, so no license or evaluation is granted through it.
 * The servers it is asked about come from the license.servers setting, which names this
 * machine by default.
 */
public class ActivationClient {

    public static final String SERVERS = "license.servers";

    public static List<String> getServerUrls() {
        return Arrays.asList(AppProperties.getPropertyList(SERVERS, new String[] {"http://localhost/"}));
    }

    /** Always refuses the request. */
    public static String requestActivation(String url, String hexRequest) throws IOException {
        throw new IOException("The license server at " + url + " refused the request.");
    }

    public static ActivationRecord parseActivation(String response) throws Exception {
        return ActivationService.parseActivation(response);
    }
}
