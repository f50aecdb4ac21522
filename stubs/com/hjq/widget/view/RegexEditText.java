// Stand-in for the template's widgets (com.hjq.widget), which no registry serves: only the members
// this app calls. An EditText that refuses any edit after which the text no longer matches its
// pattern: app:regexType="mobile" (a mainland mobile number being typed) or app:inputRegex.
package com.hjq.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.valsavio.hszm.R;

import java.util.regex.Pattern;

public class RegexEditText extends AppCompatEditText implements InputFilter {

    /** 手机号：1 开头，最多 11 位数字 */
    public static final String REGEX_MOBILE = "[1]\\d{0,10}";

    private Pattern mPattern;

    public RegexEditText(Context context) {
        this(context, null);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RegexEditText);
        String regex = array.getString(R.styleable.RegexEditText_inputRegex);
        if (array.getInt(R.styleable.RegexEditText_regexType, 0) == 1) {
            regex = REGEX_MOBILE;
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        array.recycle();
        if (regex != null) {
            setInputRegex(regex);
        }
    }

    public void setInputRegex(String regex) {
        mPattern = Pattern.compile(regex);
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = this;
        setFilters(filters);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || mPattern.matcher(result).matches()) {
            return null;
        }
        // 不合规则：保留原来的内容
        return dest.subSequence(dstart, dend);
    }
}
