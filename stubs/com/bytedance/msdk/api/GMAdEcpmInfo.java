/* Stand-in for GroMore's eCPM details of a shown ad. */
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String adNetworkPlatformName;
    private final String adNetworkRitId;

    public GMAdEcpmInfo(String adNetworkPlatformName, String adNetworkRitId) {
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.adNetworkRitId = adNetworkRitId;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }

    public String getCustomAdNetworkPlatformName() {
        return "";
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    /**
     * This stub always returns "0", whereas GroMore reports the shown ad's eCPM.
     */
    public String getPreEcpm() {
        return "0";
    }
}
