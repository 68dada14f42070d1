/*
 * A titled dialog that shows an editable text field with Update and Cancel buttons and passes the
 * result to an optional DialogListener. Update only acts on non-empty input: it trims leading and
 * trailing whitespace, hands the result to the listener and closes, and otherwise shows a toast
 * and stays open. setEditText and setMaxlength are meant to be called after construction, since
 * initDialog is what creates the field.
 */
package tordetec.com.customviews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import tordetec.com.R;

public class EditDialog extends Dialog{

    private DialogListener dialogListener;
    EditText editText;

    public interface DialogListener{
        void onUpdateClicked(String updateText);
        void onCancelClicked();
    }

    public void setDialogListener(DialogListener listener){
        dialogListener = listener;
    }

    public EditDialog(Context context) {
        super(context);
        initDialog(context);
    }

    public EditDialog(Context context, int themeResId) {
        super(context, themeResId);
        initDialog(context);
    }

    protected EditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog(context);
    }



    private void initDialog(final Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.edit_dialog,null);
        setContentView(view);
        setTitle("EDIT");
        editText = (EditText)view.findViewById(R.id.etEditDialogText);
        TextView updateButton = (TextView)view.findViewById(R.id.btnUpdate);
        TextView cancelButton = (TextView)view.findViewById(R.id.btnCancel);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length test runs on the untrimmed text, so input of only spaces passes and
                // is reported as an empty string after trimming.
                if(editText.getText().toString().length()>0){
                    if (dialogListener!=null){
                        // Example: "  hi there " becomes "hi there"; inner spaces are kept.
                        String trimmedText = trimEnd(trimStart(editText.getText().toString()));
                        dialogListener.onUpdateClicked(trimmedText);
                    }
                    // The dialog closes on a valid update even when no listener is set.
                    dismiss();
                }else{
                    Toast.makeText(context,"Nothing to post!",Toast.LENGTH_SHORT).show();
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogListener!=null){
                    dialogListener.onCancelClicked();
                }
            }
        });

    }

    /**
     * Null or empty text leaves the field unchanged; otherwise the cursor is placed after the last
     * character.
     */
    public void setEditText (String txt){
        if (txt != null && txt.length() > 0) {
            editText.setText(txt);
            editText.setSelection(editText.getText().toString().length());
        }
    }

    public void setMaxlength(){
        // Replaces any filters already on the field with a single limit of 50 characters.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});
    }

    public static String trimEnd(String value) {
        return value.replaceFirst("\\s+$", "");
    }

    public static String trimStart(String value) {
        return value.replaceFirst("^\\s+", "");
    }
}
