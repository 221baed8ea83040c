// Stand-in for the ad loader whose timing log h takes reports.
package K2;

public class f_2 {
    public final TimingLog h = new TimingLog();
}
