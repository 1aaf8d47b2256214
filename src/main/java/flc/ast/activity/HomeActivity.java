package flc.ast.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import flc.ast.fragment.PicFragment;

/**
 * Start screen: shows the home tab.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PicFragment()).commit();
        }
    }
}
