/*
 * Defines the data-access calls for locally stored operation records: an observable record count,
 * an insert taking twelve fields, a Cursor over all records, and a delete-all.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LocalDataDao {

    public final LiveData<Integer> observeCount() {
        throw null;
    }

    public final void insertRecord(
        int functionType
        , String deviceMac
        , String deviceName
        , String subDeviceMac
        , String subDeviceName
        , String description
        , long operationTime
        , long sortTime
        , String raw1
        , String raw2
        , String raw3
        , String sd_ty
     ) {
        throw null;
    }

    public final Cursor queryAll() {
        throw null;
    }

    /**
     * Shaped as a Kotlin suspend function: the caller passes its Continuation, and the Object
     * return can carry either the result or a suspension signal.
     */
    public final Object deleteAll(Continuation<? super Unit> $completion) {
        throw null;
    }
}
