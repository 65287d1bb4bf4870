/*
 * Stand-in for androidx.fragment (served only as an AAR that Maven can't use): a Fragment on the
 * platform's android.app.Fragment.
 */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
