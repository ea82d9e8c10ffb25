/*
 * Builds team logo URLs from a static, ordered registry of leagues. multiLeagueInit empties the
 * registry, and addLeague stores each league's teams config name, logo directory and file prefix.
 * logoUrl and logoUrlForLeague look a league up and join its parts onto the current environment's
 * base URL. Leagues must be added before any lookup, or every URL comes back empty.
 */
package com.belravel.nba.mobile.util;

import com.belravel.nba.mobile.settings.application.Environment;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Team logos per league: each league names its teams config, its logo directory and its logo file prefix.
 */
public final class LogoFactory {
    /** Logos for light backgrounds, and for dark ones (file name ending "_dark"). */
    public enum BackgroundType {
        LIGHT, DARK
    }

    /**
     * The LinkedHashMap keeps insertion order, which makes the first league added the default for
     * logoUrl.
     */
    private static final Map<String, String[]> LEAGUES = new LinkedHashMap<>();

    private LogoFactory() {
    }

    /** The logo of the team code in the first league added (the app's own). */
    public static String logoUrl(String code, BackgroundType type) {
        return LEAGUES.isEmpty() ? "" : logoUrlForLeague(LEAGUES.keySet().iterator().next(), code, type);
    }

    /**
     * The logo file on the content server: base URL, the league's logo directory and prefix, the code in lower
     * case, "_dark" for dark backgrounds (logos/logo_pa_dark.png); "" for no code or an unknown league.
     */
    public static String logoUrlForLeague(String league, String code, BackgroundType type) {
        String[] config = null;
        for (Map.Entry<String, String[]> entry : LEAGUES.entrySet()) {
            // The match ignores case and the loop does not stop early, so if two keys differ only
            // in case, the later one wins.
            if (entry.getKey().equalsIgnoreCase(league)) {
                config = entry.getValue();
            }
        }
        Environment environment = UrlSettingsManager.getInstance().getCurrentEnvironment(null);
        if (config == null || code == null || code.trim().isEmpty() || environment == null) {
            return "";
        }
        return environment.baseUrl + config[1] + config[2] + code.trim().toLowerCase()
                + (type == BackgroundType.DARK ? "_dark" : "") + ".png";
    }

    public static void multiLeagueInit() {
        LEAGUES.clear();
    }

    public static void addLeague(String league, String teamsConfigName, String logoDirectory, String logoFilePrefix) {
        LEAGUES.put(league, new String[]{teamsConfigName, logoDirectory, logoFilePrefix});
    }
}
