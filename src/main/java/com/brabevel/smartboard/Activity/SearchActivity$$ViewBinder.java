/*
 * Connects SearchActivity's layout to its fields. bind finds eight views by id, casts each one to
 * its field's type and stores it on the target, and adds click forwarding to the done and save
 * buttons. unbind clears the same eight fields. The activity must call bind after setting its
 * content view, because every lookup is required.
 */
package com.brabevel.smartboard.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabevel.smartboard.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class SearchActivity$$ViewBinder<T extends com.brabevel.smartboard.Activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when source has no view
    // with this id, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_text, "field 'mIdText'");
    target.mIdText = finder.castView(view, R.id.id_text, "field 'mIdText'");
    view = finder.findRequiredView(source, R.id.id_done, "field 'mIdDone' and method 'onViewClicked'");
    target.mIdDone = finder.castView(view, R.id.id_done, "field 'mIdDone'");
    // The done and save buttons both call onViewClicked, which tells them apart by the clicked
    // view's id. DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_detail, "field 'mIdDetail'");
    target.mIdDetail = finder.castView(view, R.id.id_detail, "field 'mIdDetail'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'mIdTitle'");
    target.mIdTitle = finder.castView(view, R.id.id_title, "field 'mIdTitle'");
    view = finder.findRequiredView(source, R.id.id_edittext, "field 'mIdEdittext'");
    target.mIdEdittext = finder.castView(view, R.id.id_edittext, "field 'mIdEdittext'");
    view = finder.findRequiredView(source, R.id.id_save, "field 'mIdSave' and method 'onViewClicked'");
    target.mIdSave = finder.castView(view, R.id.id_save, "field 'mIdSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_show_add, "field 'mIdShowAdd'");
    target.mIdShowAdd = finder.castView(view, R.id.id_show_add, "field 'mIdShowAdd'");
  }

  @Override public void unbind(T target) {
    // Setting the fields to null drops the target's references to the views, so nothing reaches
    // them after unbinding.
    target.mIdTitleBar = null;
    target.mIdText = null;
    target.mIdDone = null;
    target.mIdDetail = null;
    target.mIdTitle = null;
    target.mIdEdittext = null;
    target.mIdSave = null;
    target.mIdShowAdd = null;
  }
}
