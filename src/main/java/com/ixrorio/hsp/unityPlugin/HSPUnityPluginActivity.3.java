package com.ixrorio.hsp.unityPlugin;

import android.graphics.Bitmap;
import android.util.Base64;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc HSP Android SDK wrapper activity for Unity
 *       This receives the callbacks from HSP SDK and invokes the Unity callback.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {

    /**
     * Name of the Unity GameObject that receives every UnitySendMessage call from this class. The
     * listeners read this field when they fire, not when they are registered, so a later
     * hsp_core_createInstance call redirects all callbacks to the new object.
     */
    static String _cbGameObject = "";
    /**
     * Holds SDK objects that cannot cross into Unity directly, such as HSPResult and HSPMessage.
     * Unity receives only the integer key from getObjectNum() and uses it to refer back to the
     * Java object.
     */
    static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

    public static boolean hsp_core_createInstance(int gameNo, String gameID, String gameVersion, String cbGameObject) {
        unity_android_log("HSP Unity SDK", "hsp_core_createInstance");
        // This is set before the SDK instance is created so that any listener firing after
        // registration already has a target object.
        _cbGameObject = cbGameObject;

        // Listeners are registered only when creation succeeds. On false, nothing is registered
        // and Unity gets no callbacks from this method.
        boolean bRes = HSPCore.createInstance(UnityPlayer.currentActivity, gameNo, gameID, gameVersion);
        if(bRes == true) {

            HSPCore.getInstance().addAfterLoginListener(new HSPCore.HSPAfterLoginListener() {
                @Override
                public void onAfterLogin() {
                    // Events without arguments send an empty string, so the Unity handler must
                    // accept an empty payload.
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addAfterLoginListener_onAfterLogin : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterLoginListener_onAfterLogin", sRes);
                }// End of onAfterLogin
            }); // End of HSPCore.addAfterLoginListener

            HSPCore.getInstance().addAfterLogoutListener(new HSPCore.HSPAfterLogoutListener() {
                @Override
                public void onAfterLogout() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addAfterLogoutListener_onAfterLogout : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterLogoutListener_onAfterLogout", sRes);
                }// End of onAfterLogout
            }); // End of HSPCore.addAfterLogoutListener

            HSPCore.getInstance().addAfterResetAccountListener(new HSPCore.HSPAfterResetAccountListener() {
                @Override
                public void onAfterResetAccount() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addAfterResetAccountListener_onAfterResetAccount : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterResetAccountListener_onAfterResetAccount", sRes);
                }// End of onAfterResetAccount
            }); // End of HSPCore.addAfterResetAccountListener

            HSPCore.getInstance().addAfterMappingToAccountListener(new HSPCore.HSPAfterMappingToAccountListener() {
                @Override
                public void onAfterMappingToAccount() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addAfterMappingToAccountListener_onAfterMappingToAccount : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterMappingToAccountListener_onAfterMappingToAccount", sRes);
                }// End of onAfterMappingToAccount
            }); // End of HSPCore.addAfterMappingToAccountListener

            HSPCore.getInstance().addBeforeLoginListener(new HSPCore.HSPBeforeLoginListener() {
                @Override
                public void onBeforeLogin() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addBeforeLoginListener_onBeforeLogin : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeLoginListener_onBeforeLogin", sRes);
                }// End of onBeforeLogin
            }); // End of HSPCore.addBeforeLoginListener

            HSPCore.getInstance().addBeforeLogoutListener(new HSPCore.HSPBeforeLogoutListener() {
                @Override
                public void onBeforeLogout() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addBeforeLogoutListener_onBeforeLogout : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeLogoutListener_onBeforeLogout", sRes);
                }// End of onBeforeLogout
            }); // End of HSPCore.addBeforeLogoutListener

            HSPCore.getInstance().addBeforeResetAccountListener(new HSPCore.HSPBeforeResetAccountListener() {
                @Override
                public void onBeforeResetAccount() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addBeforeResetAccountListener_onBeforeResetAccount : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeResetAccountListener_onBeforeResetAccount", sRes);
                }// End of onBeforeResetAccount
            }); // End of HSPCore.addBeforeResetAccountListener

            HSPCore.getInstance().addBeforeMappingToAccountListener(new HSPCore.HSPBeforeMappingToAccountListener() {
                @Override
                public void onBeforeMappingToAccount() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addBeforeMappingToAccountListener_onBeforeMappingToAccount : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeMappingToAccountListener_onBeforeMappingToAccount", sRes);
                }// End of onBeforeMappingToAccount
            }); // End of HSPCore.addBeforeMappingToAccountListener
            
            HSPMessage.addMessageReceiveListener(new HSPMessage.HSPReceiveMessageListener() {
                @Override
                public void onMessageReceive(HSPMessage message) {
                    String sRes = "";

                    // The message object stays on the Java side under this key, and only the key
                    // is sent to Unity.
                    int messageNum = getObjectNum();
                    objectMap.put(messageNum, message);

                    sRes += addIntValue(messageNum);
                    unity_android_log("HSP Unity SDK", "hsp_message_addMessageReceiveListener_onMessageReceive : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addMessageReceiveListener_onMessageReceive", sRes);
                }
            });
            
            HSPMessage.addPacketReceiveListener(new HSPMessage.HSPReceivePacketListener() {
                @Override
                public void onPacketReceive(int gameNo, int packetType, long senderMemberNo, byte[] data) {
                    String sRes = "";

                    sRes += addIntValue(gameNo);
                    sRes += addIntValue(packetType);
                    sRes += addLongValue(senderMemberNo);
                    // Binary data is Base64 encoded so it can travel inside a string message.
                    // Base64.DEFAULT wraps lines and adds a trailing newline, so the decoder on
                    // the Unity side has to accept line breaks.
                    sRes += addStringValue(Base64.encodeToString(data, Base64.DEFAULT));
                    
                    unity_android_log("HSP Unity SDK", "hsp_message_addPacketReceiveListener_onPacketReceive : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addPacketReceiveListener_onPacketReceive", sRes);
                }
            });
            
            HSPMessage.addPushNotificationReceiveListener(new HSPMessage.HSPReceivePushNotificationListener() {
                @Override
                public void onPushNotificationReceive(Map<String, Object> pushData) {
                    String sRes = "";

                    // The count covers only the entries that are actually written, so the receiver
                    // can read exactly that many key/value pairs. For example,
                    // {"a":"x","b":5,"c":null} gives a count of 1 followed by "a" and "x".
                    int nPushCount = 0;
                    String sPush = "";
                    for (Map.Entry<String, Object> entry : pushData.entrySet()) {
                        String sKey = entry.getKey();
                        Object oValue = entry.getValue();
                        // Null and non-String values are skipped because the payload can only
                        // carry strings. Skipping them also keeps nPushCount equal to the number
                        // of pairs written.
                        if (null == oValue || false == oValue instanceof String) {
                            continue;
                        }
                        ++nPushCount;
                        sPush += addStringValue(sKey);
                        sPush += addStringValue((String) oValue);
                    }
                    
                    // The count has to come before the pairs, so the pairs are collected in sPush
                    // first and appended after it. Pairs appear in the map's iteration order.
                    sRes += addIntValue(nPushCount);
                    sRes += sPush;
                    
                    unity_android_log("HSP Unity SDK", "hsp_message_addPushNotificationReceiveListener_onPushNotificationReceive : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addPushNotificationReceiveListener_onPushNotificationReceive", sRes);
                }
            });
            
            HSPMyProfile.addMyProfileChangeListener(new HSPMyProfile.HSPChangeMyProfileListener() {
                public void onMyProfileAllPropertiesChange() {
                    String sRes = "";
                    
                    unity_android_log("HSP Unity SDK", "hsp_myProfile_addMyProfileChangeListener_onMyProfileAllPropertiesChange : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileAllPropertiesChange", sRes);
                    }
                /**
                 * Event handler of changing birthDate property
                 *
                 * @param age
                 *            age
                 */
                public void onMyProfileBirthDateChange(int age) {
                    String sRes = "";
                    
                    sRes += addIntValue(age);
                    
                    unity_android_log("HSP Unity SDK", "hsp_myProfile_addMyProfileChangeListener_onMyProfileBirthDateChange : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileBirthDateChange", sRes);
                    }
                /**
                 * Event handler of changing exposeAge property
                 *
                 * @param bExpose
                 *            Whether age is exposed
                 */
                public void onMyProfileExposeAgeChange(boolean bExpose) {
                    String sRes = "";
                    
                    sRes += addBooleanValue(bExpose);
                    
                    unity_android_log("HSP Unity SDK", "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeAgeChange : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeAgeChange", sRes);
                }
                /**
                 * Event handler of changing exposeGender property
                 *
                 * @param bExpose
                 *            Whether gender is exposed
                 */
                public void onMyProfileExposeGenderChange(boolean bExpose) {
                    String sRes = "";
                    
                    sRes += addBooleanValue(bExpose);
                    
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeGenderChange", sRes);
                }
                /**
                 * Event handler of changing exposeIdpID property
                 */
                public void onMyProfileExposeIdpIDChange() {
                    String sRes = "";
                    
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeIdpIDChange", sRes);
                }
                /**
                 * Event handler of changing exposeOnline property
                 *
                 * @param bExpose
                 *            Whether online is exposed
                 */
                public void onMyProfileExposeOnlineChange(boolean bExpose) {
                    String sRes = "";
                    
                    sRes += addBooleanValue(bExpose);
                    
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeOnlineChange", sRes);
                }
                /**
                 * Event handler of changing game user data property
                 *
                 * @param gameUserData
                 *            game user data
                 */
                public void onMyProfileGameUserDataChange(String gameUserData) {
                    String sRes = "";

                    sRes += addStringValue(gameUserData);

                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileGameUserDataChange", sRes);
                }
                /**
                 * Event handler of changing gender property
                 *
                 * @param gender
                 *            gender
                 */
                public void onMyProfileGenderChange(HSPDetailedProfile.HSPGender gender) {
                    String sRes = "";
                    
                    // The gender enum is turned into an int through getGenderValue, so that method
                    // and the Unity side must agree on the numbering.
                    int nGender = getGenderValue(gender);
                    sRes += addIntValue(nGender);
                    
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileGenderChange", sRes);
                }
                /**
                 * Event handler of changing idpID property
                 */
                public void onMyProfileIdpIDChange() {
                    String sRes = "";
                    
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileIdpIDChange", sRes);
                }
                /**
                 * Event handler of changing profile image property
                 */
                public void onMyProfileImageChange(Bitmap image) {
                    // The bitmap is not forwarded, and Unity only learns that the image changed.
                    String sRes = "";
                    
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileImageChange", sRes);
                }
                /**
                 * Event handler of changing nickname property
                 *
                 * @param nickname
                 *            nickname
                 */
                public void onMyProfileNicknameChange(String nickname) {
                    String sRes = "";
                    
                    sRes += addStringValue(nickname);
                    
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileNicknameChange", sRes);
                }
                /**
                 * Event handler of changing phoneNo property
                 *
                 * @param phoneNo
                 *            Phone number
                 */
                public void onMyProfilePhoneNoChange(String phoneNo) {
                    String sRes = "";
                    
                    sRes += addStringValue(phoneNo);
                    
                    unity_android_log("HSP Unity SDK", "hsp_myProfile_addMyProfileChangeListener_onMyProfilePhoneNoChange : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfilePhoneNoChange", sRes);
                }
                /**
                 * Event handler of changing todayWords property
                 *
                 * @param todayWords
                 *            Today's message
                 */
                public void onMyProfileTodayWordsChange(String todayWords) {
                    String sRes = "";
                    
                    sRes += addStringValue(todayWords);
                    
                    unity_android_log("HSP Unity SDK", "hsp_myProfile_addMyProfileChangeListener_onMyProfileTodayWordsChange : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileTodayWordsChange", sRes);
                }
                /**
                 * Event handler of changing useAddressBook property
                 *
                 * @param bUse
                 *            Whether using address book is agreed to
                 */
                public void onMyProfileUseAddressBookChange(boolean bUse) {
                    String sRes = "";
                    
                    sRes += addBooleanValue(bUse);
                    
                    unity_android_log("HSP Unity SDK", "hsp_myProfile_addMyProfileChangeListener_onMyProfileUseAddressBookChange : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileUseAddressBookChange", sRes);
                }
            });

            HSPUiLauncher.getInstance().addUiEventListener(new HSPUiLauncher.HSPUiEventListener() {
                @Override
                public void onShow() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_uiLauncher_uiEventListener_onShow : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_uiLauncher_uiEventListener_onShow", sRes);
                }

                @Override
                public void onHide() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_uiLauncher_uiEventListener_onHide : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_uiLauncher_uiEventListener_onHide", sRes);
                }
                
                @Override
                public void onClose() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_uiLauncher_uiEventListener_onClose : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_uiLauncher_uiEventListener_onClose", sRes);
                }

                @Override
                public void onUserInteraction() {
                    // This event is logged but never forwarded to Unity.
                    unity_android_log("HSP Unity SDK", "Not support hsp_uiLauncher_uiEventListener_onUserInteraction");
                }

                @Override
                public void onRotate(int orientation) {
                    // The orientation is not forwarded to Unity.
                    unity_android_log("HSP Unity SDK", "Not support hsp_uiLauncher_uiEventListener_onRotate.");
                }

            }); // End of HSPUiLauncher.addUiEventListener
        } // End of if(bRes == true)
        return bRes;
    }


    /**
     * Returns 0 when service properties are available and -1 when there is no core instance or no
     * properties. The properties object itself is never passed to Unity.
     */
    public static int hsp_core_getServiceProperties() {
        HSPCore coreInstance = HSPCore.getInstance();
        if(coreInstance != null) {
            HSPServiceProperties properties = coreInstance.getServiceProperties();
            if(properties != null) {
                return 0;
            }
        }
        return -1;
    }

    public static int hsp_core_getGameNo() {
        HSPCore coreInstance = HSPCore.getInstance();
        // Returns 0 when no core instance exists, so callers cannot tell that case apart from a
        // real game number of 0.
        return coreInstance != null ? coreInstance.getGameNo() : 0;
    }

    public static String hsp_core_getGameID() {
        HSPCore coreInstance = HSPCore.getInstance();
        // Returns null until hsp_core_createInstance has succeeded. The same applies to the
        // version, ticket and OAuth token getters below.
        return coreInstance != null ? coreInstance.getGameID() : null;
    }

    public static String hsp_core_getGameVersion() {
        HSPCore coreInstance = HSPCore.getInstance();
        return coreInstance != null ? coreInstance.getGameVersion() : null;
    }

    public static String hsp_core_getTicket() {
        HSPCore coreInstance = HSPCore.getInstance();
        return coreInstance != null ? coreInstance.getTicket() : null;
    }

    /**
     * Maps the SDK state to a fixed int that the Unity side must decode the same way: INIT=0,
     * ONLINE=1, OFFLINE=2, UNAVAILABLE=3. A null or unlisted state falls through to 0, which is
     * the same value as INIT.
     */
    private static int getStateValue(HSPState state) {
        int stateValue = 0;
        if(state == HSPState.HSP_STATE_INIT) {
            stateValue = 0;
        }
        else if(state == HSPState.HSP_STATE_ONLINE){
            stateValue = 1;
        }
        else if(state == HSPState.HSP_STATE_OFFLINE){
            stateValue = 2;
        }
        else if(state == HSPState.HSP_STATE_UNAVAILABLE){
            stateValue = 3;
        }
        return stateValue;
    }

    public static int hsp_core_getState() {
        HSPCore coreInstance = HSPCore.getInstance();
        // With no core instance this also returns 0, which reads as INIT on the Unity side.
        return coreInstance != null ? getStateValue(coreInstance.getState()) : 0;
    }

    public static long hsp_core_getMemberNo() {
        HSPCore coreInstance = HSPCore.getInstance();
        // A member number of 0 is returned both when there is no instance and when the SDK reports
        // 0.
        return coreInstance != null ? coreInstance.getMemberNo() : 0;
    }

    /**
     * Maps the login type to a fixed int from 0 to 8 that the Unity side must decode in the same
     * order. A null or unlisted type gives 0, the same as HSP_LOGIN_TYPE_UNKNOWN. Adding a type
     * means adding a number here and on the Unity side.
     */
    private static int getLoginType(HSPCore.HSPLoginType type)
    {
        int loginType = 0;
        if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN)
        {
            loginType = 0;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GUEST)
        {
            loginType = 1;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GSQAURE)
        {
            loginType = 2;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_FACEBOOK)
        {
            loginType = 3;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_KAKAO)
        {
            loginType = 4;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_CREATING_ACCOUNT)
        {
            loginType = 5;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_TOAST)
        {
            loginType = 6;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_PAYCO)
        {
            loginType = 7;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GOOGLE)
        {
            loginType = 8;
        }
        return loginType;
    }

    public static int hsp_core_getLoginType() {
        HSPCore hspCore = HSPCore.getInstance();
        return hspCore != null ? getLoginType(hspCore.loginType()) : 0;
    }

    public static String hsp_core_getOAuthAccessToken() {
        HSPCore coreInstance = HSPCore.getInstance();
        return coreInstance != null ? coreInstance.getOAuthAccessToken() : null;
    }

    /**
     * handlerNum is final because the anonymous callback captures it. It is echoed back to Unity
     * so the caller can match this response to its request.
     */
    public static void hsp_core_login(boolean isManualLogin, final int handlerNum) {
        unity_android_log("HSP Unity SDK", "login");
        
        HSPCore coreInstance = HSPCore.getInstance();
        if(coreInstance != null) {
            // The login UI is attached to the activity Unity currently reports, not to this
            // class's own instance.
            coreInstance.login(UnityPlayer.currentActivity, isManualLogin, new HSPCore.HSPLoginCB() {

                @Override
                public void onLogin(HSPResult result, boolean isPlayable) {
                    String sRes = "";
                    
                    // The payload order is handlerNum, the objectMap key of the HSPResult, then
                    // isPlayable.
                    sRes += addIntValue(handlerNum);
                    
                    int objectNum = getObjectNum();
                    // The result is kept in objectMap so Unity can query it later by this key.
                    objectMap.put(objectNum, result);
                    
                    sRes += addIntValue(objectNum);
                    sRes += addBooleanValue(isPlayable);
                    
                    unity_android_log("HSP Unity SDK", "login completed");
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_login_onLogin", sRes);
                }});
        }
        else {
            // No onLogin message is sent in this branch, so a Unity handler waiting on handlerNum
            // is never called back.
            unity_android_log("HSP Unity SDK", "HSPCore instance is null");
        }
    }
    
}
