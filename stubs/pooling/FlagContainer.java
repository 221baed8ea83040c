// Stand-in for a pooled object holding one boolean flag.
package pooling;

public class FlagContainer {
    public boolean flag;

    public FlagContainer(boolean flag) {
        this.flag = flag;
    }
}
