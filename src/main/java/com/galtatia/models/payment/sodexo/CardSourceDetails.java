/*
 * A Parcelable round trip of a single string: writeToParcel writes maskedPan, and
 * CREATOR.createFromParcel reads it back into a fresh instance. Both must change together if a
 * field is added.
 */
package com.galtatia.models.payment.sodexo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The card behind a saved Sodexo source; it travels inside UnipayDataResponse's Parcel.
 */
public class CardSourceDetails implements Parcelable {
    public static final Parcelable.Creator<CardSourceDetails> CREATOR = new Parcelable.Creator<CardSourceDetails>() {
        @Override
        public CardSourceDetails createFromParcel(Parcel parcel) {
            CardSourceDetails details = new CardSourceDetails();
            // Reads in the same order that writeToParcel writes; a null maskedPan written with
            // writeString comes back as null.
            details.maskedPan = parcel.readString();
            return details;
        }

        @Override
        public CardSourceDetails[] newArray(int size) {
            return new CardSourceDetails[size];
        }
    };
    private String maskedPan;

    public String getMaskedPan() {
        return this.maskedPan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.maskedPan);
    }
}
