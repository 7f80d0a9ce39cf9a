/*
 * Value object passed to updateInfo: callers chain setters on UserInfoBuilder and call build, and
 * the constructor copies the builder's four values, so later builder changes do not reach a
 * request that is already built.
 */
package com.briririo.base.userdata;

public class UserInfoRequest {

    public String appId;
    public String appSecret;
    public String appCompany;
    public String countryCode;

    /**
     * Any value never set on the builder arrives here as null.
     */
    public UserInfoRequest(UserInfoBuilder builder) {
        this.appId = builder.appId;
        this.appSecret = builder.appSecret;
        this.appCompany = builder.appCompany;
        this.countryCode = builder.countryCode;
    }

    public String getAppCompany() {
        return appCompany;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setAppCompany(String appCompany) {
        this.appCompany = appCompany;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Each chaining method returns the builder itself, and build can be called repeatedly to
     * produce independent requests.
     */
    public static class UserInfoBuilder {
        public String appId;
        public String appSecret;
        public String appCompany;
        public String countryCode;

        public UserInfoBuilder appCompany(String appCompany) {
            this.appCompany = appCompany;
            return this;
        }

        public UserInfoBuilder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public UserInfoBuilder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public UserInfoRequest build() {
            return new UserInfoRequest(this);
        }

        public UserInfoBuilder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        /**
         * Unlike appCompany(String), this setter returns nothing and cannot be chained.
         */
        public void setAppCompany(String appCompany) {
            this.appCompany = appCompany;
        }
    }
}
