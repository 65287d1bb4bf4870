/*
 * Stand-in for androidx.fragment (served only as an AAR that Maven can't use): hands on to the
 * platform's android.app.FragmentManager.
 */
package androidx.fragment.app;

public class FragmentManager {
	private final android.app.FragmentManager platform;

	FragmentManager(android.app.FragmentManager platform) {
		this.platform = platform;
	}

	public Fragment findFragmentById(int id) {
		return (Fragment) platform.findFragmentById(id);
	}
}
