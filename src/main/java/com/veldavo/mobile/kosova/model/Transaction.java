/*
 * Holds one transaction and lets Android pass it between components as a Parcelable. The public
 * constructor fills ten fields, while mercantLogo and merhantFirstChar stay null until their
 * setters run. writeToParcel and the Parcel constructor must use the same field order and types,
 * because a Parcel carries no field names and a mismatch shifts every later read.
 */
package com.veldavo.mobile.kosova.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Transaction implements Parcelable {


    private int monthIndex;
    private int catId;
    private String mercantID;
    private String transactionName;
    private String transactionInfo;
    private String transactionPrice;
    /**
     * Travels through a Parcel as one byte, 1 or 0, because that is how writeToParcel encodes it.
     */
    private boolean isDebit;
    private String mercantLogo, merhantFirstChar, posInfo;

    /**
     * No setters exist for dateText, tranCode, monthIndex or catId, so they keep their constructor
     * values.
     */
    private String dateText, tranCode;

    /**
     * The parameter order differs from both the field order and the Parcel order, so arguments
     * must follow this signature.
     */
    public Transaction(String mercantID, String transactionName,
                       String transactionInfo, String transactionPrice, boolean isDebit,
                       String posInfo, int monthIndex, int catId, String dateText, String tranCode) {
        this.mercantID = mercantID;
        this.transactionName = transactionName;
        this.transactionInfo = transactionInfo;
        this.transactionPrice = transactionPrice;
        this.isDebit = isDebit;
        this.posInfo = posInfo;
        this.monthIndex = monthIndex;
        this.catId = catId;

        this.dateText = dateText;
        this.tranCode = tranCode;
    }



    /**
     * Reads values back in exactly the order writeToParcel writes them, so a field added to one
     * must be added at the same position in the other.
     */
    protected Transaction(Parcel in) {
        mercantID = in.readString();
        transactionName = in.readString();
        transactionInfo = in.readString();
        transactionPrice = in.readString();
        // Any nonzero byte reads as true.
        isDebit = in.readByte() != 0;

        mercantLogo = in.readString();
        merhantFirstChar = in.readString();
        posInfo = in.readString();
        monthIndex = in.readInt();
        catId = in.readInt();

        dateText = in.readString();
        tranCode =in.readString();

    }

    /**
     * Android looks up this public static CREATOR to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    public int getCatId() {
        return catId;
    }

    public String getDateText() {
        return dateText;
    }

    public String getMercantID() {
        return mercantID;
    }

    public String getMercantLogo() {
        return mercantLogo;
    }

    public String getMerhantFirstChar() {
        return merhantFirstChar;
    }

    public int getMonthIndex() {
        return monthIndex;
    }

    public String getPosInfo() {
        return posInfo;
    }

    public String getTranCode() {
        return tranCode;
    }

    public String getTransactionInfo() {
        return transactionInfo;
    }

    public String getTransactionName() {
        return transactionName;
    }

    public String getTransactionPrice() {
        return transactionPrice;
    }

    public boolean isDebit() {
        return isDebit;
    }



    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setDebit(boolean debit) {
        isDebit = debit;
    }

    public void setMercantID(String mercantID) {
        this.mercantID = mercantID;
    }

    public void setMercantLogo(String mercantLogo) {
        this.mercantLogo = mercantLogo;
    }

    public void setMerhantFirstChar(String merhantFirstChar) {
        this.merhantFirstChar = merhantFirstChar;
    }

    public void setPosInfo(String posInfo) {
        this.posInfo = posInfo;
    }

    public void setTransactionInfo(String transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    public void setTransactionName(String transactionName) {
        this.transactionName = transactionName;
    }

    public void setTransactionPrice(String transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    /**
     * The flags argument i is ignored. Null strings, such as an unset mercantLogo, are written and
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mercantID);
        parcel.writeString(transactionName);
        parcel.writeString(transactionInfo);
        parcel.writeString(transactionPrice);
        parcel.writeByte((byte) (isDebit ? 1 : 0));

        parcel.writeString(mercantLogo);
        parcel.writeString(merhantFirstChar);
        parcel.writeString(posInfo);
        parcel.writeInt(monthIndex);
        parcel.writeInt(catId);

        parcel.writeString(dateText);
        parcel.writeString(tranCode);
    }
}
