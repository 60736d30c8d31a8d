package at.lanmelor.bipaapp;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The README's start command (mvn -B -q test -Dtest=AppRun): launches the app as Android does and
 * prints what its first screen shows. Its name does not end in Test, so the normal test run skips it.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class AppRun extends AppTest {

    @Test
    public void run() throws Exception {
        Activity main = launch();
        RecyclerView news = main.findViewById(R.id.lst_news);
        waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() > 1);
        System.out.println("== " + main.getTitle() + " ==");
        System.out.print(texts(main.findViewById(R.id.secondary_toolbar)));
        System.out.print(texts(news));
    }
}
