// Stand-in for a holder of the ad listener z.
package G5;

import app.ads.launch.i0_2;

public class u_2 {
    public i0_2 z;
}
