package im.client.app.service.event;

import com.leo.mhlogin.DB.entity.GroupEntity;

import java.util.List;

/**
 * 群组事件. changeList holds the member ids a change added or removed.
 */
public class GroupEvent {
    private GroupEntity groupEntity;
    private Event event;
    private int changeType;
    private List<Integer> changeList;

    public GroupEvent(Event event) {
        this.event = event;
    }

    public GroupEvent(Event event, GroupEntity groupEntity) {
        this.event = event;
        this.groupEntity = groupEntity;
    }

    public Event getEvent() {
        return event;
    }

    public Event getEventType() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public GroupEntity getGroupEntity() {
        return groupEntity;
    }

    public void setGroupEntity(GroupEntity groupEntity) {
        this.groupEntity = groupEntity;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public List<Integer> getChangeList() {
        return changeList;
    }

    public void setChangeList(List<Integer> changeList) {
        this.changeList = changeList;
    }

    public enum Event {
        NONE,
        GROUP_INFO_OK,
        GROUP_INFO_UPDATED,
        CHANGE_GROUP_MEMBER_SUCCESS,
        CHANGE_GROUP_MEMBER_FAIL,
        CHANGE_GROUP_MEMBER_TIMEOUT,
        CREATE_GROUP_OK,
        CREATE_GROUP_FAIL,
        CREATE_GROUP_TIMEOUT,
        DELETE_GROUP_OK,
        DELETE_GROUP_FAIL,
        SHIELD_GROUP_OK,
        SHIELD_GROUP_FAIL,
        SHIELD_GROUP_TIMEOUT
    }
}
