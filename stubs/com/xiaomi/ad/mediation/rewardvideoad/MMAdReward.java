/*
 * Stand-in for the Xiaomi ad mediation SDK, which no registry serves: just what VivoSupport calls.
 * Results reach their listeners on the main looper, never from inside the call that asked for them.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

/** The reward of a watched video; VivoSupport reads nothing of it. */
public class MMAdReward {
}
