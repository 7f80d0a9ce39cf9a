/*
 * Holds build-wide settings as public static fields, some picked once at class load from the
 * framework's debug flag. The singleton INSTANCE only exposes them through getters, which return
 * whatever the assignable fields currently hold.
 */
package app.config;

import com.briririo.base.userdata.BriririoFramework;

/**
 * 应用程序配置类
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    public final String getHubVersion() {
        return hubVersion;
    }

    public final String getX1Version() {
        return x1Version;
    }

    public final String getGatewayVersion() {
        return gatewayVersion;
    }

    public final String getFirmwareVersion() {
        return firmwareVersion;
    }

    public final String getServerIp() {
        return serverIp;
    }

    private static boolean isDebug = BriririoFramework.getInstance().isDebug();
    public static String serverIp = isDebug ? "10.0.0.9" : "10.0.0.9";
    public static String gatewayVersion = "2.0.0.9";
    public static String firmwareVersion = "3.0.5.0";
    /**
     * hubVersion and x1Version query the framework again instead of reusing the cached isDebug
     * value.
     */
    public static String hubVersion = BriririoFramework.getInstance().isDebug() ? "9.1.6.22" : "9.1.6.23";
    public static String x1Version = BriririoFramework.getInstance().isDebug() ? "9.1.9.10" : "9.1.6.11";

}
