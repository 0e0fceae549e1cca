package app.voip.core.message.bus;

/**
 * 对讲成员事件：组列表更新、成员列表就绪、抢话通知；也带成员的级别与角色
 */
public class VoipMemberInfo {
    public enum Action {
        GROUP_LIST_UPDATE,
        MSG_VOIP_MEM_INIT,
        MSG_VOIP_GRAB_TALK
    }

    public Action action;
    public int groupId;
    public int objId;
    public int level;
    public int role;
    public String name;

    public VoipMemberInfo(Action action) {
        this.action = action;
    }

    public VoipMemberInfo(Action action, int groupId, int objId, int level, int role, String name) {
        this.action = action;
        this.groupId = groupId;
        this.objId = objId;
        this.level = level;
        this.role = role;
        this.name = name;
    }
}
