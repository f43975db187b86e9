// Stand-in for the Facebook login SDK: no Facebook server is reached. A "me" request is answered
// from the local account of the current stand-in token: the fields asked for among id, name and
// email (name and email derived from the id); a token that is not the current one gets an error.
// The callback runs on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken()) {
                    callback.onCompleted(null, new GraphResponse(new FacebookRequestError("access token is not valid")));
                    return;
                }
                String userId = accessToken.getUserId();
                JSONObject object = new JSONObject();
                try {
                    for (String field : parameters.getString("fields", "id,name").split(",")) {
                        field = field.trim();
                        if (field.equals("id"))
                            object.put("id", userId);
                        else if (field.equals("name"))
                            object.put("name", "User" + userId.substring(userId.length() - 4));
                        else if (field.equals("email"))
                            object.put("email", "fb" + userId + "@mail.example");
                    }
                } catch (JSONException e) {
                    callback.onCompleted(null, new GraphResponse(new FacebookRequestError(e.toString())));
                    return;
                }
                callback.onCompleted(object, new GraphResponse(null));
            }
        });
    }
}
