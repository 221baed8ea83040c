// Stand-in for a library job: one unit of work.
package job;

public interface Job {
    void perform();
}
