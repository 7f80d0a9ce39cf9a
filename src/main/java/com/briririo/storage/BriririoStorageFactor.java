package com.briririo.storage;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Caches one IStorage per encryption key. Repeated create calls with the same key return the same
 * object.
 */
public class BriririoStorageFactor implements StorageFactor {

    private static final AtomicInteger casLock = new AtomicInteger(0);

    private final Map<String, IStorage> storageMap = new HashMap<>();
    private volatile static BriririoStorageFactor instance;

    /**
     * The first caller to win the CAS (0 to 1) builds the instance and sets the counter to 2.
     * Every other caller spins until it reads 2, so the constructor runs only once.
     */
    public static BriririoStorageFactor getInstance() {
        //自旋锁
        //使用CAS自旋保证变量get() = 0的情况下修改值为1,成功将值+1
        while (true) {
            if (casLock.compareAndSet(0, 1)) {
                instance = new BriririoStorageFactor();
                //如果get() == 2 ，则跳出循环,跳出自旋锁
                casLock.incrementAndGet();
            }

            //如果get() != 2，则一直循环等待，直到get() =2；自旋操作
            if (casLock.get() == 2) {
                // The counter stays at 2 for good, so later calls leave on the first pass without
                // spinning.
                break;
            }
        }
        return instance;
    }


    @Override
    public IStorage create(String eid) {
        // Keyed by eid, which is also the crypt key. A different key gives a separate
        // BriririoStorage, while the same key reuses the cached one.
        IStorage storage = storageMap.get(eid);
        if (storage == null) {
            storage = new BriririoStorage(eid);
            storageMap.put(eid, storage);
        }
        return storage;
    }

    @Override
    public void init(Application application) {
        // This must run before the first create call, because BriririoStorage opens the default MMKV
        // in its constructor.
        MMKV.initialize(application);
    }
}
