/*
 * Shows a list of TextOptionItem titles, one label per row, inflated from library_item and
 * recycled through a holder kept in each view's tag. The count comes from ArrayAdapter, which was
 * given the same list, while getItem reads the stored list.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrito.R;
import com.norrito.model.TextOptionItem;

import java.util.List;

public class SubCategoryAdapter extends ArrayAdapter<TextOptionItem> {
	protected final Context context;
	protected final List<TextOptionItem> values;
	/**
	 * Static and reassigned on every getView call, so it only refers to the row being bound;
	 * recycled rows take theirs from the tag.
	 */
	private static ViewHolder holder;

	public SubCategoryAdapter(Context context, List<TextOptionItem> values) {
		super(context, R.layout.library_item, values);
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			final LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.library_item, null);
			holder = new ViewHolder();
			holder.lblTitle = (TextView) view.findViewById(R.id.title_lbl);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final TextOptionItem tItem = values.get(position);
		holder.lblTitle.setText(tItem.getTitle());
		return view;
	}

	@Override
	public TextOptionItem getItem(int arg0) {
		return values.get(arg0);
	}

	protected class ViewHolder {
		public TextView lblTitle;
	}
}
