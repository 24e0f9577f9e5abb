/*
 * Checks that TextWatcherAdapter ties a clear button to an EditText: hidden while the field is
 * empty, shown as soon as text is entered, and a tap empties the field and hides the button again.
 */
package com.bradalix.sdk.sms;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextWatcherAdapterTest {

    @Test
    public void clearViewShowsWhileTextAndTapClears() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        View clear = new View(RuntimeEnvironment.getApplication());
        edit.addTextChangedListener(new TextWatcherAdapter(edit, clear));
        // The button is hidden right after the adapter is built, before any text change happens.
        assertEquals(View.GONE, clear.getVisibility());

        edit.setText("13800000000");
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        assertEquals("", edit.getText().toString());
        // Clearing the text through the tap triggers the watcher again, which hides the button.
        assertEquals(View.GONE, clear.getVisibility());
    }
}
