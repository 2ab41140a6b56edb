/*
 * Binds PoetryActivity's annotated view fields to views in the layout and sends clicks on six tab
 * views to the activity's onViewClicked. ButterKnife.bind calls bind, which needs the content view
 * set first, because every lookup is required and fails when a view is absent. unbind only nulls
 * the fields again.
 */
package com.brabevel.smartboard.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabevel.smartboard.R;

/**
 * The type bound keeps T a PoetryActivity or subclass, so fields and onViewClicked are reached
 * directly on the target.
 */
public class PoetryActivity$$ViewBinder<T extends PoetryActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView and then cast to the field's declared type by
     * castView. The quoted description only feeds the error message raised when an id is missing
     * or of the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.snow_fly, "field 'mSnowFly'");
        target.mSnowFly = finder.castView(view, R.id.snow_fly, "field 'mSnowFly'");
        view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
        target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
        view = finder.findRequiredView(source, R.id.id_title, "field 'mIdTitle'");
        target.mIdTitle = finder.castView(view, R.id.id_title, "field 'mIdTitle'");
        view = finder.findRequiredView(source, R.id.id_author, "field 'mIdAuthor'");
        target.mIdAuthor = finder.castView(view, R.id.id_author, "field 'mIdAuthor'");
        view = finder.findRequiredView(source, R.id.id_detail, "field 'mIdDetail'");
        target.mIdDetail = finder.castView(view, R.id.id_detail, "field 'mIdDetail'");
        // The description names both the field and the click method, so an error for this id
        // points at both bindings.
        view = finder.findRequiredView(source, R.id.id_zhengwen, "field 'mIdZhengwen' and method 'onViewClicked'");
        target.mIdZhengwen = finder.castView(view, R.id.id_zhengwen, "field 'mIdZhengwen'");
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding, so a double tap
        // on a tab runs onViewClicked once. The same pattern repeats for the other five clickable
        // tabs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_zhushi, "field 'mIdZhushi' and method 'onViewClicked'");
        target.mIdZhushi = finder.castView(view, R.id.id_zhushi, "field 'mIdZhushi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_yiwen, "field 'mIdYiwen' and method 'onViewClicked'");
        target.mIdYiwen = finder.castView(view, R.id.id_yiwen, "field 'mIdYiwen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_shangxi, "field 'mIdShangxi' and method 'onViewClicked'");
        target.mIdShangxi = finder.castView(view, R.id.id_shangxi, "field 'mIdShangxi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_share, "field 'mIdShare' and method 'onViewClicked'");
        target.mIdShare = finder.castView(view, R.id.id_share, "field 'mIdShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_voice, "field 'mIdVoice' and method 'onViewClicked'");
        target.mIdVoice = finder.castView(view, R.id.id_voice, "field 'mIdVoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mIdMain and the first five views only get fields, with no click handling.
        view = finder.findRequiredView(source, R.id.id_main, "field 'mIdMain'");
        target.mIdMain = finder.castView(view, R.id.id_main, "field 'mIdMain'");
    }

    /**
     * Clears every field set in bind. The click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.mSnowFly = null;
        target.mIdTitleBar = null;
        target.mIdTitle = null;
        target.mIdAuthor = null;
        target.mIdDetail = null;
        target.mIdZhengwen = null;
        target.mIdZhushi = null;
        target.mIdYiwen = null;
        target.mIdShangxi = null;
        target.mIdShare = null;
        target.mIdVoice = null;
        target.mIdMain = null;
    }
}
