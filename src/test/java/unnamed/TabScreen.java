package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;

import java.util.ArrayList;

import org.robolectric.Robolectric;

/** Tests: a tab page shown in an activity, and the categories it is given. */
public final class TabScreen {
    private TabScreen() {
    }

    /** Shows the fragment as the content of a started activity, and hands the activity back. */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** One category for each name. */
    public static ArrayList<CategoryBean> named(String... names) {
        ArrayList<CategoryBean> categories = new ArrayList<>();
        for (String name : names) {
            CategoryBean category = new CategoryBean();
            category.setName(name);
            categories.add(category);
        }
        return categories;
    }
}
