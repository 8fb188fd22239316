// Stand-in for the passcodeview library's PassCodeView (in.arjsna.passcodeview), which is not
// served here: a row of six digit places above a number pad; each key press updates the digits
// typed (six at most, with a delete key) and tells the TextChangeListener the new text.
package in.arjsna.passcodeview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PassCodeView extends LinearLayout {
    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    private static final int DIGITS = 6;
    private static final String DELETE = "\u232B";
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private final StringBuilder typed = new StringBuilder();
    private final TextView places;
    private final List<TextView> labels = new ArrayList<>();
    private TextChangeListener listener;

    public PassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        places = label(context, 24);
        addView(places);
        GridLayout pad = new GridLayout(context);
        pad.setColumnCount(3);
        for (String key : KEYS) {
            TextView view = label(context, 28);
            view.setText(key);
            if (!key.isEmpty()) view.setOnClickListener(v -> press(key));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            pad.addView(view, params);
        }
        addView(pad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showPlaces();
    }

    private TextView label(Context context, int textSize) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        labels.add(view);
        return view;
    }

    private void press(String key) {
        if (key.equals(DELETE)) {
            if (typed.length() == 0) return;
            typed.setLength(typed.length() - 1);
        } else {
            if (typed.length() == DIGITS) return;
            typed.append(key);
        }
        changed();
    }

    private void changed() {
        showPlaces();
        if (listener != null) listener.onTextChanged(typed.toString());
    }

    private void showPlaces() {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < DIGITS; i++) shown.append(i < typed.length() ? " \u25CF" : " \u25CB");
        places.setText(shown.toString().trim());
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public void setKeyTextColor(int color) {
        for (TextView view : labels) view.setTextColor(color);
    }

    public void setTypeFace(Typeface typeface) {
        for (TextView view : labels) view.setTypeface(typeface);
    }

    /** Clears the digits typed and tells the listener. */
    public void reset() {
        typed.setLength(0);
        changed();
    }
}
