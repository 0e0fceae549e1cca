package app.photo.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SelectorAdapter filters by name (start, inside, or a word); ResourceImageAdapter shows images. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private static void filter(Filter f, String text) {
        SelectorAdapter.NameFilter names = (SelectorAdapter.NameFilter) f;
        names.publishResults(text, names.performFiltering(text));
    }

    @Test
    public void selectorFiltersByName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ItemData> items = new ArrayList<>();
        items.add(new ItemData("Sales Team", R.drawable.icon, R.drawable.icon));
        items.add(new ItemData("Support", R.drawable.icon, R.drawable.icon));
        items.add(new ItemData("Road Team", R.drawable.icon, R.drawable.icon));
        SelectorAdapter adapter = new SelectorAdapter(activity, R.layout.department_item, items);

        filter(adapter.getFilter(), "TEAM");
        assertEquals(2, adapter.getCount());
        assertEquals("Road Team", adapter.getItem(1).getName());
        TextView name = adapter.getView(0, null, new FrameLayout(activity)).findViewById(R.id.department_name);
        assertEquals("Sales Team", name.getText().toString());

        filter(adapter.getFilter(), "xyz");
        assertEquals(0, adapter.getCount());
        filter(adapter.getFilter(), "");
        assertEquals(3, adapter.getCount());
    }

    @Test
    public void resourceImagesShownInCells() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceImageAdapter adapter = new ResourceImageAdapter(activity, new int[] {R.drawable.icon, R.drawable.warning});
        assertEquals(2, adapter.getCount());
        assertEquals((long) R.drawable.warning, adapter.getItemId(1));
        LinearLayout cell = (LinearLayout) adapter.getView(1, null, new FrameLayout(activity));
        assertNotNull(((ImageView) cell.getChildAt(0)).getDrawable());
    }
}
