/*
 * Shows a row of single-character text boxes for entering a code, built in the constructor from
 * styled attributes and kept in the same order as this layout's children. The layout registers
 * itself as the text watcher of every box. After any box receives text, focus moves to the first
 * empty box and the boxes are read from the start; when all are filled, the joined text goes to
 * the completion listener. removeLastDigit clears the last filled box, setText fills boxes from a
 * string, and onMeasure and onLayout place the boxes in a horizontal row sized from the first box.
 */
package com.valvolor.xiaomo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.common.support.InputHelper;

import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.List;

public class VerificationCodeInput extends LinearLayout implements TextWatcher {

    private static final String TAG = "VerificationCodeInput";

    private static final String NUMBER_TYPE = "number";
    private static final String TEXT_TYPE = "text";
    private static final String PASSWORD_TYPE = "password";
    private static final String PHONE_TYPE = "phone";

    /**
     * Number of boxes. The constructor replaces it with the box attribute (default 6), and the
     * loops that call getChildAt(i) for i below codeLength rely on it equalling the child count.
     */
    private int codeLength = 6;
    /**
     * Horizontal gap between boxes. createInputBoxes uses it as each box's left and right margin,
     * and onLayout and onMeasure add it once between neighbours.
     */
    private int itemSpacing;
    private int verticalMargin;

    private String inputType;
    private int textColor;
    /**
     * The constructor overwrites both with the child width and height attributes, or -1 when they
     * are absent; boxHeight becomes each box's layout height, and -1 equals the MATCH_PARENT
     * constant.
     */
    private int boxWidth = 80;
    private int boxHeight = 80;

    /**
     * Focused and unfocused mark active and inactive boxes through setBoxActive; normal and error
     * are applied to every box by setNormalState and setErrorState.
     */
    private Drawable focusedBackground;
    private Drawable unfocusedBackground;
    private Drawable normalBackground;
    private Drawable errorBackground;

    /**
     * Index i here is the same box as child i, because createInputBoxes adds each box to both at
     * the same position.
     */
    private List<EditText> inputs;
    /**
     * Index of the last box cleared by removeLastDigit or filled by setText; it is reset to 0 when
     * setText receives an empty string.
     */
    private int focusIndex = 0;
    private OnCompleteListener completeListener;
    private boolean pending = false;
    /**
     * Replaced on every dispatchCompletion, so it holds the filled prefix from the most recent
     * non-empty change.
     */
    private StringBuilder textBuilder = new StringBuilder();

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputs = new ArrayList<EditText>();

        // Attributes are read by their position in the vericationCodeInput styleable.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.vericationCodeInput);
        codeLength = typedArray.getInt(R.styleable.vericationCodeInput_box, 6);
        itemSpacing = (int) typedArray.getDimension(R.styleable.vericationCodeInput_child_h_padding, 0);
        verticalMargin = (int) typedArray.getDimension(R.styleable.vericationCodeInput_child_v_padding, 0);
        focusedBackground = typedArray.getDrawable(R.styleable.vericationCodeInput_box_bg_focus);
        unfocusedBackground = typedArray.getDrawable(R.styleable.vericationCodeInput_box_bg_unfocus);
        normalBackground = typedArray.getDrawable(R.styleable.vericationCodeInput_box_bg_normal);
        errorBackground = typedArray.getDrawable(R.styleable.vericationCodeInput_box_bg_error);
        textColor = typedArray.getColor(R.styleable.vericationCodeInput_text_color, 0xFF000000);
        inputType = typedArray.getString(R.styleable.vericationCodeInput_inputType);
        // The -1 default survives the int cast, so a missing size stays -1.
        boxWidth = (int) typedArray.getDimension(R.styleable.vericationCodeInput_child_width, -1);
        boxHeight = (int) typedArray.getDimension(R.styleable.vericationCodeInput_child_height, -1);

        typedArray.recycle();

        // Runs last because building the boxes reads the spacing, colors, backgrounds and input
        // type set above.
        createInputBoxes();
    }

    // Interface
    public interface OnCompleteListener {
        void onComplete(String content);
    }

    // Class methods
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing a box also reaches this method, with an empty Editable, so deletions neither
        // move focus nor rebuild the text. Example: with boxes 0 and 1 filled, typing into box 2
        // moves focus to box 3, and the completion check stops at box 3 without calling the
        // listener.
        if (s.length() > 0) {
            focusFirstEmpty();
            dispatchCompletion();
        }
    }

    /**
     * Each deleteDigit call clears one filled box from the end, so codeLength calls can empty a
     * full row; calls made when nothing is filled change nothing.
     */
    public void clearAll() {
        for (int i = 0; i < codeLength; i++) {
            deleteDigit();
        }
    }

    public void deleteDigit() {
        removeLastDigit();

    }

    /**
     * Returns the characters collected by the last completion check: the boxes from the first up
     * to the first empty one; empty before anything was typed.
     */
    public String getText() {
        return textBuilder.toString();
    }

    /**
     * Overrides the focused and unfocused backgrounds on every box until setBoxActive runs for a
     * box again.
     */
    public void setNormalState() {
        for (EditText input : inputs) {
            input.setBackground(normalBackground);
        }
    }

    public void setErrorState() {
        for (EditText input : inputs) {
            input.setBackground(errorBackground);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions come only from the index and the measured size, so layout margins and the l
        // and t arguments are ignored. Example: width 100 and spacing 10 put box 2 at left 220.
        // Every child is also made visible here.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            v.setVisibility(View.VISIBLE);
            int width = v.getMeasuredWidth();
            int height = v.getMeasuredHeight();
            int left = (itemSpacing + width) * i;
            int top = verticalMargin;
            int right = left + width;
            int bottom = top + height;
            v.layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChild uses the parent's specs without subtracting the children's margins.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec); // Measuring of children
        }

        if (childCount > 0) {
            View childView = getChildAt(0);
            int cHeight = childView.getMeasuredHeight();
            int cWidth = childView.getMeasuredWidth();
            // Required height of overall view
            int height = cHeight + (verticalMargin * 2);
            // Calculation of the width taking spacing between numbers into account
            int width = cWidth * codeLength + ((codeLength - 1) * itemSpacing);
            // The row width is codeLength boxes plus codeLength-1 gaps: 6 boxes 100 wide with
            // spacing 10 give 650. resolveSize then fits the result to the parent's spec. With no
            // children, the size from super.onMeasure stands.
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height,
                    heightMeasureSpec));
        }

    }


    /**
     * The first pass marks the leading run of one-character boxes active and stops at the first
     * box that does not hold exactly one character. The second pass searches from the end for the
     * last filled box, focuses it, marks the box after it inactive, clears it and records its
     * index. Example: with "12" and then empty boxes, boxes 0 and 1 are activated, box 2 becomes
     * inactive, and box 1 is cleared with focusIndex 1. If no box is filled, nothing is cleared.
     */
    private void removeLastDigit() {

        int childCount = getChildCount();
        // Activate every filled input from the start
        for (int i = 0; i < childCount; i++) {
            EditText s = (EditText) getChildAt(i);
            if (s.getText().length() == 1) {
                // Active
                setBoxActive(inputs.get(i), true);
            } else {
                break;
            }
        }

        for (int i = childCount - 1; i >= 0; i--) {
            EditText s = (EditText) getChildAt(i);
            if (s.getText().length() == 1) {
                getChildAt(i).requestFocus();
                // Make next input inactive
                if (i < (childCount - 1)) {
                    setBoxActive(inputs.get(i + 1), false);
                }
                // Set to last character
                s.setSelection(1);
                // Clear last character
                s.getText().clear();
                // Save current input position
                focusIndex = i;
                return;
            }
        }
    }

    /**
     * Reads boxes from index 0 and stops at the first empty one. Because each box holds at most
     * one character, a complete result has exactly codeLength characters. The listener runs on
     * every non-empty change while all boxes stay filled, not only the first time.
     */
    private void dispatchCompletion() {
        textBuilder = new StringBuilder();
        Boolean complete = true;
        // Collect input content
        for (int i = 0; i < codeLength; i++) {
            String c = ((EditText) getChildAt(i)).getText().toString();

            if (c.length() == 0) {
                complete = false;
                break;
            } else {
                textBuilder.append(c);
            }
        }

        // Check complete status and call listener function
        if (complete && completeListener != null) {
            completeListener.onComplete(textBuilder.toString());
        }
    }

    /**
     * If every box is filled, focus is left where it is.
     */
    private void focusFirstEmpty() {
        int childCount = getChildCount();
        // Loop moves forward and searches for first empty field
        for (int i = 0; i < childCount; i++) {
            EditText s = (EditText)getChildAt(i);
            // Focus first empty child
            if (s.getText().length() < 1) {
                getChildAt(i).requestFocus();
                // Exit loop
                return;
            }
        }
    }

    //Implementation of dynamic input field creation
    private void createInputBoxes() {
        // This local width ignores the field of the same name and codeLength. Example: a screen
        // 1080 pixels wide with spacing 10 gives 1080/6 - 20 = 160 per box.
        int boxWidth =  this.getResources().getDisplayMetrics().widthPixels / 6 - itemSpacing - itemSpacing;
        for (int i = 0; i < codeLength; i++) {
            // Inflating with a null parent drops any layout attributes from the item layout, so
            // the layout params are set explicitly below.
            EditText editText = (EditText) View.inflate(getContext(), R.layout.layout_verification_code_input_edittext, null);

            LinearLayout.LayoutParams layoutParams = new LayoutParams(boxWidth, boxHeight , 1.0f);
            layoutParams.topMargin = verticalMargin;
            layoutParams.bottomMargin = verticalMargin;
            layoutParams.leftMargin = itemSpacing;
            layoutParams.rightMargin = itemSpacing;
            layoutParams.gravity = Gravity.CENTER;

            // first field starts active and focused
            if (i == 0) {
                // Only the first box starts with the focused background and focus; the rest get
                // the unfocused background.
                setBoxActive(editText, true);
                editText.requestFocus();
            } else {
                setBoxActive(editText, false);
            }
            editText.setTextColor(textColor);
            editText.setLayoutParams(layoutParams);
            editText.setGravity(Gravity.CENTER);
            // Phone is the default class. A matching inputType replaces it, "password" keeps the
            // phone class and only masks the characters, and a missing or unknown type keeps
            // phone.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);

            // Limits each box to one character, which the length checks in removeLastDigit and
            // dispatchCompletion depend on.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            if (NUMBER_TYPE.equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (PASSWORD_TYPE.equals(inputType)) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else if (TEXT_TYPE.equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (PHONE_TYPE.equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }

            // Boxes get ids 0 to codeLength-1 in creation order.
            editText.setId(i);
            editText.setEms(1);
            editText.addTextChangedListener(this);
            InputHelper.configure(editText);
            // Adding at index i keeps child order equal to the order of inputs.
            this.addView(editText, i);

            inputs.add(editText);

        }
    }

    /**
     * A null view is ignored. Activating sets the focused background and enables the box.
     * Deactivating only swaps the background and leaves the enabled state unchanged.
     */
    private void setBoxActive(EditText view, boolean activeState)
    {
        if (view != null) {
            if(activeState) {
                view.setBackground(focusedBackground);
                view.setEnabled(true);
            } else {
                view.setBackground(unfocusedBackground);
            }
        }
    }


    /**
     * Acts only when visible is false, removing the touch and focus listeners from every box;
     * passing true does nothing.
     */
    public void setCursorVisible(boolean visible) {
        if (!visible) {
            for(EditText editText: inputs) {
                editText.setOnTouchListener(null);
                editText.setOnFocusChangeListener(null);
            }
        }
    }

    // 控制所有输入框的使能和禁用
    @Override
    public void setEnabled(boolean enabled) {
        // Only the boxes change; super.setEnabled is not called, so this layout's own enabled flag
        // keeps its earlier value.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            v.setEnabled(enabled);
        }
    }

    /**
     * Holds one listener; a later call replaces it, and null stops completion callbacks.
     */
    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Each setText on a box runs afterTextChanged, which moves focus and checks completion, so a
     * string as long as codeLength makes the listener fire on the last character. Example: "123"
     * with 6 boxes fills boxes 0 to 2, activates and focuses box 3, and sets focusIndex to 2.
     */
    public void setText(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            for (int i = 0; i < codeLength; i++) {
                EditText s = (EditText)getChildAt(i);
                // Characters past codeLength are ignored, and boxes past the string's length keep
                // their earlier content.
                if ( i <= phone.length() - 1) {
                    s.setText(Character.toString(phone.charAt(i)));
                    s.setSelection(1);
                    this.focusIndex = i;
                    if (i < codeLength -1) {
                        EditText et = (EditText) getChildAt(i + 1);
                        setBoxActive(et, true);
                        et.requestFocus();
                    }
                }
            }
        } else {
            // A null or empty string resets the row: the first box is active and focused, the
            // others are inactive, and every box is cleared.
            for (int i = 0; i < codeLength; i++) {
                EditText s = (EditText)getChildAt(i);
                if (i == 0) {
                    setBoxActive(s, true);
                    s.requestFocus();
                } else {
                    setBoxActive(s, false);
                }
                // The empty callback this causes is ignored by afterTextChanged, so textBuilder
                // and getText keep their last value.
                s.getText().clear();
            }
            focusIndex = 0;
        }

    }

    // Layout params built from XML attributes
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

}
