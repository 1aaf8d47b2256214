/*
 * Checks the scalar converter end to end against a local mock HTTP server, which is started fresh
 * before each test and shut down after it. The server answers queued replies first in, first out,
 * so the order of reply calls must match the order of the API calls.
 */
package retrofit2.converter.scalars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class ScalarConverterFactoryTest {

    interface Api {
        @GET("/") Call<String> string();
        @GET("/") Call<Integer> integer();
        @GET("/") Call<Boolean> bool();
        @GET("/") Call<Character> character();
        @POST("/") Call<String> post(@Body Integer value);
    }

    private final MockWebServer server = new MockWebServer();
    private Api api;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port.
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        api = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(new ScalarConverterFactory()).build().create(Api.class);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private void reply(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    @Test
    public void scalarsRoundTrip() throws Exception {
        reply("hello");
        reply("42");
        // Upper-case TRUE must still decode to Boolean.TRUE, so this reply checks that boolean
        // conversion ignores case.
        reply("TRUE");
        reply("x");
        reply("ok");
        assertEquals("hello", api.string().execute().body());
        assertEquals(Integer.valueOf(42), api.integer().execute().body());
        assertEquals(Boolean.TRUE, api.bool().execute().body());
        assertEquals(Character.valueOf('x'), api.character().execute().body());
        assertEquals("ok", api.post(7).execute().body());
        // takeRequest returns recorded requests in arrival order, so skipping the four GETs leaves
        // the POST.
        for (int i = 0; i < 4; i++) {
            server.takeRequest();
        }
        RecordedRequest post = server.takeRequest();
        // The Integer body 7 goes out as the decimal text "7" under a text/plain content type.
        assertEquals("7", post.getBody().readUtf8());
        assertTrue(post.getHeader("Content-Type").startsWith("text/plain"));
    }

    @Test
    public void badBodiesFail() throws Exception {
        // "xy" has two characters, so the Character call fails with an IOException; "4x" then
        // makes the Integer call throw NumberFormatException straight out of execute, not wrapped
        // in an IOException.
        reply("xy");
        reply("4x");
        try {
            api.character().execute();
            fail();
        } catch (IOException e) {
            assertEquals("Expected body of length 1 for Character conversion but was 2", e.getMessage());
        }
        try {
            api.integer().execute();
            fail();
        } catch (NumberFormatException expected) {
        }
    }
}
