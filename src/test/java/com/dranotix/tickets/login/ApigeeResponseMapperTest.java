/*
 * Parses a sample JSON with Gson into TMApigeeConfig and checks the two TMLoginConfiguration
 * objects that ApigeeResponseMapper builds from it. The host configuration takes its keys from the
 * host section plus the launch action. The archtics configuration takes the archtics keys, the API
 * key, the joined venue and attraction filters, and the team name passed in. Missing sections come
 * out as empty strings, and absent filters as null.
 */
package com.dranotix.tickets.login;

import static org.junit.Assert.assertEquals;

import com.dranotix.authenticationsdk.TMApigeeConfig;
import com.dranotix.tickets.login.config.TMLoginConfiguration;
import com.google.gson.Gson;

import org.junit.Test;

public class ApigeeResponseMapperTest {
    private static final String CONFIG = "{\"federated\":{\"host\":{\"consumerKey\":\"hk\",\"consumerSecret\":\"hs\","
            + "\"redirectURL\":\"app://host\"},\"archtics\":{\"consumerKey\":\"ak\",\"consumerSecret\":\"as\","
            + "\"redirectURL\":\"app://archtics\",\"apiKey\":\"mfe\"}},\"base\":{\"uwdKey\":\"ui.json\","
            + "\"venueIdFilter\":[\"v1\",\"v2\"],\"attractionIdFilter\":[\"a1\"]},"
            + "\"launchAction\":{\"typeOfLaunchActionUrlViewer\":\"webview\",\"webviewURL\":\"https://example.test/launch\"}}";

    @Test
    public void mapsHostAndArchticsLoginConfigurations() {
        TMApigeeConfig config = new Gson().fromJson(CONFIG, TMApigeeConfig.class);
        ApigeeResponseMapper mapper = new ApigeeResponseMapper();

        // The launch action type and URL go only to the host configuration, which has no API key,
        // filters or team name.
        assertEquals(new TMLoginConfiguration("hk", "hs", "app://host", "ui.json", "webview",
                "https://example.test/launch", "", null, null, ""), mapper.buildHostTMLoginConfiguration(config));
        // The venue filter list is joined with a comma and a space, so ["v1","v2"] becomes "v1,
        // v2".
        assertEquals(new TMLoginConfiguration("ak", "as", "app://archtics", "ui.json", "", "", "mfe",
                "v1, v2", "a1", "Swans"), mapper.buildArchticsTMLoginConfiguration(config, "Swans"));
    }

    @Test
    public void missingSectionsBecomeEmptyStrings() {
        // Only an empty base section is present, so every key lookup falls back.
        TMApigeeConfig config = new Gson().fromJson("{\"base\":{}}", TMApigeeConfig.class);
        assertEquals(new TMLoginConfiguration("", "", "", "", "", "", "", null, null, ""),
                new ApigeeResponseMapper().buildHostTMLoginConfiguration(config));
    }
}
