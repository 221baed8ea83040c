// Stand-in for Flutter's TextInputChannel.TextEditState: text and its composing region.
package input;

public class EditingValue {
    public final String text;
    public final int composingStart;
    public final int composingEnd;

    public EditingValue(String text, int composingStart, int composingEnd) {
        this.text = text;
        this.composingStart = composingStart;
        this.composingEnd = composingEnd;
    }
}
