/*
 * Lists the configured languages with their icons, marks the one that matches the current locale,
 * and switches locale when a row is tapped. Language entries from the settings provider become
 * adapter items, with their images resolved from drawable names, and a second pass sets the
 * current flag. A tap applies the chosen language code, returns RESTART_CODE and closes, which
 * leaves the caller to rebuild its UI.
 */
package com.norrito.controller.activities.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.SettingsProvider;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.LanguageAdapter;
import com.norrito.model.LanguageAdapterItemModel;
import com.norrito.model.LanguageConfigItem;
import com.norrito.utils.AndroidResourcesUtil;
import com.norrito.utils.LocaleUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@SuppressWarnings("CheckReturnValue")
public class LanguageActivity extends ToolbarWithBackActivity implements AdapterView.OnItemClickListener {

    public static final int REQUEST_CODE = 2339;
    /**
     * Returned as a result code rather than checked as a request code; SettingsActivity recreates
     * itself when it sees it.
     */
    public static final int RESTART_CODE = 2539;

    @BindView(R.id.item_list)
    protected ListView listItems;
    @Inject
    SettingsProvider settingsProvider;

    /**
     * Kept in the same order as the adapter rows, which lets onItemClick index it with the clicked
     * position.
     */
    private List<LanguageAdapterItemModel> locals;
    private LanguageAdapter languageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.language);
        getSingleComponent().inject(this);

        locals = new ArrayList<>();

        for (LanguageConfigItem l : settingsProvider.getLanguage()) {
            // Every item starts as not current; the loop below decides which one is.
            locals.add(new LanguageAdapterItemModel(l.getName(), AndroidResourcesUtil.getDrawableIdByName(this, l.getImageName()), l.getLangCode(), false));
        }

        for(LanguageAdapterItemModel l: locals){
            // Uses an exact string match on the language code. If none matches, no row is marked,
            // and duplicate codes mark every copy.
            l.setCurrent(l.getLangCode().equals(LocaleUtil.getLanguage(this)));
        }

        languageAdapter = new LanguageAdapter(this, locals);
        listItems.setAdapter(languageAdapter);
        listItems.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes locals directly, so the list and the adapter must stay in the same
        // order.
        LocaleUtil.setLocale(this, locals.get(i).getLangCode());
        setResult(RESTART_CODE);
        finish();
    }
}
