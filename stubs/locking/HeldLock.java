// Stand-in for Glide's DiskCacheWriteLocker.WriteLock.
package locking;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class HeldLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
