/*
 * Holds the panel ID list returned by the device, together with the FbIDModel entries it contains,
 * and carries both through an Android Parcel. The outer writeToParcel hands the list to
 * writeTypedList, which calls each FbIDModel's writeToParcel. The outer Parcel constructor
 * rebuilds the list through FbIDModel.CREATOR, so the read and write orders of both classes must
 * stay in step. Entries are mutable int pairs, and the list itself may be null.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * @Desc:获取面板ID列表返回
 *
 */
public final class AegisGetFbIdListResp extends BaseModel implements Parcelable {
    /**
     * Empty holder with no fields and no methods of its own; nothing in this class reads it.
     */
    public static final Companion Companion = new Companion(null);
    @Nullable
    public ArrayList<FbIDModel> fbIdList;
    /**
     * The Android framework calls this creator to rebuild instances. It delegates to the Parcel
     * constructor, so the field order is defined only by that constructor and writeToParcel.
     */
    public static final Creator<AegisGetFbIdListResp> CREATOR = new Creator<AegisGetFbIdListResp>() {
        @NotNull
        public AegisGetFbIdListResp createFromParcel(@NotNull Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AegisGetFbIdListResp(source);
        }

        @NotNull
        public AegisGetFbIdListResp[] newArray(int size) {
            return new AegisGetFbIdListResp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Nullable
    public final ArrayList<FbIDModel> getFbIdList() {
        return this.fbIdList;
    }

    public final void setFbIdList(@Nullable ArrayList<FbIDModel> fbIdList) {
        this.fbIdList = fbIdList;
    }

    @NotNull
    public String toString() {
        return "AegisGetFbIdListResp(fbIdList=" + this.fbIdList + ')';
    }

    public void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Writes the element count, then each FbIDModel's own fields. The Parcel constructor must
        // read the list at the same position.
        dest.writeTypedList(this.getFbIdList());
    }

    public AegisGetFbIdListResp(@Nullable ArrayList<FbIDModel> list) {
        this.fbIdList = list;
    }

    // Default-argument constructor: a set bit in mask selects the default value
    public AegisGetFbIdListResp(ArrayList list, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 ignores list and yields null, while mask 0 keeps the given list. The
        // marker argument is never read; it only gives this constructor a distinct signature.
        this((mask & 1) != 0 ? null : list);
    }

    /**
     * Passes mask 1, so fbIdList starts as null rather than as an empty list.
     */
    public AegisGetFbIdListResp() {
        this(null, 1, null);
    }

    public AegisGetFbIdListResp(@NotNull Parcel source) {
        // Must read exactly what writeToParcel wrote; the list is the only field.
        this(source.createTypedArrayList(FbIDModel.CREATOR));
    }

    /**
     * @Desc:获取面板ID model
     *
     */
    public static final class FbIDModel implements Parcelable {
        public static final Companion Companion = new Companion(null);
        /**
         * Each entry is a pair of ints, written and read in the order fbId then fbType.
         */
        public int fbId;
        public int fbType;
        public static final Creator<FbIDModel> CREATOR = new Creator<FbIDModel>() {
            @NotNull
            public FbIDModel createFromParcel(@NotNull Parcel source) {
                Intrinsics.checkNotNullParameter(source, "source");
                return new FbIDModel(source);
            }

            @NotNull
            public FbIDModel[] newArray(int size) {
                return new FbIDModel[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        public final int getFbId() {
            return this.fbId;
        }

        public final int getFbType() {
            return this.fbType;
        }

        public final void setFbId(int fbId) {
            this.fbId = fbId;
        }

        public final void setFbType(int fbType) {
            this.fbType = fbType;
        }

        @NotNull
        public String toString() {
            return "FbIDModel(fbId=" + this.fbId + ", fbType=" + this.fbType + ')';
        }

        public void writeToParcel(@NotNull Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // Order matters: the Parcel constructor reads two ints by position, the first as fbId
            // and the second as fbType.
            dest.writeInt(this.getFbId());
            dest.writeInt(this.getFbType());
        }

        public FbIDModel(int fbId, int fbType) {
            this.fbId = fbId;
            this.fbType = fbType;
        }

        // Default-argument constructor: a set bit in mask selects the default value
        public FbIDModel(int fbId, int fbType, int mask, DefaultConstructorMarker marker) {
            // Bit 1 selects the -1 default for fbId and bit 2 the -1 default for fbType. Example:
            // mask 2 with (5, 7) gives fbId 5 and fbType -1.
            this((mask & 1) != 0 ? -1 : fbId, (mask & 2) != 0 ? -1 : fbType);
        }

        public FbIDModel() {
            // Mask 3 sets both bits, so this yields fbId -1 and fbType -1, and the 0 arguments are
            // discarded.
            this(0, 0, 3, null);
        }

        public FbIDModel(@NotNull Parcel source) {
            // Java evaluates arguments left to right, so the first int read becomes fbId and the
            // second becomes fbType, matching writeToParcel.
            this(source.readInt(), source.readInt());
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
