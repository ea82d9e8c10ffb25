/*
 * Thin builders over AlertDialog: a plain message with OK, and blocking prompts with one or two
 * labelled buttons whose Runnables run on the main thread when pressed; Android closes the dialog
 * after the click.
 */
package com.belravel.common.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Modal dialogs; each button runs its action and closes the dialog.
 */
public final class Popup {
    /** A button's action. */
    public abstract static class ActionTrigger implements Runnable {
        /**
         * Subclasses put the button's work here; run() forwards to it, so an instance can be
         * passed wherever a Runnable is taken.
         */
        public abstract void action();

        @Override
        public void run() {
            action();
        }
    }

    private Popup() {
    }

    public static void popup(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void actionPopup(Activity activity, String title, String message, Runnable action, String label) {
        // The dialog is not cancelable: the back button and touches outside are ignored, so only a
        // button closes it.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(label, (dialog, which) -> run(action)).show();
    }

    public static void actionPopup(Activity activity, String title, String message, Runnable action1, String label1,
                                   Runnable action2, String label2) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(label1, (dialog, which) -> run(action1))
                .setNegativeButton(label2, (dialog, which) -> run(action2)).show();
    }

    private static void run(Runnable action) {
        // A null action makes the button only close the dialog.
        if (action != null) {
            action.run();
        }
    }
}
