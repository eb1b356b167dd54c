/*
 * Renders EditTextItem rows as a title and an editable field, writing typed text straight back
 * into the matching item. A field finds its item through its view id, which is set to the row
 * position on each bind, so one watcher per inflated view serves whatever row it currently shows.
 * Input is capped at maxLength characters. If a regex is given, disallowed characters are stripped
 * after each edit.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norrito.R;
import com.norrito.model.EditTextItem;

import java.util.List;

public class SimpleInputsAdapter extends EditTextItemsInputsAdapter {

	public SimpleInputsAdapter(Context context, List<EditTextItem> values, int layout, int maxLegthg) {
		super(context, layout, values);
		this.context = context;
		this.values = values;
		this.maxLength = maxLegthg;
		this.layoutId = layout;
	}

	public SimpleInputsAdapter(Context context, List<EditTextItem> values, int layout, int maxLegth,String regex) {
		super(context, layout, values);
		this.context = context;
		this.values = values;
		this.maxLength = maxLegth;
		this.layoutId = layout;
		this.regex = regex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		if (view == null) {
			final ViewHolder viewHolder = new ViewHolder();
			holder = viewHolder;
			final LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(layoutId, null, true);

			viewHolder.lblTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.editText = (EditText) view.findViewById(R.id.edit_text);
			// Attached once per inflated view, it reads the id on every call rather than capturing
			// the position, because the view is rebound to other rows.
			viewHolder.editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					try {
						final int idx = viewHolder.editText.getId();
						EditTextItem textItem = values.get(idx);
						textItem.setValue(s.toString());
					} catch (final Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					// do nothing
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (regex != null) {


						if (!s.toString().matches(regex)) {
							// Detached while the text is rewritten so that setText does not
							// re-enter this watcher; it is re-added at the end.
							viewHolder.editText.removeTextChangedListener(this);
							int currentPosition = viewHolder.editText.getSelectionStart();
							// Turns each character class into its negation, for example a pattern
							// [a-z]* becomes [^a-z]*, so replaceAll removes the characters the
							// pattern does not allow.
							String noValidString = regex.replace("[", "[^");
							String newString = s.toString().replaceAll(noValidString, "");
							viewHolder.editText.setText(newString);
							try {
								// Stored explicitly because onTextChanged is detached during the
								// setText above.
								values.get(viewHolder.editText.getId()).setValue(newString);
							} catch (final Exception e) {
								e.printStackTrace();
							}
							try {
								if (currentPosition > viewHolder.editText.length()) {
									currentPosition = viewHolder.editText.length();
								}
								viewHolder.editText.setSelection(currentPosition, currentPosition);
							} catch (Exception e) {
								e.printStackTrace();
							}

							viewHolder.editText.addTextChangedListener(this);
						}
					}
				}
			});
			viewHolder.editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
			view.setTag(viewHolder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Set before setText so that the watcher, which fires on that call, writes the item's own
		// value back to the right item.
		holder.editText.setId(position);
		final EditTextItem currentItem = values.get(position);
		holder.lblTitle.setText(currentItem.getTitle());
		holder.editText.setText(currentItem.getValue());
		return view;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public EditTextItem getItem(int arg0) {
		return values.get(arg0);
	}
}
