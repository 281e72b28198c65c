/* Stand-in for the 4399 anti-addiction SDK's setup parameters. */
package com.m3839.sdk.single;

public class UnionFcmParam {
    private String gameId;
    private int orientation;

    @Override
    public String toString() {
        return "gameId=" + gameId + " orientation=" + orientation;
    }

    public static class Builder {
        private final UnionFcmParam param = new UnionFcmParam();

        public Builder setGameId(String gameId) {
            param.gameId = gameId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            param.orientation = orientation;
            return this;
        }

        public UnionFcmParam build() {
            return param;
        }
    }
}
