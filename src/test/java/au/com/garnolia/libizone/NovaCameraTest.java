/*
 * Tests that the Nova live view connects to the signalling server from SignalStandIn and later
 * stops. The server is started once for the class. Each test gets the view manager and module from
 * ReactHost, calls playLive and stopLive, and checks the messages the server received. Because
 * those messages and the ReactHost events build up across tests, each check counts from a mark
 * taken just before its own call. waitFor polls every condition while pumping the main looper, so
 * callbacks posted there can run.
 */
package au.com.garnolia.libizone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.webrtc.SurfaceViewRenderer;

import java.util.concurrent.Callable;

import standin.nova.SignalStandIn;

/** Live view of a Nova camera over the WebRTC stand-in and the signalling stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NovaCameraTest {
    /**
     * Shared by both tests and never reset, so its received list keeps the messages of every
     * earlier test.
     */
    private static SignalStandIn signal;

    @BeforeClass
    public static void startSignalling() throws Exception {
        signal = new SignalStandIn();
        // Publishes the address returned by start() as the izone.novaSignalUrl system property
        // before any test runs.
        System.setProperty("izone.novaSignalUrl", signal.start());
        // Registers the key and secret pair that every playLive call in this class uses.
        signal.addCamera("cam-key", "cam-secret");
    }

    @Test
    public void liveViewConnectsAndStops() throws Exception {
        RNNovaCameraManager manager = (RNNovaCameraManager) ReactHost.manager("RNNovaCamera");
        FrameLayout view = manager.createView(ReactHost.themed());
        RNNovaCameraModule module = ReactHost.module("RNNovaCameraManager");

        // sentSince looks only at events after this mark, so a "playing" result from an earlier
        // call cannot satisfy the wait.
        int mark = ReactHost.events().size();
        module.playLive("cam-key", "cam-secret", "nova");
        waitFor(() -> LibIzoneTest.sentSince(mark, "onCamViewResult", "playing"));
        // The SDP answer has to carry "recvonly", because the view only receives media.
        assertTrue(signal.received.stream().anyMatch(m -> m[0].equals("answer") && m[1].contains("recvonly")));
        assertTrue(signal.received.stream().anyMatch(m -> m[0].equals("candidate")));

        module.stopLive();
        // stopLive completes asynchronously, so the test waits until the server has the "bye".
        waitFor(() -> signal.received.stream().anyMatch(m -> m[0].equals("bye")));

        // the view is still mounted: playing again draws into its renderer, released when the view goes
        SurfaceViewRenderer renderer = RNNovaCameraManager.surfaceView;
        int again = ReactHost.events().size();
        module.playLive("cam-key", "cam-secret", "nova");
        waitFor(() -> LibIzoneTest.sentSince(again, "onCamViewResult", "playing"));
        assertTrue(renderer.isInitialized());
        module.stopLive();
        manager.onDropViewInstance(view);
        assertFalse(renderer.isInitialized());
    }

    @Test
    public void playingAgainEndsTheFormerSession() throws Exception {
        ((RNNovaCameraManager) ReactHost.manager("RNNovaCamera")).createView(ReactHost.themed());
        RNNovaCameraModule module = ReactHost.module("RNNovaCameraManager");
        int mark = ReactHost.events().size();
        module.playLive("cam-key", "cam-secret", "nova");
        waitFor(() -> LibIzoneTest.sentSince(mark, "onCamViewResult", "playing"));
        // A baseline is needed because received already holds byes from the other test and from
        // earlier calls.
        long byes = signal.received.stream().filter(m -> m[0].equals("bye")).count();

        module.playLive("cam-key", "cam-secret", "nova");
        // Passes only once a new "bye" arrives, which shows that the second playLive closed the
        // first session.
        waitFor(() -> signal.received.stream().filter(m -> m[0].equals("bye")).count() > byes);
        module.stopLive();
    }

    /**
     * Checks the condition, fails with "timed out" once 20 seconds have passed, and otherwise
     * idles the main looper and sleeps 20 ms before checking again.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
