// Stand-in for PictureSelector's selector fragment.
package pickerui;

import picker.MediaPicker;

public class PickerFragment extends MediaPicker {
}
