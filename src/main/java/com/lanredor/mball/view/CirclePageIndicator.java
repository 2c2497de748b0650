/*
 * Draws a horizontal row of small dot images and marks one as selected, as for a page indicator.
 * initView builds mNumberOfItem dots at the configured size and padding and marks dot 0 white.
 * setNumberOfItem clears the row and rebuilds it. setSelectedNumber then repaints every dot, white
 * for the chosen index and gray for the rest.
 */
package com.lanredor.mball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanredor.football.R;

import java.util.ArrayList;
import java.util.List;

public class CirclePageIndicator extends LinearLayout {

	private int mViewSize;
	private List<ImageView> mImageList;
	/**
	 * Starts at 5 and every constructor builds that many dots; assigning the field directly does
	 * not rebuild the row, only setNumberOfItem does.
	 */
	public int mNumberOfItem=5;
	public void setNumberOfItem(int numberItem){
		mNumberOfItem = numberItem;
		// drop the previously added dots before rebuilding
		removeAllViews();
		this.initView();
	}

	/**
	 * An index at or past the list size is ignored, leaving the row unchanged; a negative index
	 * matches no dot, so all dots turn gray.
	 */
	public void setSelectedNumber(int number) {
		if (mImageList != null && number < mImageList.size()) {
			for (int i = 0; i < mNumberOfItem; i++) {
				ImageView image = mImageList.get(i);
				if (i == number) {
					image.setImageResource(R.drawable.guide_white_circle);
				} else {
					image.setImageResource(R.drawable.guide_gray_circle);
				}
			}
		}
	}

	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CirclePageIndicator(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// One pixel size serves as both width and height, keeping each dot square.
		mViewSize = getResources().getDimensionPixelSize(R.dimen.circle_indicator_size);
		int paddingSize = getResources().getDimensionPixelSize(R.dimen.circle_indicator_padding);

		mImageList = new ArrayList<>();
		for (int i = 0; i < mNumberOfItem; i++) {
			ImageView image = new ImageView(getContext());
			image.setLayoutParams(new LayoutParams(mViewSize, mViewSize));
			image.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
			image.setImageResource(R.drawable.guide_gray_circle);
			mImageList.add(image);
			addView(image);
		}
		// With zero items the list is empty and this guard skips the white first dot.
		if (!mImageList.isEmpty()) {
			mImageList.get(0).setImageResource(R.drawable.guide_white_circle);
		}
	}
}
