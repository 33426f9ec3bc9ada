/*
 * Stand-in for the Xiaomi ad mediation SDK, which no registry serves: just what VivoSupport calls.
 * Results reach their listeners on the main looper, never from inside the call that asked for them.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;
    public String externalErrorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }
}
