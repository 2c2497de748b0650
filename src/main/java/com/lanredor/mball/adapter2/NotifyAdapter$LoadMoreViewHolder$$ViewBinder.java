/*
 * Attaches the load-more button and progress bar of NotifyAdapter.LoadMoreViewHolder by id and
 * returns an Unbinder that sets both fields back to null. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.lanredor.mball.adapter2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanredor.football.R;

public class NotifyAdapter$LoadMoreViewHolder$$ViewBinder<T extends NotifyAdapter.LoadMoreViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required. A layout lacking btn_load_more or pb_loading makes findRequiredView
    // throw with the quoted field name.
    view = finder.findRequiredView(source, R.id.btn_load_more, "field 'btnLoadMore'");
    target.btnLoadMore = finder.castView(view, R.id.btn_load_more, "field 'btnLoadMore'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NotifyAdapter.LoadMoreViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target is what lets a repeated unbind be detected.
      target = null;
    }

    protected void unbind(T target) {
      target.btnLoadMore = null;
      target.pbLoading = null;
    }
  }
}
