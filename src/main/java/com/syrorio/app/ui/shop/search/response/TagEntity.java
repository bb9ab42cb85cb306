/*
 * Holds one filter selection from the shop search screen: education, grade and subject ids for the
 * classification tree, or a category and interest id for interest tags, plus display text and a
 * TagType code. It can be passed through an Android Parcel, and its equality ignores the display
 * name. ScreenPopup fills one instance step by step and hands a copy of it to its listener.
 */
package com.syrorio.app.ui.shop.search.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class TagEntity implements Parcelable {

    private String education_id;
    private String grade_id;
    private String subject_id;
    private String interest_category;
    /**
     * Boxed so it can be null; the parcel format writes a presence byte before it.
     */
    private Integer interest_id;
    private String name;
    /**
     * One of the TagType codes, telling which of the id fields the tag is meant to filter by.
     */
    private int type;


    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing either side alone
     * shifts every later field. A zero byte means interest_id was null; any other byte means an
     * int follows.
     */
    protected TagEntity(Parcel in) {
        education_id = in.readString();
        grade_id = in.readString();
        subject_id = in.readString();
        interest_category = in.readString();
        if (in.readByte() == 0) {
            interest_id = null;
        } else {
            interest_id = in.readInt();
        }
        name = in.readString();
        type = in.readInt();
    }

    public String getEducationId() {
        return education_id;
    }

    public void setEducationId(String educationId) {
        this.education_id = educationId;
    }

    public String getGradeId() {
        return grade_id;
    }

    public void setGradeId(String gradeId) {
        this.grade_id = gradeId;
    }

    public String getSubjectId() {
        return subject_id;
    }

    public void setSubjectId(String subjectId) {
        this.subject_id = subjectId;
    }

    public String getInterestCategory() {
        return interest_category;
    }

    public void setInterestCategory(String interestCategory) {
        this.interest_category = interestCategory;
    }

    public Integer getInterestId() {
        return interest_id;
    }

    public void setInterestId(Integer interestId) {
        this.interest_id = interestId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TagEntity(String educationId, String gradeId, String subjectId, String interestCategory, Integer interestId, String name, int type) {
        this.education_id = educationId;
        this.grade_id = gradeId;
        this.subject_id = subjectId;
        this.interest_category = interestCategory;
        this.interest_id = interestId;
        this.name = name;
        this.type = type;
    }


    /**
     * Classification form: the interest fields stay null.
     */
    public TagEntity(String education_id, String grade_id, String subject_id, String name, int type) {
        this.education_id = education_id;
        this.grade_id = grade_id;
        this.subject_id = subject_id;
        this.name = name;
        this.type = type;
    }

    /**
     * Interest form: education, grade and subject stay null.
     */
    public TagEntity(String interest_category, Integer interest_id, String name, int type) {
        this.interest_category = interest_category;
        this.interest_id = interest_id;
        this.name = name;
        this.type = type;
    }

    public TagEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(education_id);
        dest.writeString(grade_id);
        dest.writeString(subject_id);
        dest.writeString(interest_category);
        // Writes 0 for null, or 1 followed by the value, so 7 becomes byte 1 then int 7. This lets
        // the reader restore null instead of a default 0.
        if (interest_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(interest_id);
        }
        dest.writeString(name);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<TagEntity> CREATOR = new Creator<TagEntity>() {
        @Override
        public TagEntity createFromParcel(Parcel in) {
            return new TagEntity(in);
        }

        @Override
        public TagEntity[] newArray(int size) {
            return new TagEntity[size];
        }
    };

    /**
     * Compares type and all id fields but not name, so two tags with the same ids and different
     * display text are equal. hashCode uses the same fields to stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TagEntity tagEntity = (TagEntity) o;
        return type == tagEntity.type && Objects.equals(education_id, tagEntity.education_id) && Objects.equals(grade_id, tagEntity.grade_id) && Objects.equals(subject_id, tagEntity.subject_id) && Objects.equals(interest_category, tagEntity.interest_category) && Objects.equals(interest_id, tagEntity.interest_id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(education_id, grade_id, subject_id, interest_category, interest_id, type);
    }
}
