/* Stand-in for Unity's player (engine); see README. */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
