/*
 * Account tab that shows the logged-in user's profile (name, gold figures, followed teams and
 * tournaments) and opens the settings, payment, guide, team and tournament screens. onViewCreated
 * binds the buttons and then raises the onViewCreated flag. checkRefresh and checkDownloadData
 * poll on a Handler until that flag is up, because both need getView(). checkRefresh, run on each
 * resume, reloads only when the PENDING_REFRESH_TAB_ACCOUNT preference is non-null.
 * checkDownloadData reloads based on login state and whether the session changed. downloadData
 * hides the content, shows a spinner and requests the profile; a successful reply stores it, calls
 * displayData and clears the pending-refresh preference.
 */
package com.lanredor.mball.fragment.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.activity.AccountDetailsActivity;
import com.lanredor.mball.activity.GuideAccountActivity;
import com.lanredor.mball.activity.PaymentGoldActivity;
import com.lanredor.mball.activity.TeamDetailsActivity;
import com.lanredor.mball.activity.TourDetailsActivity;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.datacontrollers.UserController;
import com.lanredor.mball.entity.Follow;
import com.lanredor.mball.entity.User;
import com.lanredor.mball.entity.UserProfile;
import com.lanredor.mball.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class FragmentTabAccount extends Fragment {
    UserProfile mUserProfile;
    /**
     * True while a profile request is pending; downloadData does nothing while it is set.
     */
    boolean isDownloading;
    /**
     * True after a successful load; from then on checkDownloadData reloads only when the user's
     * session has changed.
     */
    boolean isDownloaded;
    /**
     * Raised once initUI has run; the two check methods wait for it before touching the view.
     */
    boolean onViewCreated;
    /**
     * Session token the displayed profile was loaded under, compared with the current user's
     * session to detect a different login.
     */
    String session = "";

    public static FragmentTabAccount getInstance() {
        FragmentTabAccount fragmentAccount = new FragmentTabAccount();
        return fragmentAccount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        onViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRefresh();
    }

    public void checkRefresh() {
        // The view is not ready yet, so this call is retried every 500 ms until onViewCreated is
        // set.
        if (!onViewCreated) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkRefresh();
                }
            }, 500);
        }
        else {
            // Any non-null stored value marks the tab as stale. A successful load saves null, so
            // the next resume does not reload again. This path skips the isDownloaded and session
            // checks.
            if (Utils.getString(getActivity(), "PENDING_REFRESH_TAB_ACCOUNT") != null) {
                downloadData();
            }
        }
    }

    public void initUI() {

        // Settings, payment and guide each start their activity with the same right-to-left slide
        // transition.
        getView().findViewById(R.id.img_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AccountDetailsActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
            }
        });
        getView().findViewById(R.id.btn_add_gold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PaymentGoldActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
            }
        });
        getView().findViewById(R.id.btn_view_betting_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "No action here", Toast.LENGTH_SHORT).show();
            }
        });
        getView().findViewById(R.id.btn_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GuideAccountActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
            }
        });

    }

    public void checkDownloadData() {
        // Same polling as checkRefresh, but with a 200 ms retry interval.
        if (!onViewCreated) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkDownloadData();
                }
            }, 200);
        }
        else {
            // With no logged-in user, only the login prompt is shown and no request is made.
            if (User.getInstance() == null) {
                getView().findViewById(R.id.tv_please_login).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.ll_account).setVisibility(View.GONE);
                getView().findViewById(R.id.scroll_view_account).setVisibility(View.GONE);
            } else if (isDownloaded) {
                // Already loaded: reload only if the session differs, for example after a
                // different login. Both flags are reset so downloadData is not skipped by a
                // request still pending under the old session.
                if (!User.getInstance().getSession().equals(session)) {
                    isDownloaded = false;
                    isDownloading = false;
                    session = User.getInstance().getSession();
                    downloadData();
                }
            } else {
                // First load: record the session so later checks can compare against it.
                session = User.getInstance().getSession();
                downloadData();
            }
        }
    }

    public void downloadData() {
        if (!isDownloading) {
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The view is gone, so only the flag is cleared; this lets the next call
                    // request again.
                    if (getView() == null) {
                        isDownloading = false;
                        return;
                    }
                    getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                    isDownloading = false;
                    // On success msg.obj carries the UserProfile. On failure only the login prompt
                    // is made visible, while the account views stay hidden from before the
                    // request.
                    if (msg.what == ErrorCode.SUCCESS) {
                        isDownloaded = true;
                        mUserProfile = (UserProfile) msg.obj;
                        getView().findViewById(R.id.ll_account).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.scroll_view_account).setVisibility(View.VISIBLE);
                        displayData();
                        // Clearing the preference stops checkRefresh from reloading on the next
                        // resume.
                        Utils.saveString(getActivity(), "PENDING_REFRESH_TAB_ACCOUNT", null);
                    } else {
                        getView().findViewById(R.id.tv_please_login).setVisibility(View.VISIBLE);
                    }

                }
            };
            // Every state view is hidden so that only the spinner shows while waiting.
            getView().findViewById(R.id.tv_please_login).setVisibility(View.GONE);
            getView().findViewById(R.id.ll_account).setVisibility(View.GONE);
            getView().findViewById(R.id.scroll_view_account).setVisibility(View.GONE);
            getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
            isDownloading = true;
            // Requires a logged-in user, because User.getInstance() is dereferenced here.
            UserController.getUserProfile(handler, User.getInstance().getUserId(), User.getInstance().getSession());
        }
    }

    public void displayData() {
        // The avatar loads asynchronously, so the callback checks for a destroyed view before
        // cropping the bitmap with Utils.getCroppedBitmap and showing it.
        ImageLoader.getInstance().loadImage(mUserProfile.getAvatar(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                if (getView() == null) {
                    return;
                }
                Bitmap crop = Utils.getCroppedBitmap(loadedImage);
                ((ImageView) getView().findViewById(R.id.img_avatar)).setImageBitmap(crop);
            }
        });
        ((TextView) getView().findViewById(R.id.tv_username)).setText(mUserProfile.getFullname());
        ((TextView) getView().findViewById(R.id.tv_gold_remain)).setText(Utils.formatNumber(mUserProfile.getPoints()));
        ((TextView) getView().findViewById(R.id.tv_gold_lock)).setText(Utils.formatNumber(mUserProfile.getPointsLock()));
        ((TextView) getView().findViewById(R.id.tv_gold_win)).setText(Utils.formatNumber(mUserProfile.getPredictWin()));
        ((TextView) getView().findViewById(R.id.tv_gold_lose)).setText(Utils.formatNumber(mUserProfile.getPredictLoose()));
        ((TextView) getView().findViewById(R.id.tv_gold_bet_all)).setText(Utils.formatNumber(mUserProfile.getPredictTotal()));
        ((TextView) getView().findViewById(R.id.tv_gold_betting)).setText(Utils.formatNumber(mUserProfile.getPredictDoing()));

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        ArrayList<Follow> followingTeam = mUserProfile.getFollowingTeam();
        LinearLayout llFollowingTeam = (LinearLayout) getView().findViewById(R.id.ll_following_team);
        // Old items are removed first so that repeated displayData calls rebuild the row instead
        // of appending duplicates.
        llFollowingTeam.removeAllViews();
        for (int i = 0; i < followingTeam.size(); i++) {
            View team = inflater.inflate(R.layout.item_following, null);
            // Each item is a fixed 60 by 60 dp square with a 10 dp right margin, converted to
            // pixels through Utils.dp2px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.dp2px(getActivity(), 60), Utils.dp2px(getActivity(), 60));
            lp.rightMargin = Utils.dp2px(getActivity(), 10);
            team.setLayoutParams(lp);
            Follow follow = followingTeam.get(i);
            ImageLoader.getInstance().displayImage(follow.getLogo(), (ImageView) team.findViewById(R.id.img_following));
            ((TextView) team.findViewById(R.id.tv_number_following)).setText(Utils.formatNumber(follow.getTotalFollower()));
            llFollowingTeam.addView(team);
            // The follow id tagged here is what mOnClickTeam reads to open that team.
            team.setTag(R.id.tag_id, follow.getId());
            team.setOnClickListener(mOnClickTeam);
        }
        // Tournaments use the same item layout and sizing as teams, with mOnClickTour as the click
        // handler.
        ArrayList<Follow> followingTour = mUserProfile.getFollowingTour();
        LinearLayout llFollowingTour = (LinearLayout) getView().findViewById(R.id.ll_following_tour);
        llFollowingTour.removeAllViews();
        for (int i = 0; i < followingTour.size(); i++) {
            View tour = inflater.inflate(R.layout.item_following, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.dp2px(getActivity(), 60), Utils.dp2px(getActivity(), 60));
            lp.rightMargin = Utils.dp2px(getActivity(), 10);
            tour.setLayoutParams(lp);
            Follow follow = followingTour.get(i);
            ImageLoader.getInstance().displayImage(follow.getLogo(), (ImageView) tour.findViewById(R.id.img_following));
            ((TextView) tour.findViewById(R.id.tv_number_following)).setText(Utils.formatNumber(follow.getTotalFollower()));
            llFollowingTour.addView(tour);
            tour.setTag(R.id.tag_id, follow.getId());
            tour.setOnClickListener(mOnClickTour);
        }
    }

    /**
     * Opens TeamDetailsActivity with the tagged id passed as the string extra EXTRA_TEAM_ID.
     */
    View.OnClickListener mOnClickTeam = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String teamId = v.getTag(R.id.tag_id).toString();
            Intent intent = new Intent(getActivity(), TeamDetailsActivity.class);
            intent.putExtra("EXTRA_TEAM_ID", teamId);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
        }
    };

    /**
     * Opens TourDetailsActivity with the tagged id passed as the string extra EXTRA_TOUR_ID.
     */
    View.OnClickListener mOnClickTour = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tourId = v.getTag(R.id.tag_id).toString();
            Intent intent = new Intent(getActivity(), TourDetailsActivity.class);
            intent.putExtra("EXTRA_TOUR_ID", tourId);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
        }
    };

}
