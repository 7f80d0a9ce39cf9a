package com.briririo.p2p.tutk.audio;

/**
 * Base of the talk controllers: the device password for the talk channel, and the auth
 * callbacks handed to the SDK when the talk server starts.
 */
public abstract class BaseAudioController {
    public String epDevicePw;

    /**
     * These are static nested classes, so each callback can be created without a controller
     * instance.
     */
    public static class AvPasswordAuthFnImplement {
    }

    public static class AvTokenAuthFnImplement {
    }

    public static class AvTokenRequestFnImplement {
    }

    public static class AvTokenDeleteFnImplement {
    }

    public static class AvIdentityArrayRequestFnImplement {
    }

    public static class AvAbilityRequestFnImplement {
    }

    public static class AvChangePasswordRequestFnImplement {
    }
}
