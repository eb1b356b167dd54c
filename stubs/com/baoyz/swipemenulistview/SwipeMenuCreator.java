/*
 * Stand-in for the com.baoyz.swipemenulistview library, which no registry serves: fills the menu
 * that a SwipeMenuListView row shows.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
