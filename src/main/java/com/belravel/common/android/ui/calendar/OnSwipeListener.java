/*
 * CalendarView calls this for a horizontal fling at least a seventh of its width long.
 */
package com.belravel.common.android.ui.calendar;

public interface OnSwipeListener {
    /** 0: a swipe to the left (next month), 1: a swipe to the right (previous month). */
    void onSwipe(int whichDirection);
}
