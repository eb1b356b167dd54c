package com.norrito.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Keeps the chosen language in the shared preferences and applies it to contexts.
 */
public class LocaleUtil {

    private static final String SELECTED_LANGUAGE = "selected_language";

    public static Context onAttach(Context context) {
        return updateLocale(context);
    }

    /**
     * @return the stored language code, or the device's language when none was chosen
     */
    public static String getLanguage(Context context) {
        String language = new SharedPreferencesUtil(context).loadString(SELECTED_LANGUAGE);
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    public static Context setLocale(Context context, String language) {
        new SharedPreferencesUtil(context).savePreference(SELECTED_LANGUAGE, language);
        return updateLocale(context);
    }

    /**
     * @return a context of the given one whose resources use the stored language
     */
    public static Context updateLocale(Context context) {
        Locale locale = new Locale(getLanguage(context));
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Resources getCurrentLanguageResource(Context context) {
        return updateLocale(context).getResources();
    }
}
