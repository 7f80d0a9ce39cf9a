/*
 * Declares the callbacks that the native library makes into the app side: local music playback and
 * listing, HTTP and API2 requests, API2 device type and tokens, push tokens, and events sent on to
 * the app. All members are abstract, so a concrete subclass supplies every behaviour and this
 * class holds no state. bindLibizone hands that subclass the LibIzone object it serves.
 */
package au.com.garnolia.libizone;

import java.util.ArrayList;

/** Services the native libizone library calls back into (bound with LibIzone.bindNativeServices). */
public abstract class NativeServices {
    public abstract void bindLibizone(LibIzone libizone);

    public abstract void initExtSdk(String vendorName);

    public abstract String getLocalMusicPositionAndDb();

    public abstract void playLocalMusic(String musicUrl);

    public abstract String getCurrentPlayingLocalMusic();

    public abstract ArrayList<ArrayList<String>> getLocalMusics();

    public abstract String requestHttpPost(String endpoint, String params, String reqId);

    public abstract String requestGrpcApi2(ArrayList<String> args);

    public abstract void setGrpcApi2Devtyp(String api2DevTyp);

    public abstract void setGrpcApi2Tokens(String api2AToken, String api2RToken);

    public abstract void setPushTokens(String typId, String token, String activated);

    public abstract void setMainScrLoaded();

    public abstract void sendNotificationToApp(String eventName, String eventPayload);

    public abstract void pairVendorDevice(String vdDevTyp, String vdModTyp, String infoPayload);
}
