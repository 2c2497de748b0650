/*
 * Shows a logged-in user's betting forecasts in two switchable lists, in-progress and finished,
 * each headed by a gold balance header whose button opens the gold payment screen. Loading starts
 * from onResume only when a pending-refresh value is stored. checkDownloadData waits for the view,
 * then fetches through BettingController when nothing is loaded yet or the user's session has
 * changed. Results come back as a Message to a Handler; on SUCCESS it stores the container, fills
 * both headers and adapters via displayData, and starts a one-minute refresh loop. The
 * isDownloaded, isDownloading and session fields are shared by these paths to decide whether a
 * request is sent.
 */
package com.lanredor.mball.fragment.betting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.activity.PaymentGoldActivity;
import com.lanredor.mball.adapter.BettingAdapter;
import com.lanredor.mball.datacontrollers.BettingController;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.entity.BettingContainer;
import com.lanredor.mball.entity.User;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.Utils;

public class FragmentTabBetting extends Fragment {
	ListView lvForecastDone, lvForecastDoing;
	/**
	 * isDownloaded marks that a fetch succeeded for the stored session; isDownloading makes
	 * downloadData ignore calls while a request is pending.
	 */
	boolean isDownloaded = false, isDownloading = false;
	BettingContainer mForecastContainer;
	BettingAdapter mAdapterForecastDone, mAdapterForecastDoing;
	View headerForecastDone, headerForecastDoing;
	View currentTab;
	boolean isDestroyed;
	/**
	 * Session string the current data was fetched with; checkDownloadData compares it to detect a
	 * login change.
	 */
	String session = "";
	/**
	 * Set once onViewCreated has run, after which checkDownloadData can use getView().
	 */
	boolean onViewCreated;

	public static FragmentTabBetting getInstance() {
		FragmentTabBetting fragmentForecast = null;
		fragmentForecast = new FragmentTabBetting();
		fragmentForecast.init();
		return fragmentForecast;
	}

	public void init() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tab_betting, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewCreated = true;
		initUI();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A stored pending-refresh value forces a fresh load: both flags are cleared so
		// checkDownloadData takes its download branch even if data was shown before.
		if (Utils.getString(getActivity(), "PENDING_REFRESH_TAB_BETTING") != null) {
			this.isDownloaded = false;
			isDownloading = false;
			checkDownloadData();
		}

	}

	public void checkDownloadData() {
		// Polls every 200 ms until onViewCreated has run, because every branch below needs
		// getView().
		if (!onViewCreated) {
			// The view is not ready yet; try again shortly
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					checkDownloadData();
				}
			}, 200);
			return;
		}
		if (User.getInstance() == null) {
			getView().findViewById(R.id.tv_please_login).setVisibility(View.VISIBLE);
			getView().findViewById(R.id.ll_fragment_forecast).setVisibility(View.GONE);
		} else {
			// With data already loaded, a new request is sent only when the session differs, e.g.
			// loaded under session A and now B; with the same session nothing happens.
			if (isDownloaded) {
				if (!User.getInstance().getSession().equals(session)) {
					isDownloading = false;
					isDownloaded = false;
					session = User.getInstance().getSession();
					downloadData();
				}
			} else {
				session = User.getInstance().getSession();
				downloadData();
			}
		}

	}

	/**
	 * Each list gets its own gold-status header, and both headers' add-gold buttons open the
	 * payment screen; the doing tab starts selected and is kept in currentTab for the tab
	 * listener.
	 */
	public void initUI() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// This footer view is added to the doing list; the done list gets its own.
		View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_empty, null);
		lvForecastDoing = (ListView) getView().findViewById(R.id.lv_forecast_doing);
		mAdapterForecastDoing = new BettingAdapter(getActivity());
		headerForecastDoing = inflater.inflate(R.layout.layout_gold_status, null);
		lvForecastDoing.addHeaderView(headerForecastDoing);
		lvForecastDoing.addFooterView(footer);
		lvForecastDoing.setAdapter(mAdapterForecastDoing);
		headerForecastDoing.findViewById(R.id.btn_add_gold).setOnClickListener(mOnOpenPaymentGold);
		lvForecastDone = (ListView) getView().findViewById(R.id.lv_forecast_done);
		mAdapterForecastDone = new BettingAdapter(getActivity());
		headerForecastDone = inflater.inflate(R.layout.layout_gold_status, null);
		lvForecastDone.addHeaderView(headerForecastDone);
		lvForecastDone.addFooterView(inflater.inflate(R.layout.footer_empty, null));
		lvForecastDone.setAdapter(mAdapterForecastDone);
		headerForecastDone.findViewById(R.id.btn_add_gold).setOnClickListener(mOnOpenPaymentGold);
		currentTab = getView().findViewById(R.id.tv_tab_foreast_doing);
		getView().findViewById(R.id.tv_tab_foreast_doing).setSelected(true);
		getView().findViewById(R.id.tv_tab_foreast_doing).setOnClickListener(mOnClickTabListner);
		getView().findViewById(R.id.tv_tab_foreast_done).setOnClickListener(mOnClickTabListner);
	}

	public void downloadData() {
		// Calls made while a request is pending are dropped, so repeated resumes or retries send
		// one request at a time.
		if (isDownloading == false) {
			// The Handler uses the calling thread's looper, so handleMessage runs on that thread;
			// it clears isDownloading first so any result, success or failure, allows the next
			// request.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					isDownloading = false;
					// A result that arrives while the fragment is not visible is dropped without
					// updating views or setting isDownloaded.
					if (isVisible() == false) {
						return;
					}
					getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
					if (msg.what == ErrorCode.FAIL) {
						getView().findViewById(R.id.tv_please_login).setVisibility(View.VISIBLE);
						return;
					} else if (msg.what == ErrorCode.SUCCESS) {
						getView().findViewById(R.id.ll_fragment_forecast).setVisibility(View.VISIBLE);
						// Clearing the stored value stops the next onResume from forcing another
						// load.
						Utils.saveString(getActivity(), "PENDING_REFRESH_TAB_BETTING", null);
						isDownloaded = true;
						mForecastContainer = (BettingContainer) msg.obj;
						displayData();
						// Starts the one-minute refresh chain after a successful load.
						autoRefresh();
					}
				}
			};

			// Hides the login prompt and content while the progress bar is shown.
			getView().findViewById(R.id.tv_please_login).setVisibility(View.GONE);
			getView().findViewById(R.id.ll_fragment_forecast).setVisibility(View.GONE);
			isDownloading = true;
			getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
			BettingController.getBetting(handler, User.getInstance().getUserId(), User.getInstance().getSession());
		}
	}

	public void displayData() {
		// Both values default to "0" so a missing or unparsable number still displays. Parsing
		// goes through float and truncates, so "1234.7" becomes 1234 before formatting; if the
		// first parse succeeds and the second throws, points keeps its formatted value and
		// pointsLock stays "0".
		String points = "0";
		String pointsLock = "0";
		try {
			points = Utils.formatNumber((int) Float.parseFloat(mForecastContainer.getPoints()));
			pointsLock = Utils.formatNumber((int) Float.parseFloat(mForecastContainer.getPointsLock()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The formatted strings are also written back to the shared User instance.
		User.getInstance().setPoints(points);
		User.getInstance().setPointsLock(pointsLock);
		((TextView) headerForecastDoing.findViewById(R.id.tv_gold_remain)).setText(points);
		((TextView) headerForecastDoing.findViewById(R.id.tv_gold_lock)).setText(pointsLock);

		((TextView) headerForecastDone.findViewById(R.id.tv_gold_remain)).setText(points);
		((TextView) headerForecastDone.findViewById(R.id.tv_gold_lock)).setText(pointsLock);

		mAdapterForecastDoing.setList(mForecastContainer.getDoingForecast());
		mAdapterForecastDone.setList(mForecastContainer.getDoneForecast());

	}

	/**
	 * Moves the selected state from the previous tab to the clicked one and shows the matching
	 * list; any view other than the doing tab shows the done list.
	 */
	View.OnClickListener mOnClickTabListner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			currentTab.setSelected(false);
			currentTab = v;
			currentTab.setSelected(true);
			if (v.getId() == R.id.tv_tab_foreast_doing) {
				lvForecastDoing.setVisibility(View.VISIBLE);
				lvForecastDone.setVisibility(View.GONE);
			} else {
				lvForecastDoing.setVisibility(View.GONE);
				lvForecastDone.setVisibility(View.VISIBLE);
			}
		}
	};

	View.OnClickListener mOnOpenPaymentGold = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), PaymentGoldActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_right_to_left_in,
					R.anim.slide_right_to_left_out);
		}
	};

	/**
	 * Switches to the done tab by invoking the tab listener directly, so it needs the view and
	 * listeners set up by initUI.
	 */
	public void viewTabHistory() {
		mOnClickTabListner.onClick(getView().findViewById(R.id.tv_tab_foreast_done));
	}

	// Refreshes the betting data every minute until the fragment is destroyed or the user logs out
	public void autoRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Once onDestroy has run, the chain stops without rescheduling.
				if (isDestroyed) {
					return;
				}
				// While a user exists, refreshes and queues the next run; with none, the login
				// prompt is shown and no further run is queued.
				if (User.getInstance() != null) {
					refreshData();
					autoRefresh();
				} else {
					getView().findViewById(R.id.tv_please_login).setVisibility(View.VISIBLE);
					getView().findViewById(R.id.ll_fragment_forecast).setVisibility(View.GONE);
				}

			}
		}, 60000);
	}

	/**
	 * Silent refresh: unlike downloadData it does not check isDownloading, shows no progress bar,
	 * hides nothing before the request, and leaves the views unchanged on FAIL.
	 */
	public void refreshData() {
		MyLog.log("FragmentTabBetting refreshData()");
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				isDownloading = false;
				// This checks getView() rather than visibility, so a hidden fragment whose view
				// still exists is updated.
				if (getView() == null) {
					return;
				}
				getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
				if (msg.what == ErrorCode.FAIL) {
					return;
				} else if (msg.what == ErrorCode.SUCCESS) {
					getView().findViewById(R.id.ll_fragment_forecast).setVisibility(View.VISIBLE);
					Utils.saveString(getActivity(), "PENDING_REFRESH_TAB_BETTING", null);
					mForecastContainer = (BettingContainer) msg.obj;
					displayData();
				}
			}
		};
		isDownloading = true;
		BettingController.getBetting(handler, User.getInstance().getUserId(), User.getInstance().getSession());

	}
}
