// Stand-in for MultiLineRadioGroup: a LinearLayout whose RadioButtons (at any depth) check one at a time and report the checked one.
package com.whygraphics.multilineradiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class MultiLineRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ViewGroup group, RadioButton button);
    }

    public OnCheckedChangeListener onCheckedChangeListener;
    public OnCheckedChangeListener onClickListener;
    public RadioButton checkedButton;

    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (checkButton((RadioButton) view) && onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(MultiLineRadioGroup.this, checkedButton);
            }
            if (onClickListener != null) {
                onClickListener.onCheckedChanged(MultiLineRadioGroup.this, checkedButton);
            }
        }
    };

    public MultiLineRadioGroup(Context context) {
        super(context);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public boolean checkButton(RadioButton button) {
        button.setChecked(true);
        if (button == checkedButton) {
            return false;
        }
        if (checkedButton != null) {
            checkedButton.setChecked(false);
        }
        checkedButton = button;
        return true;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        watchButtons(child);
    }

    private void watchButtons(View view) {
        if (view instanceof RadioButton) {
            view.setOnClickListener(buttonClickListener);
            if (((RadioButton) view).isChecked()) {
                checkButton((RadioButton) view);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchButtons(group.getChildAt(i));
            }
        }
    }
}
