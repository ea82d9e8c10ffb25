/*
 * Creates the cancel model from the arguments and gives it the view as its listener, so outcomes
 * go from the model straight to the view. The presenter only forwards cancel and stop calls and
 * serves the model its access tokens.
 */
package com.dranotix.tickets.resale;

import android.content.Context;
import android.os.Bundle;

import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;

/**
 * Cancels the resale listing of the ticket named by the "cancelled_event_ticket" argument and tells
 * the view how it goes.
 */
public class TmxCancelResalePresenter {
    private final Context mAppContext;
    private final TmxCancelResaleModel mModel;

    public TmxCancelResalePresenter(Context context, Bundle args, TmxCancelResaleListener view) {
        // The application context is kept for the token lookups, which can run after the screen is
        // gone.
        mAppContext = context.getApplicationContext();
        mModel = new TmxCancelResaleModel(context, this, args);
        mModel.setListener(view);
    }

    public void cancelResale() {
        mModel.deleteResale();
    }

    /** The view is going away: a late answer tells no one. */
    public void stop() {
        mModel.clearState();
    }

    /**
     * These getters are package-private, so only classes in this package can read tokens, and each
     * call asks TokenManager again.
     */
    String getHostAccessToken() {
        return TokenManager.getInstance(mAppContext).getAccessToken(TMLoginApi.BackendName.HOST);
    }

    String getArchticsAccessToken() {
        return TokenManager.getInstance(mAppContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }

    String getMfxAccessToken() {
        return TokenManager.getInstance(mAppContext).getAccessToken(TMLoginApi.BackendName.MICROFLEX);
    }
}
