package com.lanredor.mball.datacontrollers;

import android.os.Handler;
import android.os.Message;

import com.lanredor.mball.entity.News;
import com.lanredor.mball.network.RequestHelper;
import com.lanredor.mball.util.NameSpace;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses news lists embedded in other replies (match and team details) and downloads one article.
 */
public class NewsController {

    /**
     * SUCCESS carries a News read from data.detail, with content holding the article HTML and
     * related the list data.related (empty when absent). FAIL carries a String.
     */
    public static void getNewsDetails(final Handler handler, final String newsId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String apiUrl = NameSpace.API_NEWS_DETAILS + "id=" + newsId;
                String response = RequestHelper.get(apiUrl);
                if (Utils.checkResponse(handler, response)) {
                    try {
                        JSONObject root = new JSONObject(response).getJSONObject("data");
                        JSONObject data = root.getJSONObject("detail");

                        News news = new News();
                        news.setId(newsId);
                        news.setTitle(data.getString("title"));
                        news.setImg(data.getString("img"));
                        news.setTourname(data.getString("tourname"));
                        news.setDateTime(data.getString("date_time"));
                        news.setContent(data.getString("content"));
                        news.setRelated(root.isNull("related") ? new ArrayList<News>() : parseListNews(root.getJSONArray("related")));

                        Message msg = new Message();
                        msg.what = ErrorCode.SUCCESS;
                        msg.obj = news;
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
     * Server order is kept. Every key is required, so one bad entry fails the whole reply.
     */
    public static ArrayList<News> parseListNews(JSONArray data) throws JSONException {
        ArrayList<News> newsList = new ArrayList<News>();
        for (int i = 0; i < data.length(); i++) {
            newsList.add(parseNews(data.getJSONObject(i)));
        }
        return newsList;
    }

    private static News parseNews(JSONObject data) throws JSONException {
        News news = new News();
        news.setId(data.getString("id"));
        news.setTitle(data.getString("title"));
        news.setImg(data.getString("img"));
        news.setTourname(data.getString("tourname"));
        news.setDateTime(data.getString("date_time"));
        return news;
    }
}
