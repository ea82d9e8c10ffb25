package com.belravel.nba.mobile.util;

import com.belravel.nba.mobile.settings.application.Environment;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Team logos per league: each league names its teams config, its logo directory and its logo file prefix.
 */
public final class LogoFactory {
    /** Logos for light backgrounds, and for dark ones (file name ending "_dark"). */
    public enum BackgroundType {
        LIGHT, DARK
    }

    private static final Map<String, String[]> LEAGUES = new LinkedHashMap<>();

    private LogoFactory() {
    }

    public static void multiLeagueInit() {
        LEAGUES.clear();
    }

    public static void addLeague(String league, String teamsConfigName, String logoDirectory, String logoFilePrefix) {
        LEAGUES.put(league, new String[]{teamsConfigName, logoDirectory, logoFilePrefix});
    }

    /** The logo of a team of the first league added. */
    public static String logoUrl(String code, BackgroundType type) {
        return LEAGUES.isEmpty() ? "" : logoUrlForLeague(LEAGUES.keySet().iterator().next(), code, type);
    }

    /**
     * The logo under the content server's base URL: logo directory + file prefix + lower-case code (+ "_dark")
     * + ".png"; "" without a code, a known league or a server.
     */
    public static String logoUrlForLeague(String league, String code, BackgroundType type) {
        String[] config = LEAGUES.get(league);
        Environment environment = UrlSettingsManager.getInstance().getCurrentEnvironment(null);
        if (code == null || code.trim().isEmpty() || config == null || environment == null) {
            return "";
        }
        return environment.baseUrl + config[1] + config[2] + code.trim().toLowerCase(Locale.US)
                + (type == BackgroundType.DARK ? "_dark" : "") + ".png";
    }
}
