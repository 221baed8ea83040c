// Stand-in for an event passed to v5.a_2.
package v5;

public class b_2 {
}
