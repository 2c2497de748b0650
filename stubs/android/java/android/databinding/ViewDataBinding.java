// Stand-in for android.databinding.ViewDataBinding from the Android data-binding runtime
// (com.android.databinding:library), which no registry serves. It is the base class of the
// generated *Binding classes: it finds their views (mapBindings), observes their Observable
// variables (updateRegistration) and runs their executeBindings on the main thread after a change.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout/";

    /**
     * The binding that owns each root view (what the real runtime keeps in the root's
     * R.id.dataBinding tag). A map, so the root's plain tag stays free for the app.
     */
    private static final Map<View, ViewDataBinding> sRootBindings = new WeakHashMap<>();

    private final View mRoot;
    private final Observable[] mObserved;
    private final FieldCallback[] mFieldCallbacks;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mObserved = new Observable[localFieldCount];
        mFieldCallbacks = new FieldCallback[localFieldCount];
    }

    /**
     * Sets a layout variable by its BR id. Returns false when the layout has no such variable.
     */
    public abstract boolean setVariable(int variableId, Object value);

    /**
     * Marks every expression dirty and schedules a rebind.
     */
    public abstract void invalidateAll();

    /**
     * True when some expression is dirty and executePendingBindings would change the views.
     */
    public abstract boolean hasPendingBindings();

    /**
     * Called when observed object localFieldId reported property fieldId changed. Returns true
     * when that makes the binding dirty.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Writes the dirty expressions into the views.
     */
    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    /**
     * Runs the pending bindings now, on the calling thread.
     */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Schedules executePendingBindings on the main looper. Several requests before it runs give
     * one pass, and a variable set right after inflation is seen by that first pass.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mMainHandler.post(mRebindRunnable);
    }

    /**
     * Records this binding as the one for its root view.
     */
    protected void setRootTag(View view) {
        synchronized (sRootBindings) {
            sRootBindings.put(view, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        synchronized (sRootBindings) {
            return sRootBindings.get(view);
        }
    }

    /**
     * Watches observable as local field localFieldId: a property change on it calls onFieldChange
     * and, when that returns true, requestRebind. The object watched before in that slot is let
     * go; null only lets it go. Returns false when observable is already the one watched.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Observable current = mObserved[localFieldId];
        if (current == observable) {
            return false;
        }
        if (current != null) {
            current.removeOnPropertyChangedCallback(mFieldCallbacks[localFieldId]);
            mObserved[localFieldId] = null;
        }
        if (observable != null) {
            if (mFieldCallbacks[localFieldId] == null) {
                mFieldCallbacks[localFieldId] = new FieldCallback(localFieldId);
            }
            mObserved[localFieldId] = observable;
            observable.addOnPropertyChangedCallback(mFieldCallbacks[localFieldId]);
        }
        return true;
    }

    private class FieldCallback extends Observable.OnPropertyChangedCallback {
        private final int mLocalFieldId;

        FieldCallback(int localFieldId) {
            mLocalFieldId = localFieldId;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (mObserved[mLocalFieldId] != sender) {
                return;
            }
            if (onFieldChange(mLocalFieldId, sender, propertyId)) {
                requestRebind();
            }
        }
    }

    /**
     * Walks the view tree under root and returns numBindings slots: the root (tagged
     * "layout/<name>_0") in slot 0, views tagged "binding_N" in slot N, views whose id is a key of
     * viewsWithIds in the slot it maps to, and for each included layout listed in includes the
     * binding of the included root (tagged "layout/<included name>_0") in its slot. The views
     * inside an included layout are left to that layout's own binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            // already bound by another binding
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int slot = -1;
        if (isRoot && tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            slot = parseTagIndex(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            slot = parseTagIndex(tag, BINDING_TAG_PREFIX.length());
        }
        if (slot >= 0 && slot < bindings.length) {
            if (bindings[slot] == null) {
                bindings[slot] = view;
            }
        } else {
            slot = -1;
            int id = view.getId();
            if (id != View.NO_ID && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && index < bindings.length && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (includes != null && bindInclude(bindingComponent, child, bindings, includes, slot)) {
                continue;
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /**
     * If child is the root of a layout included under parent slot parentSlot, binds it into its
     * slot and returns true.
     */
    private static boolean bindInclude(DataBindingComponent bindingComponent, View child, Object[] bindings,
            IncludedLayouts includes, int parentSlot) {
        Object objTag = child.getTag();
        if (!(objTag instanceof String)) {
            return false;
        }
        String tag = (String) objTag;
        if (!tag.startsWith(LAYOUT_TAG_PREFIX) || !tag.endsWith("_0")) {
            return false;
        }
        String name = tag.substring(LAYOUT_TAG_PREFIX.length(), tag.length() - 2);
        // Look under the parent's slot first, then (for a parent left untagged) under any slot.
        int[] found = parentSlot >= 0 ? includes.find(parentSlot, name, bindings) : null;
        if (found == null) {
            for (int p = 0; p < includes.layouts.length && found == null; p++) {
                found = includes.find(p, name, bindings);
            }
        }
        if (found == null) {
            return false;
        }
        bindings[found[0]] = DataBindingUtil.bind(bindingComponent, child, found[1]);
        return true;
    }

    private static int parseTagIndex(String tag, int start) {
        int end = tag.length();
        if (start <= 0 || start >= end) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < end; i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /**
     * The layouts included in a binding's layout: for each slot of a parent view, the included
     * layout names, the slots their bindings go to and their layout ids.
     */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        /**
         * The first still empty slot under parentSlot that includes layout name, as {slot,
         * layoutId}, or null.
         */
        int[] find(int parentSlot, String name, Object[] bindings) {
            if (parentSlot >= layouts.length || layouts[parentSlot] == null) {
                return null;
            }
            String[] names = layouts[parentSlot];
            for (int j = 0; j < names.length; j++) {
                int slot = indexes[parentSlot][j];
                if (name.equals(names[j]) && slot < bindings.length && bindings[slot] == null) {
                    return new int[] {slot, layoutIds[parentSlot][j]};
                }
            }
            return null;
        }
    }
}
