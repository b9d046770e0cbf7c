/*
 * Stand-in for a MikroTik router (a device), not a rebuild of RouterOS. It serves what the app sends to a router:
 * the RouterOS API wire protocol on TCP 8728 (length-prefixed words, .tag on every reply, !re/!done/!trap, and
 * !empty for an empty print as RouterOS 7.18+ sends it), each menu path as an in-memory table (.id *1, *2...),
 * live values for /system/resource, /system/clock, /interface counters and hotspot sessions, MNDP discovery on
 * UDP 5678 (Mndp) and its file store over FTP on the port that /ip/service names for ftp (FileServer).
 * Started by tests through start(...), or by hand (see main and the README):
 *   mvn -q -o test-compile exec:java -Dexec.mainClass=standin.routeros.RouterStandIn -Dexec.classpathScope=test \
 *       -Dexec.args="admin secret [seed.rsc] [--bind 127.0.0.1]"
 * A seed file has the form that /export writes: a line "/ip hotspot user" (or "/ip/hotspot/user") replaces that
 * table, and each line after it, "add name=u1 profile=default comment=\"a b\"", is a row ("set ..." for one-row
 * menus such as /system/identity).
 */
package standin.routeros;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

public final class RouterStandIn implements AutoCloseable {
    /** Menus that exist on the router, empty until something is added. Others answer "no such command prefix". */
    static final String[] MENUS = {"/ip/hotspot/ip-binding", "/ip/hotspot/walled-garden", "/ip/hotspot/walled-garden/ip",
        "/ip/hotspot/cookie", "/ip/hotspot/host", "/ip/dhcp-server", "/ip/dhcp-server/lease", "/ip/dhcp-server/network",
        "/ip/pool", "/ip/route", "/ip/arp", "/ip/firewall/nat", "/ip/firewall/mangle", "/ip/firewall/raw",
        "/ip/firewall/filter", "/ip/cloud/back-to-home-users", "/interface/bridge", "/interface/bridge/port",
        "/interface/pppoe-client", "/system/scheduler", "/system/script", "/user/active", "/log", "/file"};
    /** Menus with a single row and no .id (print shows it, set changes it). */
    static final List<String> SINGLE = Arrays.asList("/system/identity", "/system/resource", "/system/clock",
        "/system/routerboard", "/system/ntp/client", "/system/package/update", "/ip/dns", "/ip/cloud");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    final String address, user, password;
    final ServerSocket server;
    final Path files;
    final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    final Map<String, Integer> nextId = new HashMap<>();
    /** Active hotspot sessions by their /ip/hotspot/active .id: {start millis, user uptime, bytes-in, bytes-out at login}. */
    final Map<String, long[]> sessions = new LinkedHashMap<>();
    final List<List<String>> received = Collections.synchronizedList(new ArrayList<>());
    final List<Socket> clients = Collections.synchronizedList(new ArrayList<>());
    long bootMillis = System.currentTimeMillis(), clockOffset, countersAt = bootMillis;
    ZoneId zone = ZoneId.systemDefault();
    /** /system/resource keys a seed set: kept as given instead of the live value. */
    final Set<String> pinned = new HashSet<>();
    Mndp mndp;
    FileServer ftp;

    RouterStandIn(String address, int port, String user, String password) throws IOException {
        this.address = address;
        this.user = user;
        this.password = password;
        this.files = Files.createTempDirectory("routeros-files");
        this.server = new ServerSocket(port, 50, InetAddress.getByName(address));
    }

    // ---------------------------------------------------------------- shared test API

    public static RouterStandIn start(String bindAddress, int port, String user, String password, Path seedOrNull) throws IOException {
        RouterStandIn r = new RouterStandIn(bindAddress, port, user, password);
        synchronized (r) {
            r.defaults();
            if (seedOrNull != null) r.load(Files.readString(seedOrNull));
        }
        try {
            r.mndp = new Mndp(r);
            r.syncFtp();
        } catch (IOException | RuntimeException e) {
            r.close();
            throw e;
        }
        Thread t = new Thread(r::acceptLoop, "routeros-api");
        t.setDaemon(true);
        t.start();
        return r;
    }

    public static String randomLoopback() {
        Random rnd = ThreadLocalRandom.current();
        return "127." + (1 + rnd.nextInt(250)) + "." + rnd.nextInt(256) + "." + (2 + rnd.nextInt(250));
    }

    public String address() {
        return address;
    }

    /** The folder behind /file (and FTP): what /tool/fetch, /system/backup/save and uploads wrote. */
    public Path files() {
        return files;
    }

    /** The live rows of a menu (a put on one changes the router) in a new list, after the live values are brought up to date. */
    public synchronized List<Map<String, String>> rows(String menuPath) {
        refresh();
        return new ArrayList<>(table(menuPath));
    }

    public synchronized String add(String menuPath, Map<String, String> row) {
        tables.computeIfAbsent(menuPath, k -> new ArrayList<>());
        return insert(menuPath, row);
    }

    /** A hotspot customer logs in: an active session that grows, and the app's on-login script (first-use tag). */
    public synchronized void simulateLogin(String user, String ip, String mac) {
        Map<String, String> u = find("/ip/hotspot/user", "name", user);
        if (u == null || "true".equals(u.get("disabled"))) throw new IllegalArgumentException("no such user or disabled: " + user);
        long limit = seconds(u.get("limit-uptime"));
        if (limit > 0 && seconds(u.get("uptime")) >= limit) throw new IllegalArgumentException("uptime limit reached: " + user);
        int n = sessions.size() + 10;
        ip = ip != null ? ip : "10.5.50." + n;
        mac = mac != null ? mac : String.format("02:00:00:00:00:%02X", n);
        List<Map<String, String>> hotspots = table("/ip/hotspot");
        String server = u.getOrDefault("server", "all").equals("all") && !hotspots.isEmpty() ? hotspots.get(0).get("name") : u.getOrDefault("server", "hotspot1");
        String id = insert("/ip/hotspot/active", row("server", server, "user", user, "address", ip, "mac-address", mac,
            "login-by", "http-chap", "uptime", "0s", "idle-time", "0s", "bytes-in", "0", "bytes-out", "0"));
        sessions.put(id, new long[]{System.currentTimeMillis(), seconds(u.get("uptime")), num(u.get("bytes-in")), num(u.get("bytes-out"))});
        if (find("/ip/dhcp-server/lease", "mac-address", mac) == null)
            insert("/ip/dhcp-server/lease", row("address", ip, "mac-address", mac, "host-name", "client-" + user, "status", "bound"));
        log("hotspot,info,debug", user + " (" + ip + "): logged in");
        Map<String, String> profile = find("/ip/hotspot/user/profile", "name", u.getOrDefault("profile", "default"));
        if (profile != null && profile.getOrDefault("on-login", "").contains("SpaceTik-login-3")) firstUse(u, profile.get("name"), mac);
    }

    public List<List<String>> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    @Override
    public void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        dropClients();
        if (mndp != null) mndp.close();
        if (ftp != null) ftp.stop();
        try (var walk = Files.walk(files)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    // ---------------------------------------------------------------- console

    public static void main(String[] args) throws Exception {
        String bind = "127.0.0.1";
        List<String> rest = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--bind") && i + 1 < args.length) bind = args[++i];
            else rest.add(args[i]);
        }
        if (rest.size() < 2) {
            System.out.println("usage: RouterStandIn USER PASSWORD [SEED] [--bind ADDR]");
            return;
        }
        RouterStandIn r = start(bind, 8728, rest.get(0), rest.get(1), rest.size() > 2 ? Path.of(rest.get(2)) : null);
        System.out.println("RouterOS stand-in: API on " + bind + ":8728, MNDP on udp " + bind + ":5678, FTP on " + bind + ":"
            + r.ftpPort() + ", files in " + r.files + "; user " + rest.get(0));
        System.out.println("console: login USER [IP] [MAC] | logout USER | print /menu/path | quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+");
            try {
                if (w[0].equals("quit")) break;
                else if (w[0].equals("login") && w.length > 1) {
                    r.simulateLogin(w[1], w.length > 2 ? w[2] : null, w.length > 3 ? w[3] : null);
                    System.out.println("logged in: " + w[1]);
                } else if (w[0].equals("logout") && w.length > 1) {
                    r.logout(w[1]);
                    System.out.println("logged out: " + w[1]);
                } else if (w[0].equals("print") && w.length > 1) {
                    List<Map<String, String>> rows = r.rows(w[1]);
                    rows.forEach(System.out::println);
                    System.out.println(rows.size() + " rows");
                }
                else if (!w[0].isEmpty()) System.out.println("unknown: " + line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        if (line == null) Thread.sleep(Long.MAX_VALUE); // no console (started in the background): serve until killed
        r.close();
    }

    synchronized void logout(String user) {
        for (Map<String, String> a : new ArrayList<>(table("/ip/hotspot/active")))
            if (user.equals(a.get("user"))) endSession(a.get(".id"));
    }

    // ---------------------------------------------------------------- wire protocol

    void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                clients.add(s);
                Thread t = new Thread(() -> serve(s), "routeros-api-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    void serve(Socket s) {
        String sessionId = null;
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            List<String> words;
            while ((words = readSentence(in)) != null) {
                if (words.isEmpty()) continue;
                received.add(words);
                String tag = null;
                Map<String, String> params = new LinkedHashMap<>();
                List<String> queries = new ArrayList<>();
                for (String w : words.subList(1, words.size())) {
                    if (w.startsWith(".tag=")) tag = w.substring(5);
                    else if (w.startsWith("?")) queries.add(w.substring(1));
                    else if (w.startsWith("=")) {
                        int eq = w.indexOf('=', 1);
                        params.put(eq < 0 ? w.substring(1) : w.substring(1, eq), eq < 0 ? "" : w.substring(eq + 1));
                    }
                }
                List<List<String>> reply = new ArrayList<>();
                String cmd = words.get(0);
                boolean after = false;
                try {
                    if (cmd.equals("/login")) {
                        synchronized (this) {
                            Map<String, String> u = find("/user", "name", params.get("name"));
                            if (u == null || !u.getOrDefault("password", "").equals(params.getOrDefault("password", "")) || "true".equals(u.get("disabled")))
                                throw new Trap("invalid user name or password (6)");
                            if (sessionId == null) sessionId = insert("/user/active", row("name", u.get("name"), "address",
                                s.getInetAddress().getHostAddress(), "via", "api", "when", now().format(DATE) + " " + now().format(TIME), "group", "full"));
                            if (find("/ip/arp", "address", s.getInetAddress().getHostAddress()) == null)
                                insert("/ip/arp", row("address", s.getInetAddress().getHostAddress(), "mac-address", "02:11:22:33:44:55", "interface", "bridge"));
                            log("system,info,account", "user " + u.get("name") + " logged in from " + s.getInetAddress().getHostAddress() + " via api");
                        }
                    } else if (sessionId == null) {
                        throw new Trap("not logged in");
                    } else if (cmd.equals("/quit")) {
                        write(out, List.of("!fatal", "session terminated on request"), null);
                        break;
                    } else {
                        after = run(cmd, params, queries, reply);
                    }
                } catch (RuntimeException t) {
                    reply.clear();
                    reply.add(List.of("!trap", "=message=" + (t instanceof Trap ? t.getMessage() : "failure: " + t.getMessage())));
                }
                if (reply.isEmpty() || !reply.get(reply.size() - 1).get(0).equals("!done")) reply.add(List.of("!done"));
                for (List<String> sentence : reply) write(out, sentence, tag);
                out.flush();
                if (after) {
                    synchronized (this) {
                        reboot();
                    }
                }
            }
        } catch (IOException ignored) {
        } finally {
            clients.remove(s);
            if (sessionId != null) {
                synchronized (this) {
                    String id = sessionId;
                    table("/user/active").removeIf(r -> id.equals(r.get(".id")));
                }
            }
        }
    }

    static List<String> readSentence(InputStream in) throws IOException {
        List<String> words = new ArrayList<>();
        while (true) {
            int len = in.read();
            if (len < 0) return null;
            if ((len & 0x80) == 0) {
            } else if ((len & 0xC0) == 0x80) len = ((len & 0x3F) << 8) | in.read();
            else if ((len & 0xE0) == 0xC0) len = ((len & 0x1F) << 16) | (in.read() << 8) | in.read();
            else if ((len & 0xF0) == 0xE0) len = ((len & 0x0F) << 24) | (in.read() << 16) | (in.read() << 8) | in.read();
            else len = (in.read() << 24) | (in.read() << 16) | (in.read() << 8) | in.read();
            if (len == 0) return words;
            byte[] b = in.readNBytes(len);
            if (b.length < len) return null;
            words.add(new String(b, StandardCharsets.UTF_8));
        }
    }

    static void write(OutputStream out, List<String> sentence, String tag) throws IOException {
        List<String> words = new ArrayList<>(sentence);
        if (tag != null) words.add(1, ".tag=" + tag);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (String w : words) {
            byte[] b = w.getBytes(StandardCharsets.UTF_8);
            int n = b.length;
            if (n < 0x80) buf.write(n);
            else if (n < 0x4000) buf.writeBytes(new byte[]{(byte) (n >> 8 | 0x80), (byte) n});
            else if (n < 0x200000) buf.writeBytes(new byte[]{(byte) (n >> 16 | 0xC0), (byte) (n >> 8), (byte) n});
            else buf.writeBytes(new byte[]{(byte) (n >> 24 | 0xE0), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
            buf.writeBytes(b);
        }
        buf.write(0);
        out.write(buf.toByteArray());
    }

    // ---------------------------------------------------------------- commands

    static final class Trap extends RuntimeException {
        Trap(String message) {
            super(message);
        }
    }

    /** Runs one command, filling reply; returns true when the router reboots after answering. */
    boolean run(String cmd, Map<String, String> p, List<String> queries, List<List<String>> reply) {
        String fetchUrl = null, fetchDst = null;
        synchronized (this) {
            switch (cmd) {
                case "/system/reboot", "/system/shutdown" -> {
                    return true;
                }
                case "/system/reset-configuration" -> {
                    List<Map<String, String>> users = table("/user");
                    defaults();
                    if ("yes".equals(p.get("keep-users"))) tables.put("/user", users);
                    return true;
                }
                case "/system/backup/save" -> {
                    String name = p.getOrDefault("name", table("/system/identity").get(0).get("name") + "-" + now().format(DATE));
                    writeFile(name.endsWith(".backup") ? name : name + ".backup", export(true));
                    return false;
                }
                case "/system/backup/load" -> {
                    String text = readFile(p.getOrDefault("name", ""));
                    defaults();
                    load(text);
                    return true;
                }
                case "/export" -> {
                    if (p.containsKey("file")) writeFile(p.get("file").endsWith(".rsc") ? p.get("file") : p.get("file") + ".rsc", export(false));
                    else reply.add(List.of("!re", "=ret=" + export(false))); // !re: the client keeps a many-line value only there
                    return false;
                }
                case "/system/package/update/check-for-updates" -> {
                    Map<String, String> u = table("/system/package/update").get(0);
                    u.put("status", u.get("installed-version").equals(u.get("latest-version")) ? "System is already up to date" : "New version is available");
                    reply.add(re(u, null));
                    return false;
                }
                case "/system/package/update/install" -> {
                    Map<String, String> u = table("/system/package/update").get(0);
                    if (u.get("installed-version").equals(u.get("latest-version"))) return false;
                    u.put("installed-version", u.get("latest-version"));
                    u.put("status", "System is already up to date");
                    return true;
                }
                case "/ping" -> {
                    ping(p, reply);
                    return false;
                }
                case "/ip/hotspot/reset-html" -> {
                    for (String page : new String[]{"login.html", "alogin.html", "status.html", "logout.html"})
                        writeFile("hotspot/" + page, "<html><body>RouterOS stand-in default " + page + "</body></html>\n");
                    return false;
                }
                case "/ip/hotspot/active/login" -> {
                    simulateLogin(p.get("user"), p.get("ip"), p.get("mac-address"));
                    return false;
                }
                case "/ip/cloud/back-to-home-users/show-client-config" -> {
                    Map<String, String> u = byId("/ip/cloud/back-to-home-users", p.get(".id"));
                    reply.add(List.of("!re", "=value=[Interface]\nPrivateKey = standin-" + u.get("name")
                        + "\nAddress = 192.168.216.2/32\n\n[Peer]\nPublicKey = standin-router\nEndpoint = " + address + ":51820\nAllowedIPs = 0.0.0.0/0"));
                    return false;
                }
                case "/cancel" -> {
                    return false;
                }
                case "/tool/fetch" -> {
                    fetchUrl = p.get("url");
                    String name = fetchUrl == null ? "" : fetchUrl.replaceAll("[?#].*", "");
                    fetchDst = p.getOrDefault("dst-path", name.substring(name.lastIndexOf('/') + 1));
                }
                default -> {
                    int slash = cmd.lastIndexOf('/');
                    String path = cmd.substring(0, Math.max(slash, 0)), verb = cmd.substring(slash + 1);
                    if (!tables.containsKey(path)) throw new Trap("no such command prefix");
                    menu(path, verb, p, queries, reply);
                    if ((path.equals("/ip/dhcp-client") || path.equals("/ip/route")) && !verb.equals("print")) routes();
                    return false;
                }
            }
        }
        // /tool/fetch runs outside the lock: the URL may be served by the app that is waiting on another command
        if (fetchUrl == null) throw new Trap("failure: url is required");
        long t0 = System.currentTimeMillis();
        byte[] data;
        try (InputStream in = new URL(fetchUrl).openStream()) {
            data = in.readAllBytes();
        } catch (IOException e) {
            throw new Trap("failure: " + e.getMessage());
        }
        synchronized (this) {
            writeFile(fetchDst, data);
        }
        reply.add(List.of("!re", "=status=finished", "=downloaded=" + (data.length + 1023) / 1024, "=total=" + (data.length + 1023) / 1024,
            "=duration=" + duration((System.currentTimeMillis() - t0) / 1000)));
        return false;
    }

    void menu(String path, String verb, Map<String, String> p, List<String> queries, List<List<String>> reply) {
        List<Map<String, String>> rows = table(path);
        boolean single = SINGLE.contains(path);
        switch (verb) {
            case "print", "getall" -> {
                refresh();
                List<String> props = p.containsKey(".proplist") ? Arrays.asList(p.get(".proplist").split(",")) : null;
                int count = 0;
                for (Map<String, String> r : rows) {
                    if (!matches(r, queries)) continue;
                    count++;
                    if (!p.containsKey("count-only")) reply.add(re(hide(path, r), props));
                }
                if (p.containsKey("count-only")) reply.add(List.of("!done", "=ret=" + count));
                else if (count == 0) reply.add(List.of("!empty"));
            }
            case "add" -> {
                if (single) throw new Trap("no such command");
                String name = p.get("name");
                if (name != null && find(path, "name", name) != null) throw new Trap("failure: already have such name");
                reply.add(List.of("!done", "=ret=" + insert(path, p)));
            }
            case "set", "enable", "disable", "remove" -> {
                if (single && verb.equals("remove")) throw new Trap("no such command");
                List<Map<String, String>> targets = single ? rows : targets(path, p);
                for (Map<String, String> r : targets) {
                    if (verb.equals("remove")) {
                        remove(path, r);
                        continue;
                    }
                    Map<String, String> values = new LinkedHashMap<>(p);
                    values.remove(".id");
                    values.remove("numbers");
                    if (!verb.equals("set")) values.put("disabled", verb.equals("disable") ? "true" : "false");
                    if (path.equals("/system/clock")) setClock(values);
                    values.forEach((k, v) -> r.put(k, bool(k, v)));
                }
                if (path.equals("/ip/service")) syncFtp();
                if (path.equals("/ip/cloud"))
                    rows.get(0).put("back-to-home-vpn-status", rows.get(0).get("back-to-home-vpn").startsWith("enabled") ? "running" : "not-running");
            }
            default -> throw new Trap("no such command");
        }
    }

    /** Rows named by =.id= or =numbers= (ids, names or print positions, comma-separated). */
    List<Map<String, String>> targets(String path, Map<String, String> p) {
        String list = p.containsKey(".id") ? p.get(".id") : p.get("numbers");
        if (list == null) throw new Trap("expected .id or numbers");
        List<Map<String, String>> rows = table(path), out = new ArrayList<>();
        for (String item : list.split(",")) {
            Map<String, String> r = item.startsWith("*") ? byId(path, item) : find(path, "name", item);
            if (r == null && item.matches("\\d+") && Integer.parseInt(item) < rows.size()) r = rows.get(Integer.parseInt(item));
            if (r == null) throw new Trap("no such item");
            out.add(r);
        }
        return out;
    }

    void remove(String path, Map<String, String> r) {
        if (path.equals("/ip/hotspot/active")) endSession(r.get(".id"));
        else if (path.equals("/file")) files.resolve(r.get("name")).toFile().delete();
        table(path).remove(r);
    }

    static boolean matches(Map<String, String> r, List<String> queries) {
        Deque<Boolean> st = new ArrayDeque<>();
        for (String q : queries) {
            if (q.startsWith("#")) {
                for (char c : q.substring(1).toCharArray()) {
                    if (c == '!') st.push(!st.pop());
                    else if (c == '&') st.push(st.pop() & st.pop());
                    else if (c == '|') st.push(st.pop() | st.pop());
                }
                continue;
            }
            if (q.startsWith("=")) q = q.substring(1);
            int eq = q.indexOf('=');
            String key = eq < 0 ? q : q.substring(0, eq), value = eq < 0 ? null : q.substring(eq + 1);
            if (key.startsWith("-")) st.push(!r.containsKey(key.substring(1)));
            else if (value == null) st.push(r.containsKey(key));
            else if (key.startsWith("<") || key.startsWith(">")) {
                String have = r.get(key.substring(1));
                int c = have == null ? 0 : have.matches("-?\\d+") && value.matches("-?\\d+")
                    ? Long.compare(Long.parseLong(have), Long.parseLong(value)) : have.compareTo(value);
                st.push(have != null && (key.startsWith("<") ? c < 0 : c > 0));
            } else st.push(value.equals(r.getOrDefault(key, "")));
        }
        for (boolean b : st) if (!b) return false;
        return true;
    }

    static List<String> re(Map<String, String> r, List<String> props) {
        List<String> s = new ArrayList<>();
        s.add("!re");
        r.forEach((k, v) -> {
            if (props == null || props.contains(k)) s.add("=" + k + "=" + v);
        });
        return s;
    }

    static Map<String, String> hide(String path, Map<String, String> r) {
        if (!path.equals("/user")) return r;
        Map<String, String> copy = new LinkedHashMap<>(r);
        copy.remove("password");
        return copy;
    }

    static String bool(String key, String v) {
        if (!key.equals("disabled") && !key.equals("enabled") && !key.equals("hide-ssid")) return v;
        return v.equals("yes") ? "true" : v.equals("no") ? "false" : v;
    }

    void ping(Map<String, String> p, List<List<String>> reply) {
        int count = (int) Math.min(10, num(p.getOrDefault("count", "4")));
        boolean up = false;
        for (String path : new String[]{"/ip/dhcp-client", "/interface/pppoe-client"})
            for (Map<String, String> r : table(path)) up |= !"true".equals(r.get("disabled"));
        for (Map<String, String> r : table("/ip/route"))
            up |= "0.0.0.0/0".equals(r.get("dst-address")) && !"true".equals(r.get("disabled")) && !"true".equals(r.get("dynamic"));
        for (int i = 1; i <= count; i++) {
            List<String> s = new ArrayList<>(List.of("!re", "=seq=" + (i - 1), "=host=" + p.getOrDefault("address", ""),
                "=sent=" + i, "=received=" + (up ? i : 0), "=packet-loss=" + (up ? 0 : 100)));
            if (up) s.addAll(List.of("=size=56", "=ttl=117", "=time=12ms", "=min-rtt=11ms", "=avg-rtt=12ms", "=max-rtt=14ms"));
            else s.add("=status=timeout");
            reply.add(s);
        }
    }

    // ---------------------------------------------------------------- state

    List<Map<String, String>> table(String path) {
        return tables.computeIfAbsent(path, k -> new ArrayList<>());
    }

    String insert(String path, Map<String, String> values) {
        Map<String, String> r = new LinkedHashMap<>();
        List<Map<String, String>> rows = table(path);
        if (!SINGLE.contains(path)) {
            int id = nextId.merge(path, 1, Integer::sum);
            r.put(".id", "*" + Integer.toHexString(id).toUpperCase(Locale.ROOT));
        }
        if (path.equals("/ip/hotspot/user")) r.putAll(row("profile", "default", "uptime", "0s", "bytes-in", "0", "bytes-out", "0"));
        values.forEach((k, v) -> {
            if (!k.equals(".id") && !k.equals("place-before")) r.put(k, bool(k, v));
        });
        if (!path.equals("/log") && !path.equals("/file") && !path.endsWith("/active")) r.putIfAbsent("disabled", "false");
        String before = values.getOrDefault("place-before", "");
        int at = before.matches("\\d+") ? Math.min(Integer.parseInt(before), rows.size()) : rows.indexOf(find(path, ".id", before));
        rows.add(at < 0 ? rows.size() : at, r);
        return r.get(".id");
    }

    Map<String, String> find(String path, String key, String value) {
        for (Map<String, String> r : table(path)) if (value != null && value.equals(r.get(key))) return r;
        return null;
    }

    Map<String, String> byId(String path, String id) {
        Map<String, String> r = find(path, ".id", id);
        if (r == null) throw new Trap("no such item");
        return r;
    }

    static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    void log(String topics, String message) {
        insert("/log", row("time", now().format(TIME), "topics", topics, "message", message));
    }

    ZonedDateTime now() {
        return Instant.ofEpochMilli(System.currentTimeMillis() + clockOffset).atZone(zone);
    }

    void setClock(Map<String, String> v) {
        if (v.containsKey("time-zone-name")) {
            try {
                zone = ZoneId.of(v.get("time-zone-name"));
            } catch (RuntimeException e) {
                throw new Trap("invalid time zone name");
            }
        }
        if (v.containsKey("date") || v.containsKey("time")) {
            ZonedDateTime n = now();
            LocalDate d = v.containsKey("date") ? parseDate(v.get("date")) : n.toLocalDate();
            LocalTime t = v.containsKey("time") ? LocalTime.parse(v.get("time")) : n.toLocalTime();
            clockOffset += ZonedDateTime.of(d, t, zone).toInstant().toEpochMilli() - n.toInstant().toEpochMilli();
        }
        v.remove("date");
        v.remove("time");
    }

    static LocalDate parseDate(String s) {
        if (s.contains("-")) return LocalDate.parse(s);
        String cap = Character.toUpperCase(s.charAt(0)) + s.substring(1).toLowerCase(Locale.ROOT);
        return LocalDate.parse(cap, DateTimeFormatter.ofPattern("MMM/dd/yyyy", Locale.US));
    }

    /** Seconds of a RouterOS duration: "1w2d3h4m5s", "01:00:00", "1d00:00:00", "1d 02:03:04". */
    static long seconds(String s) {
        if (s == null || s.isEmpty()) return 0;
        long total = 0, n = 0;
        String[] colon = s.split("(?<=d)\\s*(?=\\d+:)", 2);
        if (colon.length == 2 || s.contains(":")) {
            String clock = colon.length == 2 ? colon[1] : s;
            if (colon.length == 2) total = seconds(colon[0]);
            for (String part : clock.split(":")) n = n * 60 + Long.parseLong(part.trim());
            return total + n;
        }
        for (char c : s.toCharArray()) {
            if (Character.isDigit(c)) n = n * 10 + (c - '0');
            else {
                total += n * switch (c) {
                    case 'w' -> 604800;
                    case 'd' -> 86400;
                    case 'h' -> 3600;
                    case 'm' -> 60;
                    default -> 1;
                };
                n = 0;
            }
        }
        return total + n;
    }

    static String duration(long s) {
        StringBuilder b = new StringBuilder();
        long[] units = {604800, 86400, 3600, 60, 1};
        String names = "wdhms";
        for (int i = 0; i < units.length; i++) {
            if (s >= units[i]) {
                b.append(s / units[i]).append(names.charAt(i));
                s %= units[i];
            }
        }
        return b.length() == 0 ? "0s" : b.toString();
    }

    static long num(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The app's on-login script ("#SpaceTik-login-3"): first-use tag, MAC lock, and the exp_ scheduler for elapsed plans. */
    void firstUse(Map<String, String> u, String profile, String mac) {
        String comment = u.getOrDefault("comment", "");
        if (!comment.contains("SpaceTik") || comment.contains("-da:")) return;
        ZonedDateTime n = now();
        u.put("comment", comment + "-da:" + n.format(DATE) + "_" + n.format(TIME));
        if (profile.contains("-ml:true")) u.put("mac-address", mac);
        int kt = profile.indexOf("-kt:"), vl = profile.indexOf("-vl:");
        if (kt < 0 || vl < 0) return;
        int ktEnd = profile.indexOf('-', kt + 4), vlEnd = profile.indexOf("-m", vl + 4);
        if (!profile.substring(kt + 4, ktEnd < 0 ? profile.length() : ktEnd).equals("false")) return;
        String valid = profile.substring(vl + 4, vlEnd < 0 ? profile.length() : vlEnd).replaceFirst("-", "");
        String name = "exp_" + u.get("name");
        if (valid.equals("00:00:00") || find("/system/scheduler", "name", name) != null) return;
        ZonedDateTime next = n.plusSeconds(seconds(valid));
        insert("/system/scheduler", row("name", name, "start-date", next.format(DATE), "start-time", next.format(TIME), "interval", "1m",
            "on-event", "/ip hotspot user disable [find name=\"" + u.get("name") + "\"]; /ip hotspot active remove [find user=\""
                + u.get("name") + "\"]; /system scheduler remove [find name=\"" + name + "\"]", "comment", "SpaceTik"));
    }

    /**
     * An enabled DHCP client brings its dynamic default route (the only dynamic one here) and the peer's DNS servers;
     * disabled or removed, they go. Every route that is not disabled is active.
     */
    void routes() {
        boolean route = false, dns = false;
        for (Map<String, String> c : table("/ip/dhcp-client")) {
            if ("true".equals(c.get("disabled"))) continue;
            route |= !"no".equals(c.get("add-default-route"));
            dns |= !"no".equals(c.get("use-peer-dns"));
        }
        Map<String, String> dynamic = find("/ip/route", "dynamic", "true");
        if (!route && dynamic != null) table("/ip/route").remove(dynamic);
        if (route && dynamic == null) insert("/ip/route", row("dst-address", "0.0.0.0/0", "gateway", "100.64.0.1", "dynamic", "true"));
        for (Map<String, String> r : table("/ip/route")) r.put("active", String.valueOf(!"true".equals(r.get("disabled"))));
        table("/ip/dns").get(0).put("dynamic-servers", dns ? "192.168.88.1" : "");
    }

    void endSession(String id) {
        refresh();
        sessions.remove(id);
        table("/ip/hotspot/active").removeIf(r -> id.equals(r.get(".id")));
    }

    void reboot() {
        dropClients();
        sessions.clear();
        table("/ip/hotspot/active").clear();
        table("/user/active").clear();
        bootMillis = System.currentTimeMillis();
        syncFtp();
        log("system,info", "router rebooted");
    }

    void dropClients() {
        synchronized (clients) {
            for (Socket s : clients) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            clients.clear();
        }
    }

    /** Live values: resources, clock, interface counters, hotspot sessions, scheduler next-run, /file. */
    void refresh() {
        long nowMs = System.currentTimeMillis();
        Map<String, String> res = new LinkedHashMap<>();
        long[] mem = memory();
        double load = ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getCpuLoad();
        String arch = System.getProperty("os.arch");
        res.putAll(row("uptime", duration((nowMs - bootMillis) / 1000), "version", table("/system/package/update").get(0).get("installed-version") + " (stable)",
            "free-memory", "" + mem[1], "total-memory", "" + mem[0], "cpu-count", "" + Runtime.getRuntime().availableProcessors(),
            "cpu-load", "" + Math.max(0, Math.round(load * 100)), "free-hdd-space", "" + files.toFile().getUsableSpace(),
            "total-hdd-space", "" + files.toFile().getTotalSpace(),
            "architecture-name", arch.contains("aarch64") ? "arm64" : arch.contains("arm") ? "arm" : "x86_64"));
        Map<String, String> stored = table("/system/resource").get(0);
        res.forEach(stored::putIfAbsent);
        for (String k : new String[]{"uptime", "version", "free-memory", "cpu-load", "free-hdd-space"}) if (!pinned.contains(k)) stored.put(k, res.get(k));
        ZonedDateTime n = now();
        Map<String, String> clock = table("/system/clock").get(0);
        String offset = n.getOffset().getId();
        clock.putAll(row("time", n.format(TIME), "date", n.format(DATE), "time-zone-name", zone.getId(),
            "gmt-offset", offset.equals("Z") ? "+00:00" : offset));
        int active = sessions.size();
        double secs = (nowMs - countersAt) / 1000.0;
        countersAt = nowMs;
        for (Map<String, String> r : table("/interface")) {
            if (!"true".equals(r.get("running")) || "true".equals(r.get("disabled"))) continue;
            double rate = (3000 + 40000.0 * active) * (0.5 + ThreadLocalRandom.current().nextDouble());
            r.put("rx-byte", "" + (num(r.get("rx-byte")) + (long) (secs * rate)));
            r.put("tx-byte", "" + (num(r.get("tx-byte")) + (long) (secs * rate / 4)));
        }
        for (Map.Entry<String, long[]> e : new ArrayList<>(sessions.entrySet())) {
            Map<String, String> a = find("/ip/hotspot/active", ".id", e.getKey());
            long[] s = e.getValue();
            long up = (nowMs - s[0]) / 1000;
            Map<String, String> u = a == null ? null : find("/ip/hotspot/user", "name", a.get("user"));
            if (u == null) {
                sessions.remove(e.getKey());
                if (a != null) table("/ip/hotspot/active").remove(a);
                continue;
            }
            a.putAll(row("uptime", duration(up), "bytes-in", "" + up * 5000, "bytes-out", "" + up * 50000));
            u.putAll(row("uptime", duration(s[1] + up), "bytes-in", "" + (s[2] + up * 5000), "bytes-out", "" + (s[3] + up * 50000)));
            long limit = seconds(u.get("limit-uptime"));
            if (limit > 0) a.put("session-time-left", duration(Math.max(0, limit - s[1] - up)));
            if (limit > 0 && s[1] + up >= limit) {
                sessions.remove(e.getKey());
                table("/ip/hotspot/active").remove(a);
            }
        }
        for (Map<String, String> r : table("/system/scheduler")) {
            try {
                LocalDate day = r.containsKey("start-date") ? parseDate(r.get("start-date")) : n.toLocalDate();
                ZonedDateTime next = ZonedDateTime.of(day, LocalTime.parse(r.get("start-time")), zone);
                long every = seconds(r.get("interval")), behind = n.toEpochSecond() - next.toEpochSecond();
                if (every > 0 && behind > 0) next = next.plusSeconds((behind + every - 1) / every * every);
                r.put("next-run", next.format(DATE) + " " + next.format(TIME));
            } catch (RuntimeException e) {
                r.remove("next-run"); // start-time=startup or none
            }
        }
        syncFiles();
    }

    static long[] memory() {
        long total = Runtime.getRuntime().maxMemory(), free = Runtime.getRuntime().freeMemory();
        try {
            for (String l : Files.readAllLines(Path.of("/proc/meminfo"))) {
                if (l.startsWith("MemTotal:")) total = Long.parseLong(l.replaceAll("\\D", "")) * 1024;
                if (l.startsWith("MemAvailable:")) free = Long.parseLong(l.replaceAll("\\D", "")) * 1024;
            }
        } catch (IOException | RuntimeException ignored) {
        }
        return new long[]{total, free};
    }

    // ---------------------------------------------------------------- files, FTP, export and seeds

    void syncFiles() {
        List<Map<String, String>> rows = table("/file");
        List<String> names = new ArrayList<>();
        try (var walk = Files.walk(files)) {
            walk.filter(f -> !f.equals(files)).forEach(f -> names.add(files.relativize(f).toString().replace('\\', '/')));
        } catch (IOException ignored) {
        }
        rows.removeIf(r -> !names.contains(r.get("name")));
        for (String name : names) {
            Path f = files.resolve(name);
            Map<String, String> r = find("/file", "name", name);
            if (r == null) r = byId("/file", insert("/file", row("name", name, "creation-time", now().format(DATE) + " " + now().format(TIME))));
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
            r.put("type", Files.isDirectory(f) ? "directory" : ext.equals("backup") ? "backup" : ext.equals("rsc") ? "script" : "." + ext + " file");
            r.put("size", "" + f.toFile().length());
        }
    }

    void writeFile(String name, Object content) {
        try {
            Path f = files.resolve(name);
            Files.createDirectories(f.getParent());
            if (content instanceof byte[] b) Files.write(f, b);
            else Files.writeString(f, (String) content);
        } catch (IOException e) {
            throw new Trap("failure: " + e.getMessage());
        }
    }

    String readFile(String name) {
        try {
            return Files.readString(files.resolve(name));
        } catch (IOException e) {
            throw new Trap("failure: no such file " + name);
        }
    }

    int ftpPort() {
        Map<String, String> s = find("/ip/service", "name", "ftp");
        return s == null ? 0 : (int) num(s.get("port"));
    }

    /** The FTP server runs while /ip/service "ftp" is enabled, on its port. */
    void syncFtp() {
        Map<String, String> s = find("/ip/service", "name", "ftp");
        boolean on = s != null && !"true".equals(s.get("disabled"));
        if (ftp != null && (!on || ftp.port != ftpPort())) {
            ftp.stop();
            ftp = null;
        }
        if (on && ftp == null) ftp = new FileServer(address, ftpPort(), files, (u, pw) -> {
            synchronized (this) {
                Map<String, String> r = find("/user", "name", u);
                return r != null && r.getOrDefault("password", "").equals(pw);
            }
        });
    }

    /** The tables in seed form; "secrets" keeps /user passwords (backups do, /export does not). */
    String export(boolean secrets) {
        StringBuilder b = new StringBuilder("# RouterOS stand-in export\n");
        for (Map.Entry<String, List<Map<String, String>>> e : tables.entrySet()) {
            String path = e.getKey();
            if (path.equals("/file") || path.equals("/log") || path.endsWith("/active") || path.equals("/system/resource")) continue;
            b.append(path.replace('/', ' ').replaceFirst(" ", "/")).append('\n');
            for (Map<String, String> r : e.getValue()) {
                b.append(SINGLE.contains(path) ? "set" : "add");
                r.forEach((k, v) -> {
                    boolean live = path.equals("/system/clock") && (k.equals("date") || k.equals("time") || k.equals("gmt-offset"));
                    if (!k.equals(".id") && !live && (secrets || !path.equals("/user") || !k.equals("password"))) b.append(' ').append(k).append('=').append(quote(v));
                });
                b.append('\n');
            }
        }
        return b.toString();
    }

    static String quote(String v) {
        if (!v.isEmpty() && v.matches("[^\\s\"\\\\;=]+")) return v;
        return "\"" + v.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t") + "\"";
    }

    /** Reads seed/export text: a path line replaces that table, "add k=v ..." adds a row, "set k=v ..." fills a one-row menu. */
    void load(String text) {
        String path = null;
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("/")) {
                path = "/" + line.substring(1).trim().replace(' ', '/');
                if (!SINGLE.contains(path)) {
                    tables.put(path, new ArrayList<>());
                    nextId.remove(path);
                }
                continue;
            }
            Map<String, String> values = new LinkedHashMap<>();
            int i = 0;
            while (i < line.length()) {
                int eq = line.indexOf('=', i), sp = line.indexOf(' ', i);
                if (eq < 0 || (sp >= 0 && sp < eq)) {
                    i = sp < 0 ? line.length() : sp + 1; // a bare word such as "add" or "set"
                    continue;
                }
                String key = line.substring(i, eq);
                StringBuilder v = new StringBuilder();
                i = eq + 1;
                if (i < line.length() && line.charAt(i) == '"') {
                    for (i++; i < line.length() && line.charAt(i) != '"'; i++) {
                        char c = line.charAt(i);
                        if (c == '\\' && i + 1 < line.length()) {
                            c = line.charAt(++i);
                            c = c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c;
                        }
                        v.append(c);
                    }
                    i += 2;
                } else {
                    int end = line.indexOf(' ', i);
                    end = end < 0 ? line.length() : end;
                    v.append(line, i, end);
                    i = end + 1;
                }
                values.put(key, v.toString());
            }
            if (SINGLE.contains(path)) {
                if (path.equals("/system/clock")) setClock(values);
                if (path.equals("/system/resource")) pinned.addAll(values.keySet());
                table(path).get(0).putAll(values);
            } else insert(path, values);
        }
    }

    /** A small home router with one hotspot (the state after the app's quick setup). */
    void defaults() {
        tables.clear();
        nextId.clear();
        pinned.clear();
        zone = ZoneId.systemDefault();
        clockOffset = 0;
        for (String m : MENUS) table(m);
        for (String s : SINGLE) insert(s, Map.of());
        table("/system/identity").get(0).put("name", "TestRouter");
        table("/system/resource").get(0).putAll(row("board-name", "hAP ac2", "platform", "MikroTik", "cpu", "ARM", "cpu-frequency", "716",
            "build-time", "2025-02-27 10:00:00", "factory-software", "6.44.6"));
        table("/system/routerboard").get(0).putAll(row("routerboard", "true", "model", "RBD52G-5HacD2HnD", "serial-number", "HEX0STANDIN"));
        table("/system/ntp/client").get(0).putAll(row("enabled", "false", "mode", "unicast", "servers", ""));
        table("/system/package/update").get(0).putAll(row("channel", "stable", "installed-version", "7.18.2", "latest-version", "7.18.2", "status", ""));
        table("/ip/dns").get(0).putAll(row("servers", "", "allow-remote-requests", "true"));
        table("/ip/cloud").get(0).putAll(row("ddns-enabled", "no", "back-to-home-vpn", "disabled", "back-to-home-vpn-status", "not-running"));
        for (Map<String, String> r : SINGLE.stream().map(s -> table(s).get(0)).toList()) r.remove("disabled");
        insert("/user", row("name", user, "group", "full", "password", password));
        String[] ifs = {"ether1", "ether2", "ether3", "ether4", "ether5", "wlan1", "bridge", "lo"};
        for (int i = 0; i < ifs.length; i++) {
            String type = ifs[i].startsWith("ether") ? "ether" : ifs[i].equals("wlan1") ? "wlan" : ifs[i].equals("bridge") ? "bridge" : "loopback";
            insert("/interface", row("name", ifs[i], "type", type, "mtu", "1500", "mac-address", String.format("48:8F:5A:00:00:%02X", i + 1),
                "running", i < 2 || i > 4 ? "true" : "false", "rx-byte", "0", "tx-byte", "0"));
        }
        insert("/interface/bridge", row("name", "bridge"));
        for (String port : new String[]{"ether2", "wlan1"}) insert("/interface/bridge/port", row("interface", port, "bridge", "bridge"));
        insert("/interface/wireless", row("name", "wlan1", "mode", "ap-bridge", "ssid", "MikroTik-Hotspot", "band", "2ghz-b/g/n",
            "security-profile", "default", "hide-ssid", "false"));
        insert("/interface/wireless/security-profiles", row("name", "default", "mode", "none", "authentication-types", ""));
        insert("/ip/address", row("address", "192.168.88.1/24", "network", "192.168.88.0", "interface", "bridge"));
        insert("/ip/dhcp-client", row("interface", "ether1", "add-default-route", "yes", "use-peer-dns", "yes", "status", "bound", "address", "100.64.0.2/24"));
        insert("/ip/pool", row("name", "hs-pool-7", "ranges", "192.168.88.10-192.168.88.254"));
        insert("/ip/dhcp-server", row("name", "dhcp1", "interface", "bridge", "address-pool", "hs-pool-7"));
        insert("/ip/dhcp-server/network", row("address", "192.168.88.0/24", "gateway", "192.168.88.1"));
        insert("/ip/firewall/nat", row("chain", "srcnat", "action", "masquerade", "out-interface", "ether1"));
        insert("/ip/hotspot/profile", row("name", "default", "hotspot-address", "0.0.0.0", "dns-name", "", "html-directory", "hotspot",
            "login-by", "http-chap,cookie", "http-cookie-lifetime", "3d", "trial-uptime-limit", "30m"));
        insert("/ip/hotspot/profile", row("name", "hsprof1", "hotspot-address", "192.168.88.1", "dns-name", "login.net", "html-directory", "hotspot",
            "login-by", "http-chap,cookie", "http-cookie-lifetime", "3d", "trial-uptime-limit", "30m"));
        insert("/ip/hotspot", row("name", "hotspot1", "interface", "bridge", "profile", "hsprof1", "address-pool", "hs-pool-7",
            "idle-timeout", "5m", "login-timeout", "none", "addresses-per-mac", "2"));
        table("/ip/hotspot/active");
        table("/ip/hotspot/user");
        insert("/ip/hotspot/user/profile", row("name", "default", "shared-users", "1", "rate-limit", "", "on-login", ""));
        // ftp on 2121: port 21 needs root; the app reads the port from here
        String[][] services = {{"telnet", "23"}, {"ftp", "2121"}, {"www", "80"}, {"ssh", "22"}, {"api", "8728"}, {"winbox", "8291"}, {"api-ssl", "8729"}};
        for (String[] s : services) insert("/ip/service", row("name", s[0], "port", s[1], "address", ""));
        routes();
        writeFile("hotspot/login.html", "<html><body>RouterOS stand-in default login.html</body></html>\n");
    }
}
