package com.zalmerel.mintcoins;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.zalmerel.mintcoins.Login.Credentials;
import com.zalmerel.mintcoins.Login.LoginResponse;
import com.zalmerel.mintcoins.Model.ApiClient2;
import com.zalmerel.mintcoins.Model.StorageManager;
import com.zalmerel.mintcoins.Model.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import mWallet.stub.MintCoinsServer;

/**
 * Base of the tests that run the app: a fresh backend stand-in (seed data) on the port that
 * R.string.endpointBaseUrl names, the app's own bus, and a recorder of everything posted on it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected MintCoinsServer server;
    protected MintCoinsApplication app;
    protected final Recorder events = new Recorder();

    /** Receives every event posted on the bus (Otto hands each event to Object subscribers too). */
    public static class Recorder {
        public final List<Object> all = new ArrayList<>();

        @Subscribe
        public void on(Object event) {
            all.add(event);
        }

        public <T> T last(Class<T> type) {
            for (int i = all.size() - 1; i >= 0; i--) {
                if (type.isInstance(all.get(i))) {
                    return type.cast(all.get(i));
                }
            }
            return null;
        }
    }

    @Before
    public void startBackend() throws Exception {
        app = (MintCoinsApplication) RuntimeEnvironment.getApplication();
        server = MintCoinsServer.start(Uri.parse(app.getString(R.string.endpointBaseUrl)).getPort());
        UserSessionManager.getInstance(app).register(events);
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
        // The bus, mapper and REST client are process-wide singletons; the next test's application
        // makes its own.
        for (Class<?> type : new Class<?>[] {UserSessionManager.class, StorageManager.class, ApiClient2.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds (REST replies arrive there), or fails. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Thread.sleep(10);
        }
    }

    /** Signs in through the app's own request, as the sign-in screen does; the application keeps the user. */
    public LoginResponse signIn(String email, String password) throws Exception {
        return post(new Credentials(email, password), LoginResponse.class);
    }

    /** Posts a request on the app's bus and waits until an event of the given type comes back. */
    public <T> T post(Object request, final Class<T> reply) throws Exception {
        final int before = events.all.size();
        UserSessionManager.getInstance(app).post(request);
        await(() -> {
            for (Object e : events.all.subList(before, events.all.size())) {
                if (reply.isInstance(e)) {
                    return true;
                }
            }
            return false;
        });
        return events.last(reply);
    }
}
