/*
 * Shows TextLinkItem entries as rows that display only their title, using the library_item layout.
 * Row views are reused through a ViewHolder stored as each view's tag.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrito.R;
import com.norrito.model.TextLinkItem;

import java.util.List;

public class TextLinkAdapter extends ArrayAdapter<TextLinkItem> {

    /**
     * Being static, holder is shared across all instances. It is assigned at the start of each
     * getView before use, so it only carries meaning within one call.
     */
    private static ViewHolder holder;
    protected final Context context;
    protected final List<TextLinkItem> values;

    public TextLinkAdapter(final Context context, final List<TextLinkItem> values) {
        super(context, R.layout.library_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.library_item, null);
            holder = new ViewHolder();
            holder.lblTitle =
                    (TextView) view.findViewById(R.id.title_lbl);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();

        }

        // The title is set on every call, so a recycled row shows the current item rather than the
        // one it was created for.
        final TextLinkItem item = this.values.get(position);
        holder.lblTitle.setText(item.getTitle());

        return view;
    }

    @Override
    public TextLinkItem getItem(final int position) {
        // Reads the same list passed to the constructor and to ArrayAdapter.
        return this.values.get(position);
    }

    protected class ViewHolder {
        public TextView lblTitle;
    }
}
