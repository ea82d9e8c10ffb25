/*
 * Cancels the resale posting of one event ticket with a DELETE request and reports start, success
 * or failure to a TmxCancelResaleListener. The constructor loads the ticket from local storage,
 * using an id passed in the arguments. deleteResale then queues a request whose headers carry the
 * access token for the ticket's backend source. The reply returns to this object's onResponse or
 * onError, and a successful cancel also sends analytics events. clearState drops the listener,
 * context and presenter, after which callbacks no longer reach a listener unless a new one is set.
 */
package com.dranotix.tickets.resale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions;
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.network.RequestTag;
import com.dranotix.tickets.network.TmxNetworkRequest;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener;
import com.dranotix.tickets.network.TmxNetworkResponseListener;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.PresenceSdkFileUtils;
import com.dranotix.tickets.util.ResaleUrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TmxCancelResaleModel implements TmxNetworkRequestListener {


    private static final String TAG = TmxCancelResaleModel.class.getSimpleName();
    private Context mContext;
    private TmxCancelResalePresenter mPresenter;
    private TmxNetworkRequestQueue mRequestQueue;
    private TmxCancelResaleListener mListener;
    /**
     * Ticket whose posting is cancelled. It is never null after construction, because an empty
     * ticket stands in when none is found.
     */
    private TmxEventTicketsResponseBody.EventTicket mEventTicket;

    TmxCancelResaleModel(Context context, TmxCancelResalePresenter presenter, Bundle args) {
        mContext = context;
        mPresenter = presenter;
        mRequestQueue = TmxNetworkRequestQueue.getInstance(context);

        if (args != null) {

            // The Bundle value under this key serves as the ticket id for the file lookup, and
            // only the first matching ticket is kept.
            String ticketId = args.getString("cancelled_event_ticket");
            List<TmxEventTicketsResponseBody.EventTicket> eventTickets = PresenceSdkFileUtils.retrieveTicketList(mContext, ticketId);
            if (!eventTickets.isEmpty()) {
                mEventTicket = eventTickets.get(0);
            }
        }

        // Covers both missing args and an empty lookup result, so later code can dereference
        // mEventTicket without checks.
        if (mEventTicket == null) {
            mEventTicket = new TmxEventTicketsResponseBody.EventTicket();
        }
    }

    void setListener(TmxCancelResaleListener tmxCancelResaleListener) {
        Log.d(TAG, "setListener() called with: tmxCancelResaleListener = [" + tmxCancelResaleListener + "]");
        mListener = tmxCancelResaleListener;
    }

    /**
     * Drops the context, presenter and listener but keeps the request queue and ticket. A request
     * still in flight then finishes without notifying anyone, and if its headers are built after
     * this, no token is added.
     */
    void clearState() {
        Log.d(TAG, "clearState() called");
        mListener = null;
        mContext = null;
        mPresenter = null;
    }

    void deleteResale() {
        Log.d(TAG, "deleteResale() called");

        if (mListener != null) {
            mListener.onResaleDeleteStarted();
        }

        String url = ResaleUrlUtils.getCancelPostingsUrl(mEventTicket);
        // The body is empty because the URL built from the ticket identifies the posting. The
        // response and error wrappers route back to onResponse and onError on this object.
        TmxNetworkRequest networkRequest = new TmxNetworkRequest(mContext, Request.Method.DELETE, url, "",
                new TmxNetworkResponseListener(this),
                new TmxNetworkResponseErrorListener(this)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                String accessToken;
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }
                // Only the three sources below add a header. Any other source leaves the inherited
                // headers unchanged.
                if (mEventTicket.getSource() != null) {
                    switch (mEventTicket.getSource()) {
                        case HOST:
                            if (mContext != null) {
                                accessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
                                headers.put("Access-Token-Host", accessToken);
                            } else if (mPresenter != null) {
                                accessToken = mPresenter.getHostAccessToken();
                                headers.put("Access-Token-Host", accessToken);
                            }
                            break;
                        case ARCHTICS:
                            if (mContext != null) {
                                accessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
                                headers.put("Access-Token-Archtics", accessToken);
                            } else if (mPresenter != null) {
                                accessToken = mPresenter.getArchticsAccessToken();
                                headers.put("Access-Token-Archtics", accessToken);
                            }
                            break;
                        case MICROFLEX:
                            if (mContext != null) {
                                accessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.MICROFLEX);
                                headers.put("Access-Token-Mfx", accessToken);
                            } else if (mPresenter != null) {
                                accessToken = mPresenter.getMfxAccessToken();
                                headers.put("Access-Token-Mfx", accessToken);
                            }
                            break;
                    }
                }
                return headers;
            }
        };


        // Exactly one flag is true for HOST, ARCHTICS or MICROFLEX, matching the token header
        // added above. A null source leaves all three false.
        networkRequest.enableHostRequest(mEventTicket.getSource() == EventSource.HOST);
        networkRequest.enableArchticsRequest(mEventTicket.getSource() == EventSource.ARCHTICS);
        networkRequest.enableMfxRequest(mEventTicket.getSource() == EventSource.MICROFLEX);
        networkRequest.setTag(RequestTag.CANCEL_RESELL);
        mRequestQueue.addNewRequest(networkRequest);

    }


    @Override
    public void onError(int statusCode, String error) {
        Log.d(TAG, "onError() called with: statusCode = [" + statusCode + "], error = [" + error + "]");
        if (mListener != null) {
            mListener.onResaleDeleteFailed();
        }

    }

    @Override
    public void onResponse(String response) {
        Log.d(TAG, "onResponse() called with: response = [" + response + "]");
        if (mListener != null) {
            mListener.onResaleDeleteSuccess(mEventTicket.mPostingId);
            sendResaleCancelAnalyticsEvent();
        }
    }

    /**
     * Reports the cancelled posting to two analytics sinks. The delegate handler gets the cancel
     * action name with posting and event details in a Bundle. The proxy API gets the listed count
     * and posting id.
     */
    private void sendResaleCancelAnalyticsEvent() {
        Log.d(TAG, "sendResaleCancelAnalyticsEvent() called");
        Intent intent = new Intent();
        final Bundle extras = new Bundle();

        if (mEventTicket != null) {
            extras.putString(UserAnalyticsActions.ActionData.CANCEL_RESALE_POSTING_ID.getActionDataName(), mEventTicket.mPostingId);
            extras.putString(UserAnalyticsActions.ActionData.EVENT_ID.getActionDataName(), mEventTicket.mEventId);
            extras.putString(UserAnalyticsActions.ActionData.EVENT_NAME.getActionDataName(), mEventTicket.mEventName);
            extras.putString(UserAnalyticsActions.ActionData.EVENT_IMAGE_URL.getActionDataName(), mEventTicket.mEventImageLink);
            extras.putString(UserAnalyticsActions.ActionData.EVENT_DATE.getActionDataName(), mEventTicket.mEventDescription);
            extras.putString(UserAnalyticsActions.ActionData.EVENT_ARTIST_ID.getActionDataName(), mEventTicket.mArtistId);
            extras.putString(UserAnalyticsActions.ActionData.EVENT_ARTIST_NAME.getActionDataName(), mEventTicket.mArtistName);
            intent.putExtras(extras);
            UserAnalyticsDelegate.AnalyticsData data = new UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_RESALECANCELLED.getActionName(), extras);
            UserAnalyticsDelegate.INSTANCE.getHandler().sendAnalyticsEvent(data);

            // TmxProxyAnalyticsApi.getInstance needs a context, so this step is skipped while none
            // is held.
            if (mContext != null && mContext.getApplicationContext() != null) {
                TmxProxyAnalyticsApi.getInstance(mContext).trackPostingCancelled(mEventTicket.mResaleListedCount, mEventTicket.mPostingId);
            }
        }
    }


}
