/* Stand-in for the 4399 anti-addiction SDK's signed-in user. */
package com.m3839.sdk.single;

public class UnionFcmUser {
    private final String userId;
    private final String nick;

    UnionFcmUser(String userId, String nick) {
        this.userId = userId;
        this.nick = nick;
    }

    public String getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }
}
