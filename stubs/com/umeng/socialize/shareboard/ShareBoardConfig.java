// Stand-in for the Umeng share SDK's share-board look (com.umeng.socialize.shareboard.ShareBoardConfig),
// which is not served here. Only the members the screens call; the stand-in draws no board, so the
// settings are only kept.
package com.umeng.socialize.shareboard;

/**
 * How the share board looks: its position, item shape, cancel button, colours and indicator.
 */
public class ShareBoardConfig {

    /**
     * Board position the screens pass to {@link #setShareboardPostion(int)}: at the bottom.
     */
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;

    /**
     * Item background shape the screens pass to {@link #setMenuItemBackgroundShape(int)}: none.
     */
    public static final int BG_SHAPE_NONE = 0;

    private int position = SHAREBOARD_POSITION_BOTTOM;
    private int menuItemBackgroundShape = BG_SHAPE_NONE;
    private boolean cancelButtonVisible;
    private int cancelButtonTextColor;
    private int cancelButtonBackground;
    private int shareboardBackgroundColor;
    private boolean indicatorVisible = true;

    public void setShareboardPostion(int position) {
        this.position = position;
    }

    public void setMenuItemBackgroundShape(int shape) {
        this.menuItemBackgroundShape = shape;
    }

    public void setCancelButtonVisibility(boolean visible) {
        this.cancelButtonVisible = visible;
    }

    public void setCancelButtonTextColor(int color) {
        this.cancelButtonTextColor = color;
    }

    public void setCancelButtonBackground(int color) {
        this.cancelButtonBackground = color;
    }

    public void setShareboardBackgroundColor(int color) {
        this.shareboardBackgroundColor = color;
    }

    public void setIndicatorVisibility(boolean visible) {
        this.indicatorVisible = visible;
    }
}
