// Stand-in for Play services' continueWith listener: maps the finished task on the executor into the next one.
package pending;

import java.util.concurrent.Executor;

import mappers.ResultMapper;

public class ResolveTask implements PendingResult.Callback {
    public final Executor executor;
    public final ResultMapper mapper;
    public final PendingResult next;

    public ResolveTask(Executor executor, ResultMapper mapper, PendingResult next, int kind) {
        this.executor = executor;
        this.mapper = mapper;
        this.next = next;
    }

    @Override
    public void onComplete(PendingResult result) {
        executor.execute(() -> {
            try {
                next.complete(mapper.apply(result));
            } catch (RuntimeException e) {
                next.fail(e);
            }
        });
    }
}
