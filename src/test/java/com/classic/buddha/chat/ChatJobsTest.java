/*
 * Drives the Chats tab under Robolectric with accounts that each test creates in the backend's
 * users table, together with friendships and groups in its friends and groups tables and local
 * LitePal rows such as conversations and groups. One MainActivity, built with an
 * ActivityController, stays open. switchTo pauses it, signs in another account and resumes it,
 * then waits until the chat server lists that account as online. Screens that a screen starts are
 * rebuilt from the started intent by follow and recorded in opened; backToMain and the @After
 * method destroy them in reverse order. Results are checked in LitePal rows keyed by the account's
 * chatUid and in the backend's rows.
 */
package com.classic.buddha.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.AppRunner;
import com.classic.buddha.R;
import com.classic.buddha.dao.DaoUtils;
import com.classic.buddha.ui.activity.MainActivity;
import com.classic.buddha.ui.chat.activity.AddPersonActivity;
import com.classic.buddha.ui.chat.activity.ChatActivity;
import com.classic.buddha.ui.chat.activity.GroupDetailActivity;
import com.classic.buddha.ui.chat.fragment.ChatFragment;
import com.classic.buddha.ui.chat.fragment.ChatGroupFragment;
import com.classic.buddha.ui.chat.fragment.ChatPersionFragment;
import com.classic.buddha.ui.chat.fragment.ContactFragment;
import com.classic.buddha.ui.chat.model.ChatGroup;
import com.classic.buddha.ui.chat.model.ChatMessage;
import com.classic.buddha.ui.chat.model.ChatPersonal;
import com.classic.buddha.ui.chat.model.FriendUser;
import com.classic.buddha.ui.chat.model.GroupMessage;
import com.classic.buddha.ui.chat.model.Message;
import com.classic.buddha.ui.chat.model.UserChatReq;
import com.classic.buddha.utils.SharePreferceUtils;
import com.classic.buddha.view.widget.RecordButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CHAT-0 to CHAT-10: the Chats tab with two or three fresh accounts on the stand-in chat server and
 * backend. One app plays every account in turn: an account logs in while the main screen stays open,
 * as USER-1 does, and the chat connection logs in again, so the pushes queued for that account arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Shared by accounts and groups; each takes the next value, so chat uids, group ids and the
     * names built from them differ within a run.
     */
    private static int next = 71000;
    /**
     * Controllers in the order their screens were built; they are torn down from the end so newer
     * screens go before older ones.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /**
     * Set by signInAndOpenChats; switchTo, follow and backToMain pause and resume this controller,
     * so it must be set before them.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    /**
     * True while main is paused and stopped under another screen, so each pause and stop is
     * matched by exactly one restart and resume.
     */
    private boolean mainCovered;

    @After
    public void closeScreens() {
        AppRunner.finish();
        // Runs after AppRunner.finish and walks backwards so each screen is destroyed before the
        // one under it.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    /** CHAT-0: the chat connection logs in with the account's chat uid, and again when another account logs in. */
    @Test
    public void chatConnectsAsTheSignedInAccount() {
        JsonObject a = account("Asoka"), b = account("Bimba");
        signInAndOpenChats(a);
        // A non-empty CHAT_TOKEN shows the chat connection logged in for the first account.
        assertFalse(SharePreferceUtils.getString("CHAT_TOKEN").isEmpty());

        switchTo(b);
        // Once the second account logs in, the first one's uid must drop out of the chat server's
        // online set.
        assertTrue(until(() -> !online(a)));
    }

    /** CHAT-1: the private conversation list pins a conversation on top and deletes one with its messages. */
    @Test
    public void conversationListPinsAndDeletes() {
        JsonObject a = account("Channa");
        // The conversation's createTime is the peer uid, so "Old friend" (1) is older than "New
        // friend" (2) and is expected to be listed second.
        conversation(a, "Old friend", 1);
        conversation(a, "New friend", 2);
        Message kept = new Message();
        kept.userId = uid(a);
        kept.toUserId = 1;
        kept.content = "hello";
        // This saved message is addressed to uid 1, the "Old friend" conversation, so deleting
        // that conversation must remove it.
        kept.save();
        signInAndOpenChats(a);
        View personal = page(ChatPersionFragment.class);
        assertTrue(until(() -> before(AppRunner.texts(personal), "New friend", "Old friend")));

        // "Topping" is tapped within the row of "Old friend" only, so the other row's button is
        // not hit.
        AppRunner.click(AppRunner.rowOf(AppRunner.find(personal, "Old friend")), "Topping");
        assertTrue(until(() -> before(AppRunner.texts(personal), "Old friend", "New friend")));
        AppRunner.click(AppRunner.rowOf(AppRunner.find(personal, "Old friend")), "Delete");
        assertTrue(until(() -> !AppRunner.texts(personal).contains("Old friend") && AppRunner.texts(personal).contains("New friend")));
        // The only message of this account belonged to the deleted conversation, so none remain.
        assertEquals(0, LitePal.where("userId = ?", "" + uid(a)).find(Message.class).size());
    }

    /** CHAT-2: two friends exchange a message each, a voice message and two pictures, which the server acknowledges; each side stores them, with the translation, and shows them. */
    @Test
    public void friendsExchangePrivateMessages() throws Exception {
        // The second account uses zh-CN, so messages between the two accounts are translated.
        JsonObject a = account("Dhamma"), b = account("Ekayana", "zh-CN");
        friendship(a, b, 1);
        signInAndOpenChats(a);
        tap(page(ContactFragment.class), nick(b));
        Activity detail = follow(main);
        // "ChinaHangzhou" joins the country and city that account() sets for Chinese-language
        // accounts.
        assertTrue(until(() -> AppRunner.texts(detail).contains("ChinaHangzhou")));
        tap(detail.getWindow().getDecorView(), "send message");
        Activity chat = follow(detail);
        say(chat, R.id.etContent, R.id.btnSend, "wisdom");
        // The stored message must reach sentStatus 3, the value this test treats as acknowledged
        // by the server.
        assertTrue(until(() -> message(a, b, "wisdom") != null && message(a, b, "wisdom").sentStatus == 3));
        // The sender's row keeps the translation into the receiver's language in contentLanguage.
        assertEquals("智慧", message(a, b, "wisdom").contentLanguage);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.mIvAudio).performClick();
        String recording = record(chat.findViewById(R.id.mBtnAudio));
        // The sender's voice row (type 2) must point at the recorded file and be acknowledged.
        assertTrue(until(() -> voice(a, b) != null && recording.equals(voice(a, b).localPath) && voice(a, b).sentStatus == 3));
        backToMain();

        switchTo(b);
        assertTrue(until(() -> message(b, a, "wisdom") != null));
        assertEquals("智慧", message(b, a, "wisdom").contentLanguage);
        assertTrue(until(() -> voice(b, a) != null));
        // On the receiver's side localPath names a file held by the backend, whose bytes are the
        // "voice" text that record wrote.
        assertEquals("voice", new String(AppRunner.servers().backend().file(voice(b, a).localPath)));
        tap(page(ChatPersionFragment.class), nick(a));
        Activity reply = follow(main);
        assertTrue(until(() -> AppRunner.texts(reply).contains("wisdom")));
        say(reply, R.id.etContent, R.id.btnSend, "慈悲");
        assertTrue(until(() -> message(b, a, "慈悲") != null && message(b, a, "慈悲").sentStatus == 3));
        backToMain();

        switchTo(a);
        assertTrue(until(() -> message(a, b, "慈悲") != null));
        // The reply is translated back into the first account's language.
        assertEquals("compassion", message(a, b, "慈悲").contentLanguage);
        tap(page(ChatPersionFragment.class), nick(b));
        Activity again = follow(main);
        assertTrue(until(() -> AppRunner.texts(again).containsAll(Arrays.asList("wisdom", "慈悲"))));
        // Two pictures of widths 100 and 200 are sent in one pick.
        pickPictures(again, 100, 200);
        assertTrue(until(() -> pictures(a, b).size() == 2 && pictures(a, b).stream().allMatch(m -> m.sentStatus == 3)));
        // Each picture must get its own thumbnail path.
        assertFalse(pictures(a, b).get(0).thumbPath.equals(pictures(a, b).get(1).thumbPath));
        backToMain();

        switchTo(b);
        assertTrue(until(() -> pictures(b, a).size() == 2));
        // 100 + 200 = 300, so both pictures arrived with their own widths, in whichever order
        // LitePal returns them.
        assertEquals(300, pictures(b, a).get(0).width + pictures(b, a).get(1).width);
    }

    /** The chat screen sends no empty message. */
    @Test
    public void emptyMessageIsNotSent() {
        JsonObject a = account("Gotami"), b = account("Hema");
        friendship(a, b, 1);
        signInAndOpenChats(a);
        // The chat is opened directly with a FriendUser extra, without going through the contact
        // screens.
        Activity chat = open(ChatActivity.class, new Intent().putExtra("ID", friendUser(b)));
        chat.findViewById(R.id.btnSend).performClick();
        AppRunner.settle(300);
        // A send with an empty field must store no message at all.
        assertEquals(0, LitePal.where("userId = ?", "" + uid(a)).find(Message.class).size());

        say(chat, R.id.etContent, R.id.btnSend, "hello");
        assertTrue(until(() -> message(a, b, "hello") != null));
        // The message that is typed is then stored exactly once.
        assertEquals(1, LitePal.where("userId = ?", "" + uid(a)).find(Message.class).size());
    }

    /** CHAT-3: the group list pins a group on top and deletes one with its messages. */
    @Test
    public void groupListPinsAndDeletes() {
        JsonObject a = account("Indra");
        // Creation times 1 and 2 make "Old group" older, so it is listed below "New group" until
        // it is pinned.
        localGroup(a, group("Old group", a), 1);
        localGroup(a, group("New group", a), 2);
        GroupMessage kept = new GroupMessage();
        kept.userId = uid(a);
        // The message is tied to "Old group" through its groupId, so deleting that group must
        // remove it.
        kept.groupId = LitePal.where("groupName = ?", "Old group").find(ChatGroup.class).get(0).groupId;
        kept.content = "hello";
        kept.save();
        signInAndOpenChats(a);
        View groups = page(ChatGroupFragment.class);
        assertTrue(until(() -> before(AppRunner.texts(groups), "New group", "Old group")));

        AppRunner.click(AppRunner.rowOf(AppRunner.find(groups, "Old group")), "Topping");
        assertTrue(until(() -> before(AppRunner.texts(groups), "Old group", "New group")));
        AppRunner.click(AppRunner.rowOf(AppRunner.find(groups, "Old group")), "Delete");
        assertTrue(until(() -> !AppRunner.texts(groups).contains("Old group") && AppRunner.texts(groups).contains("New group")));
        assertEquals(0, LitePal.where("userId = ?", "" + uid(a)).find(GroupMessage.class).size());
    }

    /** CHAT-4: two members exchange group messages, and two pictures, which the server acknowledges; each side stores and shows both. */
    @Test
    public void membersExchangeGroupMessages() throws Exception {
        JsonObject a = account("Jivaka"), b = account("Kisa");
        // Adding the uid to the name keeps it unique among groups from other tests; both members
        // get a local row, as creating the group would leave.
        JsonObject g = group("Lotus" + uid(a), a, b);
        localGroup(a, g, 1);
        localGroup(b, g, 1);
        signInAndOpenChats(a);
        tap(page(ChatGroupFragment.class), str(g, "groupName"));
        Activity chat = follow(main);
        say(chat, R.id.mEtContent, R.id.mBtnSend, "meditation");
        assertTrue(until(() -> groupMessage(a, g, "meditation") != null && groupMessage(a, g, "meditation").sentStatus == 3));
        backToMain();

        switchTo(b);
        assertTrue(until(() -> groupMessage(b, g, "meditation") != null));
        // The receiver's copy is stored with senderId "LEFT", unlike the sender's own row.
        assertEquals("LEFT", groupMessage(b, g, "meditation").senderId);
        tap(page(ChatGroupFragment.class), str(g, "groupName"));
        Activity reply = follow(main);
        assertTrue(until(() -> AppRunner.texts(reply).contains("meditation")));
        say(reply, R.id.mEtContent, R.id.mBtnSend, "generosity");
        assertTrue(until(() -> groupMessage(b, g, "generosity") != null && groupMessage(b, g, "generosity").sentStatus == 3));
        backToMain();

        switchTo(a);
        assertTrue(until(() -> groupMessage(a, g, "generosity") != null));
        tap(page(ChatGroupFragment.class), str(g, "groupName"));
        Activity again = follow(main);
        assertTrue(until(() -> AppRunner.texts(again).containsAll(Arrays.asList("meditation", "generosity"))));
        pickPictures(again, 100, 200);
        assertTrue(until(() -> groupPictures(a, g).size() == 2 && groupPictures(a, g).stream().allMatch(m -> m.sentStatus == 3)));
        assertFalse(groupPictures(a, g).get(0).thumbPath.equals(groupPictures(a, g).get(1).thumbPath));
        backToMain();

        switchTo(b);
        assertTrue(until(() -> groupPictures(b, g).size() == 2));
        assertEquals(300, groupPictures(b, g).get(0).width + groupPictures(b, g).get(1).width);
    }

    /** CHAT-5: a group is created with a picked friend; the creator and the invited friend both list it. */
    @Test
    public void creatingAGroupListsItForBothMembers() {
        JsonObject a = account("Mahinda"), b = account("Nanda");
        friendship(a, b, 1);
        signInAndOpenChats(a);
        // The right header icon opens the "+" popup that menu() reads.
        main.findViewById(R.id.ivHeadRightImage).performClick();
        tap(menu(), "Initiate group chat");
        Activity create = follow(main);
        RecyclerView slots = create.findViewById(R.id.mRecyclerView);
        // The create screen starts with a single slot, the one that adds members.
        assertTrue(until(() -> slots.getChildCount() == 1));
        slots.getChildAt(0).findViewById(R.id.mLinearAdd).performClick();
        Activity select = follow(create);
        RecyclerView friends = select.findViewById(R.id.mRecyclerView);
        assertTrue(until(() -> friends.getChildCount() == 1));
        ((CheckBox) friends.getChildAt(0).findViewById(R.id.ivSelect)).setChecked(true);
        tap(select.getWindow().getDecorView(), "Done");
        // After one friend is picked, the list holds that friend next to the add slot.
        assertTrue(until(() -> slots.getChildCount() == 2));
        String name = "Sangha" + uid(a);
        ((EditText) create.findViewById(R.id.ed_search)).setText(name);
        tap(create.getWindow().getDecorView(), "Create");
        assertTrue(until(create::isFinishing));

        JsonObject g = AppRunner.servers().backend().find("groups", "groupName", name);
        // The server's member list holds the creator first, then the invited friend.
        assertEquals("[" + uid(a) + "," + uid(b) + "]", g.get("groupUserIds").toString());
        backToMain();
        assertTrue(until(() -> AppRunner.texts(page(ChatGroupFragment.class)).contains(name)));

        switchTo(b);
        // The invited account gets a local group row once its connection delivers the push after
        // the switch.
        assertTrue(until(() -> !LitePal.where("userId = ? and groupName = ?", "" + uid(b), name).find(ChatGroup.class).isEmpty()));
        assertTrue(until(() -> AppRunner.texts(page(ChatGroupFragment.class)).contains(name)));
    }

    /** CHAT-6: a plain member sees every member; the manager removes a member, who drops out of the list (Done with nobody ticked removes nobody), then dissolves the group. */
    @Test
    public void managerRemovesAMemberAndDissolvesTheGroup() {
        JsonObject a = account("Ojas"), b = account("Punna"), c = account("Rahula");
        JsonObject g = group("Vihara" + uid(a), a, b, c);
        localGroup(a, g, 1);
        // The plain member opens the detail without the main screen; IDS carries the manager's id.
        signIn(c);
        Activity seen = open(GroupDetailActivity.class, new Intent().putExtra("ID", gid(g)).putExtra("IDS", g.get("groupManagerId").getAsInt()));
        assertTrue(until(() -> AppRunner.texts(seen).containsAll(Arrays.asList(nick(a), nick(b), nick(c)))));
        signInAndOpenChats(a);
        tap(page(ChatGroupFragment.class), str(g, "groupName"));
        Activity chat = follow(main);
        chat.findViewById(R.id.chat_item_header).performClick();
        Activity detail = follow(chat);
        assertTrue(until(() -> AppRunner.texts(detail).containsAll(Arrays.asList(nick(b), nick(c)))));
        RecyclerView members = detail.findViewById(R.id.mRecyclerView);
        // The last child of the member grid is the "−" slot that opens the removal screen.
        tap(members.getChildAt(members.getChildCount() - 1), "−");

        Activity remove = follow(detail);
        RecyclerView picks = remove.findViewById(R.id.mRecyclerView);
        // The removal screen is expected to list three rows before any is ticked.
        assertTrue(until(() -> picks.getChildCount() == 3));
        String ids = AppRunner.servers().backend().find("groups", "groupId", gid(g)).get("groupUserIds").toString();
        tap(remove.getWindow().getDecorView(), "Done");
        AppRunner.settle(1000);
        assertFalse(remove.isFinishing());
        // Done with nobody ticked must leave the screen open and the server's member list
        // unchanged.
        assertEquals(ids, AppRunner.servers().backend().find("groups", "groupId", gid(g)).get("groupUserIds").toString());
        ((CheckBox) AppRunner.rowOf(AppRunner.find(picks, nick(b))).findViewById(R.id.ivSelect)).setChecked(true);
        tap(remove.getWindow().getDecorView(), "Done");
        assertTrue(until(remove::isFinishing));
        // Removing the second member leaves the manager and the third member, in that order.
        assertEquals("[" + uid(a) + "," + uid(c) + "]", AppRunner.servers().backend().find("groups", "groupId", gid(g)).get("groupUserIds").toString());
        assertTrue(until(() -> !AppRunner.texts(detail).contains(nick(b)) && AppRunner.texts(detail).contains(nick(c))));

        tap(detail.getWindow().getDecorView(), "Delete");
        assertTrue(until(detail::isFinishing));
        // "Delete" on the manager's detail must remove the group from the server entirely.
        assertNull(AppRunner.servers().backend().find("groups", "groupId", gid(g)));
    }

    /** CHAT-7: "Group chat" under Contacts lists the groups the server has for the user and opens one. */
    @Test
    public void myGroupsListsTheServersGroupsAndOpensOne() {
        JsonObject a = account("Sariputta"), b = account("Tissa");
        // The group is managed by the second account and has no local row for the first, so the
        // list can only come from the server.
        JsonObject g = group("Bodhi" + uid(a), b, a);
        signInAndOpenChats(a);
        tap(page(ContactFragment.class), "Group chat");
        Activity list = follow(main);
        assertTrue(until(() -> AppRunner.texts(list).contains(str(g, "groupName"))));
        tap(list.getWindow().getDecorView(), str(g, "groupName"));
        Activity chat = follow(list);
        // The title of the opened chat shows the group's name.
        assertEquals(str(g, "groupName"), ((TextView) chat.findViewById(R.id.ui_title)).getText().toString());
    }

    /** CHAT-8: deleting a contact ends the friendship on the server and removes the conversation on both sides. */
    @Test
    public void deletingAFriendRemovesTheContactOnBothSides() {
        JsonObject a = account("Upali"), b = account("Vasabha");
        friendship(a, b, 1);
        // The peer keeps a conversation with the first account, which must disappear after the
        // deletion reaches it.
        conversation(b, nick(a), uid(a));
        signInAndOpenChats(a);
        View contacts = page(ContactFragment.class);
        assertTrue(until(() -> AppRunner.texts(contacts).contains(nick(b))));
        AppRunner.click(AppRunner.rowOf(AppRunner.find(contacts, nick(b))), "Delete");
        assertTrue(until(() -> !AppRunner.texts(contacts).contains(nick(b))));
        // The friendship row sent by the first account is gone from the server.
        assertNull(AppRunner.servers().backend().find("friends", "uid", uid(a)));
        assertTrue(LitePal.where("userId = ?", "" + uid(a)).find(com.classic.buddha.ui.chat.model.ChatContact.class).isEmpty());

        switchTo(b);
        // After switching, the peer's local conversation with the deleter must be removed.
        assertTrue(until(() -> LitePal.where("userId = ?", "" + uid(b)).find(ChatPersonal.class).isEmpty()));
    }

    /** CHAT-9: a search by nickname finds the user, whose detail screen sends the friend request. */
    @Test
    public void searchFindsAUserAndSendsAFriendRequest() {
        JsonObject a = account("Yasa"), b = account("Ananda");
        signInAndOpenChats(a);
        main.findViewById(R.id.ivHeadRightImage).performClick();
        tap(menu(), "Add friends");
        Activity search = follow(main);
        ((EditText) search.findViewById(R.id.ed_search)).setText(nick(b));
        search.findViewById(R.id.tvSearch).performClick();
        RecyclerView results = search.findViewById(R.id.mRecyclerView);
        assertTrue(until(() -> results.getChildCount() == 1));
        tap(results, nick(b));

        Activity detail = follow(search);
        // "IndiaSarnath" joins the country and city copied from the template account, since this
        // account uses en-US.
        assertTrue(until(() -> AppRunner.texts(detail).contains("IndiaSarnath")));
        tap(detail.getWindow().getDecorView(), "Add friends");
        Activity add = follow(detail);
        tap(add.getWindow().getDecorView(), "Add");
        assertTrue(until(add::isFinishing));
        JsonObject request = AppRunner.servers().backend().find("friends", "uid", uid(a));
        assertEquals(uid(b), request.get("friendUid").getAsInt());
        // A new request is stored with requestStatus 0.
        assertEquals(0, request.get("requestStatus").getAsInt());
    }

    /** A request to someone who is already a friend is refused, and the request screen stays open. */
    @Test
    public void requestToAFriendIsRefused() {
        JsonObject a = account("Bakula"), b = account("Cunda");
        // The two accounts are already friends, with the friendship sent by the other side.
        friendship(b, a, 1);
        signInAndOpenChats(a);
        Activity add = open(AddPersonActivity.class, new Intent().putExtra("ID", friendUser(b)));
        tap(add.getWindow().getDecorView(), "Add");
        AppRunner.settle(1500);
        assertFalse(add.isFinishing());
        // The refused request must add no row, leaving the one friendship that names this account
        // as friendUid.
        assertEquals(1, AppRunner.servers().backend().where("friends", f -> f.get("friendUid").getAsInt() == uid(a)).size());
    }

    /** CHAT-10: the receiver verifies the request under "New friend", and both sides then list each other. */
    @Test
    public void acceptingAFriendRequestMakesThemFriends() {
        JsonObject a = account("Devadatta"), b = account("Gotami");
        // A pending request (status 0) from the first account to the second.
        friendship(a, b, 0);
        signInAndOpenChats(b);
        tap(page(ContactFragment.class), "New friend");
        Activity requests = follow(main);
        assertTrue(until(() -> AppRunner.texts(requests).contains(nick(a))));
        tap(requests.getWindow().getDecorView(), nick(a));

        Activity detail = follow(requests);
        // The verify icon is shown for a request that is still pending.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivGotoVerify).getVisibility());
        tap(detail.getWindow().getDecorView(), "Go to verify");
        assertTrue(until(detail::isFinishing));
        // Verifying turns the request's status into 1 on the server.
        assertEquals(1, AppRunner.servers().backend().find("friends", "uid", uid(a)).get("requestStatus").getAsInt());
        assertTrue(until(() -> AppRunner.texts(requests).contains("Added")));
        backToMain();

        switchTo(a);
        assertTrue(until(() -> AppRunner.texts(page(ChatPersionFragment.class)).contains(nick(b))));
        assertTrue(until(() -> AppRunner.texts(page(ContactFragment.class)).contains(nick(b))));
    }

    /** A pushed group message is stored once per messageId, whatever private message carries the same id. */
    @Test
    public void groupMessageIsStoredOncePerMessageId() {
        // Stands for the signed-in account's id, under which DaoUtils stores rows.
        SharePreferceUtils.saveInt("USER_ONLY_ID", 5);
        Message same = new Message();
        same.userId = 5;
        same.messageId = 77;
        // A private message with messageId 77 already exists, so the test shows that group rows
        // are checked apart from private ones.
        same.save();
        UserChatReq push = new UserChatReq();
        push.from = 6;
        push.to = 9;
        push.messageId = 77;
        push.chatMessageType = 0;
        push.chatMessage = new ChatMessage();
        push.chatMessage.text = "hello";
        // Saving the same push twice must leave one group row, stored under the push's to value as
        // groupId.
        DaoUtils.saveChatGroupMesaage(push, 0);
        DaoUtils.saveChatGroupMesaage(push, 0);
        assertEquals(1, LitePal.where("userId = ? and groupId = ?", "5", "9").find(GroupMessage.class).size());
    }

    // ---- accounts and stand-in state ----

    private static JsonObject account(String nick) {
        // Accounts default to US English.
        return account(nick, "en-US");
    }

    /** A new registered account on the stand-in, with the password "pw1234". */
    private static JsonObject account(String nick, String language) {
        int id = next++;
        // deepCopy keeps the template account's row unchanged while the copy's fields are
        // overwritten.
        JsonObject u = AppRunner.servers().backend().userByEmail("ananda@example.com").deepCopy();
        u.addProperty("userId", "T" + id);
        u.addProperty("chatUid", id);
        u.addProperty("userEmail", "t" + id + "@chat.example");
        u.addProperty("userNick", nick + id);
        u.addProperty("userInviteCode", "T" + id);
        // signIn later uses "pw1234", while the stored value is the digest of "pw1234" with
        // "123456" appended.
        u.addProperty("pwd", md5("pw1234123456"));
        u.addProperty("userLanguage", language);
        // Only Chinese-language accounts get this country and city; the others keep the
        // template's.
        if (language.startsWith("zh")) {
            u.addProperty("userCountry", "China");
            u.addProperty("userCity", "Hangzhou");
        }
        // Appended to the backend's users table, where the sign-in looks the account up.
        AppRunner.servers().backend().rows("users").add(u);
        return u;
    }

    /** A friend request (status 0) or friendship (status 1) from a to b, as the stand-in keeps it. */
    private static void friendship(JsonObject a, JsonObject b, int status) {
        JsonObject f = new JsonObject();
        f.addProperty("uid", uid(a));
        f.addProperty("friendUid", uid(b));
        f.addProperty("requestStatus", status);
        f.addProperty("requestTime", "2024-05-01 10:00:00");
        f.addProperty("requestRemark", "I am " + nick(a));
        AppRunner.servers().backend().rows("friends").add(f);
    }

    /** A group on the stand-in, managed by the first member. */
    private static JsonObject group(String name, JsonObject... members) {
        JsonObject g = new JsonObject();
        JsonArray ids = new JsonArray();
        // Member ids are kept in the order given, and the first member becomes the manager.
        for (JsonObject m : members) ids.add(uid(m));
        // Group ids come from the same counter as uids, so no group id equals a uid created in
        // this run.
        g.addProperty("groupId", next++);
        g.addProperty("groupName", name);
        g.addProperty("groupPhoto", "");
        g.addProperty("groupManagerId", uid(members[0]));
        g.add("groupUserIds", ids);
        AppRunner.servers().backend().rows("groups").add(g);
        return g;
    }

    /** The local group row that a group's creation leaves on a member's device. */
    private static void localGroup(JsonObject owner, JsonObject g, long created) {
        ChatGroup row = new ChatGroup();
        row.userId = uid(owner);
        row.groupId = gid(g);
        row.groupName = str(g, "groupName");
        row.groupManagerId = g.get("groupManagerId").getAsInt();
        // The creation order number is kept as a string, and the group list sorts rows by it.
        row.createTime = "" + created;
        row.save();
    }

    /** The local conversation row that a chat leaves on the owner's device. */
    private static void conversation(JsonObject owner, String peer, int peerUid) {
        ChatPersonal row = new ChatPersonal();
        row.userId = uid(owner);
        row.toUserId = peerUid;
        row.toNickName = peer;
        // The peer uid doubles as the creation time, so a lower uid means an older conversation.
        row.createTime = peerUid;
        row.save();
    }

    private static FriendUser friendUser(JsonObject u) {
        FriendUser f = new FriendUser();
        // uid and friendUid both hold the peer's uid.
        f.uid = uid(u);
        f.friendUid = uid(u);
        f.userNick = nick(u);
        f.userLanguage = str(u, "userLanguage");
        return f;
    }

    private static Message message(JsonObject owner, JsonObject peer, String content) {
        List<Message> rows = LitePal.where("userId = ? and toUserId = ? and content = ?", "" + uid(owner), "" + uid(peer), content).find(Message.class);
        // Gives the first matching row, or null so until() can keep waiting.
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Message voice(JsonObject owner, JsonObject peer) {
        // Voice messages are stored with chatMessageType 2; the first such row between the two
        // accounts is returned.
        List<Message> rows = LitePal.where("userId = ? and toUserId = ? and chatMessageType = 2", "" + uid(owner), "" + uid(peer)).find(Message.class);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static GroupMessage groupMessage(JsonObject owner, JsonObject g, String content) {
        List<GroupMessage> rows = LitePal.where("userId = ? and groupId = ? and content = ?", "" + uid(owner), "" + gid(g), content).find(GroupMessage.class);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String md5(String s) {
        try {
            // BigInteger(1, …) reads the digest as positive, and %032X pads it to 32 upper-case
            // hex digits, so leading zero bytes are kept.
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String field) {
        return o.get(field).getAsString();
    }

    private static String nick(JsonObject u) {
        return str(u, "userNick");
    }

    private static int uid(JsonObject u) {
        return u.get("chatUid").getAsInt();
    }

    private static int gid(JsonObject g) {
        return g.get("groupId").getAsInt();
    }

    private static boolean online(JsonObject u) {
        // The chat server's set of online uids, used to wait for a login or logout.
        return AppRunner.servers().chat().online().contains(uid(u));
    }

    // ---- screens ----

    private static void signIn(JsonObject u) {
        AppRunner.signIn(str(u, "userEmail"), "pw1234");
    }

    /** Signs in, starts the main screen (which opens the chat connection) and selects the Chats tab. */
    private void signInAndOpenChats(JsonObject u) {
        signIn(u);
        // Storage permissions are granted before setup so the main screen can create its views
        // without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent().setClassName("com.classic.buddha", MainActivity.class.getName());
        // setup() takes the screen through create, start and resume, which starts the chat
        // connection.
        mainScreen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(mainScreen);
        main = mainScreen.get();
        // Waits up to 15 s for the chat server to list the account and for a chat token to be
        // stored.
        assertTrue(until(() -> online(u) && !SharePreferceUtils.getString("CHAT_TOKEN").isEmpty()));
        tap(main.getWindow().getDecorView(), "Chats");
    }

    /** Another account logs in over the open main screen, as the login screen does; the chat connection follows. */
    private void switchTo(JsonObject u) {
        // If a followed screen already covered main, it is already stopped, so it is not paused a
        // second time.
        if (!mainCovered) mainScreen.pause().stop();
        signIn(u);
        // Restarting main after the new sign-in makes the chat connection log in again as the new
        // account.
        mainScreen.restart().resume();
        mainCovered = false;
        assertTrue(until(() -> online(u)));
    }

    private View page(Class<? extends Fragment> type) {
        // The Chats pages are children of ChatFragment; the view of the first child of the wanted
        // type is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) return child.getView();
                }
            }
        }
        // Fails the test when the Chats tab has no page of that type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The "+" menu of the Chats tab. */
    private static View menu() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Holds the record button for a second, as a finger would; returns the recording's path. */
    private static String record(RecordButton hold) throws Exception {
        assertTrue(until(() -> hold.getVisibility() == View.VISIBLE));
        // The press starts at time 0, and the release below is dated 1100 ms, so the hold lasts
        // over a second.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // audioPath is private, so it is read by reflection to learn where the recording goes.
        java.lang.reflect.Field path = RecordButton.class.getDeclaredField("audioPath");
        path.setAccessible(true);
        // Robolectric's recorder writes no file, where a device's holds the voice.
        java.nio.file.Files.write(java.nio.file.Paths.get((String) path.get(hold)), "voice".getBytes());
        // The settle lets the looper clock pass the hold time before the release.
        AppRunner.settle(1100);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 10, 10, 0));
        return (String) path.get(hold);
    }

    private static List<Message> pictures(JsonObject owner, JsonObject peer) {
        // Pictures are stored with chatMessageType 1.
        return LitePal.where("userId = ? and toUserId = ? and chatMessageType = 1", "" + uid(owner), "" + uid(peer)).find(Message.class);
    }

    private static List<GroupMessage> groupPictures(JsonObject owner, JsonObject g) {
        return LitePal.where("userId = ? and groupId = ? and chatMessageType = 1", "" + uid(owner), "" + gid(g)).find(GroupMessage.class);
    }

    /** Opens the chat's photo panel and picks one picture of each width, as the gallery returns them. */
    private static void pickPictures(Activity chat, int... widths) throws Exception {
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRunner.settle(600);
        // The "+" icon opens the panel whose photo entry starts the gallery for a result.
        chat.findViewById(R.id.mIvAdd).performClick();
        AppRunner.idle();
        chat.findViewById(R.id.rlPhoto).performClick();
        // The intent that the photo entry started is used below to deliver the picked media back
        // to the chat.
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        List<LocalMedia> picked = new ArrayList<>();
        for (int width : widths) {
            java.io.File f = java.io.File.createTempFile("picture", ".png");
            // Each file gets a PNG-like header plus one byte taken from its width, so the two
            // files differ in content.
            java.nio.file.Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) width});
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setCompressPath(f.getPath());
            m.setWidth(width);
            m.setHeight(width);
            picked.add(m);
        }
        // Hands the picked media back as the gallery's OK result, as if the user had picked them.
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppRunner.idle();
    }

    /** Types the text and taps send, as a user would after the screen's short double-tap guard. */
    private static void say(Activity chat, int input, int send, String text) {
        // The pause comes first so the send tap falls outside the guard left by the previous tap.
        AppRunner.settle(600);
        ((EditText) chat.findViewById(input)).setText(text);
        chat.findViewById(send).performClick();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The explicit class name lets the intent resolve when the screen is built from it.
        intent.setClassName("com.classic.buddha", type.getName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        // Idling after setup lets the requests that the screen posts while it starts get going.
        AppRunner.idle();
        return c.get();
    }

    /** The screen that the given one started, created from its intent as the system would; it covers the main screen. */
    private Activity follow(Activity from) {
        // Only a screen started by main covers it; main is stopped only once, however many screens
        // stack on it.
        if (from == main && !mainCovered) mainScreen.pause().stop();
        mainCovered |= from == main;
        Intent intent = null;
        // Polls up to 100 times with 50 ms settles, about 5 s in all, for the screen that was
        // started.
        for (int i = 0; i < 100 && intent == null; i++) {
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) AppRunner.settle(50);
        }
        assertNotNull("no screen started", intent);
        try {
            // The screen is rebuilt from the started intent, so it gets the same extras the caller
            // put in.
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Leaves every screen above the main screen, which comes back to the front. */
    private void backToMain() {
        AppRunner.idleFor(500); // a user leaves a screen once its posted scrolls have run
        // Removes every controller except main from opened, newest first, so later follows start
        // from a clean stack.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (opened.get(i) != mainScreen) opened.remove(i).pause().stop().destroy();
        }
        // Main is resumed only if a screen had covered it, keeping its pause and resume calls
        // paired.
        if (mainCovered) mainScreen.restart().resume();
        mainCovered = false;
    }

    /** Lets the looper (with its clock) and the request threads run until the condition holds, at most 15 s. */
    private static boolean until(BooleanSupplier condition) {
        // The 15 s limit is wall-clock time, and the looper clock moves forward as the loop idles.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            AppRunner.idleFor(50);
            if (condition.getAsBoolean()) return true;
            // The short settle gives request threads time to answer before the next check.
            AppRunner.settle(20);
        }
        return false;
    }

    /** Taps the view that shows this text, or the nearest parent that takes the tap. */
    private static void tap(View root, String text) {
        // Waits until the text is shown, so a tap on a list that is still loading does not fail at
        // once.
        assertTrue("no " + text, until(() -> AppRunner.find(root, text) != null));
        AppRunner.click(root, text);
    }

    private static boolean before(List<String> texts, String first, String second) {
        // Both texts must be present, and the first occurrence of one must come before the first
        // occurrence of the other.
        return texts.contains(first) && texts.contains(second) && texts.indexOf(first) < texts.indexOf(second);
    }
}
