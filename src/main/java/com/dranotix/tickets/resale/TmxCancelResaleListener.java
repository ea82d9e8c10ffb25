/*
 * Callbacks for cancelling a resale: started, failed, or succeeded with the posting id.
 */
package com.dranotix.tickets.resale;

/** Told how cancelling a resale listing goes. */
public interface TmxCancelResaleListener {
    void onResaleDeleteStarted();

    void onResaleDeleteFailed();

    void onResaleDeleteSuccess(String postingId);
}
