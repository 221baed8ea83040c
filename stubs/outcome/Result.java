// Stand-in for the share SDK's call outcome.
package outcome;

public enum Result {
    SUCCESS
}
