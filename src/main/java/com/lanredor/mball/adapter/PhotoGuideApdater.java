/*
 * Pager of guide pages: every position before the last shows one drawable from PHOTO_RES in an
 * image layout, and the last position shows a different layout whose register button reports taps
 * to the listener set through setListener. Each page is added to the container when it is created
 * and removed when it is destroyed, and the page view itself serves as the key object, which
 * isViewFromObject compares by identity.
 */
package com.lanredor.mball.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanredor.football.R;

public class PhotoGuideApdater extends PagerAdapter{
	private Context mContext;
	private static final int[] PHOTO_RES = new int[] {

	};
	
	private OnRegisterClickListener mOnRegisterClick;
	
	public PhotoGuideApdater(Context context) {
		this.mContext = context;
	}
	
	@Override
	public int getCount() {
		return PHOTO_RES.length;
	}

	public void setListener(OnRegisterClickListener listener){
		mOnRegisterClick = listener;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view;
		if(position < PHOTO_RES.length - 1){
			view = LayoutInflater.from(mContext).inflate(R.layout.item_photo_guide, container, false);
			((ImageView)view).setImageResource(PHOTO_RES[position]);
			container.addView(view);			
		}else{
			view = LayoutInflater.from(mContext).inflate(R.layout.item_fifith_guide, container, false);
			view.findViewById(R.id.imageview_guide_register).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The listener is optional; taps made before setListener is called are
					// ignored.
					if (mOnRegisterClick != null) {
						mOnRegisterClick.onRegisterClick();
					}
				}
			});
			container.addView(view);
		}
		
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	public static interface OnRegisterClickListener {
		public void onRegisterClick();
	}
}
