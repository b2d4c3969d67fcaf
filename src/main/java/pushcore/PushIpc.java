/*
 * A Binder interface with one call that carries a client id and a service type string between
 * processes. `Stub.asInterface` returns the stub object itself when it lives in the caller's
 * process, and otherwise wraps the binder in a `Proxy`. The proxy writes the interface token and
 * both strings into a `Parcel` and transacts. On the receiving side, `onTransact` checks the
 * token, reads the strings in the same order and calls `sendClientId`.
 */
package pushcore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The push IPC interface, written as the AIDL compiler writes it: a process that is not the host hands the client
 * id it received to the host process's push service ({@code MlPushIpcService}).
 */
public interface PushIpc extends IInterface {

    void sendClientId(String clientId, String serviceType) throws RemoteException;

    abstract class Stub extends Binder implements PushIpc {
        private static final String DESCRIPTOR = "pushcore.PushIpc";
        /**
         * The proxy and stub must agree on this single transaction code.
         */
        static final int TRANSACTION_sendClientId = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering under `DESCRIPTOR` lets `queryLocalInterface` find this object
            // in-process, so same-process calls skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static PushIpc asInterface(IBinder obj) {
            if (obj == null) {
                // A null binder gives a null interface, so callers must check the result.
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PushIpc) {
                return (PushIpc) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_sendClientId) {
                // `enforceInterface` throws `SecurityException` when the caller's token isn't
                // `DESCRIPTOR`.
                data.enforceInterface(DESCRIPTOR);
                // Reads clientId then serviceType, matching the proxy's write order; swapping
                // either side swaps the arguments.
                sendClientId(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            // Other codes, including Binder's own system transactions, are left to the base class.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements PushIpc {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendClientId(String clientId, String serviceType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(clientId);
                    data.writeString(serviceType);
                    // Flags 0 makes this a blocking call that returns once the remote `onTransact`
                    // finishes.
                    remote.transact(TRANSACTION_sendClientId, data, reply, 0);
                    // `readException` rethrows any exception the remote side recorded in the
                    // reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool in `finally`, even when `transact` throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
