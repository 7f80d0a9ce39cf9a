/*
 * Groups an otaFlag, a string-to-string shadow map and a combFeature product feature. There are
 * getters but no setters, so values arrive through the public fields.
 */
package com.briririo.smarthome.data;

import com.briririo.smarthome.data.aiservice.ProductFeatureModel;

import java.util.Map;

public final class DeviceCombineInfo {
    public String otaFlag;
    public Map<String, String> shadow;
    public ProductFeatureModel combFeature;

    public final ProductFeatureModel getCombFeature() {
        return this.combFeature;
    }

    public final String getOtaFlag() {
        return this.otaFlag;
    }

    public final Map<String, String> getShadow() {
        return this.shadow;
    }
}
