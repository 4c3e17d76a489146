/*
 * Gives a fragment pager its pages from an internal list. setFragments replaces the list wholesale
 * and then calls notifyDataSetChanged, and the count, items, titles and ids are all read from that
 * list by position.
 */
package app.res2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PageFragmentAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();

    public PageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments){
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles depend only on the index; for example, index 2 gives "Page 2".
        return "Page "+position;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from object identity rather than position, so a fragment that moves to a new
        // index keeps its id.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment no longer in the list yields POSITION_NONE, telling the pager to drop it,
        // while one still present reports its current index.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
