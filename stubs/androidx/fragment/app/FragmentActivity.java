/*
 * Stand-in for androidx.fragment (served only as an AAR that Maven can't use): an Activity whose
 * support fragment manager is the platform's fragment manager.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
	public FragmentManager getSupportFragmentManager() {
		return new FragmentManager(getFragmentManager());
	}
}
