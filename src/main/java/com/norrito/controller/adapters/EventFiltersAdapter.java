/*
 * Shows a list of EventFilter entries as checkboxes in a RecyclerView and reports each toggle as
 * an event stream. onBindViewHolder writes the filter's label and selection into the checkbox. It
 * also installs a click listener that copies the new checked state back into the same EventFilter
 * object and then pushes that object to onClickSubject. Callers read the current choices through
 * getList, which returns the same list the adapter changes, and subscribe to taps through
 * getPositionClicks.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.norrito.R;
import com.norrito.utils.formatter.EventFilter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class EventFiltersAdapter extends RecyclerView.Adapter<EventFiltersAdapter.ViewHolder> {

    private final Context context;
    private final List<EventFilter> list;
    private final int itemLayou;
    /**
     * A PublishSubject emits only to subscribers present at click time, so earlier clicks are not
     * replayed to late subscribers.
     */
    private final PublishSubject<EventFilter> onClickSubject = PublishSubject.create();

    public List<EventFilter> getList() {
        return list;
    }

    public EventFiltersAdapter(Context context, @LayoutRes int itemLayou, List<EventFilter> list) {
        this.context = context;
        this.itemLayou = itemLayou;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayou, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Captured as final so the listener below updates the filter bound at this position. The
        // new listener replaces any listener left on a recycled holder from a previous binding.
        final EventFilter eventFilter = list.get(position);

        viewHolder.checkBox.setText(eventFilter.getNameStringResId());
        viewHolder.checkBox.setChecked(eventFilter.isSelected());

        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // gives the new state.
                eventFilter.setSelected(viewHolder.checkBox.isChecked());
                onClickSubject.onNext(eventFilter);
            }
        });
    }

    public Observable<EventFilter> getPositionClicks() {
        // hide() exposes only the Observable side, so callers cannot push values into the subject.
        return onClickSubject.hide();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }
}
