// Stand-in for the Umeng share SDK's sign-in callback (com.umeng.socialize.UMAuthListener), which is
// not served here.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Receives the outcome of an authorization or profile request, on the main thread. The int is the
 * action: {@link UMShareAPI#ACTION_AUTHORIZE} or {@link UMShareAPI#ACTION_GET_PROFILE}.
 */
public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
