package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

/**
 * The backend API of the stand-in: accounts, sessions, settings, favourites, traffic, plans,
 * transactions and push tokens. Every reply is {"response": {status, message, ...payload}};
 * errors use the same envelope with the HTTP code as status. All state is guarded by this object.
 */
final class Backend {

    /**
     * One account, basic (freemium) or paid. A guest has an empty email and no password until
     * guestToUser gives it both. Nothing in this class removes a user from users; disabled only
     * makes its sessions, VPN token and sign-ins fail.
     */
    static final class User {
        /**
         * memberId counts up from M100000 by the number of earlier users; subscriptionId stays
         * empty until a purchase is attached.
         */
        String id, email = "", salt, passwordHash, memberId, renewToken, deviceType, subscriptionId = "";
        boolean guest, freemium, disabled;
        final Instant created;
        Instant updated, expiry; // expiry: end of the paid subscription, null if never paid
        /**
         * Every device that signed up or opened a session here, in first-seen order and without
         * repeats; basicOnDevice and userData read it.
         */
        final Set<String> devices = new LinkedHashSet<>();
        /**
         * Device id to FCM token; a new token for the same device replaces the old one.
         */
        final Map<String, String> fcmTokens = new LinkedHashMap<>();
        Map<?, ?> partner;
        /**
         * timezone is a whole-hour offset from UTC, clamped to -18..18 where traffic uses it.
         */
        int vpnId, userServiceId, timezone;
        String vpnToken;
        Instant vpnTokenExpiry;
        int credId;
        String credUser, credPassword;
        Instant credCreated;
        /**
         * trafficDay is the local day that spentToday and bonusToday belong to; traffic sets both
         * back to 0 when the day changes.
         */
        LocalDate trafficDay;
        long spentToday, bonusToday;
        /**
         * The uuids of every ad reward already paid out. They are kept across days, so a uuid
         * never pays twice.
         */
        final Set<String> adRewards = new HashSet<>();
        boolean notifications = true;
        String settingsId;
        Instant settingsUpdated;
        final List<Favourite> favourites = new ArrayList<>();
        final Map<String, String> favouriteGroups = new LinkedHashMap<>(); // country code -> group _id

        /**
         * All three times start equal, so a new account reports the same createdAt and updatedAt
         * and the same settings times.
         */
        User(Instant created) { this.created = created; this.updated = created; this.settingsUpdated = created; }
    }

    static final class Favourite {
        String id, countryCode, country, city, address, type;
    }

    /**
     * The same Session object sits in byAccess and byRefresh; endSession takes it out of both, so
     * the refresh token stops working together with the access token.
     */
    static final class Session {
        String userId, deviceId, access, refresh;
        Instant accessExpiry, refreshExpiry;
    }

    /**
     * userId stays null until attach. transactions holds every transaction id that has already
     * extended expiry, so a resent transaction adds no time. googleStatus only changes through
     * setGoogleStatus.
     */
    static final class Purchase {
        String token, userId, planId, subscriptionId, packageName, currency, googleStatus = "none";
        Instant expiry;
        final Set<String> transactions = new HashSet<>();
    }

    static final class Plan {
        final String id, planId, planType, duration, currency, typeId;
        final double price;
        final int months;
        final boolean enabled;
        Plan(String id, String planId, String planType, int months, double price, boolean enabled) {
            this.id = id; this.planId = planId; this.planType = planType; this.months = months;
            // For example, 1 gives "1 month" and 12 gives "12 months".
            this.duration = months + (months == 1 ? " month" : " months");
            this.price = price; this.currency = "USD"; this.enabled = enabled;
            // The last digit is months % 10: monthly_999 and basic_monthly (1 month) share a
            // typeId, and 36 months ends in 6.
            this.typeId = "64b0c0ffee0000000000000" + months % 10;
        }
    }

    /**
     * 500 MiB, which is 524,288,000 bytes, per local day for basic accounts.
     */
    static final long DAILY_TRAFFIC = 500L * 1024 * 1024;
    /**
     * 100 MiB (104,857,600 bytes) for each distinct ad reward.
     */
    static final long AD_REWARD = 100L * 1024 * 1024;
    /**
     * UTC with milliseconds and a literal Z, used for createdAt and updatedAt.
     */
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /**
     * The month is not zero-padded but the day is, so month 3 and day 5 print as 3-05.
     */
    static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("yyyy-M-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    /**
     * A fixed createdAt and updatedAt for every plan, so plan replies stay the same from run to
     * run.
     */
    private static final String PLANS_SEEDED = "2026-01-05T10:00:00.000Z";

    private final StubServer owner;
    private final ServersApi servers;
    /**
     * The source for ids, tokens, salts and activation codes.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * Keyed by user id. Insertion order makes the scans in byEmail and basicOnDevice walk accounts
     * in creation order.
     */
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, Purchase> purchases = new LinkedHashMap<>();
    /**
     * Normalized email to the latest reset token; a new request replaces the earlier token.
     */
    private final Map<String, String> resetTokens = new HashMap<>();
    /**
     * Looked up by planId. weekly_299 is disabled, so addTransaction answers 404 for it, and
     * getPlan lists it only when isEnabled is absent or false.
     */
    private final List<Plan> plans = List.of(
            new Plan("64b0a1000000000000000001", "monthly_999", "monthly", 1, 9.99, true),
            new Plan("64b0a1000000000000000002", "yearly_5999", "yearly", 12, 59.99, true),
            new Plan("64b0a1000000000000000003", "three_years_10799", "three_years", 36, 107.99, true),
            new Plan("64b0a1000000000000000004", "weekly_299", "weekly", 0, 2.99, false),
            // The onboarding promotion's plan (the app asks for it by this id).
            new Plan("64b0a1000000000000000005", "basic_monthly", "monthly", 1, 4.99, true));
    /**
     * Read when a session or VPN token is created, so setLifetimes changes only what is made after
     * the call.
     */
    private Duration jwtLifetime = Duration.ofHours(1), refreshLifetime = Duration.ofDays(30), vpnTokenLifetime = Duration.ofDays(1);
    private boolean freemiumEnabled = true;
    /**
     * Country codes stored upper-cased; blockedCountry compares them unchanged with the code that
     * servers.locate returns.
     */
    private final Set<String> freemiumBlocked = new HashSet<>();
    /**
     * Counters handing each new user the next ids; they only go up, so ids are never reused.
     */
    private int nextVpnId = 700001, nextServiceId = 5001, nextCredId = 9001;

    Backend(StubServer owner, ServersApi servers) {
        this.owner = owner;
        this.servers = servers;
    }

    // --- hooks ---

    synchronized void setLifetimes(Duration jwt, Duration refresh, Duration vpnToken) {
        // Existing sessions and tokens keep the expiry they were given.
        jwtLifetime = jwt; refreshLifetime = refresh; vpnTokenLifetime = vpnToken;
    }
    synchronized void setFreemiumEnabled(boolean enabled) { freemiumEnabled = enabled; }
    /**
     * Upper-casing makes "de" and "DE" block the same country.
     */
    synchronized void blockFreemiumIn(String code) { freemiumBlocked.add(code.toUpperCase(Locale.ROOT)); }
    synchronized void setGoogleStatus(String token, String status) {
        Purchase p = purchases.get(token);
        // A test hook, so an unknown token throws a plain exception rather than answering with an
        // HTTP error.
        if (p == null) throw new IllegalArgumentException("Unknown purchase " + token);
        p.googleStatus = status;
    }
    /**
     * Null when no reset was asked for; the key is normalized the same way resetPassword stores
     * it.
     */
    synchronized String resetTokenOf(String email) { return resetTokens.get(norm(email)); }

    synchronized Map<String, String> fcmTokensOf(String email) {
        User u = byEmail(email);
        // A copy, so the caller cannot change the user's map; an unknown email gives an empty map.
        return u == null ? new LinkedHashMap<>() : new LinkedHashMap<>(u.fcmTokens);
    }

    synchronized User userByVpnToken(String token) {
        // A token matches only while it is unexpired and the account is enabled. Once vpnData or
        // getTokenNord replaces a user's token, the old one no longer matches.
        for (User u : users.values())
            if (token.equals(u.vpnToken) && owner.now().isBefore(u.vpnTokenExpiry) && !u.disabled) return u;
        return null;
    }

    // --- replies ---

    static Reply error(int code, String message) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("status", code);
        c.put("message", message);
        // The inner map is a LinkedHashMap so that status and message come first; Map.of is used
        // only for the non-null outer wrapper.
        return new Reply(code, Map.of("response", c));
    }

    private static Fail fail(int code, String message) { return new Fail(error(code, message)); }

    private static Reply ok(int code, String message, Object... payload) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("status", code);
        c.put("message", message);
        // payload is alternating key and value, so ok(200, "x", "data", d) adds "data": d after
        // status and message. Values may be null, for example countryBlocked, because
        // LinkedHashMap accepts null where Map.of would throw.
        for (int i = 0; i < payload.length; i += 2) c.put((String) payload[i], payload[i + 1]);
        return new Reply(code, Map.of("response", c));
    }

    // --- request fields ---

    private static String str(Req r, String key) {
        Object v = r.body.get(key);
        // Missing, null or blank gives 400; any other value is returned as String.valueOf of it,
        // not only strings.
        if (v == null || String.valueOf(v).isBlank()) throw fail(400, key + " is required");
        return String.valueOf(v);
    }
    private static String optStr(Req r, String key) {
        Object v = r.body.get(key);
        // A blank value counts as absent.
        return v == null || String.valueOf(v).isBlank() ? null : String.valueOf(v);
    }
    private static boolean bool(Req r, String key) {
        Object v = r.body.get(key);
        // Accepts a JSON boolean or exactly "true" or "false"; anything else, including a missing
        // key, is 400.
        if (v instanceof Boolean) return (Boolean) v;
        if ("true".equals(v)) return true;
        if ("false".equals(v)) return false;
        throw fail(400, key + " must be true or false");
    }
    private static long num(Req r, String key) {
        Object v = r.body.get(key);
        // Only JSON numbers pass, so the string "5" is rejected; fractions are cut by longValue,
        // and 5.9 gives 5.
        if (v instanceof Number) return ((Number) v).longValue();
        throw fail(400, key + " must be a number");
    }
    private static String norm(String email) { return email.trim().toLowerCase(Locale.ROOT); }

    // --- accounts, sessions ---

    private String hexId() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        // For a byte, %02x prints the unsigned value, so -1 gives ff and the id is always 24 hex
        // characters.
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        // URL-safe Base64 without padding: 32 bytes give 43 characters, 24 give 32, 18 give 24 and
        // 16 give 22.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String hash(String password, String salt) {
        try {
            // PBKDF2 with HMAC-SHA256, 10,000 iterations and a 256-bit key, stored as 44 Base64
            // characters.
            byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 10000, 256)).getEncoded();
            return Base64.getEncoder().encodeToString(h);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            // Rethrown unchecked so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
    private void setPassword(User u, String password) {
        // A fresh salt every time a password is set, so the same password hashes differently per
        // account and per change.
        u.salt = token(16);
        u.passwordHash = hash(password, u.salt);
    }
    private static boolean passwordMatches(User u, String password) {
        // A user without a hash, such as a guest, never matches, whatever password is sent.
        return u.passwordHash != null && MessageDigest.isEqual(
                u.passwordHash.getBytes(StandardCharsets.UTF_8), hash(password, u.salt).getBytes(StandardCharsets.UTF_8));
    }

    private User byEmail(String email) {
        String e = norm(email);
        // Accounts with an empty email (guests) are skipped; stored emails keep their case, so
        // both sides are normalized before comparing.
        for (User u : users.values()) if (!u.email.isEmpty() && norm(u.email).equals(e)) return u;
        return null;
    }

    /** The basic (freemium) account already using this device, if any. */
    private User basicOnDevice(String deviceId) {
        User found = null;
        // The loop does not stop at a match, so the last matching account in creation order is
        // returned.
        for (User u : users.values()) if (u.freemium && !u.disabled && u.devices.contains(deviceId)) found = u;
        return found;
    }

    private User newUser(Req r, String deviceId, boolean guest, boolean freemium) {
        Instant now = owner.now();
        User u = new User(now);
        u.id = hexId();
        // users.size() is read before the put below, so the first user gets M100000 and the second
        // M100001.
        u.memberId = "M" + (100000 + users.size());
        u.guest = guest;
        u.freemium = freemium;
        // A missing deviceType defaults to "android"; any other value is turned into text.
        u.deviceType = r.body.getOrDefault("deviceType", "android").toString();
        u.devices.add(deviceId);
        // partner is kept only when it arrived as a JSON object.
        u.partner = r.body.get("partner") instanceof Map ? (Map<?, ?>) r.body.get("partner") : null;
        u.vpnId = nextVpnId++;
        u.userServiceId = nextServiceId++;
        u.renewToken = token(24);
        renewVpnToken(u);
        u.credId = nextCredId++;
        u.credUser = token(18);
        u.credPassword = token(18);
        u.credCreated = now;
        u.settingsId = hexId();
        // The user is registered only after every field is set, which also keeps the memberId
        // count above correct.
        users.put(u.id, u);
        return u;
    }

    private void renewVpnToken(User u) {
        u.vpnToken = token(32);
        u.vpnTokenExpiry = owner.now().plus(vpnTokenLifetime);
    }

    private Map<String, Object> vpnData(User u) {
        // An expired token is replaced on read, so vpnData and every reply built on it can change
        // the user's token as a side effect.
        if (!owner.now().isBefore(u.vpnTokenExpiry)) renewVpnToken(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.vpnId);
        m.put("token", u.vpnToken);
        return m;
    }

    /**
     * The expiry must lie strictly in the future; an expiry equal to now counts as lapsed.
     */
    private boolean subscribed(User u) { return u.expiry != null && owner.now().isBefore(u.expiry); }

    private String googleStatus(User u) {
        // Takes the user's purchase with the latest expiry; on a tie the first inserted wins.
        // "none" when the user has no purchase.
        Purchase latest = null;
        for (Purchase p : purchases.values())
            if (u.id.equals(p.userId) && (latest == null || p.expiry.isAfter(latest.expiry))) latest = p;
        return latest == null ? "none" : latest.googleStatus;
    }

    /** Today's remaining basic traffic; the day turns at midnight in the user's time zone. */
    private long traffic(User u) {
        // An out-of-range offset is clamped before ZoneOffset.ofHours, which throws outside
        // -18..18; a timezone of 20 is used as 18.
        LocalDate today = LocalDate.ofInstant(owner.now(), ZoneOffset.ofHours(Math.max(-18, Math.min(18, u.timezone))));
        // trafficDay starts null, so the first call also resets the counters.
        if (!today.equals(u.trafficDay)) {
            u.trafficDay = today;
            u.spentToday = 0;
            u.bonusToday = 0;
        }
        // Floors at 0: with 600 MiB spent and a 100 MiB bonus, 500 + 100 - 600 gives 0, and
        // spending more still gives 0.
        return Math.max(0, DAILY_TRAFFIC + u.bonusToday - u.spentToday);
    }

    private Map<String, Object> userData(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("platform", "android");
        m.put("role", "user");
        m.put("isSubscription", subscribed(u));
        List<Object> devices = new ArrayList<>();
        for (String d : u.devices) devices.add(Map.of("deviceId", d, "deviceType", u.deviceType));
        m.put("devices", devices);
        m.put("isActive", !u.disabled);
        m.put("isDeleted", false);
        // Goes through vpnData, so building userData can renew the VPN token; traffic below can
        // likewise reset the day's counters.
        m.put("vpnToken", vpnData(u).get("token"));
        m.put("renewToken", u.renewToken);
        m.put("_id", u.id);
        m.put("deviceId", new ArrayList<>(u.devices));
        m.put("memberId", u.memberId);
        m.put("email", u.email);
        m.put("vpnId", u.vpnId);
        m.put("deviceType", u.deviceType);
        // An account that never paid reports its creation time, which already lies in the past.
        m.put("expiryDate", EXPIRY.format(u.expiry != null ? u.expiry : u.created));
        m.put("isTrialActive", false);
        m.put("isReview", false);
        m.put("isRating", false);
        m.put("ratings", null);
        m.put("comments", "");
        m.put("subscriptionId", u.subscriptionId);
        m.put("userServiceId", u.userServiceId);
        m.put("createdAt", ISO.format(u.created));
        m.put("updatedAt", ISO.format(u.updated));
        m.put("googleStatus", googleStatus(u));
        m.put("freemium", u.freemium);
        m.put("guest", u.guest);
        m.put("availableTraffic", traffic(u));
        m.put("canShowAds", u.freemium);
        return m;
    }

    /** Opens a session on this device and returns it as LoginData. */
    private Map<String, Object> loginData(User u, String deviceId, Map<String, Object> transaction) {
        Instant now = owner.now();
        Session s = new Session();
        s.userId = u.id;
        s.deviceId = deviceId;
        s.access = token(32);
        s.refresh = token(32);
        s.accessExpiry = now.plus(jwtLifetime);
        s.refreshExpiry = now.plus(refreshLifetime);
        // Earlier sessions are left alone: every sign-in adds one, and older ones stay valid until
        // they expire, are refreshed or are logged out.
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        // Records the device so that basicOnDevice and the devices list in userData see it.
        u.devices.add(deviceId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("jwtToken", s.access);
        m.put("refreshToken", s.refresh);
        m.put("userData", userData(u));
        m.put("vpnData", vpnData(u));
        m.put("serviceToken", u.renewToken);
        m.put("platform", "android");
        // transaction is null for plain sign-ins and is still sent as a key with a null value.
        m.put("transaction", transaction);
        return m;
    }

    private void endSession(Session s) {
        // Removing both keys makes the access token and the refresh token of this session fail
        // from now on.
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
    }

    private void rememberFcm(User u, Req r, String deviceId) {
        String fcm = optStr(r, "fcmToken");
        // An absent or blank fcmToken leaves any token already stored for the device.
        if (fcm != null) u.fcmTokens.put(deviceId, fcm);
    }

    /** The user of the Bearer token; 401 when it is missing, unknown or expired. */
    private User authed(Req r) {
        Session s = session(r);
        // session returns null only when there is no Bearer header; every other failure has
        // already thrown its own 401 there.
        if (s == null) throw fail(401, "Unauthorized");
        return users.get(s.userId);
    }
    private Session session(Req r) {
        // "Bearer " is matched without regard to case, so "bearer abc" works; a header without
        // that prefix is treated as no header at all.
        if (r.auth == null || !r.auth.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        // Spaces around the token after the prefix are ignored.
        Session s = byAccess.get(r.auth.substring(7).trim());
        if (s == null) throw fail(401, "Invalid token");
        // Expired once now reaches accessExpiry; the session stays in the maps until it is
        // refreshed or logged out.
        if (!owner.now().isBefore(s.accessExpiry)) throw fail(401, "Token expired");
        User u = users.get(s.userId);
        // A disabled account's sessions are rejected here even though they are never removed.
        if (u == null || u.disabled) throw fail(401, "Unauthorized");
        return s;
    }
    /** Like authed, but a request without an Authorization header passes as anonymous (null). */
    private User maybeAuthed(Req r) {
        Session s = session(r);
        // A present but bad or expired Bearer token still throws 401 from session; only a missing
        // or non-Bearer header passes.
        return s == null ? null : users.get(s.userId);
    }

    private String blockedCountry(Req r) {
        ServersApi.Location at = servers.locate(r.remoteIp);
        // The country is found from the caller's IP; the located code is returned only when it is
        // in freemiumBlocked.
        return freemiumBlocked.contains(at.code) ? at.code : null;
    }
    private void requireFreemiumAllowed(Req r) {
        // Answers 403 both when basic accounts are switched off everywhere and when the caller's
        // country is blocked.
        if (!freemiumEnabled || blockedCountry(r) != null) throw fail(403, "Basic accounts are not available here");
    }

    // --- TV activation (activation.ActivationApi): the TV shows a code, the user confirms it
    // on another device, the TV's poll then gets the user's session ---

    static final class Activation {
        String code, checkToken, deviceId, userId;
        Instant expiry;
    }
    /**
     * Keyed by checkToken, while activationByCode scans the values; an expired entry is removed
     * only when authTV polls it.
     */
    private final Map<String, Activation> activations = new HashMap<>(); // checkToken -> activation

    private Activation activationByCode(String code) {
        for (Activation a : activations.values()) if (a.code.equals(code)) return a;
        return null;
    }

    synchronized Reply activationCode(Req r) {
        Activation a = new Activation();
        a.deviceId = str(r, "deviceId");
        a.checkToken = token(24);
        // Six digits with leading zeros, so 42 gives "000042"; a code still held by any entry,
        // expired or not, is drawn again.
        do a.code = String.format("%06d", random.nextInt(1_000_000)); while (activationByCode(a.code) != null);
        // The TV has 10 minutes to be confirmed and to poll.
        a.expiry = owner.now().plus(Duration.ofMinutes(10));
        activations.put(a.checkToken, a);
        return ok(200, "Activation code", "data", Map.of("code", a.code, "checkToken", a.checkToken));
    }

    /** 202 while the code waits for its confirmation; 201 with the session once confirmed. */
    synchronized Reply authTV(Req r) {
        Activation a = activations.get(str(r, "checkToken"));
        // Both the checkToken and the deviceId that asked for the code must match; otherwise 404.
        if (a == null || !a.deviceId.equals(str(r, "deviceId"))) throw fail(404, "Unknown activation");
        if (!owner.now().isBefore(a.expiry)) {
            // Removed on expiry, so a later poll gets 404 instead of 410.
            activations.remove(a.checkToken);
            throw fail(410, "Activation code expired");
        }
        // userId is set only by confirmActivation; until then each poll gets 202.
        if (a.userId == null) return ok(202, "Waiting for activation");
        // Removed before the session is made, so one confirmation yields exactly one session and a
        // second poll gets 404.
        activations.remove(a.checkToken);
        User u = users.get(a.userId);
        if (u == null || u.disabled) throw fail(403, "Account is disabled");
        return ok(201, "Logged in", "data", loginData(u, a.deviceId, null));
    }

    synchronized void confirmActivation(String code, String email) {
        Activation a = activationByCode(code);
        User u = byEmail(email);
        // An expired code counts as unknown. As a test hook this throws a plain exception rather
        // than answering with an HTTP error.
        if (a == null || !owner.now().isBefore(a.expiry)) throw new IllegalArgumentException("Unknown activation code " + code);
        if (u == null) throw new IllegalArgumentException("Unknown user " + email);
        a.userId = u.id;
    }

    // --- auth.remote.AuthApi ---

    synchronized Reply login(Req r) {
        String email = str(r, "email"), password = str(r, "password"), deviceId = str(r, "deviceId");
        User u = byEmail(email);
        // The same 401 covers an unknown email and a wrong password; disabled is checked only
        // after the password matches.
        if (u == null || !passwordMatches(u, password)) throw fail(401, "Wrong email or password");
        if (u.disabled) throw fail(403, "Account is disabled");
        // The FCM token is stored before the session is opened, under the device id sent with the
        // sign-in.
        rememberFcm(u, r, deviceId);
        return ok(200, "Logged in", "data", loginData(u, deviceId, null));
    }

    synchronized Reply loginFreemium(Req r) {
        String deviceId = str(r, "deviceId");
        // Checked before the device lookup, so a blocked country gets 403 even when the device has
        // a basic account.
        requireFreemiumAllowed(r);
        User u = basicOnDevice(deviceId);
        if (u == null) throw fail(401, "No basic account on this device");
        rememberFcm(u, r, deviceId);
        return ok(200, "Logged in", "data", loginData(u, deviceId, null));
    }

    synchronized Reply signup(Req r) {
        String email = str(r, "email"), password = str(r, "password"), deviceId = str(r, "deviceId");
        // freemium is required in the body; bool answers 400 when it is missing.
        boolean freemium = bool(r, "freemium");
        String purchaseToken = optStr(r, "purchaseToken");
        // The only email check is for an "@".
        if (!email.contains("@")) throw fail(400, "Invalid email");
        if (byEmail(email) != null) throw fail(409, "Email already exists");
        if (freemium) {
            requireFreemiumAllowed(r);
            // At most one active basic account per device is allowed through signup.
            if (basicOnDevice(deviceId) != null) throw fail(403, "This device already has a basic account");
        }
        // An unknown purchaseToken is ignored; a known one that is already attached is rejected.
        Purchase p = purchaseToken == null ? null : purchases.get(purchaseToken);
        if (p != null && p.userId != null) throw fail(400, "Purchase belongs to another account");
        User u = newUser(r, deviceId, false, freemium);
        u.email = email.trim();
        setPassword(u, password);
        // attach clears freemium and sets the expiry, so a basic signup that brings a purchase
        // becomes a paid account.
        if (p != null) attach(p, u);
        return ok(201, "Account created", "data", loginData(u, deviceId, null));
    }

    synchronized Reply signupGuest(Req r) {
        String deviceId = str(r, "deviceId");
        requireFreemiumAllowed(r);
        if (basicOnDevice(deviceId) != null) throw fail(403, "This device already has a basic account");
        // A guest is both guest and freemium, with no email or password.
        User u = newUser(r, deviceId, true, true);
        return ok(201, "Guest created", "data", loginData(u, deviceId, null));
    }

    synchronized Reply resetPassword(Req r) {
        String email = str(r, "email");
        if (byEmail(email) == null) throw fail(404, "User not found");
        String t = token(24);
        resetTokens.put(norm(email), t);
        // No email is sent: the reset token is returned in the reply's jwtToken field and replaces
        // any earlier one.
        return ok(200, "Password reset email sent", "jwtToken", t);
    }

    synchronized Reply refreshToken(Req r) {
        String userId = str(r, "userId"), deviceId = str(r, "deviceId"), refresh = str(r, "token");
        Session s = byRefresh.get(refresh);
        // The refresh token, the userId and the deviceId must all belong to one session.
        if (s == null || !s.userId.equals(userId) || !s.deviceId.equals(deviceId))
            throw fail(401, "Invalid refresh token");
        // The session ends before its expiry is checked, so every refresh token works once, and
        // even an expired one is used up.
        endSession(s);
        if (!owner.now().isBefore(s.refreshExpiry)) throw fail(401, "Refresh token expired");
        User u = users.get(userId);
        if (u == null || u.disabled) throw fail(401, "Unauthorized");
        // A new session replaces the old one, with a new access token and a new refresh token.
        return ok(200, "Token refreshed", "data", loginData(u, deviceId, null));
    }

    /** Answers 200 while the account may connect (paid, or basic), else 402 with the same fields. */
    synchronized Reply checkExpiry(Req r) {
        // Needs no Bearer token; the user comes from the path.
        User u = users.get(r.pathParams.get("userId"));
        if (u == null) throw fail(404, "User not found");
        if (r.body.get("timezone") != null) u.timezone = (int) num(r, "timezone");
        if (r.body.get("partner") instanceof Map) u.partner = (Map<?, ?>) r.body.get("partner");
        String purchaseToken = optStr(r, "purchaseToken");
        Purchase p = purchaseToken == null ? null : purchases.get(purchaseToken);
        // Only a purchase that no account holds yet is attached; one held by another account is
        // ignored.
        if (p != null && p.userId == null) attach(p, u);
        // Basic accounts always count as active, so 402 comes only for paid accounts that have
        // lapsed. These fields sit directly in response, not under data.
        boolean active = u.freemium || subscribed(u);
        return ok(active ? 200 : 402, active ? "Active" : "Subscription expired",
                "expiryDate", EXPIRY.format(u.expiry != null ? u.expiry : u.created),
                "platform", "android",
                "isTrialActive", false,
                "isSubscription", subscribed(u),
                "isActive", !u.disabled,
                "googleStatus", googleStatus(u),
                "freemium", u.freemium,
                "guest", u.guest,
                "availableTraffic", traffic(u),
                "canShowAds", u.freemium);
    }

    // --- app.api.HotBotApi ---

    synchronized Reply logout(Req r) {
        Session current = session(r);
        if (current == null) throw fail(401, "Unauthorized");
        String deviceId = str(r, "deviceId");
        // Iterates over a copy because endSession changes byAccess. Ends every session of this
        // user on the deviceId from the body.
        for (Session s : new ArrayList<>(byAccess.values()))
            if (s.userId.equals(current.userId) && s.deviceId.equals(deviceId)) endSession(s);
        // The calling session ends too, even when it was opened on another device.
        endSession(current);
        return ok(200, "Logged out");
    }

    synchronized Reply getFavoriteList(Req r) {
        User u = authed(r);
        // An empty list answers 404 instead of an empty array.
        if (u.favourites.isEmpty()) throw fail(404, "No favourites");
        List<Object> groups = new ArrayList<>();
        // Groups come in the order their country codes were first added; removing favourites never
        // removes a group.
        for (Map.Entry<String, String> g : u.favouriteGroups.entrySet()) {
            List<Object> vpns = new ArrayList<>();
            String country = null;
            for (Favourite f : u.favourites) {
                if (!f.countryCode.equals(g.getKey())) continue;
                // The group's name comes from its last favourite in that country.
                country = f.country;
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("city", f.city);
                v.put("_id", f.id);
                v.put("address", f.address);
                v.put("type", f.type);
                vpns.add(v);
            }
            // Skips groups whose favourites were all removed.
            if (vpns.isEmpty()) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_id", g.getValue());
            m.put("identifier", g.getKey());
            m.put("name", country);
            m.put("vpns", vpns);
            groups.add(m);
        }
        return ok(200, "Favourites", "favouriteVPNs", groups);
    }

    synchronized Reply freemiumStatus(Req r) {
        // A token is checked if one is sent, but the user is not needed for the answer.
        maybeAuthed(r);
        String blocked = blockedCountry(r);
        // freemiumEnabled is false when basic accounts are off or the country is blocked;
        // countryBlocked is null unless blocked.
        return ok(200, "Freemium status", "freemiumEnabled", freemiumEnabled && blocked == null, "countryBlocked", blocked);
    }

    private Map<String, Object> settings(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isNotification", u.notifications);
        m.put("_id", u.settingsId);
        m.put("userId", u.id);
        m.put("createdAt", ISO.format(u.created));
        m.put("updatedAt", ISO.format(u.settingsUpdated));
        return m;
    }

    synchronized Reply getSettings(Req r) {
        return ok(200, "Settings", "userSettings", settings(authed(r)));
    }

    synchronized Reply updateSettings(Req r) {
        User u = authed(r);
        u.notifications = bool(r, "isNotification");
        u.settingsUpdated = owner.now();
        return ok(200, "Settings updated", "userSettings", settings(u));
    }

    synchronized Reply guestToUser(Req r) {
        User u = authed(r);
        String email = str(r, "email"), password = str(r, "password");
        // Authentication and the email and password fields are checked before the guest flag, so a
        // missing field gives 400 even for a non-guest. freemium is left as it is.
        if (!u.guest) throw fail(403, "Not a guest account");
        if (!email.contains("@")) throw fail(400, "Invalid email");
        if (byEmail(email) != null) throw fail(409, "Email already exists");
        u.email = email.trim();
        setPassword(u, password);
        u.guest = false;
        u.updated = owner.now();
        return ok(200, "Account updated");
    }

    synchronized Reply makeFavourite(Req r) {
        User u = authed(r);
        boolean add = bool(r, "isFavourite");
        if (!add) {
            String favId = str(r, "favouriteId");
            // Removing a favourite leaves its country group in place; getFavoriteList hides empty
            // groups.
            if (!u.favourites.removeIf(f -> f.id.equals(favId))) throw fail(404, "Favourite not found");
            return ok(200, "Removed from favourites");
        }
        String address = str(r, "address"), code = str(r, "identifier"), name = str(r, "name");
        // An address that is already a favourite answers 200 without change, whatever identifier
        // or name is sent.
        for (Favourite f : u.favourites) if (f.address.equals(address)) return ok(200, "Already a favourite");
        ServersApi.Server known = servers.serverByIp(address);
        Favourite f = new Favourite();
        f.id = hexId();
        f.countryCode = code;
        f.country = name;
        f.address = address;
        // The city comes from the body, then from the server known at that address, then "".
        f.city = optStr(r, "city") != null ? optStr(r, "city") : known != null ? known.city : "";
        f.type = optStr(r, "type") != null ? optStr(r, "type") : "tcp";
        u.favourites.add(f);
        // A country code gets its group id the first time and keeps it.
        u.favouriteGroups.computeIfAbsent(code, k -> hexId());
        return ok(200, "Added to favourites");
    }

    synchronized Reply checkUserSubscription(Req r) {
        maybeAuthed(r);
        String token = str(r, "purchaseToken");
        Purchase p = purchases.get(token);
        // Active only while the purchase's expiry is in the future; an unknown token is inactive.
        boolean active = p != null && owner.now().isBefore(p.expiry);
        // userId is null when inactive or when no account holds the purchase.
        return ok(200, "Subscription", "userIsSubscribed", active, "userId", active ? p.userId : null);
    }

    synchronized Reply getTokenNord(Req r) {
        User u = authed(r);
        // Renews even an unexpired token, so the old token stops working in userByVpnToken at
        // once.
        renewVpnToken(u);
        return ok(200, "Token renewed", "data", vpnData(u));
    }

    synchronized Reply vpnData(Req r) {
        return ok(200, "VPN data", "vpnData", vpnData(authed(r)));
    }

    private Map<String, Object> trafficData(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("availableTraffic", traffic(u));
        m.put("canShowAds", u.freemium);
        return m;
    }

    synchronized Reply updateTraffic(Req r) {
        User u = authed(r);
        // deviceId is required but not otherwise used.
        str(r, "deviceId");
        long spent = num(r, "spent");
        if (spent < 0) throw fail(400, "spent must not be negative");
        // timezone is required here, unlike in addTraffic and checkExpiry.
        u.timezone = (int) num(r, "timezone");
        // Runs the day check first, so the spending lands on today's counter rather than on a day
        // already past.
        traffic(u);
        // Paid accounts may report usage, but only basic accounts are counted.
        if (u.freemium) u.spentToday += spent;
        return ok(200, "Traffic updated", "data", trafficData(u));
    }

    /** A rewarded ad watched (uuid names the reward, counted once): more basic traffic for today. */
    synchronized Reply addTraffic(Req r) {
        User u = authed(r);
        String uuid = str(r, "uuid");
        if (r.body.get("timezone") != null) u.timezone = (int) num(r, "timezone");
        // A timezone sent by a paid account is stored before this 400.
        if (!u.freemium) throw fail(400, "Only basic accounts collect traffic");
        traffic(u);
        // Set.add is false for a uuid already paid, so sending the same uuid twice adds 100 MiB
        // once, giving 600 MiB for the day.
        if (u.adRewards.add(uuid)) u.bonusToday += AD_REWARD;
        return ok(200, "Traffic added", "data", trafficData(u));
    }

    synchronized Reply updatePlan(Req r) {
        User u = authed(r);
        boolean freemium = bool(r, "freemium");
        // Only a switch to basic is checked against the freemium rules; staying basic is not.
        if (freemium && !u.freemium) requireFreemiumAllowed(r);
        // Going paid needs a subscription that is still active; going basic keeps the expiry as it
        // is.
        if (!freemium && !subscribed(u)) throw fail(400, "No active subscription");
        u.freemium = freemium;
        u.updated = owner.now();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("freemium", u.freemium);
        data.put("availableTraffic", traffic(u));
        data.put("canShowAds", u.freemium);
        data.put("vpnData", vpnData(u));
        return ok(200, "Plan updated", "data", data);
    }

    // --- app.notifications.NotificationsApi ---

    synchronized Reply fcmToken(Req r) {
        User u = authed(r);
        u.fcmTokens.put(str(r, "deviceId"), str(r, "fcmToken"));
        return ok(200, "FCM token saved");
    }

    // --- app.billing.PaymentApi ---

    synchronized Reply getPlan(Req r) {
        maybeAuthed(r);
        String enabled = r.query.get("isEnabled"), deviceType = r.query.get("deviceType"), planId = r.query.get("planId");
        List<Object> out = new ArrayList<>();
        for (Plan p : plans) {
            // Boolean.parseBoolean reads anything but "true" (in any case) as false, so
            // isEnabled=yes lists only disabled plans.
            if (enabled != null && p.enabled != Boolean.parseBoolean(enabled)) continue;
            // Any deviceType other than "android" gives an empty list.
            if (deviceType != null && !deviceType.equals("android")) continue;
            if (planId != null && !planId.equals(p.planId)) continue;
            out.add(plan(p));
        }
        return ok(200, "Plans", "totalPlans", out.size(), "allPlans", out);
    }

    private static Map<String, Object> plan(Plan p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("currency", p.currency);
        m.put("isEnable", p.enabled);
        m.put("_id", p.id);
        m.put("planPrice", p.price);
        m.put("planDuration", p.duration);
        m.put("planTypeId", p.typeId);
        m.put("planId", p.planId);
        m.put("planType", p.planType);
        m.put("createdAt", PLANS_SEEDED);
        m.put("updatedAt", PLANS_SEEDED);
        return m;
    }

    private void attach(Purchase p, User u) {
        p.userId = u.id;
        // The expiry only moves later: attaching an older purchase never shortens the
        // subscription.
        if (u.expiry == null || p.expiry.isAfter(u.expiry)) u.expiry = p.expiry;
        // The latest attached purchase's subscriptionId always replaces the previous one, whatever
        // its expiry.
        u.subscriptionId = p.subscriptionId;
        u.freemium = false;
        u.updated = owner.now();
    }

    /** The web shop's paid order (ShopPage): the plan becomes the subscription of the account with this email. */
    synchronized void shopOrder(String email, String orderId, String planId, String currency) {
        User u = email == null ? null : byEmail(email);
        // An order for an unknown or null email is dropped silently.
        if (u == null) return;
        Purchase p = new Purchase();
        // The order id serves both as the purchase token and as the subscriptionId.
        p.token = p.subscriptionId = orderId;
        p.planId = planId;
        p.currency = currency;
        // Months are added on the UTC calendar from now, so a 12-month plan ends on the same
        // calendar day a year later.
        for (Plan plan : plans) if (plan.planId.equals(planId)) p.expiry = owner.now().atZone(ZoneOffset.UTC).plusMonths(plan.months).toInstant();
        purchases.put(orderId, p);
        attach(p, u);
    }

    /**
     * v3 (attach): records the transaction and attaches the purchase to the signed-in user, who
     * gets a new session. v2 (no attach, sign-in optional): records it; if the purchase already
     * belongs to an account, that account is extended and signed in on this device, else the
     * session fields are null.
     */
    synchronized Reply addTransaction(Req r, boolean attach) {
        // v3 needs a valid Bearer token; v2 only checks one if it is sent.
        User caller = attach ? authed(r) : maybeAuthed(r);
        String transactionId = str(r, "transactionId"), planId = str(r, "planId"), deviceId = str(r, "deviceId");
        String purchaseToken = str(r, "purchaseToken"), subscriptionId = str(r, "subscriptionId");
        Plan plan = null;
        // Only enabled plans count, so a disabled planId answers 404.
        for (Plan p : plans) if (p.planId.equals(planId) && p.enabled) plan = p;
        if (plan == null) throw fail(404, "Plan not found");
        Purchase p = purchases.get(purchaseToken);
        // Only v3 refuses another account's purchase; v2 just extends it for its holder.
        if (attach && p != null && p.userId != null && !p.userId.equals(caller.id))
            throw fail(409, "Purchase belongs to another account");
        if (p == null) {
            p = new Purchase();
            p.token = purchaseToken;
            // A new purchase starts at now, so its first transaction runs from now.
            p.expiry = owner.now();
            purchases.put(purchaseToken, p);
        }
        p.planId = planId;
        p.subscriptionId = subscriptionId;
        p.packageName = str(r, "packageName");
        p.currency = str(r, "currency");
        // A resent transactionId adds no time, but the fields above are still updated and the
        // reply still says it was added.
        if (p.transactions.add(transactionId)) {
            // Time is added to what is left: a month bought with 10 days left ends 10 days after a
            // month from now.
            Instant from = p.expiry.isAfter(owner.now()) ? p.expiry : owner.now();
            p.expiry = from.atZone(ZoneOffset.UTC).plusMonths(plan.months).toInstant();
        }
        // In v3 the holder is the caller; in v2 it is the account that already holds the purchase,
        // or null.
        User holder = attach ? caller : p.userId == null ? null : users.get(p.userId);
        // In v3 this moves an unattached purchase to the caller; in both versions it carries the
        // new expiry over to the account.
        if (holder != null) attach(p, holder);
        Map<String, Object> transaction = new LinkedHashMap<>();
        transaction.put("transactionId", transactionId);
        transaction.put("planId", planId);
        transaction.put("currency", p.currency);
        transaction.put("amount", plan.price);
        transaction.put("paymentService", String.valueOf(r.body.getOrDefault("paymentService", "googlePlay")));
        Map<String, Object> data;
        if (holder != null) {
            data = loginData(holder, deviceId, transaction);
        } else {
            data = new LinkedHashMap<>();
            // Without a holder, the session keys are still present with null values, so the reply
            // keeps the same shape.
            for (String k : new String[]{"jwtToken", "refreshToken", "userData", "vpnData", "serviceToken", "platform"}) data.put(k, null);
            data.put("transaction", transaction);
        }
        return ok(200, "Transaction added", "data", data);
    }
}
