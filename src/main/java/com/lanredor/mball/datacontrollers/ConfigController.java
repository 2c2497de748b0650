/*
 * Fetches the config JSON on a background thread, builds a Config from it, and reports to the
 * caller's Handler. The handler receives messages on its own looper thread, never on this one. The
 * menu is parsed top-down: the menuleft array becomes categories, and each category's list becomes
 * menu items. Any missing required key or parse error anywhere in that tree abandons the whole
 * config, and an error message is sent instead.
 */
package com.lanredor.mball.datacontrollers;

import android.os.Handler;
import android.os.Message;

import com.lanredor.mball.entity.Config;
import com.lanredor.mball.entity.MenuCategory;
import com.lanredor.mball.entity.MenuItem;
import com.lanredor.mball.network.RequestHelper;
import com.lanredor.mball.util.NameSpace;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the start config for the old side menu. SUCCESS carries a Config, FAIL a String.
 */
public class ConfigController {

    /**
     * Reads data.menuleft (required), and data.topbar_logo and data.update_android when present and not null.
     */
    public static void getConfig(final Handler handler) {
        // A new thread per call; the blocking RequestHelper.get must stay off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String apiUrl = NameSpace.API_CONFIG;
                String response = RequestHelper.get(apiUrl);
                // The body is parsed only when Utils.checkResponse returns true; otherwise this
                // method sends nothing further.
                if (Utils.checkResponse(handler, response)) {
                    try {
                        // getJSONObject throws if "data" is missing or not an object, which lands
                        // in the catch below.
                        JSONObject data = new JSONObject(response).getJSONObject("data");

                        Config config = new Config();
                        // org.json isNull is true both for an absent key and for an explicit JSON
                        // null, so either case leaves the setter uncalled.
                        if (!data.isNull("topbar_logo")) {
                            config.setTopbarLogo(data.getString("topbar_logo"));
                        }
                        if (!data.isNull("update_android")) {
                            config.setUpdateAndroid(data.getString("update_android"));
                        }
                        // Parsed after the optional fields, so a bad menu still discards them,
                        // because the catch sends only the error.
                        config.setMenuleft(parseMenuCategoryList(data.getJSONArray("menuleft")));

                        Message msg = new Message();
                        msg.what = ErrorCode.SUCCESS;
                        msg.obj = config;
                        // Sent only after the whole tree parsed, so the handler never receives a
                        // partly built Config.
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The catch takes every Exception, not just JSONException, so any failure
                        // while building the config ends in this single error message.
                        handler.sendMessage(Utils.getJSONErrorMessage());
                    }
                }
            }
        }).start();
    }

    private static ArrayList<MenuCategory> parseMenuCategoryList(JSONArray data) throws JSONException {
        ArrayList<MenuCategory> menuCategoryList = new ArrayList<MenuCategory>();
        for (int i = 0; i < data.length(); i++) {
            menuCategoryList.add(parseMenuCategory(data.getJSONObject(i)));
        }
        return menuCategoryList;
    }

    private static MenuCategory parseMenuCategory(JSONObject data) throws JSONException {
        MenuCategory menuCategory = new MenuCategory();
        // getString throws for a missing key; for example, a category with no "title" fails the
        // whole menu.
        menuCategory.setTitle(data.getString("title"));
        menuCategory.setListMenuItem(parseMenuItemList(data.getJSONArray("list")));
        return menuCategory;
    }

    private static ArrayList<MenuItem> parseMenuItemList(JSONArray data) throws JSONException {
        ArrayList<MenuItem> menuItemList = new ArrayList<MenuItem>();
        for (int i = 0; i < data.length(); i++) {
            menuItemList.add(parseMenuItem(data.getJSONObject(i)));
        }
        return menuItemList;
    }

    private static MenuItem parseMenuItem(JSONObject data) throws JSONException {
        MenuItem menuItem = new MenuItem();
        // org.json getString converts numbers to text, so an id of 7 in the JSON is stored as "7".
        menuItem.setId(data.getString("id"));
        menuItem.setName(data.getString("name"));
        menuItem.setLogo(data.getString("logo"));
        return menuItem;
    }
}
