// Stand-in for a wait condition: a is set while waiters hold; h releases them.
package l6;

public class e_2 {
    public boolean a;

    public synchronized void h() {
        a = false;
        notifyAll();
    }
}
