/*
 * Holds the account and session data for a signed-in user: a token with its expiry, the user's
 * identity and country details, the server hosts that later requests go to, and key material. It
 * is a plain Serializable holder, so every field is public and can be read or written directly as
 * well as through the accessors. Nothing here checks values or keeps fields consistent with each
 * other, and any field may be null if the source never set it.
 */
package com.briririo.smarthome.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TokenVo implements Serializable {

    /**
     * Keeping this value fixed lets instances written by Java serialization be read back after
     * compatible field changes; changing it makes older serialized copies fail to load with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 1L;

    public String nickName;//昵称
    public String uid;//云平台UID
    public String token;//token
    /**
     * Boxed so a missing value stays null instead of turning into 0; callers must check for null
     * before unboxing.
     */
    public Integer expire;//token过期时间
    public String svr;//服务器子域名
    public String otaUrl;//OTA更新服务器子域名
    public String identity;//账号 标识
    public String countryNameZh;//国家名称 zh
    public String countryNameEn;//国家名称 en
    public String phonecode;//电话区码
    public String staticUrl;//静态文件服务器子域名
    public String tinyuid;//云平台用户短ID
    public String site;//站点
    public String macKey;//API接口加密key
    public String bindAccount;//账号
    public String email;//邮箱账号
    public String avata;//头像地址
    /**
     * Stays null until set; an empty list and a null list are different states for any caller that
     * tests it.
     */
    public List<OfKeyResult> oflKeys;//云录服务密钥对
    public String oauthUrl;//oauth 鉴权服务器域名
    public String storeUrl;//存储服务器域名
    /**
     * Boxed Long, so an absent value is null rather than 0.
     */
    public Long storeAuth;//存储服务器鉴权状态

    public String getAvata() {
        return avata;
    }

    public String getBindAccount() {
        return bindAccount;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public String getCountryNameZh() {
        return countryNameZh;
    }

    public String getEmail() {
        return email;
    }

    public Integer getExpire() {
        return expire;
    }

    public String getIdentity() {
        return identity;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOauthUrl() {
        return oauthUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it also change this
     * object.
     */
    public List<OfKeyResult> getOflKeys() {
        return oflKeys;
    }

    public String getOtaUrl() {
        return otaUrl;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public String getSite() {
        return site;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public Long getStoreAuth() {
        return storeAuth;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getSvr() {
        return svr;
    }

    public String getTinyuid() {
        return tinyuid;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setAvata(String avata) {
        this.avata = avata;
    }

    public void setBindAccount(String bindAccount) {
        this.bindAccount = bindAccount;
    }

    public void setCountryNameEn(String countryNameEn) {
        this.countryNameEn = countryNameEn;
    }

    public void setCountryNameZh(String countryNameZh) {
        this.countryNameZh = countryNameZh;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpire(Integer expire) {
        this.expire = expire;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setMacKey(String macKey) {
        this.macKey = macKey;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOauthUrl(String oauthUrl) {
        this.oauthUrl = oauthUrl;
    }

    /**
     * Accepts only an ArrayList even though the field is typed as List, so a caller holding
     * another List type must copy it into an ArrayList first.
     */
    public void setOflKeys(ArrayList<OfKeyResult> oflKeys) {
        this.oflKeys = oflKeys;
    }

    public void setOtaUrl(String otaUrl) {
        this.otaUrl = otaUrl;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }

    public void setStoreAuth(Long storeAuth) {
        this.storeAuth = storeAuth;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setSvr(String svr) {
        this.svr = svr;
    }

    public void setTinyuid(String tinyuid) {
        this.tinyuid = tinyuid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints all 21 fields in declaration order; null fields print as null, and oflKeys prints
        // through the list's own toString, which calls each element's toString.
        return "TokenVo{" +
                "nickName='" + nickName + '\'' +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", expire=" + expire +
                ", svr='" + svr + '\'' +
                ", otaUrl='" + otaUrl + '\'' +
                ", identity='" + identity + '\'' +
                ", countryNameZh='" + countryNameZh + '\'' +
                ", countryNameEn='" + countryNameEn + '\'' +
                ", phonecode='" + phonecode + '\'' +
                ", staticUrl='" + staticUrl + '\'' +
                ", tinyuid='" + tinyuid + '\'' +
                ", site='" + site + '\'' +
                ", macKey='" + macKey + '\'' +
                ", bindAccount='" + bindAccount + '\'' +
                ", email='" + email + '\'' +
                ", avata='" + avata + '\'' +
                ", oflKeys=" + oflKeys +
                ", oauthUrl='" + oauthUrl + '\'' +
                ", storeUrl='" + storeUrl + '\'' +
                ", storeAuth=" + storeAuth +
                '}';
    }

}
