package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The program starts as a launcher starts it: MyMultiDexApp, then ActivityIntro. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    @Before
    public void setUp() {
        Device.setUp();
    }

    @Test
    public void firstLaunchBuildsTheDictionaryAndOpensTheModeHub() {
        assertSame(MyMultiDexApp.class, RuntimeEnvironment.getApplication().getClass());
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(ActivityIntro.sAppDown);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.rl_intro_first).getVisibility());
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(ActivityModeSelect.class.getName(), next.getComponent().getClassName());
    }
}
