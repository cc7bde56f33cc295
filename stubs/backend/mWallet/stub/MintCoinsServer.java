/*
 * STAND-IN for the MintCoins app's backend server. It is not part of the app: it lets the app and
 * its tests run against a real HTTP server on this machine. It answers every call of
 * mWallet.service.MintCoinsService on in-memory state seeded from stubs/backend/data (users.json,
 * offers.json), checks the "Authorization: signature=" header of the calls that carry a user's key,
 * and answers errors the way mWallet.service.RetrofitErrorHandler reads them:
 * 400 + {"description": ...}, 401/403/404/501 + an X-Details header.
 *
 * Plain JDK sockets are used rather than com.sun.net.httpserver, because that server rewrites
 * header names ("X-Details" goes out as "X-details") while the app matches "X-Details" exactly.
 *
 * Start: MintCoinsServer.start(port) in-process (port 0 picks a free one, see port()), or
 * java -cp gson.jar:classes mWallet.stub.MintCoinsServer [port] (default 18080). The data files are
 * read from the system property mintcoins.data, else from stubs/backend/data under the working
 * directory. It listens on the loopback address only (an Android emulator reaches it as 10.0.2.2).
 */
package mWallet.stub;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MintCoinsServer {

    static final int MIN_WITHDRAWAL_COINS = 100;
    static final int RATE_REWARD_COINS = 10;
    static final int REFERRAL_REWARD_COINS = 10;

    // ---- state, as read from users.json / offers.json (field names = the app's DTO names) ----

    static final class PayoutMethod { String name, id, note; }

    static final class Credit {
        String creditor; double amount; String creditDate;
        Credit(String creditor, double amount) { this.creditor = creditor; this.amount = amount; creditDate = new Date().toString(); }
    }

    static final class Withdrawal {
        double amount; String withdrawalDate;
        Withdrawal(double amount) { this.amount = amount; withdrawalDate = new Date().toString(); }
    }

    static final class User {
        String name, emailAddress, password, apiKey, referralCode, sex, yob, countryCode, deviceId, verificationCode;
        double balance;
        boolean verified, rated;
        List<PayoutMethod> payoutMethods = new ArrayList<>();
        List<Credit> creditHistory = new ArrayList<>();
        List<Withdrawal> withdrawalHistory = new ArrayList<>();
        List<String> notifications = new ArrayList<>(); // the id of a notification is its 1-based position
    }

    static final class Offer { String title, description, logo, requirements, url; int value; }

    /** Body of POST /users (UserRegisterReqDTO). */
    static final class RegisterRequest { String email, password, name, countryCode, deviceId, referralCode; }

    /** Body of PUT /users/{email} (UserUpdateReqDTO); a null field stays unchanged. */
    static final class UpdateRequest { String emailAddress, name, password, gender, yearOfBirth; }

    /** A non-2xx answer: 400 carries the reason as {"description"}, the others as X-Details. */
    static final class HttpError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        HttpError(int status, String reason) { super(reason); this.status = status; }
    }

    static final class Reply {
        final int status; final String contentType; final byte[] body;
        Reply(int status, String contentType, byte[] body) { this.status = status; this.contentType = contentType; this.body = body; }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>(); // key: lower-case email address
    private final List<Offer> offers;
    private final List<String> outbox = Collections.synchronizedList(new ArrayList<String>());
    private final ServerSocket serverSocket;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "mintcoins-stub");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean updateRequired;

    private MintCoinsServer(int port, File dataDir) throws IOException {
        List<User> seed = gson.fromJson(read(new File(dataDir, "users.json")), new TypeToken<List<User>>() {}.getType());
        for (User u : seed) {
            users.put(key(u.emailAddress), u);
        }
        offers = gson.fromJson(read(new File(dataDir, "offers.json")), new TypeToken<List<Offer>>() {}.getType());
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Loads the data files and starts listening; port 0 picks a free port. */
    public static MintCoinsServer start(int port) throws IOException {
        String dir = System.getProperty("mintcoins.data", "stubs/backend/data");
        MintCoinsServer server = new MintCoinsServer(port, new File(dir));
        Thread acceptor = new Thread(server::acceptLoop, "mintcoins-stub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        workers.shutdownNow();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** The mails the server "sent" (verification and password reset), oldest first, as "to: text". */
    public List<String> outbox() {
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }

    /** While on, every call answers 501 (this app version is no longer supported). */
    public void setUpdateRequired(boolean updateRequired) {
        this.updateRequired = updateRequired;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        MintCoinsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("MintCoins backend stand-in on http://127.0.0.1:" + server.port() + " (Ctrl-C stops it)");
        Thread.currentThread().join(); // the server threads are daemons
    }

    // ---- the API ----

    private synchronized Reply handle(String method, URI uri, Map<String, String> headers, byte[] body) throws HttpError {
        if (updateRequired) {
            throw new HttpError(501, "This version of MintCoins is no longer supported. Please update the app.");
        }
        String[] p = String.valueOf(uri.getPath()).split("/", -1); // "/users/{id}/op" -> "", "users", id, op
        if (p.length < 2 || !p[0].isEmpty()) throw new HttpError(404, "No such resource: " + uri);
        Map<String, String> query = parseQuery(uri.getRawQuery());
        String route = method + " " + p[1] + (p.length == 2 ? "" : p.length == 3 ? " *" : p.length == 4 ? " */" + p[3] : " ?");
        switch (route) {
            case "POST users":
                return register(json(body, RegisterRequest.class), headers);
            case "PUT users */signin":
                return signin(p[2], new String(body, StandardCharsets.UTF_8));
            case "PUT users */resetpassword":
                return resetPassword(p[2]);
            case "GET users */userId":
                return userIdForDevice(p[2]);
            case "GET ow":
                return offerWall(authorise(query.get("emailAddress"), method, uri, headers), query);
            case "GET verify":
                return verify(query.get("email"), query.get("code"));
            case "GET users *":
                return ok(userDetails(authorise(p[2], method, uri, headers)));
            case "PUT users *":
                return update(authorise(p[2], method, uri, headers), json(body, UpdateRequest.class));
            case "PUT users */rate":
                return rate(authorise(p[2], method, uri, headers));
            case "PUT users */resend":
                return resend(authorise(p[2], method, uri, headers), headers);
            case "PUT users */signout":
                authorise(p[2], method, uri, headers);
                return ok(null);
            case "PUT users */withdraw":
                return withdraw(authorise(p[2], method, uri, headers), query.get("amount"), json(body, PayoutMethod.class));
            case "GET users */notifications":
                return notifications(authorise(p[2], method, uri, headers), query.get("after"));
            default:
                throw new HttpError(404, "No such resource: " + method + " " + uri.getPath());
        }
    }

    private Reply register(RegisterRequest req, Map<String, String> headers) throws HttpError {
        if (req == null || !isEmail(req.email)) throw new HttpError(400, "Please enter a valid email address");
        if (blank(req.password)) throw new HttpError(400, "Please enter a password");
        if (blank(req.name)) throw new HttpError(400, "Please enter your name");
        if (users.containsKey(key(req.email))) throw new HttpError(400, "An account with this email address already exists");
        User referrer = null;
        if (!blank(req.referralCode)) {
            referrer = byReferralCode(req.referralCode.trim());
            if (referrer == null) throw new HttpError(400, "Invalid referral code");
        }
        User u = new User();
        u.emailAddress = req.email.trim();
        u.password = req.password;
        u.name = req.name.trim();
        u.countryCode = req.countryCode;
        u.deviceId = req.deviceId;
        u.apiKey = randomToken(24);
        u.verificationCode = randomToken(12);
        do {
            u.referralCode = randomToken(6).replaceAll("[^A-Za-z0-9]", "X").toUpperCase(Locale.US);
        } while (byReferralCode(u.referralCode) != null);
        users.put(key(u.emailAddress), u);
        u.notifications.add("Welcome to MintCoins, " + u.name + "!");
        if (referrer != null) {
            credit(u, "Referral", REFERRAL_REWARD_COINS);
        }
        sendVerificationMail(u, headers);

        Map<String, Object> res = new LinkedHashMap<>(); // UserRegisterResDTO
        res.put("apiKey", u.apiKey);
        res.put("verified", u.verified);
        res.put("referralCode", u.referralCode);
        res.put("emailAddress", u.emailAddress);
        return new Reply(201, "application/json; charset=UTF-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
    }

    private Reply signin(String email, String password) throws HttpError {
        User u = user(email);
        if (!u.password.equals(password)) throw new HttpError(401, "Incorrect password");
        return ok(userDetails(u));
    }

    private Reply resetPassword(String email) throws HttpError {
        User u = user(email);
        mail(u, "Reset your MintCoins password: reply to this mail to receive a new password.");
        return ok(null);
    }

    private Reply userIdForDevice(String deviceId) throws HttpError {
        String email = null;
        for (User u : users.values()) { // the latest registration from the device wins
            if (deviceId.equals(u.deviceId)) email = u.emailAddress;
        }
        if (email == null) throw new HttpError(404, "No account has been registered from this device");
        return ok(email);
    }

    private Reply update(User u, UpdateRequest req) throws HttpError {
        if (req == null) throw new HttpError(400, "Nothing to update");
        if (req.name != null && blank(req.name)) throw new HttpError(400, "Name cannot be empty");
        if (req.password != null && blank(req.password)) throw new HttpError(400, "Password cannot be empty");
        if (req.gender != null && !req.gender.matches("[mfMF]")) throw new HttpError(400, "Gender must be m or f");
        if (req.yearOfBirth != null) {
            int year = req.yearOfBirth.matches("\\d{4}") ? Integer.parseInt(req.yearOfBirth) : 0;
            if (year < 1900 || year > Calendar.getInstance().get(Calendar.YEAR)) throw new HttpError(400, "Invalid year of birth");
        }
        String newEmail = req.emailAddress == null ? null : req.emailAddress.trim();
        boolean emailChanged = newEmail != null && !key(newEmail).equals(key(u.emailAddress));
        if (emailChanged && !isEmail(newEmail)) throw new HttpError(400, "Please enter a valid email address");
        if (emailChanged && users.containsKey(key(newEmail))) throw new HttpError(400, "An account with this email address already exists");

        if (req.name != null) u.name = req.name.trim();
        if (req.password != null) u.password = req.password;
        if (req.gender != null) u.sex = req.gender.toLowerCase(Locale.US);
        if (req.yearOfBirth != null) u.yob = req.yearOfBirth;
        if (emailChanged) {
            users.remove(key(u.emailAddress));
            u.emailAddress = newEmail;
            users.put(key(newEmail), u);
        }
        return ok(userDetails(u));
    }

    private Reply rate(User u) throws HttpError {
        if (u.rated) throw new HttpError(400, "You have already been rewarded for rating MintCoins");
        u.rated = true;
        credit(u, "Rate & Review", RATE_REWARD_COINS);
        return ok(userDetails(u));
    }

    private Reply resend(User u, Map<String, String> headers) throws HttpError {
        if (u.verified) throw new HttpError(400, "Your account is already verified");
        sendVerificationMail(u, headers);
        return ok(null);
    }

    private Reply verify(String email, String code) throws HttpError {
        User u = user(email);
        if (!u.verified && (code == null || !code.equals(u.verificationCode))) throw new HttpError(400, "Invalid verification link");
        u.verified = true;
        return new Reply(200, "text/plain; charset=UTF-8", ("Your MintCoins account " + u.emailAddress + " is verified.").getBytes(StandardCharsets.UTF_8));
    }

    /** amount is in dollars, 1 dollar = 100 coins. */
    private Reply withdraw(User u, String amount, PayoutMethod method) throws HttpError {
        double dollars;
        try {
            dollars = Double.parseDouble(amount);
        } catch (NullPointerException | NumberFormatException e) {
            throw new HttpError(400, "Invalid amount: " + amount);
        }
        double coins = Math.round(dollars * 100);
        if (method == null || blank(method.name) || blank(method.id)) throw new HttpError(400, "Please choose a payout method and enter its ID");
        if (!u.verified) throw new HttpError(403, "Your account has not been verified. Please verify your email address before withdrawing.");
        if (coins < MIN_WITHDRAWAL_COINS) throw new HttpError(400, "Minimum payout is " + MIN_WITHDRAWAL_COINS + " coins");
        if (coins > u.balance) throw new HttpError(400, "Insufficient balance: you have " + u.balance + " coins");

        u.balance -= coins;
        u.withdrawalHistory.add(new Withdrawal(coins));
        u.payoutMethods.removeIf(m -> m.name.equalsIgnoreCase(method.name));
        u.payoutMethods.add(method);
        u.notifications.add("Your withdrawal of " + (long) coins + " coins to " + method.name + " " + method.id + " is being processed.");
        return ok(userDetails(u));
    }

    private Reply notifications(User u, String after) throws HttpError {
        int from = 0;
        if (after != null) {
            try {
                from = Math.max(0, Math.min(Integer.parseInt(after.trim()), u.notifications.size()));
            } catch (NumberFormatException e) {
                throw new HttpError(400, "after must be a notification id");
            }
        }
        Map<String, Object> res = new LinkedHashMap<>(); // NotificationsResDTO
        res.put("emailAddress", u.emailAddress);
        res.put("notifications", new ArrayList<>(u.notifications.subList(from, u.notifications.size())));
        return ok(res);
    }

    private Reply offerWall(User u, Map<String, String> query) throws HttpError {
        int limit = offers.size();
        if (query.get("limit") != null) {
            try {
                limit = Math.max(0, Math.min(limit, Integer.parseInt(query.get("limit"))));
            } catch (NumberFormatException e) {
                throw new HttpError(400, "limit must be a number");
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Offer o : offers.subList(0, limit)) { // OfferDTO
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", o.title);
            m.put("description", o.description);
            m.put("value", o.value);
            m.put("logo", o.logo);
            m.put("requirements", o.requirements);
            m.put("url", o.url);
            list.add(m);
        }
        Map<String, Object> res = new LinkedHashMap<>(); // OfferWallDTO
        res.put("emailAddress", u.emailAddress);
        res.put("size", list.size());
        res.put("offersList", list);
        return ok(res);
    }

    // ---- helpers ----

    /** The user named by the path (or query), with the request signed by that user's apiKey. */
    private User authorise(String email, String method, URI uri, Map<String, String> headers) throws HttpError {
        if (email == null) throw new HttpError(400, "emailAddress is missing");
        User u = user(email);
        String auth = headers.get("authorization");
        if (auth == null || !auth.trim().startsWith("signature=")) throw new HttpError(401, "Missing request signature");
        String given = auth.trim().substring("signature=".length()).trim();
        // The same message SignatureInterceptor signs: decoded path and query of the request URI.
        String message = method + "$" + uri.getPath() + (uri.getQuery() != null ? "?" + uri.getQuery() : "");
        String expected;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(u.apiKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            expected = Base64.getEncoder().encodeToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new HttpError(500, "Cannot check the signature: " + e);
        }
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), given.getBytes(StandardCharsets.UTF_8))) {
            throw new HttpError(401, "Invalid request signature");
        }
        return u;
    }

    private User user(String email) throws HttpError {
        User u = email == null ? null : users.get(key(email));
        if (u == null) throw new HttpError(404, "No account found for " + email);
        return u;
    }

    private User byReferralCode(String code) {
        for (User u : users.values()) {
            if (code.equalsIgnoreCase(u.referralCode)) return u;
        }
        return null;
    }

    /** UserDetailsResDTO of a user. */
    private Map<String, Object> userDetails(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", u.name);
        m.put("emailAddress", u.emailAddress);
        m.put("apiKey", u.apiKey);
        m.put("balance", u.balance);
        m.put("verified", u.verified);
        m.put("referralCode", u.referralCode);
        m.put("sex", u.sex);
        m.put("yob", u.yob);
        m.put("payoutMethods", u.payoutMethods);
        m.put("creditHistory", u.creditHistory);
        m.put("withdrawalHistory", u.withdrawalHistory);
        return m;
    }

    private void credit(User u, String creditor, int coins) {
        u.balance += coins;
        u.creditHistory.add(new Credit(creditor, coins));
        u.notifications.add("You earned " + coins + " coins from " + creditor + ".");
    }

    private void sendVerificationMail(User u, Map<String, String> headers) {
        try {
            mail(u, "Verify your MintCoins account: http://" + host(headers) + "/verify?email="
                    + URLEncoder.encode(u.emailAddress, "UTF-8") + "&code=" + u.verificationCode);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void mail(User u, String text) {
        outbox.add(u.emailAddress + ": " + text);
        System.out.println("[mintcoins-stub mail] to " + u.emailAddress + ": " + text);
    }

    private String host(Map<String, String> headers) {
        String host = headers.get("host");
        return host != null ? host : "127.0.0.1:" + port();
    }

    private Reply ok(Object body) {
        return body == null ? new Reply(200, null, new byte[0])
                : new Reply(200, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private <T> T json(byte[] body, Class<T> type) throws HttpError {
        try {
            return gson.fromJson(new String(body, StandardCharsets.UTF_8), type);
        } catch (JsonParseException e) {
            throw new HttpError(400, "Malformed JSON body");
        }
    }

    private String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static Map<String, String> parseQuery(String rawQuery) throws HttpError {
        Map<String, String> q = new HashMap<>();
        if (rawQuery == null) return q;
        try {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (pair.isEmpty()) continue;
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException | IllegalArgumentException e) {
            throw new HttpError(400, "Malformed query");
        }
        return q;
    }

    private static boolean isEmail(String s) {
        return s != null && s.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.US);
    }

    private static String read(File f) throws IOException {
        if (!f.isFile()) {
            throw new IOException("Missing data file " + f.getAbsolutePath() + " (set -Dmintcoins.data=<dir> or run from the project root)");
        }
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    // ---- HTTP/1.1, one request per connection ----

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket s = serverSocket.accept();
                workers.execute(() -> serve(s));
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(10000);
            InputStream in = s.getInputStream();
            String[] requestLine = readLine(in).split(" ");
            if (requestLine.length != 3) return;
            Map<String, String> headers = new HashMap<>(); // names in lower case
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                // A repeated header keeps only its last value here, whereas HTTP lets a recipient
                // combine repeated fields into one comma-separated value.
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
            }
            byte[] body = readBody(in, headers);

            Reply reply;
            String details = null;
            try {
                reply = handle(requestLine[0], new URI(requestLine[1]), headers, body);
            } catch (URISyntaxException e) {
                reply = error(400, "Malformed request URI");
            } catch (HttpError e) {
                reply = error(e.status, e.getMessage());
                details = e.status == 400 ? null : e.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = error(500, "Unexpected server error");
                details = "Unexpected server error: " + e;
            }
            write(s.getOutputStream(), reply, details);
        } catch (IOException e) {
            // the client went away or sent garbage; nothing to answer
        }
    }

    private Reply error(int status, String reason) {
        if (status != 400) return new Reply(status, null, new byte[0]);
        Map<String, String> dto = Collections.singletonMap("description", reason); // mWalletErrorDTO
        return new Reply(400, "application/json; charset=UTF-8", gson.toJson(dto).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(OutputStream out, Reply reply, String details) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.status).append(' ').append(statusText(reply.status)).append("\r\n");
        if (reply.contentType != null) head.append("Content-Type: ").append(reply.contentType).append("\r\n");
        head.append("Content-Length: ").append(reply.body.length).append("\r\n");
        head.append("Cache-Control: no-store\r\n");
        if (details != null) head.append("X-Details: ").append(details.replaceAll("[\\r\\n]", " ")).append("\r\n");
        // Each connection serves one request and then closes, unlike HTTP/1.1's default of
        // persistent connections; a client reusing the socket gets no second answer.
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        out.write(reply.body);
        out.flush();
    }

    private static String statusText(int status) {
        switch (status) {
            case 200: return "OK";
            case 201: return "Created";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 501: return "Not Implemented";
            default: return "Internal Server Error";
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                body.write(readFully(in, size));
            }
            while (!readLine(in).isEmpty()) { } // trailers
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : readFully(in, Integer.parseInt(length.trim()));
    }

    private static byte[] readFully(InputStream in, int size) throws IOException {
        byte[] b = new byte[size];
        for (int off = 0, n; off < size; off += n) {
            if ((n = in.read(b, off, size - off)) < 0) throw new IOException("Body cut short");
        }
        return b;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("Connection closed");
            if (c != '\r') line.write(c);
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
