package com.belravel.common.android.accessibility;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.Map;

/**
 * What screen readers say of custom controls.
 */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    /** Sets the role read out for the view, the label of its click action, and whether it is a heading. */
    public static void setCustomAccessibilityNodeInfo(View view, final String roleDescription, final String clickLabel,
                                                      final boolean heading) {
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (roleDescription != null) {
                    info.setRoleDescription(roleDescription);
                }
                if (clickLabel != null) {
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK, clickLabel));
                }
                info.setHeading(heading);
            }
        });
    }

    public static void setRoleDescription(View view, String roleDescription) {
        setCustomAccessibilityNodeInfo(view, roleDescription, null, false);
    }

    /**
     * Reads the views as one list: each says its text, the list's label and its place, unless it already has
     * its own description.
     */
    public static void createAccessibilityList(String label, Map<View, String> items) {
        int position = 1;
        for (Map.Entry<View, String> item : items.entrySet()) {
            if (item.getKey().getContentDescription() == null) {
                item.getKey().setContentDescription(item.getValue() + ", " + label + ", " + position + " of " + items.size());
            }
            position++;
        }
    }
}
