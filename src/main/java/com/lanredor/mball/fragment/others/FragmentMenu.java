/*
 * Side menu that shows the app version, fetches a Config through ConfigController and builds menu
 * rows from it. downloadConfig retries by itself after a failure, and after three failures in a
 * row it shows a try-again button that starts the count over. On success initMenu adds a title row
 * for each category and a row for each item, tagging each item row with its id and its category
 * index. It then passes the Android update info to Utils.checkUpdate. A tapped item in category 0
 * opens TourDetailsActivity with its id; an item in category 1 only shows a toast.
 */
package com.lanredor.mball.fragment.others;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.lanredor.mball.activity.TourDetailsActivity;
import com.lanredor.mball.datacontrollers.ConfigController;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.entity.Config;
import com.lanredor.mball.entity.MenuCategory;
import com.lanredor.mball.entity.MenuItem;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FragmentMenu extends Fragment {

    public static final int ACTION_SHOW_LOGO = 819;

    boolean isDestroyed;

    /**
     * Config from the last successful download, null until then. initMenu reads its menu and
     * update info.
     */
    Config mConfig;

    public static FragmentMenu getInstance() {
        FragmentMenu fragment = new FragmentMenu();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        downloadConfig(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    public void initUI() {
        displayVersion();
    }

    public void displayVersion() {
        try {
            // For a version name 1.2 and version code 15, the label reads "Version 1.2.15".
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            ((TextView) getView().findViewById(R.id.tv_version)).setText("Version " + pInfo.versionName + "." + pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the version label is hidden instead.
            getView().findViewById(R.id.tv_version).setVisibility(View.GONE);
        }
    }

    /**
     * repeatCount is the number of failed attempts before this one. Attempts 0 and 1 fail and
     * retry at once. When attempt 2 fails, repeatCount+1 == 3, so the button appears and no
     * further retry runs. A tap on the button calls back with 0.
     */
    public void downloadConfig(final int repeatCount) {
        MyLog.log("downloadConfig() repeatCount=" + repeatCount);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A reply that arrives while the fragment is hidden is dropped: there is no retry
                // and no button, and the spinner stays visible.
                if (isVisible()) {
                    getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                    if (msg.what == ErrorCode.FAIL) {
                        if (repeatCount+1 == 3) {
                            getView().findViewById(R.id.btn_try_again).setVisibility(View.VISIBLE);
                            getView().findViewById(R.id.btn_try_again).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    downloadConfig(0);
                                }
                            });
                        } else {
                            downloadConfig(repeatCount+1);
                        }
                    } else if (msg.what == ErrorCode.SUCCESS) {
                        mConfig = (Config) msg.obj;
                        initMenu();
                    }
                }
            }
        };

        // Each attempt shows the spinner and hides the try-again button.
        getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.btn_try_again).setVisibility(View.GONE);
        ConfigController.getConfig(handler);
    }


    /**
     * Appends to ll_menu_container without removing rows, so each call adds a full set of rows.
     */
    public void initMenu() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout menuContainer = (LinearLayout) getView().findViewById(R.id.ll_menu_container);

        ArrayList<MenuCategory> menuLeft = mConfig.getMenuleft();
        for (int i=0; i<menuLeft.size(); i++) {
            MenuCategory menuCategory = menuLeft.get(i);

            View rowTitle = inflater.inflate(R.layout.row_menu_item_title, null);
            ((TextView) rowTitle.findViewById(R.id.tv_title)).setText(menuCategory.getTitle());


            menuContainer.addView(rowTitle);

            for (int k=0; k<menuCategory.getListMenuItem().size(); k++) {
                MenuItem menuItem = menuCategory.getListMenuItem().get(k);

                View rowItem = inflater.inflate(R.layout.row_menu_item, null);
                ((TextView) rowItem.findViewById(R.id.tv_menuleft)).setText(menuItem.getName());
                // Universal Image Loader fetches the logo and places it in the ImageView
                // asynchronously.
                ImageLoader.getInstance().displayImage(menuItem.getLogo(), (ImageView) rowItem.findViewById(R.id.img_menuleft));
                rowItem.setTag(R.id.tag_id, menuItem.getId());
                // The category index i becomes the menu type read by the click listener below.
                rowItem.setTag(R.id.tag_menu_type, i);
                rowItem.setOnClickListener(mOnClickMenuLeftListener);

                menuContainer.addView(rowItem);
            }
        }

        Utils.checkUpdate(getActivity(), mConfig.getUpdateAndroid());
    }

    View.OnClickListener mOnClickMenuLeftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only indexes 0 and 1 are handled; a tap on an item in any later category does
            // nothing.
            int menuType = (int) v.getTag(R.id.tag_menu_type);
            if (menuType == 0) { // Neu la giai dau
                // The item's id, as a string, becomes the EXTRA_TOUR_ID extra.
                String tourId = v.getTag(R.id.tag_id).toString();
                Intent intent = new Intent(getActivity(), TourDetailsActivity.class);
                intent.putExtra("EXTRA_TOUR_ID", tourId);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
            } else if (menuType == 1) { // Neu la menu khac
                String url = v.getTag(R.id.tag_id).toString();
                Toast.makeText(getActivity(), "Not support yet", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
