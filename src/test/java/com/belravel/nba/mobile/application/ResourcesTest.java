package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appAndLibraryRClassesShareOneTable() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals(com.afl.afl_port.android.R.string.app_name, com.belravel.nativemedia.R.string.app_name);
        assertEquals("AFL", ctx.getString(com.belravel.nativemedia.R.string.app_name));
    }
}
