/*
 * init must run first: it keeps the application context, the server address, and the ticket and
 * yinz id stored by an earlier session. Every call goes through send, which blocks on OkHttp, adds
 * the ticket header once signed in and turns a refusal into a RefusedException; keep stores a
 * session's answer in the static fields and the preferences. Methods returning an Observable do
 * nothing until subscribed and run on the subscriber's scheduler. The listener methods go through
 * request instead, which starts at once on the io scheduler and reports back on the main thread.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.afl.afl_port.android.R;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.register.AflSSOLandingActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's club account, kept by the account server (the account_server_url setting): the sign-in
 * configuration, registration, sign-in, account linking, the profile and the carrier check.
 * A request the server refuses comes back as its SSOErrorResponse; one that cannot reach it as a generic error.
 */
public final class BelravelAccountManager {
    /**
     * The name of the private preferences file that holds the ticket and the yinz id across
     * restarts.
     */
    static final String PREFS = "BelravelAccountManager";
    private static final String KEY_TICKET = "access ticket";
    private static final String KEY_YINZ_ID = "yinz id";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Filled by getWorkflowObservable on success and read by getWorkflow.
     */
    private static final Map<WorkflowType, SSOConfigData.Workflow> WORKFLOWS = new EnumMap<>(WorkflowType.class);

    private static Context context;
    private static HttpUrl server;
    /**
     * Non-null means signed in; it is restored at init and replaced by keep.
     */
    private static String accessTicket;
    private static String yinzId;
    /**
     * Kept in memory only, so it is null after a restart until a sign-in or getBasicUserProfile
     * sets it.
     */
    private static String userEmail;
    /**
     * Set only by authenticateUser and never persisted.
     */
    private static String deviceToken;

    /**
     * Both callbacks arrive on the main thread; code is the HTTP status, or 0 when no answer came
     * back.
     */
    public interface AccountRequestListener {
        void onSuccess(AccountRequestType requestType, Object result);

        void onFailure(AccountRequestType requestType, int code, SSOErrorResponse error);
    }

    /** The server's answer to a sign-in or a registration. */
    static class Session {
        String accessTicket;
        String yinzId;
        String email;
    }

    static class CarrierCheck {
        boolean customer;
    }

    /** A request the server refused with an error body. */
    static class RefusedException extends IOException {
        final int code;
        final SSOErrorResponse error;

        RefusedException(int code, SSOErrorResponse error) {
            // The error must not be null; send always passes one.
            super(error.errorMessage);
            this.code = code;
            this.error = error;
        }
    }

    private BelravelAccountManager() {
    }

    public static void init(Context ctx) {
        // The application context outlives any activity this was called from.
        context = ctx.getApplicationContext();
        // HttpUrl.get throws IllegalArgumentException when the setting is not an http or https
        // URL.
        server = HttpUrl.get(context.getString(R.string.account_server_url));
        SharedPreferences prefs = prefs();
        accessTicket = prefs.getString(KEY_TICKET, null);
        yinzId = prefs.getString(KEY_YINZ_ID, null);
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Only checks that a ticket is held, not that the server still accepts it.
     */
    public static boolean isUserAuthenticated() {
        return accessTicket != null;
    }

    public static String getCachedAccessTicket() {
        return accessTicket;
    }

    public static String getYinzId() {
        return yinzId;
    }

    /** The device id the account server knows this device by, once it signed in. */
    public static String getDeviceToken() {
        return deviceToken;
    }

    public static String getUserEmail() {
        return userEmail;
    }

    // ---- requests ----

    private static <T> T send(String path, Map<String, String> query, Object body, Class<T> answer) throws IOException {
        // addPathSegments splits on "/", so "sso/promo" adds two segments after the server's own
        // path; OkHttp encodes each query value.
        HttpUrl.Builder url = server.newBuilder().addPathSegments(path);
        if (query != null) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        // Without a body the request stays a GET; with one it becomes a POST of the body as JSON.
        Request.Builder request = new Request.Builder().url(url.build());
        if (accessTicket != null) {
            request.header("Authorization", "Ticket " + accessTicket);
        }
        if (body != null) {
            request.post(RequestBody.create(GSON.toJson(body), JSON));
        }
        // execute blocks the thread, so send must never run on the main thread; try-with-resources
        // closes the response.
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                SSOErrorResponse error = GSON.fromJson(text, SSOErrorResponse.class);
                // An empty body parses to null, and an error without a title is replaced by the
                // generic one, so a RefusedException always carries a usable error.
                throw new RefusedException(response.code(), error != null && error.errorTitle != null ? error : unreachable());
            }
            // A null answer class ignores the body and yields null.
            return answer == null ? null : GSON.fromJson(text, answer);
        }
    }

    private static SSOErrorResponse unreachable() {
        return new SSOErrorResponse(context.getString(R.string.generic_error_title),
                context.getString(R.string.account_server_unreachable));
    }

    /**
     * Anything other than a refusal, such as a timeout, maps to the generic unreachable error.
     */
    static SSOErrorResponse errorOf(Throwable t) {
        return t instanceof RefusedException ? ((RefusedException) t).error : unreachable();
    }

    private static void keep(Session session) {
        accessTicket = session.accessTicket;
        yinzId = session.yinzId;
        userEmail = session.email;
        // Only the ticket and yinz id are written, asynchronously by apply(). A null value removes
        // its key, so a session without a ticket is not signed in after a restart.
        prefs().edit().putString(KEY_TICKET, accessTicket).putString(KEY_YINZ_ID, yinzId).apply();
    }

    /** Runs a request off the main thread and tells the listener (if any) on the main thread. */
    private static <T> void request(final AccountRequestType type, Observable<T> call, final AccountRequestListener listener) {
        // Subscribing starts the request at once, and the subscription is not returned, so callers
        // cannot cancel it.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> {
                    if (listener != null) {
                        listener.onSuccess(type, result);
                    }
                },
                error -> {
                    Log.w("BelravelAccountManager", type + " failed", error);
                    if (listener != null) {
                        // code is 0 for anything but a refusal.
                        listener.onFailure(type, error instanceof RefusedException ? ((RefusedException) error).code : 0,
                                errorOf(error));
                    }
                });
    }

    private static Map<String, String> query(String key, String value) {
        Map<String, String> query = new HashMap<>();
        query.put(key, value);
        return query;
    }

    // ---- sign-in configuration ----

    public static Observable<SSOConfigData.PromoConfig> getPromoConfigObservable(String featureType) {
        // Any failure completes the stream with no item, so subscribers see no promo and no error.
        return Observable.fromCallable(() -> send("sso/promo", query("feature", featureType), null,
                SSOConfigData.PromoConfig.class)).onErrorResumeNext(Observable.empty());
    }

    public static Observable<SSOConfigData.Workflow> getWorkflowObservable(WorkflowType type) {
        return Observable.fromCallable(() -> {
            SSOConfigData.Workflow workflow = send("sso/workflow", query("type", type.name()), null,
                    SSOConfigData.Workflow.class);
            // Only a successful load reaches this line; a failed one keeps the previously cached
            // workflow.
            WORKFLOWS.put(type, workflow);
            return workflow;
        }).onErrorResumeNext(Observable.empty());
    }

    /** The workflow as last loaded, or one without steps. */
    public static SSOConfigData.Workflow getWorkflow(WorkflowType type) {
        SSOConfigData.Workflow workflow = WORKFLOWS.get(type);
        // The fallback is built afresh on every call and never stored.
        return workflow != null ? workflow : new SSOConfigData.Workflow(type);
    }

    // ---- accounts ----

    public static Observable<SSOErrorResponse> getRegisterTicketmasterUserResponseObservable(RegistrationData data) {
        return Observable.fromCallable(() -> {
            try {
                keep(send("register", null, data, Session.class));
                // The cast lets the lambda be typed as a Callable of SSOErrorResponse. Emitting
                // null means success and a non-null item is the failure, so this stream does not
                // fail on an IOException.
                return (SSOErrorResponse) null;
            } catch (IOException e) {
                return errorOf(e);
            }
        });
    }

    /** Signs in with an e-mail and password, in the given workflow. */
    public static Observable<Session> getLoginObservable(WorkflowType type, String email, String password) {
        Map<String, String> body = new HashMap<>();
        body.put("workflow", type.name());
        body.put("email", email);
        body.put("password", password);
        // Unlike registration, a failure here reaches onError; errorOf turns it into an error that
        // can be shown.
        return Observable.fromCallable(() -> {
            Session session = send("login", null, body, Session.class);
            keep(session);
            return session;
        });
    }

    public static void authenticateUser(AuthenticationType type, AccountRequestListener listener,
                                        AnonymousLoginCredentials credentials) {
        request(AccountRequestType.AUTHENTICATE, Observable.fromCallable(() -> {
            // The path is auth/ followed by the lower-cased constant name of the authentication
            // type.
            Session session = send("auth/" + type.name().toLowerCase(), null, credentials, Session.class);
            keep(session);
            // Reached only after the server accepted the credentials and the session was kept.
            deviceToken = credentials.deviceId;
            return session;
        }), listener);
    }

    public static void linkAccount(AccountRequestListener listener, AccountCredentials credentials) {
        // The server's answer goes to the listener but is not kept, so the stored ticket is
        // unchanged.
        request(AccountRequestType.LINK_ACCOUNT,
                Observable.fromCallable(() -> send("link", null, credentials, Session.class)), listener);
    }

    public static void getBasicUserProfile(AccountRequestListener listener) {
        request(AccountRequestType.PROFILE, Observable.fromCallable(() -> {
            Session profile = send("profile", null, null, Session.class);
            // Only the email is taken from the profile; the ticket and yinz id stay as they are.
            userEmail = profile.email;
            return profile;
        }), listener);
    }

    // ---- carrier ----

    private static String networkOperator() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Empty when the device has no telephony service.
        return telephony == null ? "" : telephony.getNetworkOperatorName();
    }

    /** Whether the device is on the carrier's network, as the account server judges it; false when it cannot. */
    public static Observable<Boolean> getCarrierCheckObservable() {
        // onErrorReturn makes every failure read as false, so false also covers "could not check".
        return Observable.fromCallable(() -> send("carrier/check", query("operator", networkOperator()), null,
                CarrierCheck.class).customer).onErrorReturn(error -> false);
    }

    /** Records the device's carrier on the signed-in profile. */
    public static void updateProfileCarrierString() {
        // Posts {"carrier": name} with no listener, so the outcome only shows in the log, and no
        // answer body is parsed.
        request(AccountRequestType.PROFILE, Observable.fromCallable(() ->
                send("profile/carrier", null, query("carrier", networkOperator()), null)), null);
    }

    /**
     * Opens the sign-up landing page in front of the feature featureId (whose link is featureYCUrl).
     */
    public static void initLandingPage(Activity activity, String featureId, String featureYCUrl, boolean isOnboarding) {
        // Started from the given activity, so the landing screen opens on top of it in its task.
        Intent intent = new Intent(activity, AflSSOLandingActivity.class);
        intent.putExtra(AflSSOLandingActivity.EXTRA_FEATURE_ID, featureId);
        intent.putExtra(AflSSOLandingActivity.EXTRA_FEATURE_YC_URL, featureYCUrl);
        intent.putExtra(AflSSOLandingActivity.EXTRA_IS_ONBOARDING, isOnboarding);
        activity.startActivity(intent);
    }
}
