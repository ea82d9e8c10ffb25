package com.belravel.nba.mobile.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Team logos per league: each league names its teams config, its logo directory and its logo file prefix.
 */
public final class LogoFactory {
    private static final Map<String, String[]> LEAGUES = new LinkedHashMap<>();

    private LogoFactory() {
    }

    public static void multiLeagueInit() {
        LEAGUES.clear();
    }

    public static void addLeague(String league, String teamsConfigName, String logoDirectory, String logoFilePrefix) {
        LEAGUES.put(league, new String[]{teamsConfigName, logoDirectory, logoFilePrefix});
    }
}
