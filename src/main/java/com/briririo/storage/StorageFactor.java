package com.briririo.storage;

import android.app.Application;

/**
 * Builds the storage for a crypt key; init starts the storage engine.
 */
public interface StorageFactor {
    IStorage create(String eid);

    void init(Application application);
}
