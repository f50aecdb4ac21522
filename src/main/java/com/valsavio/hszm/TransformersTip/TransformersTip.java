/*
 * Shows a content layout inside a PopupWindow whose frame is drawn by the inner TipLayout: a
 * rounded rectangle with a triangular arrow and a soft shadow. The constructor inflates the layout
 * and hands it to initView. The chained setters only store options, and show() turns them into
 * padding, a measured size and a screen position. TipLayout reads the same fields when it draws,
 * so its shape matches the padding set in show().
 */
package com.valsavio.hszm.TransformersTip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * 锚在某个 View 上的气泡提示（带箭头、圆角、阴影），用 PopupWindow 显示。
 * 子类在 initView 里拿到 layout 的内容 View 设置点击等；各 set 方法可链式调用，最后 show()。
 * <p>
 * 方向与对齐用位标志：
 * setTipGravity：{@link #TIP_TO_TOP} 在锚点上方（否则下方），{@link #TIP_CENTER} 与锚点水平居中（否则左对齐）；
 * setArrowGravity：{@link #ARROW_TO_BOTTOM} 箭头在气泡下边（否则上边），{@link #ARROW_CENTER} 在边的正中。
 * 如 TIP_TO_TOP|TIP_CENTER = 129，ARROW_TO_BOTTOM|ARROW_CENTER = 144。
 */
public abstract class TransformersTip {

    /**
     * TIP_TO_TOP and ARROW_TO_BOTTOM share one bit value but are tested against different fields,
     * tipGravity and arrowGravity.
     */
    public static final int TIP_TO_TOP = 0x80;
    public static final int TIP_CENTER = 0x01;
    public static final int ARROW_TO_BOTTOM = 0x80;
    public static final int ARROW_CENTER = 0x10;

    private View anchorView;
    private PopupWindow popupWindow;
    private TipLayout tipLayout;
    private float density;

    private int arrowGravity = ARROW_TO_BOTTOM | ARROW_CENTER;
    private int tipGravity = TIP_TO_TOP | TIP_CENTER;
    private int bgColor = Color.WHITE;
    /**
     * ARGB value, a translucent black.
     */
    private int shadowColor = 0x50000000;
    private int arrowHeightDp = 8;
    private int radiusDp = 8;
    private int arrowOffsetXDp;
    private int arrowOffsetYDp;
    private int shadowSizeDp = 8;
    private int tipOffsetXDp;
    private int tipOffsetYDp;
    private boolean backgroundDimEnabled;

    public TransformersTip(View anchorView, @LayoutRes int layoutRes) {
        this.anchorView = anchorView;
        Context context = anchorView.getContext();
        density = context.getResources().getDisplayMetrics().density;
        tipLayout = new TipLayout(context);
        // Inflating against tipLayout without attaching gives the root its FrameLayout layout
        // params; the root is added on the next line.
        View contentView = LayoutInflater.from(context).inflate(layoutRes, tipLayout, false);
        tipLayout.addView(contentView);
        popupWindow = new PopupWindow(tipLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Called from the constructor, so a subclass's own field initializers have not yet run
        // when initView starts.
        initView(contentView);
    }

    /**
     * 拿到 layout 的内容 View，设置其中的控件
     */
    protected abstract void initView(View contentView);

    /** 箭头所在的边和位置，见类注释 */
    public TransformersTip setArrowGravity(int arrowGravity) {
        this.arrowGravity = arrowGravity;
        return this;
    }

    /** 气泡背景色 */
    public TransformersTip setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public TransformersTip setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public TransformersTip setArrowHeightDp(int arrowHeightDp) {
        this.arrowHeightDp = arrowHeightDp;
        return this;
    }

    /** 圆角半径 */
    public TransformersTip setRadiusDp(int radiusDp) {
        this.radiusDp = radiusDp;
        return this;
    }

    /** 箭头水平偏移，正左负右 */
    public TransformersTip setArrowOffsetXDp(int arrowOffsetXDp) {
        this.arrowOffsetXDp = arrowOffsetXDp;
        return this;
    }

    /** 箭头垂直偏移，正上负下 */
    public TransformersTip setArrowOffsetYDp(int arrowOffsetYDp) {
        this.arrowOffsetYDp = arrowOffsetYDp;
        return this;
    }

    /** 阴影半径，气泡四周留出这么宽画阴影 */
    public TransformersTip setShadowSizeDp(int shadowSizeDp) {
        this.shadowSizeDp = shadowSizeDp;
        return this;
    }

    /** 气泡相对锚点的位置，见类注释 */
    public TransformersTip setTipGravity(int tipGravity) {
        this.tipGravity = tipGravity;
        return this;
    }

    /** 气泡水平偏移，正左负右 */
    public TransformersTip setTipOffsetXDp(int tipOffsetXDp) {
        this.tipOffsetXDp = tipOffsetXDp;
        return this;
    }

    /** 气泡垂直偏移，正上负下 */
    public TransformersTip setTipOffsetYDp(int tipOffsetYDp) {
        this.tipOffsetYDp = tipOffsetYDp;
        return this;
    }

    /** 显示时背后的窗口是否变暗 */
    public TransformersTip setBackgroundDimEnabled(boolean backgroundDimEnabled) {
        this.backgroundDimEnabled = backgroundDimEnabled;
        return this;
    }

    /** 点气泡外面（或按返回键）是否关闭 */
    public TransformersTip setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        popupWindow.setOutsideTouchable(dismissOnTouchOutside);
        // Focus is what lets the back key reach the popup; both settings stay off unless this is
        // called.
        popupWindow.setFocusable(dismissOnTouchOutside);
        return this;
    }

    public void show() {
        // Padding is set only here, so after changing shadow or arrow size, show() must run again
        // to keep content inside the drawn frame.
        int shadow = dp(shadowSizeDp);
        int arrowHeight = dp(arrowHeightDp);
        boolean arrowBottom = (arrowGravity & ARROW_TO_BOTTOM) != 0;
        // With density 2 and the default sizes, shadow and arrow are 16 px each; an arrow at the
        // bottom gives padding 16, 16, 16, 32.
        tipLayout.setPadding(shadow, shadow + (arrowBottom ? 0 : arrowHeight), shadow, shadow + (arrowBottom ? arrowHeight : 0));
        // Passing UNSPECIFIED as the whole spec sets no size limit, so the popup takes the
        // content's natural size plus padding.
        tipLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = tipLayout.getMeasuredWidth();
        int height = tipLayout.getMeasuredHeight();

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Centered example: an anchor at x 100 that is 200 wide, with a 120-wide tip, gives 100 +
        // 40 = 140. Left-aligned, subtracting the shadow puts the drawn frame's left edge on the
        // anchor's left edge.
        int x = (tipGravity & TIP_CENTER) != 0 ? location[0] + (anchorView.getWidth() - width) / 2 : location[0] - shadow;
        x -= dp(tipOffsetXDp);
        // 阴影留白可以盖住锚点，让箭头尖正好碰到锚点边缘
        int y = (tipGravity & TIP_TO_TOP) != 0 ? location[1] - height + shadow : location[1] + anchorView.getHeight() - shadow;
        // Worked top case: anchor top 500, tip height 80, shadow and arrow 16 each gives y 436.
        // onDraw puts the arrow tip at 80 - 16 = 64, which is screen y 500.
        y -= dp(tipOffsetYDp);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);

        if (backgroundDimEnabled) {
            // The content has a window root only after showAtLocation, so dimming must come after
            // it; the instanceof check skips the change when the root's params are not window
            // params.
            View container = tipLayout.getRootView();
            if (container.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                // Dim strength on a 0 to 1 scale, where 0 leaves the background unchanged.
                params.dimAmount = 0.3f;
                WindowManager windowManager = (WindowManager) anchorView.getContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.updateViewLayout(container, params);
            }
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private int dp(int value) {
        // Adds 0.5 before truncating, so positive values round half up: 3 dp at density 1.5 gives
        // 5 px. Negative offsets truncate toward zero, so -3 dp gives -4 px.
        return (int) (value * density + 0.5f);
    }

    /**
     * 气泡外框：圆角矩形加三角箭头，整体画阴影
     */
    private class TipLayout extends FrameLayout {
        /**
         * Paint, path and rect are reused on every draw instead of being allocated each time.
         */
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Path path = new Path();
        private RectF rect = new RectF();

        TipLayout(Context context) {
            super(context);
            // FrameLayout skips onDraw by default; this turns it back on.
            setWillNotDraw(false);
            // 阴影（setShadowLayer）需软件绘制
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int shadow = dp(shadowSizeDp);
            int arrowHeight = dp(arrowHeightDp);
            boolean arrowBottom = (arrowGravity & ARROW_TO_BOTTOM) != 0;
            // The frame is inset by the same amounts show() used as padding, so the content sits
            // inside it.
            rect.set(shadow, shadow + (arrowBottom ? 0 : arrowHeight),
                    getWidth() - shadow, getHeight() - shadow - (arrowBottom ? arrowHeight : 0));
            path.reset();
            path.addRoundRect(rect, dp(radiusDp), dp(radiusDp), Path.Direction.CW);
            // 箭头底边贴着气泡，尖朝外；宽度为高度的两倍
            float centerX = ((arrowGravity & ARROW_CENTER) != 0 ? getWidth() / 2f : rect.left + dp(radiusDp) + arrowHeight) - dp(arrowOffsetXDp);
            // 底边伸进气泡 1px，免得两块之间露缝
            float baseY = (arrowBottom ? rect.bottom - 1 : rect.top + 1) - dp(arrowOffsetYDp);
            // The arrow offset moves tip and base together, so the arrow keeps its shape.
            float tipY = (arrowBottom ? rect.bottom + arrowHeight : rect.top - arrowHeight) - dp(arrowOffsetYDp);
            // The base runs from centerX - arrowHeight to centerX + arrowHeight. When not
            // centered, centerX = rect.left + radius + arrowHeight puts the base's left end where
            // the corner curve ends. For example, with radius 16 and arrow 16 px, the base spans
            // rect.left + 16 to rect.left + 48.
            path.moveTo(centerX - arrowHeight, baseY);
            path.lineTo(centerX, tipY);
            path.lineTo(centerX + arrowHeight, baseY);
            path.close();
            paint.setColor(bgColor);
            // The blur radius equals the shadow padding with no offset, so the shadow fits the
            // margin reserved for it.
            paint.setShadowLayer(shadow, 0, 0, shadowColor);
            // Frame and arrow are one path, so they fill and cast a shadow as a single shape.
            canvas.drawPath(path, paint);
        }
    }
}
