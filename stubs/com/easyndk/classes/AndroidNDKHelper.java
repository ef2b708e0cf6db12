// Stand-in for the AndroidNDKHelper bridge between the game's native code and Java, which no registry serves.
// The native side calls ReceiveMessage with {"method": name, "params": {...}}; messages back go out in the same form.
package com.easyndk.classes;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidNDKHelper {
    private static Object receiver;

    private static native void SendToGame(String message);

    public static void SetNDKReciever(Object ndkReceiver) {
        receiver = ndkReceiver;
    }

    public static void ReceiveMessage(String message) throws JSONException {
        JSONObject json = new JSONObject(message);
        String method = json.getString("method");
        JSONObject params = json.optJSONObject("params");
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                receiver.getClass().getMethod(method, JSONObject.class).invoke(receiver, params);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static void SendMessageWithParameters(String method, JSONObject params) {
        JSONObject json = new JSONObject();
        try {
            json.put("method", method);
            json.put("params", params);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        SendToGame(json.toString());
    }
}
