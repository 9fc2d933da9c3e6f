/*
 * Names the one Unity game object that takes results from Java and the C# methods on it, and sends
 * a string to one of those methods through UnityPlayer.UnitySendMessage.
 */
package win.vegas.slots.free;

import com.unity3d.player.UnityPlayer;

/**
 * The game object that receives the managers' results, and the names of its C# methods.
 */
public class Constants {
    public static final String UnityGameObject = "AndroidBridge";
    public static final String CallUnityUnreadMessageForAIHelp = "CallUnityUnreadMessageForAIHelp";
    public static final String CallUnitySaveInviteCode = "CallUnitySaveInviteCode";
    public static final String CallUnityFBLoginCallback = "CallUnityFBLoginCallback";
    public static final String CallUnityIronSourceRewardADCallBack = "CallUnityIronSourceRewardADCallBack";
    public static final String CallUnityIronSourceInterstitialADCallBack = "CallUnityIronSourceInterstitialADCallBack";

    /**
     * Takes the message first and the method second, the reverse of UnitySendMessage; both are
     * Strings, so swapped arguments still compile but reach the wrong method.
     */
    public static void CallUnityFunction(String message, String unityMethod) {
        UnityPlayer.UnitySendMessage(UnityGameObject, unityMethod, message);
    }
}
