// Stand-in for the Umeng share SDK's share request (com.umeng.socialize.ShareAction), which is not
// served here. Only the members the app calls. No board is drawn and no other app is started: open()
// shares to the platform named by the system property umeng.share.platform (a SHARE_MEDIA name in the
// display list), else to the first platform of the display list, keeps the request in getLast() for
// tests and reports the result to the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One share: the platforms offered on the board, the web page shared and the callback.
 */
public class ShareAction {

    /** System property naming the platform the board's user picks (e.g. QQ). */
    public static final String PROP_PLATFORM = "umeng.share.platform";

    private static volatile ShareAction last;

    private final Activity activity;
    private List<SHARE_MEDIA> displayList = Collections.emptyList();
    private UMWeb media;
    private UMShareListener callback;
    private ShareBoardConfig boardConfig;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = Arrays.asList(platforms);
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Opens the share board and shares to the picked platform. The callback gets onStart and then
     * onResult on the main thread, after this call has returned; onError when there is no platform
     * to pick.
     */
    public void open(ShareBoardConfig config) {
        this.boardConfig = config;
        this.platform = pickPlatform();
        last = this;
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (target == null) {
                    listener.onError(null, new IllegalStateException("no platform to share to"));
                    return;
                }
                listener.onStart(target);
                listener.onResult(target);
            }
        });
    }

    private SHARE_MEDIA pickPlatform() {
        String wanted = System.getProperty(PROP_PLATFORM);
        if (wanted != null) {
            for (SHARE_MEDIA media : displayList) {
                if (media.name().equals(wanted)) {
                    return media;
                }
            }
        }
        return displayList.isEmpty() ? null : displayList.get(0);
    }

    /**
     * The last share opened in this process, or null.
     */
    public static ShareAction getLast() {
        return last;
    }

    /**
     * Forgets the last share (for tests).
     */
    public static void clearLast() {
        last = null;
    }

    public UMWeb getMedia() {
        return media;
    }

    /**
     * The platform the share went to, once opened.
     */
    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public List<SHARE_MEDIA> getDisplayList() {
        return displayList;
    }
}
