/*
 * Wraps a send action as a job; performing the job runs it once.
 */
package app.ads.launch;

import job.Job;

public class EventUploader implements Job {
    private final Runnable send;

    public EventUploader(Runnable send) {
        this.send = send;
    }

    @Override
    public void perform() {
        send.run();
    }
}
