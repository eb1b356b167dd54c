/*
 * Keeps the app's settings: it loads the password and support phone list from shared preferences
 * into the injected SettingsManager, and loads language and test diagnostic data from JSON assets
 * into fields. loadSettings must run before the password or phone methods, because they read and
 * change the lists and values the manager holds. Each change to phones or the password is written
 * to the manager first and then saved to preferences as JSON or plain text. The diagnostic list is
 * static, so every instance shares one cached copy.
 */
package com.norrito.controller;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.norrito.R;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.SettingsManager;
import com.norrito.core.services.DiagnosticPacket;
import com.norrito.model.LanguageConfigItem;
import com.norrito.model.SupportPhone;
import com.norrito.utils.AssetsLoader;
import com.norrito.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingsProvider extends ContextWrapper {

    private static final String SUPPORT_PHONES = "SupportPhones";
    private static final String LANGUAGE_PATH = "app/Language.json";
    private static final String DIAGNOSTIC_PACKET_PATH = "app/TestDiagnosticPacket.json";
    private static final String IMPORTED_DEFAULT_EMI_TO_LIBRARY = "ImportedDefaultEmiToLibraryV2";
    private static final String IMPORTED_DEFAULT_SUPPORT_PHONE = "ImportedDefaultSupportPhone";
    private static final String PASSWORD = "Password";

    @Inject
    protected SettingsManager manager;

    @Inject
    protected SharedPreferencesUtil sharedPreferencesUtil;

    @Inject
    protected AssetsLoader loaded;

    /**
     * An anonymous TypeToken subclass keeps the generic element type, so Gson reads and writes
     * SupportPhone objects and not raw maps; loadPhones and savePhones both use it.
     */
    Type supportPhoneList = new TypeToken<ArrayList<SupportPhone>>() {}.getType();

    private List<LanguageConfigItem> languageConfigItemList;
    /**
     * Static, so a list parsed by one instance is reused by loadDiagnosticPacketTestData on any
     * other.
     */
    private static List<DiagnosticPacket> diagnosticPacketItemList;

    /**
     * Injection runs in the constructor, so the three injected fields are set before any method
     * can be called.
     */
    public SettingsProvider(Context base) {
        super(base);
        AvaApplication.getAvaApplication(this)
                .getSingleComponent()
                .inject(this);
    }

    /**
     * Password and phones are read from preferences in this call; the two asset loads only store
     * their results when their subscriptions deliver JSON.
     */
    public void loadSettings() {
        loadPassword();
        loadPhones();
        loadLanguage();
        loadTestDiagnosticPacket();
    }

    private void loadTestDiagnosticPacket() {
        loaded.loadAsset(DIAGNOSTIC_PACKET_PATH)
                .subscribe(json -> {
                            diagnosticPacketItemList =
                                    new Gson().fromJson(json, new TypeToken<List<DiagnosticPacket>>() {}.getType());
                        },
                        Throwable::printStackTrace);
    }

    private void loadPhones() {
        String supportPhonesJson = sharedPreferencesUtil.loadString(SUPPORT_PHONES);
        // The local variable hides the field of the same name, so the field is reached through
        // this.
        List<SupportPhone> supportPhoneList = new Gson().fromJson(supportPhonesJson, this.supportPhoneList);

        // A missing preference gives null from Gson; it becomes an empty list so add and remove
        // always have a list to work on.
        if (supportPhoneList == null)
            supportPhoneList = new ArrayList<>();

        manager.setSupportPhones(supportPhoneList);
    }

    private void loadPassword() {
        String password = sharedPreferencesUtil.loadString(PASSWORD);
        // With nothing stored, the password falls back to "0000" and is not written back until
        // savePassword is called.
        if (TextUtils.isEmpty(password))
            password = "0000";

        manager.setPassword(password);
    }

    private void loadLanguage() {
        loaded.loadAsset(LANGUAGE_PATH)
                .subscribe(json -> languageConfigItemList = new Gson().fromJson(json,
                                new TypeToken<List<LanguageConfigItem>>() {}.getType()));
    }



    /**
     * Empty input is always rejected, even if the stored password were empty.
     */
    public boolean checkPassword(String password) {
        String currentPassword = manager.getPassword();

        return !TextUtils.isEmpty(password) && currentPassword.equals(password);
    }

    public void savePassword(String password) {
        manager.setPassword(password);
        sharedPreferencesUtil.savePreference(PASSWORD, password);
    }

    public void addPhone(SupportPhone supportPhone) {
        manager.getSupportPhones().add(supportPhone);
        savePhones();
    }

    /**
     * The index must be within the list, or the list throws before anything is saved.
     */
    public void removePhone(int index) {
        manager.getSupportPhones().remove(index);
        savePhones();
    }

    /**
     * The whole list is written again each time, so the preference always matches the manager's
     * list.
     */
    private void savePhones() {
        String json = new Gson().toJson(manager.getSupportPhones(), supportPhoneList);
        sharedPreferencesUtil.savePreference(SUPPORT_PHONES, json);
    }

    public boolean isImportedDefaultEmiToLibrary() {
        // Boolean.valueOf is true only for the text "true" in any case, so a missing key reads as
        // false; the setter stores Gson's "true" or "false", which reads back the same.
        return Boolean.valueOf(sharedPreferencesUtil.loadString(IMPORTED_DEFAULT_EMI_TO_LIBRARY));
    }

    public void setImportedDefaultEmiToLibrary(boolean isImportedDefaultEmiToLibrary) {
        String json = new Gson().toJson(isImportedDefaultEmiToLibrary, Boolean.class);
        sharedPreferencesUtil.savePreference(IMPORTED_DEFAULT_EMI_TO_LIBRARY, json);
    }

    /**
     * Runs once: it puts the default entry at the front of the list and then saves a flag, so
     * later calls skip it. The phones must already be loaded.
     */
    public void addDefaultPhone() {
        boolean isImportedDefaultPhone = Boolean.valueOf(sharedPreferencesUtil.loadString(IMPORTED_DEFAULT_SUPPORT_PHONE));

        if (!isImportedDefaultPhone) {
            Gson gson =  new Gson();
            SupportPhone supportPhone = new SupportPhone(getResources().getString(R.string.call_support), "+00 00 000 00 00");
            manager.getSupportPhones().add(0, supportPhone);
            savePhones();
            String json = gson.toJson(true, Boolean.class);
            sharedPreferencesUtil.savePreference(IMPORTED_DEFAULT_SUPPORT_PHONE, json);
        }
    }

    /**
     * Returns the field as it stands once loadLanguage returns.
     */
    public List<LanguageConfigItem> getLanguage() {
        if (languageConfigItemList == null)
            loadLanguage();

        return languageConfigItemList;
    }

    /**
     * Emits the cached static list if there is one; otherwise it loads and parses the asset,
     * caches it and emits it. Only onNext is called, and load errors are printed rather than
     * passed to the emitter.
     */
    public Observable<List<DiagnosticPacket>> loadDiagnosticPacketTestData() {
        return Observable.create(emitter -> {
            if (diagnosticPacketItemList != null) {
                emitter.onNext(diagnosticPacketItemList);
            } else {
                loaded.loadAsset(DIAGNOSTIC_PACKET_PATH)
                        .subscribe(json -> {
                            diagnosticPacketItemList =
                                    new Gson().fromJson(json, new TypeToken<List<DiagnosticPacket>>() {}.getType());
                            emitter.onNext(diagnosticPacketItemList);
                        },
                        e -> e.printStackTrace());
            }
        });
    }
}
