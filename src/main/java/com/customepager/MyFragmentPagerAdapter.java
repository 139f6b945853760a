package com.customepager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calbetia.cut.paste.photos.R;

/**
 * The help pages, one picture each.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    static final int[] PAGES = {R.drawable.help1, R.drawable.help2, R.drawable.help3};

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt(PageFragment.PICTURE, PAGES[position]);
        PageFragment page = new PageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    public static class PageFragment extends Fragment {

        static final String PICTURE = "picture";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView view = (ImageView) inflater.inflate(R.layout.help_page, container, false);
            view.setImageResource(requireArguments().getInt(PICTURE));
            return view;
        }
    }
}
