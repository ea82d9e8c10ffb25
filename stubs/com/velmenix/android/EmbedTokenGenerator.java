/*
 * Stand-in for the velmenix player engine (a video renderer that cannot run here; see README, "Stand-ins"):
 * only the members the app calls.
 */
package com.velmenix.android;

import java.util.List;

/** Makes the tokens that entitle the player to embed codes; the player asks before it loads content. */
public interface EmbedTokenGenerator {
    void getTokenForEmbedCodes(List<String> embedCodes, EmbedTokenGeneratorCallback callback);
}
