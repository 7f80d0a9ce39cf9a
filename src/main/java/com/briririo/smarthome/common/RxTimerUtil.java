/*
 * Runs RxJava interval and timer streams and delivers each tick to an IRxNext callback on the
 * Android main thread. Every start stores its subscription in mDisposable, and cancel disposes
 * whatever is stored there. Only one subscription is kept, so starting a second timer on the same
 * instance overwrites the reference and cancel stops only the latest. Errors and completion are
 * ignored.
 */
package com.briririo.smarthome.common;

import lib.log.AppLogger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 定时器类
 */
public final class RxTimerUtil {
    /**
     * Receives the tick count: 0, 1, 2 and so on for the interval methods, and a single 0 for
     * timer.
     */
    public interface IRxNext {
        void doNext(long value);
    }

    /**
     * Subscription of the most recently started stream, used by cancel.
     */
    public Disposable mDisposable;

    public final void cancel() {
        AppLogger.debug("websocket: cancel");
        // A disposed reference stays set, so a repeated cancel is a no-op.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * millisecond为单位不断轮询
     *
     * @param delay    首次延迟时间
     * @param seconds  间隔时间
     * @param rxAction 每次触发的回调
     */
    public final void interval(long delay, long seconds, IRxNext rxAction) {
        AppLogger.info("====定时器开启interval======");
        // Both arguments are milliseconds despite the parameter name. With delay 0 and seconds
        // 1000, ticks 0, 1 and 2 arrive at 0, 1000 and 2000 ms.
        Observable.interval(delay, seconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs during subscribe, so cancel works as soon as interval
                        // returns, even before the first tick.
                        mDisposable = d;
                    }

                    public void onNext(Object o) {
                        IRxNext callback = rxAction;
                        if (callback != null) {
                            // interval emits a boxed Long, which this cast unboxes.
                            callback.doNext((long) o);
                        }
                    }

                    // An error ends the stream silently, and no further ticks reach the callback.
                    public void onError(Throwable e) {
                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * micro为单位不断轮询
     *
     * @param delay    首次延迟时间
     * @param seconds  间隔时间
     * @param rxAction 每次触发的回调
     */
    public final void intervalMicro(long delay, long seconds, IRxNext rxAction) {
        AppLogger.info("====定时器开启interval======");
        // Microsecond units, so a period of 500 means 0.5 ms between ticks.
        Observable.interval(delay, seconds, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    public void onNext(Object o) {
                        IRxNext callback = rxAction;
                        if (callback != null) {
                            callback.doNext((long) o);
                        }
                    }

                    public void onError(Throwable e) {
                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * millisecond为单位不断轮询
     *
     * @param delay    轮询间隔时间
     * @param rxAction 每次触发的回调
     */
    public final void interval(long delay, IRxNext rxAction) {
        // The period doubles as the initial delay; with 1000, ticks arrive at 1000, 2000 and 3000
        // ms.
        Observable.interval(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    public void onNext(Object o) {
                        IRxNext callback = rxAction;
                        if (callback != null) {
                            callback.doNext((long) o);
                        }
                    }

                    public void onError(Throwable e) {
                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * @param delay    延迟时间（毫秒）
     * @param rxAction 到时后的回调
     */
    public final void timer(long delay, IRxNext rxAction) {
        // Emits one 0 after the delay and then completes.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    public void onNext(Object o) {
                        IRxNext callback = rxAction;
                        if (callback != null) {
                            callback.doNext((long) o);
                        }
                    }

                    public void onError(Throwable e) {
                    }

                    public void onComplete() {

                    }
                });
    }

    public final Disposable getMDisposable() {
        return mDisposable;
    }

    /**
     * Replaces the stored reference without disposing the previous subscription.
     */
    public final void setMDisposable(Disposable disposable) {
        mDisposable = disposable;
    }
}
