/*
 * Adapts departments, groups and users into one list, supports keyword filtering, builds the row
 * views and handles taps on the rows. Positions are laid out with every department first, then
 * every group, then every user, and getItemViewType, getItem, renderUser and getPositionForSection
 * all derive offsets from the sizes of the three filtered lists. The setters replace the source
 * lists. getCount either points the filtered lists at those sources or rebuilds them from the
 * keyword, so filtered state only moves when getCount runs. Clicks and long clicks map a position
 * back to its entity and start the matching screen.
 */
package app.photo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import app.file.AvatarLoader;
import app.file.DisplayHelper;
import app.file.IntentHelper;
import app.file.LogUtil;
import app.file.Logger;
import app.im.base.proto.MessageProto;
import app.prefs.AppConfig;
import app.prefs.AppConfig.ConfigKey;

import com.leo.mhlogin.DB.entity.DepartmentEntity;
import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.activity.ChatActivity;
import com.leo.mhlogin.activity.MemberInfoActivity;
import com.leo.mhlogin.imservice.service.IMService;
import com.leo.mhlogin.ui.widget.IMGroupAvatar;
import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人适配器：依次显示部门、群组和用户，支持按关键字过滤
 */
public class ContactAdapter extends BaseAdapter implements SectionIndexer, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private static final String TAG = "ContactAdapter";
    private Logger logger = Logger.getLogger(ContactAdapter.class);
    /**
     * Lists the views are built from; getCount replaces them, either by pointing them at the all*
     * lists or by rebuilding them through applyFilter, so outside code holding one of these
     * references may see it swapped.
     */
    public List<GroupEntity> filteredGroups = new ArrayList<>();
    public List<UserEntity> filteredUsers = new ArrayList<>();
    public List<DepartmentEntity> filteredDepartments = new ArrayList<>();
    // 原始的数据
    public List<GroupEntity> allGroups = new ArrayList<>();
    public List<UserEntity> allUsers = new ArrayList<>();
    public List<DepartmentEntity> allDepartments = new ArrayList<>();
    /**
     * An empty keyword means no filtering; getCount compares it to "" to choose between the two
     * paths, and setFilterKeyword never stores null here.
     */
    private String filterKeyword = "";
    private int selectedIndex = -1;

    private Context context;
    private Drawable offlineAvatar;
    private IMService imService;

    public int emptyPosition = -10;
    public String msfsServer = AppConfig.getInstance().getValue(ConfigKey.MSFSSERVER);

    /**
     * The offline drawable is loaded once here from the context's resources, so the context must
     * already have resources when the adapter is created.
     */
    public ContactAdapter(Context context, IMService imService) {
        this.context = context;
        this.imService = imService;
        offlineAvatar = context.getResources().getDrawable(R.drawable.lixiantouxiang);
    }

    /**
     * 判断字段是否匹配过滤关键字
     *
     * @param value 原始数据的字段
     */
    private boolean matchesFilter(String value) {
        // An empty or null field counts as a match, so an entity without a name stays in the list
        // under any keyword.
        if (TextUtils.isEmpty(value))
            return true;
        if (TextUtils.isEmpty(filterKeyword)) {
            return true;
        }
        // contains is case-sensitive, and equalsIgnoreCase only matches the whole value; with
        // keyword "li", "Li" matches through equalsIgnoreCase, but "Lily" matches neither test.
        return value.contains(filterKeyword) || value.equalsIgnoreCase(filterKeyword);
    }

    /**
     * 根据filterKeyword 开始过滤
     *
     * @return 显示的总数
     */
    private int applyFilter() {
        // Fresh lists are made, not cleared, because without a keyword the filtered fields may be
        // the very all* lists being iterated here.
        filteredGroups = new ArrayList<GroupEntity>();
        filteredUsers = new ArrayList<UserEntity>();
        filteredDepartments = new ArrayList<>();
        int count = 0;
        for (UserEntity entity : allUsers) {
            if (matchesFilter(entity.getMainName())) {
                filteredUsers.add(entity);
                count += 1;
            }
        }
        for (GroupEntity entity : allGroups) {
            if (matchesFilter(entity.getMainName())) {
                filteredGroups.add(entity);
                count += 1;
            }
        }
        for (DepartmentEntity entity : allDepartments) {
            if (matchesFilter(entity.getDepartName())) {
                filteredDepartments.add(entity);
                count += 1;
            }
        }
        return count;
    }


    /**
     * Sets the group avatar's size to 38dp in pixels, with corner, padding and a URL suffix, then
     * hands it the URLs; any exception from these calls is only logged, so a failed avatar leaves
     * the row still rendered.
     */
    private void loadGroupAvatars(IMGroupAvatar avatar, List<String> avatarUrls){

        try {
            avatar.setViewSize(DisplayHelper.getInstance(context).dpToPx(38));
            avatar.setChildCorner(2);
            avatar.setAvatarUrlAppend("_32x32.jpg");
            avatar.setParentPadding(3);
            // The cast holds for renderGroup, which passes an ArrayList; a caller passing another
            // List type would hit the catch below.
            avatar.setAvatarUrls((ArrayList<String>) avatarUrls);
        } catch (Exception e) {
            LogUtil.error(TAG, e.toString());
        }


    }

    /**
     * A null keyword is ignored and the old one kept; nothing is notified here, so the new keyword
     * only takes effect when getCount next runs.
     */
    public void setFilterKeyword(String filterKeyword) {
        if (filterKeyword == null) {
            return;
        }
        this.filterKeyword = filterKeyword;
    }

    /**
     * The given list is held as is, not copied. clear() runs first on whatever filteredDepartments
     * currently is, unless it is the list passed in. A null or empty argument leaves
     * filteredDepartments cleared.
     */
    public void setDepartments(List<DepartmentEntity> departmentEntities) {
        if (filteredDepartments != departmentEntities) {
            filteredDepartments.clear();
        }
        if (departmentEntities != null && departmentEntities.size() > 0) {
            filteredDepartments = departmentEntities;
            allDepartments = departmentEntities;
        }
        notifyDataSetChanged();
    }

    /**
     * This follows the same rules as setDepartments: the list is held by reference, the old one is
     * cleared first unless it is the list passed in.
     */
    public void setGroups(List<GroupEntity> groupEntityList) {
        if (filteredGroups != groupEntityList) {
            filteredGroups.clear();
        }
        if (groupEntityList != null && groupEntityList.size() > 0) {
            filteredGroups = groupEntityList;
            allGroups = groupEntityList;
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike the other setters, this also clears allUsers, so a null or empty list drops all users
     * from the unfiltered view too. A notify is sent in that case as well.
     */
    public void setUsers(List<UserEntity> userList) {
        if (allUsers != userList) {
            filteredUsers.clear();
            allUsers.clear();
        }
        if (userList != null && userList.size() > 0) {
            filteredUsers = userList;
            allUsers = userList;
            LogUtil.debug(TAG, "putUserList: userList.size() = " + filteredUsers.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null when the position does not resolve to a department, otherwise reuses or
     * inflates a department row and binds its name.
     */
    public View renderDepartment(int position, View convertView, ViewGroup parent) {
        DepartViewHolder viewHolder = null;
        final DepartmentEntity departmentEntity = (DepartmentEntity) getItem(position);
        if (departmentEntity == null) {

            LogUtil.error(TAG, "renderDep: departmentEntity == null");
            return null;
        }

        if (convertView == null) {
            viewHolder = new DepartViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.department_item, parent, false);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.department_name);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.moreIcon = (ImageView) convertView.findViewById(R.id.department_more);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DepartViewHolder) convertView.getTag();
        }
        viewHolder.nameText.setText(departmentEntity.getDepartName());
        // The department named "我的部门" hides its more icon; every other department shows it, which
        // has to be set both ways because rows are recycled.
        if (departmentEntity.getDepartName().equals("我的部门")) {

            LogUtil.debug(TAG, "renderDep: 添加我的部门");
            viewHolder.nameText.setText("我的部门");
            viewHolder.moreIcon.setVisibility(View.GONE);
        } else {
            viewHolder.moreIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // 部门 group user
        int allShowCount = 0;
        // With no keyword the filtered fields are made to alias the source lists, so later setter
        // calls that change those lists are seen without refiltering.
        if (filterKeyword.equals("")) {
            filteredGroups = allGroups;
            filteredUsers = allUsers;
            filteredDepartments = allDepartments;

            int groupCount = allGroups == null ? 0 : allGroups.size();
            int userCount = filteredUsers == null ? 0 : filteredUsers.size();
            int departCount = filteredDepartments == null ? 0 : filteredDepartments.size();
            allShowCount = groupCount + userCount + departCount;
        } else {
            // With a keyword, every getCount call rebuilds all three filtered lists and returns
            // the sum of their sizes.
            allShowCount = applyFilter();

            LogUtil.info(TAG, "显示view  需要显示的count =" + allShowCount);
        }
        return allShowCount;
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        // The view type decides which list the position indexes. With 2 departments and 3 groups,
        // position 6 is a user and maps to filteredUsers index 6 - 2 - 3 = 1.
        ItemType itemType = ItemType.values()[getItemViewType(position)];
        switch (itemType) {
            case USER:
                int deCount = filteredDepartments == null ? 0 : filteredDepartments.size();
                int groCount = filteredGroups == null ? 0 : filteredGroups.size();
                // Subtracts both earlier blocks so user positions start at zero; a negative result
                // means the view type and list sizes disagree.
                position = position - deCount - groCount;
                if (position < 0) {
                    //处理
                    throw new IllegalArgumentException("ContactAdapter#getItem#user类型判断错误!");
                } else {
                    object = filteredUsers.get(position);
                }
                break;

            case GROUP:
                int count = filteredGroups == null ? 0 : filteredGroups.size();
                int departCount = filteredDepartments == null ? 0 : filteredDepartments.size();
                LogUtil.error(TAG, "GROUP   getItem: position = " + position);
                // Groups start right after the departments, so with 2 departments, position 3 is
                // group index 1.
                int groupPosition = position - departCount;
                if (position > departCount + count) {
                    //处理
                    throw new IllegalArgumentException("ContactAdapter#getItem#group类型判断错误");
                } else {
                    object = filteredGroups.get(groupPosition);
                }
                break;

            case DEPART:
                int departCount2 = filteredDepartments == null ? 0 : filteredDepartments.size();
                if (position > departCount2) {
                    //处理
                    throw new IllegalArgumentException("ContactAdapter#getItem#group类型判断错误");
                } else {
                    object = filteredDepartments.get(position);
                }
                break;

            default:
                throw new IllegalArgumentException("ContactAdapter#getItem#不存在的类型" + itemType.name());
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever filtering or the setters shift
        // rows.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Departments come first, then groups, then users. With 2 departments and 3 groups,
        // positions 0–1 are DEPART, 2–4 are GROUP and 5 onward are USER.
        int groupCount = filteredGroups == null ? 0 : filteredGroups.size();
        int departCount = filteredDepartments == null ? 0 : filteredDepartments.size();

        if (position < departCount) {
            return ItemType.DEPART.ordinal();
        } else if (position >= departCount && position < departCount + groupCount) {
            return ItemType.GROUP.ordinal();
        } else {
            return ItemType.USER.ordinal();
        }
    }

    @Override
    public int getViewTypeCount() {
        // Reports one view type per ItemType constant, so the list recycles a row only into a row
        // of the same type and the getTag casts to each holder class match.
        return ItemType.values().length;
    }

    /**
     * Returns the first user whose pinyin starts with the section char, counting positions from
     * the number of departments and groups onward. Returns -1 if no user matches. Every pinyin must be non-empty
     * for charAt(0).
     */
    @Override
    public int getPositionForSection(int section) {
        logger.debug("pinyin#getPositionForSection secton:%d", section);

        // User positions start after all groups and departments, so the counter begins at their
        // combined size and rises by one per user scanned.
        int position = (filteredGroups == null ? 0 : filteredGroups.size())
                + (filteredDepartments == null ? 0 : filteredDepartments.size());
        for (UserEntity userEntity : filteredUsers) {
            // The section is compared against the first pinyin character as a char code, so the
            // caller must pass that character's code as the section.
            char firstChar = userEntity.getPinyinElement().pinyin.charAt(0);
            if (firstChar == section) {
                logger.debug("pinyin#find sectionName");
                return position;
            }
            position = position + 1;
        }

        logger.error("pinyin#can't find such section:%d", section);
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View render = null;
        // Each branch renders from its own holder class; the ordinal lookup relies on
        // getItemViewType returning ItemType ordinals.
        ItemType itemType = ItemType.values()[getItemViewType(position)];
        switch (itemType) {
            case USER:
                render = renderUser(position, convertView, parent);
                break;
            case GROUP:
                render = renderGroup(position, convertView, parent);
                break;
            case DEPART:
                render = renderDepartment(position, convertView, parent);
                break;
        }
        return render;
    }

    /**
     * 渲染群组
     */
    public View renderGroup(int position, View convertView, ViewGroup parent) {

        GroupHolder holder = null;
        // getItem casts by view type, so a group row always receives a GroupEntity here.
        GroupEntity groupEntity = (GroupEntity) getItem(position);

        if (groupEntity == null) {
            LogUtil.error(TAG, "ContactAdapter#renderGroup#groupEntity is null!position:%d" + position);
            return null;
        }

        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group, parent, false);
            holder.avatar = (IMGroupAvatar) convertView.findViewById(R.id.contact_portrait);
            holder.titleView = (TextView) convertView.findViewById(R.id.contact_item_title);
            holder.categoryTitle = (TextView) convertView.findViewById(R.id.contact_category_title);
            holder.divider = convertView.findViewById(R.id.contact_divider);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.titleView.setText(groupEntity.getMainName());
        holder.categoryTitle.setVisibility(View.GONE);
        holder.divider.setVisibility(View.VISIBLE);

        /**第一项的分割线，应该是不存在的*/
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        }
        /** 加载群头像 */
        holder.avatar.setVisibility(View.VISIBLE);


        List<String> avatarUrls = new ArrayList<>();
        int count = 0;

        // Collects avatar URLs of group members found in the contact manager, skipping members
        // that are unknown or have no avatar.
        for (Integer id : groupEntity.getlistGroupMemberIds()) {
            UserEntity entity = imService.getContactManager().findContact(id);
            if (entity == null)
                continue;

            if (TextUtils.isEmpty(entity.getAvatar())) {

                LogUtil.info(TAG, "头像url  为 null");
                continue;
            }
            LogUtil.debug(TAG, "renderGroup: entity.getAvatar  = " + entity.getAvatar());
            avatarUrls.add(entity.getAvatar());
            // The URL is added before this check, so the loop stops after the fourth URL: count
            // reads 0, 1, 2 for the first three adds, then 3 on the fourth, which triggers the
            // break.
            if (count >= 3) {
                break;
            }
            count++;

        }

        // The divider is hidden again after this, so group rows end with no divider whatever the
        // position checks above set.
        loadGroupAvatars(holder.avatar,avatarUrls);






        holder.divider.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * 渲染用户
     */
    public View renderUser(int position, View convertView, ViewGroup parent) {
        UserEntity userEntity = (UserEntity) getItem(position);
        if (userEntity == null) {
            LogUtil.error(TAG, "ContactAdapter#renderUser#userEntity is null!position:%d" + position);
            return null;
        }


        UserViewHolder holder = null;
        if (convertView == null) {
            holder = new UserViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
            holder.container = (LinearLayout) convertView.findViewById(R.id.item_base);
            holder.avatar = (ImageView) convertView.findViewById(R.id.contact_portrait);
            holder.titleView = (TextView) convertView.findViewById(R.id.contact_item_title);
            holder.categoryTitle = (TextView) convertView.findViewById(R.id.contact_category_title);
            holder.divider = convertView.findViewById(R.id.contact_divider);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }

        holder.titleView.setText(userEntity.getMainName());

        // A placeholder image is set first so a recycled row never shows the previous user's
        // avatar while the loader works.
        holder.avatar.setImageResource(R.mipmap.zaixiantouxiang);
        holder.divider.setVisibility(View.VISIBLE);

        holder.categoryTitle.setVisibility(View.GONE);

        // Online users are drawn at alpha 250 and everyone else at 100, which dims offline
        // contacts; both branches are needed because rows are recycled.
        if (userEntity.getUserLoginStatus() == MessageProto.UserStatType.USER_STATUS_ONLINE_VALUE) {
            holder.avatar.setImageAlpha(250);
        } else {
            holder.avatar.setImageAlpha(100);
        }

        LogUtil.debug(TAG, "updateContactListByLoginStatus   userEntity.getUserLoginStatus()=" + userEntity.getUserLoginStatus());

        String sectionName = userEntity.getSectionName();


        int openGroupSize = filteredGroups == null ? 0 : filteredGroups.size();

        int depSize = filteredDepartments == null ? 0 : filteredDepartments.size();


        // Compares the previous user's section name with this one. In every branch the category
        // title ends hidden, and the divider is also hidden at the end.
        if (position == openGroupSize) {
            holder.categoryTitle.setVisibility(View.GONE);
            holder.categoryTitle.setText(sectionName);
            holder.divider.setVisibility(View.GONE);
        } else if (position > depSize + openGroupSize) {
            // getItem(position - 1) is cast to UserEntity, which holds because this branch only
            // runs past the first user position.
            Object object = getItem(position - 1);
            UserEntity userEntityLast = (UserEntity) object;
            String sectionNameLast = userEntityLast.getSectionName();
            if (!TextUtils.isEmpty(sectionNameLast) && sectionNameLast.equals(sectionName)) {
                holder.categoryTitle.setVisibility(View.GONE);
            } else {
                holder.categoryTitle.setVisibility(View.GONE);
                holder.categoryTitle.setText(sectionName);
                holder.divider.setVisibility(View.GONE);
            }
        }

        AvatarLoader.loadAvatar(context, holder.avatar, userEntity.getAvatar(), userEntity.getGender());
        holder.divider.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        LogUtil.info(TAG, "联系人点击事件触发");
        Object object = getItem(position);
        if (object instanceof UserEntity) {
            UserEntity contact = (UserEntity) object;
            // Tapping the logged-in user shows a toast and returns before any screen opens; this
            // needs the login manager to have a login user.
            if (contact.getPeerId() == imService.getLoginManager().getLoginUser().getPeerId()) {
                Toast.makeText(context, "你不能和自己聊天哦!!!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Users open the member info screen by peer id, while groups open a chat by their
            // session key.
            IntentHelper.startActivityWithPeerId(context, contact.getPeerId(), MemberInfoActivity.class);
        } else if (object instanceof GroupEntity) {
            GroupEntity group = (GroupEntity) object;
            IntentHelper.startActivityWithSessionKey(context, group.getSessionKey(), ChatActivity.class);
        } else if (object instanceof DepartmentEntity) {
            DepartmentEntity department = (DepartmentEntity) object;
            // Departments open by name and id; any other item type falls through with nothing
            // started.
            IntentHelper.openDepartment(context, department.getDepartName(), department.getDepartId());
        }
        // Only logs each visible child view; it changes nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view1 = parent.getChildAt(i);

            LogUtil.info(TAG, "打印 view" + view1.toString());

        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = getItem(position);
        if (object instanceof UserEntity) {
            UserEntity contact = (UserEntity) object;
            IntentHelper.handleUserLongClick(contact, context);
        }
        // Returns true for every row so the long press is always consumed, even for groups and
        // departments, which do nothing.
        return true;
    }

    /**
     * The declaration order sets the ordinals that getItemViewType returns and that position
     * layout follows: departments, then groups, then users.
     */
    public static enum ItemType {
        DEPART, GROUP, USER
    }


    /**
     * Holder classes are stored as row tags and cached so recycled rows skip findViewById.
     */
    public static class UserViewHolder {
        public TextView categoryTitle;
        public TextView titleView;
        public ImageView avatar;
        public View divider;
        public LinearLayout container;
    }

    public static class DepartViewHolder {
        public TextView nameText;
        public ImageView icon;
        public ImageView moreIcon;
    }

    public static class GroupHolder {
        public TextView categoryTitle;
        public TextView titleView;
        public IMGroupAvatar avatar;
        public View divider;
    }
}
