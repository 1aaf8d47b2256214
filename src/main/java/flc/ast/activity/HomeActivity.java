/*
 * Switches the home page between three fragments in one container and keeps the tab marks in step.
 * mTabs fixes the order video, picture, mine. Each click selects only the clicked tab and swaps in
 * a newly created fragment. On a fresh start the picture tab is clicked in code; after recreation
 * the restored fragment stays and only the marks are rebuilt from its type.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import flc.ast.fragment.MineFragment;
import flc.ast.fragment.PicFragment;
import flc.ast.fragment.VideoFragment;

/**
 * Start screen: a bottom bar of video, picture and mine tabs over one fragment container; it
 * opens on the picture tab.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    private View[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mTabs = new View[]{findViewById(R.id.tvVideo), findViewById(R.id.tvPic), findViewById(R.id.tvMine)};
        for (View tab : mTabs) {
            tab.setOnClickListener(this);
        }
        if (savedInstanceState == null) {
            onClick(mTabs[1]);
        } else {
            // The fragment manager brings back the shown page; mark its tab.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.flContainer);
            mTabs[0].setSelected(shown instanceof VideoFragment);
            mTabs[1].setSelected(shown instanceof PicFragment);
            mTabs[2].setSelected(shown instanceof MineFragment);
        }
    }

    @Override
    public void onClick(View v) {
        for (View tab : mTabs) {
            tab.setSelected(tab == v);
        }
        int id = v.getId();
        // Any id other than video or mine falls through to the picture page, and a new instance is
        // made even when that page is already shown.
        Fragment fragment = id == R.id.tvVideo ? new VideoFragment() : id == R.id.tvMine ? new MineFragment() : new PicFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment).commit();
    }
}
