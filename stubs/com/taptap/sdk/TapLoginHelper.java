/* Stand-in for TapTap sign-in: no TapTap server here; startTapLogin signs in a local account at once. */
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class TapLoginHelper {
    private static final String TAG = "TapLoginHelper";
    private static TapLoginResultCallback callback;
    private static Profile profile;
    private static AccessToken accessToken;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginError(AccountGlobalError error);

        void onLoginCancel();
    }

    public static void init(Context context, String clientId) {
        Log.i(TAG, "init " + clientId);
    }

    public static void registerLoginCallback(TapLoginResultCallback loginCallback) {
        callback = loginCallback;
    }

    /**
     * Unlike TapTap, which opens its sign-in page and answers later, this stub ignores permissions
     * and calls onLoginSuccess at once with a random account.
     */
    public static void startTapLogin(Activity activity, String... permissions) {
        String id = UUID.randomUUID().toString();
        profile = new Profile("open-" + id, "union-" + id, "player-" + id.substring(0, 8));
        accessToken = new AccessToken(UUID.randomUUID().toString());
        Log.i(TAG, "startTapLogin " + profile.getOpenid());
        callback.onLoginSuccess(accessToken);
    }

    public static Profile getCurrentProfile() {
        return profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return accessToken;
    }

    public static void logout() {
        Log.i(TAG, "logout");
        profile = null;
        accessToken = null;
    }
}
