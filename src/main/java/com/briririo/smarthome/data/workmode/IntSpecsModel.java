/*
 * Gives the numeric range of an integer work-mode setting: minimum, maximum, step and unit label.
 * All values are boxed and null until set, and this class does not check that min is at most max
 * or that step is positive.
 */
package com.briririo.smarthome.data.workmode;

import java.io.Serializable;

public final class IntSpecsModel implements Serializable {

    public Integer max;
    public Integer min;
    public Integer step;
    public String unit;

    public final Integer getMax() {
        return max;
    }

    public final void setMax(Integer max) {
        this.max = max;
    }

    public final Integer getMin() {
        return min;
    }

    public final void setMin(Integer min) {
        this.min = min;
    }

    public final Integer getStep() {
        return step;
    }

    public final void setStep(Integer step) {
        this.step = step;
    }

    public final String getUnit() {
        return unit;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // Prints min before max, which is the reverse of the order the fields are declared in.
        return "IntSpecsModel(min=" + min +
                ", max=" + max +
                ", step=" + step +
                ", unit=" + unit +
                ')';
    }
}
