/*
 * Holds the result of a login: the session token, the account's contact and profile fields, and
 * the grades, subjects and interest tags the user has chosen. The class and every nested bean are
 * Serializable, so the whole object graph can be written with Java serialization. That would fail
 * if any object reachable from it was not Serializable.
 */
package com.syrorio.app.ui.login;

import java.io.Serializable;
import java.util.List;

/**
 * The session a login answers with, and the study profile of the account. zone is "86" or "852",
 * location "1" or "2".
 */
public class LoginEntity implements Serializable {

    /**
     * token is the session credential returned by the login. id, phone and the rest describe the
     * account.
     */
    private String token;
    private String id;
    private String phone;
    private String zone;
    private String location;
    private String head_url;
    private String nick_name;
    private String number;
    /**
     * The three lists are null when the data leaves them out, not empty, so a reader must check
     * for null first.
     */
    private List<GradeInfosBean> grade_infos;
    private List<SubjectInfosBean> subject_infos;
    private List<InterestsBean> interests;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getZone() {
        return zone;
    }

    public String getLocation() {
        return location;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getNumber() {
        return number;
    }

    public List<GradeInfosBean> getGrade_infos() {
        return grade_infos;
    }

    public List<SubjectInfosBean> getSubject_infos() {
        return subject_infos;
    }

    public List<InterestsBean> getInterests() {
        return interests;
    }

    /**
     * Each nested bean must also be Serializable, because serializing a LoginEntity also writes
     * every object in its lists.
     */
    public static class GradeInfosBean implements Serializable {

        private String id;
        private String name;
        /**
         * Like the init tags, each grade and subject carries its name in plain, traditional and
         * English forms.
         */
        private String traditional_name;
        private String en_name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTraditional_name() {
            return traditional_name;
        }

        public String getEn_name() {
            return en_name;
        }
    }

    public static class SubjectInfosBean implements Serializable {

        private String id;
        private String name;
        private String traditional_name;
        private String en_name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTraditional_name() {
            return traditional_name;
        }

        public String getEn_name() {
            return en_name;
        }
    }

    public static class InterestsBean implements Serializable {

        /**
         * An interest is stored only as its tag value, with no id or translated names.
         */
        private String tag_value;

        public String getTag_value() {
            return tag_value;
        }
    }
}
