/*
 * Binds DoiDauAdapter.ItemViewHolder fields for Butter Knife. bind looks up ten required views by
 * id in source, casts each one to its field type and assigns it to the holder. It returns an
 * unbinder that later sets those same fields back to null. Because findRequiredView fails when an
 * id is absent from the row layout, the layout must contain all ten ids.
 */
package com.lanredor.mball.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanredor.football.R;

public class DoiDauAdapter$ItemViewHolder$$ViewBinder<T extends DoiDauAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps a reference to the holder until unbind
    // runs.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is only used in the error message when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_name_home, "field 'tvNameHome'");
    target.tvNameHome = finder.castView(view, R.id.tv_name_home, "field 'tvNameHome'");
    view = finder.findRequiredView(source, R.id.img_flag_home, "field 'imgFlagHome'");
    target.imgFlagHome = finder.castView(view, R.id.img_flag_home, "field 'imgFlagHome'");
    view = finder.findRequiredView(source, R.id.tv_name_away, "field 'tvNameAway'");
    target.tvNameAway = finder.castView(view, R.id.tv_name_away, "field 'tvNameAway'");
    view = finder.findRequiredView(source, R.id.img_flag_away, "field 'imgFlagAway'");
    target.imgFlagAway = finder.castView(view, R.id.img_flag_away, "field 'imgFlagAway'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.img_status_1, "field 'imgStatus1'");
    target.imgStatus1 = finder.castView(view, R.id.img_status_1, "field 'imgStatus1'");
    view = finder.findRequiredView(source, R.id.img_status_2, "field 'imgStatus2'");
    target.imgStatus2 = finder.castView(view, R.id.img_status_2, "field 'imgStatus2'");
    view = finder.findRequiredView(source, R.id.tv_status_1, "field 'tvStatus1'");
    target.tvStatus1 = finder.castView(view, R.id.tv_status_1, "field 'tvStatus1'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_odd_name, "field 'tvOddName'");
    target.tvOddName = finder.castView(view, R.id.tv_odd_name, "field 'tvOddName'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DoiDauAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear exactly the fields that bind assigns, so a new bound field needs a line in
     * both places.
     */
    protected void unbind(T target) {
      target.tvNameHome = null;
      target.imgFlagHome = null;
      target.tvNameAway = null;
      target.imgFlagAway = null;
      target.tvTime = null;
      target.imgStatus1 = null;
      target.imgStatus2 = null;
      target.tvStatus1 = null;
      target.tvMoney = null;
      target.tvOddName = null;
    }
  }
}
