// Stand-in for the app's backend hosts, for tests and the start: the match endpoints — livescore
// by day, one match with odds, news, analysis and play-by-play, gold predictions and their
// history, and challenges between users for VIP points.
package com.lanredor.mball.backend;

import com.lanredor.mball.backend.State.Challenge;
import com.lanredor.mball.backend.State.Fail;
import com.lanredor.mball.backend.State.Match;
import com.lanredor.mball.backend.State.Prediction;
import com.lanredor.mball.backend.State.Team;
import com.lanredor.mball.backend.State.User;
import com.lanredor.mball.backend.StubServer.Req;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static com.lanredor.mball.backend.StubServer.m;
import static com.lanredor.mball.backend.StubServer.page;

/**
 * Answers match requests from the in-memory State held by StubServer: register binds each path to
 * a handler, and the handlers read matches, tours, teams, predictions and challenges from that
 * shared state and build nested maps and lists through StubServer.m and page. The prediction and
 * challenge routes pass the request to State methods (bet, createChallenge, createScoreChallenge,
 * accept) and then return the user's point balances as read from the User object afterwards.
 * Challenge results are stored from the creator's side; statusFor swaps "5" and "6" for the
 * acceptor, and net, historyVip and headToHead use it to count wins and add up points. Several
 * reply fields are always fixed values, such as empty strings or "0", and are not read from state.
 */
final class MatchRoutes {

    /** "20:00 12/06": time first, the client splits on the space */
    static final String KICKOFF = "HH:mm dd/MM";

    private MatchRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state;
        s.route("/v2Match/livescore", r -> livescore(st, r, false));
        s.route("/match/livescore.html", r -> livescore(st, r, true));
        s.route("/v2Match/view", r -> view(st, r.str("mid")));
        s.prefix("/match-m", r -> view(st, r.rest));
        s.route("/account/oddmatch", r -> bet(st, r));
        s.route("/account/oddmatch.html", r -> bet(st, r));
        s.route("/account/betting", r -> history(st, r));
        s.route("/account/SocialBetting", r -> st.predictions.stream()
                .sorted(Comparator.comparingLong((Prediction p) -> p.created).reversed())
                .skip((r.page() - 1) * 10L).limit(10)
                .map(p -> {
                    Map<String, Object> row = betRow(st, p, KICKOFF, false);
                    User u = st.users.get(p.user);
                    row.put("username", u.username);
                    row.put("avatar", st.avatar(u));
                    return row;
                }).collect(Collectors.toList()));
        s.route("/account/lastestVipOdd", r -> {
            int count = Math.min(100, Math.max(1, r.num("count", 20)));
            List<Object> list = page(newestFirst(st.challenges), r.page(), count).stream()
                    .map(c -> thachDau(st, c)).collect(Collectors.toList());
            return m("list", list);
        });
        s.route("/account/addVipOdd", r -> {
            User u = r.user();
            st.createChallenge(u, r.get("odd_id"), r.get("odd_choose"), r.get("points"), r.get("bettingdes"));
            return m("vip_points", u.vipPoints, "vip_points_lock", u.vipPointsLock);
        });
        s.route("/account/addVipOddScore", r -> {
            User u = r.user();
            st.createScoreChallenge(u, r.get("match_id"), r.str("goal_home"), r.str("goal_away"), r.str("score"),
                    r.get("points"), r.get("bettingdes"));
            return m("vip_points", u.vipPoints, "vip_points_lock", u.vipPointsLock);
        });
        s.route("/account/bettingVip", r -> {
            User u = r.user();
            st.accept(u, r.get("oddmatch_id"));
            return m("vip_points", u.vipPoints, "vip_points_lock", u.vipPointsLock);
        });
        s.route("/account/historyVipAccount", r -> historyVip(st, r));
        s.route("/account/historyVipOdd", r -> headToHead(st, r));
    }

    // ------------------------------------------------------------------ shared views

    static String name(State st, String teamId) { return st.teams.get(teamId).name; }

    static String goals(Match m, boolean home) { return m.started() ? String.valueOf(home ? m.gh : m.ga) : ""; }

    static String goalsHt(Match m, boolean home) { return m.started() ? String.valueOf(home ? m.ghHt : m.gaHt) : ""; }

    static String kickoff(Match m) { return State.fmt(m.kickoff, KICKOFF); }

    static int oddsCount(Match m) { return m.markets.stream().mapToInt(mk -> mk.rows.size()).sum(); }

    /** One livescore row (LiveScoreMatch; also the old Match). */
    static Map<String, Object> liveRow(State st, Match m) {
        return m("id", m.id, "team_home_name", name(st, m.home), "logo_home", st.teamLogo(m.home), "goal_home", goals(m, true),
                "team_away_name", name(st, m.away), "logo_away", st.teamLogo(m.away), "goal_away", goals(m, false),
                "kickoff", kickoff(m), "current_minute", m.minute, "status", m.status,
                "txtright", m.finished() ? "HT " + m.ghHt + "-" + m.gaHt : "",
                "total_odds", oddsCount(m), "id_video", m.video, "url_online", "", "is_tv", "0",
                "txt_status", m.finished() ? "FT" : m.status.equals("2") ? "HT" : m.started() ? m.minute + "'" : "",
                "txt_score", m.started() ? m.gh + " - " + m.ga : "");
    }

    static List<Match> sortedMatches(State st) {
        return st.matches.values().stream().sorted(Comparator.comparingLong((Match m) -> m.kickoff)).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ livescore

    /** filterday "0", "d-3".."d3"; filterstatus "" all, "1" live, "2" upcoming with odds (from that day on), "3" finished. */
    private static Object livescore(State st, Req r, boolean old) {
        String d = r.str("filterday");
        if (d.startsWith("d")) d = d.substring(1);
        int offset;
        try {
            offset = d.isEmpty() ? 0 : Integer.parseInt(d);
        } catch (NumberFormatException e) {
            offset = 0;
        }
        LocalDate day = LocalDate.now(State.ZONE).plusDays(offset);
        String status = r.str("filterstatus");
        List<Match> list = sortedMatches(st).stream().filter(m -> {
            LocalDate md = State.date(m.kickoff);
            switch (status) {
                case "1": return md.equals(day) && m.live();
                case "2": return !md.isBefore(day) && !m.started() && oddsCount(m) > 0;
                case "3": return md.equals(day) && m.finished();
                default: return md.equals(day);
            }
        }).collect(Collectors.toList());
        List<Object> tours = new ArrayList<>();
        for (State.Tour t : st.tours.values()) {
            List<Object> rows = list.stream().filter(m -> m.tour.equals(t.id)).map(m -> liveRow(st, m)).collect(Collectors.toList());
            if (!rows.isEmpty()) tours.add(m("logo", st.tourLogo(t.id), "title", t.title, "list", rows));
        }
        if (!old) return m("tour", tours);
        List<Object> days = new ArrayList<>();
        for (int i = -3; i <= 3; i++)
            days.add(m("id", i == 0 ? "0" : "d" + i, "title", i == 0 ? "Hôm nay" : State.fmt(State.dayStart(i), "dd/MM")));
        return m("filter", m("status", List.of(m("id", "", "title", "Tất cả"), m("id", "1", "title", "Đang diễn ra"),
                        m("id", "2", "title", "Sắp diễn ra"), m("id", "3", "title", "Đã kết thúc")), "day", days),
                "tour", tours);
    }

    // ------------------------------------------------------------------ one match

    /** data = [ {info, tab: [odds, news, analysis, play-by-play]} ] — one answer for /v2Match/view and /match-m. */
    private static Object view(State st, String id) {
        Match m = st.matches.get(id == null ? "" : id.trim());
        if (m == null) throw new Fail("Trận đấu không tồn tại");
        State.Tour tour = st.tours.get(m.tour);
        Map<String, Object> info = m("id", m.id, "team_home_name", name(st, m.home), "logo_home", st.teamLogo(m.home),
                "goal_home", goals(m, true), "home_id", m.home, "team_away_name", name(st, m.away), "logo_away", st.teamLogo(m.away),
                "goal_away", goals(m, false), "away_id", m.away, "goal_home_leg", "", "goal_away_leg", "",
                "goal_home_penalty", "", "goal_away_penalty", "", "tourname", tour.title, "kickoff", kickoff(m),
                "current_minute", m.minute, "status", m.status);
        List<Object> markets = new ArrayList<>();
        for (State.Market mk : m.markets) {
            List<Object> odds = mk.rows.stream().map(o -> m("id", o.id, "score_home", o.home, "home_id", o.homeId,
                    "score_draw", o.draw, "draw_id", o.drawId, "score_away", o.away, "away_id", o.awayId)).collect(Collectors.toList());
            markets.add(m("title", mk.title, "title_home", mk.titleHome, "title_draw", mk.titleDraw, "title_away", mk.titleAway,
                    "status_draw", mk.statusDraw, "type", mk.type, "odds", odds));
        }
        List<Object> news = st.news.stream().filter(n -> n.tour.equals(m.tour)).limit(5)
                .map(n -> ContentRoutes.newsRow(st, n)).collect(Collectors.toList());
        List<Object> ranks = List.of(rankRow(st, m.home), rankRow(st, m.away));
        List<Match> past = sortedMatches(st);
        java.util.Collections.reverse(past);
        List<Object> h2h = new ArrayList<>();
        for (Match x : past)
            if (x != m && x.finished() && (x.home.equals(m.home) && x.away.equals(m.away) || x.home.equals(m.away) && x.away.equals(m.home)))
                h2h.add(m("ordering", h2h.size() + 1, "tourname", st.tours.get(x.tour).title,
                        "team_home_name", name(st, x.home), "logo_home", st.teamLogo(x.home), "goal_home", String.valueOf(x.gh),
                        "team_away_name", name(st, x.away), "logo_away", st.teamLogo(x.away), "goal_away", String.valueOf(x.ga),
                        "kickoff", State.fmt(x.kickoff, "dd/MM/yyyy")));
        List<Object> events = new ArrayList<>();
        int h = 0, a = 0;
        for (List<String> e : m.events) {
            boolean home = e.get(1).equals("1");
            boolean goal = e.get(2).equals("goal");
            if (goal && home) h++;
            if (goal && !home) a++;
            events.add(m("id", m.id + "-" + (events.size() + 1), "type", e.get(2), "player_name", e.get(3), "player_name_2", e.get(4),
                    "action_time", e.get(0), "score", goal ? h + " - " + a : "", "livescore", e.get(1), "home", e.get(1), "extra_min", "0"));
        }
        return List.of(m("info", info, "tab", List.of(
                m("list", markets),
                m("list", news),
                m("list", List.of(m("list", ranks), m("list", h2h)),
                        "performance_home", performance(st, m.home, m), "performance_away", performance(st, m.away, m)),
                m("list", events))));
    }

    /** A team's standings row (Rank / ViTriXepHang): its group in its tour, zeros if absent. */
    static Map<String, Object> rankRow(State st, String teamId) {
        Team t = st.teams.get(teamId);
        for (State.Group g : st.tours.get(t.tour).groups) {
            List<int[]> rows = ContentRoutes.sortedRows(g);
            for (int i = 0; i < rows.size(); i++) if (String.valueOf(rows.get(i)[0]).equals(teamId)) return rank(st, rows.get(i), i + 1);
        }
        return rank(st, new int[]{Integer.parseInt(teamId), 0, 0, 0, 0, 0, 0}, 0);
    }

    static Map<String, Object> rank(State st, int[] row, int ordering) {
        String id = String.valueOf(row[0]);
        return m("ordering", ordering, "team_id", id, "logo", st.teamLogo(id), "teamname", name(st, id),
                "pt", String.valueOf(row[1]), "w", String.valueOf(row[2]), "d", String.valueOf(row[3]), "l", String.valueOf(row[4]),
                "gd", String.valueOf(row[5] - row[6]), "pts", String.valueOf(row[2] * 3 + row[3]));
    }

    /** Last five finished matches of a team (other than this one): T win, H draw, B loss. */
    static List<Object> performance(State st, String teamId, Match except) {
        List<Match> list = sortedMatches(st);
        java.util.Collections.reverse(list);
        List<Object> out = new ArrayList<>();
        for (Match x : list) {
            if (x == except || !x.finished() || !(x.home.equals(teamId) || x.away.equals(teamId))) continue;
            int mine = x.home.equals(teamId) ? x.gh : x.ga, theirs = x.home.equals(teamId) ? x.ga : x.gh;
            out.add(m("match_id", x.id, "htr", mine > theirs ? "T" : mine == theirs ? "H" : "B", "url", "",
                    "title", name(st, x.home) + " " + x.gh + " - " + x.ga + " " + name(st, x.away)));
            if (out.size() == 5) break;
        }
        return out;
    }

    // ------------------------------------------------------------------ gold predictions

    private static Object bet(State st, Req r) {
        User u = r.user();
        Prediction p = st.bet(u, r.get("odd_id"), r.get("odd_choose"), r.get("points"));
        return m("points", u.points, "points_lock", u.pointsLock, "odd_txt", (p.pick + " " + p.detail).trim());
    }

    /** A prediction row (BettingHistoryMatch / old Betting). */
    static Map<String, Object> betRow(State st, Prediction p, String kickoffPattern, boolean withResult) {
        Match m = st.matches.get(p.match);
        Map<String, Object> row = m("id", p.id, "season_name", st.tours.get(m.tour).title,
                "team_home_id", m.home, "team_home_name", name(st, m.home), "team_home_logo", st.teamLogo(m.home),
                "team_away_id", m.away, "team_away_name", name(st, m.away), "team_away_logo", st.teamLogo(m.away),
                "match_status", m.status, "goal_home", goals(m, true), "goal_home_ht", goalsHt(m, true),
                "goal_away", goals(m, false), "goal_away_ht", goalsHt(m, false), "kickoff", State.fmt(m.kickoff, kickoffPattern),
                "odd_type", p.marketTitle, "odd_choose", p.pick, "odd_name", p.detail, "odd_score", p.price,
                "odd_point", p.stake);
        if (withResult && p.result != null) {
            row.put("odd_result", p.result);
            row.put("odd_point_result", p.result.equals("win") ? p.payout : p.stake);
        }
        row.put("odd_time", State.fmt(p.created, State.DATETIME));
        return row;
    }

    /** With a page: "doing" on page 1 only, "done" ten a page, kickoff "yyyy/MM/dd HH:mm"; without: everything. */
    private static Object history(State st, Req r) {
        User u = r.user();
        boolean paged = r.has("page");
        String pattern = paged ? "yyyy/MM/dd HH:mm" : KICKOFF;
        List<Prediction> mine = st.predictions.stream().filter(p -> p.user.equals(u.id)).collect(Collectors.toList());
        List<Prediction> doing = mine.stream().filter(p -> p.result == null)
                .sorted(Comparator.comparingLong((Prediction p) -> p.created).reversed()).collect(Collectors.toList());
        List<Prediction> done = mine.stream().filter(p -> p.result != null)
                .sorted(Comparator.comparingLong((Prediction p) -> p.settled).thenComparingLong(p -> p.created).reversed())
                .collect(Collectors.toList());
        if (paged) {
            done = page(done, r.page(), 10);
            if (r.page() > 1) doing = List.of();
        }
        return m("account", m("points", u.points, "points_lock", u.pointsLock),
                "doing", doing.stream().map(p -> betRow(st, p, pattern, true)).collect(Collectors.toList()),
                "done", done.stream().map(p -> betRow(st, p, pattern, true)).collect(Collectors.toList()));
    }

    // ------------------------------------------------------------------ challenges

    static List<Challenge> newestFirst(List<Challenge> list) {
        return list.stream().sorted(Comparator.comparingLong((Challenge c) -> c.created).reversed()).collect(Collectors.toList());
    }

    /** The fields every challenge row shares (ThachDau, ThachDauInfo, DoiDau, Notify). */
    static Map<String, Object> challengeBase(State st, Challenge c) {
        Match m = st.matches.get(c.match);
        return m("id", c.id, "match_id", m.id, "team_home", name(st, m.home), "team_away", name(st, m.away),
                "logo_home", st.teamLogo(m.home), "logo_away", st.teamLogo(m.away), "kickoff", kickoff(m),
                "kickoff_time", (int) (m.kickoff / 1000), "match_status", m.status,
                "odd_type", c.market, "odd_choose", c.side, "odd_score", c.price, "bettingTXT", c.label,
                "created", State.fmt(c.created, State.DATETIME), "status", c.status,
                "goal_home", c.correctScore() ? String.valueOf(c.gh) : goals(m, true),
                "goal_away", c.correctScore() ? String.valueOf(c.ga) : goals(m, false));
    }

    private static Map<String, Object> thachDau(State st, Challenge c) {
        User cr = st.users.get(c.creator), ac = st.user(c.acceptor);
        Map<String, Object> row = challengeBase(st, c);
        row.putAll(m("account_id", cr.id, "account_name", cr.username, "account_avatar", st.avatar(cr),
                "received_id", ac == null ? "" : ac.id, "received_name", ac == null ? "" : ac.username,
                "received_avatar", ac == null ? "" : st.avatar(ac),
                "odd_type_name", c.marketTitle, "odd_points", c.stake, "bid_points", c.acceptorStake));
        return row;
    }

    /** "5"/"6" as seen by one party: the creator's status, flipped for the acceptor. */
    static String statusFor(Challenge c, String userId) {
        if (userId.equals(c.creator) || !c.settledResult() || c.status.equals("4")) return c.status;
        return c.status.equals("5") ? "6" : "5";
    }

    /** VIP won (positive) or lost (negative) by one party of a settled challenge. */
    static long net(Challenge c, String userId) {
        boolean creator = userId.equals(c.creator);
        return switch (statusFor(c, userId)) {
            case "5" -> creator ? c.acceptorStake : c.stake;
            case "6" -> -(creator ? c.stake : c.acceptorStake);
            default -> 0;
        };
    }

    /** The user's own challenges, results from the user's side. */
    private static Object historyVip(State st, Req r) {
        User u = r.user();
        List<Challenge> mine = newestFirst(st.challenges.stream()
                .filter(c -> c.creator.equals(u.id) || u.id.equals(c.acceptor)).collect(Collectors.toList()));
        int win = 0, draw = 0, lose = 0;
        long won = 0, lost = 0;
        for (Challenge c : mine) {
            String s = statusFor(c, u.id);
            if (s.equals("5")) { win++; won += net(c, u.id); }
            if (s.equals("6")) { lose++; lost -= net(c, u.id); }
            if (s.equals("4")) draw++;
        }
        List<Object> list = new ArrayList<>();
        for (Challenge c : page(mine, r.page(), 10)) {
            boolean creator = c.creator.equals(u.id);
            User pair = st.user(creator ? c.acceptor : c.creator);
            String s = statusFor(c, u.id);
            Map<String, Object> row = challengeBase(st, c);
            row.putAll(m("home_type", creator ? 1 : 2, "pair_id", pair == null ? "" : pair.id, "pair_name", pair == null ? "" : pair.username,
                    "status", s, "odd_points", s.equals("5") || s.equals("6") ? Math.abs(net(c, u.id)) : c.stake,
                    "bid_points", creator ? c.stake : c.acceptorStake));
            list.add(row);
        }
        return m("user_name", u.username, "user_logo", st.avatar(u), "totalDraw", draw, "totalWin", win, "totalLose", lose,
                "gold_1", won, "gold_2", lost, "list", list);
    }

    /** The challenges between two users, from user 1's side. */
    private static Object headToHead(State st, Req r) {
        User u1 = st.user(r.str("user1_id")), u2 = st.user(r.str("user2_id"));
        if (u1 == null || u2 == null) throw new Fail("Người chơi không tồn tại");
        List<Challenge> both = newestFirst(st.challenges.stream().filter(c -> c.acceptor != null
                && (c.creator.equals(u1.id) && c.acceptor.equals(u2.id) || c.creator.equals(u2.id) && c.acceptor.equals(u1.id)))
                .collect(Collectors.toList()));
        int win = 0, draw = 0, lose = 0;
        long gold1 = 0, gold2 = 0;
        List<Object> list = new ArrayList<>();
        for (Challenge c : both) {
            String s = statusFor(c, u1.id);
            if (s.equals("5")) win++;
            if (s.equals("6")) lose++;
            if (s.equals("4")) draw++;
            gold1 += net(c, u1.id);
            gold2 += net(c, u2.id);
            Map<String, Object> row = challengeBase(st, c);
            row.put("home_type", c.creator.equals(u1.id) ? 1 : 2);
            row.put("odd_points", c.stake);
            row.remove("kickoff_time");
            row.remove("match_status");
            list.add(row);
        }
        return m("user1_name", u1.username, "user1_logo", st.avatar(u1), "user2_name", u2.username, "user2_logo", st.avatar(u2),
                "totalWin", win, "totalDraw", draw, "totalLose", lose, "gold_1", gold1, "gold_2", gold2, "list", list);
    }

    static boolean involves(Challenge c, String userId) {
        return c.creator.equals(userId) || Objects.equals(c.acceptor, userId);
    }
}
