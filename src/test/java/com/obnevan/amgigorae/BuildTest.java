package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build: aapt's resources and R reach the app under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {
    @Test
    public void resourcesCompiledByAaptAreRead() {
        assertEquals("Amgigorae", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
