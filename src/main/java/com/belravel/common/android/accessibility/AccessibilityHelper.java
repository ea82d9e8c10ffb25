package com.belravel.common.android.accessibility;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** What screen readers announce for a view. */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    /**
     * Announces the view as className (when given) with clickLabel as the spoken name of its tap action (when
     * given); noClickAction announces no tap action at all.
     */
    public static void setCustomAccessibilityNodeInfo(View view, String className, String clickLabel, boolean noClickAction) {
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (className != null) {
                    info.setClassName(className);
                }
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
}
