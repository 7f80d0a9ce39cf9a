/*
 * Gives the app one lazily built ModuleMMKv that forwards init and mmkv calls to the
 * BriririoStorageFactor singleton. Call init with the Application first; mmkv then returns the
 * storage the factory caches under that crypt key.
 */
package com.briririo.storage.module;

import android.app.Application;

import com.briririo.storage.BriririoStorageFactor;
import com.briririo.storage.IStorage;
import com.briririo.storage.StorageFactor;

/**
 * Process-wide entry point for the MMKV storage module. It delegates to the BriririoStorageFactor
 * singleton.
 */
public final class ModuleMMKv {

    private static ModuleMMKv instance;
    public static final Companion Companion = new Companion();
    private StorageFactor storageFactor;

    private ModuleMMKv() {
        storageFactor = BriririoStorageFactor.getInstance();
    }

    public final static class Companion {
        private Companion() {
        }

        /**
         * Builds the instance on first call, with a second null check inside the class lock so a
         * thread that waited on the lock reuses the instance the first thread built.
         */
        public final ModuleMMKv getInstance() {
            if (instance == null) {
                synchronized (ModuleMMKv.class) {
                    if (instance == null) {
                        instance = new ModuleMMKv();
                    }
                }
            }

            return instance;
        }
    }

    public static final ModuleMMKv getInstance() {
        return Companion.getInstance();
    }

    public final void init(Application application) {
        storageFactor.init(application);
    }

    public final IStorage mmkv(String cryptKey) {
        return storageFactor.create(cryptKey);
    }
}
