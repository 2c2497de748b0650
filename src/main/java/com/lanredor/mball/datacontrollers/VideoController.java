/*
 * Downloads one video's details and pages of related videos, and turns the JSON replies into
 * VideoDetails and Video objects. Both public downloads follow the same path: build a URL from a
 * NameSpace base, fetch it with RequestHelper.get on a new thread, let Utils.checkResponse vet the
 * envelope and report any failure itself, then parse data and post one SUCCESS to the Handler. Any
 * exception while parsing becomes the shared JSON-error FAIL. parseListVideo is public and serves
 * both replies.
 */
package com.lanredor.mball.datacontrollers;

import android.os.Handler;
import android.os.Message;

import com.lanredor.mball.entity.Video;
import com.lanredor.mball.entity.VideoDetails;
import com.lanredor.mball.network.RequestHelper;
import com.lanredor.mball.util.NameSpace;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video details and related-video pages. Each call runs on a new thread; FAIL carries a String.
 */
public class VideoController {

    /**
     * SUCCESS carries a VideoDetails. data holds the video itself; data.related (optional, empty
     * when absent) is the first page of related videos.
     */
    public static void getVideoDetails(final Handler handler, final String videoId) {
        // The blocking request runs on its own thread, and handler.sendMessage hands the result
        // over to the Handler's Looper thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // videoId is appended unchanged; for example "42" gives API_VIDEO_DETAILS +
                // "id=42".
                String apiUrl = NameSpace.API_VIDEO_DETAILS + "id=" + videoId;
                String response = RequestHelper.get(apiUrl);
                // On false, checkResponse has already sent FAIL, so this branch is skipped and the
                // Handler still gets just one message.
                if (Utils.checkResponse(handler, response)) {
                    try {
                        JSONObject data = new JSONObject(response).getJSONObject("data");

                        VideoDetails videoDetails = new VideoDetails();
                        // getString throws when a key is missing, so a reply without any of these
                        // six keys falls to the catch and no partial VideoDetails is sent.
                        videoDetails.setTitle(data.getString("title"));
                        videoDetails.setImage(data.getString("img"));
                        videoDetails.setUrlMp4(data.getString("url_mp4"));
                        videoDetails.setSourceName(data.getString("source"));
                        videoDetails.setPowerBy(data.getString("power_by"));
                        videoDetails.setPowerByTxt(data.getString("powerbytxt"));
                        // isNull is true both for a missing key and for a JSON null, and either
                        // way otherVideos ends up as a list, never null.
                        if (!data.isNull("related")) {
                            videoDetails.setOtherVideos(parseListVideo(data.getJSONArray("related")));
                        } else {
                            videoDetails.setOtherVideos(new ArrayList<Video>());
                        }

                        Message msg = new Message();
                        msg.what = ErrorCode.SUCCESS;
                        msg.obj = videoDetails;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendMessage(Utils.getJSONErrorMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * SUCCESS carries an ArrayList of Video read from data (an array); an empty list means there
     * are no more pages.
     */
    public static void getVideosRelated(final Handler handler, final int page, final String videoId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With page 2 and videoId "7" the URL ends in "page=2&id=7"; the int page is
                // written in decimal.
                String apiUrl = NameSpace.API_VIDEO + "page=" + page + "&id=" + videoId;
                String response = RequestHelper.get(apiUrl);
                if (Utils.checkResponse(handler, response)) {
                    try {
                        // Unlike the details reply, data must be an array here; an object in its
                        // place throws and is reported as a JSON error.
                        JSONArray data = new JSONObject(response).getJSONArray("data");
                        ArrayList<Video> videoList = parseListVideo(data);

                        Message msg = new Message();
                        msg.what = ErrorCode.SUCCESS;
                        msg.obj = videoList;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendMessage(Utils.getJSONErrorMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Server order is kept. power_by is optional (null when absent); the other keys are required.
     */
    public static ArrayList<Video> parseListVideo(JSONArray data) throws JSONException {
        ArrayList<Video> videoList = new ArrayList<Video>();
        // getJSONObject throws if an element is not an object, which aborts the whole list rather
        // than skipping that entry.
        for (int i = 0; i < data.length(); i++) {
            videoList.add(parseVideo(data.getJSONObject(i)));
        }
        return videoList;
    }

    private static Video parseVideo(JSONObject data) throws JSONException {
        Video video = new Video();
        video.setId(data.getString("id"));
        video.setTitle(data.getString("title"));
        video.setImg(data.getString("img"));
        video.setTourname(data.getString("tourname"));
        video.setDateTime(data.getString("date_time"));
        if (!data.isNull("power_by")) {
            video.setPowerBy(data.getString("power_by"));
        }
        return video;
    }
}
