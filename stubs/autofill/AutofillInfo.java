// Stand-in for Flutter's TextInputChannel.Configuration.Autofill: the field's initial editing state.
package autofill;

public class AutofillInfo {
    public final Object editState;

    public AutofillInfo(Object editState) {
        this.editState = editState;
    }
}
