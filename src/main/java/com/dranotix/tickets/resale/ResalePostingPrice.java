/*
 * Holds a resale posting price as a decimal amount string, a cents value and a currency, and moves
 * it through JSON with Gson and through Android Parcels. fromJSON and toJSON both derive the cents
 * from the amount string, so the two stay consistent whenever an amount is present. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.dranotix.tickets.resale;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.dranotix.tickets.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ResalePostingPrice implements Parcelable {
    private static final String TAG = ResalePostingPrice.class.getSimpleName();

    /**
     * Decimal amount as text. fromJSON rejects a price whose amount is missing or not a number, so
     * every instance it returns has one.
     */
    @SerializedName("amount")
    public String mAmount;

    @SerializedName("amountInCents")
    int mAmountInCents;

    @SerializedName("currency")
    String mCurrency;


    ResalePostingPrice(){

    }

    /**
     * Reads in the order writeToParcel writes: currency, amount, then cents. Changing one order
     * without the other mixes up the values.
     */
    ResalePostingPrice(Parcel source){
        mCurrency = source.readString();
        mAmount = source.readString();
        mAmountInCents = source.readInt();
    }

    /**
     * Returns null on malformed JSON, a missing amount or a non-numeric amount. Cents sent in the
     * JSON win unless they are 0: amount "12.50" with amountInCents 0 becomes 1250, while
     * amountInCents 1200 is kept as sent.
     */
    static ResalePostingPrice fromJSON(String json){
        ResalePostingPrice price;
        final Gson gson = new GsonBuilder().create();

        try {
            price = gson.fromJson(json, ResalePostingPrice.class);
        }
        catch (JsonSyntaxException | IllegalStateException ex) {
            Log.e(TAG, "Price: JSON parsing exception:" + ex.getMessage() + "  (" + json + ")");
            return null;
        }

        // Gson yields null for empty input, which falls through to the else branch below.
        if (price != null && price.mAmount != null) {
            int calculatedAmount;
            try {
                // Rounding rather than truncating absorbs binary floating error: 19.99 * 100 comes
                // out slightly below 1999 and rounds to 1999.
                calculatedAmount = (int )Math.round(Double.parseDouble( price.mAmount ) * 100);
            } catch (NumberFormatException ex) {
                return null;
            }
            if ((price.mAmountInCents == 0) && (calculatedAmount != price.mAmountInCents)){
                price.mAmountInCents = calculatedAmount;
            }
        } else {
            Log.e(TAG, "Price: incorrect value. Price.mAmount is null");
            price = null;
        }

        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCurrency);
        dest.writeString(mAmount);
        dest.writeInt(mAmountInCents);
    }

    public static final Creator<ResalePostingPrice> CREATOR = new Creator<ResalePostingPrice>() {
        @Override
        public ResalePostingPrice createFromParcel(Parcel in) {
            return new ResalePostingPrice(in);
        }

        @Override
        public ResalePostingPrice[] newArray(int size) {
            return new ResalePostingPrice[size];
        }
    };

    /**
     * Unlike fromJSON, this always overwrites the cents with the value derived from the amount
     * before serializing, so amount and amountInCents in the output match. Returns null if the
     * Gson output can't be re-read as a JSONObject.
     */
    JSONObject toJSON(){
        if (mAmount != null) {
            int calculatedAmount = (int)Math. round(Double.parseDouble( mAmount ) * 100);
            if (calculatedAmount != mAmountInCents) {
                mAmountInCents = calculatedAmount;
            }
        }
        JSONObject priceJson = null;
        final Gson gson = new Gson();
        try {
            // Gson skips static fields, so TAG and CREATOR are left out of the output.
            priceJson = new JSONObject(gson.toJson(this));
        } catch (JSONException e) {
            Log.e(TAG, "Error converting Price to JSON");
        }
        return  priceJson;
    }

}
