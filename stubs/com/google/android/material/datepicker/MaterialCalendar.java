// Stand-in for the date-picker calendar whose header click switches the day and year views.
package com.google.android.material.datepicker;

public class MaterialCalendar {
    public static final int DAY = 0, YEAR = 1;
    public int visibleView = DAY;

    public void toggleVisibleSelector() {
        visibleView = visibleView == DAY ? YEAR : DAY;
    }
}
