/*
 * Defines a Binder interface with a single one-way notifyWithTag call. Stub.asInterface gives
 * callers either a local implementation or a Proxy around a remote binder. The Proxy writes the
 * call's arguments into a Parcel in a fixed order and sends it with transact. Both ends must read
 * and write the fields in the same order under the same descriptor.
 */
package notify.sidechannel;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {

    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    abstract class Stub extends Binder implements NotificationSideChannel {

        /**
         * A null binder yields null. A binder from the same process that already implements this
         * interface is returned directly, and anything else is wrapped in a new Proxy.
         */
        public static NotificationSideChannel asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof NotificationSideChannel) {
                return (NotificationSideChannel) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements NotificationSideChannel {


            private IBinder remote;
            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void notifyWithTag(String packageName, int id, String tag, Notification notification) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(id);
                    _data.writeString(tag);
                    ParcelWriter.writeNullable(_data, notification, 0);
                    // transaction code 1, sent one-way without a reply parcel
                    remote.transact(1, _data, null, 1);
                } finally {
                    // Recycling in finally returns the parcel even when transact throws.
                    _data.recycle();
                }
            }
        }
    }

    void notifyWithTag(String packageName, int id, String tag, Notification notification) throws RemoteException;

    abstract class ParcelWriter {

        /**
         * Writes a 1 marker and then the object, or only a 0 for null, so the reader can tell an
         * absent notification from a present one.
         */
        private static void writeNullable(Parcel parcel, Parcelable parcelable, int i) {
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, i);
                return;
            }
            parcel.writeInt(0);
        }
    }
}
