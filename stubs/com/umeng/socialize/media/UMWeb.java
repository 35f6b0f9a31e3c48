// Stand-in for the Umeng share SDK's web-page media (com.umeng.socialize.media.UMWeb), which is not
// served here. Only the members the app calls, and getters for tests.
package com.umeng.socialize.media;

/**
 * A web page to share: its link, title, description and thumb image.
 */
public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public UMImage getThumb() {
        return thumb;
    }
}
