/*
 * Holds a tag id, its default state and its current state; getTagData puts the stored setting in
 * enabled.
 */
package com.belravel.nba.mobile.c2dm;

/** One push topic the user can opt in to. */
public class NotificationTag {
    public String tag_id;
    public boolean enabled_by_default;
    public boolean enabled;

    public NotificationTag(String tag_id, boolean enabled_by_default, boolean enabled) {
        this.tag_id = tag_id;
        this.enabled_by_default = enabled_by_default;
        this.enabled = enabled;
    }
}
