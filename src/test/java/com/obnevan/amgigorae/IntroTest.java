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
        assertTrue(ActivityIntro.sAppDown);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.rl_intro_first).getVisibility());
        Intent[] next = new Intent[1];
        assertTrue(Device.until(() -> (next[0] = shadowOf(intro).getNextStartedActivity()) != null));
        assertEquals(ActivityModeSelect.class.getName(), next[0].getComponent().getClassName());
    }
}
