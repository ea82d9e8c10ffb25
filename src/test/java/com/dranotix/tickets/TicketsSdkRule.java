/*
 * A JUnit rule wrapped around each tickets test. before() nulls the static instance fields of
 * TokenManager, TMAuthentication and TmxNetworkRequestQueue by reflection, so the next getInstance
 * builds them again, and then starts the TicketServer at tickets_api_url. after() stops the server
 * and the request queue, then sets ConfigManager's market back to empty and its ICCP fetch flag to
 * false.
 */
package com.dranotix.tickets;

import android.content.Context;

import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.TicketServer;

/**
 * Each test starts as a new process would: the SDK's singletons are dropped (they hold the previous
 * test's application), and the ticket backends' stand-in runs on the tickets_api_url port.
 */
public class TicketsSdkRule extends ExternalResource {
    public final Context context = RuntimeEnvironment.getApplication();
    public final String url = context.getString(R.string.tickets_api_url);
    public TicketServer server;

    @Override
    protected void before() throws Exception {
        clear(TokenManager.class, "instance");
        clear(TMAuthentication.class, "instance");
        clear(TmxNetworkRequestQueue.class, "sInstance");
        server = TicketServer.start(url);
    }

    @Override
    protected void after() {
        server.stop();
        TmxNetworkRequestQueue.getInstance(context).getRequestQueue().stop();
        // ConfigManager is not dropped in before(), so the market and flag that tests set would
        // otherwise carry into the next test.
        ConfigManager.getInstance(context).setMarket("");
        ConfigManager.getInstance(context).setUseICCPFetchTickets(false);
    }

    /**
     * Works only on static fields, since the value is set with a null target; a wrong name makes
     * getDeclaredField throw and fails the test before it runs.
     */
    private static void clear(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
