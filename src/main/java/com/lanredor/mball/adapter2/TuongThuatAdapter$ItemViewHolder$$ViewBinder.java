/*
 * Connects the eight view fields of a TuongThuatAdapter.ItemViewHolder to views inside a row and
 * later clears them. bind looks up each id through the Finder, which fails when a view is absent,
 * and stores the cast result in the holder. It then returns an InnerUnbinder that keeps the holder
 * until unbind nulls every field again.
 */
package com.lanredor.mball.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanredor.football.R;

public class TuongThuatAdapter$ItemViewHolder$$ViewBinder<T extends TuongThuatAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so it can be returned once all fields are set; createUnbinder
    // is the hook a subclass overrides to supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_left_below, "field 'tvLeftBelow'");
    target.tvLeftBelow = finder.castView(view, R.id.tv_left_below, "field 'tvLeftBelow'");
    view = finder.findRequiredView(source, R.id.ic_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.ic_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_right_below, "field 'tvRightBelow'");
    target.tvRightBelow = finder.castView(view, R.id.tv_right_below, "field 'tvRightBelow'");
    view = finder.findRequiredView(source, R.id.ic_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.ic_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // lineBottom is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TuongThuatAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works once: it then drops its reference to the holder, so a second call finds null
      // and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvLeft = null;
      target.tvLeftBelow = null;
      target.imgLeft = null;
      target.tvRight = null;
      target.tvRightBelow = null;
      target.imgRight = null;
      target.tvTime = null;
      target.lineBottom = null;
    }
  }
}
