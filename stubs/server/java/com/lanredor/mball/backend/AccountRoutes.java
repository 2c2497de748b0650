// Stand-in for the app's backend hosts, for tests and the start: the account endpoints — config,
// login by password / Google / Facebook and logout, registration by SMS package and OTP, account
// info, profile, settings and update, video licence check, follow, device tokens, gold SMS info,
// reward-card claim, card top-up and card redemption.
package com.lanredor.mball.backend;

import com.lanredor.mball.backend.State.Card;
import com.lanredor.mball.backend.State.Fail;
import com.lanredor.mball.backend.State.Registration;
import com.lanredor.mball.backend.State.User;
import com.lanredor.mball.backend.StubServer.Reply;
import com.lanredor.mball.backend.StubServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lanredor.mball.backend.StubServer.m;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state;
        s.route("/account/config", r -> config(st));
        s.route("/site/startconfig.html", r -> startConfig(st));
        s.route("/account/login", r -> login(st, r));
        s.route("/account/login.html", r -> login(st, r));
        s.route("/account/loginGoogle", r -> loginObject(st, st.socialUser("google", r.get("access_token")), null));
        s.route("/account/loginFB", r -> loginObject(st, st.socialUser("facebook", r.get("accessToken")), null));
        s.route("/account/logout.html", r -> logout(st, r));
        s.route("/account/register", r -> registration(st.register(r.get("mobile"), null), st));
        s.route("/account/registerPacket", r -> {
            Registration g = st.register(r.get("mobile"), r.str("p_id"));
            return m("mobile", g.mobile, "ap_id", g.apid, "otp", "");
        });
        s.route("/account/ConfirmOtp", r -> confirm(st, r.get("mobile"), r.get("apid"), r.get("otp")));
        s.route("/account/AjaxActiveConfirmOtp", r -> confirm(st, r.get("phoneid"), null, r.get("otpact")));
        s.route("/account/ForgotPass", r -> m("phone", st.resetPassword(r.get("otp"))));
        s.route("/account/UserInfo", r -> {
            User u = r.user();
            return m("account", m("vip_points", u.vipPoints, "vip_points_lock", u.vipPointsLock));
        });
        s.route("/account/profile", r -> profile(st, r.user()));
        s.route("/account/setting", r -> {
            User u = r.user();
            return m("account", m("username", u.username, "fullname", u.fullname, "mobile", u.mobile,
                    "email", u.email, "dob", u.dob, "sex", u.sex, "avatar", st.avatar(u)));
        });
        s.route("/account/update", r -> update(st, r));
        s.route("/account/CheckPermission", r -> {
            User u = r.user();
            if (!u.paid) throw new Fail("Bạn cần đăng ký gói cước để xem video này. Soạn tin theo hướng dẫn để đăng ký.");
            return m("type", r.str("type"));
        });
        s.route("/account/follow", r -> follow(st, r, true));
        s.route("/account/unfollow", r -> follow(st, r, false));
        s.route("/account/getfollow", r -> {
            User u = r.user();
            return new ArrayList<>(type(r).equals("team") ? u.followTeams : u.followTours);
        });
        s.route("/account/addDevice", r -> addDevice(st, r));
        s.route("/account/golds", r -> {
            User u = r.user();
            return m("content", st.config.goldsContent.replace("{username}", u.username),
                    "syntax", st.config.goldsSyntax.replace("{username}", u.username),
                    "receiver_number", st.config.goldsNumber);
        });
        s.route("/account/GetPacket", r -> {
            User u = r.user();
            return m("packets", List.of(m("id", "1", "name", "Nạp gold", "code", "GOLD", "money", "10000", "points", "10000",
                    "syntax", st.config.goldsSyntax.replace("{username}", u.username), "send_to", st.config.goldsNumber,
                    "total_date", "0", "note", "10.000đ/tin nhắn", "banner", st.abs("/img/banner/gold.png"))));
        });
        s.route("/account/showCard", r -> {
            Card c = st.claim(r.user(), r.get("notify_id"), r.get("telco"));
            return m("card_no", c.no, "card_serial", c.serial);
        });
        s.route("/account/chargeCard", r ->
                m("money", String.valueOf(st.topup(r.user(), r.get("card_no"), r.get("card_serial"), r.get("telco")))));
        s.route("/account/withdraw", r -> {
            Card c = st.withdraw(r.user(), r.get("money"), r.get("telco"));
            return m("card_serial", c.serial, "card_no", c.no);
        });
    }

    private static Object config(State st) {
        Map<String, Object> data = m("charge_rate", st.config.chargeRate, "withdraw_rate", st.config.withdrawRate);
        data.putAll(st.config.guides);
        return data;
    }

    private static Object startConfig(State st) {
        List<Object> tours = new ArrayList<>(), teams = new ArrayList<>();
        st.tours.values().forEach(t -> tours.add(m("id", t.id, "name", t.title, "logo", st.tourLogo(t.id))));
        st.teams.values().forEach(t -> teams.add(m("id", t.id, "name", t.name, "logo", st.teamLogo(t.id))));
        return m("topbar_logo", st.abs(st.config.topbarLogo), "update_android", st.config.updateAndroid,
                "menuleft", List.of(m("title", "Giải đấu", "list", tours), m("title", "Đội bóng", "list", teams)));
    }

    /** The login object (UserInfoLogin; the old screens read user_id, username, session_id, points, points_lock). */
    static Map<String, Object> loginObject(State st, User u, String session) {
        return m("user_id", u.id, "session_id", session == null ? st.openSession(u) : session,
                "username", u.username, "fullname", u.fullname, "avatar", st.avatar(u),
                "points", u.points, "points_lock", u.pointsLock, "vip_points", u.vipPoints, "vip_points_lock", u.vipPointsLock,
                "napgold", m("number", st.config.napgoldNumber, "systax", st.config.napgoldSyntax.replace("{username}", u.username)),
                "mobile", u.mobile, "email", u.email, "dob", u.dob, "sex", u.sex,
                "last_seem_notify", 0, "firstloginv2", 0);
    }

    private static Object login(State st, Req r) {
        return loginObject(st, st.checkPassword(r.get("username"), r.get("password")), null);
    }

    private static Object logout(State st, Req r) {
        if (r.userOrNull() != null) st.sessions.remove(r.str("session_id"));
        return m();
    }

    private static Object registration(Registration g, State st) {
        return m("type", st.userByName(g.mobile) == null ? "register" : "forgot", "apid", g.apid, "mobile", g.mobile,
                "otp", "", "packet", m("syntax", g.pkg.get("syntax"), "code", g.pkg.get("code"), "send_to", g.pkg.get("send_to")));
    }

    private static Object confirm(State st, String mobile, String apid, String otp) {
        User u = st.confirmRegistration(mobile, apid, otp);
        return new Reply(1, "<p>Đăng ký thành công!</p><p>Tên đăng nhập: <b>" + u.username
                + "</b><br/>Mật khẩu: mã OTP vừa nhận.</p>", m("mobile", u.mobile, "username", u.username));
    }

    private static Object profile(State st, User u) {
        int total = 0, win = 0, loose = 0, doing = 0;
        for (State.Prediction p : st.predictions) {
            if (!p.user.equals(u.id)) continue;
            total++;
            if (p.result == null) doing++;
            else if (p.result.equals("win")) win++;
            else if (p.result.equals("loose")) loose++;
        }
        List<Object> teams = new ArrayList<>(), tours = new ArrayList<>();
        for (String id : u.followTeams) {
            State.Team t = st.teams.get(id);
            if (t != null) teams.add(m("name", t.name, "logo", st.teamLogo(id), "total_follower", followers(st, id, true), "id", id));
        }
        for (String id : u.followTours) {
            State.Tour t = st.tours.get(id);
            if (t != null) tours.add(m("name", t.title, "logo", st.tourLogo(id), "total_follower", followers(st, id, false), "id", id));
        }
        return m("account", m("fullname", u.fullname, "avatar", st.avatar(u), "points", u.points, "points_lock", u.pointsLock,
                        "predict_total", total, "predict_winner", win, "predict_loose", loose, "predict_doing", doing),
                "team", teams, "tour", tours);
    }

    static int followers(State st, String id, boolean team) {
        int n = team ? st.teams.get(id).fans : 0;
        for (User u : st.users.values()) if ((team ? u.followTeams : u.followTours).contains(id)) n++;
        return n;
    }

    private static Object update(State st, Req r) {
        User u = r.user();
        String dob = r.str("dob"), password = r.str("password");
        if (!dob.isEmpty() && !dob.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Fail("Ngày sinh không hợp lệ (yyyy-MM-dd)");
        if (!password.isEmpty() && password.length() < 6) throw new Fail("Mật khẩu phải có ít nhất 6 ký tự");
        String fullname = r.get("fullname");
        if (fullname != null && r.multipart && (r.has("sex") || r.has("password"))) fullname = Req.decode(fullname); // the old screens send it URL-encoded
        if (!State.blank(fullname)) u.fullname = fullname.trim();
        if (r.has("email")) u.email = r.str("email");
        if (!dob.isEmpty()) u.dob = dob;
        if (r.has("sex")) u.sex = r.str("sex");
        if (!password.isEmpty()) u.password = password;
        byte[] avatar = r.file();
        if (avatar != null) {
            String path = "/img/upload/" + u.id + "-" + st.nextId() + ".png";
            st.uploads.put(path, avatar);
            u.avatar = path;
        }
        return loginObject(st, u, r.str("session_id"));
    }

    private static String type(Req r) {
        String t = r.str("type");
        if (!t.equals("team") && !t.equals("tour")) throw new Fail("Loại theo dõi không hợp lệ");
        return t;
    }

    private static Object follow(State st, Req r, boolean on) {
        User u = r.user();
        boolean team = type(r).equals("team");
        String id = r.str("follow_id");
        if (team ? !st.teams.containsKey(id) : !st.tours.containsKey(id)) throw new Fail("Không tìm thấy " + (team ? "đội bóng" : "giải đấu"));
        List<String> list = team ? u.followTeams : u.followTours;
        list.remove(id);
        if (on) list.add(id);
        return m("follow_id", id, "type", team ? "team" : "tour", "total_follower", followers(st, id, team));
    }

    private static Object addDevice(State st, Req r) {
        User u = r.user();
        String token = r.str("token");
        if (token.isEmpty()) throw new Fail("Thiếu token");
        for (User other : st.users.values()) other.devices.removeIf(d -> token.equals(d.get("token")));
        Map<String, Object> d = m("id", st.nextId(), "name", r.str("name"), "token", token);
        u.devices.add(d);
        return d;
    }
}
