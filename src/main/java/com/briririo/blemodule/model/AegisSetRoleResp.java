/*
 * Response model carrying one nullable Integer role, passed between components as a Parcelable.
 * Every constructor path ends in the one-argument constructor.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AegisSetRoleResp extends BaseModel implements Parcelable {

    public Integer role;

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

    public AegisSetRoleResp() {
        // Mask 1 replaces the argument with its default, so a new instance starts with role null
        // rather than 0.
        this(null, 1, null);
    }

    public final Integer getRole() {
        return this.role;
    }

    public final void setRole(Integer role) {
        this.role = role;
    }

    public AegisSetRoleResp(Integer role) {
        super(0, 1, null);
        this.role = role;
    }

    public AegisSetRoleResp(Integer role, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : role);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // writeValue tags the value's type, so a null role is written and later read back as null.
        parcel.writeValue(getRole());
    }

    public AegisSetRoleResp(Parcel parcel) {
        // The cast holds because only an Integer or null was written. Integer.TYPE's class loader
        // is null, which a boxed Integer does not need.
        this((Integer) parcel.readValue(Integer.TYPE.getClassLoader()));
    }

    public static final AegisSetRoleResp.Companion Companion = new Companion(null);
    public static final android.os.Parcelable.Creator<AegisSetRoleResp> CREATOR = new Creator<AegisSetRoleResp>() {
        @Override // android.os.Parcelable.Creator
        public AegisSetRoleResp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AegisSetRoleResp(source);
        }

        @Override // android.os.Parcelable.Creator
        public AegisSetRoleResp[] newArray(int n) {
            return new AegisSetRoleResp[n];
        }
    };

    @Override
    public String toString() {
        // Prints "null" when role is unset.
        return "AegisSetRoleResp(role=" + this.role + ')';
    }
}
