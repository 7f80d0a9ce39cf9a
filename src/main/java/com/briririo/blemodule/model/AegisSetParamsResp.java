/*
 * Response model with a nullable Integer property, a String content and a nullable Integer result,
 * transferable as a Parcelable. The Integer fields go through writeValue and readValue, so null is
 * preserved across a parcel round trip. The default constructor, by contrast, starts them at 0
 * rather than null. Write and read order is property, content, result.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AegisSetParamsResp extends BaseModel implements Parcelable {

    public String content;

    public Integer property;

    public Integer result;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public AegisSetParamsResp() {
        // Mask 7 sets bits 1, 2 and 4, so property becomes 0, content null and result 0.
        this(null, null, null, 7, null);
    }

    public final String getContent() {
        return this.content;
    }

    public final Integer getProperty() {
        return this.property;
    }

    public final Integer getResult() {
        return this.result;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setProperty(Integer property) {
        this.property = property;
    }

    public final void setResult(Integer result) {
        this.result = result;
    }

    public AegisSetParamsResp(Integer property, String content, Integer result) {
        super(0, 1, null);
        this.property = property;
        this.content = content;
        this.result = result;
    }

    public AegisSetParamsResp(Integer property, String content, Integer result, int mask, DefaultConstructorMarker marker) {
        // The defaults are boxed zeros for the Integer fields but null for content. The marker is
        // not read.
        this((mask & 1) != 0 ? Integer.valueOf(0) : property, (mask & 2) != 0 ? null : content, (mask & 4) != 0 ? Integer.valueOf(0) : result);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // writeValue records a type tag before the value, so a null Integer can be written and
        // read back as null. Passing null to writeInt would instead throw on unboxing.
        parcel.writeValue(getProperty());
        parcel.writeString(getContent());
        parcel.writeValue(getResult());
    }

    public AegisSetParamsResp(Parcel parcel) {
        // Integer.TYPE is the primitive int class, whose class loader is null; a boxed Integer
        // needs no loader. The reads run left to right, matching the write order.
        this((Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readString(), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()));
    }

    public static final AegisSetParamsResp.Companion Companion = new Companion(null);
    public static final android.os.Parcelable.Creator<AegisSetParamsResp> CREATOR = new Creator<AegisSetParamsResp>() {
        @Override // android.os.Parcelable.Creator
        public AegisSetParamsResp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AegisSetParamsResp(source);
        }

        @Override // android.os.Parcelable.Creator
        public AegisSetParamsResp[] newArray(int n) {
            return new AegisSetParamsResp[n];
        }
    };
}
