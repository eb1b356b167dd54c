/*
 * Stand-in for the com.baoyz.swipemenulistview library, which no registry serves: a ListView whose
 * rows carry a menu made by a SwipeMenuCreator. Each row shows the adapter's view and, beside it,
 * the menu's items as buttons while that row's menu is open (swipe left or smoothOpenMenu opens it,
 * swipe right or smoothCloseMenu closes it). A click on an item reaches the OnMenuItemClickListener.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** @return false to close the menu, true to keep it open */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private int openPosition = INVALID_POSITION;
    private float downX;
    private float downY;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        invalidateViews();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * In this stub the open row's menu only switches from GONE to VISIBLE at once; the library's
     * smoothOpenMenu slides the row open with an animation.
     */
    public void smoothOpenMenu(int position) {
        openPosition = position;
        showMenus();
    }

    public void smoothCloseMenu() {
        openPosition = INVALID_POSITION;
        showMenus();
    }

    private void showMenus() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Row) {
                ((Row) getChildAt(i)).showMenu();
            }
        }
    }

    /**
     * In this stub a swipe is acted on only when the finger lifts after moving sideways past the
     * touch slop; in the library the row follows the finger while it drags.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                int position = pointToPosition((int) downX, (int) downY);
                if (dx < 0 && position != INVALID_POSITION) {
                    smoothOpenMenu(position);
                } else {
                    smoothCloseMenu();
                }
                // a swipe is no click: let the list drop its pressed row
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /** A list row: the adapter's view, then the menu's buttons. */
    private class Row extends LinearLayout {

        private final LinearLayout menuView;
        private View content;
        private SwipeMenuCreator creator;
        private SwipeMenu menu;
        private int position;

        Row() {
            super(SwipeMenuListView.this.getContext());
            menuView = new LinearLayout(getContext());
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        void bind(int position, View view) {
            this.position = position;
            if (view != content) {
                removeView(content);
                content = view;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // In this stub the content shares the row with the menu by weight and shrinks when
                // the menu shows; the library keeps the menu past the row's right edge and scrolls
                // it into view.
                addView(view, 0, new LayoutParams(0, lp != null ? lp.height : LayoutParams.WRAP_CONTENT, 1));
            }
            if (menu == null || creator != menuCreator) {
                creator = menuCreator;
                menu = new SwipeMenu();
                if (creator != null) {
                    creator.create(menu);
                }
                menuView.removeAllViews();
                List<SwipeMenuItem> items = menu.getMenuItems();
                for (int i = 0; i < items.size(); i++) {
                    menuView.addView(itemView(items.get(i), i));
                }
            }
            showMenu();
        }

        void showMenu() {
            menuView.setVisibility(position == openPosition ? VISIBLE : GONE);
        }

        private View itemView(SwipeMenuItem item, int index) {
            TextView view = new TextView(getContext());
            view.setLayoutParams(new LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            view.setGravity(Gravity.CENTER);
            view.setBackgroundResource(item.background);
            view.setText(item.title);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            view.setTextColor(item.titleColor);
            view.setOnClickListener(v -> {
                if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                    smoothCloseMenu();
                }
            });
            return view;
        }
    }

    /** Wraps the app's adapter so that each of its views is shown in a Row. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row();
            row.bind(position, adapter.getView(position, row.content, parent));
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
