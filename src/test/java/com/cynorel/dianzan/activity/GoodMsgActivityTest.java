/*
 * Opens GoodMsgActivity with no setup and checks the single text it shows.
 */
package com.cynorel.dianzan.activity;

import android.app.Activity;

import com.cynorel.dianzan.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GoodMsgActivityTest {

    @Test
    public void showsItsMessage() {
        Activity activity = Robolectric.buildActivity(GoodMsgActivity.class).setup().get();
        // The whole list is compared through its toString, so exactly one non-empty visible
        // TextView may be on the screen.
        assertEquals("[感谢您的好评！]", AppRunner.visibleTexts(activity.getWindow().getDecorView()).toString());
    }
}
