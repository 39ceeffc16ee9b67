/*
 * Keeps the chosen UI language in default shared preferences under the key "locale", falling back
 * to the device language read when the instance was built; get hands out one process-wide
 * instance.
 */
package ru.pelrano;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Settings {
    private static Settings sSettings;
    private static final String LOCALE_ARG = "locale";
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    private String mDefaultLanguage;

    public Settings(Context context) {
        this.mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.mDefaultLanguage = context.getResources().getConfiguration().locale.getLanguage();
        this.mEditor = mPreferences.edit();
    }

    /**
     * The first caller's context fixes the preferences and default language; contexts passed on
     * later calls are ignored.
     */
    public static Settings get(Context context) {
        if (sSettings == null) {
            sSettings = new Settings(context);
            return sSettings;
        } else {
            return sSettings;
        }
    }

    public String getLanguage() {
        return this.mPreferences.getString(LOCALE_ARG, mDefaultLanguage);
    }

    public void setLocale(String language) {
        mEditor.putString(LOCALE_ARG, language);
        // commit writes to storage synchronously before returning.
        mEditor.commit();
    }

}
