/*
 * Collects the five form slot views of a PerformanceViewHolder into perViews, from
 * item_performance_1 to item_performance_5, so list index i is slot i+1.
 */
package com.lanredor.mball.fragment2.match;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.lanredor.football.R;

public class FragmentPhanTich$PerformanceViewHolder$$ViewBinder<T extends FragmentPhanTich.PerformanceViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // All five ids are required. The resulting list of five sets the loop bound in
    // FragmentPhanTich.displayPerformance.
    target.perViews = Utils.listOf(
        (View) finder.findRequiredView(source, R.id.item_performance_1, "field 'perViews'"), 
        (View) finder.findRequiredView(source, R.id.item_performance_2, "field 'perViews'"), 
        (View) finder.findRequiredView(source, R.id.item_performance_3, "field 'perViews'"), 
        (View) finder.findRequiredView(source, R.id.item_performance_4, "field 'perViews'"), 
        (View) finder.findRequiredView(source, R.id.item_performance_5, "field 'perViews'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FragmentPhanTich.PerformanceViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing twice throws, because target is null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.perViews = null;
    }
  }
}
