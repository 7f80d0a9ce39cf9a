/*
 * Describes one product entry (modelCode, name, proPic and the int proIfGateway) and moves it
 * between Android components through Parcel. writeToParcel writes modelCode, proPic, name and then
 * proIfGateway. The Parcel constructor, reached through CREATOR.createFromParcel, reads them back
 * in that same order, so the two must always change together. Both constructors and the setters
 * keep modelCode and name non-null; proPic may be null.
 */
package com.briririo.smarthome.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDictModel implements Parcelable {
    /**
     * Android looks up this static field named CREATOR to rebuild instances; the null argument
     * selects the marker constructor, which just delegates to the no-argument one.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    public String modelCode;
    public String name;
    public int proIfGateway;
    public String proPic;

    public static final class CREATOR implements Parcelable.Creator<ProductDictModel> {
        public CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public ProductDictModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ProductDictModel(parcel);
        }

        public ProductDictModel[] newArray(int size) {
            return new ProductDictModel[size];
        }
    }

    public ProductDictModel(String modelCode, String proPic, String name, int proIfGateway) {
        Intrinsics.checkNotNullParameter(modelCode, "modelCode");
        Intrinsics.checkNotNullParameter(name, "name");
        this.modelCode = modelCode;
        this.proPic = proPic;
        this.name = name;
        this.proIfGateway = proIfGateway;
    }

    public int describeContents() {
        return 0;
    }

    public final String getModelCode() {
        return this.modelCode;
    }

    public final String getName() {
        return this.name;
    }

    public final int getProIfGateway() {
        return this.proIfGateway;
    }

    public final String getProPic() {
        return this.proPic;
    }

    public final void setModelCode(String modelCode) {
        Intrinsics.checkNotNullParameter(modelCode, "<set-?>");
        this.modelCode = modelCode;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setProIfGateway(int proIfGateway) {
        this.proIfGateway = proIfGateway;
    }

    public final void setProPic(String proPic) {
        this.proPic = proPic;
    }

    /**
     * This order is the wire format: a Parcel stores values by position, not by name, so adding a
     * field here needs a matching read at the same spot in the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.modelCode);
        parcel.writeString(this.proPic);
        parcel.writeString(this.name);
        parcel.writeInt(this.proIfGateway);
    }

    public ProductDictModel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readModelCode = parcel.readString();
        // A null read throws at once instead of leaving modelCode null; name gets the same check
        // below, while proPic does not.
        Intrinsics.checkNotNull(readModelCode);
        Intrinsics.checkNotNullExpressionValue(readModelCode, "parcel.readString()!!");
        // proPic is optional and may have been written as null
        String readProPic = parcel.readString();
        String readName = parcel.readString();
        Intrinsics.checkNotNull(readName);
        Intrinsics.checkNotNullExpressionValue(readName, "parcel.readString()!!");
        this.modelCode = readModelCode;
        this.proPic = readProPic;
        this.name = readName;
        // Read last because proIfGateway is written last.
        this.proIfGateway = parcel.readInt();
    }
}
