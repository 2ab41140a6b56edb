/*
 * Hosts a frame and a bottom navigation bar, and swaps one of three fragments into the frame when
 * a menu item is picked. onCreate looks up the views before setMenu runs. setMenu creates the
 * three fragments once and reuses them on every switch. It then selects the board item, so the
 * board fragment is the first one shown.
 */
package com.brabevel.smartboard.SmartBoardNewPage;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardFragment.BoardFragment;
import com.brabevel.smartboard.SmartBoardFragment.DuoYinFragment;
import com.brabevel.smartboard.SmartBoardFragment.TestFragment;

public class MainActivity extends AppCompatActivity {
    FrameLayout mIdMainFramelayout;
    BottomNavigationView mNavigation;
    /**
     * All three fragment instances are built once in setMenu and kept for the life of the
     * activity, so each tab switch puts the same object back into the frame rather than a new one.
     */
    private BoardFragment boardFragment;
    private TestFragment testFragment;
    private DuoYinFragment duoYinFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView must run first, because setMenu calls methods on mNavigation, which stays null
        // until initView assigns it.
        initView();
        setMenu();
    }



    /**
     * 设置下边的菜单
     */
    private void setMenu() {
        boardFragment = new BoardFragment(this);
        testFragment = new TestFragment(this);
        duoYinFragment = new DuoYinFragment(this);
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                //根据不同的菜单Item展示不同的Fragment
                switch (item.getItemId()) {
                    case R.id.id_menu_board:
                        // 牌子
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, boardFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_duoyin:
                        // 多音字
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, duoYinFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_test:
                        // 测试页面
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, testFragment).commitAllowingStateLoss();
                        break;
                }
                // Returning true tells the bar to show the tapped item as selected, for any id,
                // including ids no case above matches.
                return true;
            }
        });

        // Selecting an item after the listener is attached triggers that listener, which places
        // the board fragment in the frame on launch.
        mNavigation.setSelectedItemId(R.id.id_menu_board);
    }


    private void initView() {
        mIdMainFramelayout = (FrameLayout) findViewById(R.id.id_main_framelayout);
        mNavigation = (BottomNavigationView) findViewById(R.id.navigation);
    }

}
