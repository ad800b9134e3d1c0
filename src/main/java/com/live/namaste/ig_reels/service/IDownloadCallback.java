/*
 * Binder interface in the AIDL style, with no methods of its own. Stub is the local side and acts
 * as its own binder, while Proxy wraps a binder from another process. asInterface chooses between
 * them by asking the binder for a local object registered under DESCRIPTOR.
 */
package com.live.namaste.ig_reels.service;

import android.os.IInterface;

public interface IDownloadCallback extends IInterface {

    public static abstract class Stub extends android.os.Binder implements com.live.namaste.ig_reels.service.IDownloadCallback {
        /**
         * The key passed to queryLocalInterface. A local object is found only if it was registered
         * under exactly this string.
         */
        private static final java.lang.String DESCRIPTOR = "com.live.namaste.ig_reels.service.IDownloadCallback";

        private static class Proxy implements com.live.namaste.ig_reels.service.IDownloadCallback {
            /**
             * The binder handed to asInterface, which asBinder returns unchanged.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public android.os.IBinder asBinder() {
                return this.mRemote;
            }
        }

        /**
         * Returns the local object directly when available. Otherwise it wraps the binder in a
         * Proxy.
         */
        public static com.live.namaste.ig_reels.service.IDownloadCallback asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            android.os.IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof com.live.namaste.ig_reels.service.IDownloadCallback)) {
                return new com.live.namaste.ig_reels.service.IDownloadCallback.Stub.Proxy(iBinder);
            }
            return (com.live.namaste.ig_reels.service.IDownloadCallback) localInterface;
        }

        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
