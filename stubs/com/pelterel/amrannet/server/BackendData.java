// Stand-in for the company's SOAP backend: the in-memory state of com.pelterel.amrannet.server.BackendServer,
// seeded from one plain data file (stubs/backend-data.txt, format described in its header), and
// the record formats of the app's reply bodies (see ConnectClass.onResponseReceived).
package com.pelterel.amrannet.server;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BackendData {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH-mm");

    /** Order states, as the app's report screen names them (OldOrdersParametersActivity.loadStatus). */
    static final String[] STATUS = {"---", "انتظار", "تحت التنفيذ", "تم تنفيذ الطلب", "تم رفض الطلب من المزود",
            "تم الغاء الطلب من العميل", "تم التراجع عن تنفيذ الطلب"};

    /** Ledger entry types, as the account-statement spinner names them (AccountDetailsActivity.loadProductCate). */
    static final Map<String, String> ENTRY_TYPES = new LinkedHashMap<>();
    static {
        String[] t = {"2", "سند قبض", "3", "سند صرف", "5", "رصيد افتتاحي دائن", "6", "رصيد افتتاحي مدين",
                "7", "مقابل تنفيذ طلب", "8", "الغاء تنفيذ طلب", "9", "رصيد اغلاقي دائن", "10", "رصيد اغلاقي مدين",
                "11", "سند صرف لعميل الوكيل", "12", "سند قبض لعميل الوكيل", "14", "ارسال حواله", "15", "استلام حواله",
                "16", "بدل زيادة سعر", "17", "الغاء بدل زيادة سعر", "18", "ارسال سداد تاجر", "19", "استلام سداد تاجر",
                "20", "سند صرف من العميل الى الوكيل", "21", "سند قبض من العميل الى الوكيل"};
        for (int i = 0; i < t.length; i += 2) ENTRY_TYPES.put(t[i], t[i + 1]);
    }

    static final class Customer {
        String id, code, name, mobile, tel, trade, address, branchId, accId, cuType, isBranch, parentId, state;
    }

    static final class User {
        String id, login, password, customerId, state;
    }

    static final class Device {
        String login, deviceId, state, note;
    }

    static final class Account {
        String accId, autoBonus, manualBonus;
    }

    static final class Entry {
        String accId, type, ref, note, item, phone, prog;
        LocalDate date;
        double debit, credit;
    }

    static final class Order {
        String id, no, customerId, productId, productName, phone, tell, status, result, prog, notes, device, solfah, sim;
        LocalDateTime time;
        double amount;
        boolean hidden;
    }

    static final class Note {
        String id, title, details, customerId;
        LocalDate date;
        boolean read;
    }

    static final class Mobile {
        String number, balance, invoice, solfah;
        String[] flags; // prepaid, postpaid, normal SIM, programmed SIM, net SIM, 3G, 1X, network 3
    }

    static final class Pkg {
        String number, code, name, renew, remove, value;
        LocalDate start, end;
    }

    static final class Adsl {
        String tell, balance, type;
        LocalDate expiry;
    }

    final LocalDate today = LocalDate.now();
    final Map<String, String> config = new HashMap<>();
    final List<String[]> branches = new ArrayList<>();
    final List<Customer> customers = new ArrayList<>();
    final List<User> users = new ArrayList<>();
    final List<Device> devices = new ArrayList<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final List<Entry> entries = new ArrayList<>();
    final List<String[]> categories = new ArrayList<>();
    final List<String[]> products = new ArrayList<>();
    String[] company;
    final List<String[]> ads = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Mobile> mobiles = new LinkedHashMap<>();
    final List<Pkg> packages = new ArrayList<>();
    final Map<String, Adsl> adsls = new LinkedHashMap<>();
    final List<String> webAuthorisations = new ArrayList<>();

    // ------------------------------------------------------------------ loading

    static BackendData load(File file) throws IOException {
        BackendData d = new BackendData();
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n).strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            try {
                d.add(f);
            } catch (RuntimeException e) {
                throw new IOException(file + ":" + (n + 1) + ": " + e.getMessage(), e);
            }
        }
        d.entries.sort((a, b) -> a.date.compareTo(b.date));
        return d;
    }

    private void add(String[] f) {
        String section = f[0];
        for (int i = 1; i < f.length; i++) {
            f[i] = f[i].strip();
            boolean url = section.equals("ad") && i == 3;
            if (f[i].isEmpty() || f[i].matches(url ? ".*[,@;#].*" : ".*[:,@;#].*"))
                throw new IllegalArgumentException("field " + i + " is empty or holds a separator: '" + f[i] + "'");
        }
        switch (section) {
            case "config": need(f, 3); config.put(f[1], f[2]); break;
            case "branch": need(f, 3); branches.add(new String[]{f[1], f[2]}); break;
            case "customer": {
                need(f, 14);
                Customer c = new Customer();
                c.id = f[1]; c.code = f[2]; c.name = f[3]; c.mobile = f[4]; c.tel = f[5]; c.trade = f[6];
                c.address = f[7]; c.branchId = f[8]; c.accId = f[9]; c.cuType = f[10]; c.isBranch = f[11];
                c.parentId = f[12]; c.state = f[13];
                customers.add(c);
                break;
            }
            case "user": {
                need(f, 6);
                User u = new User();
                u.id = f[1]; u.login = f[2]; u.password = f[3]; u.customerId = f[4]; u.state = f[5];
                users.add(u);
                break;
            }
            case "device": {
                need(f, 4);
                Device v = new Device();
                v.login = f[1]; v.deviceId = f[2]; v.state = f[3]; v.note = "-";
                devices.add(v);
                break;
            }
            case "account": {
                need(f, 4);
                Account a = new Account();
                a.accId = f[1]; a.autoBonus = f[2]; a.manualBonus = f[3];
                accounts.put(a.accId, a);
                break;
            }
            case "entry": {
                need(f, 11);
                Entry e = new Entry();
                e.accId = f[1]; e.date = day(f[2]); e.type = f[3]; e.ref = f[4]; e.note = f[5];
                e.debit = Double.parseDouble(f[6]); e.credit = Double.parseDouble(f[7]);
                e.item = f[8]; e.phone = f[9]; e.prog = f[10];
                entries.add(e);
                break;
            }
            case "category": need(f, 3); categories.add(new String[]{f[1], f[2]}); break;
            case "product": {
                need(f, 31);
                String[] p = java.util.Arrays.copyOfRange(f, 1, 31);
                if (p[2].split("-").length < 11) throw new IllegalArgumentException("product flags need 11 items");
                Double.parseDouble(p[3]); Double.parseDouble(p[4]); Double.parseDouble(p[10]);
                products.add(p);
                break;
            }
            case "company": need(f, 14); company = java.util.Arrays.copyOfRange(f, 1, 14); break;
            case "ad": need(f, 4); ads.add(new String[]{f[1], f[2], f[3].replace(":", "___")}); break;
            case "note": {
                need(f, 7);
                Note o = new Note();
                o.id = f[1]; o.date = day(f[2]); o.title = f[3]; o.details = f[4]; o.customerId = f[5];
                o.read = f[6].equals("1");
                notes.add(o);
                break;
            }
            case "order": {
                need(f, 17);
                Order o = new Order();
                o.id = f[1]; o.no = f[2]; o.customerId = f[3]; o.time = time(f[4]); o.productId = f[5];
                String[] p = product(f[5]);
                o.productName = p == null ? f[5] : p[1];
                o.amount = Double.parseDouble(f[6]); o.phone = f[7]; o.tell = f[8]; o.status = f[9];
                o.result = f[10]; o.prog = f[11]; o.notes = f[12]; o.device = f[13]; o.solfah = f[14];
                o.hidden = f[15].equals("1"); o.sim = f[16];
                orders.add(o);
                break;
            }
            case "mobile": {
                need(f, 13);
                Mobile m = new Mobile();
                m.number = f[1]; m.balance = f[2]; m.invoice = f[3];
                m.flags = java.util.Arrays.copyOfRange(f, 4, 12); m.solfah = f[12];
                Double.parseDouble(m.balance);
                mobiles.put(m.number, m);
                break;
            }
            case "package": {
                need(f, 9);
                Pkg k = new Pkg();
                k.number = f[1]; k.code = f[2]; k.name = f[3]; k.start = day(f[4]); k.end = day(f[5]);
                k.renew = f[6]; k.remove = f[7]; k.value = f[8];
                Double.parseDouble(k.value);
                packages.add(k);
                break;
            }
            case "adsl": {
                need(f, 5);
                Adsl a = new Adsl();
                a.tell = f[1]; a.balance = f[2]; a.type = f[3]; a.expiry = day(f[4]);
                adsls.put(a.tell, a);
                break;
            }
            default: throw new IllegalArgumentException("unknown section " + section);
        }
    }

    private static void need(String[] f, int n) {
        if (f.length != n) throw new IllegalArgumentException(f[0] + " needs " + (n - 1) + " fields, has " + (f.length - 1));
    }

    private static final Pattern RELATIVE = Pattern.compile("today(?:([+-])(\\d+))?");

    /** yyyy-MM-dd, today, today-N or today+N. */
    LocalDate day(String s) {
        Matcher m = RELATIVE.matcher(s);
        if (!m.matches()) return LocalDate.parse(s, DAY);
        long n = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
        return "-".equals(m.group(1)) ? today.minusDays(n) : today.plusDays(n);
    }

    LocalDateTime time(String s) {
        String[] p = s.split(" ");
        return LocalDateTime.parse(DAY.format(day(p[0])) + " " + p[1], TIME);
    }

    // ------------------------------------------------------------------ look-ups

    String cfg(String key, String def) {
        String v = config.get(key);
        return v == null || v.equals("-") ? def : v;
    }

    User user(String login) {
        for (User u : users) if (u.login.equals(login)) return u;
        return null;
    }

    User userById(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    Customer customer(String id) {
        for (Customer c : customers) if (c.id.equals(id)) return c;
        return null;
    }

    Customer customerByAcc(String accId) {
        for (Customer c : customers) if (c.accId.equals(accId)) return c;
        return null;
    }

    String[] product(String id) {
        for (String[] p : products) if (p[0].equals(id)) return p;
        return null;
    }

    Order order(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o;
        return null;
    }

    String nextId(int seed, Iterable<String> used) {
        long max = seed;
        for (String s : used) {
            try { max = Math.max(max, Long.parseLong(s)); } catch (NumberFormatException ignored) { }
        }
        return Long.toString(max + 1);
    }

    // ------------------------------------------------------------------ money

    double balance(String accId) {
        double b = 0;
        for (Entry e : entries) if (e.accId.equals(accId)) b += e.credit - e.debit;
        return b;
    }

    void post(String accId, String type, String ref, String note, double debit, double credit, String item, String phone, String prog) {
        Entry e = new Entry();
        e.accId = accId; e.date = LocalDate.now(); e.type = type; e.ref = ref; e.note = note;
        e.debit = debit; e.credit = credit; e.item = item; e.phone = phone; e.prog = prog;
        entries.add(e);
    }

    /**
     * The BAL section: DONE:balance:open:cash:order:autoBonus:manualBonus:isBranch:cuType, where open
     * is the total of the customer's waiting/executing orders, cash the credits other than the opening
     * balance and order refunds, order the order debits less refunds; ERROR when there is no account.
     */
    String bal(Customer c) {
        Account a = c == null ? null : accounts.get(c.accId);
        if (a == null) return "ERROR";
        double open = 0, cash = 0, spent = 0;
        for (Order o : orders)
            if (o.customerId.equals(c.id) && (o.status.equals("1") || o.status.equals("2"))) open += o.amount;
        for (Entry e : entries) {
            if (!e.accId.equals(a.accId)) continue;
            if (e.type.equals("7")) spent += e.debit;
            else if (e.type.equals("8")) spent -= e.credit;
            else if (!e.type.equals("5")) cash += e.credit;
        }
        return "DONE:" + num(balance(a.accId)) + ":" + num(open) + ":" + num(cash) + ":" + num(spent) + ":"
                + a.autoBonus + ":" + a.manualBonus + ":" + c.isBranch + ":" + c.cuType;
    }

    static String num(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    // ------------------------------------------------------------------ record formats

    /** ORD, 13 fields (MainActivity.loadOrders); with old = true the 15-field report record, with sim the 16th. */
    static String ord(Order o, boolean old, boolean sim) {
        String phone = o.phone.equals("-") || o.phone.equals("---") ? o.tell : o.phone;
        String done = o.status.equals("3") || o.status.equals("4") || o.status.equals("5") || o.status.equals("6")
                ? DAY.format(o.time) : "---";
        String[] f = old
                ? new String[]{o.id, o.no, TIME.format(o.time), o.productName, num(o.amount), phone, statusText(o.status),
                        o.status, o.result, o.prog, o.notes, "---", done, o.device, o.solfah}
                : new String[]{o.id, o.no, TIME.format(o.time), o.productName, num(o.amount), phone, statusText(o.status),
                        o.status, o.result, o.prog, o.notes, o.device, o.solfah};
        String r = join(",", f);
        if (old && o.solfah.equals("-")) r = r.substring(0, r.length() - 3); // no solfah: the report's last field goes out empty
        return sim ? r + "," + dash(o.sim) : r;
    }

    static String statusText(String s) {
        try { return STATUS[Integer.parseInt(s)]; } catch (RuntimeException e) { return "---"; }
    }

    /** The customer's current orders (not hidden), newest first, as the ORDERS section. */
    String ordersSection(Customer c) {
        List<String> recs = new ArrayList<>();
        List<Order> list = new ArrayList<>(orders);
        list.sort((a, b) -> b.time.compareTo(a.time));
        for (Order o : list) if (!o.hidden && o.customerId.equals(c.id)) recs.add(ord(o, false, false));
        return recs.isEmpty() ? "ORDERS_NOT_FOUND" : "DONE:" + String.join("@", recs);
    }

    String categoriesSection() {
        List<String> r = new ArrayList<>();
        for (String[] c : categories) r.add(c[0] + "," + c[1]);
        return r.isEmpty() ? "PRODUCTS_NOT_FOUND" : "DONE:" + String.join("@", r);
    }

    String productsSection() {
        List<String> r = new ArrayList<>();
        for (String[] p : products) r.add(String.join(",", p));
        return r.isEmpty() ? "PRODUCTS_NOT_FOUND" : "DONE:" + String.join("@", r);
    }

    String companySection() {
        return company == null ? "COMPANY_NOT_FOUND" : "DONE:" + String.join(",", company);
    }

    /** NOTE records for the customer (newest first); delivering them marks them read. */
    String notesSection(Customer c) {
        List<String> r = new ArrayList<>();
        List<Note> list = new ArrayList<>(notes);
        list.sort((a, b) -> b.date.compareTo(a.date));
        for (Note n : list) {
            if (!n.customerId.equals("*") && !n.customerId.equals(c.id)) continue;
            r.add(join(",", n.id, DAY.format(n.date), n.title, n.details, DAY.format(n.date), n.read ? "1" : "0"));
            n.read = true;
        }
        return r.isEmpty() ? "NOTIFICATIONS_DETAILS_NOT_FOUND" : "DONE:" + String.join("@", r);
    }

    /** The CMD54/55/56 reply: balance#invoice#flags(8)#existing packages (code:name:start:end:renew:remove:value@...). */
    String mobileReply(Mobile m) {
        StringBuilder pk = new StringBuilder();
        for (Pkg k : packages) {
            if (!k.number.equals(m.number)) continue;
            pk.append(join(":", k.code, k.name, DAY.format(k.start), DAY.format(k.end), k.renew, k.remove, k.value)).append('@');
        }
        return m.balance + "#" + m.invoice + "#" + String.join("#", m.flags) + "#" + (pk.length() == 0 ? "NO_OFFERS" : pk);
    }

    static String join(String sep, String... f) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < f.length; i++) {
            if (i > 0) b.append(sep);
            b.append(dash(f[i]));
        }
        return b.toString();
    }

    static String dash(String s) {
        return s == null || s.isBlank() || s.equals("-") ? "---" : s;
    }

    /** Text from a request made safe for a reply value: no separators, never empty. */
    static String clean(String s) {
        return dash(s == null ? null : s.replaceAll("[:@,|;#\\r\\n]", " ").strip());
    }
}
