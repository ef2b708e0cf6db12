// Stand-in for the AndroidNDKHelper bridge between the game's native code and Java, which no registry serves.
// Messages both ways are {"method": name, "params": {...}}.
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

    // The native side's entry: runs the receiver's method of that name on the main thread.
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
        SendToGame("{\"method\":" + JSONObject.quote(method) + ",\"params\":" + params + "}");
    }
}
