// Stand-in for VerificationCodeInputView (com.wynsbin.vciv), which no registry serves: a small working
// code input view: six boxes over one hidden number field; the listener hears each change and the
// complete six-digit code.
package com.wynsbin.vciv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VerificationCodeInputView extends FrameLayout {
    private static final int LENGTH = 6;

    private final TextView[] mBoxes = new TextView[LENGTH];
    private final EditText mEditText;
    private OnInputListener mListener;

    public interface OnInputListener {
        /** 输满 6 位 */
        void onComplete(String code);

        /** 输入有变化（未满 6 位） */
        void onInput();
    }

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    /**
     * attrs only reaches FrameLayout. The library reads its own XML attributes for box count,
     * input type and colours, but this stub always builds six number boxes with fixed colours.
     */
    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            boxes.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 透明的输入框盖在格子上，接收键盘输入
        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setLongClickable(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                if (mListener == null) {
                    return;
                }
                if (s.length() == LENGTH) {
                    mListener.onComplete(s.toString());
                } else {
                    mListener.onInput();
                }
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showCode("");
    }

    public void setOnInputListener(OnInputListener listener) {
        mListener = listener;
    }

    /** 每格一位数字；下一个待输入的格子描主题色边框 */
    private void showCode(String code) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < LENGTH; i++) {
            mBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(4 * density);
            border.setStroke((int) Math.max(1, density), i == Math.min(code.length(), LENGTH - 1) ? 0xFF4A90E2 : 0xFFCCCCCC);
            mBoxes[i].setBackground(border);
        }
    }
}
