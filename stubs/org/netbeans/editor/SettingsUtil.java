// Stand-in for the NetBeans 6 editor's SettingsUtil, written from this project's callers.
package org.netbeans.editor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingsUtil {
    /** Adds the items that the list setting does not hold yet, keeping its order. */
    public static void updateListSetting(Map settingsMap, String settingName, Object[] addToList) {
        Object old = settingsMap.get(settingName);
        List list = old instanceof List ? new ArrayList((List) old) : new ArrayList();
        for (Object o : addToList)
            if (!list.contains(o))
                list.add(o);
        settingsMap.put(settingName, list);
    }
}
