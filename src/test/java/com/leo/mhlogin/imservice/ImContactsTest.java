package com.leo.mhlogin.imservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.database.DatabaseManager;
import app.im.base.proto.MessageProto;

import com.leo.mhlogin.DB.entity.UserEntity;
import com.valvolor.xiaomo.stubs.im.ImPeer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contacts, departments and groups load into the managers and the database; presence. */
@RunWith(RobolectricTestRunner.class)
public class ImContactsTest extends ImTestBase {

    @Test
    public void contactsDepartmentsGroupsAndOnlineStatus() throws Exception {
        ImPeer lisi = new ImPeer(server.getMsgPort());
        lisi.login("lisi", "123456", MessageProto.ClientType.CLIENT_TYPE_ANDROID);
        login("zhangsan", "123456");
        waitFor(() -> imService.getContactManager().isUserInfoReady() && imService.getGroupService().isGroupLoaded()
                && imService.getContactManager().getOnlineUsers().size() == 2);

        assertEquals(4, imService.getContactManager().getAllUsers().size());
        assertEquals("lisi", imService.getContactManager().getAllUsers().get(0).getPinyinName());
        assertEquals("一车队", imService.getContactManager().findDepartment(2).getDepartName());
        assertEquals(1, imService.getContactManager().getDepartments().get(0).getDepartId());
        // by pinyin: lisi, zhangsan (oneself counts as online)
        assertEquals(1002, imService.getContactManager().getOnlineUsers().get(0).getPeerId());
        assertEquals(2, imService.getGroupManager().getGroupList().size());
        assertEquals(3, imService.getGroupManager().getGroupById(3001).getlistGroupMemberIds().size());

        DatabaseManager db = DatabaseManager.getInstance();
        assertEquals(4, db.loadAllUsers().size());
        assertEquals(3, db.loadAllDept().size());
        assertEquals(2, db.loadAllGroup().size());

        // getGroupList hands out a copy
        imService.getGroupService().getGroupList().clear();
        assertEquals(2, imService.getGroupManager().getGroupList().size());

        // status push when the peer goes away
        lisi.close();
        waitFor(() -> imService.getContactManager().getOnlineUsers().size() == 1);
        UserEntity user = imService.getContactManager().findContact(1002);
        assertNotNull(user);
        assertEquals(4, user.getUserLoginStatus());
    }

    @Test
    public void secondLoginAsksOnlyForChanges() throws Exception {
        login("zhangsan", "123456");
        waitFor(() -> imService.getContactManager().isUserDataReady() && imService.getGroupManager().isGroupReady());
        imService.getLoginController().logout();
        assertTrue(imService.getContactManager().getAllUsers().isEmpty());

        // the database of this login id answers before the server, which sends nothing new
        login("zhangsan", "123456");
        waitFor(() -> imService.getContactManager().isUserDataReady() && imService.getGroupManager().isGroupReady());
        List<UserEntity> users = new ArrayList<>(imService.getContactManager().getAllUsers());
        assertEquals(4, users.size());
        assertEquals(4, DatabaseManager.getInstance().loadAllUsers().size());
        assertEquals(2, imService.getGroupManager().getGroupList().size());

        // another user gets a database of his own
        imService.getLoginController().logout();
        login("zhaoliu", "111111");
        waitFor(() -> imService.getGroupManager().isGroupReady());
        assertEquals(1, imService.getGroupManager().getGroupList().size());
        assertTrue(app.getDatabasePath("tt_1001.db").exists());
        assertEquals(1, DatabaseManager.getInstance().loadAllGroup().size());
    }
}
