package com.ixrorio.hsp.unityPlugin;

import android.util.Base64;
import com.ixrorio.hsp.HSPGameMail;
import com.ixrorio.hsp.HSPGameMail.HSPGameMailBoxType;
import com.ixrorio.hsp.HSPGameMail.HSPLoadGameMailsForPageCB;
import com.ixrorio.hsp.HSPGameMail.HSPModifyGameMailCB;
import com.ixrorio.hsp.HSPGameMail.HSPQueryNewGameMailCountCB;
import com.ixrorio.hsp.HSPGameMail.HSPRemoveGameMailCB;
import com.ixrorio.hsp.HSPGameMail.HSPSendGameMailCB;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPMessage.HSPLoadMessagesCB;
import com.ixrorio.hsp.HSPMessage.HSPMessageContentType;
import com.ixrorio.hsp.HSPMessage.HSPReceiveMessageListener;
import com.ixrorio.hsp.HSPMessage.HSPReceivePacketListener;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery.RequestItemDeliveryCallback;
import com.ixrorio.hsp.itemdelivery.HSPItemInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/*
 * Unity-facing wrappers for game mail, item delivery and message calls, which convert
 * results into strings and send them back to the Unity game object.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity
{
	/**
	 * Name of the Unity game object that receives every UnitySendMessage reply. It is empty until
	 * set, and all callbacks read it when they fire, not when the request is made.
	 */
	static String _cbGameObject = "";
    
	/**
	 * Unity only ever holds the integer number of a Java object. It passes that number back, and
	 * the accessors below look the object up here. A number that is missing, or that maps to
	 * another type, makes an accessor return its default value.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
    
    /**
     * Returns null when the number does not map to an HSPGameMail.
     */
    public static String hsp_gameMail_getReserved(int gameMailNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_gameMail_getReserved");
        String retVal = null;
        Object obj = objectMap.get(gameMailNum);
        if (obj != null && obj instanceof HSPGameMail)
        {
        	HSPGameMail gameMail = (HSPGameMail)obj;
            
        	retVal = gameMail.getReserved();
        }
        
        return retVal;
    }
    
    public static void hsp_gameMail_loadGameMails(int contentType, int targetMailBox, String baseDateStr, int pageNo, int pageSize, boolean updateReadenTime, int handlerNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_gameMail_loadGameMails");
        
        final int fHandlerNum = handlerNum;
        // Any targetMailBox other than 1 gives the outgoing box, so 0 and out-of-range values
        // behave alike.
        HSPGameMailBoxType targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
        if (targetMailBox == 0)
        {
        	targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
        }
        else if (targetMailBox == 1)
        {
        	targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING;
        }
        
        // If baseDateStr is null or does not parse, baseDate stays null and the load still goes
        // ahead with a null base date.
        Date baseDate = null;
        try {
			// The format takes 14 digits: year(4) month(2) day(2) hour(2) minute(2) second(2).
			// They are read in the device's default time zone.
			baseDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(baseDateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        HSPGameMail.loadGameMails(contentType, targetMailBoxType, baseDate, pageNo, pageSize, updateReadenTime, new HSPLoadGameMailsForPageCB () {

			@Override
			public void onGameMailsLoad(List<HSPGameMail> gameMailList, int totalCount, HSPResult result) {
				
				// Reply field order is handler number, list count, one object number per mail,
				// total count, result number. Unity must read the fields in exactly this order.
				String res = "";
				
				res = res + addIntValue(fHandlerNum);
				
				if (gameMailList != null)
				{
					res = res + addIntValue(gameMailList.size());
					for(HSPGameMail gameMail : gameMailList)
					{
						// Each load stores every mail under a fresh number. Loading the same mail
						// twice gives it two entries.
						int gameMailNum = getObjectNum();
						objectMap.put(gameMailNum, gameMail);
						res = res + addIntValue(gameMailNum);
					}					
				}
				else
				{
					// A null list is sent as count 0 with no mail numbers, so the fields that
					// follow stay aligned.
					res = res + addIntValue(0);
				}
				res = res + addIntValue(totalCount);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
	            unity_android_log("HSP Unity SDK", "hsp_gameMail_loadGameMails_onGameMailsLoad : " + res);	            
	            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_loadGameMails_onGameMailsLoad", res);				
			}        	
        });
    }
    
    public static void hsp_gameMail_queryNewGameMailCount(int contentType, int handlerNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_gameMail_queryNewGameMailCount");
        
        final int fHandlerNum = handlerNum;

        HSPGameMail.queryNewGameMailCount(contentType, new HSPQueryNewGameMailCountCB() {

			@Override
			public void onGameMailCountReceive(int newMailCount, HSPResult result) {

				String res = "";
				// The handler number goes first so Unity can match the reply to its request. Then
				// come the new-mail count and the result number.
				res = res + addIntValue(fHandlerNum);
				res = res + addIntValue(newMailCount);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_gameMail_queryNewGameMailCount_onGameMailCountReceive : " + res);	            
	            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_queryNewGameMailCount_onGameMailCountReceive", res);				
			}

        });
    }
    
    public static void hsp_gameMail_sendGameMail(long receiverMemberNo, int contentType, String content, int handlerNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_gameMail_sendGameMail");
        
        final int fHandlerNum = handlerNum;

        HSPGameMail.sendGameMail(receiverMemberNo, contentType, content, new HSPSendGameMailCB() {

			@Override
			public void onGameMailSend(HSPGameMail sentGameMail, HSPResult result) {
				
				String res = "";
				res = res + addIntValue(fHandlerNum);
				// The sent mail is stored even when it is null. Later lookups of that number then
				// fall back to the accessors' defaults.
				int sentGameMailNum = getObjectNum();
				objectMap.put(sentGameMailNum, sentGameMail);
				res = res + addIntValue(sentGameMailNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_gameMail_sendGameMail_onGameMailSend : " + res);	            
	            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_sendGameMail_onGameMailSend", res);				
			}      	
        });
    }
    
    public static void hsp_gameMail_removeGameMail(int gameMailNum, int targetMailBox, int handlerNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_gameMail_removeGameMail");
        
        final int fHandlerNum = handlerNum;
        // If the number does not map to an HSPGameMail, no removal is requested and no reply is
        // ever sent for this handler.
        Object obj = objectMap.get(gameMailNum);
        if (obj != null && obj instanceof HSPGameMail)
        {
        	HSPGameMail gameMail = (HSPGameMail)obj;
	
	        // Same mapping as in loadGameMails: 1 means incoming, and anything else means
	        // outgoing.
	        HSPGameMailBoxType targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
	        if (targetMailBox == 0)
	        {
	        	targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
	        }
	        else if (targetMailBox == 1)
	        {
	        	targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING;
	        }
	        
			gameMail.removeGameMail(targetMailBoxType, new HSPRemoveGameMailCB() {
			
				@Override
				public void onGameMailRemove(HSPResult result) {
					
					String res = "";
					res = res + addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res = res + addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK", "hsp_gameMail_removeGameMail_onGameMailRemove : " + res);	            
		            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_removeGameMail_onGameMailRemove", res);						
				}
			});
        }
    }
    
    public static void hsp_gameMail_modifyGameMail(int gameMailNum, int contentType, String content, int handlerNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_gameMail_modifyGameMail");
        
        final int fHandlerNum = handlerNum;
        Object obj = objectMap.get(gameMailNum);
        // If the number does not map to an HSPGameMail, nothing is modified and Unity gets no
        // reply for this handler.
        if (obj != null && obj instanceof HSPGameMail)
        {
	        HSPGameMail gameMail = (HSPGameMail)obj;

	        gameMail.modifyGameMail(contentType, content, new HSPModifyGameMailCB() {

				@Override
				public void onGameMailModify(HSPResult result) {

					String res = "";
					res = res + addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res = res + addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK", "hsp_gameMail_modifyGameMail_onGameMailModify : " + res);	            
		            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_modifyGameMail_onGameMailModify", res);						
				}
            	
            });
        }
    }
    
    public static void hsp_itemDelivery_requestItemDelivery(int handlerNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_itemDelivery_requestItemDelivery");
        
        final int fHandlerNum = handlerNum;
        
        HSPItemDelivery.requestItemDelivery(new RequestItemDeliveryCallback() {
			
			@Override
			public void onRequestItemDelivery(HSPResult result, long transactionId,
            		List<HSPItemInfo> itemInfoList, String receipt) 
			{
				// Reply field order is handler, result number, transaction id, item count, then
				// five fields per item (item id, sequence, quantity, store id, sent member no),
				// then the receipt. With two items that is 4 + 2×5 + 1 = 15 fields.
				String res = "";
				res = res + addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				res = res + addLongValue(transactionId);
				if (itemInfoList != null)
				{
					res = res + addIntValue(itemInfoList.size());
					for (HSPItemInfo itemInfo : itemInfoList)
					{
						res = res + addStringValue(itemInfo.getItemId());
						res = res + addLongValue(itemInfo.getItemSequence());
						res = res + addIntValue(itemInfo.getQuantity());
						res = res + addStringValue(itemInfo.getStoreId());
						res = res + addLongValue(itemInfo.getSentMemberNo());
					}
				}
				else
				{
					// A null item list is sent as count 0, so the receipt still comes right after
					// the count.
					res = res + addIntValue(0);
				}
				res = res + addStringValue(receipt);
				
				unity_android_log("HSP Unity SDK", "hsp_itemDelivery_requestItemDelivery_onRequestItemDelivery : " + res);	            
	            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_itemDelivery_requestItemDelivery_onRequestItemDelivery", res);						
			}
		});
    }
    
    public static boolean hsp_itemDelivery_finishItemDelivery(long transactionId, long[] itemSequenceList)
    {
        unity_android_log("HSP Unity SDK", "hsp_itemDelivery_finishItemDelivery");
        
        // The sequences are boxed into a List<Long> for finishItemDelivery. itemSequenceList must
        // not be null, because the for-each loop would throw.
        List<Long> itemSequenceArray = new ArrayList<Long>();
        for (long itemSequence : itemSequenceList)
        {
        	itemSequenceArray.add(itemSequence);
        }
        
        return HSPItemDelivery.finishItemDelivery(transactionId, itemSequenceArray);
    }

    public static String hsp_message_toString(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_toString");
        String retVal = null;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	retVal = message.toString();
        }
        
        return retVal;
    }
    
    public static long hsp_message_getMessageNo(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_getMessageNo");
        // Returns 0 when the number does not map to an HSPMessage.
        long retVal = 0;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	retVal = message.getMessageNo();
        }
        
        return retVal;
    }
    
    public static long hsp_message_getSenderMemberNo(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_getSenderMemberNo");
        long retVal = 0;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	retVal = message.getSenderMemberNo();
        }
        
        return retVal;
    }
    
    public static long hsp_message_getReceiverMemberNo(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_getReceiverMemberNo");
        long retVal = 0;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	retVal = message.getReceiverMemberNo();
        }
        
        return retVal;
    }
    
    public static int hsp_message_getContentType(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_getContentType");
        // The result is 2 for image content and 1 for anything else, including an unknown number.
        int retVal = 1;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	HSPMessageContentType contentType = message.getContentType();
        	if (contentType == HSPMessageContentType.HSP_MESSAGECONTENTTYPE_IMAGE)
        	{
        		retVal = 2;
        	}
        }
        
        return retVal;
    }
    
    public static String hsp_message_getContent(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_getContent");
        String retVal = null;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	retVal = message.getContent();
        }
        
        return retVal;
    }
    
    /**
     * Uses the same 14-digit yyyyMMddHHmmss form that loadGameMails parses.
     */
    public static String hsp_message_getSendedDate(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_getSendedDate");
        String date = null;
        
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
            Date sendedDate = message.getSendedDate(); 
            if (sendedDate != null)
            {
				date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(sendedDate);
            }
        }
        // An empty string is returned instead of null when the message is unknown or has no sent
        // date.
        if (date == null)
        {
        	date = "";
        }
        
        return date;   	
    }
    
    public static boolean hsp_message_isSenderAdmin(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_isSenderAdmin");
        boolean retVal = false;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	retVal = message.isSenderAdmin();
        }
        
        return retVal;
    }
    
    public static boolean hsp_message_isReceiverAdmin(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_isReceiverAdmin");
        boolean retVal = false;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	retVal = message.isReceiverAdmin();
        }
        
        return retVal;
    }
    
    public static void hsp_message_addMessageReceiveListener()
    {
        unity_android_log("HSP Unity SDK", "hsp_message_addMessageReceiveListener");
        
        HSPMessage.addMessageReceiveListener(new HSPReceiveMessageListener() {
			
			@Override
			public void onMessageReceive(HSPMessage message) 
			{
				// The message itself is stored, and only its object number is sent. The reply
				// carries no handler number because it answers no single request.
				String res = "";
				int messageNum = getObjectNum();
				objectMap.put(messageNum, message);
				res = res + addIntValue(messageNum);
				
				unity_android_log("HSP Unity SDK", "hsp_message_addMessageReceiveListener_onMessageReceive : " + res);	            
	            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addMessageReceiveListener_onMessageReceive", res);						
			}
		});
	}
    
    public static void hsp_message_addPacketReceiveListener()
    {
        unity_android_log("HSP Unity SDK", "hsp_message_addPacketReceiveListener");
        
        HSPMessage.addPacketReceiveListener(new HSPReceivePacketListener() {
			
			@Override
			public void onPacketReceive(int gameNo, int userProtocol, long senderMemberNo, byte[] data) 
			{
				String res = "";
				// Field order is game number, user protocol, sender member no, then the payload.
				res = res + addIntValue(gameNo);
				res = res + addIntValue(userProtocol);
				res = res + addLongValue(senderMemberNo);
				// The raw bytes are Base64-encoded so they can travel inside the string message.
				// With Base64.DEFAULT the encoded text can contain line breaks.
				res = res + addStringValue(Base64.encodeToString(data, Base64.DEFAULT));
				
				unity_android_log("HSP Unity SDK", "hsp_message_addPacketReceiveListener_onPacketReceive : " + res);	            
	            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addPacketReceiveListener_onPacketReceive", res);				
			}
		});
	}
    
    public static void hsp_message_loadMessagesFromMessageNo(long targetMessageNo, int count, int handlerNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_loadMessagesFromMessageNo");
        
        final int fHandlerNum = handlerNum;
        
        HSPMessage.loadMessagesFromMessageNo(targetMessageNo, count, new HSPLoadMessagesCB() {
			
			@Override
			public void onMessagesLoad(List<HSPMessage> userMessageList,
					HSPResult result) {
				// Reply field order is handler, list count, one object number per message, then
				// the result number. Unlike the game mail load, there is no total count.
				String res = "";
				res = res + addIntValue(fHandlerNum);
				if (userMessageList != null)
				{
					res = res + addIntValue(userMessageList.size());
					for(HSPMessage message : userMessageList)
					{
						int messageNum = getObjectNum();
						objectMap.put(messageNum, message);
						res = res + addIntValue(messageNum);
					}					
				}
				else
				{
					// A null list is sent as count 0, so the result number still follows the count
					// directly.
					res = res + addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
	            unity_android_log("HSP Unity SDK", "hsp_message_loadMessagesFromMessageNo_onMessagesLoad : " + res);	            
	            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_loadMessagesFromMessageNo_onMessagesLoad", res);				
			}        	
        });
	}
}
