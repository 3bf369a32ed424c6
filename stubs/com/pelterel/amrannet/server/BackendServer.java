// Stand-in for the company's SOAP backend, which can't be had: a SOAP 1.1 server on 127.0.0.1
// (Java's own com.sun.net.httpserver) that speaks the app's protocol (encrypted CMD00000000xx
// requests, see ConnClass.MyRequest/MyResponse) and answers every command the app sends in the
// body format the matching case of ConnectClass.onResponseReceived parses. Replies are computed
// from the request and an in-memory state (BackendData) seeded from stubs/backend-data.txt.
package com.pelterel.amrannet.server;

import com.pelterel.amrannet.EncryptDecrypt;
import com.pelterel.amrannet.server.BackendData.Adsl;
import com.pelterel.amrannet.server.BackendData.Customer;
import com.pelterel.amrannet.server.BackendData.Device;
import com.pelterel.amrannet.server.BackendData.Entry;
import com.pelterel.amrannet.server.BackendData.Mobile;
import com.pelterel.amrannet.server.BackendData.Order;
import com.pelterel.amrannet.server.BackendData.Pkg;
import com.pelterel.amrannet.server.BackendData.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BackendServer {

    private static final String ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    private final int port;
    private final String key;
    private final File dataFile;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Object stateLock = new Object();
    private HttpServer http;
    private volatile BackendData data;

    /**
     * @param port     the TCP port on 127.0.0.1 (0 picks a free one, see {@link #getPort()})
     * @param key      the key the app encrypts with, i.e. what PublicVar.PName(activity) returns
     * @param dataFile the seed data (stubs/backend-data.txt)
     */
    public BackendServer(int port, String key, File dataFile) {
        this.port = port;
        this.key = key;
        this.dataFile = dataFile;
    }

    /** Loads the data file into a fresh state and starts listening. */
    public synchronized void start() {
        if (http != null) return;
        try {
            data = BackendData.load(dataFile);
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The port actually bound (useful when constructed with 0). */
    public synchronized int getPort() {
        return http == null ? port : http.getAddress().getPort();
    }

    /** One line per answered request: "CMD..request -> CMD..reply body". */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** What CMD91 (web authorisation) stored: "login scanned-text", one a request. */
    public List<String> webAuthorisations() {
        synchronized (stateLock) {
            return new ArrayList<>(data.webAuthorisations);
        }
    }

    // ================================================================== SOAP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = "Result", ns = "";
            String plain;
            Map<String, String> props = new HashMap<>();
            try {
                if (!ex.getRequestMethod().equalsIgnoreCase("POST")) throw new IllegalArgumentException("POST only");
                byte[] in;
                try (InputStream s = ex.getRequestBody()) {
                    in = s.readAllBytes();
                }
                Element call = methodElement(in);
                method = call.getLocalName();
                ns = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
                for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling())
                    if (n instanceof Element) props.put(n.getLocalName(), n.getTextContent());
                if (props.get("value") == null) throw new IllegalArgumentException("no value element");
                plain = new EncryptDecrypt().decrypt(props.get("value").strip(), key);
            } catch (Exception e) {
                send(ex, 500, fault("soap:Client", "bad request: " + e.getMessage()));
                return;
            }
            String reply;
            try {
                Req r = Req.parse(plain, props);
                String[] out;
                synchronized (stateLock) {
                    out = dispatch(r);
                }
                synchronized (log) {
                    if (log.size() >= 1000) log.remove(0);
                    log.add(r.cmd + " -> " + out[0] + " " + out[1]);
                }
                String frame = out[1].length() + ";" + r.device + ";" + r.deviceName + ";" + r.version + ";"
                        + r.user + ";" + r.pass + ";" + out[0] + ";" + out[1];
                reply = new EncryptDecrypt().encrypt(frame, key);
            } catch (Exception e) {
                log.add("FAULT " + e);
                send(ex, 500, fault(e instanceof IllegalArgumentException ? "soap:Client" : "soap:Server", String.valueOf(e.getMessage())));
                return;
            }
            String nsAttr = ns.isEmpty() ? "" : " xmlns=\"" + esc(ns) + "\"";
            send(ex, 200, "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV_NS + "\"><soap:Body><"
                    + method + "Response" + nsAttr + "><" + method + "Result>" + esc(reply) + "</" + method + "Result></"
                    + method + "Response></soap:Body></soap:Envelope>");
        }
    }

    private static Element methodElement(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        f.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        f.setAttribute(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
        DocumentBuilder b = f.newDocumentBuilder();
        Element env = b.parse(new ByteArrayInputStream(xml)).getDocumentElement();
        if (!"Envelope".equals(env.getLocalName())) throw new IllegalArgumentException("not a SOAP envelope");
        Element body = null;
        for (Node n = env.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && "Body".equals(n.getLocalName())) body = (Element) n;
        if (body == null) throw new IllegalArgumentException("no SOAP Body");
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) return (Element) n;
        throw new IllegalArgumentException("empty SOAP Body");
    }

    private static String fault(String code, String text) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV_NS + "\"><soap:Body><soap:Fault><faultcode>"
                + code + "</faultcode><faultstring>" + esc(text) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
    }

    private static void send(HttpExchange ex, int status, String xml) throws IOException {
        byte[] b = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ================================================================== request

    /** A decrypted request DeviceID;DeviceName;AppVersion;UserID;Password;CommandID;Body; plus the plain pic1..pic3. */
    static final class Req {
        String device, deviceName, version, user, pass, cmd, body;
        Map<String, String> props;
        Map<String, String> kv;

        static Req parse(String plain, Map<String, String> props) {
            String[] f = plain.split(";", -1);
            if (f.length < 7) throw new IllegalArgumentException("request has " + f.length + " fields");
            Req r = new Req();
            r.device = f[0]; r.deviceName = f[1]; r.version = f[2]; r.user = f[3]; r.pass = f[4]; r.cmd = f[5].strip();
            int last = f.length - 1;
            if (f.length > 7 && f[last].isEmpty()) last--; // the trailing ';'
            r.body = String.join(";", java.util.Arrays.copyOfRange(f, 6, last + 1));
            r.props = props;
            r.kv = new LinkedHashMap<>();
            for (String part : r.body.split(",")) {
                int i = part.indexOf(':');
                if (i > 0) r.kv.put(part.substring(0, i).strip(), part.substring(i + 1).strip());
            }
            return r;
        }

        String kv(String k) {
            String v = kv.get(k);
            return v == null ? "---" : v;
        }

        String pic(int i) {
            String v = props.get("pic" + i);
            return v == null ? "" : v.strip();
        }
    }

    private static String[] reply(String cmd, String body) {
        return new String[]{cmd, body.isEmpty() ? "---" : body};
    }

    private static String id(int n) {
        return String.format("CMD%010d", n);
    }

    // ================================================================== dispatch

    private String[] dispatch(Req r) {
        int n;
        try {
            if (!r.cmd.startsWith("CMD")) throw new NumberFormatException();
            n = Integer.parseInt(r.cmd.substring(3));
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("bad command id " + r.cmd);
        }
        switch (n) { // commands that need no session
            case 0: case 52: return login(r, n);
            case 20: return reply(id(20), oldVersion(r.version) ? "OLD_VERSION" : "CURRENT_VERSION");
            case 43: return branches();
            case 44: return signUp(r);
            case 65: return ads();
            case 90: return deviceRequest(r);
            default: break;
        }
        String refusal = check(r);
        if (refusal != null) return reply(id(5), refusal);
        User u = data.user(r.user);
        Customer c = data.customer(u.customerId);
        switch (n) {
            case 6: return changePassword(r, u, c);
            case 7: case 27: case 37: return orderAction(n, r.body.strip(), c);
            case 11: case 25: case 58: case 59: return orderReport(n, r.body, c);
            case 17: return reply(id(17), data.bal(c) + "|" + data.ordersSection(c));
            case 19: return reply(id(19), data.notesSection(c));
            case 21: return queryNumber(r);
            case 22: return reply(id(22), data.bal(c) + "|" + data.notesSection(c));
            case 23: case 24: case 46: case 47: return statement(n, r.body, c);
            case 31: return reply(id(31), data.bal(c));
            case 35: return reply(id(35), data.ordersSection(c) + "|" + data.bal(c) + "|" + data.categoriesSection() + "|"
                    + data.productsSection() + "|" + data.companySection());
            case 2: case 36: case 38: case 57: return placeOrder(n, r, u, c);
            case 42: case 53: return reply(id(n), solfah(r));
            case 50: case 75: return findCustomer(n, r.body.strip(), c);
            case 51: case 76: return transfer(n, r, c);
            case 54: case 55: case 56: return mobile(n, r);
            case 60: return adsl(r);
            case 80: return cashDoc(r, c);
            case 81: return myCustomers(c);
            case 82: case 83: return saveCustomer(n, r, c);
            case 84: return logins(r.body.strip(), c);
            case 85: case 86: case 87: return loginAction(n, r.body.strip(), c);
            case 91: {
                data.webAuthorisations.add(u.login + " " + BackendData.clean(r.body));
                return reply(id(91), "DONE");
            }
            default: return reply(id(1), "UNKNOWN_COMMAND"); // CMD0000000001 is in the app's enum and has no case
        }
    }

    // ================================================================== login and session

    /** null when the request's credentials and device may work, else the login handler's status. */
    private String check(Req r) {
        User u = data.user(r.user);
        if (u == null || !u.password.equals(r.pass)) return "USER_NOT_FOUND";
        for (Device d : data.devices)
            if (d.login.equals("*") && d.deviceId.equals(r.device) && d.state.equals("locked")) return "DEVICE_LOCKED";
        if (u.state.equals("locked")) return "USER_LOCKED";
        Customer c = data.customer(u.customerId);
        if (c == null || c.state.equals("pending")) return "PENDING_CUSTOMERS";
        boolean bound = false;
        for (Device d : data.devices) {
            if (!d.login.equals(u.login)) continue;
            bound = true;
            if (d.deviceId.equals(r.device)) return d.state.equals("active") ? null : "DEVICE_LOCKED";
        }
        return bound ? "DEVICE_NOT_FOUND" : null;
    }

    private boolean oldVersion(String v) {
        String min = data.cfg("minVersion", null);
        if (min == null) return false;
        String[] a = v.split("\\."), b = min.split("\\.");
        try {
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i].strip()) : 0, y = i < b.length ? Integer.parseInt(b[i].strip()) : 0;
                if (x != y) return x < y;
            }
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** CMD0 / CMD52: CORRECT_USER:name:customerId:code:branchId:login:employeeId:mobile:accountId:isBranch:cuType. */
    private String[] login(Req r, int n) {
        if (oldVersion(r.version)) return reply(id(20), "OLD_VERSION");
        String refusal = check(r);
        if (refusal != null) return reply(id(n), refusal);
        User u = data.user(r.user);
        Customer c = data.customer(u.customerId);
        return reply(id(n), BackendData.join(":", "CORRECT_USER", c.name, c.id, c.code, c.branchId, u.login, u.id, c.mobile,
                c.accId, c.isBranch, c.cuType));
    }

    /** CMD90 (from the DEVICE_NOT_FOUND dialog): stores a pending device line for the login. */
    private String[] deviceRequest(Req r) {
        User u = data.user(r.user);
        if (u == null || !u.password.equals(r.pass)) return reply(id(90), "USER_NOT_FOUND");
        for (Device d : data.devices)
            if ((d.login.equals(u.login) || d.login.equals("*")) && d.deviceId.equals(r.device)) return reply(id(90), "CANNOT_SAME_DEVICE");
        Device d = new Device();
        d.login = u.login; d.deviceId = BackendData.clean(r.device); d.state = "pending"; d.note = BackendData.clean(r.body);
        data.devices.add(d);
        return reply(id(90), "DONE");
    }

    private String[] branches() {
        List<String> b = new ArrayList<>();
        for (String[] x : data.branches) b.add(x[0] + "," + x[1]);
        return reply(id(43), b.isEmpty() ? "BRANCHES_NOT_FOUND" : "DONE:" + String.join("@", b));
    }

    private String[] ads() {
        List<String> b = new ArrayList<>();
        for (String[] x : data.ads) b.add(String.join(",", x));
        return reply(id(65), b.isEmpty() ? "ADS_NOT_FOUND" : "DONE:" + String.join("@", b));
    }

    /** CMD44: a self sign-up; the login and password come in the request header. Stored pending. */
    private String[] signUp(Req r) {
        String login = BackendData.clean(r.user), pass = r.pass, phone = BackendData.clean(r.kv("V_CUSTOMER_PHONE_NUMBER"));
        if (login.equals("---") || login.equals("null") || !pass.equals(BackendData.clean(pass)) || pass.length() < 5)
            return reply(id(44), "CANNOT");
        if (data.user(login) != null) return reply(id(44), "CANNOT_SAME_USER");
        for (Customer x : data.customers) if (x.mobile.equals(phone)) return reply(id(44), "CANNOT_SAME_MOBILE");
        for (Device d : data.devices) if (d.deviceId.equals(r.device)) return reply(id(44), "CANNOT_SAME_DEVICE");
        String branch = r.kv("V_BRANCH_ID");
        boolean known = false;
        for (String[] b : data.branches) known |= b[0].equals(branch);
        if (!known) return reply(id(44), "CANNOT");
        Customer c = newCustomer(r, "1", "-");
        c.branchId = branch;
        addLogin(login, pass, c.id);
        Device d = new Device();
        d.login = login; d.deviceId = BackendData.clean(r.device); d.state = "active"; d.note = "sign-up";
        data.devices.add(d);
        return reply(id(44), "DONE");
    }

    private Customer newCustomer(Req r, String cuType, String parentId) {
        List<String> ids = new ArrayList<>(), accs = new ArrayList<>(data.accounts.keySet());
        for (Customer x : data.customers) ids.add(x.id);
        Customer c = new Customer();
        c.id = data.nextId(0, ids);
        c.code = "C" + String.format("%03d", Long.parseLong(c.id));
        c.name = BackendData.clean(r.kv("V_CUSTOMER_NAME"));
        c.trade = BackendData.clean(r.kv("V_TRADE_CSTMR_NAME"));
        c.mobile = BackendData.clean(r.kv("V_CUSTOMER_PHONE_NUMBER"));
        c.tel = "---"; c.address = "---"; c.branchId = "1";
        c.accId = data.nextId(3000, accs);
        c.cuType = cuType; c.isBranch = "0"; c.parentId = parentId; c.state = "pending";
        BackendData.Account a = new BackendData.Account();
        a.accId = c.accId; a.autoBonus = "0"; a.manualBonus = "0";
        data.accounts.put(a.accId, a);
        data.customers.add(c);
        return c;
    }

    private void addLogin(String login, String pass, String customerId) {
        List<String> ids = new ArrayList<>();
        for (User x : data.users) ids.add(x.id);
        User u = new User();
        u.id = data.nextId(100, ids); u.login = login; u.password = pass; u.customerId = customerId; u.state = "active";
        data.users.add(u);
    }

    /** CMD6: OLD_PASSWORD:o,NEW_PASSWORD:n,CONFIRM_PASSWORD:n; the new password holds from the next request. */
    private String[] changePassword(Req r, User u, Customer c) {
        String old = r.kv("OLD_PASSWORD"), neu = r.kv("NEW_PASSWORD");
        if (!old.equals(u.password) || !neu.equals(r.kv("CONFIRM_PASSWORD")) || neu.length() < 5 || !neu.equals(BackendData.clean(neu)))
            return reply(id(6), "ERROR");
        u.password = neu;
        r.pass = neu;
        return reply(id(6), "USER:" + u.login + ",PASSWORD:" + neu + ",CUSTOMER:" + c.id);
    }

    // ================================================================== orders

    private boolean mine(Order o, Customer c) {
        return o != null && o.customerId.equals(c.id);
    }

    /** CMD7 hide (states 3-5), CMD27 re-run (state 2 with TRY_AGAIN), CMD37 cancel (state 1, refunded). */
    private String[] orderAction(int n, String orderId, Customer c) {
        Order o = data.order(orderId);
        String status;
        if (!mine(o, c) || o.hidden) status = "ORDER_NOT_FOUND";
        else if (n == 7) {
            status = o.status.matches("[345]") ? "DONE" : "CANNOT_HIDE_ORDER";
            if (status.equals("DONE")) o.hidden = true;
        } else if (n == 27) {
            status = o.status.equals("2") && o.result.contains("TRY_AGAIN") ? "DONE" : "CANNOT_RERUN_ORDER";
            if (status.equals("DONE")) o.result = "PENDING";
        } else {
            status = o.status.equals("1") ? "DONE" : "CANNOT_DELETE_ORDER";
            if (status.equals("DONE")) {
                o.status = "5";
                o.result = "CANCELLED";
                data.post(c.accId, "8", o.no, "الغاء طلب " + o.no, 0, o.amount, o.productName, o.phone, o.prog);
            }
        }
        String list = data.ordersSection(c);
        String section = list.startsWith("DONE:") ? status + list.substring(4) : "ORDERS_NOT_FOUND";
        return reply(id(n), n == 37 ? section + "|" + data.bal(c) : section);
    }

    /**
     * CMD2 (new order), CMD38 (order by category, may answer DUPLICATE), CMD36 (the duplicate
     * confirmed), CMD57 (package order). 2/36/38 are answered as CMD36 (ORDERS|BAL), 57 as CMD57
     * (DONE:orders:new order|BAL).
     */
    private String[] placeOrder(int n, Req r, User u, Customer c) {
        String replyId = n == 57 ? id(57) : id(36);
        String status = null;
        String[] p = data.product(r.kv("PRODUCT_ID"));
        String phone = r.kv("TO_NUMBER"), tell = r.kv("PRODUCT_TELL_NO");
        boolean hasPhone = !phone.equals("---") && !phone.isEmpty(), hasTell = !tell.equals("---") && !tell.isEmpty();
        double qty = number(r.kv("PRODUCT_QUANTITY"), 1);
        String priceText = r.kv("PRODUCT_PRICE");
        double asked = number(priceText.split(":")[0], -1);
        String priceCat = priceText.contains(":") ? priceText.substring(priceText.indexOf(':') + 1).strip() : "";
        boolean giveMe = r.kv("PRODUCT_GIVE_ME").equals("1");
        if (p == null) status = "CANNOT_CREATE_ORDER";
        else if ((hasPhone && !phone.matches("7\\d{8}")) || (hasTell && !tell.matches("0\\d{7}"))
                || (p[6].equals("1") && !hasPhone) || (p[11].equals("1") && !hasTell))
            status = "CANNOT_CREATE_ORDER_PHONE_WRONG";
        else if (n != 36 && ((p[12].equals("1") && !attached(r.pic(1))) || (p[13].equals("1") && !attached(r.pic(2)))
                || (p[14].equals("1") && !attached(r.pic(3))))) // a confirmed duplicate (36) comes without pictures
            status = "CANNOT_CREATE_ORDER";
        else if (giveMe && hasPhone && data.mobiles.containsKey(phone) && data.mobiles.get(phone).solfah.equals("1"))
            status = "YES_SOLFAH";
        double unit = p == null || asked == 0 ? 0
                : priceCat.equals("3") ? number(p[2].split("-")[9], 0) : number(p[4], 0);
        double amount = unit * (qty > 0 ? qty : 1);
        if (status == null && amount > data.balance(c.accId)) status = "LAST_AMOUNT_NOT_ENOUGH";
        if (status == null && n == 38) {
            long minutes = (long) number(data.cfg("duplicateMinutes", "0"), 0);
            String target = hasPhone ? phone : tell;
            for (Order o : data.orders)
                if (o.customerId.equals(c.id) && o.productId.equals(p[0]) && o.status.equals("1") && !o.hidden
                        && (o.phone.equals(target) || o.tell.equals(target)) && o.time.isAfter(LocalDateTime.now().minusMinutes(minutes)))
                    return reply(id(38), "DUPLICATE@" + r.body.replaceAll("[@;|]", " "));
        }
        if (status != null) return reply(replyId, status + "|" + data.bal(c));

        List<String> ids = new ArrayList<>(), nos = new ArrayList<>();
        for (Order o : data.orders) { ids.add(o.id); nos.add(o.no); }
        Order o = new Order();
        o.id = data.nextId(100, ids); o.no = data.nextId(5000, nos); o.customerId = c.id; o.productId = p[0];
        o.productName = p[1]; o.amount = amount; o.phone = hasPhone ? phone : "---"; o.tell = hasTell ? tell : "---";
        o.status = "1"; o.result = "PENDING"; o.prog = BackendData.clean(r.kv("PRODUCT_PROG_NO"));
        o.notes = BackendData.clean(r.kv("NOTES")); o.device = BackendData.clean(r.device); o.solfah = giveMe ? "نعم" : "لا";
        o.sim = BackendData.clean(r.kv("SIM_ID")); o.time = LocalDateTime.now();
        data.orders.add(o);
        data.post(c.accId, "7", o.no, "طلب " + o.no, amount, 0, o.productName, hasPhone ? phone : tell, o.prog);
        String list = data.ordersSection(c);
        String orders = n == 57 ? list + ":" + BackendData.ord(o, false, false) : list;
        return reply(replyId, orders + "|" + data.bal(c));
    }

    private static boolean attached(String pic) {
        return pic.length() >= 10;
    }

    private static double number(String s, double def) {
        try {
            return Double.parseDouble(s.strip());
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ================================================================== reports

    private static final Pattern DATES = Pattern.compile("TO_DATE\\('(\\d{1,2})/(\\d{1,2})/(\\d{4})'");

    /** The from/to dates of a report body's SQL fragment (dd/MM/yyyy), or null/null when absent. */
    private static LocalDate[] range(String body) {
        Matcher m = DATES.matcher(body);
        LocalDate[] d = new LocalDate[2];
        for (int i = 0; i < 2 && m.find(); i++)
            d[i] = LocalDate.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
        return d;
    }

    private static boolean within(LocalDate d, LocalDate[] range) {
        return (range[0] == null || !d.isBefore(range[0])) && (range[1] == null || !d.isAfter(range[1]));
    }

    private static String find(String body, String regex) {
        Matcher m = Pattern.compile(regex).matcher(body);
        return m.find() ? m.group(1) : null;
    }

    /** CMD11 (all) / CMD25 (done) old orders, CMD58 (all) / CMD59 (done) SIM orders, filtered as the body says. */
    private String[] orderReport(int n, String body, Customer c) {
        LocalDate[] range = range(body);
        String cat = find(body, "PRODUCT_CATG_ID\\s*=\\s*(\\d+)");
        String state = n == 25 || n == 59 ? "3" : find(body, "ORDER_STATE_ID\\s*=\\s*(\\d+)");
        String phone = find(body, "PHONE_NUMBER\\s*=\\s*NVL\\('((?:[^']|'')*)'");
        boolean sims = n == 58 || n == 59;
        List<Order> list = new ArrayList<>(data.orders);
        list.sort((a, b) -> b.time.compareTo(a.time));
        List<String> recs = new ArrayList<>();
        for (Order o : list) {
            String[] p = data.product(o.productId);
            if (!o.customerId.equals(c.id) || !within(o.time.toLocalDate(), range)) continue;
            if (cat != null && (p == null || !p[7].equals(cat))) continue;
            if (state != null && !o.status.equals(state)) continue;
            if (phone != null && !phone.replace("''", "'").equals(o.phone) && !phone.replace("''", "'").equals(o.tell)) continue;
            if (sims && BackendData.dash(o.sim).equals("---")) continue;
            recs.add(BackendData.ord(o, true, sims));
        }
        return reply(id(n), recs.isEmpty() ? "ORDERS_NOT_FOUND" : "DONE:" + String.join("@", recs));
    }

    /**
     * CMD24/47 account statement (one ACC record per entry) and CMD23/46 net statement (one record per
     * entry type with its totals), between the body's dates, optionally of one RESTRICTION_TYPE_ID.
     * ACC: date,entry,reference,note,debit,credit,balance,item,phone,progNo,balanceBefore.
     */
    private String[] statement(int n, String body, Customer c) {
        LocalDate[] range = range(body);
        String type = find(body, "RESTRICTION_TYPE_ID\\s*=\\s*(\\d+)");
        double running = 0;
        List<String> recs = new ArrayList<>();
        Map<String, double[]> net = new LinkedHashMap<>(); // type -> debit, credit, count, balance before, balance after
        for (Entry e : data.entries) {
            if (!e.accId.equals(c.accId)) continue;
            double before = running;
            running += e.credit - e.debit;
            if (!within(e.date, range) || (type != null && !e.type.equals(type))) continue;
            String name = BackendData.ENTRY_TYPES.getOrDefault(e.type, e.type);
            recs.add(BackendData.join(",", BackendData.DAY.format(e.date), name, e.ref, e.note, BackendData.num(e.debit),
                    BackendData.num(e.credit), BackendData.num(running), e.item, e.phone, e.prog, BackendData.num(before)));
            double[] t = net.computeIfAbsent(name, k -> new double[]{0, 0, 0, before, 0});
            t[0] += e.debit; t[1] += e.credit; t[2]++; t[4] = running;
        }
        if (n == 23 || n == 46) {
            recs.clear();
            String to = BackendData.DAY.format(range[1] == null ? LocalDate.now() : range[1]);
            for (Map.Entry<String, double[]> t : net.entrySet()) {
                double[] v = t.getValue();
                recs.add(BackendData.join(",", to, t.getKey(), BackendData.num(v[2]), "صافي الحركة", BackendData.num(v[0]),
                        BackendData.num(v[1]), BackendData.num(v[4]), "---", "---", "---", BackendData.num(v[3])));
            }
        }
        return reply(id(n), recs.isEmpty() ? "ACCOUNT_DETAILS_NOT_FOUND" : "DONE:" + String.join("@", recs));
    }

    // ================================================================== numbers (Baqat)

    /** The number a Baqat/query body is about: TO_NUMBER, or PRODUCT_TELL_NO for a landline. */
    private static String number(Req r) {
        String to = r.kv("TO_NUMBER");
        return to.equals("---") || to.isEmpty() ? r.kv("PRODUCT_TELL_NO") : to;
    }

    /** CMD54 query, CMD55 cancel and CMD56 renew a package (OFFER_ID) of a Yemen Mobile number. */
    private String[] mobile(int n, Req r) {
        Mobile m = data.mobiles.get(number(r));
        if (m == null) return reply(id(n), "CANNOT_QUERY_BALANCE");
        if (n != 54) {
            Pkg k = null;
            for (Pkg x : data.packages) if (x.number.equals(m.number) && x.code.equals(r.kv("OFFER_ID"))) k = x;
            if (k == null) return reply(id(n), "CANNOT");
            if (n == 55) {
                if (!k.remove.equals("1")) return reply(id(n), "CANNOT");
                data.packages.remove(k);
            } else {
                double bal = number(m.balance, 0), value = number(k.value, 0);
                if (!k.renew.equals("1") || bal < value) return reply(id(n), "CANNOT");
                m.balance = BackendData.num(bal - value);
                LocalDate from = k.end.isAfter(LocalDate.now()) ? k.end : LocalDate.now();
                k.end = from.plusDays(30);
            }
        }
        return reply(id(n), data.mobileReply(m));
    }

    /** CMD60: an ADSL line, balance#package type#expiry. */
    private String[] adsl(Req r) {
        Adsl a = data.adsls.get(number(r));
        return reply(id(60), a == null ? "CANNOT_QUERY_BALANCE" : a.balance + "#" + a.type + "#" + BackendData.DAY.format(a.expiry));
    }

    /** CMD42 / CMD53: whether the subscriber has an advance (solfah). */
    private String solfah(Req r) {
        Mobile m = data.mobiles.get(number(r));
        return m == null ? "CANNOT_QUERY_SOLFAH" : m.solfah.equals("1") ? "YES_SOLFAH" : "NO_SOLFAH";
    }

    /** CMD21: a number's balance and packages ("balance:pkg:pkg", or NO_OFFERS:balance), CANNOT if unknown. */
    private String[] queryNumber(Req r) {
        String no = number(r);
        Mobile m = data.mobiles.get(no);
        Adsl a = data.adsls.get(no);
        if (m == null && a == null) return reply(id(21), "CANNOT");
        if (a != null) return reply(id(21), "الرصيد " + a.balance + ":الباقة " + a.type + ":ينتهي " + BackendData.DAY.format(a.expiry));
        StringBuilder b = new StringBuilder();
        for (Pkg k : data.packages) if (k.number.equals(no)) b.append(':').append(k.name).append(" حتى ").append(BackendData.DAY.format(k.end));
        return reply(id(21), b.length() == 0 ? "NO_OFFERS:" + m.balance : "الرصيد " + m.balance + b);
    }

    // ================================================================== money between accounts

    /** CMD50 / CMD75: find another active customer by code or mobile: DONE:accountId:name. */
    private String[] findCustomer(int n, String text, Customer self) {
        for (Customer x : data.customers)
            if (x != self && x.state.equals("active") && (x.code.equalsIgnoreCase(text) || x.mobile.equals(text) || x.accId.equals(text)))
                return reply(id(n), "DONE:" + x.accId + ":" + x.name);
        return reply(id(n), "CUSTOMERS_NOT_FOUND");
    }

    /** CMD51 transfer (entries 14/15) / CMD76 dealer payment (18/19): Acc:a,...,Amount:x; BAL|STATUS. */
    private String[] transfer(int n, Req r, Customer c) {
        Customer to = data.customerByAcc(r.kv("Acc"));
        double amount = number(r.kv("Amount"), 0);
        String status;
        if (to == null || to == c || !to.state.equals("active") || amount <= 0) status = "CANNOT";
        else if (amount > data.balance(c.accId)) status = "LAST_AMOUNT_NOT_ENOUGH";
        else {
            String note = BackendData.clean(r.kv("Note"));
            data.post(c.accId, n == 51 ? "14" : "18", to.code, note + " الى " + to.name, amount, 0, "---", to.mobile, "---");
            data.post(to.accId, n == 51 ? "15" : "19", c.code, note + " من " + c.name, 0, amount, "---", c.mobile, "---");
            status = "DONE";
        }
        return reply(id(n), data.bal(c) + "|" + status);
    }

    /** CMD80: an agent's cash document to one of its customers (entries 11/12). */
    private String[] cashDoc(Req r, Customer c) {
        Customer to = data.customer(r.kv("cd_customer_id"));
        double amount = number(r.kv("cd_amount"), 0);
        if (to == null || !c.id.equals(to.parentId) || amount <= 0) return reply(id(80), "CANNOT");
        if (amount > data.balance(c.accId)) return reply(id(80), "LAST_AMOUNT_NOT_ENOUGH");
        String note = BackendData.clean(r.kv("cd_note"));
        data.post(c.accId, "11", to.code, note + " " + to.name, amount, 0, "---", to.mobile, "---");
        data.post(to.accId, "12", c.code, note + " " + c.name, 0, amount, "---", c.mobile, "---");
        return reply(id(80), "DONE");
    }

    // ================================================================== an agent's customers

    private List<Customer> children(Customer c) {
        List<Customer> l = new ArrayList<>();
        if (c.isBranch.equals("1")) for (Customer x : data.customers) if (c.id.equals(x.parentId)) l.add(x);
        return l;
    }

    /** CMD81: ID,CODE,NAME,PHONE,TEL,TRADE_NAME,ADDRESS,BRANCH_ID,ACC_ID,LastAmount,CuType@... (no DONE prefix). */
    private String[] myCustomers(Customer c) {
        List<String> recs = new ArrayList<>();
        for (Customer x : children(c))
            recs.add(BackendData.join(",", x.id, x.code, x.name, x.mobile, x.tel, x.trade, x.address, x.branchId, x.accId,
                    BackendData.num(data.balance(x.accId)), x.cuType));
        return reply(id(81), recs.isEmpty() ? "CUSTOMERS_NOT_FOUND" : String.join("@", recs));
    }

    /** The customer types a user of type cuType may give its customers (SignUpNewCustomerActivity's spinner). */
    private static boolean mayGive(Customer c, String type) {
        return c.isBranch.equals("1") && ((c.cuType.equals("3") && type.equals("2")) || (c.cuType.equals("4") && type.matches("[23]")));
    }

    /** CMD82 new customer (stored pending, with its login) / CMD83 edit one of the agent's customers. */
    private String[] saveCustomer(int n, Req r, Customer c) {
        String type = r.kv("V_customer_type"), phone = BackendData.clean(r.kv("V_CUSTOMER_PHONE_NUMBER"));
        Customer edit = n == 83 ? data.customer(r.kv("V_CUSTOMER_ID")) : null;
        if (n == 83 && (edit == null || !c.id.equals(edit.parentId))) return reply(id(n), "CANNOT");
        if (!(n == 83 && type.equals("0")) && !mayGive(c, type)) return reply(id(n), "CANNOT_TYPE_CUSTOMER");
        for (Customer x : data.customers) if (x != edit && x.mobile.equals(phone)) return reply(id(n), "CANNOT_SAME_MOBILE");
        if (n == 83) {
            edit.name = BackendData.clean(r.kv("V_CUSTOMER_NAME"));
            edit.trade = BackendData.clean(r.kv("V_TRADE_CSTMR_NAME"));
            edit.mobile = phone;
            if (!type.equals("0")) edit.cuType = type;
            return reply(id(n), "DONE");
        }
        String login = BackendData.clean(r.kv("V_CUSTOMER_USER")), pass = r.kv("V_CUSTOMER_PASS");
        if (data.user(login) != null) return reply(id(n), "CANNOT_SAME_USER");
        if (login.equals("---") || pass.length() < 5 || !pass.equals(BackendData.clean(pass))) return reply(id(n), "CANNOT");
        Customer x = newCustomer(r, type, c.id);
        x.branchId = c.branchId;
        addLogin(login, pass, x.id);
        return reply(id(n), "DONE");
    }

    /** CMD84: the logins of one of the agent's customers: id,login,password,device,state@... */
    private String[] logins(String customerId, Customer c) {
        Customer x = data.customer(customerId);
        List<String> recs = new ArrayList<>();
        if (x != null && c.id.equals(x.parentId))
            for (User u : data.users) {
                if (!u.customerId.equals(x.id)) continue;
                String dev = "---";
                for (Device d : data.devices) if (d.login.equals(u.login) && d.state.equals("active")) dev = d.deviceId;
                String state = u.state.equals("locked") ? "موقوف" : x.state.equals("pending") ? "بانتظار الموافقة" : "فعال";
                recs.add(BackendData.join(",", u.id, u.login, u.password, dev, state));
            }
        return reply(id(84), recs.isEmpty() ? "CUSTOMERS_NOT_FOUND" : String.join("@", recs));
    }

    /** CMD85 activate (also approves a pending customer), CMD86 lock, CMD87 reset the password of a customer's login. */
    private String[] loginAction(int n, String userId, Customer c) {
        User u = data.userById(userId);
        Customer x = u == null ? null : data.customer(u.customerId);
        if (x == null || !c.id.equals(x.parentId)) return reply(id(n), "CANNOT");
        if (n == 85) {
            u.state = "active";
            x.state = "active";
        } else if (n == 86) u.state = "locked";
        else u.password = data.cfg("resetPassword", "11111");
        return reply(id(n), "DONE");
    }
}
