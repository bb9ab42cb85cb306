/*
 * Holds the signed-in user's profile: identity, contact details, the SMS setting and three lists
 * of grades, subjects and interests kept in nested beans. Every field is read-only here. The
 * nested beans implement Serializable while the outer class does not, so a bean or a list of them
 * can be serialized on its own, but a whole UserInfoEntity cannot be written by Java
 * serialization.
 */
package com.syrorio.app.ui.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's profile (api/u/users). login_type is null for a phone account, else 1 Google, 2
 * Facebook, other WeChat.
 */
public class UserInfoEntity {

    private String nick_name;
    private String head_url;
    private String number;
    private String phone;
    private String zone;
    private String email;
    /**
     * sex and sms_flag are ints and read 0 when never set, with no null to mark them absent.
     */
    private int sex;
    private String contact_name;
    private String contact_phone;
    private String contact_zone;
    private int sms_flag;
    /**
     * Boxed so that null stays distinct from every code; compare it with equals or after a null
     * check, since unboxing null throws.
     */
    private Integer login_type;
    private List<GradeInfoBean> grade_infos;
    /**
     * subject_infos and interests are declared as ArrayList, a Serializable type, so together with
     * their Serializable elements they can be written out whole; grade_infos is declared only as
     * List.
     */
    private ArrayList<SubjectInfosBean> subject_infos;
    private ArrayList<InterestBean> interests;

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getNumber() {
        return number;
    }

    public String getPhone() {
        return phone;
    }

    public String getZone() {
        return zone;
    }

    public String getEmail() {
        return email;
    }

    public int getSex() {
        return sex;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getContact_zone() {
        return contact_zone;
    }

    public int getSms_flag() {
        return sms_flag;
    }

    public Integer getLogin_type() {
        return login_type;
    }

    public List<GradeInfoBean> getGrade_infos() {
        return grade_infos;
    }

    public ArrayList<SubjectInfosBean> getSubject_infos() {
        return subject_infos;
    }

    public ArrayList<InterestBean> getInterests() {
        return interests;
    }

    public static class GradeInfoBean implements Serializable {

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

    public static class InterestBean implements Serializable {

        /**
         * Interests carry an int tag_value beside the three name variants, where grades and
         * subjects carry a string id.
         */
        private int tag_value;
        private String tag_name;
        private String tag_traditional_name;
        private String tag_en_name;

        public int getTag_value() {
            return tag_value;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getTag_traditional_name() {
            return tag_traditional_name;
        }

        public String getTag_en_name() {
            return tag_en_name;
        }
    }
}
