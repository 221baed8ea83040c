// Stand-in for Play services' job runner: holds the job service it starts.
package jobs;

public class JobServiceHolder {
    public Object service;
}
