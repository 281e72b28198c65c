/* Stand-in for the 4399 anti-addiction SDK's login result listener. */
package com.m3839.sdk.single;

public interface UnionFcmListener {
    void onFcm(int state, String message);
}
