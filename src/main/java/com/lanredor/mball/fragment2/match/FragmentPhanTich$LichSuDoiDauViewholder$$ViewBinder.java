/*
 * Fills the seven view fields of a LichSuDoiDauViewholder by id from one head-to-head row view. It
 * returns an Unbinder that sets those fields back to null.
 */
package com.lanredor.mball.fragment2.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanredor.football.R;

public class FragmentPhanTich$LichSuDoiDauViewholder$$ViewBinder<T extends FragmentPhanTich.LichSuDoiDauViewholder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id must exist in source. The quoted text names the field in the error raised when a
    // view is missing, and castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_tour_name, "field 'tvTourName'");
    target.tvTourName = finder.castView(view, R.id.tv_tour_name, "field 'tvTourName'");
    view = finder.findRequiredView(source, R.id.tv_name_home, "field 'tvNameHome'");
    target.tvNameHome = finder.castView(view, R.id.tv_name_home, "field 'tvNameHome'");
    view = finder.findRequiredView(source, R.id.tv_name_away, "field 'tvNameAway'");
    target.tvNameAway = finder.castView(view, R.id.tv_name_away, "field 'tvNameAway'");
    view = finder.findRequiredView(source, R.id.img_flag_home, "field 'imgFlagHome'");
    target.imgFlagHome = finder.castView(view, R.id.img_flag_home, "field 'imgFlagHome'");
    view = finder.findRequiredView(source, R.id.img_flag_away, "field 'imgFlagAway'");
    target.imgFlagAway = finder.castView(view, R.id.img_flag_away, "field 'imgFlagAway'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    // lineBottom is declared as a plain View, so it is assigned without a cast.
    target.lineBottom = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind. A second unbind finds null and throws, so each binding can be
   * cleared only once.
   */
  protected static class InnerUnbinder<T extends FragmentPhanTich.LichSuDoiDauViewholder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set, leaving the holder with no references to the row's views.
     */
    protected void unbind(T target) {
      target.tvTourName = null;
      target.tvNameHome = null;
      target.tvNameAway = null;
      target.imgFlagHome = null;
      target.imgFlagAway = null;
      target.tvTime = null;
      target.lineBottom = null;
    }
  }
}
