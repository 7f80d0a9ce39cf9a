/*
 * One entry in a list of work modes: its id, its model code and version, a data version number,
 * the mode's settings, and the display state (checked, editing) together with its localized names
 * and icon. Every field is a boxed or reference type, so any of them may be null. The checked and
 * editFlag values live alongside the settings, so the same object carries both the setting values
 * and the user-interface state.
 */
package com.briririo.smarthome.data.workmode;

import java.io.Serializable;

public final class WorkModeListModel implements Serializable {

    public Integer modeId;//工作模式ID
    public String modelCode;//模型ID
    public String modelVersion;//功能模型版本id
    /**
     * Boxed Long, so a missing version is null; comparing two versions requires a null check
     * first.
     */
    public Long versionCode;//工作模式数据版本号
    public WorkModeModel modeData;//workMode数据
    /**
     * A Boolean that may be null; using it directly in a condition unboxes it and throws
     * NullPointerException when it is null.
     */
    public Boolean checked;//选中状态
    /**
     * Can be null as well, so the same unboxing caution applies.
     */
    public Boolean editFlag;//编辑状态
    public LangMapModel langMap;//语言名称
    public IconMapModel iconMap;//图标

    public final Integer getModeId() {
        return modeId;
    }

    public final void setModeId(Integer modeId) {
        this.modeId = modeId;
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

    public final Long getVersionCode() {
        return versionCode;
    }

    public final void setVersionCode(Long versionCode) {
        this.versionCode = versionCode;
    }

    public final WorkModeModel getModeData() {
        return modeData;
    }

    public final void setModeData(WorkModeModel modeData) {
        this.modeData = modeData;
    }

    public final Boolean getChecked() {
        return checked;
    }

    public final void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public final Boolean getEditFlag() {
        return editFlag;
    }

    public final void setEditFlag(Boolean editFlag) {
        this.editFlag = editFlag;
    }

    public final LangMapModel getLangMap() {
        return langMap;
    }

    public final void setLangMap(LangMapModel langMap) {
        this.langMap = langMap;
    }

    public final IconMapModel getIconMap() {
        return iconMap;
    }

    public final void setIconMap(IconMapModel iconMap) {
        this.iconMap = iconMap;
    }

    @Override
    public String toString() {
        // Prints all nine fields; modeData, langMap and iconMap are printed through their own
        // toString methods.
        return "WorkModeListModel(modeId=" + modeId +
                ", modelCode=" + modelCode +
                ", modelVersion=" + modelVersion +
                ", versionCode=" + versionCode +
                ", modeData=" + modeData +
                ", checked=" + checked +
                ", editFlag=" + editFlag +
                ", langMap=" + langMap +
                ", iconMap=" + iconMap +
                ')';
    }
}
