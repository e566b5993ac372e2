// Stand-in for code-scanner's CodeScannerView: no camera; scan(text) plays the part of a code seen by the camera.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    CodeScanner scanner;

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scan(String text) {
        if (scanner != null) {
            scanner.decode(text);
        }
    }
}
