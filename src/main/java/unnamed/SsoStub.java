/*
 * Server side of SsoService: subclasses implement the three getters, and onTransact maps incoming
 * binder codes to them. asInterface gives callers an SsoService for any IBinder: null for null,
 * the local object when it lives in the same process, otherwise an SsoProxy. The DESCRIPTOR and
 * the three transaction codes are the wire contract with SsoProxy and with any remote service, so
 * changing them breaks both sides.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SsoStub extends Binder implements SsoService {
    /**
     * Sent as the interface token and returned for INTERFACE_TRANSACTION; it must match the remote
     * service exactly.
     */
    static final String DESCRIPTOR = "com.sina.sso.RemoteSSO";
    static final int TRANSACTION_getToken = 1;
    static final int TRANSACTION_getUid = 2;
    static final int TRANSACTION_getUserName = 3;

    public static SsoService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
        // A same-process stub is returned as is, so calls skip parceling; any other binder is
        // wrapped in a proxy.
        if (iface != null && iface instanceof SsoService) {
            return (SsoService) iface;
        }
        return new SsoProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            // The framework's standard query for the interface name; it carries no token, so it is
            // answered before any enforceInterface.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_getToken: {
                // Rejects a request whose token is not DESCRIPTOR before the getter runs.
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getToken();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getUid: {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getUid();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getUserName: {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getUserName();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
