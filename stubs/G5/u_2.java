// Stand-in for a holder of the ad listener z.
package G5;

import app.ads.launch.AdEventListener;

public class u_2 {
    public AdEventListener z;
}
