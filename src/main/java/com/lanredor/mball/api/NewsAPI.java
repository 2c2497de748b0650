/*
 * Retrofit endpoints for a page of articles filtered by tid with a page size limit, and for one
 * article's details by id; Factory.create builds them from Utils.newRetrofit.
 */
package com.lanredor.mball.api;

import com.lanredor.mball.entity2.news.NewsDetailsResponse;
import com.lanredor.mball.entity2.news.NewsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewsAPI {
    @GET("/article/index?")
    Call<NewsResponse> getNews(@Query("page") int page, @Query("limit") int limit, @Query("tid") int tid);

    @GET("/article/view.html?")
    Call<NewsDetailsResponse> getNewsDetails(@Query("id") String id);

    class Factory {
        public static NewsAPI create() {
            return Utils.newRetrofit().create(NewsAPI.class);
        }
    }
}
