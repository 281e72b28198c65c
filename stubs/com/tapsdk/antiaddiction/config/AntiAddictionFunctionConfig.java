/* Stand-in for TapTap anti-addiction's function switches. */
package com.tapsdk.antiaddiction.config;

public class AntiAddictionFunctionConfig {
    private boolean paymentLimit;
    private boolean onLineTimeLimit;

    @Override
    public String toString() {
        return "paymentLimit=" + paymentLimit + " onLineTimeLimit=" + onLineTimeLimit;
    }

    public static class Builder {
        private final AntiAddictionFunctionConfig config = new AntiAddictionFunctionConfig();

        public Builder enablePaymentLimit(boolean enable) {
            config.paymentLimit = enable;
            return this;
        }

        public Builder enableOnLineTimeLimit(boolean enable) {
            config.onLineTimeLimit = enable;
            return this;
        }

        public AntiAddictionFunctionConfig build() {
            return config;
        }
    }
}
