package com.briririo.api.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.briririo.StandInCloud;
import com.briririo.api.lab.net.UrlConfig;
import com.briririo.api.lab.storage.MKDataUtil;
import com.briririo.base.callback.BSCertificationInterface;
import com.briririo.base.userdata.BriririoFramework;
import com.briririo.net.BriririoHttpClient;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.network.AddDeviceHttpHelper;
import com.briririo.smarthome.network.api.AddDeviceService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.cloud.CloudStandIn;

/** The SDK start, the ticket, and the signed requests, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BriririoHttpTest {
    /**
     * Shared by every test; set once in startCloud and read for its URLs, token and recorded
     * requests.
     */
    private static CloudStandIn cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StandInCloud.start();
    }

    @Test
    public void startReadsManifestAndBuildsHttpStack() throws Exception {
        BriririoFramework framework = BriririoFramework.getInstance();
        assertEquals("local-app", framework.mAppId);
        assertEquals(StandInCloud.SECRET, framework.mAppSecret);
        assertEquals(RuntimeEnvironment.getApplication(), framework.mApplication);
        assertEquals(cloud.baseUrl(), BriririoHttpClient.getInstance().mRetrofit.baseUrl().toString());
    }

    @Test
    public void staleTokenIsRefusedAndTheAppIsTold() throws Exception {
        MKDataUtil.putToken("stale");
        BaseTResp<String> reply = BriririoHttp.getInstance().create(AddDeviceService.class)
                .getApplyBindSession(new HashMap<>()).execute().body();
        assertEquals(505, reply.getCode());
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.briririo.smarthome.exit_to_login".equals(i.getAction())));
    }

    @Test
    public void ticketSignsInAndRequestsCarryTheHeaders() throws Exception {
        // signIn reads its flag right after the call, so true means onSuccess ran before
        // initializeFrameWorkWithCertification returned.
        assertTrue(StandInCloud.signIn("user-1"));
        assertEquals(cloud.token(), BriririoFramework.getInstance().getTicket().getToken());
        // The token from the ticket is also what MKDataUtil stores for later requests.
        assertEquals(cloud.token(), MKDataUtil.getToken());

        assertEquals(0, AddDeviceHttpHelper.getApplyBindSession("family").execute().body().getCode());
        CloudStandIn.Recorded request = last();
        assertEquals("/smart-global/api/userdevice/applyBindSession", request.path);
        assertEquals(cloud.token(), request.headers.get("token"));
        assertEquals("2", request.headers.get("platform"));
        assertEquals("au.com.garnolia.izone", request.headers.get("apppackage"));
        assertEquals("local-app", request.headers.get("appid"));
        assertEquals("local", request.headers.get("corp"));
        assertEquals("1.0.0", request.headers.get("appversion"));
        // Only its presence is checked, not its value.
        assertNotNull(request.headers.get("lang"));
    }

    @Test
    public void badTicketFails() {
        boolean[] failed = new boolean[1];
        BriririoFramework.getInstance().initializeFrameWorkWithCertification(new BSCertificationInterface() {
            @Override
            public String getCertificationTicket() {
                return "bm90IGEgdGlja2V0";
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                failed[0] = true;
            }
        });
        // The failure is reported before the call returns, and no ticket is kept.
        assertTrue(failed[0]);
        assertEquals(null, BriririoFramework.getInstance().getTicket());
    }

    @Test
    public void sdkRequestsAreSignedWithoutToken() throws Exception {
        StandInCloud.signIn("user-1");
        new com.briririo.logsystem.helper.BriririoLogHttpHelper().saveLogWithOldUrl(new java.util.ArrayList<>()).blockingFirst();
        CloudStandIn.Recorded request = last();
        assertEquals("/smart-global/sdk/commonlog/batchSave", request.path);
        assertNotNull(request.headers.get("sign"));
        assertNotNull(request.headers.get("nonce"));
        // Even with a user signed in, this SDK call is authenticated by sign and nonce only.
        assertFalse(request.headers.containsKey("token"));
        // the same sign for another timestamp is refused
        Request forged = new Request.Builder().url(cloud.baseUrl() + "sdk/commonlog/batchSave").post(okhttp3.RequestBody.create(new byte[0]))
                .header("nonce", request.headers.get("nonce")).header("sign", request.headers.get("sign"))
                .header("timestamp", String.valueOf(Long.parseLong(request.headers.get("timestamp")) + 1)).build();
        // A plain OkHttpClient has none of the SDK's interceptors, so the copied sign goes out
        // unchanged with the altered timestamp.
        assertEquals(401, new OkHttpClient().newCall(forged).execute().code());
    }

    @Test
    public void uploadsGetLongerTimeouts() throws Exception {
        StandInCloud.signIn("user-1");
        long[] seen = new long[2];
        // newBuilder keeps the SDK's interceptors, and this one is added after them, so
        // readTimeoutMillis shows the timeout they leave for each path.
        OkHttpClient client = BriririoHttpClient.getInstance().mOkHttpClient.newBuilder()
                .addInterceptor(chain -> {
                    // Paths containing feedback are recorded in slot 0, all others in slot 1.
                    seen[chain.request().url().encodedPath().contains("feedback") ? 0 : 1] = chain.readTimeoutMillis();
                    return chain.proceed(chain.request());
                }).build();
        client.newCall(new Request.Builder().url(cloud.baseUrl() + "api/feedback/save").build()).execute().close();
        client.newCall(new Request.Builder().url(cloud.baseUrl() + "api/other").build()).execute().close();
        // Feedback uploads get 300 s to read, other calls 20 s.
        assertEquals(300_000, seen[0]);
        assertEquals(20_000, seen[1]);
    }

    @Test
    public void domainsRouteRequests() throws Exception {
        StandInCloud.signIn("user-1");
        UrlConfig.addDomainUrl("user_domain", cloud.rootUrl() + "/other-root/");
        try {
            AddDeviceHttpHelper.getApplyBindSession("family").execute();
            // The registered domain replaces the whole base URL, /smart-global included, with
            // /other-root.
            assertEquals("/other-root/api/userdevice/applyBindSession", last().path);
        } finally {
            StandInCloud.signIn("user-1");
        }
    }

    private static CloudStandIn.Recorded last() {
        List<CloudStandIn.Recorded> requests = cloud.requests;
        // The newest recorded request; with an empty log, get(-1) throws.
        return requests.get(requests.size() - 1);
    }
}
