/*
 * Holds a panel configuration reply made of a nullable Integer property, a string content and a
 * nullable Integer result, and moves it through an Android Parcel. The two Integers go through
 * writeValue and readValue so that null survives, while the string uses writeString and
 * readString. The Parcel constructor reads the fields in write order.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Desc:获取面板配置返回
 *
 */
public final class AegisGetParamsResp extends BaseModel implements Parcelable {
    public static final Companion Companion = new Companion(null);
    @Nullable
    public Integer property;
    @Nullable
    public String content;
    @Nullable
    public Integer result;
    public static final Creator<AegisGetParamsResp> CREATOR = new Creator<AegisGetParamsResp>() {
        @NotNull
        public AegisGetParamsResp createFromParcel(@NotNull Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AegisGetParamsResp(source);
        }

        @NotNull
        public AegisGetParamsResp[] newArray(int size) {
            return new AegisGetParamsResp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Nullable
    public final Integer getProperty() {
        return this.property;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final Integer getResult() {
        return this.result;
    }

    public final void setProperty(@Nullable Integer property) {
        this.property = property;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setResult(@Nullable Integer result) {
        this.result = result;
    }

    public void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeValue(this.getProperty());
        dest.writeString(this.getContent());
        // result is written after content, so the reader must take the string before the second
        // value.
        dest.writeValue(this.getResult());
    }

    public AegisGetParamsResp(@Nullable Integer property, @Nullable String content, @Nullable Integer result) {
        this.property = property;
        this.content = content;
        this.result = result;
    }

    // Default-argument constructor: a set bit in mask selects the default value
    public AegisGetParamsResp(Integer property, String content, Integer result, int mask, DefaultConstructorMarker marker) {
        // Bit 1 gives property the Integer 0, bit 2 gives content null, and bit 4 gives result the
        // Integer 0.
        this((mask & 1) != 0 ? Integer.valueOf(0) : property,
                (mask & 2) != 0 ? null : content,
                (mask & 4) != 0 ? Integer.valueOf(0) : result);
    }

    public AegisGetParamsResp() {
        // Mask 7 selects every default, so the object gets property 0, content null and result 0
        // even though nulls are passed in.
        this(null, null, null, 7, null);
    }

    public AegisGetParamsResp(@NotNull Parcel source) {
        // Integer.TYPE's class loader is null, so readValue falls back to the default loader,
        // which resolves java.lang.Integer. A written null comes back as null.
        this((Integer)source.readValue(Integer.TYPE.getClassLoader()), source.readString(), (Integer)source.readValue(Integer.TYPE.getClassLoader()));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
