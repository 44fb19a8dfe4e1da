// Stand-in for the HSP platform SDK's game mail, whose servers can't be had here: keeps sent mails in
// memory, in the receiver's incoming box and the sender's outgoing box.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPGameMail {
	public enum HSPGameMailBoxType {
		HSP_GAMEMAIL_BOX_OUTGOING,
		HSP_GAMEMAIL_BOX_INCOMING
	}

	public interface HSPLoadGameMailsForPageCB {
		void onGameMailsLoad(List<HSPGameMail> gameMails, int totalCount, HSPResult result);
	}

	public interface HSPQueryNewGameMailCountCB {
		void onGameMailCountReceive(int newMailCount, HSPResult result);
	}

	public interface HSPSendGameMailCB {
		void onGameMailSend(HSPGameMail gameMail, HSPResult result);
	}

	public interface HSPRemoveGameMailCB {
		void onGameMailRemove(HSPResult result);
	}

	public interface HSPModifyGameMailCB {
		void onGameMailModify(HSPResult result);
	}

	// Member number to the mails in that member's box, oldest first.
	private static final Map<Long, List<HSPGameMail>> incoming = new HashMap<Long, List<HSPGameMail>>();
	private static final Map<Long, List<HSPGameMail>> outgoing = new HashMap<Long, List<HSPGameMail>>();
	private static long lastMailNo;

	private final long mailNo;
	private final long senderMemberNo;
	private final long receiverMemberNo;
	private final Date sentDate;
	// Changed by modifyGameMail, and by a load that updates the readen time.
	private int contentType;
	private String content;
	private Date receivedDate;

	private HSPGameMail(long mailNo, long senderMemberNo, long receiverMemberNo, int contentType, String content, Date sentDate) {
		this.mailNo = mailNo;
		this.senderMemberNo = senderMemberNo;
		this.receiverMemberNo = receiverMemberNo;
		this.contentType = contentType;
		this.content = content;
		this.sentDate = sentDate;
	}

	// Whole seconds, as the plugin's date strings carry them.
	private static Date now() {
		return new Date(System.currentTimeMillis() / 1000 * 1000);
	}

	private static long me() {
		HSPCore core = HSPCore.getInstance();
		return core == null ? 0 : core.getMemberNo();
	}

	private static List<HSPGameMail> box(HSPGameMailBoxType type, long memberNo) {
		Map<Long, List<HSPGameMail>> boxes = type == HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING ? incoming : outgoing;
		List<HSPGameMail> box = boxes.get(memberNo);
		if (box == null) {
			box = new ArrayList<HSPGameMail>();
			boxes.put(memberNo, box);
		}
		return box;
	}

	public static void sendGameMail(long receiverMemberNo, int contentType, String content, HSPSendGameMailCB cb) {
		HSPGameMail mail = new HSPGameMail(++lastMailNo, me(), receiverMemberNo, contentType, content, now());
		box(HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING, receiverMemberNo).add(mail);
		box(HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING, mail.senderMemberNo).add(mail);
		cb.onGameMailSend(mail, HSPResult.getSuccessResult("HSP"));
	}

	// The signed-in member's unread incoming mails of the content type.
	public static void queryNewGameMailCount(int contentType, HSPQueryNewGameMailCountCB cb) {
		int count = 0;
		for (HSPGameMail mail : box(HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING, me())) {
			if (mail.contentType == contentType && mail.receivedDate == null) {
				count++;
			}
		}
		cb.onGameMailCountReceive(count, HSPResult.getSuccessResult("HSP"));
	}

	// The signed-in member's mails of the content type sent at or before the base date (any date when
	// it is null), newest first; page 1 is the first page.
	public static void loadGameMails(int contentType, HSPGameMailBoxType targetMailBox, Date baseDate, int pageNo, int pageSize,
			boolean updateReadenTime, HSPLoadGameMailsForPageCB cb) {
		List<HSPGameMail> box = box(targetMailBox, me());
		List<HSPGameMail> matching = new ArrayList<HSPGameMail>();
		for (int i = box.size() - 1; i >= 0; i--) {
			HSPGameMail mail = box.get(i);
			if (mail.contentType == contentType && (baseDate == null || !mail.sentDate.after(baseDate))) {
				matching.add(mail);
			}
		}
		int from = Math.min(matching.size(), Math.max(0, (pageNo - 1) * pageSize));
		int to = Math.min(matching.size(), Math.max(from, from + pageSize));
		List<HSPGameMail> page = new ArrayList<HSPGameMail>(matching.subList(from, to));
		if (updateReadenTime && targetMailBox == HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING) {
			for (HSPGameMail mail : page) {
				if (mail.receivedDate == null) {
					mail.receivedDate = now();
				}
			}
		}
		cb.onGameMailsLoad(page, matching.size(), HSPResult.getSuccessResult("HSP"));
	}

	public void removeGameMail(HSPGameMailBoxType targetMailBox, HSPRemoveGameMailCB cb) {
		long owner = targetMailBox == HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING ? receiverMemberNo : senderMemberNo;
		if (box(targetMailBox, owner).remove(this)) {
			cb.onGameMailRemove(HSPResult.getSuccessResult("HSP"));
		} else {
			cb.onGameMailRemove(new HSPResult("HSP", 1, 0, "mail " + mailNo + " is not in that box"));
		}
	}

	public void modifyGameMail(int contentType, String content, HSPModifyGameMailCB cb) {
		if (box(HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING, receiverMemberNo).contains(this)
				|| box(HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING, senderMemberNo).contains(this)) {
			this.contentType = contentType;
			this.content = content;
			cb.onGameMailModify(HSPResult.getSuccessResult("HSP"));
		} else {
			cb.onGameMailModify(new HSPResult("HSP", 1, 0, "mail " + mailNo + " was removed from both boxes"));
		}
	}

	public long getMailNo() {
		return mailNo;
	}

	public long getSenderMemberNo() {
		return senderMemberNo;
	}

	public long getReceiverMemberNo() {
		return receiverMemberNo;
	}

	// Members send game mails; no administrator does here.
	public boolean isSenderAdmin() {
		return false;
	}

	public boolean isReceiverAdmin() {
		return false;
	}

	public int getContentType() {
		return contentType;
	}

	public String getContent() {
		return content;
	}

	public String getReserved() {
		return "";
	}

	public Date getSentDate() {
		return sentDate;
	}

	// When the receiver read the mail; null while it is unread.
	public Date getReceivedDate() {
		return receivedDate;
	}

	@Override
	public String toString() {
		return "HSPGameMail[" + mailNo + ", from " + senderMemberNo + " to " + receiverMemberNo + ", type " + contentType + ", "
				+ content + (receivedDate == null ? ", unread]" : ", read]");
	}
}
