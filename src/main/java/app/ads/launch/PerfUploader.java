/*
 * Wraps a send action as a job that runs it when performed.
 */
package app.ads.launch;

import job.Job;

public class PerfUploader implements Job {
    private final Runnable send;

    public PerfUploader(Runnable send) {
        this.send = send;
    }

    @Override
    public void perform() {
        send.run();
    }
}
