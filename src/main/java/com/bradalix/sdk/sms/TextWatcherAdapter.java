/*
 * Keeps a clear button in step with an EditText: the button is visible while the field has text
 * and hidden when it is empty, and clicking it empties the field. The constructor wires the click
 * and sets the initial visibility. The object must still be added to the EditText with
 * addTextChangedListener before later edits update the button.
 */
package com.bradalix.sdk.sms;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 输入框监听：有内容时显示清除按钮，点击清除按钮清空输入框
 */
public class TextWatcherAdapter implements TextWatcher {

    private EditText editText;
    private View clearView;

    public TextWatcherAdapter(EditText editText, View clearView) {
        this.editText = editText;
        this.clearView = clearView;
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once this object is registered, setText("") triggers afterTextChanged, which
                // then hides the button.
                TextWatcherAdapter.this.editText.setText("");
            }
        });
        // Sets the starting visibility, because afterTextChanged fires only on later changes.
        clearView.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the hidden button takes up no layout space.
        clearView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
