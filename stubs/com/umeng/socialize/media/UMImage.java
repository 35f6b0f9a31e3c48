// Stand-in for the Umeng share SDK's image media (com.umeng.socialize.media.UMImage), which is not
// served here. Only the constructor the app calls, and a getter for tests.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image given by its URL, used as the thumb of a shared web page.
 */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
