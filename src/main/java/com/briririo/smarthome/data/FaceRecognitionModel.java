/*
 * Records a named face entry with an image URL, its creator and two timestamps, and is
 * Serializable. faceName is the only field kept non-null: the constructor and setFaceName both
 * throw on null. Every other field is optional and starts as null.
 */
package com.briririo.smarthome.data;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class FaceRecognitionModel implements Serializable {
    public String createTime;
    public String createUser;
    public String faceImgUrl;
    public String modifyTime;
    public String oid;

    /**
     * Cannot be null after construction, given the checks in the constructor and in setFaceName.
     */
    public String faceName;

    public FaceRecognitionModel(String faceName) {
        Intrinsics.checkNotNullParameter(faceName, "faceName");
        this.faceName = faceName;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getCreateUser() {
        return this.createUser;
    }

    public final String getFaceImgUrl() {
        return this.faceImgUrl;
    }

    public final String getFaceName() {
        return this.faceName;
    }

    public final String getModifyTime() {
        return this.modifyTime;
    }

    public final String getOid() {
        return this.oid;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public final void setFaceImgUrl(String faceImgUrl) {
        this.faceImgUrl = faceImgUrl;
    }

    public final void setFaceName(String faceName) {
        // "<set-?>" is only the parameter name shown in the exception message when null is passed.
        Intrinsics.checkNotNullParameter(faceName, "<set-?>");
        this.faceName = faceName;
    }

    public final void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public final void setOid(String oid) {
        this.oid = oid;
    }

    public String toString() {
        // Prints every field with strings in quotes, so an unset field shows as 'null'.
        return "FaceRecognitionModel{oid='" + this.oid + "', faceName='" + this.faceName + "', faceImgUrl='" + this.faceImgUrl + "', createUser='" + this.createUser + "', createTime='" + this.createTime + "', modifyTime='" + this.modifyTime + "'}";
    }
}
