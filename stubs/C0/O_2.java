// Stand-in for AndroidX's MenuProvider entry: the owner told to prepare its menu.
package C0;

public class O_2 {
    public final Target a;

    public O_2(Target a) {
        this.a = a;
    }

    public interface Target {
        void t();
    }
}
