/*
 * Holds one payment response as plain string, number, list and nested-object fields, with getters
 * and setters and no logic of its own. The two hyphenated JSON keys point to Gson filling the
 * fields. The class also implements Android's Parcelable so it can be passed between components.
 * The Parcel constructor and writeToParcel must handle every field in exactly the same order,
 * because a Parcel carries no field names. Each nullable number is written as a presence byte
 * followed by its value, and each nested object is written as its own Parcelable.
 */
package com.galtatia.ponchopayments.UnipayModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galtatia.models.payment.GooglePay.GooglePayIntentModule;
import com.galtatia.models.payment.sodexo.CardSourceDetails;

import java.util.List;

public class UnipayDataResponse implements Parcelable {
    /**
     * Android finds this static field by name when it rebuilds the object from a Parcel.
     * createFromParcel hands the whole stream to the protected constructor, which consumes the
     * fields in the order writeToParcel produced them.
     */
    public static final Creator<UnipayDataResponse> CREATOR = new Creator<UnipayDataResponse>() {
        @Override
        public UnipayDataResponse createFromParcel(Parcel in) {
            return new UnipayDataResponse(in);
        }

        @Override
        public UnipayDataResponse[] newArray(int size) {
            // The array comes back with every slot null. Android fills the slots itself when it
            // unpacks an array of these objects.
            return new UnipayDataResponse[size];
        }
    };
    private String checksum;
    private String isIvrEnabled;
    private String otpId;
    private String redirectUrl;
    private String signUp;
    private String status;
    private String errorCode;
    private String errorMessage;
    private String url;
    private String apiEndPoint;
    private String base64Body;
    private String merchantId;
    private String account;
    private String link;
    private String redirectToUrl;
    private String successUrl;
    private String failureUrl;
    private String payableDate;
    private String account_transaction_id;
    private String token;
    private String amount;
    private String merchant_order_id;
    private String mid;
    /**
     * A hyphen cannot appear in a Java identifier, so the JSON key is given here and Gson uses it
     * for both reading and writing. Fields without the annotation use their own names as keys,
     * such as account_transaction_id.
     */
    @SerializedName("X-CALLBACK-URL")
    private String X_CALLBACK_URL;
    @SerializedName("X-CALL-MODE")
    private String X_CALL_MODE;
    private String reference_id;
    private String tracking_id;
    /**
     * These are boxed types so that a value the response left out stays null instead of becoming
     * 0. Keeping that null through a Parcel is why these four fields need the flag bytes used in
     * the constructor and in writeToParcel.
     */
    private Float balance;
    private Integer ttl;
    private Integer apiVersion;
    private Integer apiVersionMinor;
    /**
     * Read back with createStringArrayList, so a restored object holds an ArrayList whatever List
     * type was set. A null list is restored as null.
     */
    private List<String> whitelisted_apps;

    private GooglePayIntentModule intent_data;
    private CardSourceDetails cardSourceDetails;

    /**
     * All fields start as null. This lets the object be created empty and filled afterwards,
     * whether by Gson or through the setters.
     */
    public UnipayDataResponse() {
    }

    /**
     * The reads must follow the order in writeToParcel exactly. If a field is added or moved on
     * one side only, every later read picks up the wrong bytes. For example, an extra string
     * written before status would end up in errorCode.
     */
    protected UnipayDataResponse(Parcel in) {
        checksum = in.readString();
        isIvrEnabled = in.readString();
        otpId = in.readString();
        redirectUrl = in.readString();
        signUp = in.readString();
        status = in.readString();
        errorCode = in.readString();
        errorMessage = in.readString();
        url = in.readString();
        apiEndPoint = in.readString();
        base64Body = in.readString();
        merchantId = in.readString();
        account = in.readString();
        link = in.readString();
        redirectToUrl = in.readString();
        successUrl = in.readString();
        failureUrl = in.readString();
        payableDate = in.readString();
        account_transaction_id = in.readString();
        token = in.readString();
        amount = in.readString();
        merchant_order_id = in.readString();
        mid = in.readString();
        X_CALLBACK_URL = in.readString();
        X_CALL_MODE = in.readString();
        reference_id = in.readString();
        tracking_id = in.readString();
        // The flag byte is 0 for null and 1 when a value follows. A balance of 12.5 is stored as
        // byte 1 then float 12.5 and restored as 12.5. A null balance is stored as byte 0 alone,
        // so no float is read and the next flag lines up correctly.
        if (in.readByte() == 0) {
            balance = null;
        } else {
            balance = in.readFloat();
        }
        // ttl, apiVersion and apiVersionMinor use the same flag-then-value pattern with ints. A
        // missing flag check would shift every field read after it.
        if (in.readByte() == 0) {
            ttl = null;
        } else {
            ttl = in.readInt();
        }
        if (in.readByte() == 0) {
            apiVersion = null;
        } else {
            apiVersion = in.readInt();
        }
        if (in.readByte() == 0) {
            apiVersionMinor = null;
        } else {
            apiVersionMinor = in.readInt();
        }
        whitelisted_apps = in.createStringArrayList();
        // Passing the nested type's class loader lets Android resolve that type's CREATOR. A null
        // written by writeParcelable comes back as null, so intent_data and cardSourceDetails can
        // be absent.
        intent_data = in.readParcelable(GooglePayIntentModule.class.getClassLoader());
        cardSourceDetails = in.readParcelable(CardSourceDetails.class.getClassLoader());
    }

    /**
     * Gives Java-style access to the same shared CREATOR instance. It does not build a new one.
     */
    public static Creator<UnipayDataResponse> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * The getter and setter names keep the underscored field names as they are, so they line up
     * with the JSON keys Gson matches.
     */
    public String getAccount_transaction_id() {
        return account_transaction_id;
    }

    public void setAccount_transaction_id(String account_transaction_id) {
        this.account_transaction_id = account_transaction_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getApiEndPoint() {
        return apiEndPoint;
    }

    public void setApiEndPoint(String apiEndPoint) {
        this.apiEndPoint = apiEndPoint;
    }

    public Integer getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(Integer apiVersion) {
        this.apiVersion = apiVersion;
    }

    public Integer getApiVersionMinor() {
        return apiVersionMinor;
    }

    public void setApiVersionMinor(Integer apiVersionMinor) {
        this.apiVersionMinor = apiVersionMinor;
    }

    public Float getBalance() {
        return balance;
    }

    public void setBalance(Float balance) {
        this.balance = balance;
    }

    public String getBase64Body() {
        return base64Body;
    }

    public void setBase64Body(String base64Body) {
        this.base64Body = base64Body;
    }

    public CardSourceDetails getCardSourceDetails() {
        return cardSourceDetails;
    }

    public void setCardSourceDetails(CardSourceDetails cardSourceDetails) {
        this.cardSourceDetails = cardSourceDetails;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getFailureUrl() {
        return failureUrl;
    }

    public void setFailureUrl(String failureUrl) {
        this.failureUrl = failureUrl;
    }

    public GooglePayIntentModule getIntent_data() {
        return intent_data;
    }

    public void setIntent_data(GooglePayIntentModule intent_data) {
        this.intent_data = intent_data;
    }

    public String getIsIvrEnabled() {
        return isIvrEnabled;
    }

    public void setIsIvrEnabled(String isIvrEnabled) {
        this.isIvrEnabled = isIvrEnabled;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchant_order_id() {
        return merchant_order_id;
    }

    public void setMerchant_order_id(String merchant_order_id) {
        this.merchant_order_id = merchant_order_id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getOtpId() {
        return otpId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public String getPayableDate() {
        return payableDate;
    }

    public void setPayableDate(String payableDate) {
        this.payableDate = payableDate;
    }

    public String getRedirectToUrl() {
        return redirectToUrl;
    }

    public void setRedirectToUrl(String redirectToUrl) {
        this.redirectToUrl = redirectToUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public String getSignUp() {
        return signUp;
    }

    public void setSignUp(String signUp) {
        this.signUp = signUp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTracking_id() {
        return tracking_id;
    }

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    public Integer getTtl() {
        return ttl;
    }

    public void setTtl(Integer ttl) {
        this.ttl = ttl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getWhitelisted_apps() {
        return whitelisted_apps;
    }

    public void setWhitelisted_apps(List<String> whitelisted_apps) {
        this.whitelisted_apps = whitelisted_apps;
    }

    public String getX_CALLBACK_URL() {
        return X_CALLBACK_URL;
    }

    /**
     * The parameter's name differs from the field only in the case of its first letter, so the
     * bare assignment targets the field and no this prefix is needed.
     */
    public void setX_CALLBACK_URL(String x_CALLBACK_URL) {
        X_CALLBACK_URL = x_CALLBACK_URL;
    }

    public String getX_CALL_MODE() {
        return X_CALL_MODE;
    }

    public void setX_CALL_MODE(String x_CALL_MODE) {
        X_CALL_MODE = x_CALL_MODE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checksum);
        dest.writeString(isIvrEnabled);
        dest.writeString(otpId);
        dest.writeString(redirectUrl);
        dest.writeString(signUp);
        dest.writeString(status);
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
        dest.writeString(url);
        dest.writeString(apiEndPoint);
        dest.writeString(base64Body);
        dest.writeString(merchantId);
        dest.writeString(account);
        dest.writeString(link);
        dest.writeString(redirectToUrl);
        dest.writeString(successUrl);
        dest.writeString(failureUrl);
        dest.writeString(payableDate);
        dest.writeString(account_transaction_id);
        dest.writeString(token);
        dest.writeString(amount);
        dest.writeString(merchant_order_id);
        dest.writeString(mid);
        dest.writeString(X_CALLBACK_URL);
        dest.writeString(X_CALL_MODE);
        dest.writeString(reference_id);
        dest.writeString(tracking_id);
        // A null writes only the 0 byte. A value writes 1 and then the number, so the reader knows
        // whether to consume four more bytes.
        if (balance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(balance);
        }
        if (ttl == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ttl);
        }
        if (apiVersion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(apiVersion);
        }
        if (apiVersionMinor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(apiVersionMinor);
        }
        // The list is written with its length first, so the reader knows how many strings to
        // create. A null list is encoded distinctly from an empty one.
        dest.writeStringList(whitelisted_apps);
        // flags is passed through so nested objects see the same write context as this one. Their
        // own writeToParcel decides what they store.
        dest.writeParcelable(intent_data, flags);
        dest.writeParcelable(cardSourceDetails, flags);
    }

}
