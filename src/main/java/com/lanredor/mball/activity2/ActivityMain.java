/*
 * Main screen that holds the main content and a left drawer menu, and opens or closes the drawer
 * on EventBus messages. It stays registered with the default EventBus from onCreate until
 * onDestroy. It also starts a config download on each creation, and it turns an open_betting extra
 * in a reused-activity intent into an OPEN_THACH_DAU event.
 */
package com.lanredor.mball.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.lanredor.football.R;
import com.lanredor.mball.entity2.other.ConfigManager;
import com.lanredor.mball.eventbus.MessageEvent;
import com.lanredor.mball.fragment2.main.FragmentMain;
import com.lanredor.mball.fragment2.main.FragmentMenu2;
import com.lanredor.mball.util.MyLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityMain extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_2);
        // Only on first creation; after recreation the fragment manager restores both fragments
        // into content_frame and left_drawer.
        if (savedInstanceState == null) {
            initFragment();
        }

        // Paired with the unregister in onDestroy; without it the bus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().register(this);


        // Runs on every onCreate, including each recreation after a configuration change.
        ConfigManager.downloadConfig(getApplicationContext());

        MyLog.log("MainActivity onCreate()");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyLog.log("MainActivity onNewIntent()");

        String open_betting = intent.getStringExtra("open_betting");
        MyLog.log("open_betting=" + open_betting);
        // Only the presence of the extra matters, and its value is just logged.
        if(open_betting != null){
            EventBus.getDefault().post(new MessageEvent("OPEN_THACH_DAU"));
        }



    }

    public void initFragment(){
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, FragmentMain.getInstance())
                .commit();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.left_drawer, FragmentMenu2.getInstance())
                .commit();
    }


    @Subscribe
    public void onMessageEvent(MessageEvent event) {

        // Any other message, OPEN_THACH_DAU included, is ignored by this handler.
        if (event.getMsg().equals("MSG_OPEN_MENU")) {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(Gravity.LEFT);
        } else if (event.getMsg().equals("MSG_CLOSE_MENU")) {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
