/*
 * Holds one AI ability record in fieldOrder sequence: type, enable, duration, min and max values,
 * and a reserved pack of size 7. It is also Parcelable. writeToParcel, the Parcel constructor and
 * readFromParcel all use one order that places nReserve before valueMin and valueMax. deepCopy
 * builds a detached copy of the value fields.
 */
package com.briririo.p2p.setting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;

public class APP_AI_ABILITY implements Parcelable {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar type;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar enable;

    /**
     * 持续时间
     */
    @FWType(fieldOrder = 2)
    public FWUnsignedChar duration;

    @FWType(fieldOrder = 3)
    public FWUnsignedChar valueMin;
    @FWType(fieldOrder = 4)
    public FWUnsignedChar valueMax;



    @FWType(fieldOrder = 5, size = 7)
    public EmptyPack nReserve;

    public APP_AI_ABILITY() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Changing either order without
     * the other hands values to the wrong fields.
     */
    public APP_AI_ABILITY(Parcel in) {
        type = in.readParcelable(FWUnsignedChar.class.getClassLoader());
        enable = in.readParcelable(FWUnsignedChar.class.getClassLoader());
        duration = in.readParcelable(FWUnsignedChar.class.getClassLoader());
        nReserve = in.readParcelable(EmptyPack.class.getClassLoader());
        valueMin = in.readParcelable(FWUnsignedChar.class.getClassLoader());
        valueMax = in.readParcelable(FWUnsignedChar.class.getClassLoader());
    }

    public static final Creator<APP_AI_ABILITY> CREATOR = new Creator<APP_AI_ABILITY>() {
        @Override
        public APP_AI_ABILITY createFromParcel(Parcel in) {
            return new APP_AI_ABILITY(in);
        }

        @Override
        public APP_AI_ABILITY[] newArray(int size) {
            return new APP_AI_ABILITY[size];
        }
    };

    /**
     * Copies type, enable and duration by value, so each must be non-null or shortValue throws.
     * valueMin and valueMax fall back to 0 when null. nReserve is not copied and stays null in the
     * copy.
     */
    public APP_AI_ABILITY deepCopy(){
        APP_AI_ABILITY app_ai_ability =new APP_AI_ABILITY();
        app_ai_ability.type = new FWUnsignedChar(type.value.shortValue());
        app_ai_ability.enable = new FWUnsignedChar(enable.value.shortValue());
        app_ai_ability.duration = new FWUnsignedChar(duration.value.shortValue());
        // Example: a null valueMin gives a new FWUnsignedChar of 0, while valueMin holding 5 gives
        // 5.
        app_ai_ability.valueMin = new FWUnsignedChar((short) ((valueMin!=null)?valueMin.value.shortValue():0));
        app_ai_ability.valueMax = new FWUnsignedChar( (short)((valueMax!=null)?valueMax.value.shortValue():0));
        return app_ai_ability;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Refills this existing instance in place, reading in the same order as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel in){
        type = in.readParcelable(FWUnsignedChar.class.getClassLoader());
        enable = in.readParcelable(FWUnsignedChar.class.getClassLoader());
        duration = in.readParcelable(FWUnsignedChar.class.getClassLoader());
        nReserve = in.readParcelable(EmptyPack.class.getClassLoader());
        valueMin = in.readParcelable(FWUnsignedChar.class.getClassLoader());
        valueMax = in.readParcelable(FWUnsignedChar.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "APP_AI_ABILITY{" +
                "type=" + type +
                ", enable=" + enable +
                ", duration=" + duration +
                ", valueMin=" + valueMin +
                ", valueMax=" + valueMax +
                ", nReserve=" + nReserve +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines what CREATOR and readFromParcel read back, so all three must
        // change together.
        dest.writeParcelable(type, flags);
        dest.writeParcelable(enable, flags);
        dest.writeParcelable(duration, flags);
        dest.writeParcelable(nReserve, flags);
        dest.writeParcelable(valueMin, flags);
        dest.writeParcelable(valueMax, flags);
    }
}
