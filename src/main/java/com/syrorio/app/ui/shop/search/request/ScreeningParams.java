/*
 * Carries every goods-search filter and paging value, and is itself the request body. The view
 * edits one instance in place through add, remove and toggle helpers; the presenter reads page_no
 * and create() from that same instance. The education, grade and subject setters skip null or
 * empty strings, the section and organization setters toggle, and the interest helpers add without
 * checks. reset, clearFilter and its two halves each clear a different subset.
 */
package com.syrorio.app.ui.shop.search.request;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valrelia.core.base.BaseParams;
import com.syrorio.app.ui.main.LocationHelper;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * <pre>
 *     desc   : 筛选参数请求参数
 * </pre>
 */

public class ScreeningParams extends BaseParams implements Serializable {
    public Set<String> education_ids = new HashSet<>();

    public Set<String> grades = new HashSet<>();

    public Set<String> subjects = new HashSet<>();

    public Set<Integer> interests = new HashSet<>();

    public Set<String> interest_categories = new HashSet<>();

    public Set<Integer> sections = new HashSet<>();

    public Set<String> organization_ids = new HashSet<>();

    public Integer play_type=null; //类型筛选
    public Integer min_coin_price; //最小金币值
    public Integer max_coin_price; //最大金币值
    public Integer min_score; // 最小分数值
    public Integer max_score; // 最大分数值
    public Integer coupon_flag; //是否使用优惠券
    public String order_by="";//排序
    /**
     * Starts at 0, and reset sets it back to 0 rather than null.
     */
    public Integer limit_flag = 0;
    public String keyword;

    /**
     * The presenter treats page 1 specially and reports the page number captured when the request
     * was made.
     */
    public int page_no = 1;
    public int page_size = 11;
    /**
     * Read from LocationHelper once, when the instance is created; nothing here refreshes it
     * later, reset included.
     */
    public int position = LocationHelper.Companion.getLocation();

    public void setEducationIds(String id) {
        if (!StringUtils.isEmpty(id)) {
            education_ids.add(id);
        }
    }

    public void removeEducationIds(String id) {
        education_ids.remove(id);
    }


    public void setGrade(String grade) {
        if (!StringUtils.isEmpty(grade)) {
            grades.add(grade);
        }
    }

    public void removeGrade(String grade) {
        grades.remove(grade);
    }

    public void setSubject(String subject) {
        if (!StringUtils.isEmpty(subject)) {
            subjects.add(subject);
        }
    }

    public void removeSubject(String subject) {
        subjects.remove(subject);
    }

    /**
     * Toggles: with sections {3}, setSection(3) leaves {}, and another call restores {3}.
     */
    public void setSection(Integer section) {
        if (sections.contains(section)) {
            sections.remove(section);
        } else {
            sections.add(section);
        }
    }

    public void setInterests(Integer interest) {
        interests.add(interest);
    }

    public void removeInterests(Integer interest) {
        interests.remove(interest);
    }

    public void setInterestCategories(String interest_category) {
        interest_categories.add(interest_category);
    }

    public void removeInterestCategories(String interest_category) {
        interest_categories.remove(interest_category);
    }

    public void setOrganizationId(String id) {
        if (organization_ids.contains(id)) {
            organization_ids.remove(id);
        } else {
            organization_ids.add(id);
        }
    }

    /**
     * Adds each argument only when present: strings must be non-empty and the interest non-null,
     * so callers pass null for the parts they leave unset.
     */
    public void setScreenParams(String educationId, String grade, String subject, String interest_category, Integer interest) {
        if (!StringUtils.isEmpty(educationId)) {
            education_ids.add(educationId);
        }
        if (!StringUtils.isEmpty(grade)) {
            grades.add(grade);
        }
        if (!StringUtils.isEmpty(subject)) {
            subjects.add(subject);
        }
        if (!StringUtils.isEmpty(interest_category)) {
            interest_categories.add(interest_category);
        }
        if (interest != null) {
            interests.add(interest);
        }
    }


    /**
     * Removes each argument from its set without checks; an argument that is not in its set
     * changes nothing.
     */
    public void removeScreenParams(String educationId, String grade, String subject, String interest_category, Integer interest) {
        education_ids.remove(educationId);
        grades.remove(grade);
        subjects.remove(subject);
        interest_categories.remove(interest_category);
        interests.remove(interest);
    }

    /**
     * Level goes to grades and sectionId to subjects. For example,
     * setSubjectsParams("e1","g2","s3") adds all three values; setGradleParams("e1","g2") passes a
     * null subject, which is skipped.
     */
    public void setSubjectsParams(String educationId, String level, String sectionId) {
        setScreenParams(educationId, level, sectionId, null, null);

    }

    public void setGradleParams(String educationId, String level) {
        setSubjectsParams(educationId, level, null);
    }

    public void removeSubjectsParams(String educationId, String level, String sectionId) {
        removeScreenParams(educationId, level, sectionId, null, null);
    }

    public void setInterestsParams(String interestCategory, Integer interestId) {
        setScreenParams(null, null, null, interestCategory, interestId);
    }

    public void removeInterestsParams(String interestCategory, Integer interestId) {
        removeScreenParams(null, null, null, interestCategory, interestId);
    }


    /**
     * 重置参数
     */
    public void reset() {
        // Resets the scalar filters and empties subjects, grades, sections and organization ids.
        // Education ids, interests, interest categories, keyword and paging are kept.
        play_type=null;
        min_coin_price=null;
        max_coin_price=null;
        min_score=null;
        max_score=null;
        coupon_flag=null;
        limit_flag=0;
        order_by="";

        subjects.clear();
        grades.clear();
        sections.clear();

        organization_ids.clear();
    }

    /**
     * 重置参数（分类，兴趣）
     */
    public void clearFilter() {
        // Clears the classification and interest sets together, the same as clearClassifyFilter
        // plus clearInterestFilter. Scalar filters, sections and organization ids stay.
        education_ids.clear();
        grades.clear();
        subjects.clear();
        interest_categories.clear();
        interests.clear();
    }

    /**
     * 重置分类参数
     */
    public void clearClassifyFilter() {
        education_ids.clear();
        grades.clear();
        subjects.clear();
    }

    /**
     * 重置兴趣分类参数
     */
    public void clearInterestFilter() {
        interest_categories.clear();
        interests.clear();
    }

    /**
     * True when any of play type, sections, price bounds, score bounds or the coupon flag is set.
     * Grades, subjects, interests, organization ids, order_by and limit_flag do not count.
     */
    public boolean hasFitter(){
        return play_type != null || !CollectionUtils.isEmpty(sections)
                || max_coin_price != null || min_coin_price != null
                || max_score != null || min_score != null
                || coupon_flag != null;
    }

    @Override
    protected Object requestBody() {
        return this;
    }
}
