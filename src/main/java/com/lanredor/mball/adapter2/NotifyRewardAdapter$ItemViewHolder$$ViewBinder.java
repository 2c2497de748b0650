/*
 * Wires the four views of a reward notification row into an ItemViewHolder, and later clears them.
 * bind finds each view by id in the source, casts it to the field's type and stores it on the
 * holder. It then returns an InnerUnbinder that holds that holder. Calling unbind nulls the same
 * four fields; calling it a second time throws.
 */
package com.lanredor.mball.adapter2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanredor.football.R;

public class NotifyRewardAdapter$ItemViewHolder$$ViewBinder<T extends NotifyRewardAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_notify_reward, "field 'tvNotifyReward'");
    target.tvNotifyReward = finder.castView(view, R.id.tv_notify_reward, "field 'tvNotifyReward'");
    view = finder.findRequiredView(source, R.id.btn_get_reward, "field 'btnGetReward'");
    target.btnGetReward = finder.castView(view, R.id.btn_get_reward, "field 'btnGetReward'");
    view = finder.findRequiredView(source, R.id.img_status, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.img_status, "field 'imgStatus'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NotifyRewardAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes the null check above reject any later unbind call.
      target = null;
    }

    /**
     * A subclass can override this to clear extra fields. It runs only through unbind(), which has
     * already checked target.
     */
    protected void unbind(T target) {
      target.tvTime = null;
      target.tvNotifyReward = null;
      target.btnGetReward = null;
      target.imgStatus = null;
    }
  }
}
