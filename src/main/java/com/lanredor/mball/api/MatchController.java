/*
 * Loads one match's detail JSON on a background thread and reports to a UI Handler with a single
 * Message: what is ErrorCode.SUCCESS with a filled Match as obj, or FAIL with a message string.
 * The body is walked with org.json to reach nested arrays, and each element is turned back into a
 * string and bound to an entity class by a Jackson ObjectMapper. Match info, odds rows, news rows,
 * rank and head-to-head rows, event rows and home and away performance are all set on the Match
 * before it is sent.
 */
package com.lanredor.mball.api;

import android.os.Handler;
import android.os.Message;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.entity2.match.LichSuDoiDau;
import com.lanredor.mball.entity2.match.Match;
import com.lanredor.mball.entity2.match.MatchInfo;
import com.lanredor.mball.entity2.match.Performance;
import com.lanredor.mball.entity2.match.TinTuc;
import com.lanredor.mball.entity2.match.TuongThuat;
import com.lanredor.mball.entity2.match.TyLe;
import com.lanredor.mball.entity2.match.ViTriXepHang;
import com.lanredor.mball.network.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchController {

    /**
     * Returns at once; the outcome arrives later as one Message on the thread that owns uiHandler,
     * and each call starts its own thread.
     */
    public static void getMatch(final Handler uiHandler, final String matchId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // matchId is appended as given, without URL encoding.
                String apiUrl = "http://api.football.example/v2Match/view?mid=" + matchId;
                String response = RequestHelper.get(apiUrl);
                // A null body from RequestHelper.get is reported as FAIL with MSG_NO_RESPONSE
                // before any parsing.
                if (response == null) {
                    Message msg = new Message();
                    msg.what = ErrorCode.FAIL;
                    msg.obj = ErrorCode.MSG_NO_RESPONSE;
                    // sendMessage hands the Message to the Looper thread behind uiHandler, which
                    // is where the handler can touch views.
                    uiHandler.sendMessage(msg);
                } else {
                    try{
                        JSONObject matchResponse = new JSONObject(response);
                        int status = matchResponse.getInt("status");
                        // Status 0 is reported as FAIL carrying the server's mess text; any other
                        // status is treated as success.
                        if (status == 0) {
                            Message msg = new Message();
                            msg.what = ErrorCode.FAIL;
                            msg.obj = matchResponse.getString("mess");
                            uiHandler.sendMessage(msg);
                        } else {
                            // Only the first element of data is read.
                            JSONObject data = matchResponse.getJSONArray("data").getJSONObject(0);
                            Match match = new Match();
                            ObjectMapper mapper = new ObjectMapper();
                            // Unknown JSON fields are skipped, so extra server keys do not break
                            // mapping into the entity classes.
                            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                            MatchInfo matchInfo = mapper.readValue(data.getJSONObject("info").toString(), MatchInfo.class);
                            match.setMatchInfo(matchInfo);


                            // Tabs are read by position: 0 holds TyLe rows, 1 TinTuc rows, 2 a
                            // list whose entries 0 and 1 hold ViTriXepHang and LichSuDoiDau rows
                            // plus the performance_home and performance_away arrays, and 3
                            // TuongThuat rows. Fewer than four tabs throws and ends in
                            // MSG_JSON_ERROR.
                            JSONArray tabs = data.getJSONArray("tab");

                            JSONArray tyLeJSONArray = tabs.getJSONObject(0).getJSONArray("list");
                            ArrayList<TyLe> tyLeList = new ArrayList<>();
                            for (int i=0; i<tyLeJSONArray.length(); i++) {
                                JSONObject tyleJSONObjet = tyLeJSONArray.getJSONObject(i);
                                TyLe tyle = mapper.readValue(tyleJSONObjet.toString(), TyLe.class);
                                tyLeList.add(tyle);
                            }
                            match.setTyLeList(tyLeList);
                            // Each loop keeps the server's order of elements.
                            JSONArray tintucJSONArray = tabs.getJSONObject(1).getJSONArray("list");
                            ArrayList<TinTuc> tintucList = new ArrayList<>();
                            for (int i=0; i<tintucJSONArray.length(); i++) {
                                JSONObject tintucJSONObject = tintucJSONArray.getJSONObject(i);
                                TinTuc tinTuc = mapper.readValue(tintucJSONObject.toString(), TinTuc.class);
                                tintucList.add(tinTuc);
                            }
                            match.setTintucList(tintucList);

                            // Two levels deep: entry 0 of tab 2's list carries its own list of
                            // rows.
                            JSONArray vitriJSONArray = tabs.getJSONObject(2).getJSONArray("list").getJSONObject(0).getJSONArray("list");
                            ArrayList<ViTriXepHang> viTriList = new ArrayList<>();
                            for (int i=0; i<vitriJSONArray.length(); i++) {
                                JSONObject vitriJSONObject = vitriJSONArray.getJSONObject(i);
                                ViTriXepHang viTriXepHang = mapper.readValue(vitriJSONObject.toString(), ViTriXepHang.class);
                                viTriList.add(viTriXepHang);
                            }
                            match.setViTriXepHangList(viTriList);

                            JSONArray lichsuJSONArray = tabs.getJSONObject(2).getJSONArray("list").getJSONObject(1).getJSONArray("list");
                            ArrayList<LichSuDoiDau> lichSuList = new ArrayList<>();
                            for (int i=0; i<lichsuJSONArray.length(); i++) {
                                JSONObject lichSuJSONObject = lichsuJSONArray.getJSONObject(i);
                                LichSuDoiDau lichSuDoiDau = mapper.readValue(lichSuJSONObject.toString(), LichSuDoiDau.class);
                                lichSuList.add(lichSuDoiDau);
                            }
                            match.setLichSuDoiDauList(lichSuList);


                            JSONArray tuongThuatJSONArray = tabs.getJSONObject(3).getJSONArray("list");
                            ArrayList<TuongThuat> tuongThuatList = new ArrayList<>();
                            for (int i=0; i<tuongThuatJSONArray.length(); i++) {
                                JSONObject tuongThuatJSONObject = tuongThuatJSONArray.getJSONObject(i);
                                TuongThuat tuongThuat = mapper.readValue(tuongThuatJSONObject.toString(), TuongThuat.class);
                                tuongThuatList.add(tuongThuat);
                            }
                            match.setTuongThuatList(tuongThuatList);

                            // performance_home and performance_away sit directly on tab 2, beside
                            // its list.
                            JSONArray performanceHomeJSONArray = tabs.getJSONObject(2).getJSONArray("performance_home");
                            ArrayList<Performance> performanceHome = new ArrayList<>();
                            for (int i=0; i<performanceHomeJSONArray.length(); i++) {
                                JSONObject performanceJSONObject = performanceHomeJSONArray.getJSONObject(i);
                                Performance performance = mapper.readValue(performanceJSONObject.toString(), Performance.class);
                                performanceHome.add(performance);
                            }
                            match.setPerformanceHome(performanceHome);

                            JSONArray performanceAwayJSONArray = tabs.getJSONObject(2).getJSONArray("performance_away");
                            ArrayList<Performance> performanceAway = new ArrayList<>();
                            for (int i=0; i<performanceAwayJSONArray.length(); i++) {
                                JSONObject performanceJSONObject = performanceAwayJSONArray.getJSONObject(i);
                                Performance performance = mapper.readValue(performanceJSONObject.toString(), Performance.class);
                                performanceAway.add(performance);
                            }
                            match.setPerformanceAway(performanceAway);

                            // SUCCESS is sent only after every list has been filled, so the
                            // handler never receives a partly built Match.
                            Message msg = new Message();
                            msg.what = ErrorCode.SUCCESS;
                            msg.obj = match;
                            uiHandler.sendMessage(msg);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Message msg = new Message();
                        msg.what = ErrorCode.FAIL;
                        msg.obj = ErrorCode.MSG_JSON_ERROR;
                        uiHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }
}
