/*
 * A Parcelable with no fields: writeToParcel writes nothing and createFromParcel reads nothing, so
 * an enclosing Parcel stays aligned for the values written after it.
 */
package com.galtatia.models.payment.GooglePay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Google Pay intent data of a Unipay reply; it travels inside UnipayDataResponse's Parcel.
 */
public class GooglePayIntentModule implements Parcelable {
    public static final Parcelable.Creator<GooglePayIntentModule> CREATOR = new Parcelable.Creator<GooglePayIntentModule>() {
        @Override
        public GooglePayIntentModule createFromParcel(Parcel parcel) {
            // Must stay in step with writeToParcel, because reading any value here would consume
            // bytes that belong to the next field of the enclosing Parcel.
            return new GooglePayIntentModule();
        }

        @Override
        public GooglePayIntentModule[] newArray(int size) {
            return new GooglePayIntentModule[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
