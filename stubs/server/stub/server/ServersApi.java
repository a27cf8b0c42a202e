package stub.server;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The VPN servers API of the stand-in (vpn.remote.VpnApi): the user's IKEv2 credentials, the
 * server list as one bundle per country, the recommended servers, and IP insights. Callers
 * authenticate with Basic "token:<vpn token>", the token the backend hands out as vpnData.
 */
final class ServersApi {

    static final class Server {
        final int id;
        final String country, code, city, ip;
        final double lat, lon;
        final int load;
        Server(int id, String country, String code, String city, String ip, double lat, double lon, int load) {
            this.id = id; this.country = country; this.code = code; this.city = city; this.ip = ip;
            this.lat = lat; this.lon = lon; this.load = load;
        }
    }

    static final class Location {
        final String country, code, city;
        final double lat, lon;
        Location(String country, String code, String city, double lat, double lon) {
            this.country = country; this.code = code; this.city = city; this.lat = lat; this.lon = lon;
        }
    }

    static final String TECHNOLOGY = "ikev2_ipsec";
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    /** Seed servers: every address is in 127.0.0.0/8. load is a percentage. */
    final List<Server> servers = List.of(
            new Server(101, "United States", "US", "New York", "127.0.1.1", 40.7128, -74.0060, 35),
            new Server(102, "United States", "US", "New York", "127.0.1.2", 40.7128, -74.0060, 12),
            new Server(103, "United States", "US", "Los Angeles", "127.0.1.3", 34.0522, -118.2437, 50),
            new Server(201, "Germany", "DE", "Frankfurt", "127.0.2.1", 50.1109, 8.6821, 22),
            new Server(202, "Germany", "DE", "Berlin", "127.0.2.2", 52.5200, 13.4050, 8),
            new Server(301, "Netherlands", "NL", "Amsterdam", "127.0.3.1", 52.3676, 4.9041, 61),
            new Server(302, "Netherlands", "NL", "Amsterdam", "127.0.3.2", 52.3676, 4.9041, 17),
            new Server(401, "Japan", "JP", "Tokyo", "127.0.4.1", 35.6762, 139.6503, 30));
    private static final Map<String, Integer> COUNTRY_IDS = Map.of("US", 228, "DE", 81, "NL", 153, "JP", 108);
    private static final String SEEDED = "2026-01-05 10:00:00";

    private final StubServer owner;
    volatile boolean listDown;
    private volatile Location home = new Location("Ireland", "IE", "Dublin", 53.3498, -6.2603);

    ServersApi(StubServer owner) { this.owner = owner; }

    void setHome(String country, String code, String city, double lat, double lon) {
        home = new Location(country, code, city, lat, lon);
    }

    Server serverByIp(String ip) {
        for (Server s : servers) if (s.ip.equals(ip)) return s;
        return null;
    }

    /** Where an address is: a VPN server's own place, else the client's home. */
    Location locate(String ip) {
        Server s = serverByIp(ip);
        return s != null ? new Location(s.country, s.code, s.city, s.lat, s.lon) : home;
    }

    static StubServer.Reply error(int code, String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", code);
        e.put("message", message);
        return new StubServer.Reply(code, Map.of("errors", e));
    }

    /** The account owning the Basic token; 401 when the header is missing or the token is not current. */
    private Backend.User user(StubServer.Req r) {
        String token = basicToken(r.auth);
        Backend.User u = token == null ? null : owner.backend.userByVpnToken(token);
        if (u == null) throw new StubServer.Fail(error(401, "Invalid or expired token"));
        return u;
    }

    private static String basicToken(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        String plain;
        try {
            plain = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return plain.startsWith("token:") ? plain.substring(6) : null;
    }

    // GET /v1/users/current/services/credentials
    StubServer.Reply credentials(StubServer.Req r) {
        Backend.User u = user(r);
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (owner.backend) {
            m.put("id", u.credId);
            m.put("created_at", STAMP.format(u.credCreated));
            m.put("updated_at", STAMP.format(u.credCreated));
            m.put("username", u.credUser);
            m.put("password", u.credPassword);
        }
        return new StubServer.Reply(200, m);
    }

    // GET /v1/users/current/servers/bundles
    StubServer.Reply bundles(StubServer.Req r) {
        user(r);
        if (listDown) return error(503, "Server list unavailable");
        List<Object> out = new ArrayList<>();
        for (String code : countryCodes()) out.add(countryBundle(code, byCountry(code)));
        return new StubServer.Reply(200, out);
    }

    // GET /v1/users/current/servers/bundles/recommendations: the country nearest to the client,
    // its servers least loaded first.
    StubServer.Reply recommendations(StubServer.Req r) {
        user(r);
        Location at = locate(r.remoteIp);
        Server nearest = servers.stream().min(Comparator.comparingDouble(s -> distanceKm(at.lat, at.lon, s.lat, s.lon))).get();
        List<Server> list = byCountry(nearest.code);
        list.sort(Comparator.comparingInt(s -> s.load));
        return new StubServer.Reply(200, countryBundle(nearest.code, list));
    }

    // GET /v1/users/current/insights[?ip=]: without ip, the caller's own address.
    StubServer.Reply insights(StubServer.Req r) {
        if (r.auth != null) user(r);
        String ip = r.query.get("ip");
        if (ip == null || ip.isBlank()) ip = r.remoteIp;
        Location at = locate(ip);
        boolean viaVpn = serverByIp(ip) != null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ip", ip);
        m.put("country", at.country);
        m.put("country_code", at.code);
        m.put("city", at.city);
        m.put("isp", viaVpn ? "Stand-in VPN" : "Loopback Telecom");
        m.put("protected", viaVpn);
        m.put("longitude", at.lon);
        m.put("latitude", at.lat);
        return new StubServer.Reply(200, m);
    }

    private List<String> countryCodes() {
        List<String> codes = new ArrayList<>();
        for (Server s : servers) if (!codes.contains(s.code)) codes.add(s.code);
        return codes;
    }

    private List<Server> byCountry(String code) {
        List<Server> list = new ArrayList<>();
        for (Server s : servers) if (s.code.equals(code)) list.add(s);
        return list;
    }

    /** ServersData: one country, its servers under technologies[0], one sub-bundle per city. */
    private Map<String, Object> countryBundle(String code, List<Server> list) {
        int countryId = COUNTRY_IDS.get(code);
        Map<String, Object> m = bundle(countryId, code, list.get(0).country, "country", 0, list);
        List<Object> cities = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Server s : list) {
            if (seen.contains(s.city)) continue;
            seen.add(s.city);
            List<Server> inCity = new ArrayList<>();
            for (Server t : list) if (t.city.equals(s.city)) inCity.add(t);
            String slug = code.toLowerCase() + "-" + s.city.toLowerCase().replace(' ', '-');
            cities.add(bundle(countryId * 1000 + seen.size(), slug, s.city, "city", countryId, inCity));
        }
        m.put("bundles", cities);
        return m;
    }

    private static Map<String, Object> bundle(int id, String identifier, String name, String type, int parent, List<Server> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("identifier", identifier);
        m.put("created_at", SEEDED);
        m.put("updated_at", SEEDED);
        m.put("name", name);
        m.put("type", type);
        m.put("parent_id", parent);
        m.put("categories", List.of());
        List<Object> ips = new ArrayList<>();
        for (Server s : list) {
            Map<String, Object> ip = new LinkedHashMap<>();
            ip.put("id", s.id);
            ip.put("created_at", SEEDED);
            ip.put("updated_at", SEEDED);
            ip.put("address", s.ip);
            ip.put("version", 4);
            ip.put("location", Map.of("latitude", s.lat, "longitude", s.lon));
            ips.add(ip);
        }
        Map<String, Object> tech = new LinkedHashMap<>();
        tech.put("identifier", TECHNOLOGY);
        tech.put("hostname", list.get(0).ip);
        tech.put("ips", ips);
        m.put("technologies", List.of(tech));
        m.put("bundles", List.of());
        return m;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String stamp(Instant t) { return STAMP.format(t); }
}
