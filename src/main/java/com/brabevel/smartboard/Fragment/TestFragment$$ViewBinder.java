/*
 * Fills TestFragment's title bar and grid fields from an inflated layout by resource ID, casting
 * each one to its field type, and nulls them again in unbind; no click listeners are bound here.
 */
package com.brabevel.smartboard.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brabevel.smartboard.R;

public class TestFragment$$ViewBinder<T extends TestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_gridview, "field 'mIdGridview'");
    target.mIdGridview = finder.castView(view, R.id.id_gridview, "field 'mIdGridview'");
  }

  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdGridview = null;
  }
}
