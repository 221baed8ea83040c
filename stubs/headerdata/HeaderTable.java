// Stand-in for OkHttp's Headers: names at even positions, values at odd ones.
package headerdata;

public class HeaderTable {
    public final String[] namesAndValues;

    public HeaderTable(String... namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public String get(String name) {
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) {
                return namesAndValues[i + 1];
            }
        }
        return null;
    }
}
