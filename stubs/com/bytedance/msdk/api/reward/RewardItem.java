// Stand-in for the ad mediation SDK's RewardItem: the verified reward, of which the app reads nothing.
package com.bytedance.msdk.api.reward;

/**
 * Empty here; the SDK's RewardItem carries the reward's name and amount.
 */
public class RewardItem {
}
