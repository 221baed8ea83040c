// Stand-in for a pigeon data class sent back in a reply.
package tasks;

public class TaskEntry {
}
