/*
 * Holds the views for one month in a calendar list. It finds the month title and day grid in the
 * given layout, marks the title as an accessibility heading, and hides the title when the caller
 * passes false.
 */
package com.google.android.material.datepicker;

import android.view.View;
import unnamed.AccessibilityTagProperty;
import unnamed.RecyclerViewHolder;
import unnamed.ViewSupport;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialCalendarGridView;
import com.elrerel.tik.R;

import java.util.WeakHashMap;

public final class MonthViewHolder extends RecyclerViewHolder {
   public final MaterialCalendarGridView monthGrid;
   public final TextView monthTitle;

   public MonthViewHolder(LinearLayout layout, boolean showTitle) {
      super(layout);
      this.monthTitle = (TextView)layout.findViewById(R.id.month_title);
      WeakHashMap viewMap = ViewSupport.viewMap;
      // Marks the month title as an accessibility heading
      new AccessibilityTagProperty(R.id.tag_accessibility_heading, Boolean.class, 0, 28, (byte)3).set(this.monthTitle, Boolean.TRUE);
      this.monthGrid = (MaterialCalendarGridView)layout.findViewById(R.id.month_grid);
      // GONE rather than INVISIBLE, so the hidden title leaves no gap above the grid.
      if (!showTitle) {
         this.monthTitle.setVisibility(View.GONE);
      }

   }
}
