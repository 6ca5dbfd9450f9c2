// Stand-in for the OpenVPN engine's service interface (de.blinkt.openvpn.core.IOpenVPNServiceInternal),
// which is not rebuilt here. Only in-process binders exist, so Stub.asInterface is a plain cast.
package de.blinkt.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNServiceInternal extends IInterface {

    /**
     * Stops the running connection. replaceConnection is true when another connection takes its
     * place; the stand-in treats both cases alike. Returns whether a connection was running.
     */
    boolean stopVPN(boolean replaceConnection) throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNServiceInternal {

        /**
         * Null for null, and for a binder that is not this interface.
         */
        public static IOpenVPNServiceInternal asInterface(IBinder binder) {
            return binder instanceof IOpenVPNServiceInternal ? (IOpenVPNServiceInternal) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
