package me.jessyan.autosize.external;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AndroidAutoSize's ExternalAdaptManager (not served): keeps the size setting given
 * for each outside activity.
 */
public class ExternalAdaptManager {
    private final Map<String, ExternalAdaptInfo> infos = new HashMap<>();

    public synchronized ExternalAdaptManager addExternalAdaptInfoOfActivity(Class<?> activity, ExternalAdaptInfo info) {
        infos.put(activity.getCanonicalName(), info);
        return this;
    }
}
