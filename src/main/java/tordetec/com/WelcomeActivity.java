package tordetec.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import tordetec.com.storage.LocalSession;

/**
 * Launcher. A signed-in user goes straight to MainActivity; anyone else chooses Sign In or Sign Up.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new LocalSession(this).isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_welcome);
        if (getIntent().getBooleanExtra("AuthenticationFailed", false)) {
            Toast.makeText(this, "Your session has expired, please sign in again", Toast.LENGTH_LONG).show();
        }
        ((Button) findViewById(R.id.btnWelcomeSignIn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin("Sign In");
            }
        });
        ((Button) findViewById(R.id.btnWelcomeSignUp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin("Sign Up");
            }
        });
    }

    private void openLogin(String tag) {
        startActivity(new Intent(this, ActivityNewLogin.class).putExtra("TAG", tag));
        finish();
    }
}
