/*
 * A serializable value holding one course name in three language variants; UserConfigManager
 * stores lists of it as JSON and compares entries by value.
 */
package com.syrorio.app.component;

import java.io.Serializable;
import java.util.Objects;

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

        // Equal only when all three names match, so an instance works as a map key or set member.
        CourseNameEntity other = (CourseNameEntity) o;
        // Fields may be null; Objects.equals treats two nulls as equal.
        return (Objects.equals(this.name, other.name) &&
                Objects.equals(this.enName, other.enName) &&
                Objects.equals(this.traditionalName, other.traditionalName));
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(this.name, this.enName, this.traditionalName);
    }

    @Override
    public String toString() {
        // Text for logging; each field is quoted, and a null one prints as null.
        return "CourseNameEntity{" +
                "name='" + name + '\'' +
                ", enName='" + enName + '\'' +
                ", traditionalName='" + traditionalName + '\'' +
                '}';
    }
}
