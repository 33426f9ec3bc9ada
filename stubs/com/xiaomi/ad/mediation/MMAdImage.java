/*
 * Stand-in for the Xiaomi ad mediation SDK, which no registry serves: just what VivoSupport calls.
 * Results reach their listeners on the main looper, never from inside the call that asked for them.
 */
package com.xiaomi.ad.mediation;

public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
