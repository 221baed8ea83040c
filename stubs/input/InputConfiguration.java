// Stand-in for Flutter's TextInputChannel.Configuration: the client's autofill info.
package input;

import autofill.AutofillInfo;

public class InputConfiguration {
    public final AutofillInfo autofill;

    public InputConfiguration(AutofillInfo autofill) {
        this.autofill = autofill;
    }
}
