/*
 * Stand-in for the app's backend server (stubs/server): the endpoints and their in-memory state.
 * Reference data (cities, brands, series, models, home page, app version, seed seller and cars) comes
 * from stubs/server/data.json; everything else lives only as long as the process.
 *
 * Codes: 200 ok; 1000 missing or bad parameter; 1001 wrong or expired SMS code; 1003 not allowed;
 * 1004 not found; 1005 not possible in the current state; 2101 unknown token (login needed).
 * Certification: 1 none, 4 in review, 2 certified (3 rejected is never given). A complete submission
 * sets 4; the review passes on the next /user/get (that answer still says 4, later ones say 2).
 * Orders: 1 waiting for the seller's confirmation, 2 waiting for payment (after /order/confirm, which
 * the seller may repeat to modify the terms);
 * 3-7 (paid, delivery, done, cancelled) have no endpoint the app calls.
 * Prices are integers in fen, mileage in km; "-1" (prices, mileage) or "" stands for no value.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

final class Backend {

    static final int BAD_PARAM = 1000, WRONG_CODE = 1001, FORBIDDEN = 1003, NOT_FOUND = 1004, BAD_STATE = 1005,
            TOKEN = 2101;
    private static final long DAY = 24L * 3600 * 1000, CODE_TTL = 10L * 60 * 1000;
    /** Parameters every request carries, and the car's own control fields: not stored as car fields. */
    private static final List<String> NOT_CAR_FIELDS = Arrays.asList("secret", "app_version", "app_device_type",
            "token", "car_id", "image");
    private static final List<String> PRICES = Arrays.asList("network_price", "wholesale_price", "sale_price",
            "reserve_price", "first_payment");

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters and this server's own address as the client reached it. */
    static final class Req {
        final Map<String, String> p;
        final String base;

        Req(Map<String, String> p, String base) {
            this.p = p;
            this.base = base;
        }

        String s(String name) {
            String v = p.get(name);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        String need(String name) {
            String v = s(name);
            if (v.isEmpty()) {
                throw new ApiError(BAD_PARAM, "缺少参数 " + name);
            }
            return v;
        }

        int i(String name, int def) {
            String v = s(name);
            if (v.isEmpty()) {
                return def;
            }
            try {
                return new BigDecimal(v).intValueExact();
            } catch (RuntimeException e) {
                throw new ApiError(BAD_PARAM, "参数 " + name + " 不是整数");
            }
        }
    }

    static final class Picture {
        final String contentType;
        final byte[] bytes;

        Picture(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Company {
        String name = "", creditCode = "", businessLicense = "", idFront = "", idBack = "";
        int status = 1;
    }

    static final class User {
        int uid;
        String phone, name = "", office = "", avatar = "", businessCard = "", idFront = "", idBack = "";
        int status = 1;
        int miniShopId;
        final Company company = new Company();
    }

    static final class Car {
        int id, sellerUid;
        long created, updated;
        Map<String, String> f = new HashMap<>();
        JSONArray images = new JSONArray();
    }

    static final class Order {
        String id;
        int carId, buyerUid, sellerUid, status = 1, quantity, pickUp;
        String carName, brandName, picUrl, salePrice, wholesalePrice, contacts, phone, note = "", address = "";
        long price = -1, totalPrice = -1, shipFee = -1, licenseFee = -1, otherFee = -1;
        long created, confirmed;
    }

    static final class Message {
        int id, toUid, orderStatus, type;
        String orderId;
        boolean read;
        long time;
    }

    static final class Shop {
        int id, ownerUid;
        String name, bg = "";
    }

    private final JSONObject data;
    private final int version;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();

    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, time}
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Car> cars = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<Integer, Shop> shops = new HashMap<>();
    private final Map<Integer, Picture> uploads = new HashMap<>();
    private final Map<String, Picture> generated = new HashMap<>();
    private int nextUid = 10001, nextCarId = 1001, nextOrderSeq = 1, nextMessageId = 1, nextShopId = 501,
            nextImageId = 1;

    /** stubs/server: from the working folder, else beside the compiled classes (target/test-classes -> project). */
    static File folder() {
        File folder = new File("stubs/server");
        if (!folder.isDirectory()) {
            try {
                File classes = new File(Backend.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                folder = new File(classes.getParentFile().getParentFile(), "stubs/server");
            } catch (Exception ignored) {
            }
        }
        return folder;
    }

    static JSONObject loadData() throws IOException {
        String given = System.getProperty("stubserver.data");
        File file = given != null ? new File(given) : new File(folder(), "data.json");
        return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    Backend(JSONObject data) {
        this.data = data;
        this.version = data.getIntValue("version");
        routes.put("/sendCode", this::sendCode);
        routes.put("/auth/login", this::login);
        routes.put("/user/get", this::userGet);
        routes.put("/user/update", this::userUpdate);
        routes.put("/user/personalCert", this::personalCert);
        routes.put("/user/companyCert", this::companyCert);
        routes.put("/resource/cities", r -> reference(r, data.getJSONObject("cities").getJSONArray("list"),
                hots(data.getJSONObject("cities"), "city_id")));
        routes.put("/resource/brands", r -> reference(r, absAll(r, data.getJSONObject("brands").getJSONArray("list")),
                absAll(r, hots(data.getJSONObject("brands"), "brand_id"))));
        routes.put("/resource/series", r -> reference(r, data.getJSONArray("series"), null));
        routes.put("/resource/models", r -> reference(r, data.getJSONArray("models").stream()
                .map(m -> pick((JSONObject) m, "model_id", "brand_id", "series_id", "name"))
                .collect(Collectors.toCollection(JSONArray::new)), null));
        routes.put("/car/save", this::carSave);
        routes.put("/car/list", this::carList);
        routes.put("/car/show", this::carShow);
        routes.put("/car/detail", this::carDetail);
        routes.put("/car/manage", this::carManage);
        routes.put("/order/create", this::orderCreate);
        routes.put("/order/list", this::orderList);
        routes.put("/order/show", this::orderShow);
        routes.put("/order/confirm", this::orderConfirm);
        routes.put("/messages/orderMessageList", this::messageList);
        routes.put("/messages/unreadQuantity", this::unreadQuantity);
        routes.put("/messages/haveRead", this::haveRead);
        routes.put("/mini_shop/open", this::shopOpen);
        routes.put("/mini_shop/show", this::shopShow);
        routes.put("/mini_shop/edit", this::shopEdit);
        routes.put("/upload/image", this::upload);
        routes.put("/home/init", this::homeInit);
        routes.put("/version/check", this::versionCheck);
        seed();
    }

    boolean knows(String path) {
        return routes.containsKey(path);
    }

    Object call(String path, Req r) {
        return routes.get(path).apply(r);
    }

    // ---------------------------------------------------------------- users

    private Object sendCode(Req r) {
        String phone = phone(r);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        // No text message goes to the phone. The code is only printed to this process's standard
        // output, so a tester reads it from there to log in.
        System.out.println("[stub-server] SMS to +" + r.s("area") + " " + phone + ": your code is " + code);
        return new JSONObject();
    }

    private Object login(Req r) {
        String phone = phone(r);
        String code = r.need("code");
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code)
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_TTL) {
            throw new ApiError(WRONG_CODE, "验证码错误");
        }
        smsCodes.remove(phone);
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = newUser(phone);
        }
        String token = newToken();
        tokens.put(token, user.uid);
        JSONObject result = new JSONObject(true);
        result.put("token", token);
        result.put("user", userJson(r, user));
        return result;
    }

    private Object userGet(Req r) {
        User user = me(r);
        JSONObject result = new JSONObject(true);
        result.put("user", userJson(r, user));
        result.put("company", companyJson(r, user.company));
        // The review of a submission passes once its "in review" state has been reported.
        if (user.status == 4) {
            user.status = 2;
        }
        if (user.company.status == 4) {
            user.company.status = 2;
        }
        return result;
    }

    private Object userUpdate(Req r) {
        User user = me(r);
        boolean changed = false;
        if (!r.s("user_avatar_id").isEmpty()) {
            user.avatar = uploadedPath(r.s("user_avatar_id"));
            changed = true;
        }
        if (!r.s("name").isEmpty()) {
            user.name = r.s("name");
            changed = true;
        }
        if (!r.s("office").isEmpty()) {
            user.office = r.s("office");
            changed = true;
        }
        if (!changed) {
            throw new ApiError(BAD_PARAM, "没有要修改的内容");
        }
        return new JSONObject();
    }

    /** Real-name certification: name, office, id_card_front, id_card_negative, business_card (image ids). */
    private Object personalCert(Req r) {
        User user = me(r);
        if (user.status == 2 || user.status == 4) {
            throw new ApiError(BAD_STATE, user.status == 2 ? "已完成实名认证" : "实名认证审核中");
        }
        String name = r.need("name"), office = r.need("office");
        String front = imageField(r, "id_card_front"), back = imageField(r, "id_card_negative"),
                card = imageField(r, "business_card");
        user.name = name;
        user.office = office;
        user.idFront = front;
        user.idBack = back;
        user.businessCard = card;
        if (!r.s("company_name").isEmpty() && user.company.status != 2) {
            user.company.name = r.s("company_name");
        }
        user.status = 4;
        return new JSONObject();
    }

    /** Company certification (after real name): name, credit_code, business_license, id_card_front, id_card_negative. */
    private Object companyCert(Req r) {
        User user = me(r);
        if (user.status != 2) {
            throw new ApiError(BAD_STATE, "请先完成实名认证");
        }
        Company company = user.company;
        if (company.status == 2 || company.status == 4) {
            throw new ApiError(BAD_STATE, company.status == 2 ? "已完成企业认证" : "企业认证审核中");
        }
        String name = r.need("name"), creditCode = r.need("credit_code");
        String license = imageField(r, "business_license"), front = imageField(r, "id_card_front"),
                back = imageField(r, "id_card_negative");
        company.name = name;
        company.creditCode = creditCode;
        company.businessLicense = license;
        company.idFront = front;
        company.idBack = back;
        company.status = 4;
        return new JSONObject();
    }

    private String phone(Req r) {
        String phone = r.need("phone");
        if (!phone.matches("\\d{11}")) {
            throw new ApiError(BAD_PARAM, "手机号格式不正确");
        }
        return phone;
    }

    private User newUser(String phone) {
        User user = new User();
        user.uid = nextUid++;
        user.phone = phone;
        usersByPhone.put(phone, user);
        users.put(user.uid, user);
        return user;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    /** The logged-in user of the request's token, or code 2101. */
    private User me(Req r) {
        Integer uid = tokens.get(r.s("token"));
        if (uid == null) {
            throw new ApiError(TOKEN, "登录已过期，请重新登录");
        }
        return users.get(uid);
    }

    private JSONObject userJson(Req r, User u) {
        JSONObject j = new JSONObject(true);
        j.put("uid", String.valueOf(u.uid));
        j.put("phone", u.phone);
        j.put("name", u.name);
        j.put("office", u.office);
        j.put("avatar", abs(r, u.avatar));
        j.put("business_card", abs(r, u.businessCard));
        j.put("id_card_front", abs(r, u.idFront));
        j.put("id_card_negative", abs(r, u.idBack));
        j.put("certified_status", u.status);
        j.put("seller_order_quantity", orders.values().stream().filter(o -> o.sellerUid == u.uid).count());
        j.put("buyer_order_quantity", orders.values().stream().filter(o -> o.buyerUid == u.uid).count());
        j.put("mini_shop_id", u.miniShopId == 0 ? "" : String.valueOf(u.miniShopId));
        return j;
    }

    private JSONObject companyJson(Req r, Company c) {
        JSONObject j = new JSONObject(true);
        j.put("name", c.name);
        j.put("credit_code", c.creditCode);
        j.put("business_license", abs(r, c.businessLicense));
        j.put("id_card_front", abs(r, c.idFront));
        j.put("id_card_negative", abs(r, c.idBack));
        j.put("certified_status", c.status);
        return j;
    }

    private static String displayName(User u) {
        return !u.name.isEmpty() ? u.name : u.phone.substring(0, 3) + "****" + u.phone.substring(7);
    }

    // ---------------------------------------------------------------- reference data

    /** {version, [hots,] list}; the lists are left empty when the client already holds this version. */
    private Object reference(Req r, JSONArray list, JSONArray hots) {
        boolean current = r.i("version", -1) == version;
        JSONObject result = new JSONObject(true);
        result.put("version", version);
        if (hots != null) {
            result.put("hots", current ? new JSONArray() : hots);
        }
        result.put("list", current ? new JSONArray() : list);
        return result;
    }

    private static JSONArray hots(JSONObject group, String idKey) {
        JSONArray hots = new JSONArray();
        for (Object id : group.getJSONArray("hots")) {
            for (Object item : group.getJSONArray("list")) {
                if (((JSONObject) item).getIntValue(idKey) == (Integer) id) {
                    hots.add(item);
                }
            }
        }
        return hots;
    }

    private JSONArray absAll(Req r, JSONArray list) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            JSONObject copy = new JSONObject(true);
            copy.putAll((JSONObject) o);
            copy.put("pic_url", abs(r, copy.getString("pic_url")));
            out.add(copy);
        }
        return out;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject j = new JSONObject(true);
        for (String k : keys) {
            j.put(k, from.get(k));
        }
        return j;
    }

    private JSONObject find(String group, String idKey, String id) {
        for (Object o : data.getJSONArray(group)) {
            if (((JSONObject) o).getString(idKey).equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private String cityName(String cityId) {
        for (Object o : data.getJSONObject("cities").getJSONArray("list")) {
            if (((JSONObject) o).getString("city_id").equals(cityId)) {
                return ((JSONObject) o).getString("name");
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- car sources

    private Object carSave(Req r) {
        User user = me(r);
        Car car;
        if (!r.s("car_id").isEmpty()) {
            car = car(r.s("car_id"));
            if (car.sellerUid != user.uid) {
                throw new ApiError(FORBIDDEN, "只能修改自己的车源");
            }
        } else {
            car = new Car();
            car.sellerUid = user.uid;
            car.created = System.currentTimeMillis();
        }
        Map<String, String> f = new HashMap<>();
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            String value = e.getValue() == null ? "" : e.getValue().trim();
            if (!NOT_CAR_FIELDS.contains(e.getKey()) && !value.isEmpty() && !"null".equals(value)) {
                f.put(e.getKey(), value);
            }
        }
        JSONArray images = r.s("image").isEmpty() ? new JSONArray() : parseImages(r.s("image"));
        checkCar(f);
        car.f = f;
        car.images = images;
        car.updated = System.currentTimeMillis();
        if (car.id == 0) {
            car.id = nextCarId++;
            cars.put(car.id, car);
        }
        JSONObject result = new JSONObject();
        result.put("car_id", String.valueOf(car.id));
        return result;
    }

    /** Checks and normalises the fields of one car source (the ones the publish form requires). */
    private void checkCar(Map<String, String> f) {
        String type = f.getOrDefault("type", "");
        if (!type.equals("1") && !type.equals("2")) {
            throw new ApiError(BAD_PARAM, "参数 type 应为 1（新车）或 2（二手车）");
        }
        JSONObject model = find("models", "model_id", f.getOrDefault("model_id", ""));
        if (model == null) {
            throw new ApiError(BAD_PARAM, "请选择品牌车型");
        }
        for (String key : new String[]{"brand_id", "series_id"}) {
            if (f.containsKey(key) && !f.get(key).equals(model.getString(key))) {
                throw new ApiError(BAD_PARAM, "品牌、车系与车型不符");
            }
            f.put(key, model.getString(key));
        }
        for (String key : new String[]{"inventory_num", "exterior_color", "car_phone"}) {
            if (!f.containsKey(key)) {
                throw new ApiError(BAD_PARAM, "缺少参数 " + key);
            }
        }
        if (type.equals("2") && !f.containsKey("mileage")) {
            throw new ApiError(BAD_PARAM, "缺少参数 mileage");
        }
        for (String key : new String[]{"city_id", "card_city_id"}) {
            if (f.containsKey(key) && cityName(f.get(key)).isEmpty()) {
                throw new ApiError(BAD_PARAM, "未知城市 " + f.get(key));
            }
        }
        List<String> whole = new ArrayList<>(PRICES);
        whole.add("mileage");
        whole.add("inventory_num");
        for (String key : whole) {
            if (f.containsKey(key)) {
                try {
                    BigDecimal n = new BigDecimal(f.get(key)).setScale(0, RoundingMode.HALF_UP);
                    if (n.signum() < 0) {
                        throw new NumberFormatException();
                    }
                    f.put(key, n.toPlainString());
                } catch (NumberFormatException e) {
                    throw new ApiError(BAD_PARAM, "参数 " + key + " 不是有效数字");
                }
            }
        }
        if (!f.getOrDefault("is_sale", "1").matches("[12]")) {
            throw new ApiError(BAD_PARAM, "参数 is_sale 应为 1 或 2");
        }
        f.putIfAbsent("is_sale", "1");
    }

    private JSONArray parseImages(String text) {
        try {
            JSONArray in = JSON.parseArray(text);
            JSONArray out = new JSONArray();
            for (Object o : in) {
                JSONObject image = (JSONObject) o;
                JSONObject kept = new JSONObject(true);
                kept.put("imageId", image.getString("imageId"));
                kept.put("imageUrl", image.getString("imageUrl"));
                kept.put("type", image.getString("type"));
                out.add(kept);
            }
            return out;
        } catch (RuntimeException e) {
            throw new ApiError(BAD_PARAM, "参数 image 应为图片列表 [{imageId,imageUrl,type}]");
        }
    }

    private Car car(String id) {
        Car car = null;
        try {
            car = cars.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (car == null) {
            throw new ApiError(NOT_FOUND, "车源不存在");
        }
        return car;
    }

    private Object carList(Req r) {
        int city = r.i("city_id", 0), brand = r.i("brand_id", 0), series = r.i("series_id", 0),
                model = r.i("model_id", 0), type = r.i("type", 0), sort = r.i("sort", 1);
        Comparator<Car> newest = Comparator.<Car>comparingLong(c -> c.created).thenComparingInt(c -> c.id).reversed();
        Comparator<Car> order = newest;
        if (sort == 2 || sort == 3) {
            Comparator<Car> byPrice = Comparator.comparingLong(c -> Long.parseLong(c.f.get("network_price")));
            order = Comparator.<Car, Boolean>comparing(c -> !c.f.containsKey("network_price")) // unpriced last
                    .thenComparing((a, b) -> a.f.containsKey("network_price") && b.f.containsKey("network_price")
                            ? (sort == 2 ? byPrice : byPrice.reversed()).compare(a, b) : 0)
                    .thenComparing(newest);
        }
        List<Car> found = cars.values().stream()
                .filter(c -> "1".equals(c.f.get("is_sale"))) // only cars on the shelf are offered
                .filter(c -> city == 0 || String.valueOf(city).equals(c.f.get("city_id")))
                .filter(c -> brand == 0 || String.valueOf(brand).equals(c.f.get("brand_id")))
                .filter(c -> series == 0 || String.valueOf(series).equals(c.f.get("series_id")))
                .filter(c -> model == 0 || String.valueOf(model).equals(c.f.get("model_id")))
                .filter(c -> type == 0 || String.valueOf(type).equals(c.f.get("type")))
                .sorted(order)
                .collect(Collectors.toList());
        JSONArray list = new JSONArray();
        for (Car c : page(r, found)) {
            User seller = users.get(c.sellerUid);
            JSONObject j = new JSONObject(true);
            j.put("car_id", String.valueOf(c.id));
            j.put("car_type", c.f.get("type"));
            j.put("car_name", modelName(c));
            j.put("pic_url", abs(r, picUrl(c)));
            j.put("company", party(seller.company.name, seller.company.status));
            j.put("seller", party(displayName(seller), seller.status));
            j.put("wholesale_price", c.f.getOrDefault("wholesale_price", "-1"));
            j.put("network_price", c.f.getOrDefault("network_price", "-1"));
            j.put("mileage", c.f.getOrDefault("mileage", "-1"));
            j.put("city_name", cityName(c.f.getOrDefault("city_id", "")));
            j.put("payment", c.f.getOrDefault("first_payment", "-1"));
            list.add(j);
        }
        return listResult(found.size(), list);
    }

    private Object carShow(Req r) {
        Car c = car(r.need("car_id"));
        User seller = users.get(c.sellerUid);
        JSONObject model = find("models", "model_id", c.f.get("model_id"));
        JSONObject j = new JSONObject(true);
        j.put("car_id", String.valueOf(c.id));
        j.put("car_type", c.f.get("type"));
        j.put("car_name", modelName(c));
        j.put("wholesale_price", c.f.getOrDefault("wholesale_price", "-1"));
        j.put("network_price", c.f.getOrDefault("network_price", "-1"));
        j.put("first_payment", c.f.getOrDefault("first_payment", "-1"));
        j.put("mileage", c.f.getOrDefault("mileage", "-1"));
        j.put("created_at", date(c.created));
        j.put("updated_at", date(c.updated));
        j.put("car_city", cityName(c.f.getOrDefault("city_id", "")));
        j.put("car_no_city", cityName(c.f.getOrDefault("card_city_id", "")));
        j.put("exterior_color", c.f.getOrDefault("exterior_color", ""));
        j.put("used_type", c.f.getOrDefault("used_type", ""));
        j.put("card_time", c.f.getOrDefault("card_time", ""));
        j.put("desc", c.f.getOrDefault("desc", ""));
        j.put("car_phone", c.f.getOrDefault("car_phone", seller.phone));
        j.put("sale_days", String.valueOf(saleDays(c)));
        j.put("displacement", model.getString("displacement"));
        j.put("transmission", model.getString("transmission"));
        j.put("env_standards", c.f.getOrDefault("env_standards", ""));
        j.put("company", party(seller.company.name, seller.company.status));
        JSONObject s = party(displayName(seller), seller.status);
        s.put("id", String.valueOf(seller.uid));
        j.put("seller", s);
        List<String> pics = new ArrayList<>();
        for (Object o : c.images) {
            pics.add(abs(r, ((JSONObject) o).getString("imageUrl")));
        }
        j.put("pic_urls", pics);
        return j;
    }

    /** The seller's own view of one car source: every field as a string ("" = none), with its images. */
    private Object carDetail(Req r) {
        User user = me(r);
        Car c = car(r.need("car_id"));
        if (c.sellerUid != user.uid) {
            throw new ApiError(FORBIDDEN, "只能查看自己的车源");
        }
        JSONObject model = find("models", "model_id", c.f.get("model_id"));
        JSONObject j = new JSONObject(true);
        for (String key : new String[]{"brand_id", "series_id", "model_id", "city_id", "card_city_id", "car_no",
                "car_phone", "card_time", "check_year_date", "desc", "engine_code", "env_standards", "exterior_color",
                "factory_date", "first_payment", "insurance_date", "interior_color", "inventory_num", "is_sale",
                "key_num", "level", "mileage", "network_price", "note", "reserve_price", "sale_price", "used_type",
                "vin_code", "wholesale_price"}) {
            j.put(key, c.f.getOrDefault(key, ""));
        }
        j.put("car_id", String.valueOf(c.id));
        j.put("car_type", c.f.get("type"));
        j.put("car_name", modelName(c));
        j.put("brand", brandName(c.f.get("brand_id")));
        j.put("series", find("series", "series_id", c.f.get("series_id")).getString("name"));
        j.put("model", model.getString("name"));
        j.put("car_city", cityName(c.f.getOrDefault("city_id", "")));
        j.put("car_no_city", cityName(c.f.getOrDefault("card_city_id", "")));
        j.put("displacement", model.getString("displacement"));
        j.put("transmission", model.getString("transmission"));
        j.put("sale_days", String.valueOf(saleDays(c)));
        j.put("updated_at", date(c.updated));
        JSONArray images = new JSONArray();
        for (Object o : c.images) {
            JSONObject image = new JSONObject(true);
            image.putAll((JSONObject) o);
            image.put("imageUrl", abs(r, image.getString("imageUrl")));
            images.add(image);
        }
        j.put("images", images);
        return j;
    }

    private Object carManage(Req r) {
        User user = me(r);
        List<Car> mine = cars.values().stream().filter(c -> c.sellerUid == user.uid)
                .sorted(Comparator.<Car>comparingLong(c -> c.updated).thenComparingInt(c -> c.id).reversed())
                .collect(Collectors.toList());
        JSONArray list = new JSONArray();
        for (Car c : page(r, mine)) {
            JSONObject j = new JSONObject(true);
            j.put("car_id", String.valueOf(c.id));
            j.put("car_type", c.f.get("type"));
            j.put("car_name", modelName(c));
            j.put("pic_url", abs(r, picUrl(c)));
            j.put("mileage", c.f.getOrDefault("mileage", "-1"));
            j.put("wholesale_price", c.f.getOrDefault("wholesale_price", "-1"));
            j.put("sale_price", c.f.getOrDefault("sale_price", "-1"));
            j.put("is_sale", c.f.get("is_sale"));
            j.put("sale_days", String.valueOf(saleDays(c)));
            j.put("car_city", cityName(c.f.getOrDefault("city_id", "")));
            list.add(j);
        }
        return listResult(mine.size(), list);
    }

    private String brandName(String brandId) {
        for (Object o : data.getJSONObject("brands").getJSONArray("list")) {
            if (((JSONObject) o).getString("brand_id").equals(brandId)) {
                return ((JSONObject) o).getString("name");
            }
        }
        return "";
    }

    private String modelName(Car c) {
        return find("models", "model_id", c.f.get("model_id")).getString("name");
    }

    /** The first appearance photo (type 1), else the first photo, else "". */
    private static String picUrl(Car c) {
        for (Object o : c.images) {
            if ("1".equals(((JSONObject) o).getString("type"))) {
                return ((JSONObject) o).getString("imageUrl");
            }
        }
        return c.images.isEmpty() ? "" : c.images.getJSONObject(0).getString("imageUrl");
    }

    private static long saleDays(Car c) {
        return Math.max(0, (System.currentTimeMillis() - c.created) / DAY);
    }

    private static JSONObject party(String name, int status) {
        JSONObject j = new JSONObject(true);
        j.put("name", name);
        j.put("certified_status", String.valueOf(status));
        return j;
    }

    // ---------------------------------------------------------------- orders and messages

    private Object orderCreate(Req r) {
        User buyer = me(r);
        Car car = car(r.need("car_id"));
        if (car.sellerUid == buyer.uid) {
            throw new ApiError(FORBIDDEN, "不能购买自己的车源");
        }
        if (!"1".equals(car.f.get("is_sale"))) {
            throw new ApiError(BAD_STATE, "该车源已下架");
        }
        int quantity = r.i("quantity", 1);
        if (quantity < 1) {
            throw new ApiError(BAD_PARAM, "购买数量应大于 0");
        }
        Order o = new Order();
        o.id = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", nextOrderSeq++);
        o.carId = car.id;
        o.buyerUid = buyer.uid;
        o.sellerUid = car.sellerUid;
        o.quantity = quantity;
        o.contacts = r.need("contacts");
        o.phone = r.need("phone");
        o.note = r.s("note");
        o.carName = modelName(car);
        o.brandName = brandName(car.f.get("brand_id"));
        o.picUrl = picUrl(car);
        o.salePrice = car.f.getOrDefault("sale_price", "-1");
        o.wholesalePrice = car.f.getOrDefault("wholesale_price", "-1");
        o.price = Long.parseLong(car.f.getOrDefault("wholesale_price", car.f.getOrDefault("network_price", "-1")));
        o.totalPrice = o.price < 0 ? -1 : o.price * quantity;
        o.created = System.currentTimeMillis();
        orders.put(o.id, o);
        notify(o.sellerUid, o, 1);
        JSONObject result = new JSONObject();
        result.put("order_id", o.id);
        return result;
    }

    /** type "1": my purchases (the other party is the seller); "2": my sales (the other party is the buyer). */
    private Object orderList(Req r) {
        User user = me(r);
        String type = r.need("type");
        if (!type.equals("1") && !type.equals("2")) {
            throw new ApiError(BAD_PARAM, "参数 type 应为 1（采购）或 2（销售）");
        }
        boolean buying = type.equals("1");
        List<Order> mine = orders.values().stream()
                .filter(o -> (buying ? o.buyerUid : o.sellerUid) == user.uid)
                .sorted(Comparator.<Order>comparingLong(o -> o.created).thenComparing(o -> o.id).reversed())
                .collect(Collectors.toList());
        JSONArray list = new JSONArray();
        for (Order o : page(r, mine)) {
            User other = users.get(buying ? o.sellerUid : o.buyerUid);
            JSONObject j = new JSONObject(true);
            j.put("order_id", o.id);
            j.put("status", o.status);
            j.put("car_id", o.carId);
            j.put("car_name", o.carName);
            j.put("pic_url", abs(r, o.picUrl));
            j.put("quantity", o.quantity);
            j.put("created_at", time(o.created));
            j.put("user_name", displayName(other));
            j.put("user_certified_status", other.status);
            j.put("company_name", other.company.name);
            j.put("certified_status", other.company.status);
            list.add(j);
        }
        return listResult(mine.size(), list);
    }

    private Object orderShow(Req r) {
        User user = me(r);
        Order o = order(r, user);
        User seller = users.get(o.sellerUid), buyer = users.get(o.buyerUid);
        JSONObject j = new JSONObject(true);
        j.put("order_id", o.id);
        j.put("status", o.status);
        j.put("car_id", o.carId);
        j.put("car_name", o.carName);
        j.put("brand_name", o.brandName);
        j.put("car_url", abs(r, o.picUrl));
        j.put("quantity", o.quantity);
        j.put("price", String.valueOf(o.price));
        j.put("sale_price", o.salePrice);
        j.put("wholesale_price", o.wholesalePrice);
        j.put("total_price", String.valueOf(o.totalPrice));
        j.put("ship_fee", String.valueOf(o.shipFee));
        j.put("license_fee", String.valueOf(o.licenseFee));
        j.put("other_fee", String.valueOf(o.otherFee));
        j.put("insurance_fee", "-1");
        j.put("platform_fee", 0);
        j.put("pay_price", String.valueOf(o.totalPrice < 0 ? -1
                : o.totalPrice + Math.max(0, o.shipFee) + Math.max(0, o.licenseFee) + Math.max(0, o.otherFee)));
        j.put("note", o.note);
        j.put("contacts", o.contacts);
        j.put("phone", o.phone);
        j.put("address", o.address);
        j.put("pick_up", o.pickUp);
        j.put("seller_id", seller.uid);
        j.put("seller_name", displayName(seller));
        j.put("seller_phone", seller.phone);
        j.put("seller_certified_status", seller.status);
        j.put("company_name", seller.company.name);
        j.put("company_certified_status", seller.company.status);
        j.put("seller_bank", "");
        j.put("seller_account", "");
        j.put("buyer_id", buyer.uid);
        j.put("buyer_name", displayName(buyer));
        j.put("buyer_phone", buyer.phone);
        j.put("buyer_certified_status", buyer.status);
        j.put("created_at", time(o.created));
        j.put("confirm_time", time(o.confirmed));
        for (String never : new String[]{"payment_time", "confirm_payment_time", "deliver_time", "complete_time",
                "cancel_time"}) {
            j.put(never, time(0));
        }
        j.put("cancel_reason", "");
        j.put("bank_trade_no", "");
        j.put("logistics_note", "");
        j.put("transfer_img_url", "");
        return j;
    }

    /** The seller confirms the buyer's request with the deal's terms: 1 -> 2 (waiting for payment); again to modify. */
    private Object orderConfirm(Req r) {
        User user = me(r);
        Order o = order(r, user);
        if (o.sellerUid != user.uid) {
            throw new ApiError(FORBIDDEN, "只有卖家可以确认订单");
        }
        if (o.status != 1 && o.status != 2) { // 2: the seller modifies the terms he confirmed
            throw new ApiError(BAD_STATE, "订单已付款或已取消");
        }
        int pickUp = r.i("pick_up", 0), quantity = r.i("quantity", 0);
        if (pickUp != 1 && pickUp != 2) {
            throw new ApiError(BAD_PARAM, "参数 pick_up 应为 1（自提）或 2（物流）");
        }
        if (quantity < 1) {
            throw new ApiError(BAD_PARAM, "购买数量应大于 0");
        }
        long total = fen(r, "total_price", true);
        if (total <= 0) {
            throw new ApiError(BAD_PARAM, "车款总价应大于 0");
        }
        o.shipFee = fen(r, "ship_fee", false);
        o.licenseFee = fen(r, "license_fee", false);
        o.otherFee = fen(r, "other_fee", false);
        o.contacts = r.need("contacts");
        o.phone = r.need("phone");
        o.address = r.need("address");
        o.pickUp = pickUp;
        o.quantity = quantity;
        o.totalPrice = total;
        o.price = total / quantity;
        o.status = 2;
        o.confirmed = System.currentTimeMillis();
        notify(o.buyerUid, o, 2);
        return new JSONObject();
    }

    private static long fen(Req r, String name, boolean required) {
        String v = required ? r.need(name) : r.s(name);
        if (v.isEmpty()) {
            return -1;
        }
        try {
            return new BigDecimal(v).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (RuntimeException e) {
            throw new ApiError(BAD_PARAM, "参数 " + name + " 不是有效金额");
        }
    }

    /** The order named by order_id, if the user is its buyer or seller. */
    private Order order(Req r, User user) {
        Order o = orders.get(r.need("order_id"));
        if (o == null) {
            throw new ApiError(NOT_FOUND, "订单不存在");
        }
        if (o.buyerUid != user.uid && o.sellerUid != user.uid) {
            throw new ApiError(FORBIDDEN, "无权查看此订单");
        }
        return o;
    }

    /** type 1: a new order (to the seller); type 2: an order's status changed (to the buyer). */
    private void notify(int toUid, Order o, int type) {
        Message m = new Message();
        m.id = nextMessageId++;
        m.toUid = toUid;
        m.orderId = o.id;
        m.orderStatus = o.status;
        m.type = type;
        m.time = System.currentTimeMillis();
        messages.add(m);
    }

    private Object messageList(Req r) {
        User user = me(r);
        List<Message> mine = new ArrayList<>();
        for (int k = messages.size() - 1; k >= 0; k--) {
            if (messages.get(k).toUid == user.uid) {
                mine.add(messages.get(k));
            }
        }
        JSONArray list = new JSONArray();
        for (Message m : page(r, mine)) {
            JSONObject j = new JSONObject(true);
            j.put("message_id", String.valueOf(m.id));
            j.put("type", String.valueOf(m.type));
            j.put("order_id", m.orderId);
            j.put("order_status", String.valueOf(m.orderStatus));
            j.put("status", m.read ? "2" : "1");
            j.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.time)));
            list.add(j);
        }
        return listResult(mine.size(), list);
    }

    private Object unreadQuantity(Req r) {
        User user = me(r);
        JSONObject result = new JSONObject();
        result.put("quantity", messages.stream().filter(m -> m.toUid == user.uid && !m.read).count());
        return result;
    }

    private Object haveRead(Req r) {
        User user = me(r);
        String id = r.need("message_id");
        Message found = messages.stream().filter(m -> String.valueOf(m.id).equals(id) && m.toUid == user.uid)
                .findFirst().orElseThrow(() -> new ApiError(NOT_FOUND, "消息不存在"));
        found.read = true;
        return new JSONObject();
    }

    // ---------------------------------------------------------------- micro-shop

    private Object shopOpen(Req r) {
        User user = me(r);
        if (user.miniShopId == 0) {
            Shop shop = new Shop();
            shop.id = nextShopId++;
            shop.ownerUid = user.uid;
            shop.name = (user.company.status == 2 && !user.company.name.isEmpty() ? user.company.name
                    : displayName(user)) + "的微店";
            shops.put(shop.id, shop);
            user.miniShopId = shop.id;
        }
        JSONObject result = new JSONObject();
        result.put("mini_shop_id", String.valueOf(user.miniShopId));
        return result;
    }

    private Object shopShow(Req r) {
        User user = me(r);
        Shop shop = shop(r.s("mini_shop_id").isEmpty() ? String.valueOf(user.miniShopId) : r.s("mini_shop_id"));
        JSONObject conf = data.getJSONObject("mini_shop");
        User owner = users.get(shop.ownerUid);
        JSONObject j = new JSONObject(true);
        j.put("mini_shop_id", String.valueOf(shop.id));
        j.put("mini_shop_name", shop.name);
        j.put("mini_shop_avatar_url", abs(r, owner.avatar.isEmpty() ? conf.getString("avatar_url") : owner.avatar));
        j.put("mini_shop_bg_url", abs(r, shop.bg.isEmpty() ? conf.getString("bg_url") : shop.bg));
        // This path matches the static PNG pattern in picture(), so the client gets a flat
        // one-colour image from drawPicture, not a scannable QR code.
        j.put("mini_shop_qrcode", abs(r, "/images/static/qrcode-" + shop.id + ".png"));
        j.put("weixin_small_program_id", conf.getString("weixin_small_program_id"));
        j.put("weixin_small_program_page", String.format(conf.getString("weixin_small_program_page"), shop.id));
        j.put("weixin_small_program_title", String.format(conf.getString("weixin_small_program_title"), shop.name));
        j.put("weixin_small_program_desc", conf.getString("weixin_small_program_desc"));
        j.put("weixin_small_program_image", abs(r, conf.getString("weixin_small_program_image")));
        return j;
    }

    private Object shopEdit(Req r) {
        User user = me(r);
        Shop shop = shop(r.need("mini_shop_id"));
        if (shop.ownerUid != user.uid) {
            throw new ApiError(FORBIDDEN, "只能修改自己的微店");
        }
        String name = r.need("mini_shop_name");
        String bg = r.p.containsKey("mini_shop_bg") ? uploadedPath(r.p.get("mini_shop_bg").trim()) : shop.bg;
        shop.name = name;
        shop.bg = bg;
        return new JSONObject();
    }

    private Shop shop(String id) {
        Shop shop = null;
        try {
            shop = shops.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (shop == null) {
            throw new ApiError(NOT_FOUND, "微店不存在");
        }
        return shop;
    }

    // ---------------------------------------------------------------- images, home, version

    /** type (what the picture is for) and image (Base64 JPEG) -> {imageId, imageUrl}. */
    private Object upload(Req r) {
        r.need("type");
        byte[] bytes;
        try { // a '+' that arrived unescaped reads as a space
            bytes = Base64.getMimeDecoder().decode(r.need("image").replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            throw new ApiError(BAD_PARAM, "参数 image 不是 Base64");
        }
        if (bytes.length == 0) {
            throw new ApiError(BAD_PARAM, "图片为空");
        }
        boolean sniff = bytes.length > 3;
        String type = sniff && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? "image/png"
                : sniff && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? "image/jpeg"
                : "application/octet-stream";
        int id = nextImageId++;
        uploads.put(id, new Picture(type, bytes));
        JSONObject result = new JSONObject(true);
        result.put("imageId", id);
        result.put("imageUrl", abs(r, "/images/" + id));
        return result;
    }

    /** "/images/<id>" of an uploaded image, or code 1000. */
    private String uploadedPath(String id) {
        try {
            if (uploads.containsKey(Integer.parseInt(id))) {
                return "/images/" + Integer.parseInt(id);
            }
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError(BAD_PARAM, "图片不存在: " + id);
    }

    /** An image parameter of a certification form: an uploaded image id, or a URL. */
    private String imageField(Req r, String name) {
        String v = r.need(name);
        return v.matches("\\d+") ? uploadedPath(v) : v;
    }

    Picture picture(String name) {
        if (name.matches("\\d+")) {
            synchronized (this) {
                return uploads.get(Integer.parseInt(name));
            }
        }
        if (!name.matches("static/[A-Za-z0-9._-]+\\.png")) {
            return null;
        }
        synchronized (this) {
            return generated.computeIfAbsent(name, Backend::drawPicture);
        }
    }

    /** A small one-colour PNG (the colour follows the name) for the data file's picture paths. */
    private static Picture drawPicture(String name) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Picture("image/png", out.toByteArray());
    }

    String page(String name) {
        JSONObject page = data.getJSONObject("pages").getJSONObject(name);
        if (page == null) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.getString("title")
                + "</title></head><body><h1>" + page.getString("title") + "</h1><p>" + page.getString("text")
                + "</p></body></html>";
    }

    private Object homeInit(Req r) {
        JSONObject home = data.getJSONObject("home");
        JSONObject result = new JSONObject(true);
        for (String group : new String[]{"banners", "tools", "ads"}) {
            JSONArray list = new JSONArray();
            for (Object o : home.getJSONArray(group)) {
                JSONObject item = new JSONObject(true);
                item.putAll((JSONObject) o);
                for (String key : new String[]{"pic_url", "link_url", "target"}) {
                    if (item.containsKey(key)) {
                        item.put(key, abs(r, item.getString(key)));
                    }
                }
                list.add(item);
            }
            result.put(group, list);
        }
        return result;
    }

    /**
     * version_code (else app_version) against the offered one: 0 none, 1 optional, 2 forced. The system properties
     * stubserver.version_code (offered) and stubserver.min_version_code (oldest allowed) override the data file's.
     */
    private Object versionCheck(Req r) {
        JSONObject app = data.getJSONObject("app");
        int code = r.s("version_code").isEmpty() ? versionCode(r.s("app_version"), app) : r.i("version_code", 0);
        JSONObject result = new JSONObject(true);
        result.put("upgrade", code < Integer.getInteger("stubserver.min_version_code", app.getIntValue("min_version_code")) ? 2
                : code < Integer.getInteger("stubserver.version_code", app.getIntValue("version_code")) ? 1 : 0);
        result.put("description", app.getString("description"));
        result.put("url", abs(r, app.getString("url")));
        return result;
    }

    private static int versionCode(String name, JSONObject app) {
        return name.equals(app.getString("version_name")) ? app.getIntValue("version_code") : 0;
    }

    // ---------------------------------------------------------------- helpers

    /** A path on this server ("/...") as a full URL for the client that asked; other values unchanged. */
    private static String abs(Req r, String url) {
        return url != null && url.startsWith("/") ? r.base + url : url == null ? "" : url;
    }

    private static <T> List<T> page(Req r, List<T> all) {
        int offset = Math.max(0, r.i("offset", 0));
        int limit = Math.min(100, Math.max(1, r.i("limit", 20)));
        return offset >= all.size() ? new ArrayList<>() : all.subList(offset, Math.min(all.size(), offset + limit));
    }

    private static JSONObject listResult(int total, JSONArray list) {
        JSONObject result = new JSONObject(true);
        result.put("total", total);
        result.put("list", list);
        return result;
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static String time(long millis) {
        return millis == 0 ? "0000-00-00 00:00:00" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The data file's seed: sellers and their car sources, there from the start. */
    private void seed() {
        JSONObject seed = data.getJSONObject("seed");
        for (Object o : seed.getJSONArray("users")) {
            JSONObject s = (JSONObject) o;
            User user = newUser(s.getString("phone"));
            user.name = s.getString("name");
            user.office = s.getString("office");
            user.status = s.getIntValue("certified_status");
            JSONObject company = s.getJSONObject("company");
            user.company.name = company.getString("name");
            user.company.creditCode = company.getString("credit_code");
            user.company.status = company.getIntValue("certified_status");
        }
        long now = System.currentTimeMillis();
        for (Object o : seed.getJSONArray("cars")) {
            JSONObject s = (JSONObject) o;
            Car car = new Car();
            car.id = nextCarId++;
            car.sellerUid = usersByPhone.get(s.getString("seller_phone")).uid;
            car.created = now - s.getIntValue("days_ago") * DAY;
            car.updated = car.created;
            for (Map.Entry<String, Object> e : s.getJSONObject("fields").entrySet()) {
                car.f.put(e.getKey(), String.valueOf(e.getValue()));
            }
            checkCar(car.f);
            car.images = s.getJSONArray("image");
            cars.put(car.id, car);
        }
    }
}
