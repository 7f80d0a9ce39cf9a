/*
 * Holds a log reply, made of an int named per and a list of LogModel records, and moves both
 * through an Android Parcel. The outer writeToParcel writes per and then the typed list, which
 * calls each LogModel's writeToParcel. The Parcel constructors read in the same order, rebuilding
 * the entries through LogModel.CREATOR. Each LogModel carries a nullable boxed timestamp, written
 * with writeValue so that a missing timestamp comes back as null.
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
 * @Desc:获取日志返回
 *
 */
public final class AegisGetLogResp extends BaseModel implements Parcelable {
    public static final Companion Companion = new Companion(null);
    /**
     * Written before the list and read before it; swapping the two in only one method would
     * misalign the parcel.
     */
    public int per;
    @Nullable
    public ArrayList<LogModel> slLogModels;
    public static final Creator<AegisGetLogResp> CREATOR = new Creator<AegisGetLogResp>() {
        @NotNull
        public AegisGetLogResp createFromParcel(@NotNull Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AegisGetLogResp(source);
        }

        @NotNull
        public AegisGetLogResp[] newArray(int size) {
            return new AegisGetLogResp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public final int getPer() {
        return this.per;
    }

    @Nullable
    public final ArrayList<LogModel> getSlLogModels() {
        return this.slLogModels;
    }

    public final void setPer(int per) {
        this.per = per;
    }

    public final void setSlLogModels(@Nullable ArrayList<LogModel> slLogModels) {
        this.slLogModels = slLogModels;
    }

    @NotNull
    public String toString() {
        return "AegisGetLogResp(per=" + this.per + ", slLogModels=" + this.slLogModels + ')';
    }

    public void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.getPer());
        // Writes the count, then each entry's fields. An empty list writes 0 and reads back as an
        // empty list, not as null.
        dest.writeTypedList(this.getSlLogModels());
    }

    public AegisGetLogResp(int per, @Nullable ArrayList<LogModel> slLogModels) {
        this.per = per;
        this.slLogModels = slLogModels;
    }

    // Default-argument constructor: a set bit in mask selects the default value
    public AegisGetLogResp(int per, ArrayList slLogModels, int mask, DefaultConstructorMarker marker) {
        // Bit 1 resets per to 0, and bit 2 resets the list to null.
        this((mask & 1) != 0 ? 0 : per, (mask & 2) != 0 ? null : slLogModels);
    }

    public AegisGetLogResp() {
        // Mask 3 selects both defaults, giving per 0 and a null list.
        this(0, null, 3, null);
    }

    public AegisGetLogResp(@NotNull Parcel source) {
        // Reads per first, then rebuilds the entries with LogModel.CREATOR, matching the order in
        // writeToParcel.
        this(source.readInt(), source.createTypedArrayList(LogModel.CREATOR));
    }

    public static final class LogModel implements Parcelable {
        public static final Companion Companion = new Companion(null);
        /**
         * Fields are written and read in declaration order: actType, tinyuid, fid, then timestamp.
         */
        public int actType;
        @Nullable
        public String tinyuid;
        public int fid;
        @Nullable
        public Long timestamp;
        public static final Creator<LogModel> CREATOR = new Creator<LogModel>() {
            @NotNull
            public LogModel createFromParcel(@NotNull Parcel source) {
                Intrinsics.checkNotNullParameter(source, "source");
                return new LogModel(source);
            }

            @NotNull
            public LogModel[] newArray(int size) {
                return new LogModel[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        public final int getActType() {
            return this.actType;
        }

        @Nullable
        public final String getTinyuid() {
            return this.tinyuid;
        }

        public final int getFid() {
            return this.fid;
        }

        @Nullable
        public final Long getTimestamp() {
            return this.timestamp;
        }

        public final void setActType(int actType) {
            this.actType = actType;
        }

        public final void setTinyuid(@Nullable String tinyuid) {
            this.tinyuid = tinyuid;
        }

        public final void setFid(int fid) {
            this.fid = fid;
        }

        public final void setTimestamp(@Nullable Long timestamp) {
            this.timestamp = timestamp;
        }

        @NotNull
        public String toString() {
            return "LogModel(actType=" + this.actType + ", tinyuid=" + this.tinyuid + ", fid=" + this.fid + ", timestamp=" + this.timestamp + ')';
        }

        public void writeToParcel(@NotNull Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(this.getActType());
            dest.writeString(this.getTinyuid());
            dest.writeInt(this.getFid());
            // writeValue tags the value with its type, so a null Long is written as a null marker
            // and a present Long as a long. The Parcel constructor decodes either form with
            // readValue.
            dest.writeValue(this.getTimestamp());
        }

        public LogModel(int actType, @Nullable String tinyuid, int fid, @Nullable Long timestamp) {
            this.actType = actType;
            this.tinyuid = tinyuid;
            this.fid = fid;
            this.timestamp = timestamp;
        }

        // Default-argument constructor: a set bit in mask selects the default value
        public LogModel(int actType, String tinyuid, int fid, Long timestamp, int mask, DefaultConstructorMarker marker) {
            // Bits 1 and 4 default the two ints to 0, and bits 2 and 8 default tinyuid and
            // timestamp to null. Example: mask 8 with timestamp 100L gives a null timestamp and
            // keeps the other fields.
            this((mask & 1) != 0 ? 0 : actType,
                    (mask & 2) != 0 ? null : tinyuid,
                    (mask & 4) != 0 ? 0 : fid,
                    (mask & 8) != 0 ? null : timestamp);
        }

        public LogModel() {
            // Mask 15 sets all four bits, so every field takes its default: 0, null, 0, null.
            this(0, null, 0, null, 15, null);
        }

        public LogModel(@NotNull Parcel source) {
            // Long.TYPE is the primitive long class, whose getClassLoader returns null, so
            // readValue falls back to the default loader; that loader is enough for
            // java.lang.Long. The cast yields null when a null was written.
            this(source.readInt(), source.readString(), source.readInt(), (Long)source.readValue(Long.TYPE.getClassLoader()));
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
