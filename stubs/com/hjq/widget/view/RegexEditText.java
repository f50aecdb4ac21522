// Stand-in for the template's widgets (com.hjq.widget), which no registry serves: only the members
// this app calls. The app gives its RegexEditText no pattern, so here it is a plain EditText.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RegexEditText extends AppCompatEditText {

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
