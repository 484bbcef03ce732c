/*
 * Parcelable holder for a notification's code, category code and tracking id. writeToParcel and
 * CREATOR move the fields in the same order: code, category_code, tracking_id. A parcel is read
 * back by position, so a new field must be added at the same place in both. Any field may travel
 * as null, since writeString and readString carry null.
 */
package com.galtatia.models.box8Notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push notification handed to the home screen in its arguments: code tells what to open
 * (e.g. "TR-005"), with a category code or an order's tracking id.
 */
public class Box8Notification implements Parcelable {
    public static final Parcelable.Creator<Box8Notification> CREATOR = new Parcelable.Creator<Box8Notification>() {
        @Override
        public Box8Notification createFromParcel(Parcel parcel) {
            // Built through the implicit no-arg constructor; being inside the class, CREATOR can
            // assign the private fields directly.
            Box8Notification notification = new Box8Notification();
            notification.code = parcel.readString();
            notification.category_code = parcel.readString();
            notification.tracking_id = parcel.readString();
            return notification;
        }

        @Override
        public Box8Notification[] newArray(int size) {
            return new Box8Notification[size];
        }
    };
    private String code;
    private String category_code;
    private String tracking_id;

    public String getCode() {
        return this.code;
    }

    public String getCategory_code() {
        return this.category_code;
    }

    public String getTracking_id() {
        return this.tracking_id;
    }

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.code);
        parcel.writeString(this.category_code);
        parcel.writeString(this.tracking_id);
    }
}
