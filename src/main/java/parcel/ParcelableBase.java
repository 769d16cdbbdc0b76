/*
 * Base Parcelable whose describeContents is fixed at zero; both constructors do nothing.
 */
package parcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    public ParcelableBase() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    public ParcelableBase(int marker) {}
}
