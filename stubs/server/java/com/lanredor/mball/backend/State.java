// Stand-in for the app's backend hosts, for tests and the start: the backend's state in memory
// (users, sessions, tours, teams, matches with markets and odds, predictions, challenges, reward
// contests, notifications, news, videos, phone cards, SMS packages), seeded from the one data file
// /backend-data.json, and the rules that change it (login, bets, challenges, settling, claims,
// withdrawals). Carrier billing is never paid here: only test code sets User.paid / Registration.paid.
package com.lanredor.mball.backend;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public class State {

    /** A refusal; the server answers it as {"status":0,"mess":message}. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Fail(String mess) { super(mess); }
    }

    /** The api client (api.Utils) logs out when a refusal contains "login required". */
    public static final String LOGIN_REQUIRED = "login required: phiên đăng nhập không hợp lệ, vui lòng đăng nhập lại";
    static final String DATETIME = "yyyy-MM-dd HH:mm:ss";
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final long MINUTE = 60_000L;

    // ------------------------------------------------------------------ data file shapes

    public static class Config {
        public int chargeRate, withdrawRate;
        public long newUserPoints;
        public String napgoldNumber, napgoldSyntax, goldsNumber, goldsSyntax, goldsContent, topbarLogo, updateAndroid;
        public Map<String, String> guides = new LinkedHashMap<>();
        public List<String> expertRules = new ArrayList<>(), richmanRules = new ArrayList<>();
        /** carrier -> mobile prefixes */
        public Map<String, List<String>> carriers = new LinkedHashMap<>();
        /** carrier -> SMS register packages {id,name,money,note,total_date,syntax,code,send_to} */
        public Map<String, List<Map<String, String>>> packages = new LinkedHashMap<>();
        /** carrier -> face value -> ["card_no:card_serial", ...] */
        public Map<String, Map<String, List<String>>> cards = new LinkedHashMap<>();
    }

    public static class User {
        public String id, username, password, fullname, mobile = "", email = "", dob = "0000-00-00", sex = "", avatar;
        /** gold (predictions) and VIP points (challenges), free balances; in the data file the
         *  balances before the seeded predictions and challenges were placed and settled */
        public long points, vipPoints;
        public List<String> followTeams = new ArrayList<>(), followTours = new ArrayList<>();
        /** gold / VIP locked in open predictions / challenges */
        @JsonIgnore public long pointsLock, vipPointsLock;
        /** Carrier billing (SMS package, card top-up, video licence). The server only reads this;
         *  nothing in its code or data sets it — only test code may. */
        @JsonIgnore public boolean paid;
        /** Face value a paid user's card top-up is worth (test code may change it). */
        @JsonIgnore public long topupValue = 50000;
        /** "google:<token>" or "facebook:<token>" for users made by social login */
        @JsonIgnore public String socialKey;
        @JsonIgnore public final List<Map<String, Object>> devices = new ArrayList<>();
    }

    public static class Group {
        public String title;
        /** [teamId, played, won, drawn, lost, goalsFor, goalsAgainst] */
        public List<int[]> rows = new ArrayList<>();
    }

    public static class Tour {
        public String id, title, type = "league";
        public List<Group> groups = new ArrayList<>();
        /** [player, teamId, goals] */
        public List<List<String>> scorers = new ArrayList<>();
    }

    public static class Team {
        public String id, name, stadium = "", tour;
        public int fans;
    }

    public static class Match {
        public String id, tour, home, away, time = "20:00", status = "0", minute = "", video = "";
        /** kickoff = today + day at time, or now + mins minutes when mins is given */
        public int day;
        public Integer mins;
        public int gh, ga, ghHt, gaHt;
        /** [type, home price, draw price or line, away price]; one row each, rows of one type form a market */
        public List<List<String>> odds = new ArrayList<>();
        /** [minute, "1" home / "0" away, type, player, second player] */
        public List<List<String>> events = new ArrayList<>();
        @JsonIgnore public long kickoff;
        @JsonIgnore public final List<Market> markets = new ArrayList<>();

        public boolean started() { return !"0".equals(status); }
        public boolean finished() { return "7".equals(status); }
        public boolean live() { return started() && !finished(); }
    }

    public static class Market {
        public String type, title, titleHome, titleDraw, titleAway, statusDraw;
        public final List<Odd> rows = new ArrayList<>();
    }

    public static class Odd {
        public String id, home, draw, away, homeId, drawId, awayId;
    }

    /** What one odd id (home_id / draw_id / away_id) stands for. */
    public static class Side {
        public final Match match;
        public final Market market;
        public final Odd odd;
        public final String side;

        Side(Match match, Market market, Odd odd, String side) {
            this.match = match; this.market = market; this.odd = odd; this.side = side;
        }

        public String id() { return side.equals("home") ? odd.homeId : side.equals("draw") ? odd.drawId : odd.awayId; }
        public String price() { return side.equals("home") ? odd.home : side.equals("draw") ? odd.draw : odd.away; }
        public String pick() { return side.equals("home") ? market.titleHome : side.equals("draw") ? market.titleDraw : market.titleAway; }

        /** The line part of the pick, as the client words it ("chấp 1/2", "2.5"). */
        public String detail() {
            if (market.type.equals("Handicap")) {
                String[] p = odd.draw.replace(" ", "").split(":");
                boolean homeGives = p[0].equals("0");
                String line = homeGives ? odd.draw.split(":")[1].trim() : odd.draw.split(":")[0].trim();
                if (line.equals("0")) return "đồng banh";
                return (homeGives == side.equals("home") ? "chấp " : "được chấp ") + line;
            }
            if (market.type.equals("Over/Under")) return odd.draw;
            String half = market.type.contains("Half") ? " hiệp 1" : "";
            return (side.equals("draw") ? "" : "thắng") + half;
        }

        public String label() { return (pick() + " " + detail()).trim(); }
    }

    public static class Prediction {
        public String id, user, match, market, side;
        public long stake;
        /** minutes before kickoff it was placed (seed only) */
        public int before;
        @JsonIgnore public String oddId, price, marketTitle, pick, detail;
        /** null while open, then "win" | "loose" | "draw" */
        @JsonIgnore public String result;
        @JsonIgnore public long payout, created, settled;
    }

    public static class Challenge {
        public String id, creator, acceptor, match, market, side;
        /** CorrectScore: predicted goals and the 4..8 multiplier */
        public Integer gh, ga;
        public int score;
        public long stake;
        public int before;
        public Integer acceptBefore;
        /** "0" open, "1" accepted, "2" expired (nobody took it), "4" draw, "5" creator won, "6" creator lost */
        @JsonIgnore public String status = "0";
        @JsonIgnore public String oddId = "", price, marketTitle, label;
        @JsonIgnore public long acceptorStake, created, accepted, settled;

        public boolean correctScore() { return "CorrectScore".equals(market); }
        public boolean settledResult() { return status.equals("4") || status.equals("5") || status.equals("6"); }
    }

    public static class Reward {
        /** type "1" = one match, "2" = a week; status "1" = running, anything else = finished */
        public String id, type, title, match, status = "1";
        public long money;
        public Integer fromDay, toDay;
    }

    public static class Notice {
        /** type "reward" (claimable when status "1") or "message" */
        public String id, user, type, message, status = "0";
        public long money;
        public int mins;
        @JsonIgnore public long time;
        @JsonIgnore public Card card;
    }

    public static class News {
        public String id, tour, title, brief, body;
        public int mins;
        @JsonIgnore public long time;
    }

    public static class Video {
        public String id, tour, title, source;
        public int mins;
        @JsonIgnore public long time;
    }

    public static class Card {
        public final String telco, no, serial;
        public final long value;
        public String usedBy;

        Card(String telco, long value, String no, String serial) {
            this.telco = telco; this.value = value; this.no = no; this.serial = serial;
        }
    }

    /** A registration by SMS package, waiting for the SMS. */
    public static class Registration {
        public String mobile, apid, carrier;
        /** sent to the phone only after the SMS is paid; becomes the password */
        public String otp;
        public Map<String, String> pkg;
        /** Carrier billing: never set by the server; only test code marks the SMS as paid. */
        public boolean paid;
    }

    public static class Data {
        public Config config;
        public List<User> users = new ArrayList<>();
        public Map<String, String> sessions = new LinkedHashMap<>();
        public List<Tour> tours = new ArrayList<>();
        public List<Team> teams = new ArrayList<>();
        public List<Match> matches = new ArrayList<>();
        public List<Prediction> predictions = new ArrayList<>();
        public List<Challenge> challenges = new ArrayList<>();
        public List<Reward> rewards = new ArrayList<>();
        public List<Notice> notices = new ArrayList<>();
        public List<News> news = new ArrayList<>();
        public List<Video> videos = new ArrayList<>();
    }

    // ------------------------------------------------------------------ the state

    /** The server's own address; relative image/page paths are served from here. */
    public final String base;
    public final Config config;
    public final Map<String, User> users = new LinkedHashMap<>();
    /** session id -> user id */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    public final Map<String, Tour> tours = new LinkedHashMap<>();
    public final Map<String, Team> teams = new LinkedHashMap<>();
    public final Map<String, Match> matches = new LinkedHashMap<>();
    /** odd side id -> what it stands for */
    public final Map<String, Side> sides = new HashMap<>();
    public final List<Prediction> predictions = new ArrayList<>();
    public final List<Challenge> challenges = new ArrayList<>();
    public final List<Reward> rewards = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<News> news = new ArrayList<>();
    public final List<Video> videos = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    /** card top-ups credited: {user, telco, card_no, card_serial, money, vip} */
    public final List<Map<String, Object>> topups = new ArrayList<>();
    /** mobile -> pending registration */
    public final Map<String, Registration> registrations = new LinkedHashMap<>();
    /** password-reset code -> phone. The SMS "PW" to 7039 never reaches this server: only tests add codes. */
    public final Map<String, String> resetCodes = new LinkedHashMap<>();
    /** uploaded avatars: path -> PNG bytes */
    public final Map<String, byte[]> uploads = new HashMap<>();

    private int seq = 1000;
    private final SecureRandom random = new SecureRandom();

    public static State load(String base) {
        try (InputStream in = State.class.getResourceAsStream("/backend-data.json")) {
            if (in == null) throw new IllegalStateException("/backend-data.json is not on the class path");
            return new State(base, new ObjectMapper().readValue(in, Data.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    State(String base, Data d) {
        this.base = base;
        this.config = d.config;
        long now = now();
        for (User u : d.users) {
            if (u.avatar == null) u.avatar = "/img/avatar/" + u.id + ".png";
            users.put(u.id, u);
        }
        sessions.putAll(d.sessions);
        for (Tour t : d.tours) tours.put(t.id, t);
        for (Team t : d.teams) teams.put(t.id, t);
        LocalDate today = LocalDate.now(ZONE);
        for (Match m : d.matches) {
            m.kickoff = m.mins != null
                    ? (now + m.mins * MINUTE) / (5 * MINUTE) * (5 * MINUTE)
                    : today.plusDays(m.day).atTime(LocalTime.parse(m.time)).atZone(ZONE).toInstant().toEpochMilli();
            for (List<String> row : m.odds) addOdd(m, row.get(0), row.get(1), row.get(2), row.get(3));
            matches.put(m.id, m);
        }
        for (Prediction p : d.predictions) {
            Side s = seedSide(p.match, p.market, p.side);
            p.created = Math.min(now, s.match.kickoff - p.before * MINUTE);
            fill(p, s);
            User u = users.get(p.user);
            u.points -= p.stake;
            u.pointsLock += p.stake;
            predictions.add(p);
        }
        for (Challenge c : d.challenges) {
            Match m = matches.get(c.match);
            c.created = Math.min(now, m.kickoff - c.before * MINUTE);
            if (c.correctScore()) {
                c.side = "";
                c.price = String.valueOf(c.score);
                c.marketTitle = "Tỷ số";
                c.label = teams.get(m.home).name + " " + c.gh + " - " + c.ga + " " + teams.get(m.away).name;
            } else {
                Side s = seedSide(c.match, c.market, c.side);
                c.oddId = s.id();
                c.price = s.price();
                c.marketTitle = s.market.title;
                c.label = s.label();
            }
            c.acceptorStake = acceptorStake(c.stake, c.price);
            User creator = users.get(c.creator);
            creator.vipPoints -= c.stake;
            creator.vipPointsLock += c.stake;
            if (c.acceptor != null) {
                c.status = "1";
                c.accepted = Math.min(now, m.kickoff - (c.acceptBefore == null ? 0 : c.acceptBefore) * MINUTE);
                User acceptor = users.get(c.acceptor);
                acceptor.vipPoints -= c.acceptorStake;
                acceptor.vipPointsLock += c.acceptorStake;
            }
            challenges.add(c);
        }
        rewards.addAll(d.rewards);
        for (Notice n : d.notices) { n.time = now + n.mins * MINUTE; notices.add(n); }
        for (News n : d.news) { n.time = now + n.mins * MINUTE; news.add(n); }
        for (Video v : d.videos) { v.time = now + v.mins * MINUTE; videos.add(v); }
        news.sort(Comparator.comparingLong((News n) -> n.time).reversed());
        videos.sort(Comparator.comparingLong((Video v) -> v.time).reversed());
        config.cards.forEach((telco, byValue) -> byValue.forEach((value, list) -> {
            for (String s : list) {
                String[] p = s.split(":");
                cards.add(new Card(telco, Long.parseLong(value), p[0], p[1]));
            }
        }));
        refresh();
    }

    private void addOdd(Match m, String type, String home, String mid, String away) {
        Market mk = m.markets.stream().filter(x -> x.type.equals(type)).findFirst().orElse(null);
        boolean oneX2 = type.startsWith("1x2");
        if (mk == null) {
            mk = new Market();
            mk.type = type;
            String homeName = teams.get(m.home).name, awayName = teams.get(m.away).name;
            switch (type) {
                case "Handicap" -> { mk.title = "Châu Á"; mk.titleHome = homeName; mk.titleDraw = "Kèo"; mk.titleAway = awayName; }
                case "Over/Under" -> { mk.title = "Tài xỉu"; mk.titleHome = "Tài"; mk.titleDraw = "Kèo"; mk.titleAway = "Xỉu"; }
                case "1x2 1st Half" -> { mk.title = "Châu Âu hiệp 1"; mk.titleHome = homeName; mk.titleDraw = "Hòa"; mk.titleAway = awayName; }
                default -> { mk.title = type.equals("1x2") ? "Châu Âu" : type; mk.titleHome = homeName; mk.titleDraw = "Hòa"; mk.titleAway = awayName; }
            }
            mk.statusDraw = oneX2 ? "1" : "0";
            m.markets.add(mk);
        }
        Odd o = new Odd();
        o.id = nextId();
        o.home = home; o.draw = mid; o.away = away;
        o.homeId = nextId();
        o.drawId = oneX2 ? nextId() : null;
        o.awayId = nextId();
        mk.rows.add(o);
        sides.put(o.homeId, new Side(m, mk, o, "home"));
        if (o.drawId != null) sides.put(o.drawId, new Side(m, mk, o, "draw"));
        sides.put(o.awayId, new Side(m, mk, o, "away"));
    }

    private Side seedSide(String matchId, String type, String side) {
        for (Side s : sides.values())
            if (s.match.id.equals(matchId) && s.market.type.equals(type) && s.side.equals(side) && s.odd == s.market.rows.get(0)) return s;
        throw new IllegalStateException("backend-data.json: no " + type + "/" + side + " odds on match " + matchId);
    }

    private static void fill(Prediction p, Side s) {
        p.match = s.match.id;
        p.market = s.market.type;
        p.side = s.side;
        p.oddId = s.id();
        p.price = s.price();
        p.marketTitle = s.market.title;
        p.pick = s.pick();
        p.detail = s.detail();
    }

    // ------------------------------------------------------------------ helpers

    public static long now() { return System.currentTimeMillis(); }

    public synchronized String nextId() { return String.valueOf(++seq); }

    static String fmt(long ms, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(ms).atZone(ZONE));
    }

    static LocalDate date(long ms) { return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate(); }

    static long dayStart(int dayOffset) {
        return LocalDate.now(ZONE).plusDays(dayOffset).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** "5 phút", "3 giờ", "2 ngày" (the client appends " trước"). */
    static String ago(long ms) {
        long min = Math.max(1, (now() - ms) / MINUTE);
        return min < 60 ? min + " phút" : min < 1440 ? (min / 60) + " giờ" : (min / 1440) + " ngày";
    }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    /** An absolute URL for a path of this server (absolute URLs pass through). */
    public String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : base + path;
    }

    public String teamLogo(String teamId) { return abs("/img/team/" + teamId + ".png"); }

    public String tourLogo(String tourId) { return abs("/img/tour/" + tourId + ".png"); }

    public String avatar(User u) { return abs(u.avatar); }

    public User user(String id) { return id == null ? null : users.get(id); }

    public User userByName(String name) {
        if (name == null) return null;
        for (User u : users.values()) if (name.trim().equalsIgnoreCase(u.username)) return u;
        for (User u : users.values()) if (name.trim().equals(u.mobile)) return u;
        return null;
    }

    public String carrierOf(String mobile) {
        for (Map.Entry<String, List<String>> e : config.carriers.entrySet())
            for (String prefix : e.getValue()) if (mobile.startsWith(prefix)) return e.getKey();
        return null;
    }

    /** A whole positive amount typed by the user. */
    static long amount(String text) {
        String t = text == null ? "" : text.trim();
        if (!t.matches("\\d{1,12}") || Long.parseLong(t) <= 0) throw new Fail("Số điểm không hợp lệ");
        return Long.parseLong(t);
    }

    /** What the acceptor of a challenge risks: stake × (odds − 1), as DialogNhanKeo shows it. */
    static long acceptorStake(long stake, String price) {
        return Math.max(0, Math.round(stake * (Double.parseDouble(price) - 1)));
    }

    /** "1/2" -> 0.5, "1 1/4" -> 1.25, "2.5" -> 2.5 */
    static double line(String s) {
        double total = 0;
        for (String tok : s.trim().split("\\s+")) {
            if (tok.isEmpty()) continue;
            int i = tok.indexOf('/');
            total += i > 0 ? Double.parseDouble(tok.substring(0, i)) / Double.parseDouble(tok.substring(i + 1)) : Double.parseDouble(tok);
        }
        return total;
    }

    /** 1 = the side won, 0 = push (stake back), -1 = lost. */
    static int outcome(String type, String mid, String side, Match m) {
        if (type.startsWith("1x2")) {
            boolean half = type.contains("Half");
            int h = half ? m.ghHt : m.gh, a = half ? m.gaHt : m.ga;
            String won = h > a ? "home" : h < a ? "away" : "draw";
            return won.equals(side) ? 1 : -1;
        }
        double v;
        if (type.equals("Handicap")) {
            String[] p = mid.split(":");
            v = m.gh - m.ga - (line(p[1]) - line(p[0]));
        } else if (type.equals("Over/Under")) {
            v = m.gh + m.ga - line(mid);
        } else {
            return 0;
        }
        int home = v > 0 ? 1 : v < 0 ? -1 : 0;
        return side.equals("home") ? home : side.equals("away") ? -home : -1;
    }

    static String side(String choose) {
        if (blank(choose)) return null;
        switch (choose.trim()) {
            case "home": return "home";
            case "draw": return "draw";
            case "away": return "away";
            default: throw new Fail("Lựa chọn không hợp lệ: " + choose);
        }
    }

    // ------------------------------------------------------------------ sessions and accounts

    public User sessionUser(String userId, String sessionId) {
        if (blank(userId) || blank(sessionId)) return null;
        String owner = sessions.get(sessionId.trim());
        return owner != null && owner.equals(userId.trim()) ? users.get(owner) : null;
    }

    public User requireUser(String userId, String sessionId) {
        User u = sessionUser(userId, sessionId);
        if (u == null) throw new Fail(LOGIN_REQUIRED);
        return u;
    }

    public String openSession(User u) {
        String s = UUID.randomUUID().toString().replace("-", "");
        sessions.put(s, u.id);
        return s;
    }

    public User checkPassword(String username, String password) {
        if (blank(username) || blank(password)) throw new Fail("Vui lòng nhập tên đăng nhập và mật khẩu");
        User u = userByName(username);
        if (u == null || u.password == null || !u.password.equals(password.trim()))
            throw new Fail("Tên đăng nhập hoặc mật khẩu không đúng");
        return u;
    }

    /** Google / Facebook: the token can't be verified here, so each token stands for one user. */
    public User socialUser(String kind, String token) {
        if (blank(token)) throw new Fail("Đăng nhập " + kind + " không thành công");
        String key = kind + ":" + token.trim();
        for (User u : users.values()) if (key.equals(u.socialKey)) return u;
        User u = newUser(kind + "_" + (seq + 1), (kind.equals("google") ? "Người dùng Google " : "Người dùng Facebook ") + (seq + 1));
        u.socialKey = key;
        return u;
    }

    private User newUser(String username, String fullname) {
        User u = new User();
        u.id = nextId();
        u.username = username;
        u.fullname = fullname;
        u.avatar = "/img/avatar/" + u.id + ".png";
        u.points = config.newUserPoints;
        users.put(u.id, u);
        return u;
    }

    /** "+84981234567" / "84981234567" -> "0981234567" */
    static String normalizeMobile(String mobile) {
        return mobile == null ? "" : mobile.trim().replaceFirst("^\\+?84", "0");
    }

    public Registration register(String mobile, String packageId) {
        String m = normalizeMobile(mobile);
        if (!m.matches("0\\d{9,10}")) throw new Fail("Số điện thoại không hợp lệ");
        String carrier = carrierOf(m);
        if (carrier == null) throw new Fail("Số điện thoại không thuộc Viettel, Mobifone hoặc Vinaphone");
        List<Map<String, String>> list = config.packages.get(carrier);
        Map<String, String> pkg = blank(packageId) ? list.get(0)
                : list.stream().filter(p -> p.get("id").equals(packageId.trim())).findFirst()
                      .orElseThrow(() -> new Fail("Gói cước không tồn tại"));
        Registration r = registrations.get(m);
        if (r == null) {
            r = new Registration();
            r.mobile = m;
            r.apid = nextId();
            r.otp = String.format("%06d", random.nextInt(1_000_000));
            registrations.put(m, r);
        }
        r.carrier = carrier;
        r.pkg = pkg;
        return r;
    }

    /** OTP confirmation: works only once the package SMS is paid; the OTP becomes the password. */
    public User confirmRegistration(String mobile, String apid, String otp) {
        Registration r = registrations.get(normalizeMobile(mobile));
        if (r == null || (!blank(apid) && !apid.trim().equals(r.apid)))
            throw new Fail("Không có yêu cầu đăng ký nào cho số điện thoại này");
        if (!r.paid)
            throw new Fail("Chưa nhận được tin nhắn đăng ký gói cước từ số " + r.mobile + ". Vui lòng soạn tin "
                    + r.pkg.get("syntax") + " " + r.pkg.get("code") + " gửi " + r.pkg.get("send_to"));
        if (otp == null || !r.otp.equals(otp.trim())) throw new Fail("Mã xác nhận không đúng");
        User u = userByName(r.mobile);
        if (u == null) {
            u = newUser(r.mobile, r.mobile);
            u.mobile = r.mobile;
        }
        u.password = r.otp;
        registrations.remove(r.mobile);
        return u;
    }

    public String resetPassword(String code) {
        String phone = code == null ? null : resetCodes.remove(code.trim());
        if (phone == null) throw new Fail("Mã xác nhận không đúng hoặc đã hết hạn");
        User u = userByName(phone);
        if (u == null) throw new Fail("Số điện thoại chưa đăng ký tài khoản");
        u.password = code.trim();
        return phone;
    }

    // ------------------------------------------------------------------ predictions

    public Side side(String oddId, String choose) {
        Side s = oddId == null ? null : sides.get(oddId.trim());
        if (s == null) throw new Fail("Kèo không tồn tại hoặc đã đóng");
        String c = side(choose);
        if (c != null && !c.equals(s.side)) throw new Fail("Lựa chọn không khớp với kèo");
        if (s.match.started()) throw new Fail("Trận đấu đã bắt đầu, không thể đặt kèo");
        return s;
    }

    public Prediction bet(User u, String oddId, String choose, String pointsText) {
        Side s = side(oddId, choose);
        long stake = amount(pointsText);
        if (stake > u.points) throw new Fail("Bạn không đủ gold (hiện có " + u.points + ")");
        u.points -= stake;
        u.pointsLock += stake;
        Prediction p = new Prediction();
        p.id = nextId();
        p.user = u.id;
        p.stake = stake;
        p.created = now();
        fill(p, s);
        predictions.add(p);
        return p;
    }

    // ------------------------------------------------------------------ challenges

    public Challenge createChallenge(User u, String oddId, String choose, String pointsText, String label) {
        Side s = side(oddId, choose);
        long stake = amount(pointsText);
        Challenge c = newChallenge(u, s.match, stake);
        c.market = s.market.type;
        c.side = s.side;
        c.oddId = s.id();
        c.price = s.price();
        c.marketTitle = s.market.title;
        c.label = blank(label) ? s.label() : label.trim();
        c.acceptorStake = acceptorStake(stake, c.price);
        challenges.add(c);
        return c;
    }

    public Challenge createScoreChallenge(User u, String matchId, String gh, String ga, String score, String pointsText, String label) {
        Match m = matchId == null ? null : matches.get(matchId.trim());
        if (m == null) throw new Fail("Trận đấu không tồn tại");
        if (m.started()) throw new Fail("Trận đấu đã bắt đầu, không thể đặt kèo");
        int h = number(gh, 0, 10, "Tỷ số không hợp lệ"), a = number(ga, 0, 10, "Tỷ số không hợp lệ");
        int mult = number(score, 4, 8, "Tỷ lệ ăn không hợp lệ");
        long stake = amount(pointsText);
        Challenge c = newChallenge(u, m, stake);
        c.market = "CorrectScore";
        c.side = "";
        c.gh = h;
        c.ga = a;
        c.score = mult;
        c.price = String.valueOf(mult);
        c.marketTitle = "Tỷ số";
        c.label = blank(label) ? teams.get(m.home).name + " " + h + " - " + a + " " + teams.get(m.away).name : label.trim();
        c.acceptorStake = acceptorStake(stake, c.price);
        challenges.add(c);
        return c;
    }

    private Challenge newChallenge(User u, Match m, long stake) {
        if (stake > u.vipPoints) throw new Fail("Bạn không đủ điểm VIP (hiện có " + u.vipPoints + ")");
        u.vipPoints -= stake;
        u.vipPointsLock += stake;
        Challenge c = new Challenge();
        c.id = nextId();
        c.creator = u.id;
        c.match = m.id;
        c.stake = stake;
        c.created = now();
        return c;
    }

    private static int number(String s, int min, int max, String mess) {
        try {
            int v = Integer.parseInt(s.trim());
            if (v >= min && v <= max) return v;
        } catch (RuntimeException ignored) {
        }
        throw new Fail(mess);
    }

    public Challenge challenge(String id) {
        for (Challenge c : challenges) if (c.id.equals(id == null ? "" : id.trim())) return c;
        return null;
    }

    public Challenge accept(User u, String challengeId) {
        Challenge c = challenge(challengeId);
        if (c == null) throw new Fail("Kèo không tồn tại");
        if (c.creator.equals(u.id)) throw new Fail("Bạn không thể nhận kèo của chính mình");
        if (!c.status.equals("0")) throw new Fail("Kèo đã có người nhận hoặc đã đóng");
        if (matches.get(c.match).started()) throw new Fail("Trận đấu đã bắt đầu, không thể nhận kèo");
        if (c.acceptorStake > u.vipPoints)
            throw new Fail("Bạn không đủ điểm VIP để nhận kèo (cần " + c.acceptorStake + ", hiện có " + u.vipPoints + ")");
        u.vipPoints -= c.acceptorStake;
        u.vipPointsLock += c.acceptorStake;
        c.acceptor = u.id;
        c.status = "1";
        c.accepted = now();
        return c;
    }

    // ------------------------------------------------------------------ settling

    /** Expires open challenges of started matches and settles everything on finished matches. */
    public synchronized void refresh() {
        long now = now();
        for (Challenge c : challenges) {
            Match m = matches.get(c.match);
            User creator = users.get(c.creator);
            if (c.status.equals("0") && m.started()) {
                c.status = "2";
                c.settled = Math.min(now, m.kickoff);
                creator.vipPointsLock -= c.stake;
                creator.vipPoints += c.stake;
            } else if (c.status.equals("1") && m.finished()) {
                User acceptor = users.get(c.acceptor);
                int r = c.correctScore() ? (m.gh == c.gh && m.ga == c.ga ? 1 : -1)
                        : outcome(c.market, sides.get(c.oddId).odd.draw, c.side, m);
                c.status = r > 0 ? "5" : r < 0 ? "6" : "4";
                c.settled = Math.min(now, m.kickoff + 110 * MINUTE);
                creator.vipPointsLock -= c.stake;
                acceptor.vipPointsLock -= c.acceptorStake;
                if (r > 0) creator.vipPoints += c.stake + c.acceptorStake;
                else if (r < 0) acceptor.vipPoints += c.stake + c.acceptorStake;
                else { creator.vipPoints += c.stake; acceptor.vipPoints += c.acceptorStake; }
            }
        }
        for (Prediction p : predictions) {
            Match m = matches.get(p.match);
            if (p.result != null || !m.finished()) continue;
            int r = outcome(p.market, sides.get(p.oddId).odd.draw, p.side, m);
            p.result = r > 0 ? "win" : r < 0 ? "loose" : "draw";
            p.payout = r > 0 ? (long) Math.floor(p.stake * Double.parseDouble(p.price)) : r == 0 ? p.stake : 0;
            p.settled = Math.min(now, m.kickoff + 110 * MINUTE);
            User u = users.get(p.user);
            u.pointsLock -= p.stake;
            u.points += p.payout;
        }
    }

    /** For tests and the start: ends a match with this score and settles what was played on it. */
    public synchronized void finishMatch(String matchId, int goalsHome, int goalsAway) {
        Match m = matches.get(matchId);
        m.gh = goalsHome;
        m.ga = goalsAway;
        m.status = "7";
        m.minute = "90";
        refresh();
    }

    // ------------------------------------------------------------------ cards

    static final Map<String, String> TELCO_BY_NUMBER = Map.of("1", "mobifone", "2", "vinaphone", "3", "viettel");
    static final Map<String, String> TELCO_BY_CODE = Map.of("VMS", "mobifone", "VNP", "vinaphone", "VTT", "viettel");

    private Card takeCard(String telco, long value, User u) {
        for (Card c : cards)
            if (c.usedBy == null && c.telco.equals(telco) && c.value == value) {
                c.usedBy = u.id;
                return c;
            }
        throw new Fail("Hết thẻ " + telco + " mệnh giá " + value + ", vui lòng chọn nhà mạng khác");
    }

    /** Claims a reward notification: one card of its value from the stock, once. */
    public Card claim(User u, String noticeId, String telcoNumber) {
        Notice n = notices.stream().filter(x -> x.id.equals(noticeId == null ? "" : noticeId.trim()) && x.user.equals(u.id))
                .findFirst().orElseThrow(() -> new Fail("Thông báo không tồn tại"));
        if (!"reward".equals(n.type)) throw new Fail("Thông báo này không kèm phần thưởng");
        if (!"1".equals(n.status)) throw new Fail("Phần thưởng này đã được nhận");
        String telco = TELCO_BY_NUMBER.get(telcoNumber == null ? "" : telcoNumber.trim());
        if (telco == null) throw new Fail("Vui lòng chọn nhà mạng");
        n.card = takeCard(telco, n.money, u);
        n.status = "2";
        return n.card;
    }

    /** Redeems VIP points for a phone card: value × (1 + withdraw rate) points. */
    public Card withdraw(User u, String moneyText, String telcoName) {
        long value = amount(moneyText);
        String telco = telcoName == null ? "" : telcoName.trim().toLowerCase();
        if (!config.carriers.containsKey(telco)) throw new Fail("Nhà mạng không hợp lệ");
        if (cards.stream().noneMatch(c -> c.value == value)) throw new Fail("Mệnh giá không hợp lệ");
        long cost = value + value * config.withdrawRate / 100;
        if (cost > u.vipPoints) throw new Fail("Bạn không đủ điểm VIP (cần " + cost + ", hiện có " + u.vipPoints + ")");
        Card c = takeCard(telco, value, u);
        u.vipPoints -= cost;
        return c;
    }

    /** Card top-up: the carrier never confirms a card here unless test code set the user paid. */
    public long topup(User u, String cardNo, String serial, String telcoCode) {
        if (blank(cardNo) || blank(serial)) throw new Fail("Vui lòng nhập mã thẻ và số serial");
        String telco = TELCO_BY_CODE.get(telcoCode == null ? "" : telcoCode.trim());
        if (telco == null) throw new Fail("Nhà mạng không hợp lệ");
        if (!u.paid) throw new Fail("Nạp thẻ không thành công: nhà mạng chưa xác nhận thanh toán thẻ");
        long vip = u.topupValue * config.chargeRate / 100;
        u.vipPoints += vip;
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("user", u.id); log.put("telco", telco); log.put("card_no", cardNo.trim()); log.put("card_serial", serial.trim());
        log.put("money", u.topupValue); log.put("vip", vip);
        topups.add(log);
        return u.topupValue;
    }

    // ------------------------------------------------------------------ reward contests

    public Reward reward(String id) {
        return rewards.stream().filter(r -> r.id.equals(id == null ? "" : id.trim())).findFirst()
                .orElseThrow(() -> new Fail("Giải thưởng không tồn tại"));
    }

    public long rewardStart(Reward r) {
        return r.type.equals("2") ? dayStart(r.fromDay) : matches.get(r.match).kickoff - 2 * 1440 * MINUTE;
    }

    public long rewardEnd(Reward r) {
        return r.type.equals("2") ? dayStart(r.toDay + 1) - 1000 : matches.get(r.match).kickoff;
    }

    /** The predictions a contest counts: on its match, or on the week's matches. */
    public List<Prediction> rewardPredictions(Reward r) {
        return predictions.stream().filter(p -> {
            if (r.type.equals("1")) return p.match.equals(r.match);
            long k = matches.get(p.match).kickoff;
            return k >= dayStart(r.fromDay) && k < dayStart(r.toDay + 1);
        }).collect(Collectors.toList());
    }

    public static class Standing {
        public User user;
        public int wins, total, settled;
        public long gold, last;
    }

    /** Players of a contest, best first (by wins, then gold won), or by gold won for the rich list. */
    public List<Standing> ranking(Reward r, boolean byGold) {
        Map<String, Standing> by = new LinkedHashMap<>();
        for (Prediction p : rewardPredictions(r)) {
            Standing s = by.computeIfAbsent(p.user, k -> { Standing x = new Standing(); x.user = users.get(k); return x; });
            s.total++;
            s.last = Math.max(s.last, p.created);
            if (p.result != null) {
                s.settled++;
                if (p.result.equals("win")) s.wins++;
                s.gold += p.payout - p.stake;
            }
        }
        Comparator<Standing> order = byGold
                ? Comparator.comparingLong((Standing s) -> -s.gold).thenComparingInt(s -> -s.wins)
                : Comparator.comparingInt((Standing s) -> -s.wins).thenComparingLong(s -> -s.gold);
        return by.values().stream().sorted(order.thenComparingLong(s -> s.last)).collect(Collectors.toList());
    }
}
