/*
 * Stand-in for the velmenix player engine (a video renderer that cannot run here; see README, "Stand-ins"):
 * only the members the app calls.
 */
package com.velmenix.android;

/** The domain the player is embedded under (a URL), which the partner's content is licensed to. */
public class PlayerDomain {
    private final String domain;

    public PlayerDomain(String domain) {
        if (domain == null || !(domain.startsWith("http://") || domain.startsWith("https://"))) {
            throw new IllegalArgumentException("Invalid player domain: " + domain);
        }
        this.domain = domain.endsWith("/") ? domain.substring(0, domain.length() - 1) : domain;
    }

    @Override
    public String toString() {
        return domain;
    }
}
