/*
 * Binder interface for registering an IDataCallback together with an integer operation type. Proxy
 * writes the token, the int and the callback's binder; Stub.onTransact reads them back in that
 * order, turns the binder into an IDataCallback and calls setCallback. The receiving side then
 * holds a callback it can invoke, so data flows back through IDataCallback.onDataReceived.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPtInterface extends IInterface {

    // 设置回调
    public void setCallback(int operateType, IDataCallback callback) throws RemoteException;

    // Binder Stub 实现
    public abstract class Stub extends Binder implements IPtInterface {
        /**
         * Token written by Proxy and enforced in onTransact; distinct from the IDataCallback
         * descriptor.
         */
        private static final String DESCRIPTOR = "com.obrovan.st.IPtInterface";
        static final int TRANSACTION_setCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPtInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            // An in-process caller gets this Stub directly; otherwise a Proxy wraps the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPtInterface) {
                return (IPtInterface) iin;
            }
            return new Proxy(obj);
        }

        public static IPtInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_setCallback:
                    // Reads must follow the Proxy's write order: token, int, then binder.
                    data.enforceInterface(descriptor);
                    int type = data.readInt();
                    // A null binder from the caller yields a null callback here, since asInterface
                    // returns null for null; a binder from another process becomes an
                    // IDataCallback Proxy.
                    IDataCallback callback = IDataCallback.Stub.asInterface(data.readStrongBinder());
                    setCallback(type, callback);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IPtInterface {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Shared default used when transact returns false.
             */
            public static IPtInterface sDefaultImpl;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setCallback(int opt, IDataCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(opt);
                    // Sends the callback as its binder so the other side can call it; a null
                    // callback is sent as a null binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 make the call wait for the reply before continuing.
                    boolean result = remote.transact(Stub.TRANSACTION_setCallback, data, reply, 0);
                    // An unhandled transaction with a default implementation set is forwarded to
                    // it; otherwise readException rethrows any exception the remote wrote.
                    if (!result && getDefaultImpl() != null) {
                        getDefaultImpl().setCallback(opt, callback);
                    } else {
                        reply.readException();
                    }
                } finally {
                    // Parcels are recycled in every case, including when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
