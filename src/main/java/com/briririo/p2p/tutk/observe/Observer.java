package com.briririo.p2p.tutk.observe;

/**
 * Gets each value a CommonObserve dispatches, on the main thread.
 */
public interface Observer<T> {
    void onChanged(T value);
}
