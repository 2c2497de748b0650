/*
 * Presents a full-screen, initially non-cancelable guide: pages in a ViewPager with a circle
 * indicator, covered at first by a splash image. After the view is created, onStart hides the
 * splash once NameSpace.SPLASH_TIME has elapsed. Selecting the last page makes the dialog
 * cancelable, and the adapter's register callback dismisses it.
 */
package com.lanredor.mball.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanredor.football.R;
import com.lanredor.mball.adapter.PhotoGuideApdater;
import com.lanredor.mball.adapter.PhotoGuideApdater.OnRegisterClickListener;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.NameSpace;
import com.lanredor.mball.view.CirclePageIndicator;

public class DialogGuide extends DialogFragment implements OnPageChangeListener, OnRegisterClickListener{
    
    private ViewPager mPhotoViewPager;
    private CirclePageIndicator mPageIndicator;
    private PhotoGuideApdater mAdapter;
    private ImageView mSplashView;
    private Context mContext;
    
    public DialogGuide() {
        setStyle(DialogFragment.STYLE_NORMAL,R.style.DialogTheme);
        // Starting non-cancelable means back and outside taps cannot close the guide until the
        // last page is selected.
        setCancelable(false);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLog.log("DialogGuide onCreateView()");
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }
    
    private void initUI(View root)
    {
        mPageIndicator = (CirclePageIndicator) root.findViewById(R.id.circle_indicator);
        mPhotoViewPager = (ViewPager) root.findViewById(R.id.viewpager_guide);
        // The adapter receives the host activity as its context, taken when the view is created.
        mContext = getActivity();
        mAdapter = new PhotoGuideApdater(mContext);
        mAdapter.setListener(this);
        mPhotoViewPager.setAdapter(mAdapter);
        mPhotoViewPager.setOnPageChangeListener(this);
        // Two pages on each side of the current one are kept alive.
        mPhotoViewPager.setOffscreenPageLimit(2);
        
        mSplashView = (ImageView) root.findViewById(R.id.imageview_splash);
        
    }
    
    
    @Override
    public void onStart() {
        super.onStart();
        MyLog.log("DialogGuide onStart()");
        // hide the splash image after a short delay
        new Handler().postDelayed(new Runnable() {
            
            @Override
            public void run() {
                // Each onStart posts another delayed hide, and repeated posts only set GONE again.
                mSplashView.setVisibility(View.GONE);
            }
        }, NameSpace.SPLASH_TIME);
        
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    @Override
    public void onPageSelected(int item) {
        mPageIndicator.setSelectedNumber(item);
        // Page indexes are zero-based, hence item+1. With 4 pages, selecting index 3 gives 4 == 4
        // and allows cancel, while swiping back to index 2 blocks it again.
        if(mPageIndicator.mNumberOfItem == item+1)
        {
            setCancelable(true);
        }
        else
        {
            setCancelable(false);            
        }
    }

    @Override
    public void onRegisterClick() {
        MyLog.log("DialogGuide onStarNowClick");
        // dismiss closes the dialog whatever the cancelable flag is.
        dismiss();
    }
    

}
