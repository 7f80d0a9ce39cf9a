package com.briririo.smarthome.data;

/**
 * Reply of a login: the account and its session, the same fields as TokenVo.
 */
public class UserInfoResult {
    private String expire;
    private String nickName;
    private String uid;
    private String token;
    private String svr;
    private String otaUrl;
    private String identity;
    private String countryNameZh;
    private String countryNameEn;
    private String phonecode;
    private String staticUrl;
    private String tinyuid;
    private String site;
    private String macKey;
    private String bindAccount;
    private String email;
    private String avatar;
    private String oauthUrl;
    private String storeUrl;
    private Long storeAuth;

    public String getExpire() {
        return expire;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getSvr() {
        return svr;
    }

    public String getOtaUrl() {
        return otaUrl;
    }

    public String getIdentity() {
        return identity;
    }

    public String getCountryNameZh() {
        return countryNameZh;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public String getTinyuid() {
        return tinyuid;
    }

    public String getSite() {
        return site;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getBindAccount() {
        return bindAccount;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOauthUrl() {
        return oauthUrl;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public Long getStoreAuth() {
        return storeAuth;
    }
}
