/*
 * Checks AddQrCodeBusinessHelper.getSessionId: the listener registered in setUp receives a success
 * code with the session id, or DATA_CODE_DATA_ERROR when the cloud refuses the request or answers
 * with an HTTP error. The listener is unregistered after each test, so each test registers its
 * own.
 */
package com.briririo.business.adddevice.addqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briririo.StandInCloud;
import com.briririo.Wait;
import com.briririo.api.lab.listener.OnBusinessListener;
import com.briririo.api.lab.net.UrlConfig;
import com.briririo.business.adddevice.AddDeviceConst;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.network.AddDeviceHttpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.cloud.CloudStandIn;

@RunWith(RobolectricTestRunner.class)
public class AddQrCodeBusinessHelperTest {
    private static CloudStandIn cloud;
    /**
     * Filled by the listener on another thread while Wait.until polls it; each entry is {code,
     * data}.
     */
    private final List<Object[]> results = new CopyOnWriteArrayList<>();
    private final OnBusinessListener listener = (code, data) -> results.add(new Object[]{code, data});

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StandInCloud.start();
    }

    @Before
    public void setUp() throws Exception {
        // Signing in comes before registering, so every test starts from a valid token that a test
        // may then invalidate.
        assertTrue(StandInCloud.signIn("user-qr"));
        AddQrCodeBusinessHelper.registerBusinessListener(listener);
    }

    @After
    public void tearDown() {
        AddQrCodeBusinessHelper.unRegisterBusinessListener(listener);
    }

    @Test
    public void sessionIdFromTheCloudGoesToTheListener() throws Exception {
        AddQrCodeBusinessHelper.getSessionId();
        Wait.until(() -> !results.isEmpty());
        assertEquals(AddDeviceConst.QRCODE.DATA_CODE_QRCODE_GET_SESSION_SUCCESS, results.get(0)[0]);
        // The session id is the data of the BaseTResp handed to the listener with the success
        // code.
        String session = (String) ((BaseTResp<?>) results.get(0)[1]).getData();
        // the cloud knows the session and waits for a camera to join it
        assertEquals(525, AddDeviceHttpHelper.getApplyBindResult(session).execute().body().getCode());
    }

    @Test
    public void refusedRequestIsADataError() throws Exception {
        cloud.issueTicket("someone-else"); // the token the SDK holds is no longer valid
        AddQrCodeBusinessHelper.getSessionId();
        Wait.until(() -> !results.isEmpty());
        // A refused request gives the same code as an HTTP failure, so the listener cannot tell
        // the two apart.
        assertEquals(AddDeviceConst.DATA_CODE_DATA_ERROR, results.get(0)[0]);
    }

    @Test
    public void anHttpErrorIsADataError() throws Exception {
        UrlConfig.addDomainUrl("user_domain", cloud.rootUrl() + "/no-such-root/"); // the server answers 404
        AddQrCodeBusinessHelper.getSessionId();
        Wait.until(() -> !results.isEmpty());
        // Even though the failure here comes from the HTTP layer rather than from a refusal code
        // in the body, the listener still receives DATA_CODE_DATA_ERROR.
        assertEquals(AddDeviceConst.DATA_CODE_DATA_ERROR, results.get(0)[0]);
    }
}
