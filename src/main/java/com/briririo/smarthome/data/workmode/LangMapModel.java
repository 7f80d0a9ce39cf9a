/*
 * Holds the localized title and subtitle shown for a work mode; both stay null until set.
 */
package com.briririo.smarthome.data.workmode;

import java.io.Serializable;

public final class LangMapModel implements Serializable {

    public String title;
    public String subtitle;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String toString() {
        return "LangMapModel(title=" + title +
                ", subtitle=" + subtitle +
                ')';
    }
}
