/*
 * Builds spinners, option items, measured list heights and AlertDialogs for the screens. Each
 * dialog method returns a lazily created Maybe, so nothing is shown until subscription. When the
 * OK or chosen button is pressed, its handler emits onSuccess with a value read from the dialog's
 * views at that moment. The dismiss listener then emits onComplete, which a Maybe ignores once it
 * has succeeded. The private showDialog, column and findEditText are shared by the input, icon,
 * event filter and file type dialogs.
 */
package com.norrito.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Supplier;
import com.norrito.R;
import com.norrito.controller.adapters.EventFiltersAdapter;
import com.norrito.controller.adapters.SelectIconAdapter;
import com.norrito.controller.adapters.SimpleDropdownAdapter;
import com.norrito.core.application.AvaApplication;
import com.norrito.model.SelectableTextItem;
import com.norrito.utils.formatter.EventFilter;
import com.norrito.utils.text.HexTextWatcher;

import io.reactivex.Maybe;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Builds the common views of the screens: drop-downs, option items and dialogs.
 * A dialog's Maybe succeeds with its result on OK and completes empty when it is closed otherwise.
 */
public class ViewUtil {

    /**
     * Number of columns in the icon grid of createInputDialogWithIcon.
     */
    private static final int ICON_COLUMNS = 5;

    private final Context context;

    @Inject
    protected IconUtility iconUtility;

    public ViewUtil(Application application) {
        this.context = application;
        // Fills iconUtility from the application's single component; createInputDialogWithIcon
        // needs it.
        AvaApplication.getAvaApplication(application).getSingleComponent().inject(this);
    }

    public void setupDropDown(Spinner spinner, String[] values) {
        // Arrays.asList wraps the array as a fixed-size list instead of copying it.
        setupDropDown(spinner, Arrays.asList(values));
    }

    public void setupDropDown(Spinner spinner, List<String> values) {
        spinner.setAdapter(new SimpleDropdownAdapter(spinner.getContext(), values));
    }

    /**
     * The adapter gives ids[position] as the item id of each value.
     */
    public void setupDropDown(Spinner spinner, List<String> values, List<Integer> ids) {
        spinner.setAdapter(new SimpleDropdownAdapter(spinner.getContext(), values, ids));
    }

    public void setupDropDown(Spinner spinner, @ArrayRes int values) {
        // The strings come from the spinner's own resources, so they follow that context's locale.
        setupDropDown(spinner, spinner.getResources().getStringArray(values));
    }

    /**
     * Values whose flag in enabled is false are shown greyed out and can't be chosen.
     */
    public void setupDropDown(Spinner spinner, @ArrayRes int values, boolean[] enabled) {
        spinner.setAdapter(new SimpleDropdownAdapter(spinner.getContext(),
                Arrays.asList(spinner.getResources().getStringArray(values))) {
            @Override
            public boolean areAllItemsEnabled() {
                // Returning false makes the list ask isEnabled for each row; enabled is indexed by
                // position and needs an entry for every value of the array resource.
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return enabled[position];
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // Disabled rows are drawn at 40% opacity; the alpha is set in both cases because
                // convertView may be a recycled row that was dimmed before.
                view.setAlpha(enabled[position] ? 1f : 0.4f);
                return view;
            }
        });
    }

    public void clickSpinner(Spinner spinner) {
        spinner.performClick();
    }

    public SelectableTextItem createOptionItem(int id, @StringRes int text, boolean state) {
        // The string is resolved through LocaleUtil, so it is in the language stored in
        // preferences rather than that of the application context's own configuration.
        return createOptionItem(id, LocaleUtil.getCurrentLanguageResource(context).getString(text), state);
    }

    public SelectableTextItem createOptionItem(int id, String text, boolean state) {
        return new SelectableTextItem(id, text, state);
    }

    public SelectableTextItem createOptionItem(String text, boolean state) {
        // Option items created without an id all get id 0.
        return createOptionItem(0, text, state);
    }

    public int getDecorationColor(@ColorRes int color) {
        return ContextCompat.getColor(context, color);
    }

    public int setEnabledColor(boolean enabled) {
        // Returns a color int, black when enabled and dark grey otherwise; nothing is set on a
        // view here.
        return getDecorationColor(enabled ? android.R.color.black : android.R.color.darker_gray);
    }

    public void setDynamicHeight(ListView listView) {
        setListViewHeightBasedOnChildren(listView);
    }

    /**
     * Makes the list as high as all its rows, for a list inside a scroll view.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Rows are measured with an unspecified spec, so each one reports its natural height
        // whatever the list's current size.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(unspecified, unspecified);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider goes between each pair of rows, so three rows of 40 px with a 2 px divider
        // give 120 + 2 × 2 = 124 px; Math.max keeps an empty list at 0 instead of minus one
        // divider.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public void preventKeyboardDisplayOnCreate(Activity activity) {
        // Keeps the soft keyboard hidden when the window opens, even if a text field takes focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Asks to confirm a message; succeeds with R.string.ok or R.string.cancel, the button pressed.
     */
    public Maybe<Integer> createOptionDialog(Activity activity, @StringRes int message) {
        return createOptionDialog(activity, message, R.string.ok, R.string.cancel);
    }

    /**
     * Succeeds with the string id of the button pressed, positive or negative.
     */
    public Maybe<Integer> createOptionDialog(Activity activity, @StringRes int message,
                                             @StringRes int positive, @StringRes int negative) {
        // Pressing a button succeeds with that button's string id, and the dismiss that follows
        // emits an onComplete that is ignored; closing with back or an outside touch only
        // completes.
        return Maybe.create(emitter -> new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> emitter.onSuccess(positive))
                .setNegativeButton(negative, (dialog, which) -> emitter.onSuccess(negative))
                .setOnDismissListener(dialog -> emitter.onComplete())
                .show());
    }

    public Maybe<String> createInputDialog(Activity activity, @StringRes int title, @LayoutRes int layout) {
        return createInputDialog(activity, title, layout, R.string.ok);
    }

    public Maybe<String> createInputDialog(Activity activity, @StringRes int title, @LayoutRes int layout,
                                           @StringRes int okText) {
        // The layout is inflated without a parent, so its root layout params are not applied and
        // the view goes into the dialog as it is.
        return createInputDialog(activity, activity.getString(title),
                LayoutInflater.from(activity).inflate(layout, null), okText);
    }

    /**
     * Shows the view, which holds an EditText, and succeeds with the text entered.
     */
    public Maybe<String> createInputDialog(Activity activity, String title, View view, @StringRes int okText) {
        // The EditText is found once, before the dialog is shown; its text is read only when OK is
        // pressed.
        EditText input = findEditText(view);
        return showDialog(activity, title, view, okText, () -> input.getText().toString());
    }

    /**
     * Like createInputDialog, but the text is limited to upper case hex digits.
     */
    public Maybe<String> createHexInputDialog(Activity activity, @StringRes int title, @LayoutRes int layout) {
        View view = LayoutInflater.from(activity).inflate(layout, null);
        EditText input = findEditText(view);
        // Only the first EditText found in the layout gets the hex watcher.
        input.addTextChangedListener(new HexTextWatcher(input));
        return showDialog(activity, activity.getString(title), view, R.string.ok, () -> input.getText().toString());
    }

    /**
     * Asks for a name, given at first, and an icon; succeeds with both.
     */
    public Maybe<Pair<String, IconUtility.IconElement>> createInputDialogWithIcon(Activity activity,
                                                                                 @StringRes int title, String name) {
        EditText input = new EditText(activity);
        input.setSingleLine();
        input.setText(name);
        // The adapter is kept so that the icon selected when OK is pressed can be read from it.
        SelectIconAdapter adapter = new SelectIconAdapter(activity, R.layout.icon_item, iconUtility.getListIcon());
        RecyclerView icons = new RecyclerView(activity);
        icons.setLayoutManager(new GridLayoutManager(activity, ICON_COLUMNS));
        icons.setAdapter(adapter);
        return showDialog(activity, activity.getString(title), column(activity, input, icons), R.string.ok,
                () -> new Pair<>(input.getText().toString(), adapter.getSelectedItem()));
    }

    /**
     * Lets the user pick the filters and the text size (sp, between min and max) of the event log.
     * Works on copies of the filters: the given ones change only through the result.
     */
    public Maybe<EventFilterSettings> createEventFilterDialog(Activity activity, List<EventFilter> filters,
                                                              int textSize, int minTextSize, int maxTextSize) {
        // The adapter edits these clones, so cancelling leaves the caller's filters as they were.
        List<EventFilter> copies = Stream.of(filters).map(EventFilter::cloneObject).toList();
        TextView sizeLabel = new TextView(activity);
        SeekBar sizeBar = new SeekBar(activity);
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the size in sp and is drawn at that size as a preview: progress
                // 4 with min 10 shows "14" at 14 sp.
                sizeLabel.setText(String.valueOf(minTextSize + progress));
                sizeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The max is set before the progress because SeekBar clamps progress to its current max:
        // with min 10, max 150 and size 140, the default max of 100 would cut 130 down to 100.
        sizeBar.setMax(maxTextSize - minTextSize);
        sizeBar.setProgress(textSize - minTextSize);
        // Set explicitly because setProgress calls the listener only when the value changes, which
        // it doesn't when the size equals min.
        sizeLabel.setText(String.valueOf(minTextSize + sizeBar.getProgress()));
        sizeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize + sizeBar.getProgress());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new EventFiltersAdapter(activity, R.layout.event_filter_item, copies));
        // The size returned is min plus the progress, so a starting size below min comes back as
        // min.
        return showDialog(activity, null, column(activity, sizeLabel, sizeBar, list), R.string.ok,
                () -> new EventFilterSettings(copies, minTextSize + sizeBar.getProgress()));
    }

    /**
     * Asks for the format of a saved event log; succeeds with it.
     */
    public Maybe<EventTypeText> createSelectFileTypeDialog(Activity activity) {
        RadioGroup group = new RadioGroup(activity);
        // the ids EventTypeText maps to TXT, ELG and RAW, in that order
        int[] ids = {R.id.radioButtonTxt, R.id.radioButtonELg, R.id.radioButtonRaw};
        for (int i = 0; i < ids.length; i++) {
            RadioButton button = new RadioButton(activity);
            button.setId(ids[i]);
            // Each button's label is the upper-cased extension of the EventTypeText at the same
            // position as its id.
            button.setText(EventTypeText.values()[i].getExtension().toUpperCase());
            group.addView(button);
        }
        // The first option is checked up front, so a checked id exists even if the user picks
        // nothing.
        group.check(ids[0]);
        return showDialog(activity, null, column(activity, group), R.string.ok,
                () -> EventTypeText.getEvent(group.getCheckedRadioButtonId()));
    }

    private <T> Maybe<T> showDialog(Activity activity, CharSequence title, View view, @StringRes int okText,
                                    Supplier<T> result) {
        // The result supplier runs only on OK; Cancel has no listener and only dismisses, so it,
        // like any other close, ends in onComplete alone.
        return Maybe.create(emitter -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(okText, (dialog, which) -> emitter.onSuccess(result.get()))
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(dialog -> emitter.onComplete())
                .show());
    }

    private static LinearLayout column(Context context, View... views) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels, so at density 2.0 the padding is 32 px; the bottom padding
        // stays 0.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        for (View view : views) {
            // Each view fills the width and wraps its height, stacked in the order given.
            layout.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    private static EditText findEditText(View view) {
        // Searches depth-first in child order: the first EditText found wins, and null comes back
        // when the tree has none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText editText = findEditText(((ViewGroup) view).getChildAt(i));
                if (editText != null) {
                    return editText;
                }
            }
        }
        return null;
    }

    /**
     * Result of the event filter dialog.
     */
    public static class EventFilterSettings {
        /**
         * The filters are the clones the dialog edited; textSize is in sp and equals min plus the
         * seek bar progress.
         */
        private final List<EventFilter> eventFilterList;
        private final int textSize;

        EventFilterSettings(List<EventFilter> eventFilterList, int textSize) {
            this.eventFilterList = eventFilterList;
            this.textSize = textSize;
        }

        public List<EventFilter> getEventFilterList() {
            return eventFilterList;
        }

        public int getTextSize() {
            return textSize;
        }
    }
}
