/*
 * Stand-in for the velmenix player engine (a video renderer that cannot run here; see README, "Stand-ins"):
 * only the members the app calls.
 */
package com.velmenix.android;

/** Player options (none are used here; the app passes null). */
public class Options {
}
