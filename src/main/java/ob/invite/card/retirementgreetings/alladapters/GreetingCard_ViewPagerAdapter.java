/*
 * Supplies the pager's pages, one per entry in TITLES. Each page is a new
 * GreetingCard_FragmentMain whose "categoryName" argument is taken from cateName at the same
 * position. fragments keeps the fragment most recently built for each position so that
 * currentFragment can return it.
 */
package ob.invite.card.retirementgreetings.alladapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.ArrayList;

import ob.invite.card.retirementgreetings.extra.GreetingCard_FragmentMain;

public class GreetingCard_ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Sets both the page count and the tab titles, and holds one title, "Frames".
     */
    private String[] TITLES;
    private Context _context;
    ArrayList<Fragment> fragments;
    /**
     * Indexed by the same position as TITLES, and read by the fragment to choose which templates
     * to load.
     */
    String[] cateName = {"BIRTHDAY_TEMP"};

    public GreetingCard_ViewPagerAdapter(Context con, FragmentManager fragmentManager) {
        super(fragmentManager);

        this._context = con;
        fragments = new ArrayList<Fragment>();

        // The same instance fills every slot, so that fragments.set(position, …) in getItem finds
        // an existing index.
        GreetingCard_FragmentMain placeholderFragment = new GreetingCard_FragmentMain();
        TITLES = new String[]{"Frames"};

        for (int i = 0; i < TITLES.length; i++) {
            fragments.add(placeholderFragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        String categoryName = cateName[position];
        Fragment fragment = new GreetingCard_FragmentMain();

        Bundle bundle = new Bundle();
        bundle.putString("categoryName", categoryName);
        fragment.setArguments(bundle);
        // Replaces the slot, so currentFragment returns the page actually built instead of the
        // placeholder.
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    /**
     * Returns the placeholder until getItem has run for that position.
     */
    public Fragment currentFragment(int position) {
        return fragments.get(position);
    }
}
