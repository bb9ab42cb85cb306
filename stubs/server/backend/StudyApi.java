/*
 * Backend stand-in: the app user's study report (com.syrorio.app UserService statistics), worked
 * out from the user's study logs (study_logs: minutes studied on a day, days_ago counted from
 * today, with the course and the questions answered).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;

final class StudyApi {

    private StudyApi() {
    }

    static void install(Backend b) {
        b.userRoute("GET", "/api/s/statistics_user", (request, user) -> {
            int minutes = minutes(b, user, Integer.MAX_VALUE);
            int questions = 0;
            int correct = 0;
            for (JsonObject log : UserCentre.mine(b, "study_logs", user)) {
                questions += log.get("questions").getAsInt();
                correct += log.get("correct").getAsInt();
            }
            JsonObject info = new JsonObject();
            info.addProperty("level", minutes / 100 + 1);
            info.addProperty("current_experience", minutes);
            info.addProperty("upgrade_experience", (minutes / 100 + 1) * 100);
            info.addProperty("total_answer_score", correct);
            info.addProperty("question_correct_rate", String.valueOf(School.rate(correct, questions)));
            info.addProperty("learn_time", minutes * 60L);
            info.addProperty("rank", String.valueOf(rank(b, user)));
            JsonArray grades = user.has("grade_ids") ? user.getAsJsonArray("grade_ids") : new JsonArray();
            JsonObject grade = grades.isEmpty() ? null : b.find("grades", "id", grades.get(0).getAsString());
            info.addProperty("grade", grade == null ? "" : School.str(grade, "name"));
            return Backend.ok(info);
        });
        b.userRoute("GET", "/api/s/statistics_study/summary", (request, user) -> {
            Set<String> courses = new HashSet<>();
            UserCentre.mine(b, "study_logs", user).forEach(log -> courses.add(School.str(log, "course_id")));
            JsonObject summary = new JsonObject();
            summary.addProperty("total_time", minutes(b, user, Integer.MAX_VALUE));
            summary.addProperty("week_time", minutes(b, user, 7));
            summary.addProperty("course_num", courses.size());
            return Backend.ok(summary);
        });
        // the minutes of each of the last seven days, today last
        b.userRoute("GET", "/api/s/statistics_study/daily_stats", (request, user) -> {
            JsonArray days = new JsonArray();
            for (int ago = 6; ago >= 0; ago--) {
                JsonObject day = new JsonObject();
                day.addProperty("date", LocalDate.now().minusDays(ago).format(DateTimeFormatter.ofPattern("MM-dd")));
                day.addProperty("num", minutes(b, user, ago + 1) - minutes(b, user, ago));
                days.add(day);
            }
            return Backend.ok(days);
        });
        b.userRoute("GET", "/api/m/share_infos/study_report", (request, user) -> {
            Set<Integer> days = new HashSet<>();
            UserCentre.mine(b, "study_logs", user).forEach(log -> days.add(log.get("days_ago").getAsInt()));
            long thisWeek = days.stream().filter(ago -> ago < 7).count();
            JsonObject share = new JsonObject();
            share.add("name", user.get("nick_name"));
            share.addProperty("study_days", days.size());
            share.addProperty("rank", rank(b, user));
            share.addProperty("execution", Math.round(thisWeek * 100f / 7));
            share.addProperty("study_time", minutes(b, user, 1));
            share.addProperty("url", b.host() + "files/cover.png");
            return Backend.ok(share);
        });
    }

    /** The user's minutes of study over the last this many days (1 is today). */
    private static int minutes(Backend b, JsonObject user, int days) {
        int minutes = 0;
        for (JsonObject log : UserCentre.mine(b, "study_logs", user)) {
            minutes += log.get("days_ago").getAsInt() < days ? log.get("minutes").getAsInt() : 0;
        }
        return minutes;
    }

    /** The user's place among all users by minutes studied (1 the most), 0 before any study. */
    private static int rank(Backend b, JsonObject user) {
        int mine = minutes(b, user, Integer.MAX_VALUE);
        if (mine == 0) {
            return 0;
        }
        int rank = 1;
        for (JsonElement other : b.list("users")) {
            rank += minutes(b, other.getAsJsonObject(), Integer.MAX_VALUE) > mine ? 1 : 0;
        }
        return rank;
    }
}
