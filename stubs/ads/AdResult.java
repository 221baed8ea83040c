// Stand-in for the ads SDK's loaded-ad result, passed on as it is.
package ads;

public class AdResult {
}
