package com.torvolin.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The log-in state and the user's choices live in this store: what is written is read back from the app's preferences file. */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesManagerTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SharedPreferencesManager.init(context);
    }

    @Test
    public void writtenValuesAreStoredInTheAppPreferencesFile() {
        assertTrue(SharedPreferencesManager.writeStringToPreferences("uId", "17"));
        SharedPreferencesManager.writeBooleanToPreferences("agree", true);
        SharedPreferencesManager.writeIntToPreferences("count", 3);

        assertEquals("17", context.getSharedPreferences("MeiChengApp", Context.MODE_PRIVATE).getString("uId", null));
        assertEquals("17", SharedPreferencesManager.readStringFormPreferences("uId"));
        assertTrue(SharedPreferencesManager.readBooleanFormPerFerences("agree"));
        assertEquals(3, SharedPreferencesManager.readIntFormPreferences("count"));
    }

    @Test
    public void missingKeysReadAsEmptyDefaults() {
        assertEquals("", SharedPreferencesManager.readStringFormPreferences("uId"));
        assertFalse(SharedPreferencesManager.readBooleanFormPerFerences("agree"));
        assertEquals(-1, SharedPreferencesManager.readIntFormPreferences("count"));
        assertEquals(-1L, SharedPreferencesManager.readLongToPreferences("vipEnd"));
    }
}
