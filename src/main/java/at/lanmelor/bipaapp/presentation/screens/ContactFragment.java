/*
 * Web view screen for the contact page. initView sets the title and URL from string resources.
 * tel: links are intercepted and handed to the dialer instead of being loaded. A tap on the
 * service line records a tracking event and then calls the injected ServiceLine. Dependencies are
 * injected in onCreate, after the parent's setup.
 */
package at.lanmelor.bipaapp.presentation.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.presentation.components.ServiceLine;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewFragment;

import javax.inject.Inject;

public class ContactFragment extends WebViewFragment {
	@Inject
	ServiceLine mServiceLine;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BipaApplication_.getInstance().appComponent.activityComponent(new ActivityModule(this)).inject(this);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle(getString(R.string.contact_title));
		setUrl(getString(R.string.url_contact));
	}

	@Override
	protected boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView the URL is handled, so the page does not navigate; for
		// example "tel:0123" opens the dialer prefilled with 0123 and does not place the call.
		if (url.startsWith("tel:")) {
			handleTelLink(url);
			return true;
		}

		return super.shouldOverrideUrlLoading(view, url);
	}

	protected void handleTelLink(String telUrl) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse(telUrl));
		startActivity(intent);
	}

	void onServiceLineClicked() {
		mEventSender.pushButtonPress(R.string.tm_button_contact_hotline);
		mServiceLine.callServiceLine(requireActivity());
	}

	@Override
	protected String getScreenName() {
		return getString(R.string.tm_screen_contact);
	}
}
