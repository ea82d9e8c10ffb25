/*
 * Actions are posted synchronously on the caller's thread to the named bus; integrations receive
 * them by registering for ActionEvent on RxBus.getNamedInstance(BUS).
 */
package com.belravel.common.integration;

import com.belravel.common.android.util.RxBus;

/**
 * Tells the app's integrations what the user did: each action goes on the "INTEGRATION_BUS" as an ActionEvent.
 */
public final class IntegrationEventManager {
    /**
     * The name of the shared bus; posting and listening must use the same string.
     */
    public static final String BUS = "INTEGRATION_BUS";

    /** An action of a type with its data. */
    public static class ActionEvent {
        public final String type;
        public final Object data;

        public ActionEvent(String type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    private IntegrationEventManager() {
    }

    public static void performActionEvent(String type, Object data) {
        RxBus.getNamedInstance(BUS).post(new ActionEvent(type, data));
    }
}
