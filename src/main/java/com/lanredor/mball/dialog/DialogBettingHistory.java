/*
 * Shows a full-screen dialog with one player's reward summary above a paged list of that player's
 * betting history. initUI builds and shows the dialog, fills the header through displayPlayer,
 * attaches a loading footer and the adapter, then requests the first page; scrolling to the end of
 * the list requests the next one. currentPage, lastTotal and isDownloading are shared between the
 * scroll listener and the response handler, so requests do not overlap and the same list size does
 * not trigger a second fetch.
 */
package com.lanredor.mball.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.adapter.BettingHistoryAdapter;
import com.lanredor.mball.datacontrollers.BettingController;
import com.lanredor.mball.entity.BettingHistory;
import com.lanredor.mball.entity.RewardPlayer;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class DialogBettingHistory {
	Dialog mDialog;
	String mTabType;
	String mRewardId;
	
	/**
	 * This is the page number of the next request. It starts at 1 and advances only when a page
	 * comes back with items.
	 */
	int currentPage = 1;
	/**
	 * Holds the total item count, footer included, at which the last scroll-triggered fetch fired.
	 */
	int lastTotal = 0;
	Context mContext;
	RewardPlayer mRewardPlayer;
	ListView mListView;
	View mFooter;
	BettingHistoryAdapter mAdapter;
	/**
	 * Stays true while a request is in flight, and during that time downloadData does nothing.
	 */
	boolean isDownloading;
	
	public DialogBettingHistory(Context context, RewardPlayer rewardPlayer, String tabType, String rewardId) {
		mContext = context;
		mRewardPlayer = rewardPlayer;
		mTabType = tabType;
		mRewardId = rewardId;
		
		initUI();
	}
	
	public void initUI() {
		mDialog = new Dialog(mContext, R.style.AppTheme);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.dialog_betting_history);
		displayPlayer();
		
		mDialog.findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		
		mDialog.show();
		
		mListView = (ListView) mDialog.findViewById(R.id.lv_betting_history);
        
		mFooter = LayoutInflater.from(mContext).inflate(R.layout.footer_loading, null);
		mListView.addFooterView(mFooter);
        
        mAdapter = new BettingHistoryAdapter(mContext);
        mListView.setAdapter(mAdapter);
        
        mListView.setOnScrollListener(new OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The fetch fires when the last row, including the footer, is visible. Because
				// lastTotal is updated even when a fetch is skipped as busy, each list size
				// triggers at most one request, and an empty page, which leaves the size
				// unchanged, stops further loading.
				if(firstVisibleItem+visibleItemCount == totalItemCount)
				{
					MyLog.log("onScroll; first+count=total=" + totalItemCount + "; lastTotalItem=" + lastTotal);
					if(lastTotal !=totalItemCount)
					{
						lastTotal = totalItemCount;
						downloadData();
					}
				}
			}
		});
        
        // This explicit call loads page 1 without waiting for a scroll event.
        downloadData();
	}
	
	public void displayPlayer()
	{
		ImageLoader.getInstance().loadImage(mRewardPlayer.getAvatar(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				
				((ImageView)mDialog.findViewById(R.id.img_avatar)).setImageBitmap(Utils.getCroppedBitmap(loadedImage));
			}
		});
		((TextView)mDialog.findViewById(R.id.tv_username)).setText(mRewardPlayer.getUsername());
		((TextView)mDialog.findViewById(R.id.tv_time)).setText(mRewardPlayer.getCreated());
		
		// When points is non-null, "xxx" in win_gold is replaced by the points, the result is
		// rendered as HTML and the score view is hidden. Otherwise the total score fills win_score
		// and the gold view is hidden.
		if(mRewardPlayer.getPoints() != null)
		{
			String winGold = mContext.getString(R.string.win_gold).replace("xxx", mRewardPlayer.getPoints());
			((TextView)mDialog.findViewById(R.id.tv_win_gold)).setText(Html.fromHtml(winGold));
			mDialog.findViewById(R.id.tv_win_score).setVisibility(View.GONE);
		}
		else
		{
			String winScore = mContext.getString(R.string.win_score).replace("xxx", mRewardPlayer.getTotalScore());
			((TextView)mDialog.findViewById(R.id.tv_win_score)).setText(Html.fromHtml(winScore));
			mDialog.findViewById(R.id.tv_win_gold).setVisibility(View.GONE);
		}
	}
	
	
	public void downloadData() {
		if(!isDownloading)
		{
			Handler handler = new Handler()
			{
				@SuppressWarnings("unchecked")
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// The busy flag and spinner are cleared before the result is checked, so a
					// failed response also releases the lock.
					isDownloading = false;
					mFooter.findViewById(R.id.pb_loading).setVisibility(View.GONE);
					
					// msg.obj is cast to the history list only when this check returns true.
					if(com.lanredor.mball.datacontrollers.Utils.checkMessageAndToast(msg, mContext))
					{
						ArrayList<BettingHistory> bettingHistoryList = (ArrayList<BettingHistory>) msg.obj;
						displayData(bettingHistoryList);
						// An empty page leaves currentPage unchanged, so any later request asks
						// for the same page again.
						if(bettingHistoryList.size() > 0)
						{
							currentPage++;
						}
					}
				}
			};
			
			isDownloading = true;
			mFooter.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
			
			BettingController.getBettingHistory(handler, mRewardPlayer.getAccountId(), mRewardId, mTabType, mRewardPlayer.getMatchId(), currentPage);
		}
	}
	
	public void displayData(ArrayList<BettingHistory> bettingHistoryList)
	{
		// An empty first page shows the no-data label. Empty later pages are passed to the adapter
		// and add nothing.
		if(bettingHistoryList.size() == 0 && currentPage == 1)
		{
			mDialog.findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
		}
		else
		{
			mAdapter.addItemList(bettingHistoryList);
		}
	}
}
