/*
 * Holds client-side records for groups: a user's joined groups for uploads, the group list,
 * comments and members. Each nested class takes all its values in the constructor. Only a few
 * fields have setters: the group list's new flag, a comment's text and update time, and a member's
 * selection state. Lists can update those in place without rebuilding the record.
 */
package com.obnevan.amgigorae.model;

public class Group {

    // 그룹에 가입된 그룹정보 리스트
    public static class UploadGroupList {
        /**
         * Group number and name plus the user's grade in that group, with no setters.
         */
        private int groupNo;
        private String groupName;
        private String userGrade;

        public UploadGroupList(int _groupNo, String _groupName, String _userGrade) {
            this.groupNo = _groupNo;
            this.groupName = _groupName;
            this.userGrade = _userGrade;
        }

        public int getGroupNo() {
            return this.groupNo;
        }

        public String getGroupName() {
            return this.groupName;
        }

        public String getUserGrade() {
            return this.userGrade;
        }
    }


    // 그룹 리스트 data class
    public static class GroupList {
        private int groupNo;
        private String groupName;
        private String groupThumbnailImageUrl;
        /**
         * Lock state is kept as a string, not a boolean.
         */
        private String groupLock;
        private int groupMemberCount;
        private String userGrade;
        /**
         * The only mutable field in GroupList, changed through setIsNew; it is an int rather than
         * a boolean.
         */
        private int isNew;

        /**
         * Seven positional arguments; the member count parameter maps to groupMemberCount.
         */
        public GroupList(int _groupNo, String _groupName, String _groupThumbnailImageUrl, String _groupLock, int _grouopMemberCount, String _userGrade, int _isNew) {
            this.groupNo = _groupNo;
            this.groupName = _groupName;
            this.groupThumbnailImageUrl = _groupThumbnailImageUrl;
            this.groupLock = _groupLock;
            this.groupMemberCount = _grouopMemberCount;
            this.userGrade = _userGrade;
            this.isNew = _isNew;
        }

        public int getGroupNo() {
            return this.groupNo;
        }

        public String getGroupName() {
            return this.groupName;
        }

        public String getGroupThumbnailImageUrl() {
            return this.groupThumbnailImageUrl;
        }

        public String getGroupLock() {
            return this.groupLock;
        }

        public int getGroupMemberCount() {
            return this.groupMemberCount;
        }

        public String getUserGrade() {
            return this.userGrade;
        }

        public int getIsNew() {
            return this.isNew;
        }

        /**
         * Lets a list mark a group as seen or new without rebuilding the record.
         */
        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }
    }


    /**
     * @class 댓글 데이터 클래스
     */
    public static class Comment {
        /**
         * The comment number is a string, while the author's userNo is an int.
         */
        private String commentNo;
        private int userNo;
        private String userName;
        private String userImgUrl;
        private String userGrade;
        private String comment;
        private String updatedAt;
        /**
         * Set only through the constructor and read with getNewComment.
         */
        private boolean newComment;

        /**
         * Arguments map one to one onto the fields in declaration order.
         */
        public Comment(String commentNo, int userNo, String userName, String userImgUrl, String userGrade, String comment, String updatedAt, boolean newComment) {
            this.commentNo = commentNo;
            this.userNo = userNo;
            this.userName = userName;
            this.userImgUrl = userImgUrl;
            this.userGrade = userGrade;
            this.comment = comment;
            this.updatedAt = updatedAt;
            this.newComment = newComment;
        }




        public String getCommentNo() {
            return this.commentNo;
        }

        public int getUserNo() {
            return this.userNo;
        }

        public String getUserName() {
            return this.userName;
        }

        public String getUserImgUrl() {
            return this.userImgUrl;
        }

        public String getUserGrade() {
            return this.userGrade;
        }

        public String getComment() {
            return this.comment;
        }

        public String getUpdatedAt() {
            return this.updatedAt;
        }

        public boolean getNewComment() {
            return this.newComment;
        }

        /**
         * Together with setUpdatedAt, the only way to change a comment after construction,
         * allowing an edit in place while the number and author stay fixed.
         */
        public void setComment(String comment) {
            this.comment = comment;
        }
        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }


    }

    /**
     * @class 그룹멤버 데이터 클래스
     */
    public static class Member {
        private int memberNo;        // 회원 번호
        private String memberName;        // 회원 이름
        private String memberMessageState;        // 회원 상태 메시지
        private String memberImageProfileUrl;    // 회원 이미지 주소
        private String memberGrade;        // 회원(그룹장) 등급
        /**
         * A member number within the group, kept apart from memberNo, the user's number.
         */
        private int groupMemberNo;        // 그룹멤버 번호 (그룹내에서의 고유번호)
        private boolean newMemberList;    // 새로운 맴버 리스트 추가 시 true 추가
        private boolean newMember;        // 새로운 맴버 추가
        /**
         * The only Member field with a setter, so selection can be toggled without rebuilding the
         * record.
         */
        private boolean isSelect;

        /**
         * Nine positional arguments, with three booleans last in the order newMemberList,
         * newMember, isSelect; swapping them compiles silently.
         */
        public Member(int _memberNo, String _memberName, String _memberMessageState, String _memberImageProfileUrl, String _memberGrade, int _groupMemberNo, boolean _newMemberList, boolean _newMember, boolean _isSelect) {
            this.memberNo = _memberNo;
            this.memberName = _memberName;
            this.memberMessageState = _memberMessageState;
            this.memberImageProfileUrl = _memberImageProfileUrl;
            this.memberGrade = _memberGrade;
            this.groupMemberNo = _groupMemberNo;
            this.newMemberList = _newMemberList;
            this.newMember = _newMember;
            this.isSelect = _isSelect;
        }

        public int getMemberNo() {
            return this.memberNo;
        }

        public String getMemberName() {
            return this.memberName;
        }

        public String getMemberMessageState() {
            return this.memberMessageState;
        }

        public String getMemberImageProfileUrl() {
            return this.memberImageProfileUrl;
        }

        public String getMemberGrade() {
            return this.memberGrade;
        }

        public int getGroupMemberNo() {
            return this.groupMemberNo;
        }

        public boolean getNewMemberList() {
            return this.newMemberList;
        }

        public boolean getNewMember() {
            return this.newMember;
        }

        /**
         * Read and written through this getter and setIsSelect below.
         */
        public boolean getIsSelect(){ return this.isSelect; }

        public void setIsSelect(boolean isSelect){ this.isSelect = isSelect; }
    }

}
