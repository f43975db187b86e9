/*
 * Holds the reply fields status, action, request, response and reason, which Gson fills from JSON
 * by their serialized names.
 */
package com.obnevan.amgigorae.network;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class JsonResponseData {
    @SerializedName("status")
    private String mStatus;

    @SerializedName("action")
    private String mAction;

    @SerializedName("request")
    private Object mRequest;

    @SerializedName("response")
    private Object mResponse;

    @SerializedName("reason")
    private String mReason;

    public Object getRequest() {
        return mRequest;
    }

    /**
     * Parses the stored status text each call; Integer.valueOf throws NumberFormatException if
     * status is missing or not a whole number.
     */
    public int getStatus() {
        return Integer.valueOf(mStatus);
    }

    public String getAction() {
        return mAction;
    }

    public String getReason() {
        return mReason;
    }

    public Object getResponse() {
        return mResponse;
    }

    /**
     * Only the response field is serialized, not the status, action, request or reason around it.
     */
    public String toJson() {
        Gson gson = new Gson();

        return gson.toJson(getResponse());
    }

    /**
     * The reason field is left out of this text.
     */
    @Override
    public String toString() {
        return "JsonData{" +
                "status='" + mStatus +
                ", action='" + (mAction == null ? "null" : mAction) +
                ", request=" + (mRequest != null ? mRequest.toString() : "null") +
                ", response=" + (mResponse != null ? mResponse.toString() : "null") +
                '}';
    }
}
