/*
 * Keeps an EditText's text to what ReceiptUtils.isRightPrice accepts and strips a leading zero
 * placed before another digit. onTextChanged records where the latest edit began and how many
 * characters it inserted; afterTextChanged uses those two fields to undo a rejected edit, and
 * moves the cursor to the end whenever it rewrites the text.
 */
package com.belrario.receipt.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class PriceTextWatcher implements TextWatcher {
    private EditText value;
    private int changeStart;
    private int changeCount;

    public PriceTextWatcher(EditText editText){
        this.value=editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeStart = start;
        changeCount = count;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The rejected inserted characters are removed; otherwise the last character is removed.
        if (!ReceiptUtils.isRightPrice(editable.toString())) {
            String txt = value.getText().toString();
            // An insertion is removed exactly; a pure deletion leaves no inserted range, so the
            // last character is dropped instead, guarded against empty text.
            if (changeCount > 0) {
                editable.delete(changeStart, changeStart + changeCount);
            } else if(!TextUtils.isEmpty(txt)){
                value.setText(txt.substring(0, txt.length() - 1));
                setedit(1);
            }
        }
        String p = value.getText().toString();
        // For example, "05" becomes "5", while "0." is left alone.
        if(p!=null && p.length() ==2){
            if(p.substring(0,1).equals("0") && !p.substring(1,2).equals(".")){
                value.setText(p.substring(1,2));
                setedit(1);
            }
        }
    }

    private void setedit(int flag){
        CharSequence text = value.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }
}
