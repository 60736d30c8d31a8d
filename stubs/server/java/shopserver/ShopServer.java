// Stand-in for the shop server the app talks to through DWRestInterface (the real one is not
// available here), written from the app's REST client and entity classes. It serves the
// "/AppInterface-*" endpoints on 127.0.0.1 from in-memory state seeded from shop-data.json:
// customers (passwords, profile with loyalty info, card binaries, basket), products with EANs,
// a category tree, coupons, Joe accounts, and the news stream content.
//
// Sessions: every request may carry the cookie "dwsid" (created when missing or expired); a login
// (password or Joe code) binds the session to a customer and sets "dwcustomer_shopstub" with a
// token. Calls that need a customer answer 401 unless both cookies match a live session.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {

    public static final String SESSION_COOKIE = "dwsid";
    public static final String CUSTOMER_COOKIE = "dwcustomer_shopstub";
    /** Sessions unused this long are forgotten (the customer cookie then no longer counts). */
    public static final long SESSION_IDLE_MILLIS = 30 * 60 * 1000L;
    private static final int CUSTOMER_COOKIE_MAX_AGE = 30 * 24 * 3600;
    private static final DateTimeFormatter EXPIRES_FORMAT = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
    private static final int AUTOSUGGEST_LIMIT = 5;
    /** "{now+5d}", "{now-30y:date}", "{now+1d:local}": dates relative to today (UTC) in the data file. */
    private static final Pattern RELATIVE_DATE = Pattern.compile("\\{now([+-]\\d+)([dy])(?::(date|local))?}");

    private static final class Customer {
        String password;
        JsonObject profile;
        JsonArray cardBinaries;
        final Map<String, Integer> basket = new LinkedHashMap<>();
    }

    private static final class Session {
        final String id;
        long lastAccess;
        Customer customer;
        String customerToken;
        final Map<String, Integer> anonymousBasket = new LinkedHashMap<>();

        Session(String id) {
            this.id = id;
        }

        Map<String, Integer> basket() {
            return customer != null ? customer.basket : anonymousBasket;
        }
    }

    private static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** One request: its cookies, query, form fields, JSON body and the cookies to set. */
    private static final class Call {
        final Map<String, String> cookies = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        final List<String> setCookies = new ArrayList<>();
        JsonObject body = new JsonObject();

        Call(HttpExchange exchange) throws IOException {
            for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq <= 0 || part.trim().startsWith("$")) continue;
                    // RFC 2965 style clients quote values: name="value"
                    cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim().replaceAll("^\"|\"$", ""));
                }
            }
            decodePairs(exchange.getRequestURI().getRawQuery(), query);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                    decodePairs(text, form);
                } else if (!text.isEmpty()) {
                    JsonElement parsed = JsonParser.parseString(text);
                    if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
                }
            }
        }

        private static void decodePairs(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        String bodyString(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();

    private final String webBase;
    private final JsonObject content;
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final List<JsonObject> coupons = new ArrayList<>();
    private final JsonObject categoryRoot;
    private final List<JsonObject> joeAccounts = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();

    private ShopServer(int port, JsonObject data) throws IOException {
        webBase = data.get("webBase").getAsString();
        content = data.getAsJsonObject("content");
        categoryRoot = data.getAsJsonObject("categories");
        for (JsonElement e : data.getAsJsonArray("customers")) {
            JsonObject o = e.getAsJsonObject();
            Customer c = new Customer();
            c.password = o.get("password").getAsString();
            c.profile = o.getAsJsonObject("profile");
            c.cardBinaries = o.has("cardBinaries") ? o.getAsJsonArray("cardBinaries") : new JsonArray();
            customers.put(c.profile.get("email").getAsString().toLowerCase(Locale.ROOT), c);
        }
        data.getAsJsonArray("products").forEach(e -> products.add(e.getAsJsonObject()));
        data.getAsJsonArray("coupons").forEach(e -> coupons.add(e.getAsJsonObject()));
        data.getAsJsonArray("joeAccounts").forEach(e -> joeAccounts.add(e.getAsJsonObject()));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the data file found by {@link #defaultDataFile()}. */
    public static ShopServer start(int port) throws IOException {
        return start(port, defaultDataFile());
    }

    public static ShopServer start(int port, Path dataFile) throws IOException {
        JsonElement data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8));
        return new ShopServer(port, resolveDates(data, LocalDate.now(ZoneOffset.UTC)).getAsJsonObject());
    }

    /** System property "shopserver.data", else stubs/server/shop-data.json below the working directory. */
    public static Path defaultDataFile() {
        String configured = System.getProperty("shopserver.data");
        return Paths.get(configured != null ? configured : "stubs/server/shop-data.json");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Forgets every session, as after a server-side timeout; the next customer call answers 401. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ShopServer shopServer = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println(shopServer.baseUrl());
    }

    // ---- data file ----

    private static JsonElement resolveDates(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolveDates(entry.getValue(), today));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, resolveDates(array.get(i), today));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(e.getAsString());
            if (m.matches()) {
                long amount = Long.parseLong(m.group(1));
                LocalDate date = "y".equals(m.group(2)) ? today.plusYears(amount) : today.plusDays(amount);
                String kind = m.group(3);
                return new JsonPrimitive("date".equals(kind) ? date.toString()
                        : "local".equals(kind) ? date + "T00:00:00" : date + "T00:00:00Z");
            }
        }
        return e;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Call call = null;
        try {
            call = new Call(exchange);
            synchronized (this) {
                reply = dispatch(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), call);
            }
        } catch (RuntimeException e) {
            reply = error(400, "bad request: " + e.getMessage());
        }
        byte[] bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (call != null) {
            for (String cookie : call.setCookies) exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(String method, String path, Call c) {
        String expected;
        switch (path) {
            case "/AppInterface-GetNewsstreamSujet":
            case "/AppInterface-Footer":
            case "/AppInterface-Categories":
            case "/AppInterface-BIPANewsAndPromotions":
            case "/AppInterface-GetCustomer":
            case "/AppInterface-GetBasket":
                expected = "GET";
                break;
            case "/AppInterface-Login":
            case "/AppInterface-EANScan":
            case "/AppInterface-GetCoupons":
            case "/AppInterface-AddProductToCart":
            case "/AppInterface-Autosuggest":
            case "/AppInterface-JoeAuth":
            case "/AppInterface-LinkJoe":
            case "/AppInterface-LoyaltyCardBinaryInfos":
                expected = "POST";
                break;
            default:
                return error(404, "no such endpoint: " + path);
        }
        if (!expected.equals(method)) {
            return error(405, path + " expects " + expected);
        }
        switch (path) {
            case "/AppInterface-Login": return login(c);
            case "/AppInterface-JoeAuth": return joeAuth(c);
            case "/AppInterface-GetNewsstreamSujet": return sujet(c);
            case "/AppInterface-Footer": return footer(c);
            case "/AppInterface-Categories": return categories(c);
            case "/AppInterface-BIPANewsAndPromotions": return newsAndPromotions(c);
            case "/AppInterface-GetBasket": return basket(c);
            case "/AppInterface-AddProductToCart": return addToBasket(c);
            case "/AppInterface-EANScan": return scan(c);
            case "/AppInterface-Autosuggest": return autosuggest(c);
            default: break;
        }
        Customer customer = loggedInCustomer(c);
        if (customer == null) {
            return error(401, "no customer session");
        }
        switch (path) {
            case "/AppInterface-GetCustomer": return new Reply(200, customer.profile.deepCopy());
            case "/AppInterface-LoyaltyCardBinaryInfos": return new Reply(200, customer.cardBinaries.deepCopy());
            case "/AppInterface-GetCoupons": return coupons(c);
            default: return linkJoe(c, customer);
        }
    }

    private static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return new Reply(status, o);
    }

    // ---- sessions ----

    /** The live session named by the request's cookie, or null. */
    private Session existingSession(Call c) {
        long now = System.currentTimeMillis();
        sessions.values().removeIf(s -> now - s.lastAccess > SESSION_IDLE_MILLIS);
        Session s = sessions.get(c.cookies.get(SESSION_COOKIE));
        if (s != null) s.lastAccess = now;
        return s;
    }

    /** The request's session, created (and its cookie set) when there is none. */
    private Session session(Call c) {
        Session s = existingSession(c);
        return s != null ? s : newSession(c);
    }

    private Session newSession(Call c) {
        Session s = new Session(token());
        s.lastAccess = System.currentTimeMillis();
        sessions.put(s.id, s);
        c.setCookies.add(SESSION_COOKIE + "=" + s.id + "; Path=/; HttpOnly");
        return s;
    }

    private Customer loggedInCustomer(Call c) {
        Session s = existingSession(c);
        if (s == null || s.customer == null || !s.customerToken.equals(c.cookies.get(CUSTOMER_COOKIE))) {
            return null;
        }
        return s.customer;
    }

    /** A fresh session bound to the customer; the anonymous basket of the old session moves over. */
    private void signIn(Call c, Customer customer) {
        Session old = existingSession(c);
        if (old != null) {
            sessions.remove(old.id);
            if (old.customer == null) {
                old.anonymousBasket.forEach((id, qty) -> customer.basket.merge(id, qty, Integer::sum));
            }
        }
        Session s = newSession(c);
        s.customer = customer;
        s.customerToken = token();
        // Expires rather than Max-Age: java.net.HttpCookie takes a Max-Age cookie for RFC 2965
        // (version 1) and would send it back quoted with $Path/$Domain attributes.
        String expires = EXPIRES_FORMAT.format(ZonedDateTime.now(ZoneOffset.UTC).plusSeconds(CUSTOMER_COOKIE_MAX_AGE));
        c.setCookies.add(CUSTOMER_COOKIE + "=" + s.customerToken + "; Path=/; Expires=" + expires + "; HttpOnly");
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // ---- endpoints ----

    private Reply login(Call c) {
        String user = c.form.get("username");
        Customer customer = user == null ? null : customers.get(user.trim().toLowerCase(Locale.ROOT));
        boolean ok = customer != null && customer.password.equals(c.form.get("password"));
        if (ok) {
            signIn(c, customer);
        } else {
            session(c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("authenticated", ok);
        o.addProperty("success", ok);
        return new Reply(200, o);
    }

    private JsonObject joeAccountByCode(String code) {
        for (JsonObject account : joeAccounts) {
            for (JsonElement accepted : account.getAsJsonArray("codes")) {
                if (accepted.getAsString().equals(code)) return account;
            }
        }
        return null;
    }

    private Customer linkedCustomer(JsonObject joeAccount) {
        JsonElement email = joeAccount.get("customer");
        return email == null || email.isJsonNull() ? null : customers.get(email.getAsString().toLowerCase(Locale.ROOT));
    }

    private static JsonObject loyalty(Customer customer) {
        if (!customer.profile.has("loyalityMemberInformation")) {
            customer.profile.add("loyalityMemberInformation", new JsonObject());
        }
        return customer.profile.getAsJsonObject("loyalityMemberInformation");
    }

    private static Reply status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return new Reply(200, o);
    }

    /** AUTHENTICATED (session signed in) for a linked Joe account, LOGIN when a shop account with its e-mail exists, CREATE otherwise. */
    private Reply joeAuth(Call c) {
        JsonObject account = joeAccountByCode(c.query.get("code"));
        if (account == null) return status("ERROR");
        Customer customer = linkedCustomer(account);
        if (customer != null) {
            loyalty(customer).addProperty("joeAuthenticationStatus", "Authenticated");
            signIn(c, customer);
            return status("AUTHENTICATED");
        }
        session(c);
        return status(customers.containsKey(account.get("email").getAsString().toLowerCase(Locale.ROOT)) ? "LOGIN" : "CREATE");
    }

    /** Links the signed-in customer with the Joe account of the code: OK, or ERROR for an unknown or foreign code. */
    private Reply linkJoe(Call c, Customer customer) {
        JsonObject account = joeAccountByCode(c.query.get("code"));
        if (account == null) return status("ERROR");
        Customer linked = linkedCustomer(account);
        if (linked != null && linked != customer) return status("ERROR");
        for (JsonObject other : joeAccounts) {
            if (other != account && linkedCustomer(other) == customer) return status("ERROR");
        }
        account.addProperty("customer", customer.profile.get("email").getAsString());
        JsonObject loyalty = loyalty(customer);
        loyalty.addProperty("joeAuthenticationStatus", "Authenticated");
        loyalty.addProperty("joeMigrationStatus", "SuccessfulMigration");
        loyalty.addProperty("loyalityMemberId", account.get("memberNr").getAsString());
        return status("OK");
    }

    private Reply sujet(Call c) {
        session(c);
        JsonObject o = new JsonObject();
        o.add("image", content.get("sujetImage"));
        return new Reply(200, o);
    }

    private Reply footer(Call c) {
        session(c);
        JsonObject o = new JsonObject();
        o.add("BIPAAppFooter", content.get("footer").deepCopy());
        return new Reply(200, o);
    }

    private Reply newsAndPromotions(Call c) {
        session(c);
        JsonObject o = new JsonObject();
        o.add("BIPANews", content.get("news").deepCopy());
        o.add("BIPAPromotion", content.get("promotions").deepCopy());
        return new Reply(200, o);
    }

    private Reply categories(Call c) {
        session(c);
        return new Reply(200, category(categoryRoot));
    }

    /** A DWNavigationCategory with its link and the number of products in it and below it. */
    private JsonObject category(JsonObject node) {
        JsonObject o = new JsonObject();
        o.addProperty("name", node.get("name").getAsString());
        String id = node.get("id").getAsString();
        o.addProperty("link", node == categoryRoot ? webBase : webBase + "c/" + id);
        JsonArray children = new JsonArray();
        int count = 0;
        for (JsonObject product : products) {
            if (product.get("category").getAsString().equals(id)) count++;
        }
        if (node.has("children")) {
            for (JsonElement child : node.getAsJsonArray("children")) {
                JsonObject childCategory = category(child.getAsJsonObject());
                count += childCategory.get("productCount").getAsInt();
                children.add(childCategory);
            }
        }
        o.addProperty("productCount", count);
        o.add("childCategories", children);
        return o;
    }

    private JsonObject article(JsonObject product) {
        JsonObject o = new JsonObject();
        o.addProperty("id", product.get("id").getAsString());
        o.addProperty("name", product.get("name").getAsString());
        o.addProperty("link", webBase + "p/" + product.get("id").getAsString());
        o.add("imageTeaser", product.get("image"));
        o.addProperty("type", "product");
        return o;
    }

    private JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject item : items) {
            if (item.has(key) && item.get(key).getAsString().equals(value)) return item;
        }
        return null;
    }

    /** A product (type "product"), a coupon (type "coupon"), or {"EAN", type "unknown"}. */
    private Reply scan(Call c) {
        session(c);
        String ean = c.bodyString("EAN");
        ean = ean == null ? "" : ean.trim();
        JsonObject product = find(products, "ean", ean);
        if (product != null) return new Reply(200, article(product));
        JsonObject coupon = find(coupons, "ean", ean);
        if (coupon != null) return new Reply(200, coupon.deepCopy());
        JsonObject o = new JsonObject();
        o.addProperty("EAN", ean);
        o.addProperty("type", "unknown");
        return new Reply(200, o);
    }

    /** Products whose name contains every word of the query (case-insensitive). */
    private Reply autosuggest(Call c) {
        session(c);
        String query = c.bodyString("query");
        query = query == null ? "" : query.trim();
        String[] words = query.toLowerCase(Locale.ROOT).split("\\s+");
        JsonArray found = new JsonArray();
        int count = 0;
        for (JsonObject product : products) {
            String name = product.get("name").getAsString().toLowerCase(Locale.ROOT);
            boolean matches = !query.isEmpty();
            for (String word : words) matches &= name.contains(word);
            if (matches) {
                if (count < AUTOSUGGEST_LIMIT) found.add(article(product));
                count++;
            }
        }
        // Nothing found is an HTTP error: the shop page shows its "nothing found" panel for it
        if (count == 0) {
            return error(404, "no products match " + query);
        }
        JsonObject o = new JsonObject();
        o.addProperty("searchResultLink", webBase + "search?q=" + URLEncoder.encode(query, StandardCharsets.UTF_8));
        o.addProperty("searchResultCount", count);
        o.add("searchResult", found);
        return new Reply(200, o);
    }

    /** Price of a basket line: a product's price, 0 for a voucher; null if the id is unknown. */
    private BigDecimal price(String id, Customer customer) {
        JsonObject product = find(products, "id", id);
        if (product != null) return product.get("price").getAsBigDecimal();
        if (find(coupons, "id", id) != null) return BigDecimal.ZERO;
        if (customer != null && customer.profile.has("loyalityMemberInformation")) {
            JsonObject loyalty = customer.profile.getAsJsonObject("loyalityMemberInformation");
            if (loyalty.has("vouchers")) {
                for (JsonElement v : loyalty.getAsJsonArray("vouchers")) {
                    if (id.equals(v.getAsJsonObject().get("id").getAsString())) return BigDecimal.ZERO;
                }
            }
            if (loyalty.has("discount") && id.equals(loyalty.getAsJsonObject("discount").get("id").getAsString())) {
                return BigDecimal.ZERO;
            }
        }
        return null;
    }

    private Reply addToBasket(Call c) {
        Session s = session(c);
        String id = c.bodyString("productID");
        BigDecimal price = id == null ? null : price(id, s.customer);
        if (price != null) {
            // A product line grows with each add; a voucher is redeemed once.
            s.basket().merge(id, 1, (old, one) -> find(products, "id", id) != null ? old + one : old);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", price != null);
        o.addProperty("authenticated", s.customer != null);
        return new Reply(200, o);
    }

    private Reply basket(Call c) {
        Session s = session(c);
        int count = 0;
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<String, Integer> line : s.basket().entrySet()) {
            count += line.getValue();
            sum = sum.add(price(line.getKey(), s.customer).multiply(BigDecimal.valueOf(line.getValue())));
        }
        JsonObject o = new JsonObject();
        o.addProperty("pliCount", count);
        o.addProperty("sum", sum.setScale(2, RoundingMode.HALF_UP));
        return new Reply(200, o);
    }

    /** Coupons whose promotion key is among "personalVoucher", and those whose EAN is among "plu". */
    private Reply coupons(Call c) {
        JsonObject o = new JsonObject();
        o.add("personalVoucher", couponsBy(c.body.get("personalVoucher"), "key"));
        o.add("plu", couponsBy(c.body.get("plu"), "ean"));
        return new Reply(200, o);
    }

    private JsonArray couponsBy(JsonElement wanted, String key) {
        JsonArray result = new JsonArray();
        if (wanted != null && wanted.isJsonArray()) {
            for (JsonElement value : wanted.getAsJsonArray()) {
                for (JsonObject coupon : coupons) {
                    if (coupon.has(key) && coupon.get(key).getAsString().equals(value.getAsString())) {
                        result.add(coupon.deepCopy());
                    }
                }
            }
        }
        return result;
    }
}
