/*
 * Binder interface that carries a single string to a callback object, possibly in another process.
 * A receiving side subclasses Stub and implements onDataReceived. A sending side turns an IBinder
 * into an IDataCallback with asInterface, getting the Stub itself when it lives in the same
 * process and a Proxy otherwise. Proxy writes the interface token and the string into a Parcel and
 * transacts; Stub.onTransact checks the token, reads the string in the same order and calls
 * onDataReceived. IPtInterface carries such callbacks as binders in its setCallback call.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback interface for data events.
 */
public interface IDataCallback extends IInterface {

    /**
     * 数据接收
     */
    public void onDataReceived(String data) throws RemoteException;

    public abstract class Stub extends Binder implements IDataCallback {

        /**
         * Interface token that the Proxy writes and onTransact enforces; both sides must use the
         * same string.
         */
        private static final String DESCRIPTOR = "com.obrovan.st.IDataCallback";
        /**
         * Transaction code for onDataReceived; Proxy and onTransact must agree on it.
         */
        static final int TRANSACTION_onDataReceived = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it for
            // in-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.obrovan.st.IDataCallback interface,
         * generating a proxy if needed.
         */
        public static IDataCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // For a binder in this process, queryLocalInterface returns the attached Stub and
            // calls go direct; a remote binder yields null here, so a Proxy is built.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IDataCallback))) {
                return (IDataCallback) iin;
            }
            return new Proxy(obj);
        }

        public static IDataCallback getDefaultImpl() {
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
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onDataReceived: {
                    // Throws SecurityException if the token read does not match DESCRIPTOR.
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onDataReceived(_arg0);
                    // Writes the no-exception header that the Proxy's readException expects.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IDataCallback {
            /**
             * Shared by every Proxy and used only when transact returns false.
             */
            public static IDataCallback sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onDataReceived(String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    // Flags 0 make this a two-way call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onDataReceived, _data, _reply, 0);
                    // transact returns false when the remote did not handle the code; then a set
                    // default implementation takes the call and the reply is not read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onDataReceived(data);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool whether the call returns or throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
