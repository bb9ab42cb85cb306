package com.syrorio.app.ui.course.details.forum.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A lesson of the course a forum question can be about. Parcelable, because the lesson picker
 * gets the list in its arguments.
 */
public class CourseLessonNameRes implements Parcelable {

    private String id;
    private String name;

    protected CourseLessonNameRes(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseLessonNameRes> CREATOR = new Creator<CourseLessonNameRes>() {
        @Override
        public CourseLessonNameRes createFromParcel(Parcel in) {
            return new CourseLessonNameRes(in);
        }

        @Override
        public CourseLessonNameRes[] newArray(int size) {
            return new CourseLessonNameRes[size];
        }
    };
}
