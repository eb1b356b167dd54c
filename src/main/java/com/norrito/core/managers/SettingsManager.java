/*
 * Combines compile-time constants with two mutable fields, the password and the support phone
 * list. Both fields stay null until their setters are called.
 */
package com.norrito.core.managers;

import com.norrito.model.SupportPhone;

import java.util.List;

/**
 * Holds the application password, support phones and fixed default settings.
 */
public class SettingsManager {

    /**
     * A fixed string constant; it is not taken from supportPhones.
     */
    public static final String HELP_CALL_NUMBER = "+48 00 000 00 00";

    public static final String ICON_AUTHOR_URL = "https://icons8.com/";

    /**
     * Being static final and true, any check against this flag is decided at build time.
     */
    public static final boolean WITH_ALTERNATIVE_TITLE = true;

    /**
     * Shared defaults for the application password and the configuration PIN. The password field
     * has no initializer, so this default takes effect only where other code assigns it.
     */
    public static final String DEFAULT_PASSWORD = "0000";
    public static final String DEFAULT_CONFIG_PIN = "0000";

    /**
     * Application password.
     */
    private String password;
    /**
     * Support phones.
     */
    private List<SupportPhone> supportPhones;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<SupportPhone> getSupportPhones() {
        return supportPhones;
    }

    public void setSupportPhones(List<SupportPhone> supportPhones) {
        this.supportPhones = supportPhones;
    }
}
