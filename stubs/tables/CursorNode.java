// Stand-in for a node/holder type of Guava's AbstractFuture (listener, waiter, future value).
package tables;

public class CursorNode {
}
