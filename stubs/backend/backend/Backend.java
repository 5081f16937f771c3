/*
 * Each request runs under the lock of one shared state map (routes, data, uploaded files), kept in
 * the system properties and refilled by every start() call, which the static helpers need first.
 * handle() trims an /index.php prefix and trailing slashes, then Req gathers query, form or
 * multipart parameters and the session user from session_id, Authorization or the cheshi_token
 * cookie. answer() picks a route by path, api, c/a and act, runs its writes through op() and
 * builds the reply from its template with ev(). A Fail becomes the JSON code and message under
 * status 200; other errors give 500.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which is not available (not part of the app): an HTTPS server on 127.0.0.1:443
 * (or the loopback address the setting backend.ip names)
 * that answers the app's endpoints for every backend host name. routes.json maps each endpoint (path + api module +
 * act or c/a) to a template that is computed from the in-memory data (loaded from data.json or a file a test hands
 * over) and from the request; writes change that data. Setup must have made target/backend/ first.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Backend implements HttpHandler {
    static final String DIR = "stubs/backend/", KEYS = "target/backend/", PASS = "backend-pass";
    static final String IP = System.getProperty("backend.ip", "127.0.0.1");
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();

    public static void main(String[] args) throws Exception {
        Setup.main(new String[0]);
        start(args.length > 0 ? args[0] : DIR + "data.json");
        System.out.println("backend stand-in on https://" + IP + ":443");
        Thread.currentThread().join();
    }

    /**
     * Starts the server once per JVM and (re)loads the data file; earlier writes are dropped. The state lives in the
     * system properties, so a copy of this class in another class loader (a Robolectric sandbox) shares it.
     */
    public static synchronized void start(String dataFile) throws Exception {
        Map<String, Object> s = (Map) System.getProperties().get("backend.state");
        if (s == null) {
            s = new HashMap<>();
            KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
            try (InputStream in = new FileInputStream(KEYS + "keystore.p12")) {
                ks.load(in, PASS.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS.toCharArray());
            // The first TLS provider: under Robolectric that is Conscrypt, and the JDK's own TLS cannot start there.
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            ssl.createSSLEngine(); // sets up the TLS classes now, before a later test puts another provider first
            final HttpsServer server = HttpsServer.create(new InetSocketAddress(IP, 443), 64);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", new Backend(s));
            // The server's threads inherit daemon status from the thread that starts it.
            Thread t = new Thread(new Runnable() {
                public void run() {
                    server.start();
                }
            });
            t.setDaemon(true);
            t.start();
            t.join();
            System.getProperties().put("backend.state", s);
        }
        synchronized (s) {
            s.clear();
            s.put("routes", read(DIR + "routes.json"));
            s.put("data", read(dataFile));
            s.put("files", new HashMap<String, byte[]>());
        }
    }

    /** The last SMS code the stand-in issued for a mobile number (what the user would read on the phone). */
    public static String smsCode(String mobile) {
        Map<String, Object> s = (Map) System.getProperties().get("backend.state");
        synchronized (s) {
            String code = null;
            for (Map c : (List<Map>) ((Map) s.get("data")).get("codes")) if (mobile.equals(c.get("mobile"))) code = str(c.get("code"));
            return code;
        }
    }

    /** The records of a collection as the app's requests left them (what the backend's operator would see). */
    public static List<Map> records(String collection) {
        Map<String, Object> s = (Map) System.getProperties().get("backend.state");
        synchronized (s) {
            Object c = ((Map) s.get("data")).get(collection);
            return c == null ? new ArrayList<Map>() : new ArrayList<Map>((List<Map>) c);
        }
    }

    /** The last picture code the stand-in drew for a device (what the user reads off the captcha image). */
    public static String captcha(String deviceId) {
        Map<String, Object> s = (Map) System.getProperties().get("backend.state");
        synchronized (s) {
            String code = null;
            for (Map c : (List<Map>) ((Map) s.get("data")).get("captchas")) if (deviceId.equals(c.get("device_id"))) code = str(c.get("code"));
            return code;
        }
    }

    static Object read(String file) throws Exception {
        try (InputStreamReader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, Object.class);
        }
    }

    final Map<String, Object> shared;

    Backend(Map<String, Object> shared) {
        this.shared = shared;
    }

    public void handle(HttpExchange x) {
        try {
            byte[] body = x.getRequestBody().readAllBytes();
            String path = x.getRequestURI().getPath().replaceFirst("^/index\\.php", "").replaceAll("(.)/+$", "$1");
            Object[] res;
            synchronized (shared) {
                res = new Req(shared, x, body).answer(path);
            }
            byte[] out = (byte[]) res[1];
            x.getResponseHeaders().set("Content-Type", (String) res[0]);
            x.sendResponseHeaders(200, out.length);
            x.getResponseBody().write(out);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                x.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            x.close();
        }
    }

    static String str(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? null : String.valueOf(v);
    }

    static boolean empty(Object v) {
        return v == null || "".equals(v) || v instanceof List && ((List) v).isEmpty();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String hex(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(Integer.toHexString(RND.nextInt(16)));
        return b.toString();
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters, session user and the evaluation of its route's template. */
    static class Req {
        final Map<String, Object> shared, data;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        Map<String, Object> u, r;

        Req(Map<String, Object> shared, HttpExchange x, byte[] body) throws Exception {
            this.shared = shared;
            data = (Map) shared.get("data");
            form(x.getRequestURI().getRawQuery());
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
            else form(new String(body, StandardCharsets.UTF_8));
            String cond = p.get("param");
            if (cond != null && !cond.contains("|")) p.put("p_kw", cond);
            else if (cond != null) for (String kv : cond.split("#")) p.put("p_" + kv.split("\\|")[0], kv.substring(kv.indexOf('|') + 1));
            String auth = x.getRequestHeaders().getFirst("Authorization"), cookie = x.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) cookie = cookie.replaceAll("(?s).*cheshi_token=([^;]*).*|.*", "$1");
            for (Map s : coll("sessions")) {
                if (same(s.get("session_id"), p.get("session_id")) || same(s.get("cheshi_token"), auth) || same(s.get("cheshi_token"), cookie)) {
                    u = first("users", "id", s.get("uid"));
                }
            }
        }

        static boolean same(Object a, String b) {
            return b != null && !b.isEmpty() && b.equals(str(a));
        }

        void form(String q) throws Exception {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int i = part.indexOf("\r\n\r\n");
                if (i < 0) continue;
                String head = part.substring(0, i), name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                byte[] v = part.substring(i + 4, Math.max(i + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(name, v);
                else p.put(name, new String(v, StandardCharsets.UTF_8));
            }
        }

        /** Returns {content type, body}. */
        Object[] answer(String path) throws Exception {
            if (path.equals("/c4/user-v1/get-captcha")) {
                String code = String.valueOf(1000 + RND.nextInt(9000));
                coll("captchas").add(0, map("device_id", p.get("device_id"), "code", code));
                return new Object[]{"image/png", png(code)};
            }
            Object given = data.get("files") instanceof Map ? ((Map) data.get("files")).get(path) : null;
            if (given != null) return new Object[]{"application/octet-stream", bytes(given)};
            byte[] file = ((Map<String, byte[]>) shared.get("files")).get(path);
            if (file != null || path.matches(".*\\.(jpe?g|png|gif|webp)")) return new Object[]{"image/png", file != null ? file : png("")};
            String api = p.get("api");
            if (api != null) api = api.toLowerCase().replaceFirst("^mobile\\.[^.]*_v", "mobile.*_v");
            String key = path + (api == null ? "" : " " + api) + (p.get("c") == null ? "" : " " + p.get("c") + "/" + p.get("a"));
            Map routes = (Map) ((Map) shared.get("routes")).get("routes");
            Map route = (Map) routes.get(key + " " + p.get("act"));
            if (route == null) route = (Map) routes.get(key);
            if (route != null && route.get("same") != null) route = (Map) routes.get(route.get("same"));
            if (route == null) {
                Map news = first("news", "id", path.replaceAll(".*app_news_(\\d+).*|.*", "$1"));
                String page = "<html><head><meta charset=\"utf-8\"><title>" + (news == null ? path : news.get("title"))
                        + "</title></head><body>" + (news == null ? path : news.get("content")) + "</body></html>";
                return new Object[]{"text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)};
            }
            Object out;
            try {
                if (route.get("auth") != null && u == null) throw new Fail(202, "登录已过期，请重新登录");
                if (route.get("do") != null) op(route.get("do"));
                out = route.get("out") == null ? map() : ev(route.get("out"), null);
            } catch (Fail f) {
                out = map("code", f.code, "message", f.getMessage());
                // A refusal keeps the route's body shape: its data, if it has one, comes empty (a list or an object).
                Map shape = route.get("out") == null ? map() : (Map) ev(route.get("out"), null);
                if (shape.containsKey("data")) ((Map) out).put("data", shape.get("data") instanceof List ? new ArrayList<>() : map());
            }
            Map<String, Object> o = (Map) out;
            if (!o.containsKey("code")) o.put("code", 200);
            if (!o.containsKey("message")) o.put("message", "ok");
            return new Object[]{"application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8)};
        }

        List<Map> coll(String name) {
            Object c = data.get(name);
            if (c == null) data.put(name, c = new ArrayList<Map>());
            return (List<Map>) c;
        }

        Map first(String coll, String field, Object value) {
            for (Map m : coll(coll)) if (value != null && str(value).equals(str(m.get(field)))) return m;
            return null;
        }

        // ---- templates: "$param", "$.field", "$u.field" (session user), "$r.field" (last write), "$d.key" (data),
        // "a{.field}b" interpolation, "$x|$y|literal" first non-empty, {"?expr": {value or "$expr": template, "*":
        // default}} to choose, {"km": [lng, lat, lng, lat]} the distance ("" without the first point), and queries
        // {"from": collection, ...}.
        Object ev(Object t, Map row) {
            if (t instanceof String) return text((String) t, row);
            if (t instanceof List) {
                List<Object> o = new ArrayList<>();
                for (Object e : (List) t) o.add(ev(e, row));
                return o;
            }
            if (!(t instanceof Map)) return t;
            Map<String, Object> m = (Map) t;
            if (m.containsKey("from")) return query(m, row);
            if (m.containsKey("km")) return km((List) ev(m.get("km"), row));
            Map<String, Object> o = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : m.entrySet()) {
                String k = e.getKey();
                if (k.startsWith("?")) return ev(pick(k, (Map) e.getValue(), row), row);
                o.put(k, ev(e.getValue(), row));
            }
            return o;
        }

        static Object km(List v) {
            double x = num(v.get(0)), y = Math.toRadians(num(v.get(1))), y2 = Math.toRadians(num(v.get(3)));
            if (x == 0 && y == 0) return "";
            double h = Math.pow(Math.sin((y2 - y) / 2), 2) + Math.cos(y) * Math.cos(y2) * Math.pow(Math.sin(Math.toRadians(num(v.get(2)) - x) / 2), 2);
            return String.format(java.util.Locale.ROOT, "%.1f", 12742 * Math.asin(Math.sqrt(h)));
        }

        Object pick(String key, Map cases, Map row) {
            String v = str(ref("$" + key.substring(1), row));
            v = v == null ? "" : v;
            for (Object k : cases.keySet()) if (((String) k).startsWith("$") && v.equals(str(text((String) k, row)))) return cases.get(k);
            return cases.containsKey(v) ? cases.get(v) : cases.get("*");
        }

        Object text(String s, Map row) {
            if (s.startsWith("$")) {
                for (String a : s.split("\\|")) {
                    Object v = a.startsWith("$") ? ref(a, row) : a;
                    if (!empty(v)) return v;
                }
                return null;
            }
            if (s.indexOf('{') < 0) return s;
            Matcher mt = Pattern.compile("\\{([^}]*)\\}").matcher(s);
            StringBuffer b = new StringBuffer();
            while (mt.find()) {
                Object v = ref("$" + mt.group(1), row);
                mt.appendReplacement(b, Matcher.quoteReplacement(v == null ? "" : str(v)));
            }
            return mt.appendTail(b).toString();
        }

        Object ref(String e, Map row) {
            String[] w = e.substring(1).split("\\.", -1);
            Object v;
            switch (w[0]) {
                case "": v = row; break;
                case "u": v = u; break;
                case "r": v = r; break;
                case "d": v = data; break;
                case "now": return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                case "today": return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                default: v = p.get(w[0]);
            }
            for (int i = 1; i < w.length && v != null; i++) {
                if (w[i].isEmpty()) continue;
                v = v instanceof Map ? ((Map) v).get(w[i]) : v instanceof List && w[i].matches("\\d+") && ((List) v).size() > Integer.parseInt(w[i])
                        ? ((List) v).get(Integer.parseInt(w[i])) : null;
            }
            return v;
        }

        /** Keeps the rows whose fields equal the wanted values (a comma list or a list field matches any element). */
        boolean matches(Map row, Map<String, Object> want) {
            for (Map.Entry<String, Object> e : want.entrySet()) {
                List<String> ok = new ArrayList<>();
                for (Object w : e.getValue() instanceof List ? (List) e.getValue() : java.util.Arrays.asList(str(e.getValue()).split(","))) ok.add(str(w));
                Object f = row.get(e.getKey());
                boolean any = false;
                for (Object v : f instanceof List ? (List) f : Collections.singletonList(f)) any |= ok.contains(str(v));
                if (!any) return false;
            }
            return true;
        }

        Map<String, Object> want(Map<String, Object> spec, Map row, boolean optional) {
            Map<String, Object> w = new LinkedHashMap<>();
            if (spec != null) for (Map.Entry<String, Object> e : spec.entrySet()) {
                Object v = ev(e.getValue(), row);
                if (!optional) w.put(e.getKey(), empty(v) ? Collections.emptyList() : v);
                else if (!empty(v) && !"0".equals(str(v))) w.put(e.getKey(), v);
            }
            return w;
        }

        /** {"from", "is" (must match), "where" (only when given and not 0), "not" (must not match), "q": [keyword,
         *  fields...], "as" (merged into the row, or the whole output with "only"; "_x" keys are helpers, dropped),
         *  "range": {field: "min-max"}, "sort": "[-]field", "top", "page" (page size), "group": [[field, list name,
         *  key name, extra template]...], and "one", "last", "count", "has", "none", "sum" or "avg" to reduce; "else":
         *  what "one" gives when no row matches}. */
        Object query(Map<String, Object> m, Map row) {
            String from = (String) m.get("from");
            List<Map> src = from.startsWith("$") ? (List) ref(from, row) : coll(from);
            Map<String, Object> want = want((Map) m.get("is"), row, false);
            want.putAll(want((Map) m.get("where"), row, true));
            List q = (List) m.get("q");
            String kw = q == null ? null : str(ev(q.get(0), row));
            Map<String, Object> not = want((Map) m.get("not"), row, true);
            List<Map> rows = new ArrayList<>();
            for (Map r : src == null ? Collections.<Map>emptyList() : src) {
                boolean ok = matches(r, want) && (not.isEmpty() || !matches(r, not));
                for (int i = 1; ok && !empty(kw) && i <= q.size(); i++) {
                    if (i == q.size()) ok = false;
                    else if (String.valueOf(r.get(q.get(i))).toLowerCase().contains(kw.toLowerCase())) break;
                }
                if (ok) rows.add(r);
            }
            Map<String, Object> view = from.startsWith("$") ? null : (Map) ((Map) ((Map) shared.get("routes")).get("views")).get(from);
            List<Row> sel = new ArrayList<>();
            for (Map r : rows) sel.add(new Row(r, view));
            Map<String, Object> range = want((Map) m.get("range"), row, true);
            for (Map.Entry<String, Object> e : range.entrySet()) {
                String[] mm = (str(e.getValue()) + "_").split("[-_]");
                for (java.util.Iterator<Row> it = sel.iterator(); it.hasNext(); ) {
                    double v = num(it.next().get(e.getKey()));
                    if (v < num(mm[0]) || mm.length > 1 && !mm[1].isEmpty() && v > num(mm[1])) it.remove();
                }
            }
            if (m.containsKey("count")) return sel.size();
            if (m.containsKey("has")) return !sel.isEmpty();
            if (m.containsKey("none")) return sel.isEmpty();
            if (m.containsKey("sum") || m.containsKey("avg")) {
                double sum = 0;
                Object field = text((String) (m.containsKey("sum") ? m.get("sum") : m.get("avg")), row);
                for (Row r : sel) sum += num(r.get(field));
                return m.containsKey("sum") ? (Object) (long) sum : sel.isEmpty() ? 0 : Math.round(sum * 10 / sel.size()) / 10.0;
            }
            Object as = m.get("as");
            boolean merge = as == null || as instanceof Map && !m.containsKey("only");
            final String sort = str(ev(m.get("sort"), row));
            if (sort != null) {
                final String k = sort.replace("-", "");
                sel.sort(new java.util.Comparator<Row>() {
                    public int compare(Row a, Row b) {
                        return Req.compare(a.get(k), b.get(k)) * (sort.startsWith("-") ? -1 : 1);
                    }
                });
            }
            if (m.get("top") != null) sel = sel.subList(0, Math.min(sel.size(), (int) num(m.get("top"))));
            if (m.get("page") != null) {
                int size = (int) num(text("$pagesize|$size|" + str(m.get("page")), row));
                int from0 = Math.max(0, ((int) num(text("$page|1", row)) - 1) * size);
                sel = sel.subList(Math.min(from0, sel.size()), Math.min(from0 + size, sel.size()));
            }
            List<Object> out = new ArrayList<>();
            for (Row o : sel) {
                if (!merge) {
                    out.add(ev(as, o));
                    continue;
                }
                if (view != null) for (String k : view.keySet()) o.get(k);
                if (as != null) for (Map.Entry<String, Object> e : ((Map<String, Object>) as).entrySet()) o.put(e.getKey(), ev(e.getValue(), o));
                o.keySet().removeIf(new java.util.function.Predicate<String>() {
                    public boolean test(String k) {
                        return k.startsWith("_");
                    }
                });
                out.add(new LinkedHashMap<>(o));
            }
            if (m.get("group") != null) out = group(out, (List) m.get("group"), 0);
            if (m.containsKey("one")) return out.isEmpty() ? m.get("else") : out.get(0);
            if (m.containsKey("last")) return out.isEmpty() ? null : out.get(out.size() - 1);
            return out;
        }

        /** A row whose view fields are computed when first read (views may refer to each other). */
        class Row extends LinkedHashMap<String, Object> {
            final Map<String, Object> view;
            final java.util.Set<Object> done = new java.util.HashSet<>();

            Row(Map r, Map<String, Object> view) {
                super(r);
                this.view = view;
            }

            @Override
            public Object get(Object k) {
                if (view != null && view.containsKey(k) && done.add(k)) put((String) k, ev(view.get(k), this));
                return super.get(k);
            }
        }

        List<Object> group(List<Object> rows, List<List> levels, int i) {
            if (i == levels.size()) return rows;
            List lv = levels.get(i);
            String f = (String) lv.get(0), key = lv.size() > 2 ? (String) lv.get(2) : f;
            Map<String, List<Object>> g = new LinkedHashMap<>();
            for (Object r : rows) {
                String k = str(((Map) r).get(f));
                if (!g.containsKey(k)) g.put(k, new ArrayList<>());
                g.get(k).add(r);
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : g.entrySet()) {
                Map<String, Object> o = map(key, e.getKey(), "totalNum", e.getValue().size());
                if (lv.size() > 3) o.putAll((Map) ev(lv.get(3), (Map) e.getValue().get(0)));
                o.put((String) lv.get(1), group(e.getValue(), levels, i + 1));
                out.add(o);
            }
            return out;
        }

        static double num(Object v) {
            try {
                return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v).replaceAll("[^0-9.\\-].*", ""));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        static int compare(Object a, Object b) {
            double x = num(a), y = num(b);
            return x != y ? Double.compare(x, y) : String.valueOf(a).compareTo(String.valueOf(b));
        }

        // ---- writes: {"add"|"put"|"toggle"|"del"|"set": collection, "rec": template, "is": match template, "each": a
        // rec field whose "," or "_" list makes one write per value}, {"fn": name} for accounts and sessions,
        // {"fail": [code, message], "if": template} to refuse.
        void op(Object op) {
            if (op instanceof List) {
                for (Object o : (List) op) op(o);
                return;
            }
            Map<String, Object> o = (Map) op;
            if (o.isEmpty()) return;
            String first = o.keySet().iterator().next();
            if (first.startsWith("?")) {
                op(pick(first, (Map) o.get(first), null));
                return;
            }
            if (o.containsKey("fail")) {
                Object c = ev(o.get("if"), null);
                if (c != null && !Boolean.FALSE.equals(c) && !Long.valueOf(0).equals(c)) {
                    List f = (List) o.get("fail");
                    throw new Fail((int) num(f.get(0)), (String) f.get(1));
                }
                return;
            }
            if (o.containsKey("fn")) {
                fn((String) o.get("fn"));
                return;
            }
            for (String k : new String[]{"add", "put", "toggle", "del", "set"}) {
                if (!o.containsKey(k)) continue;
                String name = (String) o.get(k);
                List<Map> c = coll(name);
                Map<String, Object> rec = o.get("rec") == null ? null : (Map) ev(o.get("rec"), null);
                String each = (String) o.get("each");
                if (each != null && rec.get(each) != null && str(rec.get(each)).matches(".*[,_].*")) {
                    for (String v : str(rec.get(each)).split("[,_]")) {
                        Map<String, Object> one = new LinkedHashMap<>(o);
                        one.remove("each");
                        Map<String, Object> rt = new LinkedHashMap<>((Map) o.get("rec"));
                        rt.put(each, v);
                        one.put("rec", rt);
                        op(one);
                    }
                    return;
                }
                Map<String, Object> want = want((Map) (o.get("is") != null ? o.get("is") : o.get("rec")), null, false);
                List<Map> hit = new ArrayList<>();
                if (!k.equals("add")) for (Map m : c) if (matches(m, want)) hit.add(m);
                if (k.equals("del") || k.equals("toggle") && !hit.isEmpty()) c.removeAll(hit);
                if (k.equals("set")) for (Map m : hit) m.putAll(rec);
                if (k.equals("add") || hit.isEmpty() && (k.equals("put") || k.equals("toggle"))) add(c, rec);
                r = rec == null ? map() : new LinkedHashMap<>(rec);
                r.put("on", !k.equals("del") && !(k.equals("toggle") && !hit.isEmpty()));
                r.put("hits", hit.size());
            }
        }

        void add(List<Map> c, Map<String, Object> rec) {
            if (rec.get("id") == null) {
                long max = 0;
                for (Map m : c) max = Math.max(max, (long) num(m.get("id")));
                rec.put("id", max + 1);
            }
            c.add(rec);
        }

        void fn(String f) {
            String mobile = p.get("mobile");
            Map user = mobile == null || mobile.isEmpty() ? null : first("users", "mobile", mobile);
            switch (f) {
                case "sms":
                    Map cap = first("captchas", "device_id", p.get("device_id"));
                    if (cap != null && p.get("captcha") != null && !p.get("captcha").equals(cap.get("code"))) throw new Fail(400, "图形验证码错误");
                    if ("reg".equals(p.get("type")) && user != null) throw new Fail(400, "该手机号已注册");
                    if ("getPW".equals(p.get("type")) && user == null) throw new Fail(400, "该手机号未注册");
                    String code = String.valueOf(100000 + RND.nextInt(900000));
                    coll("codes").add(map("mobile", mobile, "code", code));
                    // The code is only printed to standard output, not sent to a phone; tests read
                    // it back through smsCode().
                    System.out.println("backend stand-in: SMS code for " + mobile + ": " + code);
                    r = map();
                    return;
                case "code":
                    check(mobile != null ? mobile : u == null ? null : str(u.get("mobile")));
                    return;
                case "register":
                    check(mobile);
                    if (user != null) throw new Fail(400, "该手机号已注册");
                    login(newUser(mobile, p.get("password"), null, null));
                    return;
                case "login":
                    user = null;
                    String name = p.get("username") != null ? p.get("username") : mobile;
                    for (Map m : coll("users")) {
                        if ((same(m.get("mobile"), name) || same(m.get("nickname"), name)) && same(m.get("password"), p.get("password"))) user = m;
                    }
                    if (user == null) throw new Fail(400, "账号或密码错误");
                    login(user);
                    return;
                case "fast":
                    check(mobile);
                    login(user != null ? user : newUser(mobile, null, null, null));
                    return;
                case "quick":
                    user = first("users", "mobile", data.get("sim"));
                    if (user == null) throw new Fail(400, "一键登录失败");
                    login(user);
                    return;
                case "oauth":
                    Map bind = null;
                    for (Map b : coll("binds")) {
                        if (same(b.get("type"), p.get("type")) && (same(b.get("openid"), p.get("openid")) || same(b.get("unionid"), p.get("unionid")))) bind = b;
                    }
                    if (bind != null) login(first("users", "id", bind.get("uid")));
                    else if (mobile != null && !mobile.isEmpty()) {
                        check(mobile);
                        if (user == null) user = newUser(mobile, null, p.get("nickname"), p.get("avatarurl"));
                        add(coll("binds"), map("uid", user.get("id"), "type", p.get("type"), "openid", p.get("openid"), "unionid", p.get("unionid")));
                        login(user);
                    } else if (p.get("openid") == null && p.get("token") != null) fn("quick");
                    else r = map("isfirstlogin", true);
                    return;
                case "relogin":
                    Map s = first("sessions", "token", p.get("token"));
                    if (s == null || (user = first("users", "id", s.get("uid"))) == null) throw new Fail(400, "请重新登录");
                    login(user);
                    return;
                case "avatar":
                    byte[] img = files.get("avatar");
                    if (img == null) return;
                    String path = "/files/avatar" + u.get("id") + "_" + hex(6) + ".jpg";
                    ((Map<String, byte[]>) shared.get("files")).put(path, img);
                    u.put("photoUrl", "https://apis.autoportal.example" + path);
                    return;
                default:
                    throw new IllegalArgumentException(f);
            }
        }

        void check(String mobile) {
            Map hit = null;
            for (Map c : coll("codes")) if (same(c.get("mobile"), mobile) && same(c.get("code"), p.get("code"))) hit = c;
            if (hit == null) throw new Fail(400, "验证码错误");
            coll("codes").remove(hit);
        }

        Map newUser(String mobile, String password, String nickname, String photo) {
            Map<String, Object> m = map("mobile", mobile, "password", password, "nickname",
                    nickname != null ? nickname : "车友" + mobile.substring(Math.max(0, mobile.length() - 4)), "photoUrl", photo, "level", "1");
            add(coll("users"), m);
            return m;
        }

        void login(Map user) {
            String uid = str(user.get("id"));
            Map<String, Object> s = map("uid", uid, "session_id", hex(26), "token", hex(32) + uid + hex(32), "cheshi_token", hex(32));
            coll("sessions").add(s);
            u = user;
            r = new LinkedHashMap<>(s);
            r.put("username", user.get("nickname"));
            r.put("isfirstlogin", false);
        }

        /** A file the data gives: a text, or {entry name: digits} for a zip of PNGs. */
        static byte[] bytes(Object f) throws Exception {
            if (!(f instanceof Map)) return str(f).getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(b)) {
                for (Map.Entry<String, Object> e : ((Map<String, Object>) f).entrySet()) {
                    z.putNextEntry(new java.util.zip.ZipEntry(e.getKey()));
                    z.write(png(str(e.getValue())));
                }
            }
            return b.toByteArray();
        }

        /** A small PNG; digits, if any, drawn in a 3x5 dot font (no fonts needed). */
        static byte[] png(String digits) throws Exception {
            int[] font = {31599, 11415, 29671, 29391, 23497, 31183, 31215, 29257, 31727, 31695};
            BufferedImage img = new BufferedImage(Math.max(8, digits.length() * 16 + 4), 24, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < img.getWidth(); i++) for (int j = 0; j < img.getHeight(); j++) img.setRGB(i, j, 0xE0E0E0);
            for (int d = 0; d < digits.length(); d++) {
                int bits = font[digits.charAt(d) - '0'];
                for (int c = 0; c < 15; c++) {
                    if ((bits >> (14 - c) & 1) == 0) continue;
                    for (int k = 0; k < 16; k++) img.setRGB(4 + d * 16 + c % 3 * 4 + k % 4, 2 + c / 3 * 4 + k / 4, 0x203080);
                }
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            return b.toByteArray();
        }
    }
}
