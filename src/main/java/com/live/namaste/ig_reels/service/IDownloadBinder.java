/*
 * Binder interface through which a client hands an IDownloadCallback to a service to register or
 * unregister it. A caller turns a raw IBinder into this interface with Stub.asInterface. In the
 * same process it gets the local Stub object; otherwise it gets a Proxy that writes the callback's
 * binder into a Parcel and transacts it. On the receiving side Stub.onTransact reads the code,
 * checks the interface token and calls the matching abstract method of the subclass. A
 * process-wide default implementation can be set once, and the Proxy uses it when the remote does
 * not handle a code.
 */
package com.live.namaste.ig_reels.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Both methods may throw RemoteException when the call crosses processes through the Proxy.
 */
public interface IDownloadBinder extends IInterface {
    void registerCallback(IDownloadCallback iDownloadCallback) throws RemoteException;

    void unregisterCallback(IDownloadCallback iDownloadCallback) throws RemoteException;

    public static abstract class Stub extends android.os.Binder implements com.live.namaste.ig_reels.service.IDownloadBinder {
        /**
         * Token written first in every outgoing call and checked by enforceInterface on receipt,
         * so both sides must use the same string or the receiving side fails the call.
         */
        private static final java.lang.String DESCRIPTOR = "com.live.namaste.ig_reels.service.IDownloadBinder";
        /**
         * Offsets 0 and 1 from FIRST_CALL_TRANSACTION identify the two methods; Proxy and
         * onTransact must agree on them, so renumbering changes the wire protocol.
         */
        static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        private static class Proxy implements com.live.namaste.ig_reels.service.IDownloadBinder {
            /**
             * Static, so there is one value for the whole process; it is read by
             * Stub.getDefaultImpl and written only through setDefaultImpl.
             */
            public static com.live.namaste.ig_reels.service.IDownloadBinder sDefaultImpl;
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public android.os.IBinder asBinder() {
                return this.mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return com.live.namaste.ig_reels.service.IDownloadBinder.Stub.DESCRIPTOR;
            }

            public void registerCallback(IDownloadCallback iDownloadCallback) throws android.os.RemoteException {
                // Both parcels come from a pool and are returned in the finally block, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is written as a null binder instead of failing here.
                    data.writeStrongBinder(iDownloadCallback != null ? iDownloadCallback.asBinder() : null);
                    // Flags 0 make the call wait for a reply. The default implementation is used
                    // only when the remote does not handle the code. readException rethrows any
                    // exception the remote wrote.
                    if (this.mRemote.transact(Stub.TRANSACTION_registerCallback, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerCallback(iDownloadCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Mirrors registerCallback and differs only in the transaction code and in the
             * fallback method called.
             */
            public void unregisterCallback(IDownloadCallback iDownloadCallback) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(iDownloadCallback != null ? iDownloadCallback.asBinder() : null);
                    if (this.mRemote.transact(Stub.TRANSACTION_unregisterCallback, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().unregisterCallback(iDownloadCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the
            // object itself and asInterface can skip the Proxy in-process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when the binder is a local object of
         * this type, and otherwise a new Proxy wrapping the binder.
         */
        public static com.live.namaste.ig_reels.service.IDownloadBinder asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            android.os.IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof com.live.namaste.ig_reels.service.IDownloadBinder)) {
                return new com.live.namaste.ig_reels.service.IDownloadBinder.Stub.Proxy(iBinder);
            }
            return (com.live.namaste.ig_reels.service.IDownloadBinder) localInterface;
        }

        public static com.live.namaste.ig_reels.service.IDownloadBinder getDefaultImpl() {
            return com.live.namaste.ig_reels.service.IDownloadBinder.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Accepts only the first non-null value: it returns false and keeps the old value if a
         * default is already set or the argument is null, and nothing here can clear it.
         */
        public static boolean setDefaultImpl(com.live.namaste.ig_reels.service.IDownloadBinder iDownloadBinder) {
            if (com.live.namaste.ig_reels.service.IDownloadBinder.Stub.Proxy.sDefaultImpl != null || iDownloadBinder == null) {
                return false;
            }
            com.live.namaste.ig_reels.service.IDownloadBinder.Stub.Proxy.sDefaultImpl = iDownloadBinder;
            return true;
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches by code. Unknown codes go to Binder.onTransact, and INTERFACE_TRANSACTION
         * answers with the descriptor. Each method code checks the token, decodes the callback,
         * calls the subclass method and writes the no-exception marker that the Proxy's
         * readException consumes.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            if (code != TRANSACTION_registerCallback) {
                if (code != TRANSACTION_unregisterCallback) {
                    if (code != android.os.IBinder.INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // The token has to be checked before the binder is read, because the Proxy wrote
                // it first in the parcel.
                data.enforceInterface(DESCRIPTOR);
                unregisterCallback(com.live.namaste.ig_reels.service.IDownloadCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            registerCallback(com.live.namaste.ig_reels.service.IDownloadCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
        }
    }

    /**
     * No-op implementation: both methods ignore the callback and asBinder returns null, so it has
     * no binder to send to another process.
     */
    class Default implements IDownloadBinder {
        public void registerCallback(IDownloadCallback iDownloadCallback) throws RemoteException {
        }

        public void unregisterCallback(IDownloadCallback iDownloadCallback) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
