/*
 * Extends the Unity player activity and adds three relays, each after the super call. Resume and
 * pause reach the IronSource manager. Activity results are split by request code:
 * CFPaymentService.REQ_CODE goes to the Cashfree manager, and anything else goes to the Facebook
 * login logic's callbackManager.
 */
package win.vegas.slots.free;

import android.content.Intent;

import com.android.CashfreeSDK.CashfreeManager;
import com.android.FacebookSDK.GameLoginLogic;
import com.android.IronSourceSDK.IronSourceManager;
import com.cashfree.pg.CFPaymentService;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: forwards its lifecycle to IronSource and its activity results to the
 * payment and login managers.
 */
public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onResume() {
        super.onResume();
        IronSourceManager.getIronSourceManager().activityOnResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSourceManager.getIronSourceManager().activityOnPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CFPaymentService.REQ_CODE) {
            CashfreeManager.getCashfreeManager().callback_PayResult(data);
        } else if (GameLoginLogic.getGameLoginLogic().callbackManager != null) {
            // Every other result, whatever its request code, lands here, and none is passed on
            // while callbackManager is null.
            GameLoginLogic.getGameLoginLogic().callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
