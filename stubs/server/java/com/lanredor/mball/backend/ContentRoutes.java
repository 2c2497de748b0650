// Stand-in for the app's backend hosts, for tests and the start: reward contests, notifications,
// news (with the related articles the old screen lists, and the pages their links open), videos,
// team and tour pages.
package com.lanredor.mball.backend;

import com.lanredor.mball.backend.State.Challenge;
import com.lanredor.mball.backend.State.Fail;
import com.lanredor.mball.backend.State.Match;
import com.lanredor.mball.backend.State.News;
import com.lanredor.mball.backend.State.Prediction;
import com.lanredor.mball.backend.State.Reward;
import com.lanredor.mball.backend.State.Standing;
import com.lanredor.mball.backend.State.User;
import com.lanredor.mball.backend.State.Video;
import com.lanredor.mball.backend.StubServer.Raw;
import com.lanredor.mball.backend.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.lanredor.mball.backend.MatchRoutes.name;
import static com.lanredor.mball.backend.StubServer.m;
import static com.lanredor.mball.backend.StubServer.page;

/**
 * Registers request handlers on a StubServer; each handler reads the shared State that the server
 * holds and answers with nested maps and lists, except the /tin-tuc/ prefix, which returns a raw
 * UTF-8 HTML page. Team, tour, article, video and player lookups throw Fail with a Vietnamese
 * message when nothing matches. Shared row builders keep reward, news and video rows alike across
 * the new and old endpoints. Lists go through page with a page size that is fixed per route,
 * except news, where it is clamped to between 1 and 50. The first standing from State.ranking is
 * shown as the winner, and group tables are ordered by sortedRows: first by three times column 2
 * plus column 3, then by column 5 minus column 6, both descending.
 */
final class ContentRoutes {

    private ContentRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state;
        s.route("/v2Reward/index", r -> List.of(
                m("title", "Đang diễn ra", "list", rewards(st, true).stream().map(x -> reward(st, x)).collect(Collectors.toList())),
                m("title", "Đã kết thúc", "list", rewards(st, false).stream().map(x -> reward(st, x)).collect(Collectors.toList()))));
        s.route("/v2Reward/view", r -> rewardView(st, st.reward(r.get("rvid")), null, false));
        s.prefix("/view-rvid", r -> rewardView(st, st.reward(r.rest), r.userOrNull(), true));
        s.route("/v2Reward/infoOdds", r -> playerOdds(st, r, false));
        s.route("/reward/infoodds.html", r -> playerOdds(st, r, true));
        s.route("/reward/index.html", r -> r.has("test")
                ? List.of(m("list", rewards(st, true).stream().map(x -> reward2(st, x)).collect(Collectors.toList())),
                          m("list", rewards(st, false).stream().map(x -> reward2(st, x)).collect(Collectors.toList())))
                : st.rewards.stream().map(x -> oldReward(st, x)).collect(Collectors.toList()));
        s.route("/account/getNotify", r -> {
            User u = r.user();
            return page(st.notices.stream().filter(n -> n.user.equals(u.id))
                    .sorted(Comparator.comparingLong((State.Notice n) -> n.time).reversed()).collect(Collectors.toList()), r.page(), 20)
                    .stream().map(n -> m("id", n.id, "status", n.status, "message", n.message, "type", n.type,
                            "money", String.valueOf(n.money), "date", State.fmt(n.time, State.DATETIME), "remain", State.ago(n.time)))
                    .collect(Collectors.toList());
        });
        s.route("/account/getNotifyLive", r -> liveNotices(st, r));
        s.route("/article/index", r -> newsPage(st, r));
        s.route("/article/index.html", r -> newsPage(st, r));
        s.route("/article/view.html", r -> {
            News n = news(st, r.get("id"));
            return m("detail", m("tourname", st.tours.get(n.tour).title, "title", n.title, "hit", String.valueOf(100 + Math.floorMod(37 * n.id.hashCode(), 900)),
                    "content", n.body, "img", st.abs("/img/news/" + n.id + ".png"), "date_time", State.fmt(n.time, "HH:mm dd/MM/yyyy"),
                    "date_time_full", State.fmt(n.time, "HH:mm 'ngày' dd/MM/yyyy"), "power_by", st.abs("/img/source/mball.png"),
                    "powerbytxt", "MBall", "related_team", "", "related_player", List.of()),
                    "related", st.news.stream().filter(x -> x != n && x.tour.equals(n.tour)).limit(5)
                            .map(x -> newsRow(st, x)).collect(Collectors.toList()));
        });
        s.prefix("/tin-tuc/", r -> {                                                           // the News.url pages
            News n = news(st, r.rest.replace(".html", ""));
            return new Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + n.title
                    + "</title></head><body><h1>" + n.title + "</h1><p><i>" + n.brief + "</i></p>" + n.body + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        });
        s.route("/video/view.html", r -> videoView(st, r));
        s.route("/video/index.html", r -> {
            String except = videoId(r);
            return page(st.videos.stream().filter(v -> !v.id.equals(except)).collect(Collectors.toList()), r.page(), 10)
                    .stream().map(v -> videoRow(st, v)).collect(Collectors.toList());
        });
        s.prefix("/xxx-teid", r -> team(st, r.rest));
        s.prefix("/xxx-t", r -> tour(st, r.rest));
    }

    // ------------------------------------------------------------------ rewards

    private static List<Reward> rewards(State st, boolean running) {
        return st.rewards.stream().filter(x -> x.status.equals("1") == running).collect(Collectors.toList());
    }

    private static String money(long v) { return String.format("%,d", v).replace(',', '.'); }

    /** A Reward row. */
    private static Map<String, Object> reward(State st, Reward x) {
        Match m = x.type.equals("1") ? st.matches.get(x.match) : null;
        List<Standing> ranking = st.ranking(x, false);
        Map<String, Object> row = m("id", x.id, "type", x.type, "title", x.title, "money", String.valueOf(x.money),
                "img", st.abs("/img/reward/" + x.id + ".png"),
                "team_home", m == null ? "" : name(st, m.home), "team_away", m == null ? "" : name(st, m.away),
                "logo_home", m == null ? "" : st.teamLogo(m.home), "logo_away", m == null ? "" : st.teamLogo(m.away),
                "kickoff", m == null ? "" : State.fmt(m.kickoff, "HH:mm"), "expired", State.fmt(st.rewardEnd(x), State.DATETIME),
                "total_player", String.valueOf(ranking.size()),
                "goal_home", m == null ? "" : MatchRoutes.goals(m, true), "goal_away", m == null ? "" : MatchRoutes.goals(m, false),
                "match_id", m == null ? "" : m.id);
        if (!x.status.equals("1") && !ranking.isEmpty())
            row.put("user_pros", m("username", ranking.get(0).user.username, "avatar", st.avatar(ranking.get(0).user)));
        return row;
    }

    private static String prize(State st, int rank) { return rank < 3 ? st.abs("/img/prize/" + (rank + 1) + ".png") : ""; }

    /** Expert rows, or for the old screens RewardPlayer rows, the caller's own row as userinfo. */
    private static Object rewardView(State st, Reward x, User me, boolean old) {
        Match m = x.type.equals("1") ? st.matches.get(x.match) : null;
        Map<String, Object> info = m("title", x.title, "type", x.type,
                "team_home", m == null ? "" : name(st, m.home), "logo_home", m == null ? "" : st.teamLogo(m.home),
                "team_away", m == null ? "" : name(st, m.away), "logo_away", m == null ? "" : st.teamLogo(m.away),
                "start", State.fmt(st.rewardStart(x), State.DATETIME), "end", State.fmt(st.rewardEnd(x), State.DATETIME),
                "url", "", "match_id", m == null ? "" : m.id, "money", String.valueOf(x.money), "status", x.status,
                "img", st.abs("/img/reward/" + x.id + ".png"), "kickoff", m == null ? "" : State.fmt(m.kickoff, State.DATETIME));
        List<Standing> experts = st.ranking(x, false), rich = st.ranking(x, true);
        List<Object> expertRows = new ArrayList<>(), richRows = new ArrayList<>(), expertMe = new ArrayList<>(), richMe = new ArrayList<>();
        for (int i = 0; i < experts.size(); i++) {
            Standing s = experts.get(i);
            expertRows.add(old ? player(st, x, s, i, false) : m("account_id", s.user.id, "username", s.user.username, "avatar", st.avatar(s.user),
                    "total_score", String.valueOf(s.wins), "total_gold", String.valueOf(s.gold),
                    "created", State.fmt(s.last, State.DATETIME), "img", prize(st, i)));
            if (me != null && s.user == me) expertMe.add(player(st, x, s, i, false));
        }
        for (int i = 0; i < rich.size(); i++) {
            Standing s = rich.get(i);
            richRows.add(player(st, x, s, i, true));
            if (me != null && s.user == me) richMe.add(player(st, x, s, i, true));
        }
        List<Object> expertRules = new ArrayList<>(), richRules = new ArrayList<>();
        for (String rule : st.config.expertRules) expertRules.add(m("id", String.valueOf(expertRules.size() + 1), "name", rule));
        for (String rule : st.config.richmanRules) richRules.add(m("id", String.valueOf(richRules.size() + 1), "name", rule));
        return m("inforeward", info, "expert", m("list", expertRows, "userinfo", expertMe),
                "richman", m("list", richRows, "userinfo", richMe), "rules", m("experttxt", expertRules, "richmantxt", richRules));
    }

    /** Old RewardPlayer row, also the untyped richman rows of /v2Reward/view: an expert's score (the old screens
     *  show it when total_odd is there and points is not), or a richman's gold (points alone). */
    private static Map<String, Object> player(State st, Reward x, Standing s, int rank, boolean rich) {
        Map<String, Object> row = m("tt", String.valueOf(rank + 1), "account_id", s.user.id, "username", s.user.username,
                "avatar", st.avatar(s.user), "img", prize(st, rank), "match_id", x.match == null ? "" : x.match,
                "created", State.fmt(s.last, State.DATETIME));
        row.putAll(rich ? m("points", String.valueOf(s.gold))
                : m("total_score", String.valueOf(s.wins), "total_win", String.valueOf(s.wins), "total_odd", String.valueOf(s.total)));
        return row;
    }

    /** Settled predictions, userinfo required; for the old screens all, result "" while open. */
    private static Object playerOdds(State st, Req r, boolean old) {
        Reward x = st.reward(r.get("reward_id"));
        User u = st.user(r.str("account_id"));
        if (u == null) throw new Fail("Người chơi không tồn tại");
        List<Prediction> list = st.rewardPredictions(x).stream().filter(p -> p.user.equals(u.id) && (old || p.result != null))
                .sorted(Comparator.comparingLong((Prediction p) -> p.created).reversed()).collect(Collectors.toList());
        List<Object> rows = page(list, r.page(), 10).stream().map(p -> {
            Match m = st.matches.get(p.match);
            return m("team_home", name(st, m.home), "logo_home", st.teamLogo(m.home), "goal_home", MatchRoutes.goals(m, true),
                    "team_away", name(st, m.away), "logo_away", st.teamLogo(m.away), "goal_away", MatchRoutes.goals(m, false),
                    "tourname", st.tours.get(m.tour).title, "odd_name", p.detail, "odd_choose", p.pick,
                    "points_order", String.valueOf(p.stake), "points", String.valueOf(p.result == null ? p.stake : p.payout),
                    "result", p.result == null ? "" : p.result, "odd_score", p.price, "created", State.fmt(p.created, State.DATETIME));
        }).collect(Collectors.toList());
        Map<String, Object> out = m("list", rows);
        if (!old) {
            Standing s = st.ranking(x, false).stream().filter(y -> y.user == u).findFirst().orElseGet(Standing::new);
            out.put("userinfo", List.of(m("username", u.username, "avatar", st.avatar(u), "points", String.valueOf(s.gold),
                    "total_win", s.wins, "total_odd", String.valueOf(s.total), "total_score", String.valueOf(s.wins),
                    "created", State.fmt(s.last > 0 ? s.last : State.now(), State.DATETIME), "tab", 1)));
        }
        return m("infoodds", out);
    }

    /** A reward row of the old screens. */
    private static Map<String, Object> oldReward(State st, Reward x) {
        Match m = x.type.equals("1") ? st.matches.get(x.match) : null;
        return m("id", x.id, "title", x.title, "img", st.abs("/img/reward/" + x.id + ".png"), "type", x.type, "num", money(x.money),
                "match_id", m == null ? "" : m.id, "logo_home", m == null ? "" : st.teamLogo(m.home),
                "logo_away", m == null ? "" : st.teamLogo(m.away), "kickoff", m == null ? "" : MatchRoutes.kickoff(m));
    }

    private static final String[] WEEKDAYS = {"Thứ hai", "Thứ ba", "Thứ tư", "Thứ năm", "Thứ sáu", "Thứ bảy", "Chủ nhật"};

    /** Reward2: time_play while running; winner, players and score once finished. */
    private static Map<String, Object> reward2(State st, Reward x) {
        Match m = x.type.equals("1") ? st.matches.get(x.match) : null;
        long when = m == null ? st.rewardEnd(x) : m.kickoff;
        Map<String, Object> row = m("id", x.id, "title", x.title, "img", st.abs("/img/reward/" + x.id + ".png"), "type", x.type,
                "num", "<b>" + money(x.money) + "đ</b>", "match_id", m == null ? "" : m.id,
                "logo_home", m == null ? "" : st.teamLogo(m.home), "team_home", m == null ? "" : name(st, m.home),
                "logo_away", m == null ? "" : st.teamLogo(m.away), "team_away", m == null ? "" : name(st, m.away),
                "kickoff", State.fmt(when, "HH:mm"), "txtstadium", m == null ? "" : st.teams.get(m.home).stadium,
                "weekdays", WEEKDAYS[State.date(when).getDayOfWeek().getValue() - 1],
                "m", State.fmt(when, "MM"), "d", State.fmt(when, "dd"));
        List<Standing> ranking = st.ranking(x, false);
        if (x.status.equals("1")) {
            long hours = Math.max(0, (st.rewardEnd(x) - State.now()) / (60 * State.MINUTE));
            row.put("time_play", "Còn <b>" + hours + "</b> giờ");
        } else {
            User w = ranking.isEmpty() ? null : ranking.get(0).user;
            row.putAll(m("total_player", String.valueOf(ranking.size()),
                    "user_pros", m("title", "Quán quân", "username", w == null ? "" : w.username, "avatar", w == null ? "" : st.avatar(w)),
                    "goal_home", m == null ? "" : MatchRoutes.goals(m, true), "goal_away", m == null ? "" : MatchRoutes.goals(m, false)));
        }
        return row;
    }

    // ------------------------------------------------------------------ notifications

    /** Challenge events of the user, newest first — someone took your challenge, and results. */
    private static Object liveNotices(State st, Req r) {
        User u = r.user();
        List<Map<String, Object>> events = new ArrayList<>();
        for (Challenge c : st.challenges) {
            if (!MatchRoutes.involves(c, u.id) || c.acceptor == null) continue;
            User cr = st.users.get(c.creator), ac = st.users.get(c.acceptor);
            if (c.creator.equals(u.id)) {
                Map<String, Object> e = MatchRoutes.challengeBase(st, c);
                e.putAll(m("id", "a" + c.id, "account_id", ac.id, "account_name", ac.username, "account_logo", st.avatar(ac),
                        "received_id", cr.id, "received_name", cr.username, "received_logo", st.avatar(cr),
                        "odd_points", String.valueOf(c.stake), "status", 1, "time", (int) (c.accepted / 1000), "type", "betting",
                        "oddmatch_id", c.id, "sending_acc", ac.id, "odd_txt", c.label));
                events.add(e);
            }
            if (c.settledResult()) {
                Map<String, Object> e = MatchRoutes.challengeBase(st, c);
                e.putAll(m("id", "r" + c.id, "account_id", cr.id, "account_name", cr.username, "account_logo", st.avatar(cr),
                        "received_id", ac.id, "received_name", ac.username, "received_logo", st.avatar(ac),
                        "odd_points", String.valueOf(Math.abs(MatchRoutes.net(c, u.id))), "status", Integer.parseInt(c.status),
                        "time", (int) (c.settled / 1000), "type", "result", "oddmatch_id", c.id, "sending_acc", cr.id,
                        "goal_home", String.valueOf(st.matches.get(c.match).gh), "goal_away", String.valueOf(st.matches.get(c.match).ga)));
                events.add(e);
            }
        }
        events.sort(Comparator.comparingInt((Map<String, Object> e) -> (Integer) e.get("time")).reversed());
        events.forEach(e -> e.remove("kickoff_time"));
        return page(events, r.page(), 10);
    }

    // ------------------------------------------------------------------ news and videos

    private static News news(State st, String id) {
        return st.news.stream().filter(n -> n.id.equals(id == null ? "" : id.trim())).findFirst()
                .orElseThrow(() -> new Fail("Bài viết không tồn tại"));
    }

    /** A News row; also the match / team news tabs (TinTuc, old News). */
    static Map<String, Object> newsRow(State st, News n) {
        return m("id", n.id, "title", n.title, "img", st.abs("/img/news/" + n.id + ".png"), "url", st.abs("/tin-tuc/" + n.id + ".html"),
                "tourname", st.tours.get(n.tour).title, "brief", n.brief, "date_time", State.fmt(n.time, "HH:mm dd/MM/yyyy"),
                "post_time", State.ago(n.time), "power_by", "MBall");
    }

    /** Newest first, `limit` a page (tid is a news category; every article is football, so it does not filter). */
    private static Object newsPage(State st, Req r) {
        int limit = Math.min(50, Math.max(1, r.num("limit", 10)));
        return page(st.news, r.page(), limit).stream().map(n -> newsRow(st, n)).collect(Collectors.toList());
    }

    private static String videoId(Req r) {
        for (String k : new String[]{"id", "vid", "video_id"}) if (r.has(k)) return r.str(k);
        return "";
    }

    /** Old Video row. */
    static Map<String, Object> videoRow(State st, Video v) {
        return m("id", v.id, "img", st.abs("/img/video/" + v.id + ".png"), "title", v.title, "tourname", st.tours.get(v.tour).title,
                "date_time", State.fmt(v.time, "HH:mm dd/MM/yyyy"), "power_by", st.abs("/img/source/" + v.source + ".png"));
    }

    /** The Video row plus powerbytxt, source ("ballball" needs the licence check), url_mp4, related. */
    private static Object videoView(State st, Req r) {
        String id = videoId(r);
        Video v = st.videos.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> new Fail("Video không tồn tại"));
        Map<String, Object> out = videoRow(st, v);
        out.putAll(m("powerbytxt", v.source, "source", v.source, "url_mp4", st.abs("/media/video-" + v.id + ".mp4"),
                "related", st.videos.stream().filter(x -> x != v).limit(5).map(x -> videoRow(st, x)).collect(Collectors.toList())));
        return out;
    }

    // ------------------------------------------------------------------ teams and tours

    static List<int[]> sortedRows(State.Group g) {
        return g.rows.stream().sorted(Comparator.comparingInt((int[] x) -> -(x[2] * 3 + x[3])).thenComparingInt(x -> -(x[5] - x[6])))
                .collect(Collectors.toList());
    }

    /** Schedule, next matches, form, the team's place in its table, top scorers, news. */
    private static Object team(State st, String id) {
        State.Team t = st.teams.get(id.trim());
        if (t == null) throw new Fail("Đội bóng không tồn tại");
        State.Tour tour = st.tours.get(t.tour);
        List<Match> games = MatchRoutes.sortedMatches(st).stream().filter(m -> m.home.equals(t.id) || m.away.equals(t.id))
                .collect(Collectors.toList());
        List<Object> schedule = new ArrayList<>(), next = new ArrayList<>(), recent = new ArrayList<>(), table = new ArrayList<>(), players = new ArrayList<>();
        for (Match m : games) {
            String other = m.home.equals(t.id) ? m.away : m.home;
            schedule.add(m("id", m.id, "team_name", name(st, other), "logo", st.teamLogo(other), "kickoff", State.fmt(m.kickoff, "dd/MM HH:mm"),
                    "stadium", st.teams.get(m.home).stadium, "tourname", st.tours.get(m.tour).title, "status", m.status,
                    "score", m.started() ? m.gh + " - " + m.ga : ""));
            if (!m.started())
                next.add(m("id", m.id, "team_name", name(st, other), "logo", st.teamLogo(other), "kickoff", State.fmt(m.kickoff, "dd/MM HH:mm"),
                        "stadium", st.teams.get(m.home).stadium, "tourname", st.tours.get(m.tour).title, "team_id", other));
        }
        for (Object p : MatchRoutes.performance(st, t.id, null)) {
            @SuppressWarnings("unchecked") Map<String, Object> pm = (Map<String, Object>) p;
            recent.add(m("htr", pm.get("htr"), "match_id", pm.get("match_id")));
        }
        String group = tour.title;
        for (State.Group g : tour.groups)
            if (g.rows.stream().anyMatch(x -> String.valueOf(x[0]).equals(t.id))) {
                group = tour.type.equals("cup") ? tour.title + " - " + g.title : tour.title;
                List<int[]> rows = sortedRows(g);
                for (int i = 0; i < rows.size(); i++) {
                    int[] x = rows.get(i);
                    if (String.valueOf(x[0]).equals(t.id))     // the team's four figures, "<value> <label>" on screen
                        table.addAll(List.of(m("pts", String.valueOf(i + 1), "title", "Hạng"), m("pts", String.valueOf(x[1]), "title", "Trận"),
                                m("pts", String.valueOf(x[2]), "title", "Thắng"), m("pts", String.valueOf(x[2] * 3 + x[3]), "title", "Điểm")));
                }
            }
        for (List<String> sc : tour.scorers)
            if (sc.get(1).equals(t.id))
                players.add(m("avatar", st.abs("/img/player/" + Math.abs(sc.get(0).hashCode()) + ".png"), "playername", sc.get(0),
                        "title", "Ghi bàn", "icon", st.abs("/img/icon/goal.png"), "total", sc.get(2)));
        List<Object> news = st.news.stream().filter(n -> n.tour.equals(t.tour)).limit(10).map(n -> newsRow(st, n)).collect(Collectors.toList());
        Map<String, Object> info = new LinkedHashMap<>(m("next_match", m("list", next), "recent_performance", m("list", recent),
                "tour_name", m("title", group, "list", table), "player_feature", m("list", players)));
        return List.of(m("title", t.name, "logo", st.teamLogo(t.id), "fans", String.valueOf(AccountRoutes.followers(st, t.id, true)),
                "id", t.id, "tab", List.of(m("list", schedule), m("list", info), m("list", news))));
    }

    /** Schedule, videos, standings (league) or tables + rounds (cup; home_score "VS" = not played yet), scorers. */
    private static Object tour(State st, String id) {
        State.Tour t = st.tours.get(id.trim());
        if (t == null) throw new Fail("Giải đấu không tồn tại");
        List<Match> games = MatchRoutes.sortedMatches(st).stream().filter(m -> m.tour.equals(t.id)).collect(Collectors.toList());
        List<Object> schedule = games.stream().map(m -> m("id", m.id, "team_home_name", name(st, m.home), "logo_home", st.teamLogo(m.home),
                "team_away_name", name(st, m.away), "logo_away", st.teamLogo(m.away), "kickoff", State.fmt(m.kickoff, State.DATETIME),
                "status", m.status)).collect(Collectors.toList());
        List<Object> videos = st.videos.stream().filter(v -> v.tour.equals(t.id)).map(v -> videoRow(st, v)).collect(Collectors.toList());
        Map<String, Object> ranks;
        if (t.type.equals("league")) {
            List<Object> rows = new ArrayList<>();
            List<int[]> sorted = sortedRows(t.groups.get(0));
            for (int i = 0; i < sorted.size(); i++) rows.add(MatchRoutes.rank(st, sorted.get(i), i + 1));
            ranks = m("type", "league", "list", rows);
        } else {
            List<Object> tables = new ArrayList<>(), rounds = new ArrayList<>();
            for (State.Group g : t.groups) {
                List<Object> rows = new ArrayList<>();
                List<int[]> sorted = sortedRows(g);
                for (int i = 0; i < sorted.size(); i++) rows.add(MatchRoutes.rank(st, sorted.get(i), i + 1));
                tables.add(m("title", g.title, "list", rows));
            }
            Map<String, List<Object>> byDay = new LinkedHashMap<>();
            for (Match m : games)
                byDay.computeIfAbsent("Ngày " + State.fmt(m.kickoff, "dd/MM/yyyy"), k -> new ArrayList<>())
                        .add(m("time", State.fmt(m.kickoff, "HH:mm"), "stadium", st.teams.get(m.home).stadium,
                                "home_name", name(st, m.home), "home_score", m.started() ? MatchRoutes.goals(m, true) : "VS",
                                "away_name", name(st, m.away), "away_score", MatchRoutes.goals(m, false)));
            byDay.forEach((title, list) -> rounds.add(m("title", title, "list", list)));
            ranks = m("type", "cup", "list", List.of(m("table", tables, "round", rounds)));
        }
        List<Object> scorers = new ArrayList<>();
        for (List<String> sc : t.scorers)
            scorers.add(m("ordering", scorers.size() + 1, "avatar", st.abs("/img/player/" + Math.abs(sc.get(0).hashCode()) + ".png"),
                    "playername", sc.get(0), "teamlogo", st.teamLogo(sc.get(1)), "goal_total", sc.get(2)));
        return List.of(m("title", t.title, "logo", st.tourLogo(t.id),
                "tab", List.of(m("list", schedule), m("list", videos), ranks, m("list", scorers))));
    }
}
