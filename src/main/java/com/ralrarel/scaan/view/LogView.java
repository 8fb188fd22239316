/*
 * Shows the contents of the app-private file log.txt in a scrollable TextView. The file is read
 * line by line at creation and the text replaces the placeholder; if reading fails, the stack
 * trace is printed and whatever was read so far, possibly nothing, is shown.
 */
package com.ralrarel.scaan.view;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrarel.scaan.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogView extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_view);
        TextView tv = findViewById(R.id.logContent);
        tv.setText("logs file");
        // Lets the TextView scroll its own content without an enclosing ScrollView.
        tv.setMovementMethod(new ScrollingMovementMethod());
        StringBuffer stringBuffer = new StringBuffer("");
        FileInputStream iStream;
        String line;
        try {
            // Opens the file from the app's internal storage; a missing file throws
            // FileNotFoundException, which the IOException handler catches.
            iStream = openFileInput("log.txt");


            InputStreamReader isr = new InputStreamReader(iStream);
            BufferedReader br = new BufferedReader(isr);
            line = br.readLine();

            while (line != null) {
                // readLine strips line terminators and none are added back, so all log lines
                // appear joined into one run of text.
                stringBuffer.append(line);
                line = br.readLine();
            }
            isr.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs on success and failure alike, so the placeholder is always replaced, by an empty
        // string if nothing was read.
        tv.setText(stringBuffer.toString());
    }
}
