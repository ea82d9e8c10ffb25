package butterknife;

import android.app.Activity;

/**
 * Click wiring by view id.
 */
public final class ButterKnife2 {
    private ButterKnife2() {
    }

    public static void OnClick(Activity activity, int viewId, Runnable action) {
        activity.findViewById(viewId).setOnClickListener(v -> action.run());
    }
}
