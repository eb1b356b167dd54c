/*
 * Shows IconElement images in a RecyclerView with single selection. The constructor takes the
 * initially selected element from the elements' own flags. A tap clears every flag, marks the
 * tapped element, records it as selectedItem, emits it on onClickSubject and redraws all rows. The
 * IconElement objects themselves carry the selection, so the elements of the list passed in are
 * changed in place.
 */
package com.norrito.controller.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norrito.R;
import com.norrito.utils.IconUtility;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SelectIconAdapter extends RecyclerView.Adapter<SelectIconAdapter.ViewHolder> {

    private final Context context;
    private final List<IconUtility.IconElement> list;
    private final int itemLayou;
    /**
     * Null when no element starts selected and nothing has been tapped yet.
     */
    private IconUtility.IconElement selectedItem;
    private final PublishSubject<IconUtility.IconElement> onClickSubject = PublishSubject.create();

    public IconUtility.IconElement getSelectedItem() {
        return selectedItem;
    }

    public SelectIconAdapter(Context context, @LayoutRes int itemLayou, List<IconUtility.IconElement> list) {
        this.context = context;
        this.itemLayou = itemLayou;
        this.list = list;
        // If several elements start selected, the last one in list order wins; if none does,
        // selectedItem stays null.
        for (IconUtility.IconElement temp : list) {
            if (temp.isSelect()) {
                selectedItem = temp;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayou, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final IconUtility.IconElement iconElement = list.get(position);
        // A null resource clears the image, so a recycled holder does not show the previous
        // element's picture.
        if (iconElement.getResImage() != null) {
            viewHolder.image.setImageResource(iconElement.getResImage());
        } else {
            viewHolder.image.setImageDrawable(null);
        }
        // The background marks selection: primary_color when selected, almost_transparent
        // otherwise.
        if (iconElement.isSelect()) {
            viewHolder.image.setBackgroundColor(ContextCompat.getColor(context, R.color.primary_color));
        } else {
            viewHolder.image.setBackgroundColor(ContextCompat.getColor(context, R.color.almost_transparent));
        }

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is updated before emitting, so subscribers calling getSelectedItem see
                // the new choice.
                onClickElemnt(iconElement);
                onClickSubject.onNext(iconElement);
                // A full refresh is needed because the previously selected row, wherever it is,
                // must lose its highlight.
                notifyDataSetChanged();
            }
        });
    }

    private void onClickElemnt(IconUtility.IconElement iconElementSwitch) {
        // Clearing every element first keeps at most one selected; for example, tapping the third
        // of five leaves only the third flag true.
        for (IconUtility.IconElement iconElement : list) {
            iconElement.setSelect(false);
        }
        iconElementSwitch.setSelect(true);
        this.selectedItem = iconElementSwitch;
    }

    public Observable<IconUtility.IconElement> getPositionClicks() {
        return onClickSubject.hide();
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_view);
            container = (RelativeLayout) itemView.findViewById(R.id.image_container);
        }
    }
}
