/*
 * A process-wide registry of server environments, plus the one chosen for use. Environments must
 * all be added before setCurrentEnvironment runs, because the choice is made and cached then.
 * getCurrentEnvironment only returns that cached choice and is null before the first call.
 */
package com.belravel.nba.mobile.settings.application;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The server environments and the one in use: the one stored in the settings, else the last one added.
 */
public class UrlSettingsManager {
    static final String PREFS = "UrlSettingsManager";
    static final String KEY_ENVIRONMENT = "current environment id";
    private static UrlSettingsManager instance;

    /**
     * Insertion-ordered, so "last added" is well defined. Re-adding an id replaces the environment
     * but keeps its original position.
     */
    private final Map<String, Environment> environments = new LinkedHashMap<>();
    private Environment current;

    public static synchronized UrlSettingsManager getInstance() {
        if (instance == null) {
            instance = new UrlSettingsManager();
        }
        return instance;
    }

    public void addEnvironment(Environment environment) {
        environments.put(environment.id, environment);
    }

    public void setCurrentEnvironment(Context context) {
        // With no stored id, the lookup below is done with null and finds nothing, which leads to
        // the fallback.
        String id = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ENVIRONMENT, null);
        current = environments.get(id);
        if (current == null) {
            // The loop leaves the last environment in place. For example, adds of dev then prod
            // with a stored id that matches neither select prod. With no environments at all,
            // current stays null.
            for (Environment environment : environments.values()) {
                current = environment;
            }
        }
    }

    /**
     * The context is not used. The cached choice is returned as it is.
     */
    public Environment getCurrentEnvironment(Context context) {
        return current;
    }
}
