/*
 * Shows the shop web page with a cart badge, a category dialog and an autosuggest search. initView
 * registers the shop listener, loads the start URL, puts the cart button into the app bar,
 * re-links a restored category dialog and sets up the suggestion list. Typing goes to
 * onSearchTextChanged, which opens the panel and starts a delayed background search. Its result is
 * stored in mAutosuggestResult, which the adapter reads with the list header at position 0.
 * Picking a suggestion or category, or submitting the search, navigates the web view;
 * onDestroyView undoes the listener and the app bar button.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWArticle;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWAutosuggestResult;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWNavigationCategory;
import at.lanmelor.bipaapp.presentation.base.BaseDialogFragment;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.UiAsyncTask;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewFragment;
import at.lanmelor.bipaapp.presentation.utils.DividerItemDecorator;
import at.lanmelor.bipaapp.presentation.widgets.util.DisplayUtil;

import javax.inject.Inject;

public class ShopFragment extends WebViewFragment
{
	@Inject ErrorHandler mErrorHandler;
	@Inject IShopManager mShopManager;
	@Inject DialogProgressHandler mSearchProgressHandler;

	EditText mTxtSearch;
	View mAutoSuggestPanel;
	RecyclerView mLstAutosuggest;
	TextView mTxtNotFoundText;
	View mNotFoundPanel;

	private CartOptionsButton mCartOptionsButton;
	private AutoSuggestListHeader mAutoSuggestListHeader;
	private DWAutosuggestResult mAutosuggestResult;
	private UiAsyncTask<String, Boolean, DWAutosuggestResult> mSearchTask;

	private static final String NAVIGATION_FRAGMENT_TAG = "navigation";

	private IShopManager.ShopListener mShopListener = new IShopManager.ShopListener()
	{
		@Override
		public void onCartUpdated(final int itemCount)
		{
			ShopFragment.this.onCartUpdated(itemCount);
		}
	};

	private AutoSuggestAdapter mAdapter = new AutoSuggestAdapter();

	private ShopFilterFragment.ItemSelectedListener mItemListener = new ShopFilterFragment.ItemSelectedListener()
	{
		@Override
		public void onItemSelected(final DWNavigationCategory item)
		{
			navigateToURL(item.getLink());
		}
	};

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ActivityModule module = new ActivityModule(this);
		// Injection follows super.onCreate, so the injected fields are null until this point.
		BipaApplication_.getInstance().appComponent.activityComponent(module).inject(this);
	}

	void onCartUpdated(final int itemCount)
	{
		// Cart updates from the manager can arrive while the fragment is not attached, and then
		// the badge is left alone.
		if(isAdded())
		{
			mCartOptionsButton.setBadgeCount(itemCount);
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Pairs with addShopListener in initView; without it the manager would keep calling into a
		// fragment whose view is gone.
		mShopManager.removeShopListener(mShopListener);
		// The cart button lives in the app bar panel, which is outside this fragment's view, so it
		// must be removed by hand.
		mAppBarHelper.getRightButtonPanel().removeAllViews();
	}

	void onNavigationClicked(View v)
	{
		hideAutoSuggestPanel();

		int[] location = new int[2];
		v.getLocationInWindow(location);

		ShopFilterFragment dlg = ShopFilterFragment_
			.builder()
			.build();

		dlg.setCancelable(true);
		dlg.setListener(mItemListener);
		// The dialog offset is the bottom edge of the clicked view minus the status bar and one
		// default_grid_single dimension, for example 300 + 56 - 24 - 8 = 324 px.
		dlg.showDialog(getActivity(), NAVIGATION_FRAGMENT_TAG, false, location[1] + v.getHeight() - DisplayUtil.getStatusBarHeight(getContext()) - getResources().getDimensionPixelSize(R.dimen.default_grid_single));
	}

	private void onSearchItemClicked(final DWArticle item)
	{
		mEventSender.pushButtonPress(R.string.tm_button_shop_search, item.getName(), item.getUniqueId());

		hideAutoSuggestPanel();

		navigateToURL(item.getLink());
	}

	private void hideAutoSuggestPanel()
	{
		mAutoSuggestPanel.setVisibility(View.GONE);
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mTxtSearch.getWindowToken(), 0);
	}

	void onSearchTextChanged(final TextView v)
	{
		String s = v.getText().toString();
		// Trimming makes whitespace-only input such as "  " count as empty, so the panel closes.
		s = s.trim();

		if(TextUtils.isEmpty(s))
		{
			hideAutoSuggestPanel();
		}
		else
		{
			openAutoSuggestPanel();
			search(s);
		}
	}

	private void openAutoSuggestPanel()
	{
		// The reset and the screen event happen only when the panel goes from hidden to shown, not
		// on every keystroke.
		if(mAutoSuggestPanel.getVisibility() != View.VISIBLE)
		{
			mEventSender.pushOpenScreen(getString(R.string.tm_screen_shop_search));

			mAutosuggestResult = null;
			mAutoSuggestListHeader.setFoundProductCount(0);
			mAutoSuggestListHeader.setSearchTerm(null);
			mAdapter.notifyDataSetChanged();
			mNotFoundPanel.setVisibility(View.GONE);
			mAutoSuggestPanel.setVisibility(View.VISIBLE);
		}

	}

	private void search(final String search)
	{
		if (mSearchTask != null)
		{
			// cancel(true) interrupts the pending sleep, so only the newest search term can reach
			// handleResult.
			mSearchTask.cancel(true);
			mSearchTask = null;
		}

		mAutoSuggestListHeader.setSearchTerm(search);
		mTxtNotFoundText.setText(getString(R.string.shop_search_nothing_found_message, search));
		mNotFoundPanel.setVisibility(View.GONE);
		// The list stays hidden until a result for the new term arrives.
		mLstAutosuggest.setVisibility(View.GONE);

		mSearchTask = new UiAsyncTask<String, Boolean, DWAutosuggestResult>()
		{
			@Override
			protected DWAutosuggestResult handleBackground(final String... params)
			{
				try
				{
					// Wait briefly so fast typing cancels the task before a request is made
					Thread.sleep(500);
					// Progress is shown only once the delay has passed, and the finally block
					// turns it off on success, interruption or failure.
					publishProgress(true);
					return mShopManager.search(params[0]);
				}
				catch (InterruptedException e)
				{
					// Cancellation lands here; handleResult then returns early because isCancelled
					// is true.
					return null;
				}
				finally
				{
					publishProgress(false);
				}
			}

			@Override
			protected void handleError(final Throwable exception)
			{
				// Skips UI changes for a cancelled task or a fragment that is no longer attached.
				if(isCancelled() || !isAdded() || isDetached())
				{
					return;
				}

				// A network-related error is shown as the inline not-found panel instead of the
				// common error handling.
				if (mErrorHandler.matchesError(exception, ErrorHandler.HANDLE_ALL_NETWORK_RELATED))
				{
					mNotFoundPanel.setVisibility(View.VISIBLE);
				}
				else
				{
					mErrorHandler.handleCommonError(exception, ErrorHandler.HANDLE_AUTHENTICATION_EXPIRED, true);
				}
			}

			@Override
			protected void handleResult(final DWAutosuggestResult result)
			{
				if(isCancelled() || !isAdded() || isDetached())
				{
					return;
				}

				// A null result shows the not-found panel.
				updateUI(result);
			}
		};

		mSearchTask.setProgressHandler(mSearchProgressHandler.createProgressAdapter());
		mSearchTask.execute(search);
	}

	private void updateUI(final DWAutosuggestResult result)
	{
		if (result != null)
		{
			mNotFoundPanel.setVisibility(View.GONE);
			mLstAutosuggest.setVisibility(View.VISIBLE);
			mAutoSuggestListHeader.setFoundProductCount(result.getSearchResultCount());

			// Stored before notifyDataSetChanged because the adapter's count and binding read this
			// field.
			mAutosuggestResult = result;

			mAdapter.notifyDataSetChanged();
		}
		else
		{
			mNotFoundPanel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPageFinished(final WebView view, final String url)
	{
		super.onPageFinished(view, url);
		if(isAdded())
		{
			// Pages whose URL contains "/B3-" take the page's own title; all other pages get the
			// fixed shop title.
			if (url.contains("/B3-"))
			{
				setTitle(view.getTitle());
			}
			else
			{
				setTitle(getString(R.string.shop_title));
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Resyncs the badge with the manager's current count whenever the screen returns.
		mCartOptionsButton.setBadgeCount(mShopManager.getShoppingCartCount());
	}

	@Override
	protected void initView()
	{
		super.initView();

		mShopManager.addShopListener(mShopListener);

		mSearchProgressHandler.setMode(DialogProgressHandler.Mode.LOADING);
		// Search progress is drawn inside search_popup_container instead of a dialog.
		mSearchProgressHandler.enableInlineMode(R.id.search_popup_container);

		setTitle(getString(R.string.shop_title));
		setUrl("https://www.shop.example/");

		mCartOptionsButton = CartOptionsButton_.build(getContext());
		mCartOptionsButton.setClickable(true);
		mCartOptionsButton.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(final View v)
			{
				onCartClicked();
			}
		});

		mAppBarHelper.getRightButtonPanel().removeAllViews();
		mAppBarHelper.getRightButtonPanel().addView(mCartOptionsButton);

		// A category dialog restored by the framework has no listener, so mItemListener is set
		// again or selections would not navigate.
		final ShopFilterFragment dlg = BaseDialogFragment.findExistingDialog(getActivity(), NAVIGATION_FRAGMENT_TAG, ShopFilterFragment.class);
		if(dlg != null)
		{
			dlg.setListener(mItemListener);
		}

		// Created once and reused by the adapter as the single header view.
		mAutoSuggestListHeader = AutoSuggestListHeader_.build(getContext());
		mAutoSuggestListHeader.setClickable(true);
		mAutoSuggestListHeader.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				showWebSearchResults();
			}
		});

		// A grid with one column lays the suggestions out as a plain vertical list.
		GridLayoutManager mgr = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
		mLstAutosuggest.setLayoutManager(mgr);
		DividerItemDecorator deco = new DividerItemDecorator(getActivity(), RecyclerView.VERTICAL);
		deco.setDivider(new ColorDrawable(getResources().getColor(R.color.main_border_color)));
		mLstAutosuggest.addItemDecoration(deco);
		mLstAutosuggest.setAdapter(mAdapter);

		mTxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is handled here; any other action is left to the default
				// handling.
				if(actionId == EditorInfo.IME_ACTION_SEARCH) {
					showWebSearchResults();
					return true;
				}
				return false;
			}
		});
	}

	private void onCartClicked()
	{
		Intent intent = mWebViewHelper.getShoppingBasketActivityIntent();
		startActivity(intent);
	}

	private void showWebSearchResults()
	{
		if (mSearchTask != null)
		{
			// A search still in flight could otherwise fill the list after the panel is hidden.
			mSearchTask.cancel(true);
			mSearchTask = null;
		}

		hideAutoSuggestPanel();
		// Uses the untrimmed field text, unlike onSearchTextChanged.
		navigateToURL(mWebViewHelper.getSearchUrl(mTxtSearch.getText().toString()));
	}

	void onAdvancedSearchClicked()
	{
		showWebSearchResults();
	}

	@Override
	protected String getScreenName()
	{
		return getString(R.string.tm_screen_shop);
	}

	private static class AutoSuggestViewHolder extends RecyclerView.ViewHolder
	{

		public AutoSuggestViewHolder(final View itemView)
		{
			super(itemView);
		}
	}

	private class AutoSuggestAdapter extends RecyclerView.Adapter<AutoSuggestViewHolder>
	{
		private static final int TYPE_HEADER = 1;
		private static final int TYPE_CONTENT = 2;

		@Override public AutoSuggestViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
		{
			View v = null;
			// getItemViewType only yields these two types; any other value would leave v null.
			switch (viewType)
			{
				case TYPE_HEADER:
					v = mAutoSuggestListHeader;
					break;

				case TYPE_CONTENT:
					v = AutoSuggestCell_.build(getContext());
					break;
			}
			return new AutoSuggestViewHolder(v);
		}

		@Override public void onBindViewHolder(final AutoSuggestViewHolder holder, final int position)
		{
			int type = holder.getItemViewType();
			if(type == TYPE_CONTENT)
			{
				// Position 0 is the header, so results start at index position - 1
				final DWArticle item = mAutosuggestResult.getSearchResult().get(position - 1);
				AutoSuggestCell cell = (AutoSuggestCell)holder.itemView;

				cell.setText(item.getName());
				cell.setImage(item.getImageTeaser());
				cell.setClickable(true);

				// The listener is set on every bind, so a recycled cell always opens its current
				// item.
				cell.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						onSearchItemClicked(item);
					}


				});

			}
		}

		@Override public int getItemCount()
		{
			// Three results give 4 items; with no result only the header remains, so the count
			// never falls below 1.
			return mAutosuggestResult != null ? (1 + mAutosuggestResult.getSearchResult().size()) : 1;
		}

		@Override
		public int getItemViewType(final int position)
		{
			return position == 0 ? TYPE_HEADER : TYPE_CONTENT;
		}
	}
}
