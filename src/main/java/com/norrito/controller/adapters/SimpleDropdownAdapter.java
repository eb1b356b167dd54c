/*
 * Supplies rows of plain strings to a spinner-style widget, binding each string into the view with
 * id title. The closed view and the drop-down rows share getCustomView but use different layouts.
 * An optional parallel list of numeric ids can replace positions as item ids. setValues swaps the
 * list that getCount, getItem and row binding all read.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrito.R;

import java.util.List;

public class SimpleDropdownAdapter extends ArrayAdapter<String> {
	protected Context context;
	protected List<String> values;
	protected int resourceId;
	protected List<Integer> ids = null;
	/**
	 * Reassigned on every call, so it only refers to the row being bound now; each row keeps its
	 * own holder in its view tag, which is what recycled rows read.
	 */
	protected static ViewHolder holder;

	public SimpleDropdownAdapter(Context context, int resource, List<String> objects) {
		super(context, resource, objects);
		this.context = context;
		this.values = objects;
		this.resourceId = resource;
	}

	public SimpleDropdownAdapter(Context context, List<String> values) {
		super(context, R.layout.simple_item, values);
		this.context = context;
		this.values = values;
		this.resourceId = R.layout.simple_item;
	}

	public SimpleDropdownAdapter(Context context, List<String> values, List<Integer> ids) {
		this(context, values);
		this.ids = ids;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, resourceId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, R.layout.simple_drop_title_item);
	}

	private View getCustomView(int position, View convertView, int layout) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(layout, null);

			holder = new ViewHolder();
			holder.lblTitle = (TextView) view.findViewById(R.id.title);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Positions past the end fall back to the first item, for example position 3 on a two-item
		// list shows item 0, so the list must not be empty.
		int pos = position;
		if (pos >= values.size()) {
			pos = 0;
		}
		String item = values.get(pos);
		holder.lblTitle.setText(item);

		return view;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public String getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		if (ids == null) {
			return super.getItemId(position);
		}
		return ids.get(position);
	}

	public void setValues(List<String> values) {
		this.values = values;
		notifyDataSetChanged();
	}


	protected class ViewHolder {
		public TextView lblTitle;
	}

}
