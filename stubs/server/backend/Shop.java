/*
 * Backend stand-in: what the app's shop endpoints share: the catalogue (shop_products) with each
 * product's price now (a running time-limited offer), sales (its paid orders counted), score (its
 * reviews), teachers with their statistics, the goods filter and sort of the search, coupons and
 * their rules, and each user's coins (on the user), favourites (user_attentions) and purchases
 * (app_purchases, which the course endpoints read too). The course goods are products too: their
 * course_ids (the courses with their lessons, app_courses, that the product page lists),
 * question_stores or courseware_stores are what a purchase opens; status 2 takes one off sale.
 *
 * Seed times are given in hours from the start of the backend (activity_hours, begin_hours/end_hours,
 * created_hours) and are turned into times once, at install.
 * Sections: 1 course, 2 question bank, 3 courseware; play types: 1 live, 2 recorded.
 * Coupon use types: 1 coins off, 2 discount (degree in tenths), 3 exchange for a product,
 * 4 voucher (coins); a code's status: 1 not yet valid, 2 usable, 3 used, 4 expired.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class Shop {

    static final long HOUR = 3_600_000L;

    private Shop() {
    }

    /** Turns the seed's hour offsets into times from now. */
    static void seedTimes(Backend b) {
        long start = System.currentTimeMillis();
        for (JsonElement element : b.list("shop_products")) {
            JsonObject product = element.getAsJsonObject();
            product.addProperty("create_time", start + product.remove("created_hours").getAsLong() * HOUR);
            if (product.has("activity_hours")) {
                JsonArray hours = product.remove("activity_hours").getAsJsonArray();
                product.addProperty("activity_begin_time", start + hours.get(0).getAsLong() * HOUR);
                product.addProperty("activity_end_time", start + hours.get(1).getAsLong() * HOUR);
            }
        }
        for (JsonElement element : b.list("shop_coupon_codes")) {
            JsonObject code = element.getAsJsonObject();
            code.addProperty("available_begin_time", start + code.remove("begin_hours").getAsLong() * HOUR);
            code.addProperty("available_end_time", start + code.remove("end_hours").getAsLong() * HOUR);
        }
    }

    static JsonArray array(JsonObject item, String field) {
        return item.has(field) && item.get(field).isJsonArray() ? item.getAsJsonArray(field) : new JsonArray();
    }

    static double dbl(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    static long time(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    /** A handler that runs alone, for the endpoints that change the state. */
    static Backend.UserHandler locked(Backend b, Backend.UserHandler handler) {
        return (request, user) -> {
            synchronized (b) {
                return handler.handle(request, user);
            }
        };
    }

    /** The page page_no (from 1) of page_size items. */
    static String page(List<JsonObject> items, int pageNo, int pageSize) {
        JsonArray list = new JsonArray();
        int page = Math.max(1, pageNo);
        int size = Math.max(1, pageSize);
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            list.add(items.get(i));
        }
        return Backend.ok(list);
    }

    static JsonObject product(Backend b, String sku) {
        return b.find("shop_products", "sku_code", sku);
    }

    /** The three names of an item as one object (name, traditional_name, en_name). */
    static JsonObject names(JsonObject item) {
        JsonObject names = new JsonObject();
        for (String key : new String[]{"name", "traditional_name", "en_name"}) {
            names.add(key, item.get(key));
        }
        return names;
    }

    /** True while the product's time-limited offer runs. */
    static boolean onOffer(JsonObject product) {
        long now = System.currentTimeMillis();
        return product.has("activity_begin_time") && time(product, "activity_begin_time") <= now
                && now < time(product, "activity_end_time");
    }

    /** What the product costs now, in coins. */
    static int price(JsonObject product) {
        return (int) dbl(product, onOffer(product) ? "activity_price" : "primary_price");
    }

    static List<JsonObject> paidOrders(Backend b, String sku) {
        return School.rows(b.list("shop_orders"), "sku_code", sku, "status", 2);
    }

    static int sales(Backend b, JsonObject product) {
        return product.get("base_sales").getAsInt() + paidOrders(b, School.str(product, "sku_code")).size();
    }

    /** {average score to one decimal, number of reviews}. */
    static double[] score(Backend b, String sku) {
        List<JsonObject> reviews = School.rows(b.list("shop_reviews"), "sku_code", sku);
        double sum = 0;
        for (JsonObject review : reviews) {
            sum += review.get("score").getAsDouble();
        }
        return new double[]{reviews.isEmpty() ? 0 : Math.round(sum * 10 / reviews.size()) / 10.0, reviews.size()};
    }

    static boolean attended(Backend b, JsonObject user, String targetId, int targetType) {
        return user != null && School.row(b.list("user_attentions"), "user_id", School.id(user),
                "target_id", targetId, "target_type", targetType) != null;
    }

    /** The user's purchase of the product (a paid order makes one), or null. */
    static JsonObject purchase(Backend b, JsonObject user, String sku) {
        JsonObject product = product(b, sku);
        return user == null || product == null ? null
                : School.row(b.list("app_purchases"), "user_id", School.id(user), "goods_id", School.id(product));
    }

    static boolean onSale(JsonObject product) {
        return !School.str(product, "status").equals("2");
    }

    static String organization(Backend b, JsonObject item, String field) {
        JsonObject organization = b.find("shop_organizations", "id", School.str(item, "organization_id"));
        return organization == null ? "" : School.str(organization, field);
    }

    static JsonArray subjects(Backend b, JsonArray ids) {
        JsonArray subjects = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject subject = b.find("shop_subjects", "id", id.getAsString());
            if (subject != null) {
                JsonObject item = names(subject);
                item.add("id", subject.get("id"));
                subjects.add(item);
            }
        }
        return subjects;
    }

    static List<JsonObject> teacherProducts(Backend b, String teacherId) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : b.list("shop_products")) {
            if (array(element.getAsJsonObject(), "teachers").contains(new JsonPrimitive(teacherId))) {
                products.add(element.getAsJsonObject());
            }
        }
        return products;
    }

    /** A teacher card (TeacherInfoEntity), with statistics from the teacher's products. */
    static JsonObject teacher(Backend b, JsonObject teacher) {
        JsonObject card = new JsonObject();
        for (String key : new String[]{"id", "name", "head_url", "motto", "tag_type", "organization_id"}) {
            card.add(key, teacher.get(key));
        }
        card.addProperty("organization_name", organization(b, teacher, "name"));
        card.add("subjects", subjects(b, array(teacher, "subjects")));
        List<JsonObject> products = teacherProducts(b, School.id(teacher));
        int students = 0;
        double scores = 0;
        int scored = 0;
        for (JsonObject product : products) {
            students += sales(b, product);
            double[] score = score(b, School.str(product, "sku_code"));
            if (score[1] > 0) {
                scores += score[0];
                scored++;
            }
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("score", scored == 0 ? 0 : Math.round(scores * 10 / scored) / 10.0);
        statistics.addProperty("student_num", students);
        statistics.addProperty("course_num", products.size());
        card.add("statistics", statistics);
        return card;
    }

    /** A product card (ProductInfoEntity) as the lists show it to this user (null when signed out). */
    static JsonObject card(Backend b, JsonObject product, JsonObject user) {
        JsonObject card = new JsonObject();
        for (String key : new String[]{"id", "sku_code", "name", "tag_type", "section", "play_type", "primary_price",
                "activity_price", "activity_end_time", "organization_id"}) {
            card.add(key, product.get(key));
        }
        card.addProperty("cover_url", School.url(b, School.str(product, "cover_url")));
        card.addProperty("activity_flag", onOffer(product) ? 1 : 0);
        card.addProperty("sales_volume", sales(b, product));
        double[] score = score(b, School.str(product, "sku_code"));
        card.addProperty("score", score[0]);
        card.addProperty("score_user_num", (int) score[1]);
        card.addProperty("organization_name", organization(b, product, "name"));
        card.addProperty("attention_flag", attended(b, user, School.id(product), 1) ? 1 : 0);
        JsonArray teachers = new JsonArray();
        for (JsonElement id : array(product, "teachers")) {
            teachers.add(teacher(b, b.find("shop_teachers", "id", id.getAsString())));
        }
        card.add("teacher_list", teachers);
        return card;
    }

    static List<JsonObject> cards(Backend b, List<JsonObject> products, JsonObject user) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject product : products) {
            cards.add(card(b, product, user));
        }
        return cards;
    }

    private static Set<String> strings(JsonObject query, String field) {
        Set<String> values = new HashSet<>();
        for (JsonElement value : array(query, field)) {
            if (!value.isJsonNull() && !value.getAsString().isEmpty()) {
                values.add(value.getAsString());
            }
        }
        return values;
    }

    private static Integer integer(JsonObject query, String field) {
        JsonElement value = query.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsInt();
    }

    static boolean matches(Backend b, JsonObject product, String keyword) {
        List<String> words = new ArrayList<>();
        words.add(School.str(product, "name"));
        words.add(organization(b, product, "name"));
        for (JsonElement word : array(product, "keywords")) {
            words.add(word.getAsString());
        }
        for (JsonElement id : array(product, "teachers")) {
            words.add(School.str(b.find("shop_teachers", "id", id.getAsString()), "name"));
        }
        for (String word : words) {
            if (word.toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The interest category of an interest value, or "". */
    static String category(Backend b, String interest) {
        for (JsonElement category : b.list("shop_interest_categories")) {
            for (JsonElement item : array(category.getAsJsonObject(), "interests")) {
                if (School.str(item.getAsJsonObject(), "value").equals(interest)) {
                    return School.id(category.getAsJsonObject());
                }
            }
        }
        return "";
    }

    /**
     * The products the query (ScreeningParams) keeps, in its order_by: keyword, education_ids,
     * grades, subjects, interest_categories, interests, sections, organization_ids, play_type, coin
     * price and score ranges, coupon_flag (a coupon to receive applies), limit_flag (on offer).
     */
    static List<JsonObject> filter(Backend b, JsonObject query) {
        String keyword = School.str(query, "keyword").toLowerCase(Locale.ROOT);
        Set<String> educations = strings(query, "education_ids");
        Set<String> grades = strings(query, "grades");
        Set<String> subjects = strings(query, "subjects");
        Set<String> categories = strings(query, "interest_categories");
        Set<String> interests = strings(query, "interests");
        Set<String> sections = strings(query, "sections");
        Set<String> organizations = strings(query, "organization_ids");
        Integer playType = integer(query, "play_type");
        Integer minCoin = integer(query, "min_coin_price");
        Integer maxCoin = integer(query, "max_coin_price");
        Integer minScore = integer(query, "min_score");
        Integer maxScore = integer(query, "max_score");
        boolean coupon = Integer.valueOf(1).equals(integer(query, "coupon_flag"));
        boolean offer = Integer.valueOf(1).equals(integer(query, "limit_flag"));
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : b.list("shop_products")) {
            JsonObject p = element.getAsJsonObject();
            Set<String> own = new HashSet<>();
            Set<String> ownCategories = new HashSet<>();
            for (JsonElement interest : array(p, "interests")) {
                own.add(interest.getAsString());
                ownCategories.add(category(b, interest.getAsString()));
            }
            double score = score(b, School.str(p, "sku_code"))[0];
            boolean kept = onSale(p) && (keyword.isEmpty() || matches(b, p, keyword))
                    && (educations.isEmpty() || educations.contains(School.str(p, "education_id")))
                    && (grades.isEmpty() || grades.contains(School.str(p, "grade_id")))
                    && (subjects.isEmpty() || subjects.contains(School.str(p, "subject_id")))
                    && (interests.isEmpty() || own.removeAll(interests))
                    && (categories.isEmpty() || ownCategories.removeAll(categories))
                    && (sections.isEmpty() || sections.contains(School.str(p, "section")))
                    && (organizations.isEmpty() || organizations.contains(School.str(p, "organization_id")))
                    && (playType == null || playType == p.get("play_type").getAsInt())
                    && (minCoin == null || price(p) >= minCoin) && (maxCoin == null || price(p) <= maxCoin)
                    && (minScore == null || score >= minScore) && (maxScore == null || score <= maxScore)
                    && (!coupon || !receivable(b, School.str(p, "sku_code")).isEmpty())
                    && (!offer || onOffer(p));
            if (kept) {
                result.add(p);
            }
        }
        Comparator<JsonObject> order = null;
        switch (School.str(query, "order_by")) {
            case "sales_num_desc":
                order = Comparator.comparingInt((JsonObject p) -> sales(b, p)).reversed();
                break;
            case "score_desc":
                order = Comparator.comparingDouble((JsonObject p) -> score(b, School.str(p, "sku_code"))[0]).reversed();
                break;
            case "create_time_desc":
                order = Comparator.comparingLong((JsonObject p) -> time(p, "create_time")).reversed();
                break;
            case "coin_desc":
                order = Comparator.comparingInt((JsonObject p) -> price(p)).reversed();
                break;
            case "coin_asc":
                order = Comparator.comparingInt(Shop::price);
                break;
            case "coupon_and_time_desc":
                order = Comparator.comparing((JsonObject p) -> !onOffer(p) && receivable(b, School.str(p, "sku_code")).isEmpty())
                        .thenComparing(Comparator.comparingLong((JsonObject p) -> time(p, "create_time")).reversed());
                break;
            default:
                break;
        }
        if (order != null) {
            result.sort(order);
        }
        return result;
    }

    static boolean covers(JsonObject coupon, String sku) {
        return coupon.get("target_type").getAsInt() == 1 || array(coupon, "skus").contains(new JsonPrimitive(sku));
    }

    /** The coupons the product page offers to receive for the product. */
    static List<JsonObject> receivable(Backend b, String sku) {
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject coupon : School.rows(b.list("shop_coupons"), "receivable", true)) {
            if (covers(coupon, sku)) {
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    static int status(JsonObject code) {
        long now = System.currentTimeMillis();
        return code.get("used").getAsBoolean() ? 3 : now < time(code, "available_begin_time") ? 1
                : now > time(code, "available_end_time") ? 4 : 2;
    }

    /** The user's codes of coupons of these use types that apply to the product. */
    static List<JsonObject> codes(Backend b, JsonObject user, String sku, int... useTypes) {
        List<JsonObject> codes = new ArrayList<>();
        for (JsonObject code : School.rows(b.list("shop_coupon_codes"), "user_id", School.id(user))) {
            JsonObject coupon = b.find("shop_coupons", "id", School.str(code, "coupon_id"));
            for (int useType : useTypes) {
                if (coupon.get("use_type").getAsInt() == useType && covers(coupon, sku)) {
                    codes.add(code);
                }
            }
        }
        return codes;
    }

    /** A coupon, or a user's code of it, as the coupon lists show it (OrderCouponEntity). */
    static JsonObject coupon(Backend b, JsonObject coupon, JsonObject code) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "coupon_name", "use_type", "target_type", "full_reduction_price",
                "discount_price", "discount_degree", "use_rule", "terms_rule"}) {
            item.add(key, coupon.get(key));
        }
        item.add("coupon_id", coupon.get("id"));
        item.add("name", coupon.get("coupon_name"));
        if (code != null) {
            item.add("code", code.get("code"));
            item.add("number", code.get("code"));
            item.add("user_id", code.get("user_id"));
            item.add("available_begin_time", code.get("available_begin_time"));
            item.add("available_end_time", code.get("available_end_time"));
            item.addProperty("status", status(code));
        }
        return item;
    }

    /** The user's coins are kept on the user, where the gold-coin cards add to them. */
    static JsonObject wallet(Backend b, JsonObject user) {
        return user;
    }

    static int coins(Backend b, JsonObject user) {
        return (int) dbl(wallet(b, user), "coins");
    }
}
