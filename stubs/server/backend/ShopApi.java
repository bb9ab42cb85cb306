/*
 * Backend stand-in: the app's shop endpoints (com.syrorio.app ShopService): channels with their
 * modules, banners, the time-limited offer, the goods filter, hot words and completions, the
 * classify tab and the search filters, related teachers, product details with lecturers,
 * lessons, reviews and recommendations, the buy check and exchange codes. Browsing works signed
 * out; what a page shows of the user (favourites, coupons, purchases) needs the token.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ShopApi {

    private ShopApi() {
    }

    static void install(Backend b) {
        Shop.seedTimes(b);
        b.route("GET", "/api/m/channel/categorys", request -> {
            JsonArray channels = new JsonArray();
            for (JsonElement element : b.list("shop_channels")) {
                JsonObject channel = Shop.names(element.getAsJsonObject());
                channel.add("id", element.getAsJsonObject().get("id"));
                channel.add("type", element.getAsJsonObject().get("type"));
                channels.add(channel);
            }
            return Backend.ok(channels);
        });
        b.route("GET", "/api/m/channel/modules/*", request -> {
            JsonObject channel = b.find("shop_channels", "id", segment(request, 5));
            if (channel == null) {
                return Backend.fail(50410, "channel not found");
            }
            JsonArray modules = new JsonArray();
            for (JsonElement element : channel.getAsJsonArray("modules")) {
                modules.add(module(b, channel, element.getAsJsonObject(), b.user(request)));
            }
            return Backend.ok(modules);
        });
        b.route("GET", "/api/m/channel/recommend", request -> {
            JsonObject module = null;
            for (JsonElement channel : b.list("shop_channels")) {
                module = module != null ? module : School.row(channel.getAsJsonObject().getAsJsonArray("modules"),
                        "id", String.valueOf(request.query("module_id")), "type", 5);
            }
            if (module == null) {
                return Backend.fail(50411, "module not found");
            }
            JsonObject query = new JsonObject();
            query.addProperty("order_by", "score_desc");
            return Shop.page(Shop.cards(b, Shop.filter(b, query), b.user(request)),
                    School.num(request.query("page_no"), 1), School.num(request.query("page_size"), 10));
        });
        b.route("POST", "/api/m/advertisement_configs", request -> {
            JsonObject params = request.json();
            Set<JsonElement> grades = new HashSet<>();
            Shop.array(params, "grade_id").forEach(grades::add);
            JsonArray banners = new JsonArray();
            for (JsonElement element : b.list("shop_banners")) {
                JsonObject banner = element.getAsJsonObject();
                JsonArray only = banner.getAsJsonArray("grades");
                boolean forGrade = only.isEmpty();
                for (JsonElement grade : only) {
                    forGrade |= grades.contains(grade);
                }
                if (banner.get("location").equals(params.get("location")) && forGrade) {
                    JsonObject item = new JsonObject();
                    item.addProperty("url", School.url(b, School.str(banner, "url")));
                    item.add("skip_url", banner.get("skip_url"));
                    banners.add(item);
                }
            }
            return Backend.ok(banners);
        });
        b.route("GET", "/api/m/goods/activity", request -> {
            JsonObject last = null;
            for (JsonElement element : b.list("shop_products")) {
                JsonObject product = element.getAsJsonObject();
                if (Shop.onOffer(product) && (last == null
                        || Shop.time(product, "activity_end_time") > Shop.time(last, "activity_end_time"))) {
                    last = product;
                }
            }
            if (last == null) {
                return Backend.ok(null);
            }
            JsonObject offer = new JsonObject();
            offer.addProperty("img_url", School.url(b, School.str(last, "cover_url")));
            offer.add("last_active_end_time", last.get("activity_end_time"));
            return Backend.ok(offer);
        });
        b.route("POST", "/api/m/goods/filter", request -> {
            JsonObject query = request.json();
            return Shop.page(Shop.cards(b, Shop.filter(b, query), b.user(request)),
                    School.num(School.str(query, "page_no"), 1), School.num(School.str(query, "page_size"), 11));
        });
        b.route("GET", "/api/m/goods/hot_keywords", request -> Backend.ok(hotWords(b)));
        b.route("GET", "/api/m/investigations/completion", request -> {
            String keyword = String.valueOf(request.query("keyword")).toLowerCase(Locale.ROOT);
            Set<String> words = new LinkedHashSet<>();
            for (String list : new String[]{"shop_products", "shop_teachers"}) {
                for (JsonElement item : b.list(list)) {
                    String name = School.str(item.getAsJsonObject(), "name");
                    if (name.toLowerCase(Locale.ROOT).contains(keyword) && words.size() < 10) {
                        words.add(name);
                    }
                }
            }
            return Backend.ok(words);
        });
        installClassify(b);
        installDetails(b);
    }

    private static String segment(Backend.Request request, int index) {
        return request.path().split("/")[index];
    }

    /**
     * The goods query a module stands for: its keyword and conditions, as its "more" link searches
     * them, with the order or the free price of its type.
     */
    private static JsonObject moduleQuery(JsonObject module) {
        JsonObject query = new JsonObject();
        query.add("keyword", module.get("search_keyword"));
        JsonArray grades = new JsonArray();
        JsonArray subjects = new JsonArray();
        JsonArray interests = new JsonArray();
        for (JsonElement element : module.getAsJsonArray("more_condition_list")) {
            JsonObject condition = element.getAsJsonObject();
            int type = condition.get("target_type").getAsInt();
            if (type == 1) {
                grades.add(condition.get("target_id"));
            } else if (type == 2) {
                grades.add(condition.get("parent_id"));
                subjects.add(condition.get("target_id"));
            } else if (type == 3) {
                interests.add(condition.get("value"));
            }
        }
        query.add("grades", grades);
        query.add("subjects", subjects);
        query.add("interests", interests);
        int type = module.get("type").getAsInt();
        if (type == 6) {
            query.addProperty("order_by", "sales_num_desc");
        } else if (type == 7) {
            query.addProperty("order_by", "score_desc");
        } else if (type == 8) {
            query.addProperty("max_coin_price", 0);
        }
        return query;
    }

    private static JsonObject module(Backend b, JsonObject channel, JsonObject module, JsonObject user) {
        JsonObject item = Shop.names(module);
        for (String key : new String[]{"id", "type", "show_mode", "show_more_flag", "show_quantity", "search_keyword",
                "more_condition_list"}) {
            item.add(key, module.get(key));
        }
        item.add("channel_id", channel.get("id"));
        int type = module.get("type").getAsInt();
        int quantity = module.get("show_quantity").getAsInt();
        if (type == 2 || type == 3) {
            JsonArray ads = new JsonArray();
            for (JsonElement element : module.getAsJsonArray("advertisement_list")) {
                JsonObject ad = element.getAsJsonObject().deepCopy();
                ad.addProperty("app_banner_url", School.url(b, School.str(ad, "app_banner_url")));
                ads.add(ad);
            }
            item.add("advertisement_list", ads);
        } else if (type == 4) {
            List<JsonObject> teachers = new ArrayList<>();
            for (JsonElement teacher : b.list("shop_teachers")) {
                teachers.add(Shop.teacher(b, teacher.getAsJsonObject()));
            }
            teachers.sort(Comparator.comparingInt((JsonObject t) -> t.getAsJsonObject("statistics").get("student_num").getAsInt()).reversed());
            JsonArray list = new JsonArray();
            teachers.stream().limit(quantity).forEach(list::add);
            item.add("teacher_list", list);
        } else if (type != 5) {
            JsonArray goods = new JsonArray();
            Shop.cards(b, Shop.filter(b, moduleQuery(module)), user).stream().limit(quantity).forEach(goods::add);
            item.add("goods_list", goods);
        }
        return item;
    }

    /**
     * The catalogue's keywords, the best-selling first: the three best sellers' are hot (type 2),
     * those of new products (tag_type 1) new (type 1), the others plain (0).
     */
    private static List<JsonObject> hotWords(Backend b) {
        Map<String, Integer> sales = new LinkedHashMap<>();
        Set<String> fresh = new HashSet<>();
        for (JsonElement element : b.list("shop_products")) {
            JsonObject product = element.getAsJsonObject();
            for (JsonElement word : Shop.array(product, "keywords")) {
                sales.merge(word.getAsString(), Shop.sales(b, product), Integer::sum);
                if (School.str(product, "tag_type").equals("1")) {
                    fresh.add(word.getAsString());
                }
            }
        }
        List<String> words = new ArrayList<>(sales.keySet());
        words.sort(Comparator.comparingInt((String word) -> sales.get(word)).reversed());
        List<JsonObject> hot = new ArrayList<>();
        for (String word : words.subList(0, Math.min(10, words.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("name", word);
            item.addProperty("type", hot.size() < 3 ? 2 : fresh.contains(word) ? 1 : 0);
            hot.add(item);
        }
        return hot;
    }

    private static JsonObject all() {
        JsonObject all = new JsonObject();
        all.addProperty("id", "0");
        all.addProperty("name", "全部");
        all.addProperty("traditional_name", "全部");
        all.addProperty("en_name", "All");
        all.add("child", new JsonArray());
        return all;
    }

    private static JsonObject named(JsonObject item, String id) {
        JsonObject named = Shop.names(item);
        named.addProperty("id", id);
        return named;
    }

    /** A label of the classify tab (Child): what it searches for by its target_type. */
    private static JsonObject label(JsonObject names, int targetType, String category, String parent, String target, int value) {
        JsonObject label = names.deepCopy();
        label.addProperty("id", target);
        label.addProperty("target_type", targetType);
        label.addProperty("category_id", category);
        label.addProperty("parent_id", parent);
        label.addProperty("target_id", target);
        label.addProperty("value", value);
        return label;
    }

    private static JsonObject block(JsonObject names, String id, int type, JsonArray child) {
        JsonObject block = names.deepCopy();
        block.addProperty("id", id);
        block.addProperty("type", type);
        block.add("child", child);
        return block;
    }

    private static void installClassify(Backend b) {
        b.route("GET", "/api/m/index/primary_classify", request -> {
            JsonArray classes = new JsonArray();
            for (JsonElement education : b.list("shop_educations")) {
                classes.add(named(education.getAsJsonObject(), School.id(education.getAsJsonObject())));
            }
            JsonObject interests = new JsonObject();
            interests.addProperty("name", "兴趣");
            interests.addProperty("traditional_name", "興趣");
            interests.addProperty("en_name", "Interests");
            classes.add(named(interests, "interests"));
            return Backend.ok(classes);
        });
        b.route("GET", "/api/m/index/category", request -> {
            String id = String.valueOf(request.query("id"));
            JsonObject education = b.find("shop_educations", "id", id);
            JsonArray blocks = new JsonArray();
            if (education != null) {
                for (JsonElement element : education.getAsJsonArray("grades")) {
                    JsonObject grade = element.getAsJsonObject();
                    JsonArray labels = new JsonArray();
                    labels.add(label(Shop.names(grade), 1, id, "", School.id(grade), 0));
                    for (JsonElement subject : Shop.subjects(b, grade.getAsJsonArray("subjects"))) {
                        labels.add(label(Shop.names(subject.getAsJsonObject()), 2, id, School.id(grade),
                                School.id(subject.getAsJsonObject()), 0));
                    }
                    blocks.add(block(Shop.names(grade), School.id(grade), 2, labels));
                }
                JsonObject query = new JsonObject();
                JsonArray educations = new JsonArray();
                educations.add(id);
                query.add("education_ids", educations);
                query.addProperty("order_by", "sales_num_desc");
                JsonArray products = new JsonArray();
                Shop.filter(b, query).stream().limit(4).forEach(product -> products.add(child(b, product)));
                JsonObject popular = new JsonObject();
                popular.addProperty("name", "热门课程");
                popular.addProperty("traditional_name", "熱門課程");
                popular.addProperty("en_name", "Popular");
                blocks.add(block(popular, id + "-popular", 4, products));
            } else if (id.equals("interests")) {
                for (JsonElement element : b.list("shop_interest_categories")) {
                    JsonObject category = element.getAsJsonObject();
                    JsonArray labels = new JsonArray();
                    labels.add(label(Shop.names(category), 5, "", "", School.id(category), 0));
                    for (JsonElement interest : category.getAsJsonArray("interests")) {
                        JsonObject item = interest.getAsJsonObject();
                        labels.add(label(Shop.names(item), 3, "", School.id(category), "", item.get("value").getAsInt()));
                    }
                    blocks.add(block(Shop.names(category), School.id(category), 3, labels));
                }
            } else {
                return Backend.fail(50412, "class not found");
            }
            JsonArray words = new JsonArray();
            for (JsonObject word : hotWords(b).subList(0, Math.min(6, hotWords(b).size()))) {
                String name = School.str(word, "name");
                JsonObject names = new JsonObject();
                names.addProperty("name", name);
                names.addProperty("traditional_name", name);
                names.addProperty("en_name", name);
                words.add(label(names, 0, "", "", name, 0));
            }
            JsonObject hot = new JsonObject();
            hot.addProperty("name", "热门搜索");
            hot.addProperty("traditional_name", "熱門搜尋");
            hot.addProperty("en_name", "Hot searches");
            blocks.add(block(hot, "hot", 1, words));
            return Backend.ok(blocks);
        });
        b.route("GET", "/api/m/index/search/category", request -> {
            JsonArray educations = new JsonArray();
            educations.add(all());
            for (JsonElement element : b.list("shop_educations")) {
                JsonObject education = element.getAsJsonObject();
                JsonArray grades = new JsonArray();
                grades.add(all());
                for (JsonElement grade : education.getAsJsonArray("grades")) {
                    JsonArray subjects = new JsonArray();
                    subjects.add(all());
                    subjects.addAll(Shop.subjects(b, grade.getAsJsonObject().getAsJsonArray("subjects")));
                    JsonObject item = named(grade.getAsJsonObject(), School.id(grade.getAsJsonObject()));
                    item.add("child", subjects);
                    grades.add(item);
                }
                JsonObject item = named(education, School.id(education));
                item.add("child", grades);
                educations.add(item);
            }
            return Backend.ok(educations);
        });
        b.route("GET", "/api/m/index/search/interest", request -> {
            JsonArray categories = new JsonArray();
            categories.add(all());
            for (JsonElement element : b.list("shop_interest_categories")) {
                JsonObject category = element.getAsJsonObject();
                JsonArray interests = new JsonArray();
                interests.add(all());
                for (JsonElement interest : category.getAsJsonArray("interests")) {
                    JsonObject item = named(interest.getAsJsonObject(), School.str(interest.getAsJsonObject(), "value"));
                    item.add("value", interest.getAsJsonObject().get("value"));
                    interests.add(item);
                }
                JsonObject item = named(category, School.id(category));
                item.add("child", interests);
                categories.add(item);
            }
            return Backend.ok(categories);
        });
        b.route("POST", "/api/u/teacher_infos/es/search", request -> {
            Set<String> ids = new HashSet<>();
            for (JsonObject product : Shop.filter(b, request.json())) {
                Shop.array(product, "teachers").forEach(id -> ids.add(id.getAsString()));
            }
            JsonArray teachers = new JsonArray();
            for (JsonElement teacher : b.list("shop_teachers")) {
                if (ids.contains(School.id(teacher.getAsJsonObject()))) {
                    teachers.add(Shop.teacher(b, teacher.getAsJsonObject()));
                }
            }
            return Backend.ok(teachers);
        });
    }

    /** A product of the classify tab (Child). */
    private static JsonObject child(Backend b, JsonObject product) {
        JsonObject names = new JsonObject();
        for (String key : new String[]{"name", "traditional_name", "en_name"}) {
            names.add(key, product.get("name"));
        }
        JsonObject child = label(names, 0, School.str(product, "education_id"), School.str(product, "grade_id"),
                School.id(product), 0);
        child.add("sku_code", product.get("sku_code"));
        child.addProperty("cover_url", School.url(b, School.str(product, "cover_url")));
        child.addProperty("price", (int) Shop.dbl(product, "primary_price"));
        child.addProperty("activity_price", (int) Shop.dbl(product, "activity_price"));
        child.addProperty("activity_flag", Shop.onOffer(product) ? 1 : 0);
        child.addProperty("study_num", Shop.sales(b, product));
        return child;
    }

    private static void installDetails(Backend b) {
        b.route("GET", "/api/m/goods_details/*", request -> {
            JsonObject product = Shop.product(b, segment(request, 4));
            return product == null ? Backend.fail(50400, "product not found") : Backend.ok(details(b, product, b.user(request)));
        });
        b.route("GET", "/api/m/goods_details/*/info", request -> {
            JsonObject product = Shop.product(b, segment(request, 4));
            return product == null ? Backend.fail(50400, "product not found") : Backend.ok(lecturer(b, product, b.user(request)));
        });
        b.route("GET", "/api/m/goods_details/*/comment_avg_count", request -> {
            JsonObject product = Shop.product(b, segment(request, 4));
            if (product == null) {
                return Backend.fail(50400, "product not found");
            }
            double[] score = Shop.score(b, School.str(product, "sku_code"));
            JsonObject info = new JsonObject();
            info.add("goods_id", product.get("id"));
            info.addProperty("score", score[0]);
            info.addProperty("score_user_num", (int) score[1]);
            return Backend.ok(info);
        });
        b.route("GET", "/api/m/goods_details/*/comments", request -> {
            List<JsonObject> reviews = new ArrayList<>();
            for (JsonObject review : School.rows(b.list("shop_reviews"), "sku_code", segment(request, 4))) {
                JsonObject item = review.deepCopy();
                item.add("comment_reply_vos", new JsonArray());
                reviews.add(item);
            }
            reviews.sort(Comparator.comparingLong((JsonObject review) -> Shop.time(review, "create_time")).reversed());
            return Shop.page(reviews, School.num(request.query("page_no"), 1), School.num(request.query("page_size"), 10));
        });
        b.route("POST", "/api/m/goods/guess_like", request -> {
            JsonObject params = request.json();
            JsonObject product = Shop.product(b, School.str(params, "sku_code"));
            if (product == null) {
                return Backend.fail(50400, "product not found");
            }
            Set<String> grades = new HashSet<>();
            Shop.array(params, "grade").forEach(grade -> grades.add(grade.getAsString()));
            grades.add(School.str(product, "grade_id"));
            List<JsonObject> alike = new ArrayList<>();
            for (JsonElement element : b.list("shop_products")) {
                JsonObject other = element.getAsJsonObject();
                boolean near = grades.contains(School.str(other, "grade_id"))
                        || School.str(other, "subject_id").equals(School.str(product, "subject_id"));
                if (other != product && near) {
                    alike.add(other);
                }
            }
            alike.sort(Comparator.comparingInt((JsonObject other) -> Shop.sales(b, other)).reversed());
            return Backend.ok(Shop.cards(b, alike.subList(0, Math.min(6, alike.size())), b.user(request)));
        });
        b.userRoute("GET", "/api/m/goods/verify", (request, user) -> {
            JsonObject product = Shop.product(b, String.valueOf(request.query("sku_code")));
            if (product == null) {
                return Backend.fail(50400, "product not found");
            }
            long now = System.currentTimeMillis();
            boolean started = false;
            for (JsonObject lesson : lessons(b, product)) {
                started |= lesson.get("type").getAsInt() == 1
                        && AppCourseApi.begin(lesson) + AppCourseApi.minutes(lesson, "minutes") <= now;
            }
            return started ? Backend.fail(50401, "the course has started") : Backend.ok(null);
        });
        b.userRoute("POST", "/api/o/user_orders/exchange", Shop.locked(b, (request, user) -> {
            JsonObject params = request.json();
            String sku = School.str(params, "sku_code");
            JsonObject code = b.find("shop_coupon_codes", "code", School.str(params, "code"));
            JsonObject coupon = code == null ? null : b.find("shop_coupons", "id", School.str(code, "coupon_id"));
            if (coupon == null || coupon.get("use_type").getAsInt() != 3
                    || !School.str(code, "user_id").isEmpty() && !School.str(code, "user_id").equals(School.id(user))) {
                return Backend.fail(50420, "This exchange code does not exist");
            }
            if (Shop.status(code) != 2) {
                return Backend.fail(50421, "This exchange code has been used or has expired");
            }
            if (!Shop.covers(coupon, sku)) {
                return Backend.fail(50422, "This exchange code is for another product");
            }
            code.addProperty("user_id", School.id(user));
            code.addProperty("used", true);
            JsonObject order = PayApi.order(b, user, Shop.product(b, sku));
            order.addProperty("pay_amount", 0);
            order.addProperty("coupon_code", School.str(code, "code"));
            PayApi.paid(b, order);
            return Backend.ok(null);
        }));
    }

    /** The lessons of the product's courses (course_ids of app_courses). */
    static List<JsonObject> lessons(Backend b, JsonObject product) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonElement id : Shop.array(product, "course_ids")) {
            lessons.addAll(AppCourseApi.lessons(AppCourseApi.course(b, id.getAsString()), 0));
        }
        return lessons;
    }

    /** ShopProductDetailsEntity for this user (null when signed out). */
    private static JsonObject details(Backend b, JsonObject product, JsonObject user) {
        JsonObject details = Shop.card(b, product, user);
        details.remove("teacher_list");
        for (String key : new String[]{"description", "take_flag", "post_flag", "post_payment_type", "validity_day",
                "viewing_num", "viewing_explain", "activity_begin_time"}) {
            details.add(key, product.get(key));
        }
        details.add("show_sales", details.get("sales_volume"));
        details.addProperty("now_time", System.currentTimeMillis());
        details.addProperty("customer_service_number", Shop.organization(b, product, "customer_service_number"));
        JsonArray media = new JsonArray();
        for (JsonElement element : Shop.array(product, "media")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("url", School.url(b, School.str(item, "url")));
            item.addProperty("location", media.size());
            media.add(item);
        }
        details.add("media_list", media);
        JsonArray subject = new JsonArray();
        subject.add(School.str(product, "subject_id"));
        details.add("subjects", Shop.subjects(b, subject));
        String sku = School.str(product, "sku_code");
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : Shop.receivable(b, sku)) {
            JsonObject item = Shop.coupon(b, coupon, null);
            boolean obtained = user != null && School.row(b.list("shop_coupon_codes"), "user_id", School.id(user),
                    "coupon_id", School.id(coupon)) != null;
            item.addProperty("obtain_flag", obtained ? 1 : 0);
            item.addProperty("valid_end_time", System.currentTimeMillis() + coupon.get("valid_days").getAsLong() * 24 * Shop.HOUR);
            coupons.add(item);
        }
        details.add("usable_coupons", coupons);
        JsonArray exchange = new JsonArray();
        if (user != null) {
            for (JsonObject code : Shop.codes(b, user, sku, 3)) {
                if (Shop.status(code) == 2) {
                    JsonObject item = new JsonObject();
                    item.add("id", code.get("code"));
                    item.add("code", code.get("code"));
                    item.add("coupon_id", code.get("coupon_id"));
                    item.add("coupon_name", b.find("shop_coupons", "id", School.str(code, "coupon_id")).get("coupon_name"));
                    item.add("available_begin_time", code.get("available_begin_time"));
                    item.add("available_end_time", code.get("available_end_time"));
                    exchange.add(item);
                }
            }
        }
        details.add("coupon_code_exts", exchange);
        return details;
    }

    /**
     * LecturerEntity: the teachers, the lessons by course (open once released), whether a live
     * lesson is on now, and what the user bought of it (target_type is the section, 0 when not
     * bought; expired as the purchase is).
     */
    private static JsonObject lecturer(Backend b, JsonObject product, JsonObject user) {
        JsonObject info = new JsonObject();
        JsonArray teachers = new JsonArray();
        for (JsonElement id : Shop.array(product, "teachers")) {
            teachers.add(Shop.teacher(b, b.find("shop_teachers", "id", id.getAsString())));
        }
        info.add("teacher_list", teachers);
        JsonArray courses = new JsonArray();
        boolean onAir = false;
        for (JsonElement id : Shop.array(product, "course_ids")) {
            JsonObject course = new JsonObject();
            JsonObject own = AppCourseApi.course(b, id.getAsString());
            course.add("name", own.get("name"));
            JsonArray lessons = new JsonArray();
            for (JsonObject lesson : AppCourseApi.lessons(own, 0)) {
                JsonObject item = lesson.deepCopy();
                item.addProperty("name", AppCourseApi.name(b, lesson));
                item.addProperty("open_flag", AppCourseApi.opened(lesson) ? 1 : 0);
                item.addProperty("record_url", School.url(b, School.str(item, "record_url")));
                if (lesson.has("released_in_minutes")) {
                    item.addProperty("release_time", AppCourseApi.START + AppCourseApi.minutes(lesson, "released_in_minutes"));
                }
                if (lesson.get("type").getAsInt() == 1) {
                    item.addProperty("onlive_begin_time", AppCourseApi.begin(lesson));
                    item.addProperty("onlive_end_time", AppCourseApi.begin(lesson) + AppCourseApi.minutes(lesson, "minutes"));
                    onAir |= AppCourseApi.liveStatus(lesson) == 2;
                }
                lessons.add(item);
            }
            course.add("lesson_list", lessons);
            courses.add(course);
        }
        info.add("course_lesson_list", courses);
        info.addProperty("begin_flag", onAir);
        JsonObject purchase = Shop.purchase(b, user, School.str(product, "sku_code"));
        info.addProperty("target_type", purchase == null ? 0 : product.get("section").getAsInt());
        if (purchase != null) {
            info.add("target_id", product.get("id"));
            info.add("target_name", product.get("name"));
            info.addProperty("expired_flag", AppCourseApi.expired(purchase) ? 1 : 0);
        }
        return info;
    }
}
