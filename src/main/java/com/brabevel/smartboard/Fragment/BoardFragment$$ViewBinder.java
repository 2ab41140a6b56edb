/*
 * Connects each view of the fragment's layout to the BoardFragment field of the same role. It
 * finds the view by id through the Finder and casts it to the field's type. For the three
 * clickable views, done, clear and ocr, it also sets a click listener that forwards to
 * target.onViewClicked. bind needs the inflated layout, and BoardFragment calls it from
 * onCreateView. unbind nulls the same nine fields, and BoardFragment calls it from onDestroyView.
 */
package com.brabevel.smartboard.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabevel.smartboard.R;

public class BoardFragment$$ViewBinder<T extends BoardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_detail, "field 'mIdDetail'");
    target.mIdDetail = finder.castView(view, R.id.id_detail, "field 'mIdDetail'");
    view = finder.findRequiredView(source, R.id.id_scrollview, "field 'mIdScrollview'");
    target.mIdScrollview = finder.castView(view, R.id.id_scrollview, "field 'mIdScrollview'");
    view = finder.findRequiredView(source, R.id.id_edittext, "field 'mIdEdittext'");
    target.mIdEdittext = finder.castView(view, R.id.id_edittext, "field 'mIdEdittext'");
    // One lookup serves both the field and the listener, which is why the description names both.
    view = finder.findRequiredView(source, R.id.id_done, "field 'mIdDone' and method 'onViewClicked'");
    target.mIdDone = finder.castView(view, R.id.id_done, "field 'mIdDone'");
    // The ButterKnife debouncing listener ignores a second tap that arrives before the first one's
    // dispatch finishes, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_check, "field 'mIdCheck'");
    target.mIdCheck = finder.castView(view, R.id.id_check, "field 'mIdCheck'");
    view = finder.findRequiredView(source, R.id.id_clear, "field 'mIdClear' and method 'onViewClicked'");
    target.mIdClear = finder.castView(view, R.id.id_clear, "field 'mIdClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bottom_bar, "field 'mIdBottomBar'");
    target.mIdBottomBar = finder.castView(view, R.id.id_bottom_bar, "field 'mIdBottomBar'");
    view = finder.findRequiredView(source, R.id.id_ocr, "field 'mIdOcr' and method 'onViewClicked'");
    target.mIdOcr = finder.castView(view, R.id.id_ocr, "field 'mIdOcr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fragment's references are cleared; the listeners stay on the views, which are
   * discarded with the old view tree.
   */
  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdDetail = null;
    target.mIdScrollview = null;
    target.mIdEdittext = null;
    target.mIdDone = null;
    target.mIdCheck = null;
    target.mIdClear = null;
    target.mIdBottomBar = null;
    target.mIdOcr = null;
  }
}
