/*
 * Shows the details of one video fetched by id. A list has a header with the thumbnail, title and
 * inline player, rows of related videos, and a footer that pages in more. Results arrive as
 * Handler messages from VideoController; a success stores the VideoDetails, rebuilds the header,
 * footer and adapter, binds the player views and goes through checkLicense. checkLicense either
 * plays at once or first asks UserController for permission. Playback is tracked by mVideoState
 * and one MediaPlayer, and invalidatePlayer turns that state into visibility of either the header
 * views or the activity's fullscreen views, depending on the orientation captured in
 * checkOrientation.
 */
package com.lanredor.mball.fragment.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.MediaController.MediaPlayerControl;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.adapter.VideoMoreAdapter;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.datacontrollers.UserController;
import com.lanredor.mball.datacontrollers.VideoController;
import com.lanredor.mball.dialog.DialogRegisterForLicense;
import com.lanredor.mball.entity.User;
import com.lanredor.mball.entity.Video;
import com.lanredor.mball.entity.VideoDetails;
import com.lanredor.mball.util.GlobalVars;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.view.MediaShowController;
import com.lanredor.mball.view.MediaShowController.OnHideController;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Serves as the SurfaceHolder callback for the inline header surface, the hide listener for
 * MediaShowController and the item-click listener for the related-videos list.
 */
public class FragmentVideoDetails2 extends Fragment implements Callback, OnHideController, OnItemClickListener{
	
	/**
	 * Delay in milliseconds (6000, six seconds) after an orientation this fragment requested,
	 * before checkOrientation hands orientation back to the sensor.
	 */
	public static final int DELAY_SENSING_TIME = 6000;
	/*FLOW
	 * 1. init UI
	 * 2. router check exist data or not --> display loading || display data
	 * 3. when downloaded data -> display data
	 * */
	private ListView mListViewMain;
	/**
	 * Rebuilt on every displayData call, so any view found inside it (rlVideoView, rlImageVideo,
	 * mVideoView) must be looked up again through initVideoPlayer afterwards.
	 */
	private View mHeaderView;
	private View mFooterView;
	/**
	 * Set by init and replaced only when a download succeeds, so a failed load keeps related-video
	 * paging on the previous id.
	 */
	private String mVideoId;
	private VideoDetails mVideoDetails;
	/**
	 * Last page of related videos loaded: downLoadData resets it to 1, and loadMore requests
	 * mCurrentPage + 1 and advances only when that page holds items.
	 */
	private int mCurrentPage;
	/**
	 * Page number restored into mCurrentPage when a download fails.
	 */
	private int mOldPage;
	/**
	 * Set in onDestroy so that network replies arriving later leave the views untouched.
	 */
	private boolean isDestroyed;
	private VideoMoreAdapter mAdapter;
	//Video playing
	private SurfaceView mVideoView, mFullscreenVideo;
	/**
	 * mRealHolder is non-null only between surfaceCreated and surfaceDestroyed of the inline
	 * surface, and is what play attaches the player to.
	 */
	private SurfaceHolder mHolder, mRealHolder;
	/**
	 * Reused across videos: play resets it instead of creating a new one, and only releaseMedia
	 * releases it and sets it to null.
	 */
	private MediaPlayer mPlayer;
	private RelativeLayout rlVideoView;
	private RelativeLayout rlImageVideo;
	private ProgressBar mFullProgressbar;
	private RelativeLayout mFullVideoImageLayout, mFullVideoLayout;
	private ImageView mFullVideoImageThumbnail;
	/**
	 * Survives view recreation because the fragment is retained, so onViewCreated can redraw the
	 * player area from it through invalidatePlayer.
	 */
	private int mVideoState = VIDEO_STATE_UNDOWNLOADED;
	private MediaShowController mController;
	/**
	 * VIDEO_STATE_UNDOWNLOADED has no case in invalidatePlayer, so in that state the views stay as
	 * initVideoPlayer and the layouts set them.
	 */
	public static final int VIDEO_STATE_UNDOWNLOADED = 0;
	public static final int VIDEO_STATE_UNSUCCESS = 1;
	public static final int VIDEO_STATE_SUCCESS = 2;
	public static final int VIDEO_STATE_IS_PREPARING = 3;
	public static final int VIDEO_STATE_IS_PLAYING = 4;
	public static final int VIDEO_STATE_IS_PAUSE = 5;
	public static final int VIDEO_STATE_IS_COMPLETE = 6;
	
	/**
	 * True once onPrepared has fired for the current data source; it lets play rewind and restart
	 * without preparing again, and only releaseMedia clears it.
	 */
	private boolean mIsVideoPrepared;
	/**
	 * Captured in checkOrientation and read by checkPlayer, the invalidate methods and
	 * isConsumeBackpress to pick fullscreen or header views.
	 */
	private int mOrientation;
	/**
	 * Set when this fragment itself asked for an orientation; the next checkOrientation consumes
	 * it and schedules the return to sensor orientation.
	 */
	private boolean mIsOrientationRequested;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Retaining the instance keeps mVideoDetails, mPlayer and mVideoState across rotation,
	    // which is what lets onViewCreated skip the download.
	    setRetainInstance(true);
	}
	
	/**
	 * The id lives in a field rather than in fragment arguments, so it survives rotation only
	 * because the instance is retained.
	 */
	public static FragmentVideoDetails2 getInstance(String videoId){
		FragmentVideoDetails2 fragment = new FragmentVideoDetails2();
		fragment.init(videoId);
		return fragment;
	}

	public void init(String videoId){
		//init data
		this.mVideoId = videoId;	
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		MyLog.log("FragmentVideoDetails onCreateView()");
        View v = inflater.inflate(R.layout.fragment_video_details2, container, false);
		return v;
	}

	/**
	 * Order matters: displayData creates mHeaderView before initVideoPlayer reads it, and
	 * checkOrientation sets mOrientation and looks up the fullscreen views before invalidatePlayer
	 * and checkPlayer use them.
	 */
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI();
		// Null on first display or while no download has succeeded yet; otherwise the retained
		// details are shown again without a request.
		if(mVideoDetails == null){
			downLoadData(mVideoId);
		}else{
			displayData();
			initVideoPlayer();
			// Posted so the scroll reset runs after the list has laid out with its new adapter.
			mListViewMain.post(new Runnable() {
				public void run() {
					mListViewMain.setSelectionFromTop(0, 0);
				}
			});
		}
		checkOrientation();
		invalidatePlayer();		
		checkPlayer();
	}	
	
	/**
	 * Detaches the player from any surface while keeping its state; does nothing when no player
	 * exists.
	 */
	public void turnOffDisplay(){
		if(mPlayer!= null){
			mPlayer.setDisplay(null);
		}
	}
	
	private void checkOrientation() {
		mOrientation = getResources().getConfiguration().orientation;
		// When the last configuration change was requested here, the sensor takes over again after
		// 6000 ms; the getActivity check covers a fragment that has been detached in that time.
		if (mIsOrientationRequested) {
			mIsOrientationRequested = false;
			new Handler().postDelayed(new Runnable() {
				public void run() {
					if(getActivity()!= null)
						getActivity().setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
			}, DELAY_SENSING_TIME);
		}
		// In landscape the player draws into views owned by the activity rather than the list
		// header, so they are looked up again on each call.
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			mFullVideoLayout = (RelativeLayout) getActivity().findViewById(
					R.id.fullscreen_layout);
			mFullProgressbar = (ProgressBar) mFullVideoLayout
					.findViewById(R.id.full_pb_loading);
			mFullVideoImageLayout = (RelativeLayout) mFullVideoLayout
					.findViewById(R.id.full_layout_thumbnail);
			mFullVideoImageThumbnail = (ImageView) mFullVideoImageLayout
					.findViewById(R.id.full_img_video);
			if (mVideoDetails != null) {
				ImageLoader.getInstance().displayImage(
						mVideoDetails.getImage(), mFullVideoImageThumbnail);
			}
			// Tapping the fullscreen thumbnail goes through the same licence path as the header
			// thumbnail.
			mFullVideoImageLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (mVideoDetails != null) {
						checkLicense();
					}
				}
			});
			mFullscreenVideo = (SurfaceView) getActivity().findViewById(R.id.video_fullscreen);
			// The controller appears only when both the spinner and the thumbnail are gone;
			// returning false leaves the touch to other handlers.
			mFullscreenVideo.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (mFullProgressbar.getVisibility() == View.GONE
							&& mFullVideoImageLayout.getVisibility() == View.GONE) {
						mController.show();
					}
					return false;
				}
			});
			SurfaceHolder holder = mFullscreenVideo.getHolder();
			// Attaches the player to the fullscreen surface; unlike the fragment's own
			// surfaceCreated it does not store the holder in mRealHolder, so play only attaches to
			// the inline surface.
			holder.addCallback(new Callback() {
				public void surfaceDestroyed(SurfaceHolder holder) {
					if (mPlayer != null) {
						mPlayer.setDisplay(null);
					}
				}

				public void surfaceCreated(SurfaceHolder holder) {
					if (mPlayer != null) {
						mPlayer.setDisplay(holder);
					}
				}

				public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				}
			});
		} else {
			mIsOrientationRequested = false;
		}
	}

	/**
	 * Builds a new MediaShowController anchored to whichever container matches mOrientation, so it
	 * must run after checkOrientation; onPrepared builds it again for the prepared player.
	 */
	private void checkPlayer() {
		View anchor;
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			anchor = mFullVideoLayout;
		} else {
			anchor = rlVideoView;
		}
		mController = new MediaShowController(getActivity());
		mController.setAnchorView(anchor);
		mController.setOnHideController(this);
		// Each method reads mPlayer at call time, so the control follows the player through reset
		// and release.
		mController.setMediaPlayer(new MediaPlayerControl() {
			public void start() {
				try {
					// start and pause have no null check; a NullPointerException from them is
					// caught and printed.
					mPlayer.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void seekTo(int pos) {
				if (mPlayer == null) {
					return;
				}
				try {
					mPlayer.seekTo(pos);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void pause() {
				try {
					mPlayer.pause();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public boolean isPlaying() {
				if (mPlayer != null) {
					try {
						return mPlayer.isPlaying();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return false;
			}

			// getDuration reports -1 when no duration is known; negatives and any failure,
			// including a null player, end up as 0.
			public int getDuration() {
				int duration = 0;
				try {
					duration = mPlayer.getDuration();
				} catch (Exception e) {
				}
				if (duration < 0) {
					duration = 0;
				}
				return duration;
			}

			public int getCurrentPosition() {
				if (mPlayer != null) {
					try {
						return mPlayer.getCurrentPosition();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return 0;
			}

			// Buffering and audio session are not reported, and seeking and pausing are always
			// offered to the controller.
			public int getBufferPercentage() {
				return 0;
			}

			public int getAudioSessionId() {
				return 0;
			}

			public boolean canSeekForward() {
				return true;
			}

			public boolean canSeekBackward() {
				return true;
			}

			public boolean canPause() {
				return true;
			}
		});
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	public void onDestroy() {
		super.onDestroy();
		MyLog.log("FragmentVideoDetails onDestroy()");
		// Set before the player is released so pending handlers skip their view work.
		isDestroyed = true;
		releaseMedia();
	};
	
	/*
	 * UI --------------------------------------------------------
	 * */
	public void initUI(){
		((TextView)getView().findViewById(R.id.tv_title_top)).setText(getString(R.string.title_video));
		// In landscape isConsumeBackpress rotates to portrait and keeps the activity; in portrait
		// it releases the player and the activity finishes with a slide transition.
		getView().findViewById(R.id.img_back).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(!isConsumeBackpress()){					
					getActivity().finish();
					getActivity().overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
				}
			}
		});
	}
	
	/*
	 * VIDEO --------------------------------------------------------
	 * */
	public void initVideoPlayer(){

		// Reads views from mHeaderView, so displayData must have run first; the player starts
		// hidden behind the thumbnail.
		rlVideoView = (RelativeLayout)mHeaderView.findViewById(R.id.rl_video_view); 
		rlImageVideo = (RelativeLayout)mHeaderView.findViewById(R.id.rl_image_video); 
		rlVideoView.setVisibility(View.GONE);
		rlImageVideo.setVisibility(View.VISIBLE);				
		mVideoView = (SurfaceView)mHeaderView.findViewById(R.id.video_view);
		mHolder = mVideoView.getHolder();
		// Registers this fragment so surfaceCreated and surfaceDestroyed keep mRealHolder in step
		// with the inline surface.
		mHolder.addCallback(this);
		
		MediaController controller = new MediaController(getActivity()); 
		controller.setAnchorView(mVideoView);
		
		rlVideoView.findViewById(R.id.btn_expand).setOnClickListener(mOnExpandListener);
		rlVideoView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Same gating as the fullscreen touch: the controller shows only once the spinner
				// and thumbnail are both hidden.
				if(rlVideoView.findViewById(R.id.pb_loading).getVisibility() == View.GONE && rlImageVideo.getVisibility() == View.GONE){
					mController.show();
				}
				return false;
			}
		});		
	}
	
	/**
	 * SUCCESS and COMPLETE show the thumbnail, PREPARING shows the surface with its spinner,
	 * PLAYING shows the surface alone.
	 */
	private void invalidatePlayer() {
		switch (mVideoState) {
		case VIDEO_STATE_UNSUCCESS:
			invalidateVideoUnsuccess();
			break;
		case VIDEO_STATE_SUCCESS:
			invalidateVideoSuccess();
			break;
		case VIDEO_STATE_IS_PREPARING:
			invalidateVideoPreparing();
			break;
		case VIDEO_STATE_IS_PLAYING:
			invalidateVideoPlaying();
			break;
		case VIDEO_STATE_IS_PAUSE:
			invalidateVideoPlaying();
		case VIDEO_STATE_IS_COMPLETE:
			invalidateVideoComplete();
			break;
		}
	}

	/**
	 * Returning to the thumbnail means a tap goes through checkLicense and play again, which
	 * rewinds to 0 if the player is still prepared.
	 */
	private void invalidateVideoComplete() {
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			mFullscreenVideo.setVisibility(View.GONE);
			mFullVideoImageLayout.setVisibility(View.VISIBLE);
			mFullProgressbar.setVisibility(View.GONE);
		} else {
			rlVideoView.setVisibility(View.GONE);
			rlImageVideo.setVisibility(View.VISIBLE);
			rlVideoView.findViewById(R.id.pb_loading).setVisibility(View.GONE);
		}
	}

	private void invalidateVideoPlaying() {
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			mFullscreenVideo.setVisibility(View.VISIBLE);
			mFullVideoImageLayout.setVisibility(View.GONE);
			mFullProgressbar.setVisibility(View.GONE);
		} else {
			rlVideoView.setVisibility(View.VISIBLE);
			rlImageVideo.setVisibility(View.GONE);
			rlVideoView.findViewById(R.id.pb_loading).setVisibility(View.GONE);
		}
	}

	private void invalidateVideoPreparing() {
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			mFullscreenVideo.setVisibility(View.VISIBLE);
			mFullVideoImageLayout.setVisibility(View.GONE);
			mFullProgressbar.setVisibility(View.VISIBLE);
		} else {
			rlVideoView.setVisibility(View.VISIBLE);
			rlImageVideo.setVisibility(View.GONE);
			rlVideoView.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
		}
	}

	private void invalidateVideoSuccess() {
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			mFullscreenVideo.setVisibility(View.GONE);
			mFullVideoImageLayout.setVisibility(View.VISIBLE);
			mFullProgressbar.setVisibility(View.GONE);
		} else {
			rlVideoView.setVisibility(View.GONE);
			rlImageVideo.setVisibility(View.VISIBLE);
			rlVideoView.findViewById(R.id.pb_loading).setVisibility(View.GONE);
		}
	}

	private void invalidateVideoUnsuccess() {
		// In landscape the thumbnail and spinner are hidden but the fullscreen surface is left as
		// it was.
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			mFullVideoImageLayout.setVisibility(View.GONE);
			mFullProgressbar.setVisibility(View.GONE);
		} else {
			// In portrait a failed load hides the whole list, header included; before any successful
			// load there is no list to hide.
			if(mListViewMain != null){
				mListViewMain.setVisibility(View.GONE);
			}
		}
	}

	/*
	 * DOWNLOAD DATA --------------------------------------------------------
	 * */
	
	public void downLoadData(final String videoId){
		// Example: on the first call mCurrentPage is 0, so 1 is saved; reloading from page 3 saves
		// 3, and a failure restores 3, so the next loadMore asks for page 4.
		mOldPage = mCurrentPage;
		if(mCurrentPage == 0) mOldPage = 1;
		mCurrentPage = 1;
		
		// Created on the calling thread, the main thread for the click and lifecycle paths here,
		// so handleMessage may touch views.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(!isDestroyed && mVideoId != null){
					try {						
						// The page spinner is hidden whatever the outcome.
						getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);						
						if(msg.what == ErrorCode.FAIL){
							mCurrentPage = mOldPage;
							mVideoState = VIDEO_STATE_UNSUCCESS;
							Toast.makeText(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT).show();
						}else if(msg.what == ErrorCode.SUCCESS){
							mVideoId = videoId;
							mVideoState = VIDEO_STATE_SUCCESS;
							mVideoDetails = (VideoDetails)msg.obj;
							displayData();
							// displayData inflates the new header, initVideoPlayer binds the
							// player views from it, and checkLicense then starts playback, so a
							// loaded video plays without a further tap.
							initVideoPlayer();
							checkLicense();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};	
		// Shown before the request and hidden by the handler on either reply.
		getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
		VideoController.getVideoDetails(handler, videoId);
	}
	
	public void displayData(){
		mListViewMain = (ListView)getView().findViewById(R.id.listview_main); 
		if(mHeaderView != null){
			// Old header and footer are removed first so loading another video does not stack a
			// second header and footer.
			mListViewMain.removeHeaderView(mHeaderView);
		}
		if(mFooterView != null){
			mListViewMain.removeFooterView(mFooterView);
		}
		
		mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_video_header, null, false);
		// Added as not selectable; the header takes list position 0, which onItemClick offsets by
		// one.
		mListViewMain.addHeaderView(mHeaderView, null, false);
		mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_video_footer, null, false);
		mListViewMain.addFooterView(mFooterView, null, false);
		
		//Image Video
		ImageLoader.getInstance().displayImage(mVideoDetails.getImage(), (ImageView)mHeaderView.findViewById(R.id.img_video));
		
		((TextView)mHeaderView.findViewById(R.id.tv_title)).setText(mVideoDetails.getTitle());
		((TextView)mHeaderView.findViewById(R.id.tv_power_by)).setText(mVideoDetails.getPowerByTxt());
		mHeaderView.findViewById(R.id.ll_power_by).setVisibility(View.VISIBLE);
		mHeaderView.findViewById(R.id.tv_tourname).setVisibility(View.GONE);
		
		// An empty logo URL hides the logo instead of loading it; getPowerBy must not return null
		// here.
		if(!mVideoDetails.getPowerBy().equals("")){
			ImageLoader.getInstance().displayImage(mVideoDetails.getPowerBy(), (ImageView)mHeaderView.findViewById(R.id.img_power_by));
		}else{
			mHeaderView.findViewById(R.id.img_power_by).setVisibility(View.GONE);
		}
		
		mHeaderView.findViewById(R.id.rl_image_video).setOnClickListener(mOnPlayVideoListener);
		
		// The adapter is given the details' own list, so loadMore appending to getOtherVideos and
		// calling notifyDataSetChanged is enough to show new rows.
		mAdapter = new VideoMoreAdapter(getActivity(), mVideoDetails.getOtherVideos());
		mListViewMain.setAdapter(mAdapter);
		mListViewMain.setVisibility(View.VISIBLE);
		mListViewMain.setOnItemClickListener(this);
		mListViewMain.setOnScrollListener(new OnScrollListener() {
			
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			// Every scroll callback hides the controller, including those fired during layout.
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if(mController != null){
					mController.hide();
				}
			}
		});
		
		mFooterView.findViewById(R.id.tv_more_video).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				loadMore();
			}
		});
	}	
	
	/**
	 * Appends one inflated row per video to ll_video_more, each tagged with its id under tag_id
	 * for mOnClickMore; an empty list adds nothing.
	 */
	public void addVideoMore(ArrayList<Video> listVideoMore){
		LinearLayout llVideoMore = (LinearLayout)getView().findViewById(R.id.ll_video_more);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		for(int i = 0; i< listVideoMore.size(); i++){
			Video video  = listVideoMore.get(i);
			View videoView = inflater.inflate(R.layout.item_video, null);
			ImageLoader.getInstance().displayImage(video.getImg(), (ImageView)videoView.findViewById(R.id.img_video));
			((TextView)videoView.findViewById(R.id.tv_title)).setText(video.getTitle());
			((TextView)videoView.findViewById(R.id.tv_tourname)).setText(video.getTourname());
			((TextView)videoView.findViewById(R.id.tv_time)).setText(video.getDateTime());
			videoView.setTag(R.id.tag_id, video.getId());
			videoView.setOnClickListener(mOnClickMore);
			llVideoMore.addView(videoView);
		}
	}
	
	public void loadMore(){
		// The visible footer spinner doubles as an in-flight flag, so taps during a load send no
		// second request.
		if(mFooterView.findViewById(R.id.pb_loading_video).getVisibility() != View.VISIBLE){
			Handler handler = new Handler(){
				public void handleMessage(android.os.Message msg) {
					super.handleMessage(msg);
					// Results that arrive after onDestroy are dropped, as in downLoadData.
					if(isDestroyed){
						return;
					}
					mFooterView.findViewById(R.id.pb_loading_video).setVisibility(View.GONE);
					if(msg.what == ErrorCode.FAIL){
						Toast.makeText(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT).show();
					}else if(msg.what == ErrorCode.SUCCESS){
						ArrayList<Video> listVideoMore = (ArrayList<Video>)msg.obj;
						// An empty page hides the more link and ends paging; a non-empty one is
						// appended and the page count advances, e.g. from 1 to 2 after page 2
						// arrives.
						if(listVideoMore.size() == 0){
							mFooterView.findViewById(R.id.tv_more_video).setVisibility(View.GONE);
						}else{
							mVideoDetails.getOtherVideos().addAll(listVideoMore);
							mAdapter.notifyDataSetChanged();
							mCurrentPage += 1;
						}
					}
				};
			};
			mFooterView.findViewById(R.id.pb_loading_video).setVisibility(View.VISIBLE);
			// Related videos are requested for the current mVideoId, not for a video whose load is
			// still pending.
			VideoController.getVideosRelated(handler, mCurrentPage + 1, mVideoId);
		}
	}
	
	/*
	 * CHECK LICENSE --------------------------------------------------------
	 * */
	public void checkLicense(){
		// With the global flag off every video plays at once; with it on, only the one source name
		// compared below needs a licence, shown as a register dialog without a user or a server
		// check with one.
		if(!GlobalVars.FORCE_CHECK_LICENSE){
			play();
		}else{
			if(mVideoDetails.getSourceName().equals("ballball")){
				//need to check license
				if(User.getInstance() == null){
					//need to display dialog to register
					new DialogRegisterForLicense(getActivity(), mVideoDetails.getPowerBy());
				}else{
					//check permission
					checkPermission();
				}
			}else{
				play();
			}					
		}
	}
	
	public void checkPermission(){
		// On success playback starts; any other code restores the thumbnail and shows msg.obj as
		// text in a dialog, so obj must be non-null on failure.
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == ErrorCode.SUCCESS){
					play();
				}else {
					rlVideoView.setVisibility(View.GONE);
					rlImageVideo.setVisibility(View.VISIBLE);
					rlVideoView.findViewById(R.id.pb_loading).setVisibility(View.GONE);
					String message = msg.obj.toString();
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage(message);
					builder.setPositiveButton(R.string.close_alert, new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.show();
				}
			}
		};
		// The spinner shows in the player area while the permission check runs.
		rlImageVideo.setVisibility(View.GONE);
		rlVideoView.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
		rlVideoView.setVisibility(View.VISIBLE);
		// Needs a non-null User.getInstance(); checkLicense calls here only in that case.
		UserController.checkPermission(handler, User.getInstance().getUserId(), User.getInstance().getSession(), mVideoDetails.getSourceName());
	}
	
	public void play(){
		// Fast path: a prepared player is marked playing, rewound to 0 and restarted without a new
		// request.
		if(mPlayer != null && mIsVideoPrepared){
			mVideoState = VIDEO_STATE_IS_PLAYING;
			invalidatePlayer();
			mPlayer.seekTo(0);
			mPlayer.start();
		}else{
			try {
				if (mPlayer == null) {
					mPlayer = new MediaPlayer();
				}else{
					// reset returns a reused player to the idle state, the only state from which
					// setDataSource is allowed.
					mPlayer.reset();
				}
				mPlayer.setOnErrorListener(mOnErrorListener);
				mPlayer.setOnCompletionListener(mOnCompleteListener);
				mPlayer.setOnPreparedListener(mOnPrepareListener);
				mPlayer.setDataSource(mVideoDetails.getUrlMp4());
				mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mPlayer.setScreenOnWhilePlaying(true);
				// prepareAsync returns at once and onPrepared starts playback; if the inline
				// surface does not exist yet, surfaceCreated attaches the display later.
				mPlayer.prepareAsync();
				if(mRealHolder != null){
					mPlayer.setDisplay(mRealHolder);
				}
				// Reached only when every setup call succeeded; after an exception the state and
				// views stay as they were.
				mVideoState = VIDEO_STATE_IS_PREPARING;
				invalidatePlayer();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/*
	 * LISTENER --------------------------------------------------------
	 * */
	private OnPreparedListener mOnPrepareListener = new OnPreparedListener() {

		public void onPrepared(MediaPlayer mp) {
			// Marks the source prepared, rebuilds the controller against the current player and
			// orientation, then starts and shows the surface.
			mIsVideoPrepared = true;
			checkPlayer();
			mPlayer.start();
			mVideoState = VIDEO_STATE_IS_PLAYING;
			invalidatePlayer();
		}
	};

	private OnCompletionListener mOnCompleteListener = new OnCompletionListener() {

		public void onCompletion(MediaPlayer mp) {
			mVideoState = VIDEO_STATE_IS_COMPLETE;
			invalidatePlayer();
		}
	};

	private OnErrorListener mOnErrorListener = new OnErrorListener() {

		// Only the portrait views are reset; returning false makes MediaPlayer also call the
		// completion listener, which sets the state to complete.
		public boolean onError(MediaPlayer mp, int what, int extra) {
			rlVideoView.setVisibility(View.GONE);
			rlImageVideo.setVisibility(View.VISIBLE);
			return false;
		}
	};

	OnClickListener mOnPlayVideoListener = new OnClickListener() {
		
		public void onClick(View v) {
			//checkLicense for play
			checkLicense();
		}
	};
	
	View.OnClickListener mOnExpandListener = new View.OnClickListener() {

		// Hides the inline player and forces landscape; the flag makes the next checkOrientation,
		// after recreation, schedule the return to sensor orientation.
		public void onClick(View v) {
			rlVideoView.setVisibility(View.GONE);
			rlImageVideo.setVisibility(View.VISIBLE);
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			mIsOrientationRequested = true;
		}
	};
	
	OnClickListener mOnClickMore = new OnClickListener() {
		
		public void onClick(View v) {
			// The tag is set per row in addVideoMore.
			String videoId = v.getTag(R.id.tag_id).toString();
			downLoadData(videoId);
		}
	};
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Kept so that a later play can attach the player to this surface.
		mRealHolder = holder;
		if(mPlayer != null){
			mPlayer.setDisplay(holder);
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,	int height) {
		
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so play never attaches the player to a destroyed surface.
		mRealHolder = null;
		if(mPlayer!= null){
			mPlayer.setDisplay(null);
		}
	}
	
	@Override
	public void onHide() {
		
	}

	/**
	 * Returns true in landscape after requesting portrait and flagging the request; returns false
	 * in portrait after releasing the player, so the caller may finish.
	 */
	public boolean isConsumeBackpress() {
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			mIsOrientationRequested = true;
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return true;
		} else {
			releaseMedia();
			return false;
		}
	}
	
	/**
	 * Does nothing without a player; clearing mIsVideoPrepared makes the next play prepare from
	 * scratch.
	 */
	private void releaseMedia() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
			mIsVideoPrepared = false;
		}
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header, so list position p maps to getOtherVideos index p - 1;
		// position 3 gives index 2.
		if(position > 0){
			String videoId = mVideoDetails.getOtherVideos().get(position -1).getId();			
			downLoadData(videoId);
			// The old player is released so the next play creates a fresh MediaPlayer; the state
			// stays unsuccessful until the new download's handler replaces it.
			releaseMedia();
			mVideoState = VIDEO_STATE_UNSUCCESS;
		}
	}

}
