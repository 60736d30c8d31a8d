/*
 * Shows the detail of one news item, found by the id passed in the fragment arguments: its title,
 * HTML content, an optional image and an optional link button. onCreate injects the news manager
 * and event sender before any view exists. initView runs once the views are bound; it looks up the
 * item, keeps it and fills the views. onLinkClicked reuses the kept item to record the press and
 * open its link either in the in-app web view or in an external app. If the item or its detail is
 * missing, the views keep their layout defaults and the click does nothing.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.business.INewsManager;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWNews;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWNewsDetail;
import at.lanmelor.bipaapp.presentation.base.BaseFragment;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewActivity_;
import at.lanmelor.bipaapp.presentation.widgets.Button;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_news_detail)
public class NewsDetailFragment extends BaseFragment {

    @ViewById(R.id.txt_title)
    TextView mTxtTitle;

    @ViewById(R.id.txt_content)
    TextView mTxtContent;

    @ViewById(R.id.btn_link)
    Button mBtnLink;

    @ViewById(R.id.img_image)
    ImageView mImgImage;

    /**
     * Lookup key for initView, read from the arguments under "newsItemId" before onCreate calls
     * its superclass, so it is set by the time initView runs.
     */
    @FragmentArg("newsItemId")
    String mNewsItemId;

    @Inject
    INewsManager mNewsManager;

    @Inject
    GoogleTagManagerEventSender mEventSender;

    /**
     * Set in initView and read by onLinkClicked; it stays null when the lookup finds nothing,
     * which turns the click into a no-op.
     */
    private DWNews mNewsItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens here and not in initView because initView needs mNewsManager already
        // set, and it only runs after the view is created.
        BipaApplication_.getInstance()
                .appComponent.activityComponent(new ActivityModule(this)).inject(this);
    }

    @AfterViews
    void initView() {
        // The result may be null, and so may its detail; the guard below leaves the whole screen
        // untouched in that case.
        mNewsItem = mNewsManager.findNewsItem(mNewsItemId);
        if (mNewsItem != null && mNewsItem.getDetail() != null) {
            DWNewsDetail detail = mNewsItem.getDetail();
            mTxtTitle.setText(Html.fromHtml(detail.getTitle()));
            mTxtContent.setText(Html.fromHtml(detail.getContent()));
            mBtnLink.setText(detail.getLinkText());

            // The button needs both a link and a label. For example, link "" with label "More"
            // hides it, and so does a link with a null label.
            mBtnLink.setVisibility(!TextUtils.isEmpty(detail.getLink()) && !TextUtils.isEmpty(detail.getLinkText()) ? View.VISIBLE : View.GONE);

            // Glide is only called when an image exists, and the same null check drives
            // visibility, so an item without an image collapses the image view instead of leaving
            // an empty gap.
            if (detail.getImage() != null) {
                Glide.with(this)
                        .load(detail.getImage().getOriginal())
                        .into(mImgImage);
            }
            mImgImage.setVisibility(detail.getImage() != null ? View.VISIBLE : View.GONE);
        }
    }

    @Click(R.id.btn_link)
    void onLinkClicked() {
        if (mNewsItem != null && mNewsItem.getDetail() != null) {
            // The press is tracked before navigating, with the item's title and id as event data,
            // so it is recorded whichever branch opens the link.
            mEventSender.pushButtonPress(R.string.tm_button_newsstream_detail_detail, mNewsItem.getTitle(), mNewsItem.getId());

            // A relative or schemeless string such as "news/1" parses with a null host and so
            // takes the external branch.
            Uri uri = Uri.parse(mNewsItem.getDetail().getLink());

            // links to the own domain open in the in-app web view, others in an external app
            if (uri.getHost() != null && uri.getHost().toLowerCase().endsWith("lanmelor.at")) {
                // The HTML title is reduced to plain text for the web view's title bar; for
                // example, "A &amp; B" becomes "A & B".
                String contentTitle = Html.fromHtml(mNewsItem.getDetail().getTitle()).toString();
                WebViewActivity_.intent(this)
                        .title(contentTitle)
                        .url(mNewsItem.getDetail().getLink())
                        .mScreenName(getString(R.string.tm_screen_newsstream_detail))
                        .start();
            } else {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mNewsItem.getDetail().getLink()));
                startActivity(browserIntent);
            }

        }
    }
}
