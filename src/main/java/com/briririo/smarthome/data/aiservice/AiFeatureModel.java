/*
 * Describes one version of a product's AI capability set: a model code, a model version, and the
 * list of feature names it provides. ProductFeatureModel uses it for both the current and the
 * latest feature set, so comparing the two instances shows whether a newer set exists. All three
 * fields are null until set.
 */
package com.briririo.smarthome.data.aiservice;

import java.io.Serializable;
import java.util.ArrayList;

public final class AiFeatureModel implements Serializable {

    public String modelCode;
    public String modelVersion;
    /**
     * The getter returns this list itself, so changes made through it change the model.
     */
    public ArrayList<String> features;


    public final ArrayList<String> getFeatures() {
        return features;
    }

    public final void setFeatures(ArrayList<String> features) {
        this.features = features;
    }

    public final String getModelCode() {
        return modelCode;
    }

    public final void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public final String getModelVersion() {
        return modelVersion;
    }

    public final void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    @Override
    public String toString() {
        return "AiFeatureModel{" +
                "modelCode='" + modelCode + '\'' +
                ", modelVersion='" + modelVersion + '\'' +
                ", features=" + features +
                '}';
    }
}
