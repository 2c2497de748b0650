/*
 * Looks up the fragment's reload button and loading progress bar in the inflated view and stores
 * them in the fragment's fields. It returns an unbinder that later sets those same two fields back
 * to null.
 */
package com.lanredor.mball.fragment2.thachdau;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanredor.football.R;

public class FragmentTabThachDau$$ViewBinder <T extends FragmentTabThachDau> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    // findRequiredView fails with the given description if the layout lacks the id. This makes
    // both views mandatory in any layout passed to bind.
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'");
    target.btnReload = view; 
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    // castView converts the generic View to the field's ProgressBar type. The plain View field
    // above needs no cast.
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'"); 
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /** Clears the bound view fields of the target. */
  protected static class InnerUnbinder<T extends FragmentTabThachDau> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first unbind makes a second call throw rather than clear the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.btnReload = null; 
      target.pbLoading = null; 
    }
  }
}
