/*
 * Declares a cross-process logging contract with two calls: send a text line, and ask whether
 * logging is on. Callers get an implementation from Stub.asInterface, which returns the local
 * object when the binder lives in the same process and otherwise wraps it in Proxy. Proxy writes
 * each call into a Parcel and sends it through transact. Stub.onTransact on the receiving side
 * reads it back and calls the concrete log or logEnable. If a transaction is not handled, Proxy
 * falls back to a single process-wide default implementation registered through setDefaultImpl.
 */
package com.briririo.logger;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBriririoLog extends IInterface {
    public void log(String str) throws RemoteException;
    public boolean logEnable() throws RemoteException;
    /**
     * Receiving-side base class; the constructor registers this object under DESCRIPTOR, so
     * queryLocalInterface can later hand back the same object to in-process callers.
     */
    public static abstract class Stub extends Binder implements IBriririoLog {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }
        private static final String DESCRIPTOR = "com.briririo.logger.IBriririoLog";
        /**
         * Proxy and onTransact must agree on these codes: log is FIRST_CALL_TRANSACTION and
         * logEnable is one higher.
         */
        static final int TRANSACTION_log = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_logEnable = (IBinder.FIRST_CALL_TRANSACTION + 1);
        /**
         * Returns null for a null binder and the object itself when it is local, so no parceling
         * happens in-process; any other binder is wrapped in a new Proxy.
         */
        public static IBriririoLog asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IBriririoLog))) {
                return ((IBriririoLog) iin);
            }
            return new Proxy(obj);
        }
        public IBinder asBinder() {
            return this;
        }
        /**
         * Each call case first checks, through enforceInterface, the interface token that Proxy
         * wrote with writeInterfaceToken; unknown codes go to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    {
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                case TRANSACTION_log:
                    {
                        data.enforceInterface(DESCRIPTOR);
                        java.lang.String _arg0;
                        _arg0 = data.readString();
                        this.log(_arg0);
                        reply.writeNoException();
                        return true;
                    }
                case TRANSACTION_logEnable:
                    {
                        data.enforceInterface(DESCRIPTOR);
                        boolean _result = this.logEnable();
                        reply.writeNoException();
                        // The boolean travels as an int, 1 or 0; Proxy.logEnable treats any
                        // nonzero value as true.
                        reply.writeInt(((_result) ? (1) : (0)));
                        return true;
                    }
            }
            return super.onTransact(code, data, reply, flags);
        }
        /**
         * Calling-side wrapper around a binder from another process; it only holds the binder and
         * keeps no other state.
         */
        private static class Proxy implements IBriririoLog {
            private IBinder mRemote;
            Proxy(IBinder remote) {
                mRemote = remote;
            }
            public IBinder asBinder() {
                return mRemote;
            }
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            public void log(java.lang.String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msg);
                    // Flag 0 makes this a two-way call that blocks until the reply arrives; a
                    // false status with a default set reroutes the message to that default
                    // instead.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_log, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().log(msg);
                        return;
                    }
                    // Rethrows on this side an exception the receiving side recorded; on success
                    // the receiver wrote writeNoException, so this returns normally.
                    _reply.readException();
                } finally {
                    // Recycling happens in finally, so both parcels are released even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public boolean logEnable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_logEnable, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().logEnable();
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            /**
             * Shared by every Proxy instance; set once through Stub.setDefaultImpl.
             */
            public static IBriririoLog sDefaultImpl;
        }
        /**
         * Once a default is set, a second call throws; a null argument leaves it unset and returns
         * false.
         */
        public static boolean setDefaultImpl(IBriririoLog impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        public static IBriririoLog getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
    /**
     * No-op implementation: messages are dropped, logEnable reports false, and there is no binder;
     * it is suitable to pass to setDefaultImpl.
     */
    class Default implements IBriririoLog {
        @Override
        public void log(java.lang.String msg) {
        }
        @Override
        public boolean logEnable() {
            return false;
        }
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
