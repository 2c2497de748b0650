/*
 * Shows a translucent full-screen dialog for placing a bet on one odd the user tapped, then
 * submits it. The constructor builds and shows the dialog in init, then displayBetting fills it
 * from the current user's points, the match and the tags stored on the clicked odd view
 * (tag_match_ratio, tag_score_draw and tag_odd_id), so those tags must be set before construction.
 * Typing an amount updates a projected payout, and tapping the bet button sends the odd id, the
 * chosen side and the amount to BettingController.bet, with the reply handled on a Handler.
 */
package com.lanredor.mball.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.datacontrollers.BettingController;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.entity.MatchInfo;
import com.lanredor.mball.entity.MatchRatio;
import com.lanredor.mball.entity.User;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DialogBet {
	Context mContext;
	
	Dialog mDialog;
	MatchInfo mMatchInfo;
	View mClickedOdd;
	
	/**
	 * clickedOdd is cast to TextView, and its text must parse as a float ratio for the payout
	 * preview. Its id is expected to be tv_odd_home, tv_odd_draw or tv_odd_away; any other id
	 * leaves the side text and the submitted side empty.
	 */
	public DialogBet(Context context, MatchInfo matchInfo, View clickedOdd) {
		mMatchInfo = matchInfo;
		mContext = context;
		mClickedOdd = clickedOdd;
		
		// init must run first because displayBetting looks up every view through mDialog, which
		// init creates.
		init();
		displayBetting();
	}
	
	public void init() {
		mDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.dialog_bet);
		
		mDialog.findViewById(R.id.fl_dialog_bet).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		// The empty listener makes the inner panel clickable, so taps inside it are consumed there
		// and only taps on the surrounding frame reach the dismissing listener above.
		mDialog.findViewById(R.id.ll_dialog_bet).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		mDialog.findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}
	
	public void displayBetting() {
		((TextView)mDialog.findViewById(R.id.tv_gold_remain)).setText(User.getInstance().getPoints());
		((TextView)mDialog.findViewById(R.id.tv_gold_lock)).setText(User.getInstance().getPointsLock());

		((TextView)mDialog.findViewById(R.id.tv_odd_time)).setText(mMatchInfo.getKickOff());
		((TextView)mDialog.findViewById(R.id.tv_season_name)).setText(mMatchInfo.getTourname());
		((TextView)mDialog.findViewById(R.id.tv_teamname_home)).setText(mMatchInfo.getTeamNameHome());
		((TextView)mDialog.findViewById(R.id.tv_teamname_away)).setText(mMatchInfo.getTeamNameAway());

		ImageLoader.getInstance().displayImage(mMatchInfo.getLogoHome(), (ImageView) mDialog.findViewById(R.id.img_flag_home));
		ImageLoader.getInstance().displayImage(mMatchInfo.getLogoAway(), (ImageView) mDialog.findViewById(R.id.img_flag_away));
		
		String status = mMatchInfo.getStatus();
		// For status "0" the kickoff string is split on spaces; the first token goes to
		// tv_result_or_time and the second to tv_result_ht_or_time. Both splits happen before
		// either setText, so a kickoff with no space throws, is caught and logged, and leaves both
		// fields unset.
		if(status.equals("0"))
		{
			try
			{
				String time = mMatchInfo.getKickOff().split(" ")[0];
				String date = mMatchInfo.getKickOff().split(" ")[1];
				((TextView)mDialog.findViewById(R.id.tv_result_or_time)).setText(time);
				((TextView)mDialog.findViewById(R.id.tv_result_ht_or_time)).setText(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
		{
			((TextView)mDialog.findViewById(R.id.tv_result_or_time)).setText(mMatchInfo.getGoalHome() + " - " + mMatchInfo.getGoalAway());

			// For other statuses the score is shown. "7" is labelled FT and "2" HT, and any other
			// status shows the current minute with an apostrophe, so 67 becomes "67'".
			if(status.equals("7"))
			{
				((TextView)mDialog.findViewById(R.id.tv_result_ht_or_time)).setText("FT");
			}
			else if(status.equals("2"))
			{
				((TextView)mDialog.findViewById(R.id.tv_result_ht_or_time)).setText("HT");
			}
			else
			{
				((TextView)mDialog.findViewById(R.id.tv_result_ht_or_time)).setText(mMatchInfo.getCurrentMinute() + "'");
			}
		}
		
		
		MatchRatio matchRatio = (MatchRatio) mClickedOdd.getTag(R.id.tag_match_ratio);
		// toString throws if tag_score_draw was never set on the clicked view, and that exception
		// is not caught here.
		String scoreDraw = mClickedOdd.getTag(R.id.tag_score_draw).toString();
		MyLog.log("scoreDraw=" + scoreDraw);
		String oddChoose = "";
		// oddChoose starts as the title of the clicked side, and later branches append to it.
		if(mClickedOdd.getId() == R.id.tv_odd_home)
			oddChoose = matchRatio.getTitleHome();
		else if(mClickedOdd.getId() == R.id.tv_odd_draw)
			oddChoose = matchRatio.getTitleDraw();
		else if(mClickedOdd.getId() == R.id.tv_odd_away)
			oddChoose = matchRatio.getTitleAway();
		
		((TextView)mDialog.findViewById(R.id.tv_odd_type)).setText(matchRatio.getTitle());
		((TextView)mDialog.findViewById(R.id.tv_odd_score)).setText(((TextView)mClickedOdd).getText().toString());
		// Handicap expects scoreDraw as "a:b" with one side "0". For "0:1.5" the home side gets
		// the handicap_give text plus "1.5" and the away side gets handicap_get plus "1.5"; for
		// "1.5:0" the texts are swapped. If neither part is "0", no suffix is added. If there is
		// no colon, the caught exception leaves tv_odd_choose unset.
		if(matchRatio.getType().equals("Handicap"))
		{
			try
			{
				String first = scoreDraw.split(":")[0].trim();
				String second = scoreDraw.split(":")[1].trim();
				
				if(first.equals("0")) //home give away
				{
					if(mClickedOdd.getId() == R.id.tv_odd_home)
					{
						oddChoose += " " + mContext.getString(R.string.handicap_give)+" " +second;
					}
					else if(mClickedOdd.getId() == R.id.tv_odd_away)
					{
						oddChoose += " " + mContext.getString(R.string.handicap_get)+" " +second;
					}
				}
				else if(second.equals("0")) //away give home
				{
					if(mClickedOdd.getId() == R.id.tv_odd_home)
					{
						oddChoose += " " + mContext.getString(R.string.handicap_get)+" " +first;
					}
					else if(mClickedOdd.getId() == R.id.tv_odd_away)
					{
						oddChoose += " " + mContext.getString(R.string.handicap_give)+" " +first;
					}
				}
				
				((TextView)mDialog.findViewById(R.id.tv_odd_choose)).setText(oddChoose);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if(matchRatio.getType().equals("Over/Under"))
		{
			((TextView)mDialog.findViewById(R.id.tv_odd_choose)).setText(oddChoose +" "+scoreDraw);
		}
		else if(matchRatio.getType().equals("1x2"))
		{
			((TextView)mDialog.findViewById(R.id.tv_odd_choose)).setText(oddChoose);
		}
		else if(matchRatio.getType().equals("1x2 1st Half"))
		{
			((TextView)mDialog.findViewById(R.id.tv_odd_choose)).setText(oddChoose);
		}
		
		// Gaining focus clears the amount field so the user types a fresh number.
		mDialog.findViewById(R.id.et_bet_points).setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					((EditText)v).setText("");
				}
			}
		});
		
		((EditText)mDialog.findViewById(R.id.et_bet_points)).addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			public void afterTextChanged(Editable s) {
				// Only lengths 1 to 9 are parsed, which keeps the value inside int range. Clearing
				// the field leaves the last payout on screen, and non-numeric text throws
				// NumberFormatException, which is caught and leaves the payout unchanged.
				if(s.length() < 10 && s.length() != 0)
				{
					try
					{
						int betPoints = Integer.parseInt(s.toString());
						float ratio = Float.parseFloat(((TextView)mClickedOdd).getText().toString());
						// The payout is the amount times the odd's ratio, truncated toward zero.
						// For example, 15 × 1.85 = 27.75 is shown as 27.
						int getPoint = (int) (betPoints * ratio);
						
						((TextView)mDialog.findViewById(R.id.tv_get_point)).setText(""+getPoint);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		mDialog.findViewById(R.id.tv_bet).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The Handler is created on the click thread to receive BettingController's
				// result. FAIL shows msg.obj as the toast text. SUCCESS toasts, dismisses the
				// dialog and stores "1" under the two PENDING_REFRESH keys.
				Handler handler = new Handler()
				{
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if(msg.what == ErrorCode.FAIL)
						{
							Toast.makeText(mContext, (String)msg.obj, Toast.LENGTH_SHORT).show();							
						}
						else if(msg.what == ErrorCode.SUCCESS)
						{
							Toast.makeText(mContext, mContext.getString(R.string.bet_successful), Toast.LENGTH_SHORT).show();							
							mDialog.dismiss();
							Utils.saveString(mContext, "PENDING_REFRESH_TAB_BETTING", "1");
							Utils.saveString(mContext, "PENDING_REFRESH_TAB_ACCOUNT", "1");
						}
					}
				};
				
				String oddId = mClickedOdd.getTag(R.id.tag_odd_id).toString();
				String oddChoose = "";
				// The side is sent as "home", "away" or "draw", and an unmatched view id sends an
				// empty string.
				if(mClickedOdd.getId() == R.id.tv_odd_home)
					oddChoose = "home";
				else if(mClickedOdd.getId() == R.id.tv_odd_away)
					oddChoose = "away";
				else if(mClickedOdd.getId() == R.id.tv_odd_draw)
					oddChoose = "draw";
				String points = ((EditText)mDialog.findViewById(R.id.et_bet_points)).getText().toString().trim();
				// An empty amount is sent as "0". No other validation of the amount is done before
				// the request.
				if(points.equals(""))
					points = "0";
				
				BettingController.bet(handler, oddId, oddChoose, points);
			}
		});
	}
}
