// Stand-in for the app's server (http://app.example/api/..., see api/ApiUrls), the avatardata
// JiXiong and HuoXingWen lookups (ApiConfig) and the pages and images the app links to
// (site.example, share-host.example, app.example), none of which can be had. One small working
// server on the JDK's com.sun.net.httpserver with in-memory state; the app reaches it through the
// JVM proxy setting (http.proxyHost/http.proxyPort), so every request carries an absolute URI and is
// routed on its path.
package server;

import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The server. Replies to /api calls are {"code":1|0,"msg":..,"result":..} (code 0 and result null
 * when refused, the reason in msg); every /api call but login and adSp needs the token login issued
 * and a sign over the parameters sent before it. Start it with {@link #start(int)}.
 */
public class AppServer {

    /** The sign key, the server's own copy of ApiHelper's. */
    private static final String SIGN_KEY = "dianzan";
    /** The lookup keys, the server's own copies of ApiConfig.APP_KEY and SECOND_APP_KEY. */
    private static final String JIXIONG_KEY = "YOUR_JIXIONG_APP_KEY";
    private static final String HUOXINGWEN_KEY = "YOUR_HUOXINGWEN_APP_KEY";

    private static final int BASE_LIMIT = 20;
    /** How much an invite code raises the daily like limit. */
    private static final int UP = 10;
    /** The most likes one QQ may get in a day. */
    private static final int QQ_DAILY_MAX = 100;
    private static final double INVITE_MONEY = 0.5;
    private static final long ONLINE_MILLIS = 10 * 60 * 1000L;

    private static final String SHARE_PAGE = "http://share-host.example/v2/shares/index.html";
    private static final String SITE = "http://site.example/";

    /** Pay plans: id, name, price. 1-3 are the VIP plans (VipActivity), 0 the buy-info plan. */
    private static final String[][] PLANS = {
            {"0", "点赞加油包", "9.90"},
            {"1", "1个月会员", "12.00"},
            {"2", "3个月会员", "30.00"},
            {"3", "12个月会员", "98.00"}
    };

    /** The 火星文 character map, two characters a pair; other characters go to traditional (opencc4j). */
    private static final String HUOXING = "的の是湜我莪你伱他彵她迆不卟了叻好恏人亾在茬有洧和啝爱嬡吗嗎么庅也吔"
            + "就僦都嘟要婹说説一①二②三③心杺天兲大汏小尛快赽乐泺美羙来唻去呿生甠年哖上仩下丅中狆会浍喜囍朋萠友伖";

    private static final String[] LEVELS = {"大吉", "吉", "半吉", "凶"};
    private static final int[] LEVEL_SCORES = {90, 80, 70, 55};
    private static final String[] HANYI = {"万事如意，前程似锦", "顺风顺水，稳中有进", "吉凶参半，宜守不宜攻", "多有波折，凡事谨慎"};
    private static final String[] JIANSHU = {"事业有成，贵人相助", "踏实努力，终有所成", "起伏较多，需耐心经营", "难有大成，宜稳扎稳打"};
    private static final String[] YUNSHI = {"财运亨通", "桃花旺盛", "学业进步", "平稳安康", "小有波动"};
    private static final String[] JIYE = {"文昌、学士", "财库、福寿", "技艺、将星", "劫财、孤辰"};
    private static final String[] JIATING = {"家庭和睦，亲情融洽", "夫妻恩爱，子女孝顺", "聚少离多，需多沟通", "口舌较多，宜互相体谅"};
    private static final String[] JIANKANG = {"身体健壮", "注意休息", "注意肠胃", "注意情绪"};

    private static final Map<Character, Character> TO_HUOXING = new HashMap<>();

    static {
        for (int i = 0; i + 1 < HUOXING.length(); i += 2) {
            TO_HUOXING.put(HUOXING.charAt(i), HUOXING.charAt(i + 1));
        }
    }

    /** A signed-in user. */
    private static class User {
        String id;
        String openid;
        String name;
        String avatar;
        String token;
        String code;
        int limit = BASE_LIMIT;
        boolean usedCode;
        double money;
        long vipUntil;
        long lastSeen;
        String sentDay;
        int sent;
        List<Map<String, Object>> invites = new ArrayList<>();
    }

    /** A QQ that got likes. */
    private static class Qq {
        int total;
        String day;
        int today;
        LinkedList<Map<String, Object>> log = new LinkedList<>();
    }

    private final HttpServer http;
    private final ExecutorService executor;

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Qq> qqs = new HashMap<>();
    private final LinkedList<String> news = new LinkedList<>();
    private final Set<String> splashChannels = new HashSet<>();
    private final Map<Integer, Integer> groupZan = new HashMap<>();
    private final Set<String> groupLikes = new HashSet<>();
    private int userCount;
    private int orderCount;
    private String openFlag = "1";
    private String sharePage = SHARE_PAGE;
    private String tabPage = SITE + "zhibo/index.html";

    private AppServer(HttpServer http) {
        this.http = http;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /**
     * Starts a server on 127.0.0.1.
     *
     * @param port the port, 0 for any free one
     */
    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Test hook: turns the splash ad (adSp) on or off for a channel. All are off at start. */
    public synchronized void setSplashAd(String channel, boolean on) {
        if (on) {
            splashChannels.add(channel);
        } else {
            splashChannels.remove(channel);
        }
    }

    /** Test hook: sets the daily like limit of the user with this openid (made if not yet seen). */
    public synchronized void setLikeLimit(String openid, int limit) {
        user(openid).limit = limit;
    }

    /** Test hook: the open flag adOpen answers, "1" (the like entry) or its replacement's URL. */
    public synchronized void setOpenFlag(String open) {
        openFlag = open;
    }

    /** Test hook: sets the red-packet money of the user with this openid (made if not yet seen). */
    public synchronized void setMoney(String openid, double money) {
        user(openid).money = money;
    }

    /** Test hook: the page shareIndex names (channel and code are added); null for the share page. */
    public synchronized void setSharePage(String url) {
        sharePage = url == null ? SHARE_PAGE : url;
    }

    /** Test hook: the page tab's page adZhibo names (channel is added); null for the default. */
    public synchronized void setTabPage(String url) {
        tabPage = url == null ? SITE + "zhibo/index.html" : url;
    }

    /** Runs the server alone: port from the first argument, 8080 if none. */
    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("AppServer on 127.0.0.1:" + server.getPort());
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            String path = uri.getPath() == null ? "/" : uri.getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parse(uri.getRawQuery(), params);
            parse(new String(readAll(ex.getRequestBody()), "UTF-8"), params);
            String lower = path.toLowerCase();
            if (path.startsWith("/api/")) {
                send(ex, 200, "application/json; charset=utf-8", bytes(api(path.substring(5), params)));
            } else if (path.equals("/JiXiong/LookUp")) {
                send(ex, 200, "application/json; charset=utf-8", bytes(jiXiong(params)));
            } else if (path.equals("/HuoXingWen/LookUp")) {
                send(ex, 200, "application/json; charset=utf-8", bytes(huoXingWen(params)));
            } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                send(ex, 200, "image/png", png((host == null ? "" : host) + path));
            } else if ("share-host.example".equals(host) || path.startsWith("/v2/shares/")) {
                send(ex, 200, "text/html; charset=utf-8", bytes(sharePage(host, path, params)));
            } else if (lower.endsWith(".html") || path.endsWith("/")) {
                send(ex, 200, "text/html; charset=utf-8", bytes(page(path)));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", bytes("not found"));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /** Adds the form-encoded pairs of text to params, in order. */
    private static void parse(String text, Map<String, String> params) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!key.isEmpty() && !params.containsKey(key)) {
                params.put(key, value);
            }
        }
    }

    // ---------------------------------------------------------------- the API

    private synchronized String api(String name, Map<String, String> p) {
        if (name.equals("login")) {
            return login(p);
        }
        if (name.equals("adSp")) {
            return ok("", splashChannels.contains(p.get("channel")) ? 1 : 0);
        }
        if (p.get("sign") == null || !p.get("sign").equals(sign(p))) {
            return no("签名错误");
        }
        User u = p.get("token") == null ? null : tokens.get(p.get("token"));
        if (u == null) {
            return no("登录已失效，请重新登录");
        }
        u.lastSeen = System.currentTimeMillis();
        switch (name) {
            case "resetLogin":
                return u.openid.equals(p.get("openid")) ? ok("", vip(u)) : no("账号不一致");
            case "zanConfig":
                tokens.remove(u.token);
                u.token = null;
                return ok("已退出登录", null);
            case "adIsVip":
                return ok("", vip(u));
            case "adUserInfo":
                return ok("", map("limit", String.valueOf(u.limit), "money", u.money));
            case "codeInfo":
                return ok("", map("up", UP, "code", u.code, "share", SHARE_PAGE + "?code=" + u.code));
            case "submitCode":
                return submitCode(u, p.get("code"));
            case "shareInvite":
                return ok("", u.invites);
            case "zand":
                return likeOptions(u, p.get("qq"));
            case "zan":
                return like(u, p.get("qq"), p.get("times"));
            case "zanHome":
                return likeTotals(u, p.get("qq"));
            case "zanLog":
                return validQq(p.get("qq")) ? ok("", new ArrayList<>(qq(p.get("qq")).log)) : no("请输入正确的QQ号");
            case "topNews":
                return topNews();
            case "urlInfo":
                return validQq(p.get("qq")) ? ok("", Catalog.IMG + "qq/" + p.get("qq") + ".png") : no("请输入正确的QQ号");
            case "zanList":
                return ok("", map("title", "输入好友的QQ号，选好点赞数量，点击开始即可为好友点赞；邀请好友填写邀请码，每日点赞上限还能提升。",
                        "up", Catalog.IMG + "guide.png"));
            case "shareIndex":
                return ok("", sharePage + (sharePage.contains("?") ? "&" : "?") + "channel="
                        + enc(p.get("channle")) + "&code=" + u.code);
            case "adOpen":
                return ok("", map("open", openFlag));
            case "adChoujiang":
                return ok("", SITE + "choujiang/index.html?channel=" + enc(p.get("channel")));
            case "adXiaoshuo":
                return ok("", SITE + "xiaoshuo/index.html?channel=" + enc(p.get("channel")));
            case "adZhibo":
                return ok("", tabPage + (tabPage.contains("?") ? "&" : "?") + "channel=" + enc(p.get("channel")));
            case "adTa":
                return ok("", SITE + "ta/index.html?channel=" + enc(p.get("channel")));
            case "buyInfo":
                return ok("", map("info", PLANS[0][1] + "：当日点赞次数用完后可继续点赞",
                        "img", Catalog.IMG + "vip.png", "price", PLANS[0][2]));
            case "zanAlipay":
                return order(u, p.get("id"));
            default:
                return catalog(u, name, p);
        }
    }

    private String login(Map<String, String> p) {
        String openid = p.get("openid");
        if (openid == null || openid.isEmpty()) {
            return no("登录失败，缺少openid");
        }
        User u = user(openid);
        u.name = p.get("name");
        u.avatar = p.get("avatar");
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        u.lastSeen = System.currentTimeMillis();
        return json(map("code", 1, "msg", "登录成功", "result", u.id, "token", u.token));
    }

    private User user(String openid) {
        User u = users.get(openid);
        if (u == null) {
            u = new User();
            userCount++;
            u.id = String.valueOf(10000 + userCount);
            u.openid = openid;
            u.code = "DZ" + (1000 + userCount);
            users.put(openid, u);
        }
        return u;
    }

    private static String vip(User u) {
        return u.vipUntil > System.currentTimeMillis() ? "1" : "0";
    }

    private String submitCode(User u, String code) {
        if (code == null || code.trim().isEmpty()) {
            return no("请输入邀请码");
        }
        User owner = null;
        for (User other : users.values()) {
            if (other.code.equalsIgnoreCase(code.trim())) {
                owner = other;
            }
        }
        if (owner == null) {
            return no("邀请码不存在");
        }
        if (owner == u) {
            return no("不能使用自己的邀请码");
        }
        if (u.usedCode) {
            return no("您已经使用过邀请码了");
        }
        u.usedCode = true;
        u.limit += UP;
        owner.money += INVITE_MONEY;
        owner.invites.add(0, map("name", u.name, "postime", now(), "integral", UP,
                "money", String.format("%.2f", INVITE_MONEY)));
        return ok("使用成功，每日点赞上限提升" + UP, null);
    }

    // ---------------------------------------------------------------- likes

    private static boolean validQq(String qq) {
        return qq != null && qq.matches("[1-9][0-9]{4,10}");
    }

    private Qq qq(String number) {
        Qq qq = qqs.get(number);
        if (qq == null) {
            qq = new Qq();
            qqs.put(number, qq);
        }
        if (!today().equals(qq.day)) {
            qq.day = today();
            qq.today = 0;
        }
        return qq;
    }

    private static int sentToday(User u) {
        return today().equals(u.sentDay) ? u.sent : 0;
    }

    private String likeOptions(User u, String number) {
        if (!validQq(number)) {
            return no("请输入正确的QQ号");
        }
        int userLeft = u.limit - sentToday(u);
        int qqLeft = QQ_DAILY_MAX - qq(number).today;
        int left = Math.max(0, Math.min(userLeft, qqLeft));
        List<Object> dian = new ArrayList<>();
        if (left == 0) {
            dian.add(map("title", userLeft <= 0 ? "今日点赞次数已用完" : "该QQ今日获赞已达上限", "value", 0));
        } else {
            if (left > 10) {
                dian.add(map("title", "点10个赞", "value", 10));
            }
            dian.add(map("title", "点" + left + "个赞", "value", left));
        }
        return ok("", map("dian", dian, "code", u.usedCode ? 0 : u.limit + UP,
                "tomorrow", sentToday(u) > 0 ? u.limit : 0));
    }

    /** times is the chosen option's text ("10" or "点10个赞"): its digits are the count asked for. */
    private String like(User u, String number, String times) {
        if (!validQq(number)) {
            return no("请输入正确的QQ号");
        }
        Qq qq = qq(number);
        int userLeft = u.limit - sentToday(u);
        if (userLeft <= 0) {
            return no("今日点赞次数已用完");
        }
        if (qq.today >= QQ_DAILY_MAX) {
            return no("该QQ今日获赞已达上限");
        }
        String digits = times == null ? "" : times.replaceAll("[^0-9]", "");
        int count = digits.isEmpty() || digits.length() > 6 ? 0 : Integer.parseInt(digits);
        if (count <= 0) {
            return no("点赞数量不正确");
        }
        int n = Math.min(count, Math.min(userLeft, QQ_DAILY_MAX - qq.today));
        u.sent = sentToday(u) + n;
        u.sentDay = today();
        qq.total += n;
        qq.today += n;
        String name = u.name == null || u.name.isEmpty() ? "好友" : u.name;
        qq.log.addFirst(map("title", name + "给你点了" + n + "个赞", "time", now()));
        while (qq.log.size() > 100) {
            qq.log.removeLast();
        }
        news.addFirst(name + "给QQ " + number.substring(0, 2) + "****" + number.substring(number.length() - 2)
                + " 点了" + n + "个赞");
        while (news.size() > 20) {
            news.removeLast();
        }
        return ok("成功点赞" + n + "个", String.valueOf(n));
    }

    private String likeTotals(User u, String number) {
        if (!validQq(number)) {
            return no("请输入正确的QQ号");
        }
        Qq qq = qq(number);
        List<Object> list = new ArrayList<>(qq.log.subList(0, Math.min(10, qq.log.size())));
        return ok("", map("total", qq.total, "today", qq.today, "send", sentToday(u), "list", list));
    }

    private String topNews() {
        long since = System.currentTimeMillis() - ONLINE_MILLIS;
        int online = 0;
        for (User other : users.values()) {
            if (other.token != null && other.lastSeen >= since) {
                online++;
            }
        }
        List<Object> lines = new ArrayList<>();
        for (int i = 0; i < Math.min(10, news.size()); i++) {
            lines.add(map("title", news.get(i)));
        }
        return ok("", map("online", online, "news", lines));
    }

    /** The raw order text for a plan, or "" for an unknown plan. */
    private String order(User u, String id) {
        for (String[] plan : PLANS) {
            if (plan[0].equals(id)) {
                orderCount++;
                String biz = json(map("out_trade_no", u.id + "T" + System.currentTimeMillis() + orderCount,
                        "product_code", "QUICK_MSECURITY_PAY", "subject", plan[1], "total_amount", plan[2]));
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                return "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8"
                        + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(time) + "&version=1.0";
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- catalog

    private String catalog(User u, String name, Map<String, String> p) {
        switch (name) {
            case "category": {
                List<String[]> list = Catalog.categories(number(p.get("type")));
                return list == null ? no("分类不存在") : ok("", idNames(list));
            }
            case "txImgGroup": {
                List<Integer> ids = Catalog.groups(number(p.get("type")));
                if (ids == null) {
                    return no("分类不存在");
                }
                List<Object> list = new ArrayList<>();
                for (int id : ids) {
                    list.add(map("group_id", String.valueOf(id), "title", Catalog.groupTitle(id),
                            "logo", Catalog.groupLogo(id), "avatar", Catalog.groupAvatar(id),
                            "nickname", Catalog.groupNickname(id), "zan", String.valueOf(zan(id)),
                            "postime", Catalog.groupPostime(id), "label", Catalog.categoryName(id / 100),
                            "image_count", String.valueOf(Catalog.groupImages(id).size())));
                }
                return ok("", list);
            }
            case "txImg": {
                int id = number(p.get("group_id"));
                if (!Catalog.isGroup(id)) {
                    return no("分组不存在");
                }
                return ok("", map("user", map("avatar", Catalog.groupAvatar(id), "nickname", Catalog.groupNickname(id)),
                        "list", Catalog.groupImages(id)));
            }
            case "group": {
                int id = number(p.get("group_id"));
                if (!Catalog.isGroup(id)) {
                    return no("分组不存在");
                }
                if (!groupLikes.add(u.id + "|" + id)) {
                    return no("您已经赞过了");
                }
                groupZan.put(id, zan(id) + 1);
                return ok("点赞成功", null);
            }
            case "biZhi": {
                int type = p.get("type") == null ? 1 : number(p.get("type"));
                if (!Catalog.isBizhiCategory(type)) {
                    return no("分类不存在");
                }
                List<String> imgs = Catalog.bizhiPage(type, number(p.get("page")));
                return imgs == null ? ok("没有更多了", null)
                        : ok("", map("category", idNames(Catalog.bizhiCategories()), "imgs", imgs));
            }
            case "goodImg": {
                List<String> imgs = Catalog.goodPage(number(p.get("page")));
                return imgs == null ? ok("没有更多了", null) : ok("", imgs);
            }
            case "headImg": {
                List<Object> list = new ArrayList<>();
                for (String[] set : Catalog.headSets()) {
                    list.add(map("id", set[0], "name", set[1],
                            "imgs", Catalog.headPage(Integer.parseInt(set[0]), 1).subList(0, 5)));
                }
                return ok("", list);
            }
            case "headImgDetail": {
                int id = number(p.get("id"));
                if (Catalog.headSetName(id) == null) {
                    return no("图集不存在");
                }
                List<String> imgs = Catalog.headPage(id, number(p.get("page")));
                return imgs == null ? ok("没有更多了", null) : ok("", map("name", Catalog.headSetName(id), "imgs", imgs));
            }
            default:
                return no("接口不存在");
        }
    }

    private int zan(int groupId) {
        Integer count = groupZan.get(groupId);
        return count == null ? 0 : count;
    }

    private static List<Object> idNames(List<String[]> list) {
        List<Object> out = new ArrayList<>();
        for (String[] item : list) {
            out.add(map("id", item[0], "name", item[1]));
        }
        return out;
    }

    /** The number in text, or -1 when it is not one. */
    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- lookups

    private static String jiXiong(Map<String, String> p) {
        if (!JIXIONG_KEY.equals(p.get("key"))) {
            return lookup(10001, "错误的请求KEY", null);
        }
        String digits = p.get("keyword") == null ? "" : p.get("keyword").replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return lookup(1, "请输入要测试的号码", null);
        }
        int n = Integer.parseInt(digits.substring(Math.max(0, digits.length() - 4))) % 81;
        if (n == 0) {
            n = 81;
        }
        int level = (n * 5 + n / 9) % 4;
        Map<String, Object> result = map("no", String.valueOf(LEVEL_SCORES[level] + n * 7 % 10),
                "shuli", String.valueOf(n), "hanyi", HANYI[level], "jianshu", JIANSHU[level],
                "yunshi", YUNSHI[n % YUNSHI.length], "jiye", JIYE[n % JIYE.length],
                "jiating", JIATING[n / 3 % JIATING.length], "jiankang", JIANKANG[n / 2 % JIANKANG.length],
                "xiangjie", "数理" + n + "，" + LEVELS[level] + "。" + HANYI[level] + "；" + JIANSHU[level] + "。");
        return lookup(0, "成功", result);
    }

    /**
     * changeType as TextChangeActivity's buttons send it: "3" 火星文 (change_1), "1" 简→繁 (change_2),
     * "2" 繁→简 (change_3).
     */
    private static String huoXingWen(Map<String, String> p) {
        if (!HUOXINGWEN_KEY.equals(p.get("key"))) {
            return lookup(10001, "错误的请求KEY", null);
        }
        String content = p.get("content") == null ? "" : p.get("content");
        if (!content.matches("(?s).*[\\u4e00-\\u9fff].*")) {
            return lookup(1, "只支持中文转换", null);
        }
        String type = p.get("changeType");
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
            return lookup(2, "转换类型错误", null);
        }
        if ("1".equals(type)) {
            return lookup(0, "成功", ZhConverterUtil.toTraditional(content));
        }
        if ("2".equals(type)) {
            return lookup(0, "成功", ZhConverterUtil.toSimple(content));
        }
        // Runs between mapped characters go to traditional whole, so words convert as words.
        StringBuilder sb = new StringBuilder();
        StringBuilder run = new StringBuilder();
        for (char c : content.toCharArray()) {
            Character to = TO_HUOXING.get(c);
            if (to == null) {
                run.append(c);
            } else {
                sb.append(ZhConverterUtil.toTraditional(run.toString())).append(to);
                run.setLength(0);
            }
        }
        sb.append(ZhConverterUtil.toTraditional(run.toString()));
        return lookup(0, "成功", sb.toString());
    }

    private static String lookup(int errorCode, String reason, Object result) {
        return json(map("error_code", errorCode, "reason", reason, "result", result));
    }

    // ---------------------------------------------------------------- pages and images

    private static String sharePage(String host, String path, Map<String, String> p) {
        String code = p.get("code");
        // The link a share names is the page friends open, join.html beside this one.
        StringBuilder url = new StringBuilder("http://" + (host == null ? "share-host.example" : host)
                + path.substring(0, path.lastIndexOf('/') + 1) + "join.html");
        if (!p.isEmpty()) {
            String sep = "?";
            for (Map.Entry<String, String> e : p.entrySet()) {
                url.append(sep).append(enc(e.getKey())).append('=').append(enc(e.getValue()));
                sep = "&";
            }
        }
        String title = "免费领取QQ名片赞";
        String content = code == null || code.isEmpty() ? "每天免费为好友点赞，邀请好友还能提升上限"
                : "填写我的邀请码 " + code + "，每日点赞上限立即提升" + UP;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title>"
                + "<meta share_title=\"" + esc(title) + "\">"
                + "<meta share_url=\"" + esc(url.toString()) + "\">"
                + "<meta share_img=\"http://share-host.example/assets/img/share.png\">"
                + "<meta share_content=\"" + esc(content) + "\">"
                + "</head><body><h1>" + esc(title) + "</h1><p>" + esc(content) + "</p></body></html>";
    }

    private static String page(String path) {
        String title;
        if (path.contains("qa")) {
            title = "常见问题";
        } else if (path.contains("vip")) {
            title = "会员说明";
        } else if (path.contains("red")) {
            title = "领取红包";
        } else if (path.contains("choujiang")) {
            title = "幸运抽奖";
        } else if (path.contains("xiaoshuo")) {
            title = "免费小说";
        } else if (path.contains("zhibo")) {
            title = "精彩直播";
        } else {
            title = "精选推荐";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + esc(path) + "</p></body></html>";
    }

    /** A 120x120 PNG in a colour made from the name, darker in its lower half. */
    private static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() & 0xffffff;
        int dark = (rgb >> 1) & 0x7f7f7f;
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                image.setRGB(x, y, y < 60 ? rgb : dark);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    /** Lowercase hex MD5 of "k=v&...&key=SIGN_KEY" over the parameters before "sign". */
    private static String sign(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().equals("sign")) {
                break;
            }
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(SIGN_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String ok(String msg, Object result) {
        return json(map("code", 1, "msg", msg, "result", result));
    }

    private static String no(String reason) {
        return json(map("code", 0, "msg", reason, "result", null));
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** JSON text of null, strings, numbers, booleans, maps and lists. */
    private static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        json(sb, value);
        return sb.toString();
    }

    private static void json(StringBuilder sb, Object value) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof Number || value instanceof Boolean) {
            sb.append(value);
        } else if (value instanceof Map) {
            String sep = "";
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append(sep);
                json(sb, String.valueOf(e.getKey()));
                sb.append(':');
                json(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (value instanceof List) {
            String sep = "";
            sb.append('[');
            for (Object item : (List<?>) value) {
                sb.append(sep);
                json(sb, item);
                sep = ",";
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        }
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String enc(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] bytes(String text) throws UnsupportedEncodingException {
        return text.getBytes("UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
