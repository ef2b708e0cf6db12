package com.cyrabex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class icacTest {
    @Test
    public void startsWithTheGLViewInAFrameLayout() {
        icac activity = Robolectric.buildActivity(icac.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout frame = (FrameLayout) content.getChildAt(0);
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
    }
}
