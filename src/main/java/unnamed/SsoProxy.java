/*
 * Client side of the binder interface that SsoStub serves. Each call obtains a request and a reply
 * Parcel, writes the interface token, runs a blocking transact with that method's code and reads
 * back one string. Both parcels are recycled in finally, so they go back to the pool even when
 * transact or readException throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class SsoProxy implements SsoService {
    private IBinder remote;

    SsoProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getToken() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            // The receiving stub calls enforceInterface, so this token must equal
            // SsoStub.DESCRIPTOR or the call is rejected there.
            _data.writeInterfaceToken(SsoStub.DESCRIPTOR);
            remote.transact(SsoStub.TRANSACTION_getToken, _data, _reply, 0);
            // Rethrows any exception that the remote side wrote into the reply, before the result
            // string is read.
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public String getUid() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken(SsoStub.DESCRIPTOR);
            remote.transact(SsoStub.TRANSACTION_getUid, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public String getUserName() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken(SsoStub.DESCRIPTOR);
            remote.transact(SsoStub.TRANSACTION_getUserName, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
