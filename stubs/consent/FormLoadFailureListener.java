// Stand-in for UMP's OnConsentFormLoadFailureListener.
package consent;

public interface FormLoadFailureListener {
    void onFormLoadFailed(FormLoadError error);
}
