// Stand-in for Kotlin's Continuation passed along a collect call.
package coroutines;

public interface ResumePoint {
}
