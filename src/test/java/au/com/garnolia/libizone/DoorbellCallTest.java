package au.com.garnolia.libizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telecom.Connection;
import android.telecom.TelecomManager;

import com.briririo.StandInCloud;
import com.briririo.Wait;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelecomManager;

import standin.cloud.CloudStandIn;

/** The doorbell's self-managed phone account, and a doorbell call shown, answered and ended. */
@RunWith(RobolectricTestRunner.class)
public class DoorbellCallTest {
    private static CloudStandIn cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        // Started once for the class. The test only reads the app requests it records.
        cloud = StandInCloud.start();
    }

    @Test
    public void phoneAccountAndDoorbellCall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_NUMBERS);
        DoorbellCallModule module = ReactHost.module("DoorbellCallManager");
        TelecomManager telecomManager = (TelecomManager) ReactHost.context().getSystemService(Context.TELECOM_SERVICE);
        // Telecom keeps the account that the module registered when the host loaded it; Robolectric clears it per test
        telecomManager.registerPhoneAccount(DoorbellCallModule.mPhoneAccount);
        ShadowTelecomManager telecom = shadowOf(telecomManager);

        module.openPhoneAccounts("yes");
        assertEquals(TelecomManager.ACTION_CHANGE_PHONE_ACCOUNTS, ReactHost.nextStartedActivity().getAction());
        telecom.enablePhoneAccount(DoorbellCallModule.mPAHandle, true);
        assertTrue(module.hasPhoneAccount());

        // the native library: the app is up, then a doorbell rings
        NativeServicesImpl services = NativeServicesImpl.shared(ReactHost.context());
        services.pairVendorDevice("app", "izone", "initialed");
        services.setMainScrLoaded();
        // Fields are joined by ||. The second field shows up as the connection's caller name, and
        // the third as the call id in the answered event and in the cloud report.
        services.sendNotificationToApp("onReceivingNewIncomingCall", "door-1||Front door||call-42");
        // Accepts the incoming call that Robolectric recorded and returns the connection created
        // for it, which starts in the ringing state.
        Connection call = telecom.allowIncomingCall(telecom.getLastIncomingCall());
        assertEquals("Front door", call.getCallerDisplayName());
        assertEquals(Connection.STATE_RINGING, call.getState());

        call.onAnswer();
        Wait.until(() -> ReactHost.sent("onIncomingCallAnswered", "call-42"));
        call.onDisconnect();
        // Waits for a DoorbellFlow report carrying call-42 whose fields do not include Ans:0, so
        // the report reflects the answer made above.
        Wait.until(() -> cloud.appRequests.stream().anyMatch(r -> r.startsWith("AppRpt||[{\"DoorbellFlow\":\"Uuid:call-42,Recv:")
                && !r.contains("Ans:0,")));
        assertEquals(Connection.STATE_DISCONNECTED, call.getState());
    }
}
