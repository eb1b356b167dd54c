/*
 * Renders a list of SelectableTextItem settings rows. Each item's getTypeInt picks one of five
 * layouts: a check row, a numeric spinner, a free number field, a text spinner, or a number field
 * with a trailing label. getView inflates a layout only when no recycled view is passed in, and
 * caches its widgets in a ViewHolder stored as the view's tag. It then rebinds every widget from
 * the item at that position on each call. User input is written straight back into the model
 * objects: spinner choices go to setSelectIndex, and number fields go to setValue through
 * TextWatchers and focus-loss listeners.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norrito.R;
import com.norrito.model.SelectableNumberEditText;
import com.norrito.model.SelectableNumberInputItem;
import com.norrito.model.SelectableSpinNumberItem;
import com.norrito.model.SelectableSpinTextsItem;
import com.norrito.model.SelectableTextItem;

import java.util.List;

public class SystemOptionsAdapterNew extends BaseAdapter {

    protected Context context;
    /**
     * The list is kept by reference: rows write their edits into these same item objects, and
     * getValues returns this same list.
     */
    protected List<SelectableTextItem> values;

    public SystemOptionsAdapterNew(final Context context, final List<SelectableTextItem> values) {
        super();
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // With no recycled view, the layout for this position's type is inflated and its widgets
        // are looked up once. ListView only hands back views of the same type, so a recycled tag's
        // holder always fits the current layout.
        if (view == null) {
            final LayoutInflater inflater = LayoutInflater.from(this.context);
            int viewType = getItemViewType(position);
            holder = null;
            switch (viewType) {
                // Type 0 shows a title and a check icon; the bind step below sets the icon's
                // selected state from item.isState.
                case 0:
                    view = inflater.inflate(R.layout.system_option_item, null);
                    holder = new ViewHolder();
                    holder.divert = view.findViewById(R.id.divider);
                    holder.lblTitle =
                            (TextView) view.findViewById(R.id.title_lbl);
                    holder.checkIcon = (ImageView) view.findViewById(R.id.icon_check);
                    view.setTag(holder);
                    break;
                case 1:
                    // Type 1 shows a title and a spinner of numeric choices.
                    view = inflater.inflate(R.layout.system_option_item_spinner, null);
                    holder = new ViewHolder();
                    holder.divert = view.findViewById(R.id.divider);
                    holder.lblTitle =
                            (TextView) view.findViewById(R.id.title_lbl);
                    holder.spinner = (Spinner) view.findViewById(R.id.spinner);
                    view.setTag(holder);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.system_option_item_number_input, null);
                    holder = new ViewHolder();
                    holder.divert = view.findViewById(R.id.divider);
                    holder.lblTitle =
                            (TextView) view.findViewById(R.id.title_lbl);
                    holder.editText = (EditText) view.findViewById(R.id.edit_input);
                    final SelectableNumberInputItem numberItem = (SelectableNumberInputItem) getItem(position);
                    final ViewHolder finalHolder = holder;
                    // This watcher captures the item present at inflation time and is never
                    // attached here. The bind step detaches whatever holder.watcher holds, builds
                    // a new watcher for the current item, and only then attaches it.
                    holder.watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (finalHolder.editText != null) {
                                try {

                                    // The text is parsed and handed to setValue, then read back.
                                    // If getValue differs from what was typed, the field is
                                    // rewritten with the stored value. The watcher is removed
                                    // around setText so the rewrite does not re-enter
                                    // afterTextChanged and loop.
                                    final int value = Integer.parseInt(s.toString());
                                    numberItem.setValue(value);
                                    if (value != numberItem.getValue()) {
                                        finalHolder.editText.removeTextChangedListener(finalHolder.watcher);
                                        finalHolder.editText.setText(numberItem.getValue() + "");
                                        finalHolder.editText.addTextChangedListener(finalHolder.watcher);
                                    }
                                } catch (NumberFormatException e) {
                                    // A cleared field, a lone minus sign, or digits beyond the int
                                    // range throw here and leave the item unchanged.
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    view.setTag(holder);
                    break;
                case 3:
                    view = inflater.inflate(R.layout.system_option_string_item_spinner, null);
                    holder = new ViewHolder();
                    holder.lblTitle =
                            (TextView) view.findViewById(R.id.title_lbl);
                    holder.spinner = (Spinner) view.findViewById(R.id.spinner);
                    view.setTag(holder);
                    break;
                case 4:
                    // Type 4 adds a label after the field, filled from getPostText when the row is
                    // bound.
                    view = inflater.inflate(R.layout.system_option_item_number_picker, null);
                    holder = new ViewHolder();
                    holder.divert = view.findViewById(R.id.divider);
                    holder.lblTitle =
                            (TextView) view.findViewById(R.id.title_lbl);
                    holder.editText = (EditText) view.findViewById(R.id.edit_input);
                    holder.postTextView = (TextView) view.findViewById(R.id.postEditTextLabel);
                    final SelectableNumberEditText item =  (SelectableNumberEditText) getItem(position);
                    view.setTag(holder);
                    break;
                default:
                    break;

            }


        } else {

            // A recycled row reuses its cached widgets instead of calling findViewById again.
            holder = (ViewHolder) view.getTag();

        }

        // Binding runs on every call, for fresh and recycled rows alike. Every widget state
        // therefore has to be set below, or a recycled row would keep showing the previous item's
        // values.
        final SelectableTextItem item = this.values.get(position);

        holder.lblTitle.setText(item.getTitle());
        // the string spinner layout has no divider
        if (holder.divert != null) {
            holder.divert.setVisibility(item.isDivided() ? View.VISIBLE : View.INVISIBLE);
        }
        // The same getTypeInt value that picked the layout now picks the bind branch. The
        // instanceof checks inside each branch skip binding when the item's class does not match
        // its type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                holder.checkIcon.setSelected(item.isState());
                break;
            case 1:

                if (item instanceof SelectableSpinNumberItem) {
                    final SelectableSpinNumberItem spinNumberItem = (SelectableSpinNumberItem) item;
                    holder.spinner.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
                    // A new dropdown adapter is built from getStringValue on every bind, and
                    // setSelection restores the index stored in the item.
                    SimpleDropdownAdapter adapter = new SimpleDropdownAdapter(context, spinNumberItem.getStringValue());
                    holder.spinner.setAdapter(adapter);
                    holder.spinner.setSelection(spinNumberItem.getSelectValuesIndex());

                    // Setting a new listener replaces the one left from the row's previous item,
                    // so a selection is written only to the item now shown.
                    holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            spinNumberItem.setSelectIndex(position);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // isState works as a one-shot request to open the dropdown. performClick opens
                    // it, and the flag is cleared so later rebinds of this row do not open it
                    // again.
                    if (item.isState()) {
                        holder.spinner.performClick();
                        item.setState(false);
                    }
                }
                break;
            case 2:

                if (item instanceof SelectableNumberInputItem) {
                    final SelectableNumberInputItem numberItem = (SelectableNumberInputItem) item;
                    // The old watcher must come off before setText below. Otherwise, writing this
                    // item's value into a recycled field would push it into the previous item
                    // through that watcher.
                    holder.editText.removeTextChangedListener(holder.watcher);
                    holder.editText.removeTextChangedListener(holder.watcher);
                    final ViewHolder finalHolder = holder;
                    holder.watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (finalHolder.editText != null) {
                                try {

                                    final int value = Integer.parseInt(s.toString());
                                    numberItem.setValue(value);
                                    if (value != numberItem.getValue()) {
                                        finalHolder.editText.removeTextChangedListener(finalHolder.watcher);
                                        finalHolder.editText.setText(numberItem.getValue() + "");
                                        finalHolder.editText.addTextChangedListener(finalHolder.watcher);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };


                    // The stored value is written before the watcher is attached, so showing the
                    // value does not call setValue back.
                    holder.editText.setText(numberItem.getValue() + "");
                    holder.editText.addTextChangedListener(holder.watcher);
                    // On focus loss the final text is parsed once more and stored. This catches
                    // edits the watcher left unsaved; invalid text is ignored as in the watcher.
                    holder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(!hasFocus) {
                               EditText editText = (EditText) v;
                               Editable s = editText.getText();

                                try {

                                    final int value = Integer.parseInt(s.toString());
                                    ((SelectableNumberInputItem)item).setValue(value);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });


                }
                break;
            case 3:
                if (item instanceof SelectableSpinTextsItem) {
                    final SelectableSpinTextsItem spinNumberItem = (SelectableSpinTextsItem) item;
                    holder.spinner.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
                    SimpleDropdownAdapter adapter = new SimpleDropdownAdapter(context, spinNumberItem.getStringValue());
                    holder.spinner.setAdapter(adapter);
                    holder.spinner.setSelection(spinNumberItem.getSelectValuesIndex());

                    holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            spinNumberItem.setSelectIndex(position);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    if (item.isState()) {
                        holder.spinner.performClick();
                        item.setState(false);
                    }

                }
                break;
            case 4:
                if (item instanceof SelectableNumberEditText) {
                    final SelectableNumberEditText numberItem = (SelectableNumberEditText) item;
                    // As with type 2, the recycled row's watcher is detached before this item's
                    // value is written into the field.
                    holder.editText.removeTextChangedListener(holder.watcher);
                    final ViewHolder finalHolder = holder;
                    holder.watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (finalHolder.editText != null) {
                                // An empty field is not parsed. The item falls back to
                                // getDefaultVaule while the field stays empty, so the user can
                                // keep typing.
                                if(!s.toString().isEmpty()) {
                                    try {

                                        final int value = Integer.parseInt(s.toString());
                                        numberItem.setValue(value);
                                        // When setValue stores a number other than the one typed,
                                        // the field is rewritten only if the input was above
                                        // getMaxValue. For example, if getMaxValue returned 60,
                                        // typing 75 would replace the text with getValue's result
                                        // and move the cursor to 0. Other adjustments leave the
                                        // typed text showing while the item holds the adjusted
                                        // value.
                                        if (value != numberItem.getValue()) {
                                            if (value > numberItem.getMaxValue()) {
                                                finalHolder.editText.removeTextChangedListener(finalHolder.watcher);
                                                finalHolder.editText.setText(numberItem.getValue() + "");
                                                finalHolder.editText.setSelection(0);
                                                finalHolder.editText.addTextChangedListener(finalHolder.watcher);
                                            }

                                        }
                                    } catch (NumberFormatException e) {
                                        // Text that is not a valid int, such as a lone minus sign
                                        // or digits beyond the int range, is replaced in the field
                                        // with the item's current value, again with the watcher
                                        // detached.
                                        e.printStackTrace();
                                        finalHolder.editText.removeTextChangedListener(finalHolder.watcher);
                                        finalHolder.editText.setText(numberItem.getValue() + "");
                                        finalHolder.editText.setSelection(0);
                                        finalHolder.editText.addTextChangedListener(finalHolder.watcher);
                                    }


                                }else {
                                    numberItem.setValue(numberItem.getDefaultVaule());
                                }
                            }
                        }
                    };


                    // The value is shown before the watcher is added, so the initial text does not
                    // trigger setValue.
                    holder.editText.setText(numberItem.getValue() + "");
                    holder.postTextView.setText(numberItem.getPostText());


                    holder.editText.addTextChangedListener(holder.watcher);

                }
                // This focus listener is set for every type 4 row. On focus loss it parses the
                // final text into setValue; empty or invalid text leaves the item as the watcher
                // last set it.
                holder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(!hasFocus) {
                            SelectableNumberEditText numberItem = (SelectableNumberEditText) item;
                            EditText editText = (EditText) v;
                            Editable s = editText.getText();

                            try {

                                final int value = Integer.parseInt(s.toString());
                                numberItem.setValue(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
                break;
            default:
        }


        // The returned view keeps its ViewHolder tag, which the recycling branch reads on later
        // calls.
        return view;
    }

    @Override
    public int getCount() {
        return this.values.size();
    }

    @Override
    public int getViewTypeCount() {
        // This count has to match the five layouts handled in getView, and every getTypeInt must
        // fall in 0 to 4 for ListView's recycling.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {

        // The item's own getTypeInt decides the row type, so the model, not the position, picks
        // the layout.
        return getItem(position).getTypeInt();
    }

    @Override
    public SelectableTextItem getItem(final int position) {
        return this.values.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Row ids come from each item's getId rather than from its position.
        return this.values.get(position).getId();
    }

    /**
     * Returns the live list, including any values the rows have written into its items.
     */
    public List<SelectableTextItem> getValues() {
        return this.values;
    }

    /**
     * Caches one row's widgets. Fields that a layout lacks stay null, such as checkIcon outside
     * type 0 and divert for type 3. watcher tracks the listener currently attached to editText so
     * a rebind can remove it.
     */
    protected class ViewHolder {
        public TextView lblTitle;
        public ImageView checkIcon;
        public EditText editText;
        public TextWatcher watcher;
        public View divert;
        public Spinner spinner;
        public TextView postTextView;
    }
}
