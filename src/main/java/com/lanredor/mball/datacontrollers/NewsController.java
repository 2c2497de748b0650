package com.lanredor.mball.datacontrollers;

import com.lanredor.mball.entity.News;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses news lists embedded in other replies (match and team details).
 */
public class NewsController {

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
