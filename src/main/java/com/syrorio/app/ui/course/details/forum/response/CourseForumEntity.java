/*
 * Holds one row of a course forum discussion: a question or an answer, with the replies under it.
 * As an expandable item it sits at the first level of the details list, and its nested reply beans
 * sit at the second. The two levels give different item types, so one adapter can choose a layout
 * per row. The entity only carries values; the one change it allows is to the appreciation count
 * and flag, for the top-level item and for each reply.
 */
package com.syrorio.app.ui.course.details.forum.response;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrorio.app.ui.course.details.forum.CourseForumDetailsAdapter;

import java.util.List;

/**
 * A forum question (topic) or an answer to it (answer), with its replies as sub-items in the
 * details list.
 */
public class CourseForumEntity extends AbstractExpandableItem<CourseForumEntity.DiscussionAnswerReplyListBean>
        implements MultiItemEntity {

    private String id;
    private UserVoBean user_vo;
    private String topic;
    private String answer;
    private String lesson_name;
    private int answer_num;
    private int appreciate_num;
    /**
     * appreciate_num and appreciate_flag are the only fields with setters, so a screen can show a
     * changed appreciation in place, without reloading the entity.
     */
    private int appreciate_flag;
    private long create_time;
    private List<String> urls;
    /**
     * Replies as they were received. The expandable base class keeps its own sub-item list, and
     * this class does not fill that list from this field.
     */
    private List<DiscussionAnswerReplyListBean> discussion_answer_reply_list;

    public String getId() {
        return id;
    }

    public UserVoBean getUser_vo() {
        return user_vo;
    }

    public String getTopic() {
        return topic;
    }

    public String getAnswer() {
        return answer;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public int getAppreciate_num() {
        return appreciate_num;
    }

    public void setAppreciate_num(int appreciate_num) {
        this.appreciate_num = appreciate_num;
    }

    public int getAppreciate_flag() {
        return appreciate_flag;
    }

    public void setAppreciate_flag(int appreciate_flag) {
        this.appreciate_flag = appreciate_flag;
    }

    public long getCreate_time() {
        return create_time;
    }

    public List<String> getUrls() {
        return urls;
    }

    public List<DiscussionAnswerReplyListBean> getDiscussion_answer_reply_list() {
        return discussion_answer_reply_list;
    }

    @Override
    public int getItemType() {
        // The row type for a question or an answer. Each reply returns FORUM_SECOND instead, which
        // is how the adapter tells the two levels apart.
        return CourseForumDetailsAdapter.FORUM_FIRST;
    }

    public static class UserVoBean {

        private String nick_name;
        private String head_url;

        public String getNick_name() {
            return nick_name;
        }

        public String getHead_url() {
            return head_url;
        }
    }

    /**
     * A reply has the author, text, images and appreciation fields of its parent, but no topic,
     * lesson name, answer count or further replies. It is always a leaf at the second level.
     */
    public static class DiscussionAnswerReplyListBean implements MultiItemEntity {

        private String id;
        private UserVoBean user_vo;
        private String answer;
        private int appreciate_num;
        private int appreciate_flag;
        private long create_time;
        private List<String> urls;

        public String getId() {
            return id;
        }

        public UserVoBean getUser_vo() {
            return user_vo;
        }

        public String getAnswer() {
            return answer;
        }

        public int getAppreciate_num() {
            return appreciate_num;
        }

        public void setAppreciate_num(int appreciate_num) {
            this.appreciate_num = appreciate_num;
        }

        public int getAppreciate_flag() {
            return appreciate_flag;
        }

        public void setAppreciate_flag(int appreciate_flag) {
            this.appreciate_flag = appreciate_flag;
        }

        public long getCreate_time() {
            return create_time;
        }

        public List<String> getUrls() {
            return urls;
        }

        @Override
        public int getItemType() {
            // The second-level row type, which differs from the parent's FORUM_FIRST.
            return CourseForumDetailsAdapter.FORUM_SECOND;
        }
    }
}
