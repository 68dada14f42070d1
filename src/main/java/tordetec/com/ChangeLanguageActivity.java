/*
 * Lists five language names in a single-choice checked list and switches the app's locale when one
 * is tapped. A tap maps the row position to a language code and shows a toast with the name and
 * its checked state. It then passes the code to LocaleHelper.setLocale and recreates the activity,
 * while the back image simply finishes it.
 */
package tordetec.com;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import tordetec.com.utils.LocaleHelper;

public class ChangeLanguageActivity extends ListActivity {
	String[] languageNames = {"Hindi", "Tamil","Telugu","Kannada","Malayalam"};
	@BindView(R.id.back)
	ImageView back;
	String languageCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changelanguage);
		ButterKnife.bind(this);
		back = (ImageView) findViewById(R.id.back);

		ListView listView = getListView();

		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// Set list view filtering enabled
		listView.setTextFilterEnabled(true);
		setListAdapter(new ArrayAdapter<String>(this, 	android.R.layout.simple_list_item_checked, languageNames));
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
             finish();
			}
		});
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		CheckedTextView selectedItem = (CheckedTextView) v;

		// Display the selected item and its checked state
		Toast.makeText(this, languageNames[position] + " checked : " + selectedItem.isChecked(), Toast.LENGTH_SHORT).show();
		// Positions follow the order of languageNames, so position 2 (Telugu) selects "te"; these
		// codes must be kept in step with that array if it changes.
		if (position == 0) {
//switch to hindi
			languageCode="hi";
		} else if (position == 1) {
//switch to tamil
languageCode="ta";
		} else if (position == 2) {

languageCode="te";
		} else if (position == 3) {

languageCode="kn";
		} else if (position == 4) {
languageCode="ml";
		}

		LocaleHelper.setLocale(this, languageCode);
 // recreate() destroys and rebuilds this activity so its layout and strings are loaded again after
 // the locale change.
 recreate();
	}
}
