/*
 * Checks that Settings reports the device locale's language until setLocale is called, and that a
 * separate Settings instance then reads the new language, so the choice outlives the object that
 * set it.
 */
package ru.pelrano;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void keepsTheLanguageSetLocaleWasGiven() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getResources().getConfiguration().locale.getLanguage(),
                new Settings(context).getLanguage());
        Settings.get(context).setLocale("ru");
        assertEquals("ru", new Settings(context).getLanguage());
    }
}
