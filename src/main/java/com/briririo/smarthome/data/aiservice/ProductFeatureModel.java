/*
 * Groups what a product offers for AI services: the feature set now in use, the newest available
 * feature set, and the plans that apply. Both feature sets are AiFeatureModel instances and the
 * plans are AiPlanModel entries. toString nests the toString output of each part, so one call
 * prints the whole tree.
 */
package com.briririo.smarthome.data.aiservice;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProductFeatureModel implements Serializable {

    public AiFeatureModel currentFeature;
    public AiFeatureModel latestFeature;
    /**
     * Null until set; getters and setters hand over the list itself without copying.
     */
    public ArrayList<AiPlanModel> plans;

    public final AiFeatureModel getCurrentFeature() {
        return currentFeature;
    }

    public final void setCurrentFeature(AiFeatureModel currentFeature) {
        this.currentFeature = currentFeature;
    }

    public final AiFeatureModel getLatestFeature() {
        return latestFeature;
    }

    public final void setLatestFeature(AiFeatureModel latestFeature) {
        this.latestFeature = latestFeature;
    }

    public final ArrayList<AiPlanModel> getPlans() {
        return plans;
    }

    public final void setPlans(ArrayList<AiPlanModel> plans) {
        this.plans = plans;
    }

    @Override
    public String toString() {
        return "ProductFeatureModel{" +
                "currentFeature=" + currentFeature +
                ", latestFeature=" + latestFeature +
                ", plans=" + plans +
                '}';
    }
}
