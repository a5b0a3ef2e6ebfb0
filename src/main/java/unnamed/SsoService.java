/*
 * Binder interface with three calls that each return a string: token, uid and user name. SsoStub
 * serves it and SsoProxy calls it.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface SsoService extends IInterface {
    public String getToken() throws RemoteException;

    public String getUid() throws RemoteException;

    public String getUserName() throws RemoteException;
}
