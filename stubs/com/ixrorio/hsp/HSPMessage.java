// Stand-in for the HSP platform SDK's messages, whose servers can't be had here: keeps sent messages in
// the receiver's box in memory and tells the listeners what arrives for the signed-in member.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HSPMessage {
	public enum HSPMessageContentType {
		HSP_MESSAGECONTENTTYPE_TEXT,
		HSP_MESSAGECONTENTTYPE_IMAGE
	}

	public interface HSPReceiveMessageListener {
		void onMessageReceive(HSPMessage message);
	}

	public interface HSPReceivePacketListener {
		void onPacketReceive(int gameNo, int packetType, long senderMemberNo, byte[] data);
	}

	public interface HSPReceivePushNotificationListener {
		void onPushNotificationReceive(Map<String, Object> pushData);
	}

	public interface HSPLoadMessagesCB {
		void onMessagesLoad(List<HSPMessage> messages, HSPResult result);
	}

	public interface HSPQueryNewMessageCountCB {
		void onNewMessageCountReceive(int messageCount, HSPResult result);
	}

	public interface HSPQueryNewNoticeCountCB {
		void onNewNoticeCountReceive(int noticeCount, HSPResult result);
	}

	public interface HSPSendTextMessageCB {
		void onMessageSend(HSPMessage message, HSPResult result);
	}

	public interface HSPSendPacketCB {
		void onPacketSend(HSPResult result);
	}

	public interface HSPSendPushNotificationCB {
		void onPushNotificationSend(HSPResult result);
	}

	private static final List<HSPReceiveMessageListener> messageListeners = new ArrayList<HSPReceiveMessageListener>();
	private static final List<HSPReceivePacketListener> packetListeners = new ArrayList<HSPReceivePacketListener>();
	private static final List<HSPReceivePushNotificationListener> pushListeners = new ArrayList<HSPReceivePushNotificationListener>();
	// Member number to the messages in that member's box, oldest first; the numbers of those loaded.
	private static final Map<Long, List<HSPMessage>> boxes = new HashMap<Long, List<HSPMessage>>();
	private static final Set<Long> loaded = new HashSet<Long>();
	private static long lastMessageNo;
	private static boolean pushNotification = true;

	private final long messageNo;
	private final long senderMemberNo;
	private final long receiverMemberNo;
	private final String content;
	private final Date sendedDate;

	private HSPMessage(long messageNo, long senderMemberNo, long receiverMemberNo, String content, Date sendedDate) {
		this.messageNo = messageNo;
		this.senderMemberNo = senderMemberNo;
		this.receiverMemberNo = receiverMemberNo;
		this.content = content;
		this.sendedDate = sendedDate;
	}

	private static long me() {
		HSPCore core = HSPCore.getInstance();
		return core == null ? 0 : core.getMemberNo();
	}

	private static List<HSPMessage> box(long memberNo) {
		List<HSPMessage> box = boxes.get(memberNo);
		if (box == null) {
			box = new ArrayList<HSPMessage>();
			boxes.put(memberNo, box);
		}
		return box;
	}

	public static void addMessageReceiveListener(HSPReceiveMessageListener listener) {
		messageListeners.add(listener);
	}

	public static void addPacketReceiveListener(HSPReceivePacketListener listener) {
		packetListeners.add(listener);
	}

	public static void addPushNotificationReceiveListener(HSPReceivePushNotificationListener listener) {
		pushListeners.add(listener);
	}

	public static void sendTextMessage(long memberNo, String text, HSPSendTextMessageCB cb) {
		HSPMessage message = new HSPMessage(++lastMessageNo, me(), memberNo, text, new Date());
		box(memberNo).add(message);
		cb.onMessageSend(message, HSPResult.getSuccessResult("HSP"));
		if (memberNo == me()) {
			for (HSPReceiveMessageListener listener : messageListeners) {
				listener.onMessageReceive(message);
			}
		}
	}

	// A packet is delivered at once, to the listeners here when the receiver is the signed-in member.
	public static void sendPacket(long memberNo, int type, byte[] data, HSPSendPacketCB cb) {
		cb.onPacketSend(HSPResult.getSuccessResult("HSP"));
		if (memberNo == me()) {
			HSPCore core = HSPCore.getInstance();
			for (HSPReceivePacketListener listener : packetListeners) {
				listener.onPacketReceive(core == null ? 0 : core.getGameNo(), type, me(), data);
			}
		}
	}

	// The push carries the data and, under "message", the message; it shows here when the receiver is
	// the signed-in member and push notifications are on.
	public static void sendPushNotification(long memberNo, String message, Map<String, String> data, HSPSendPushNotificationCB cb) {
		cb.onPushNotificationSend(HSPResult.getSuccessResult("HSP"));
		if (memberNo == me() && pushNotification) {
			Map<String, Object> pushData = new HashMap<String, Object>(data);
			pushData.put("message", message);
			for (HSPReceivePushNotificationListener listener : pushListeners) {
				listener.onPushNotificationReceive(pushData);
			}
		}
	}

	// Up to count of the signed-in member's messages numbered targetMessageNo or more, oldest first;
	// loading a message makes it no longer new.
	public static void loadMessagesFromMessageNo(long targetMessageNo, int count, HSPLoadMessagesCB cb) {
		List<HSPMessage> messages = new ArrayList<HSPMessage>();
		for (HSPMessage message : box(me())) {
			if (message.messageNo >= targetMessageNo && messages.size() < count) {
				messages.add(message);
				loaded.add(message.messageNo);
			}
		}
		cb.onMessagesLoad(messages, HSPResult.getSuccessResult("HSP"));
	}

	public static void queryNewMessageCount(HSPQueryNewMessageCountCB cb) {
		int count = 0;
		for (HSPMessage message : box(me())) {
			if (!loaded.contains(message.messageNo)) {
				count++;
			}
		}
		cb.onNewMessageCountReceive(count, HSPResult.getSuccessResult("HSP"));
	}

	// Notices come from the operator, which sends none here.
	public static void queryNewNoticeCount(HSPQueryNewNoticeCountCB cb) {
		cb.onNewNoticeCountReceive(0, HSPResult.getSuccessResult("HSP"));
	}

	public static boolean setPushNotification(boolean enable) {
		pushNotification = enable;
		return true;
	}

	public static boolean isEnablePushNotification() {
		return pushNotification;
	}

	public long getMessageNo() {
		return messageNo;
	}

	public long getSenderMemberNo() {
		return senderMemberNo;
	}

	public long getReceiverMemberNo() {
		return receiverMemberNo;
	}

	// Only text messages are sent here.
	public HSPMessageContentType getContentType() {
		return HSPMessageContentType.HSP_MESSAGECONTENTTYPE_TEXT;
	}

	public String getContent() {
		return content;
	}

	public Date getSendedDate() {
		return sendedDate;
	}

	// Members send messages; no administrator does here.
	public boolean isSenderAdmin() {
		return false;
	}

	public boolean isReceiverAdmin() {
		return false;
	}

	@Override
	public String toString() {
		return "HSPMessage[" + messageNo + ", from " + senderMemberNo + " to " + receiverMemberNo + ", " + content + "]";
	}
}
