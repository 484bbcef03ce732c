package com.galtatia.ponchopayments.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a payment method (a bank, a UPI app or saved UPI id), passed between screens.
 * Its JSON field names are those of models.payment.PaymentOption, which reads it back.
 */
public class PaymentOption implements Parcelable {

    public static final Creator<PaymentOption> CREATOR = new Creator<PaymentOption>() {
        @Override
        public PaymentOption createFromParcel(Parcel in) {
            return new PaymentOption(in);
        }

        @Override
        public PaymentOption[] newArray(int size) {
            return new PaymentOption[size];
        }
    };

    private Integer id;
    private String code;
    private String name;
    private String label;
    private String imageUrl;
    private String gateway;
    private boolean is_saved;
    private String method_code;

    public PaymentOption() {
    }

    protected PaymentOption(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        code = in.readString();
        name = in.readString();
        label = in.readString();
        imageUrl = in.readString();
        gateway = in.readString();
        is_saved = in.readByte() != 0;
        method_code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(imageUrl);
        dest.writeString(gateway);
        dest.writeByte((byte) (is_saved ? 1 : 0));
        dest.writeString(method_code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isIs_saved() {
        return is_saved;
    }

    /** The code of the payment method the option belongs to. */
    public String getMethodCode() {
        return method_code;
    }
}
