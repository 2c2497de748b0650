/*
 * Binds twelve views of a FragmentDoiDau to its fields by resource id and returns an object that
 * clears them again. bind finds each view through the Finder as a required view, casts the typed
 * ones, and stores them on the target. It returns an InnerUnbinder made by createUnbinder, which
 * keeps the target until unbind is called. Calls must go bind, then unbind once; a second unbind
 * throws.
 */
package com.lanredor.mball.fragment2.thachdau;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanredor.football.R;

public class FragmentDoiDau$$ViewBinder<T extends com.lanredor.mball.fragment2.thachdau.FragmentDoiDau> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup. If a required view is missing, ButterKnife's
    // findRequiredView throws, so bind never returns an unbinder for a half-bound target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // layoutUser and layoutInfo are declared as plain View, so they skip the castView step the
    // typed fields below need. The quoted string names the field in the error message.
    view = finder.findRequiredView(source, R.id.layout_user, "field 'layoutUser'");
    target.layoutUser = view;
    view = finder.findRequiredView(source, R.id.layout_info, "field 'layoutInfo'");
    target.layoutInfo = view;
    view = finder.findRequiredView(source, R.id.tv_username_1, "field 'tvUsername1'");
    // castView converts the found view to the field's declared type, here TextView. A view of the
    // wrong type at that id fails here, at bind time, and not later at first use.
    target.tvUsername1 = finder.castView(view, R.id.tv_username_1, "field 'tvUsername1'");
    view = finder.findRequiredView(source, R.id.tv_username_2, "field 'tvUsername2'");
    target.tvUsername2 = finder.castView(view, R.id.tv_username_2, "field 'tvUsername2'");
    view = finder.findRequiredView(source, R.id.img_avatar_1, "field 'imgAvatar1'");
    target.imgAvatar1 = finder.castView(view, R.id.img_avatar_1, "field 'imgAvatar1'");
    view = finder.findRequiredView(source, R.id.img_avatar_2, "field 'imgAvatar2'");
    target.imgAvatar2 = finder.castView(view, R.id.img_avatar_2, "field 'imgAvatar2'");
    view = finder.findRequiredView(source, R.id.tv_gold_1, "field 'tvGold1'");
    target.tvGold1 = finder.castView(view, R.id.tv_gold_1, "field 'tvGold1'");
    view = finder.findRequiredView(source, R.id.tv_gold_2, "field 'tvGold2'");
    target.tvGold2 = finder.castView(view, R.id.tv_gold_2, "field 'tvGold2'");
    view = finder.findRequiredView(source, R.id.tv_win_1, "field 'tvWin1'");
    target.tvWin1 = finder.castView(view, R.id.tv_win_1, "field 'tvWin1'");
    view = finder.findRequiredView(source, R.id.tv_win_2, "field 'tvWin2'");
    target.tvWin2 = finder.castView(view, R.id.tv_win_2, "field 'tvWin2'");
    view = finder.findRequiredView(source, R.id.tv_draw, "field 'tvDraw'");
    target.tvDraw = finder.castView(view, R.id.tv_draw, "field 'tvDraw'");
    view = finder.findRequiredView(source, R.id.rv_doidau, "field 'rvDoiDau'");
    target.rvDoiDau = finder.castView(view, R.id.rv_doidau, "field 'rvDoiDau'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lanredor.mball.fragment2.thachdau.FragmentDoiDau> implements Unbinder {
    /**
     * Set to null by the first unbind, so it also records that the bindings are gone.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same twelve fields that bind sets, so the fragment holds no view references after
     * unbinding. A field added to bind must also be cleared here.
     */
    protected void unbind(T target) {
      target.layoutUser = null;
      target.layoutInfo = null;
      target.tvUsername1 = null;
      target.tvUsername2 = null;
      target.imgAvatar1 = null;
      target.imgAvatar2 = null;
      target.tvGold1 = null;
      target.tvGold2 = null;
      target.tvWin1 = null;
      target.tvWin2 = null;
      target.tvDraw = null;
      target.rvDoiDau = null;
    }
  }
}
