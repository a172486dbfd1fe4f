/*
 * Stand-in for Tencent Cloud IM (com.tencent.imsdk:imsdk-plus, not served here; the IM server
 * can't be had). A small working IM inside the process: one user logs in, joins and quits groups
 * (a group is made on its first join), keeps profiles, and sends group messages that are numbered
 * and kept in the group's history. As with the real service, a sender does not receive its own
 * message; other members are simulated through the test* hooks below, whose messages and group
 * changes reach the registered listeners. Every callback runs on the main looper.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, V2TIMUserFullInfo> profiles = new LinkedHashMap<>();
    private boolean initialized;
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private String loginUser = "";
    private long nextMsgId = 1;

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        initialized = true;
        return true;
    }

    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (this) {
            if (!initialized) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (userID == null || userID.isEmpty()) {
                fail(callback, ERR_INVALID_PARAMETERS, "empty userID");
                return;
            }
            loginUser = userID;
            loginStatus = V2TIM_STATUS_LOGINED;
            if (!profiles.containsKey(userID)) {
                profiles.put(userID, new V2TIMUserFullInfo(userID));
            }
        }
        succeed(callback);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            for (Group group : groups.values()) {
                group.members.remove(loginUser);
            }
            loginUser = "";
            loginStatus = V2TIM_STATUS_LOGOUT;
        }
        succeed(callback);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (this) {
            if (loginStatus != V2TIM_STATUS_LOGINED) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMUserFullInfo self = profiles.get(loginUser);
            self.setNickname(info.getNickName());
            self.setFaceUrl(info.getFaceUrl());
        }
        succeed(callback);
    }

    /** Answers the profiles it knows (copies), in the order asked; unknown ids are left out. */
    public void getUsersInfo(List<String> userIDList, final V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        final List<V2TIMUserFullInfo> result = new ArrayList<>();
        synchronized (this) {
            for (String id : userIDList) {
                V2TIMUserFullInfo info = profiles.get(id);
                if (info != null) {
                    result.add(info.copy());
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        synchronized (this) {
            if (loginStatus != V2TIM_STATUS_LOGINED) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            group(groupID).members.add(loginUser);
        }
        succeed(callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        synchronized (this) {
            if (loginStatus != V2TIM_STATUS_LOGINED) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Group group = groups.get(groupID);
            if (group == null || !group.members.remove(loginUser)) {
                fail(callback, ERR_NOT_GROUP_MEMBER, "not a member of " + groupID);
                return;
            }
        }
        succeed(callback);
    }

    // ---- used by the group and message managers ----

    synchronized Group group(String groupID) {
        Group group = groups.get(groupID);
        if (group == null) {
            group = new Group(groupID);
            groups.put(groupID, group);
        }
        return group;
    }

    /** Fills in and keeps a message the logged-in user sends; null when the user may not send it. */
    synchronized V2TIMMessage sendToGroup(V2TIMMessage message, String groupID) {
        Group group = groups.get(groupID);
        if (loginStatus != V2TIM_STATUS_LOGINED || group == null || !group.members.contains(loginUser)) {
            return null;
        }
        V2TIMUserFullInfo self = profiles.get(loginUser);
        stamp(message, group, loginUser, self.getNickName(), self.getFaceUrl());
        message.self = true;
        return message;
    }

    private void stamp(V2TIMMessage message, Group group, String sender, String nickName, String faceUrl) {
        message.msgID = "msg-" + (nextMsgId++);
        message.groupID = group.groupID;
        message.sender = sender;
        message.nickName = nickName == null ? "" : nickName;
        message.faceUrl = faceUrl == null ? "" : faceUrl;
        message.seq = ++group.lastSeq;
        message.timestamp = System.currentTimeMillis() / 1000;
        group.history.add(message);
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }

    void succeed(final V2TIMCallback callback) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }

    // ---- test hooks: what other members and the server do ----

    /**
     * Another member sends a text message to the group; it is kept in the history and, when the
     * logged-in user is a member, delivered to the message listeners. Returns the message.
     */
    public static V2TIMMessage testReceiveGroupText(String groupID, String senderID, String nickName,
                                                    String faceUrl, String text) {
        final V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
        boolean deliver;
        synchronized (INSTANCE) {
            Group group = INSTANCE.group(groupID);
            group.members.add(senderID);
            INSTANCE.stamp(message, group, senderID, nickName, faceUrl);
            deliver = INSTANCE.loginStatus == V2TIM_STATUS_LOGINED && group.members.contains(INSTANCE.loginUser);
        }
        if (deliver) {
            INSTANCE.post(new Runnable() {
                @Override
                public void run() {
                    for (V2TIMAdvancedMsgListener listener : INSTANCE.msgListeners) {
                        listener.onRecvNewMessage(message);
                    }
                }
            });
        }
        return message;
    }

    /** Another member enters the group; the group listeners hear of it. */
    public static void testMemberEnter(final String groupID, String userID, String nickName, String faceUrl) {
        final V2TIMGroupMemberInfo member = new V2TIMGroupMemberInfo(userID, nickName, faceUrl);
        synchronized (INSTANCE) {
            INSTANCE.group(groupID).members.add(userID);
        }
        INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                for (V2TIMGroupListener listener : INSTANCE.groupListeners) {
                    listener.onMemberEnter(groupID, new ArrayList<>(Collections.singletonList(member)));
                }
            }
        });
    }

    /** The group's owner sets its notification; the group listeners hear of it. */
    public static void testSetGroupNotification(String groupID, String notification) {
        synchronized (INSTANCE) {
            INSTANCE.group(groupID).notification = notification;
        }
        INSTANCE.notifyChange(groupID, new V2TIMGroupChangeInfo(
                V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, notification, false));
    }

    /** The group's owner mutes or unmutes all members; the group listeners hear of it. */
    public static void testSetGroupMuted(String groupID, boolean muted) {
        synchronized (INSTANCE) {
            INSTANCE.group(groupID).allMuted = muted;
        }
        INSTANCE.notifyChange(groupID, new V2TIMGroupChangeInfo(
                V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL, null, muted));
    }

    /** The messages sent in the group so far, oldest first (a copy). */
    public static List<V2TIMMessage> testGroupMessages(String groupID) {
        synchronized (INSTANCE) {
            Group group = INSTANCE.groups.get(groupID);
            return group == null ? new ArrayList<V2TIMMessage>() : new ArrayList<>(group.history);
        }
    }

    /** Whether the logged-in user is a member of the group. */
    public static boolean testIsMember(String groupID) {
        synchronized (INSTANCE) {
            Group group = INSTANCE.groups.get(groupID);
            return group != null && group.members.contains(INSTANCE.loginUser);
        }
    }

    /** Forgets groups, profiles and the login (listeners stay registered). */
    public static void testReset() {
        synchronized (INSTANCE) {
            INSTANCE.groups.clear();
            INSTANCE.profiles.clear();
            INSTANCE.loginUser = "";
            INSTANCE.loginStatus = V2TIM_STATUS_LOGOUT;
        }
    }

    private void notifyChange(final String groupID, final V2TIMGroupChangeInfo change) {
        post(new Runnable() {
            @Override
            public void run() {
                for (V2TIMGroupListener listener : groupListeners) {
                    listener.onGroupInfoChanged(groupID, new ArrayList<>(Collections.singletonList(change)));
                }
            }
        });
    }

    static final class Group {
        final String groupID;
        final java.util.Set<String> members = new java.util.LinkedHashSet<>();
        final List<V2TIMMessage> history = new ArrayList<>();
        String notification;
        boolean allMuted;
        long lastSeq;

        Group(String groupID) {
            this.groupID = groupID;
        }
    }
}
