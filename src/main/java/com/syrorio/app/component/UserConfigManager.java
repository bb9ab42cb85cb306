/*
 * Persists the user's grade, subjects and interests as JSON strings in the default SPUtils store
 * and reads them back. Each list fetch returns an empty list when nothing is stored. init
 * reconciles local values with the login response. If the server holds no grade and no subjects
 * but local config exists, local values are pushed to the server; if the server holds either, its
 * values overwrite the local ones. A separate boolean records whether first run was marked.
 */
package com.syrorio.app.component;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.util.AppLanguageUtils;
import com.google.gson.reflect.TypeToken;
import com.syrorio.app.data.network.DefaultCallback;
import com.syrorio.app.data.network.api.UserService;
import com.syrorio.app.ui.init.UpdateConstParams;
import com.syrorio.app.ui.login.LoginEntity;
import com.calritor.data.NetworkClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserConfigManager {
    private static final String FIRST = "first";

    private static final String SP_GRADE_ID = "gradeId";
    private static final String SP_GRADE_NAME = "gradeName";

    /**
     * Key strings differ from the constant names; changing them leaves values already stored under
     * the old keys unread.
     */
    private static final String SP_SUBJECT_ID_LIST = "courseIdList";
    private static final String SP_SUBJECT_NAME_LIST = "courseNameList";
    private static final String SP_INTEREST_VALUE_LIST = "InterestValueList";

    /**
     * Field names carry underscores because Gson uses field names as the stored JSON keys.
     */
    public static final class GradeNameEntity {
        public String name;
        public String en_name;
        public String traditional_name;

        public String getName() {
            // Picks the variant for the current app language.
            return AppLanguageUtils.Companion.getLanguageString(name, traditional_name, en_name);
        }
    }

    public static boolean isFirst() {
        // True until setFirstMemory stores false.
        return SPUtils.getInstance().getBoolean(FIRST, true);
    }

    public static void setFirstMemory() {
        SPUtils.getInstance().put(FIRST, false);
    }

    public static void saveGradeId(List<String> gradeList) {
        // The list is stored as one JSON array string, for example ["1","2"], which fetchGradeId
        // parses back with a TypeToken.
        SPUtils.getInstance().put(SP_GRADE_ID, GsonUtils.toJson(gradeList));
    }

    public static void saveGradeName(String name, String enName, String traditionalName) {
        GradeNameEntity bean = new GradeNameEntity();
        bean.name = name;
        bean.en_name = enName;
        bean.traditional_name = traditionalName;
        // Only one grade name is kept; each save replaces the previous one.
        SPUtils.getInstance().put(SP_GRADE_NAME, GsonUtils.toJson(bean));
    }

    public static GradeNameEntity fetchGradeEntity() {
        // Parses the stored grade name object; getName then picks the variant to show.
        return GsonUtils.fromJson(SPUtils.getInstance().getString(SP_GRADE_NAME), GradeNameEntity.class);
    }

    public synchronized static List<String> fetchGradeId() {
        String json = SPUtils.getInstance().getString(SP_GRADE_ID);
        // A missing or empty value gives an immutable empty list rather than null.
        if (StringUtils.isEmpty(json)) {
            return Collections.emptyList();
        }
        return GsonUtils.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void saveSubjectIdList(List<String> subjectList) {
        SPUtils.getInstance().put(SP_SUBJECT_ID_LIST, GsonUtils.toJson(subjectList));
    }

    public static void saveSubjectNameList(List<CourseNameEntity> courseNameList) {
        SPUtils.getInstance().put(SP_SUBJECT_NAME_LIST, GsonUtils.toJson(courseNameList));
    }

    public static List<CourseNameEntity> fetchSubjectNameList() {
        String json = SPUtils.getInstance().getString(SP_SUBJECT_NAME_LIST);
        if (StringUtils.isEmpty(json)) {
            return Collections.emptyList();
        }
        return GsonUtils.fromJson(json, new TypeToken<List<CourseNameEntity>>() {
        }.getType());
    }

    public synchronized static List<String> fetchSubjectIdList() {
        String json = SPUtils.getInstance().getString(SP_SUBJECT_ID_LIST);
        if (StringUtils.isEmpty(json)) {
            return Collections.emptyList();
        } else {
            return GsonUtils.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    public static void saveInterestValueList(List<Integer> interestValueList) {
        // Interests are stored as integers, unlike the string ids.
        SPUtils.getInstance().put(SP_INTEREST_VALUE_LIST, GsonUtils.toJson(interestValueList));
    }

    public synchronized static List<Integer> fetchInterestValueList() {
        String json = SPUtils.getInstance().getString(SP_INTEREST_VALUE_LIST);
        if (StringUtils.isEmpty(json)) {
            return Collections.emptyList();
        } else {
            return GsonUtils.fromJson(json, new TypeToken<List<Integer>>() {
            }.getType());
        }
    }

    public static void clear() {
        // Removes the grade ids, subject ids, subject names and interests, but leaves the grade
        // name and the first-run flag.
        SPUtils.getInstance().remove(SP_GRADE_ID);
        SPUtils.getInstance().remove(SP_SUBJECT_ID_LIST);
        SPUtils.getInstance().remove(SP_SUBJECT_NAME_LIST);
        SPUtils.getInstance().remove(SP_INTEREST_VALUE_LIST);
    }

    public static boolean isEmpty() {
        // True only when grade ids, subject ids and interest values are all empty; isConfigEmpty
        // checks subject names in place of interests.
        return CollectionUtils.isEmpty(fetchGradeId())
                && CollectionUtils.isEmpty(fetchSubjectIdList())
                && CollectionUtils.isEmpty(fetchInterestValueList());
    }

    public static boolean isConfigEmpty() {
        return CollectionUtils.isEmpty(UserConfigManager.fetchGradeId())
                && CollectionUtils.isEmpty(UserConfigManager.fetchSubjectIdList())
                && CollectionUtils.isEmpty(UserConfigManager.fetchSubjectNameList());
    }

    /**
     * 初始化用户配置
     */
    public static void init(LoginEntity loginInfo) {
        List<LoginEntity.GradeInfosBean> gradeInfos = loginInfo.getGrade_infos();
        List<LoginEntity.InterestsBean> interests = loginInfo.getInterests();
        List<LoginEntity.SubjectInfosBean> subjectInfos = loginInfo.getSubject_infos();
        // True when the server sent neither grades nor subjects; interests alone don't count.
        boolean userConfigNull = CollectionUtils.isEmpty(gradeInfos) && CollectionUtils.isEmpty(subjectInfos);
        boolean userConfigEmpty = UserConfigManager.isConfigEmpty();
        // Server empty and local set: push local config. Server has grades or subjects: overwrite
        // local. Both empty: nothing happens.
        if (userConfigNull && !userConfigEmpty) { // 同步
            UserConfigManager.updateUserConfig();
        } else if (!userConfigNull) { // 同步
            // Any exception here is caught and printed; values saved before it stay saved, and the
            // UI message is not sent.
            try {
                List<String> gradeIdList = new ArrayList<>();
                CollectionUtils.forAllDo(gradeInfos, (i, item) -> gradeIdList.add(item.getId()));
                // Grade ids are saved even when the list is empty, clearing stored grades;
                // subjects and interests are saved only when present, so absent ones keep older
                // local values.
                UserConfigManager.saveGradeId(gradeIdList);
                // Only the first grade's names are kept. With an empty grade list the stored grade
                // name is left as it is.
                if (CollectionUtils.isNotEmpty(gradeInfos)) {
                    LoginEntity.GradeInfosBean grade = gradeInfos.get(0);
                    UserConfigManager.saveGradeName(grade.getName(), grade.getEn_name(), grade.getTraditional_name());
                }
                if (CollectionUtils.isNotEmpty(subjectInfos)) {
                    List<String> subjectList = new ArrayList<>();
                    List<CourseNameEntity> courseNameList = new ArrayList<>();
                    CollectionUtils.forAllDo(subjectInfos, (i, item) -> {
                        subjectList.add(item.getId());
                        courseNameList.add(new CourseNameEntity(item.getName(), item.getEn_name(), item.getTraditional_name()));
                    });
                    UserConfigManager.saveSubjectIdList(subjectList);
                    UserConfigManager.saveSubjectNameList(courseNameList);
                }
                if (CollectionUtils.isNotEmpty(interests)) {
                    List<Integer> interestList = new ArrayList<>();
                    CollectionUtils.forAllDo(interests, (i, item) -> interestList.add(Integer.valueOf(item.getTag_value())));
                    UserConfigManager.saveInterestValueList(interestList);
                }
                // Notifies UI listeners registered for message 4 after the values are saved.
                UiMessageUtils.getInstance().send(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void updateUserConfig() {
        // Sends the currently stored lists to the server asynchronously; the response goes to
        // DefaultCallback and nothing here updates local state.
        UpdateConstParams params = new UpdateConstParams();
        params.grade = UserConfigManager.fetchGradeId();
        params.subjects = UserConfigManager.fetchSubjectIdList();
        params.interests = UserConfigManager.fetchInterestValueList();
        NetworkClient.getInstance().create(UserService.class).updateUserConfigCall(params.create())
                .enqueue(new DefaultCallback<>());
    }
}
