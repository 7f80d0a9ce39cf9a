package com.briririo;

import com.briririo.api.lab.BriririoHttp;
import com.briririo.base.callback.BSCertificationInterface;
import com.briririo.base.userdata.BriririoFramework;

import standin.cloud.CloudStandIn;

import java.io.IOException;

/**
 * Starts the cloud stand-in once and points the SDK's and the app's settings at it; call start() from
 * {@code @BeforeClass}, before Robolectric starts the Application.
 */
public final class StandInCloud {
    /** The app secret that the manifest gives. */
    public static final String SECRET = "local-app-secret-0123456789";
    /**
     * One server for every test class in the JVM.
     */
    private static CloudStandIn server;

    private StandInCloud() {
    }

    /**
     * Synchronized, so starts at the same time make one server. Must run before the Application
     * reads these properties.
     */
    public static synchronized CloudStandIn start() throws IOException {
        if (server == null) {
            server = new CloudStandIn(SECRET);
            server.start();
            System.setProperty("briririo.baseUrl", server.baseUrl());
            System.setProperty("briririo.s3Endpoint", server.rootUrl());
        }
        // the app's own cloud (API2, API3, sign-up); set on each start, as each Robolectric sandbox has its own server
        System.setProperty("izone.api2Url", server.rootUrl() + "/api2");
        System.setProperty("izone.api3Url", server.rootUrl() + "/api3");
        System.setProperty("izone.signupUrl", server.rootUrl() + "/signup");
        return server;
    }

    /** Signs in the way the React Native side does: ticket, then the token to HTTP. */
    public static boolean signIn(String uid) throws Exception {
        String ticket = server.issueTicket(uid);
        // Set only if onSuccess runs before initializeFrameWorkWithCertification returns; a later
        // success still returns false.
        boolean[] ok = new boolean[1];
        BriririoFramework.getInstance().initializeFrameWorkWithCertification(new BSCertificationInterface() {
            @Override
            public String getCertificationTicket() {
                return ticket;
            }

            @Override
            public void onSuccess() {
                ok[0] = true;
                // The token goes to HTTP here, so requests made after signIn carry it.
                BriririoHttp.getInstance().initWithToken(BriririoFramework.getInstance().getTicket());
            }

            // Leaves ok false, so signIn returns false.
            @Override
            public void onFailed() {
            }
        });
        return ok[0];
    }
}
