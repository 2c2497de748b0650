/*
 * Fills the six view fields of NotifyAdapter.ItemViewHolder from its inflated layout and returns
 * an Unbinder that clears them again. bind looks up each view by id, casts it to the field's type
 * and stores it on the holder. The returned InnerUnbinder keeps the holder until unbind is called
 * once, then drops both the views and its own reference.
 */
package com.lanredor.mball.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanredor.football.R;

public class NotifyAdapter$ItemViewHolder$$ViewBinder<T extends NotifyAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from source, with the quoted field name in the
    // message. A layout lacking any of these six views therefore fails here rather than later.
    view = finder.findRequiredView(source, R.id.img_notify_status, "field 'imgNotifyStatus'");
    target.imgNotifyStatus = finder.castView(view, R.id.img_notify_status, "field 'imgNotifyStatus'");
    view = finder.findRequiredView(source, R.id.tv_notify_title, "field 'tvNotifyTitle'");
    target.tvNotifyTitle = finder.castView(view, R.id.tv_notify_title, "field 'tvNotifyTitle'");
    view = finder.findRequiredView(source, R.id.tv_notify_money, "field 'tvNotifyMoney'");
    target.tvNotifyMoney = finder.castView(view, R.id.tv_notify_money, "field 'tvNotifyMoney'");
    view = finder.findRequiredView(source, R.id.tv_notify_time, "field 'tvNotifyTime'");
    target.tvNotifyTime = finder.castView(view, R.id.tv_notify_time, "field 'tvNotifyTime'");
    view = finder.findRequiredView(source, R.id.tv_notify_content, "field 'tvNotifyContent'");
    target.tvNotifyContent = finder.castView(view, R.id.tv_notify_content, "field 'tvNotifyContent'");
    view = finder.findRequiredView(source, R.id.img_notify_icon, "field 'imgNotifyIcon'");
    target.imgNotifyIcon = finder.castView(view, R.id.img_notify_icon, "field 'imgNotifyIcon'");
    return unbinder;
  }

  /**
   * A separate protected method, so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NotifyAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the holder reference releases it and marks the bindings as cleared.
      target = null;
    }

    protected void unbind(T target) {
      target.imgNotifyStatus = null;
      target.tvNotifyTitle = null;
      target.tvNotifyMoney = null;
      target.tvNotifyTime = null;
      target.tvNotifyContent = null;
      target.imgNotifyIcon = null;
    }
  }
}
