// Stand-in for the cocos2d-x engine's activity, whose library is not served by any registry.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
