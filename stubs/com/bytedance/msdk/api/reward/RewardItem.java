/* Stand-in for GroMore's granted reward. */
package com.bytedance.msdk.api.reward;

public class RewardItem {
    private final String rewardName;
    private final float amount;

    public RewardItem(String rewardName, float amount) {
        this.rewardName = rewardName;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return rewardName + " x" + amount;
    }
}
