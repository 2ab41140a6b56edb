/*
 * Connects SettingActivity's layout to its fields. bind finds eleven required views by id, stores
 * each one on the target, and gives six of them a click listener that forwards to onViewClicked.
 * unbind sets all eleven fields to null. bind must run after the activity has set its content
 * view, because every lookup is required and fails when an id is missing.
 */
package com.brabevel.smartboard.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brabevel.smartboard.R;

public class SettingActivity$$ViewBinder<T extends com.brabevel.smartboard.Activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView and castView pair checks that the id exists in source and that the
    // view fits the field's type. The quoted text names the field in the error raised when either
    // check fails.
    view = finder.findRequiredView(source, R.id.img_user_logo, "field 'mImgUserLogo'");
    target.mImgUserLogo = finder.castView(view, R.id.img_user_logo, "field 'mImgUserLogo'");
    view = finder.findRequiredView(source, R.id.id_zan, "field 'mIdZan' and method 'onViewClicked'");
    target.mIdZan = finder.castView(view, R.id.id_zan, "field 'mIdZan'");
    // The thanks, question, update, service, privacy and back views all go to the single
    // onViewClicked, which switches on the view id. DebouncingOnClickListener ignores rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_quetion, "field 'mIdBtQuetion' and method 'onViewClicked'");
    target.mIdBtQuetion = finder.castView(view, R.id.id_bt_quetion, "field 'mIdBtQuetion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_version, "field 'mIdVersion'");
    target.mIdVersion = finder.castView(view, R.id.id_version, "field 'mIdVersion'");
    view = finder.findRequiredView(source, R.id.id_bt_update, "field 'mIdBtUpdate' and method 'onViewClicked'");
    target.mIdBtUpdate = finder.castView(view, R.id.id_bt_update, "field 'mIdBtUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_server_text, "field 'mIdServerText'");
    target.mIdServerText = finder.castView(view, R.id.id_server_text, "field 'mIdServerText'");
    view = finder.findRequiredView(source, R.id.id_server, "field 'mIdServer' and method 'onViewClicked'");
    target.mIdServer = finder.castView(view, R.id.id_server, "field 'mIdServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_server_line, "field 'mIdServerLine'");
    // mIdServerLine is declared as a plain View, so the found view is stored without a cast.
    target.mIdServerLine = view;
    view = finder.findRequiredView(source, R.id.id_private, "field 'mIdPrivate' and method 'onViewClicked'");
    target.mIdPrivate = finder.castView(view, R.id.id_private, "field 'mIdPrivate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_back, "field 'mIdBack' and method 'onViewClicked'");
    target.mIdBack = finder.castView(view, R.id.id_back, "field 'mIdBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Like the logo, version and server text views, mIdRemain is only bound and gets no click
    // handler.
    view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
  }

  @Override public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views once it is unbound.
    target.mImgUserLogo = null;
    target.mIdZan = null;
    target.mIdBtQuetion = null;
    target.mIdVersion = null;
    target.mIdBtUpdate = null;
    target.mIdServerText = null;
    target.mIdServer = null;
    target.mIdServerLine = null;
    target.mIdPrivate = null;
    target.mIdBack = null;
    target.mIdRemain = null;
  }
}
