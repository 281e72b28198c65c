/* Stand-in for TapTap sign-in's access token. */
package com.taptap.sdk;

import org.json.JSONObject;

public class AccessToken {
    private final String token;

    AccessToken(String token) {
        this.token = token;
    }

    /**
     * Only access_token here; real tokens carry more fields.
     */
    public String toJsonString() {
        return "{\"access_token\":" + JSONObject.quote(token) + "}";
    }
}
