/*
 * A channel as the channel server sends it, read by Gson. It travels through parcels as one JSON
 * string holding every field, nested coupons included. Gson also rebuilds it on the way back, so a
 * field added here is carried along without changing the parcel code.
 */
package com.galneza.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A pay channel as the channel server lists it. It travels in fragment arguments as its JSON.
 */
public class PayChannel implements Parcelable {
    private String channelId;
    private String name;
    private String type;
    private String payCode;
    private String subPayCode;
    private String subChannelCode;
    private String state;
    private List<String> options;
    private List<Coupon> coupons;

    public String getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getSubPayCode() {
        return subPayCode;
    }

    public String getSubChannelCode() {
        return subChannelCode;
    }

    public String getState() {
        return state;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object as one JSON string, so the parcel layout never has to follow the
        // fields.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PayChannel> CREATOR = new Creator<PayChannel>() {
        @Override
        public PayChannel createFromParcel(Parcel source) {
            // Must read exactly the one string that writeToParcel wrote.
            return new Gson().fromJson(source.readString(), PayChannel.class);
        }

        @Override
        public PayChannel[] newArray(int size) {
            return new PayChannel[size];
        }
    };
}
