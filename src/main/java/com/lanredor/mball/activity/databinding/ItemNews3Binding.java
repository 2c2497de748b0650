/*
 * Binds one News item to a row layout. setNews stores the item and sets bit 0x1, and
 * executeBindings later copies its image URL, title, tour name and post time into four views. The
 * item is not registered for observation (onFieldChange always returns false), so edits to a News
 * object that is already set show up only in a later bind pass, such as one scheduled by setNews
 * or invalidateAll. Bit 0x2 is the full-refresh bit set by invalidateAll, and both bits lead to
 * the same full update.
 */
package com.lanredor.mball.activity.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanredor.mball.activity.BR;
import com.lanredor.mball.activity.R;
import com.lanredor.mball.entity2.news.News;

public class ItemNews3Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all five views are located through their binding tags, which the
     * constructor then clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final SimpleDraweeView imgNews;
    private final LinearLayout mboundView0;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvTour;
    // variables
    private News mNews;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemNews3Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields: News is only stored, not watched.
        super(bindingComponent, root, 0);
        // Five slots: the root LinearLayout at 0, then the image, title, tour and time views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgNews = (SimpleDraweeView) bindings[1];
        this.imgNews.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTime = (TextView) bindings[4];
        this.tvTime.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvTour = (TextView) bindings[3];
        this.tvTour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit; executeBindings tests 0x3, so every view is rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Any other id returns false.
            case BR.news:
                setNews((News) variable);
                break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setNews(News News) {
        // No updateRegistration call, so later changes inside this News reach the views only on
        // the next bind pass.
        this.mNews = News;
        synchronized (this) {
            // Example: flags 0 become 0x1, and 0x1 & 0x3 is non-zero, so the next pass rereads all
            // four values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.news);
        super.requestRebind();
    }

    public News getNews() {
        return mNews;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field of this binding is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; a setNews call made during the pass sets bit 0x1
            // again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsTour = null;
        java.lang.String newsTitle = null;
        java.lang.String newsImg = null;
        java.lang.String newsPostTime = null;
        // Local copy, so a concurrent setNews cannot swap the item halfway through the reads.
        com.lanredor.mball.entity2.news.News news = mNews;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves all four values null, which clears the texts and passes a null
            // URL to the image helper.
            if (news != null) {
                // read News.tourname
                newsTour = news.tourname;
                // read News.title
                newsTitle = news.title;
                // read News.img
                newsImg = news.img;
                // read News.postTime
                newsPostTime = news.getPostTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Hands the image URL to the project's image helper for the news image view.
            com.lanredor.mball.viewmodel.BindingAdapterUtil.loadImage(this.imgNews, newsImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, newsPostTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, newsTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTour, newsTour);
        }
    }

    public static ItemNews3Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemNews3Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with the given parent and attach flag through DataBindingUtil.
        return android.databinding.DataBindingUtil.<ItemNews3Binding>inflate(inflater, R.layout.item_news_3, root, attachToRoot, bindingComponent);
    }

    public static ItemNews3Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemNews3Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.item_news_3, null, false), bindingComponent);
    }

    public static ItemNews3Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemNews3Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws a
        // RuntimeException.
        if (!"layout/item_news_3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNews3Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): null
    flag mapping end*/
}
