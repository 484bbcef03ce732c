package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one pass record between Android components as a Parcelable. writeToParcel writes eight
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. dflt and trial are stored as raw bytes, and the boolean getters read them as
 * true only when the byte is exactly 1. The only constructor takes a Parcel, so instances come
 * from unparcelling or from whatever deserializer fills the fields.
 */
public class Passes implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel and to size arrays of them; it must
     * stay public static and named CREATOR.
     */
    public static final Parcelable.Creator<Passes> CREATOR = new Parcelable.Creator<Passes>() {
        @Override
        public Passes createFromParcel(Parcel parcel) {
            return new Passes(parcel);
        }

        @Override
        public Passes[] newArray(int size) {
            return new Passes[size];
        }
    };
    private String desc;
    /**
     * Read as a flag by isDflt: 1 means true, while any other value such as 0 or 2 means false.
     */
    private byte dflt;
    private int expiry;
    private int id;
    private int order_count;
    private int p_id;
    private int ps_id;
    /**
     * Read as a flag by isTrial with the same rule: only the value 1 counts as true.
     */
    private byte trial;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, desc, ps_id, p_id, expiry, order_count,
     * dflt, trial. Any change to one side must be mirrored on the other, or values land in the
     * wrong fields.
     */
    public Passes(Parcel parcel) {
        this.id = parcel.readInt();
        // desc may come back null if null was written.
        this.desc = parcel.readString();
        this.ps_id = parcel.readInt();
        this.p_id = parcel.readInt();
        this.expiry = parcel.readInt();
        this.order_count = parcel.readInt();
        this.dflt = parcel.readByte();
        this.trial = parcel.readByte();
    }

    /**
     * flags is ignored; every field is written the same way whatever the flags say.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.desc);
        // ps_id is written before p_id, and the constructor reads them in that same order.
        parcel.writeInt(this.ps_id);
        parcel.writeInt(this.p_id);
        parcel.writeInt(this.expiry);
        parcel.writeInt(this.order_count);
        parcel.writeByte(this.dflt);
        parcel.writeByte(this.trial);
    }

    public String getDesc() {
        return this.desc;
    }

    public int getExpiry() {
        return this.expiry;
    }

    public int getId() {
        return this.id;
    }

    public int getOrder_count() {
        return this.order_count;
    }

    public int getP_id() {
        return this.p_id;
    }

    public int getPs_id() {
        return this.ps_id;
    }

    /**
     * Compares with 1 rather than testing for non-zero, so setDflt((byte) 2) makes this return
     * false.
     */
    public boolean isDflt() {
        return this.dflt == 1;
    }

    /**
     * Uses the same exact-1 rule as isDflt.
     */
    public boolean isTrial() {
        return this.trial == 1;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Takes a raw byte rather than a boolean, so the caller must pass 1 for true.
     */
    public void setDflt(byte dflt) {
        this.dflt = dflt;
    }

    public void setExpiry(int expiry) {
        this.expiry = expiry;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public void setPs_id(int ps_id) {
        this.ps_id = ps_id;
    }

    public void setTrial(byte trial) {
        this.trial = trial;
    }
}
