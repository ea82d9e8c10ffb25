/*
 * Customizes what accessibility services learn about views. Two methods install a delegate that
 * edits the node info after the default info is filled in; the third writes content descriptions.
 * A view holds one delegate, so calling both delegate methods on the same view leaves only the
 * later call's effect.
 */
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

    /**
     * Announces the view as className (when given) with clickLabel as the spoken name of its tap action (when
     * given); noClickAction announces no tap action at all.
     */
    public static void setCustomAccessibilityNodeInfo(View view, final String className, final String clickLabel,
                                                      final boolean noClickAction) {
        // The captured arguments are read each time the node info is built, so the values fixed at
        // this call stay in force until another delegate replaces this one.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                // Calling super first keeps the default info, so the edits below only override
                // parts of it.
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (className != null) {
                    info.setClassName(className);
                }
                // noClickAction wins over clickLabel: when both are given, the click action is
                // removed and the label is ignored.
                if (noClickAction) {
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    info.setClickable(false);
                } else if (clickLabel != null) {
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK, clickLabel));
                }
            }
        });
    }

    /** Sets the role read out for the view, such as "image". */
    public static void setRoleDescription(View view, final String roleDescription) {
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setRoleDescription(roleDescription);
            }
        });
    }

    /**
     * Reads the views as one list: each says its text, the list's label and its place, unless it already has
     * its own description.
     */
    public static void createAccessibilityList(String label, Map<View, String> items) {
        int position = 1;
        // Positions follow the map's iteration order, so an insertion-ordered map is needed for
        // them to match the screen order. Example: label "Scores" with three items, the second
        // being "Home", gives "Home, Scores, 2 of 3".
        for (Map.Entry<View, String> item : items.entrySet()) {
            if (item.getKey().getContentDescription() == null) {
                item.getKey().setContentDescription(item.getValue() + ", " + label + ", " + position + " of " + items.size());
            }
            // Counted even for skipped views, so the other views keep their true place in the
            // list.
            position++;
        }
    }
}
