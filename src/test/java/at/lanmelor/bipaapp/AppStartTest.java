package at.lanmelor.bipaapp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class AppStartTest extends AppTest {

    @Test
    public void launcherOpensNewsStream() throws Exception {
        Activity main = launch();
        RecyclerView news = main.findViewById(R.id.lst_news);
        waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() > 1);
        System.out.println(texts(main.getWindow().getDecorView()));
    }
}
