/* Stand-in for IronSource's ad SDK; see README. */
package com.ironsource.mediationsdk.model;

/**
 * Lacks IronSource's getPlacementName, getRewardName and getRewardAmount getters.
 */
public class Placement {
    private final String placementName;
    private final String rewardName;
    private final int rewardAmount;

    public Placement(String placementName, String rewardName, int rewardAmount) {
        this.placementName = placementName;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public String toString() {
        return placementName + " " + rewardName + " " + rewardAmount;
    }
}
