/*
 * Handles clicks on a group's radio buttons by first asking the shared MultiLineRadioGroup to
 * check the clicked button, and then notifying that group's listeners. The check-change listener
 * fires only when checkButton returns true, and before the click listener. The click listener
 * fires on every click, whether or not the check changed. Both listeners receive the group and the
 * group's checkedButton as it stands after checkButton returns.
 */
package app.multiline.res;

import android.view.View;
import android.widget.RadioButton;

import com.whygraphics.multilineradiogroup.MultiLineRadioGroup;

public class MultiLineRadioGroupClickListener implements View.OnClickListener {
    public final MultiLineRadioGroup group;

    public MultiLineRadioGroupClickListener(MultiLineRadioGroup multiLineRadioGroup) {
        this.group = multiLineRadioGroup;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The view is cast without a test, so attaching this listener to a view that is not a
        // RadioButton throws ClassCastException on click.
        if (this.group.checkButton((RadioButton) view)) {
            if (this.group.onCheckedChangeListener != null) {
                MultiLineRadioGroup multiLineRadioGroup = this.group;
                multiLineRadioGroup.onCheckedChangeListener.onCheckedChanged(multiLineRadioGroup, multiLineRadioGroup.checkedButton);
            }
        }
        // This listener sits outside the checkButton test, so it runs even when re-clicking leaves
        // the checked button unchanged.
        if (this.group.onClickListener != null) {
            MultiLineRadioGroup multiLineRadioGroup2 = this.group;
            multiLineRadioGroup2.onClickListener.onCheckedChanged(multiLineRadioGroup2, multiLineRadioGroup2.checkedButton);
        }
    }
}
