/*
 * Same row binding as the plain inputs adapter, but maxLength limits the field's UTF-8 byte count
 * instead of its character count. After each edit the watcher trims characters from the end until
 * the encoded text fits and stores the trimmed text in the item. It then puts the cursor back no
 * further than the new end. Each field is tied to its item through the view id that getView sets
 * to the row position.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norrito.R;
import com.norrito.model.EditTextItem;

import java.nio.charset.Charset;
import java.util.List;

public class SimpleSMSUTF8InputsAdapter extends EditTextItemsInputsAdapter {

	public SimpleSMSUTF8InputsAdapter(Context context, List<EditTextItem> values, int layout, int maxLegthg) {
		super(context, layout, values);
		this.context = context;
		this.values = values;
		this.maxLength = maxLegthg;
		this.layoutId = layout;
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
					// Removed for the whole method so the setText below does not fire this watcher
					// again; it is re-added on the last line.
					viewHolder.editText.removeTextChangedListener(this);
					int currentPosition = viewHolder.editText.getSelectionStart();
					String tempStr = s.toString();
					int sms_lenght = tempStr.getBytes(Charset.forName("UTF-8")).length;
					if (sms_lenght > maxLength) {
						// Drops one char from the end per pass until the bytes fit, for example
						// with maxLength 5 the text abcdé is 6 bytes, since é takes two, and
						// becomes abcd at 4 bytes.
						while (tempStr.getBytes(Charset.forName("UTF-8")).length > maxLength) {
							tempStr = tempStr.substring(0, tempStr.length() - 1);
						}
						viewHolder.editText.setText(tempStr);
						// Needed because onTextChanged does not run for the setText above while
						// the watcher is detached.
						values.get(viewHolder.editText.getId()).setValue(tempStr);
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
			});
			view.setTag(viewHolder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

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
