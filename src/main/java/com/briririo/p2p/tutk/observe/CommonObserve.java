package com.briririo.p2p.tutk.observe;

import android.os.Looper;

import com.briririo.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Minimal observable value. Observers are called on the main thread in the order they registered.
 */
public class CommonObserve<T> {
    /**
     * Starts as a plain Object, not a T, so T is not guaranteed before the first set or post.
     */
    public volatile Object mData = new Object();
    public List<Observer<? super T>> observeList = Collections.synchronizedList(new ArrayList<>());

    public static void assertMainThread(String methodName) {
        if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
            throw new IllegalStateException("Cannot invoke " + methodName
                    + " on a background thread");
        }
    }

    /**
     * Callable from any thread. If several posts arrive before dispatch, each dispatch sends the
     * newest value, so intermediate values can be lost.
     */
    public void postValue(T value) {
        mData = value;
        HandlerUtil.runOnUiThread(this::dispatchPostedValue);

    }

    private void dispatchPostedValue() {
        dispatchingValue();
    }


    /**
     * The synchronized list does not lock iteration. That is why all changes go through
     * main-thread-only methods, and this loop walks a copy so an observer may change the list from
     * its callback.
     */
    private void dispatchingValue() {
        for (Observer<? super T> observe : new ArrayList<>(observeList)) {
            //noinspection unchecked
            observe.onChanged((T) mData);
        }
    }

    public void setData(T value) {
        // The name given is "setValue", not setData, so that is the name the error message shows.
        assertMainThread("setValue");
        mData = value;
        dispatchingValue();
    }


    public void observe(Observer<? super T> observer) {
        assertMainThread("observe");
        // Adding the same observer twice has no effect, so each observer is notified at most once
        // per value.
        if (!observeList.contains(observer)) {
            observeList.add(observer);
        }
    }

    public void removeObserve(Observer<? super T> observer) {
        assertMainThread("removeObserve");
        if (observeList.contains(observer)) {
            observeList.remove(observer);
        }
    }

}
