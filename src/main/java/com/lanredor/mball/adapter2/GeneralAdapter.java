/*
 * Abstract base for list adapters with an optional header and footer view. Setting either view
 * inserts a null placeholder into the shared data list, at the front or at the end, so list
 * positions include those slots. getItemViewType then reports the first and last positions as
 * header and footer while those views are set. Subclasses supply holder creation, binding and the
 * item count.
 */
package com.lanredor.mball.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

public abstract class GeneralAdapter extends RecyclerView.Adapter<GeneralAdapter.GeneralViewHolder> {

    public static int VIEW_TYPE_HEADER = 0x11;
    public static int VIEW_TYPE_ITEM = 0x22;
    public static int VIEW_TYPE_FOOTER = 0x33;

    /**
     * This is the caller's list, changed in place by the header and footer setters.
     */
    ArrayList<?> mDataList;
    View mHeaderView, mFooterView;

    public GeneralAdapter(ArrayList<?> datalist){
        mDataList = datalist;
    }

    public View getHeaderView(){
        return mHeaderView;
    }

    public void setHeaderView(View headerView){
        mHeaderView = headerView;
        // Each call inserts another null at index 0, so two calls shift the items down by two.
        mDataList.add(0, null);
    }

    public View getFooterView(){
        return mFooterView;
    }

    public void setFooterView(View footerView){
        mFooterView = footerView;
        // Items appended to the list after this call land behind the footer placeholder.
        mDataList.add(mDataList.size(), null);
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0 && mHeaderView != null)
            return VIEW_TYPE_HEADER;
        else
            if(position == getItemCount()-1 && mFooterView != null)
                return VIEW_TYPE_FOOTER;
        return VIEW_TYPE_ITEM;
    }

    static class GeneralViewHolder extends RecyclerView.ViewHolder{

        public GeneralViewHolder(View itemView) {
            super(itemView);
        }
    }


    class FooterViewHolder extends GeneralViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

    }

    class HeaderViewholder extends GeneralViewHolder{

        public HeaderViewholder(View itemView) {
            super(itemView);
        }
    }


}
