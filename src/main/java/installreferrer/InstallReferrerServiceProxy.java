/*
 * Client side of a binder call. It wraps an IBinder, sends one request bundle under transaction
 * code 1, and returns the bundle from the reply, or null.
 */
package installreferrer;

import aidl.ParcelCodec;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class InstallReferrerServiceProxy implements InstallReferrerService, IInterface {
    public final IBinder binder;

    public InstallReferrerServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * sourceBundle must be non-null because writeToParcel is called on it directly.
     */
    public final Bundle getInstallReferrer(Bundle sourceBundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // Loads the parcel codec class
        int codecMarker = ParcelCodec.MARKER;
        // The 1 marks that a non-null bundle follows. The reply uses the same convention, where a
        // leading 0 means null.
        obtain.writeInt(1);
        sourceBundle.writeToParcel(obtain, 0);
        Parcel obtain2 = Parcel.obtain();
        // The request parcel is recycled in the finally block. The reply is recycled here only on
        // a RuntimeException, and otherwise after its bundle is read.
        try {
            this.binder.transact(1, obtain, obtain2, 0);
            obtain2.readException();
        } catch (RuntimeException e) {
            obtain2.recycle();
            throw e;
        } finally {
            obtain.recycle();
        }
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = obtain2.readInt() == 0 ? null : creator.createFromParcel(obtain2);
        obtain2.recycle();
        return bundle;
    }
}
