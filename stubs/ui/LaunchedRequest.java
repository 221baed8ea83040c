// Stand-in for AndroidX FragmentManager's LaunchedFragmentInfo.
package ui;

/**
 * Not Parcelable, unlike AndroidX's class.
 */
public class LaunchedRequest {
    public final String fragmentId;
    public final int requestCode;

    public LaunchedRequest(String fragmentId, int requestCode) {
        this.fragmentId = fragmentId;
        this.requestCode = requestCode;
    }
}
