// Stand-in for Play services' measurement job service: keeps the jobs it was started with.
package measurement;

import android.app.job.JobParameters;
import android.app.job.JobService;

import java.util.ArrayList;
import java.util.List;

public class JobServiceDelegate extends JobService {
    public final List<JobParameters> started = new ArrayList<>();

    @Override
    public boolean onStartJob(JobParameters params) {
        started.add(params);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return started.remove(params);
    }
}
