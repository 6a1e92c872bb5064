package com.xx.specialguests.widget;

/**
 * Snaps a paging list to one page at a time; androidx's helper already does all of it.
 */
public class PagerSnapHelper extends androidx.recyclerview.widget.PagerSnapHelper {
}
