package com.cynorel.dianzan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.app.AppApplication;

/**
 * Draws the card text over a background bitmap in the styles of BackGroundActivity's preview.
 */
public class TextBitmapDrawer {

    /**
     * Same asset as the preview's edit field, which uses it in every style.
     */
    private static final String FONT_ASSET = "fonts/方正黄草_GBK.ttf";
    /**
     * Glow radius of styles 2 and 3, as in the preview's setShadowLayer(15, 0, 0, pink_text).
     */
    private static final float GLOW_RADIUS = 15f;

    /**
     * Returns a copy of bitmap with text drawn centred on it, one row per line of text; bitmap
     * itself is not changed. Style 1 is black text, style 2 black text with a pink_text glow,
     * style 3 white text with the same glow (meant for the black background). The text size is
     * the largest that lets every line fit 90% of the width. Returns null when bitmap is null or
     * cannot be copied.
     */
    public static Bitmap drawTextAtBitmap(Bitmap bitmap, String text, int style) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (result == null) {
            return null;
        }
        if (text == null || text.length() == 0) {
            return result;
        }

        Context context = AppApplication.getContext();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), FONT_ASSET));
        paint.setColor(style == 3 ? Color.WHITE : Color.BLACK);

        String[] lines = text.split("\n", -1);
        int width = result.getWidth();
        int height = result.getHeight();

        // Start from the size that stacks all rows in the height, then shrink to the width.
        float textSize = height / (float) (lines.length + 1);
        paint.setTextSize(textSize);
        float widest = 0;
        for (String line : lines) {
            widest = Math.max(widest, paint.measureText(line));
        }
        if (widest > width * 0.9f) {
            textSize = textSize * width * 0.9f / widest;
            paint.setTextSize(textSize);
        }

        if (style == 2 || style == 3) {
            float radius = Math.max(1f, Math.min(GLOW_RADIUS, textSize / 2));
            paint.setShadowLayer(radius, 0, 0,
                    ContextCompat.getColor(context, R.color.pink_text));
        }

        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        // Baseline of the first row, so the block of rows is centred vertically.
        float baseline = (height - lineHeight * lines.length) / 2 - metrics.ascent;
        Canvas canvas = new Canvas(result);
        for (String line : lines) {
            canvas.drawText(line, width / 2f, baseline, paint);
            baseline += lineHeight;
        }
        return result;
    }
}
