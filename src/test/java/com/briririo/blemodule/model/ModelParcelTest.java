package com.briririo.blemodule.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ModelParcelTest {
    @Test
    public void keypadDetailSurvivesAParcelRoundTrip() {
        KeypadDetailResp resp = new KeypadDetailResp();
        resp.setVer01(1);
        resp.setResetStatus(1);
        resp.setBattery("64");
        resp.setMacAddress("aabbccddeeff");
        assertEquals(resp.toString(), roundTrip(resp, KeypadDetailResp.CREATOR).toString());
    }

    /** Every model reads back exactly what it writes. */
    @Test
    public void everyModelReadsWhatItWrites() throws Exception {
        File dir = new File(KeypadDetailResp.class.getResource("KeypadDetailResp.class").toURI()).getParentFile();
        int models = 0;
        for (String name : dir.list()) {
            if (name.contains("$")) {
                continue;
            }
            Class<?> type = Class.forName("com.briririo.blemodule.model." + name.replace(".class", ""));
            if (Parcelable.class.isAssignableFrom(type)) {
                Parcel parcel = Parcel.obtain();
                ((Parcelable) type.getConstructor().newInstance()).writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                ((Parcelable.Creator<?>) type.getField("CREATOR").get(null)).createFromParcel(parcel);
                assertEquals(name, parcel.dataSize(), parcel.dataPosition());
                models++;
            }
        }
        assertTrue(models >= 68);
    }

    private static <T extends Parcelable> T roundTrip(T model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }
}
