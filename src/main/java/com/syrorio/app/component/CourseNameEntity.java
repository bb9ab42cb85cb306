package com.syrorio.app.component;

import java.io.Serializable;
import java.util.Objects;

/**
 * Course name in three languages. Equality and hashing use all three fields.
 */
public class CourseNameEntity implements Serializable {
    public String name;
    public String enName;
    public String traditionalName;

    public CourseNameEntity(String name, String enName, String traditionalName) {
        this.name = name;
        this.enName = enName;
        this.traditionalName = traditionalName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof CourseNameEntity)) {
            return false;
        }

        CourseNameEntity other = (CourseNameEntity) o;
        // All three fields of this instance must be non-null, or equals throws
        // NullPointerException.
        return (this.name.equals(other.name) &&
                this.enName.equals(other.enName) &&
                this.traditionalName.equals(other.traditionalName));
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal entities hash alike. Objects.hash accepts
        // nulls.
        return Objects.hash(this.name, this.enName, this.traditionalName);
    }

    @Override
    public String toString() {
        return "CourseNameEntity{" +
                "name='" + name + '\'' +
                ", enName='" + enName + '\'' +
                ", traditionalName='" + traditionalName + '\'' +
                '}';
    }
}
