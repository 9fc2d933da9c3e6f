/*
 * Gives each test a freshly built and resumed MainActivity and reads Robolectric's log, where each
 * message the game received is an entry under tag Unity shaped object.method: message.
 */
package win.vegas.slots.free;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the game's activity and reads what the game received. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Kept so tests can pause and resume the activity.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** The messages the game's method received, in order. */
    protected static List<String> received(String unityMethod) {
        // For example, AndroidBridge.CallUnitySaveInviteCode: INV42 yields INV42; the trailing
        // colon and space keep one method apart from a longer one sharing its name's start.
        String prefix = Constants.UnityGameObject + "." + unityMethod + ": ";
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length()));
            }
        }
        return messages;
    }

    /**
     * True when any entry under the tag equals the message exactly.
     */
    protected static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }
}
