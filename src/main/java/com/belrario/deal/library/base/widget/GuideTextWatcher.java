/*
 * Keeps an EditText to a decimal number as it is typed, correcting the text in onTextChanged. It
 * allows no leading dot, at most two decimals and one dot, caps the integer-only length and
 * collapses a leading zero. Each setText here fires the watcher again, so the checks run once more
 * on the corrected text.
 */
package com.belrario.deal.library.base.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

public class GuideTextWatcher implements TextWatcher {
    /**
     * Length limits for text with and without a dot. The length constructor keeps three characters
     * for the dot and two decimals: 10 gives INTLENGTH 7, so "1234567.89" fits.
     */
    private int MAXLENGTH = 17;
    private int INTLENGTH = 14;
    private EditText view;

    public GuideTextWatcher(EditText view) {
        this.view = view;
    }

    public GuideTextWatcher(EditText view, int length) {
        this.view = view;
        this.MAXLENGTH = length;
        this.INTLENGTH = length - 3;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.toString().startsWith(".")) {
            this.view.setText("");
        } else {
            if (s.toString().contains(".")) {
                // This filter replaces any filters already on the view and stays in place
                // afterwards.
                this.view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAXLENGTH)});
                // 小数点后最多保留两位
                if (s.toString().indexOf(".") + 3 < s.toString().length()) {
                    s = s.toString().substring(0, s.toString().indexOf(".") + 3);
                    this.view.setText(s.toString());
                    this.view.setSelection(s.toString().length());
                }
                // 出现第二个小数点时去掉最后输入的字符
                if (view.getText().toString().indexOf(".") >= 0 && view.getText().toString().indexOf(".", view.getText().toString().indexOf(".") + 1) > 0) {
                    s = view.getText().toString().substring(0, view.getText().toString().length() - 1);
                    this.view.setText(s.toString());
                    this.view.setSelection(this.view.getText().toString().length());
                }
            } else {
                // Without a dot the text is cut to INTLENGTH characters, 14 by default.
                if (s.toString().length() > INTLENGTH) {
                    this.view.setText(s.toString().substring(0, INTLENGTH));
                    this.view.setSelection(this.view.getText().toString().length());
                }
            }

            // A leading zero followed by anything but a dot collapses to "0": "05" becomes "0",
            // while "0.5" stays.
            if (s.toString().startsWith("0")
                    && s.toString().length() > 1
                    && !s.toString().startsWith("0.")) {
                this.view.setText("0");
                this.view.setSelection(this.view.getText().toString().length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
