package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soltenia.myx.R;
import com.soltenia.myx.Routes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrintMouldActivityTest {

    @Test
    public void eachTabOpensItsEditor() throws Exception {
        PrintMouldActivity mould = Routes.open("/activity/PrintMouldActivity");
        ViewPager pager = mould.findViewById(R.id.mould_view_pager);
        ViewGroup titles = (ViewGroup) ((ViewGroup) mould.findViewById(R.id.mould_magic_indicator)).getChildAt(0);
        assertEquals(4, titles.getChildCount());

        RecyclerView notes = pager.findViewById(R.id.rv_recycler_view);
        assertEquals(10, notes.getAdapter().getItemCount());

        titles.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }
}
