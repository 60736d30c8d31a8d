/*
 * Declares the binding for fragment_card: sixteen final fields give typed access to the card
 * areas, buttons, images, text views, toolbar and containers, and one bindable
 * CustomerCardViewModel feeds six of them. Instances come from the inflate or bind factories, and
 * the concrete setViewModel stores the model in mViewModel, which getViewModel returns. The fields
 * are assigned once in the constructor from views the subclass found, so they stay fixed for the
 * binding's lifetime.
 */
package at.lanmelor.bipaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardViewModel;
import at.lanmelor.bipaapp.presentation.widgets.Button;
import at.lanmelor.bipaapp.presentation.widgets.TextView;

public abstract class FragmentCardBinding extends ViewDataBinding {
  /**
   * No bound expression in the subclass sets these views: the three card areas, the two buttons,
   * the card image area, the barcode image, the popup container, the bonus-club label and the
   * toolbar.
   */
  @NonNull
  public final LinearLayout areaCardActive;

  @NonNull
  public final LinearLayout areaCardNoReference;

  @NonNull
  public final LinearLayout areaCardSoftReference;

  @NonNull
  public final Button btnNoReference;

  @NonNull
  public final Button btnSoftReference;

  @NonNull
  public final FrameLayout cardImageArea;

  @NonNull
  public final ImageView imgBarcode;

  /**
   * Its drawable follows viewModel.cardImage.
   */
  @NonNull
  public final ImageView imgCard;

  /**
   * Its text follows joeCardNumber and its visibility follows joeCardNumberVisible, each updated
   * on its own.
   */
  @NonNull
  public final TextView joeCardNumber;

  /**
   * Shows joeMemberNumber and is set to GONE when that string is empty.
   */
  @NonNull
  public final TextView joeMemberNumber;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final TextView textViewBonusClub;

  @NonNull
  public final Toolbar toolbar;

  /**
   * VISIBLE while the model's loyaltyCode is non-null, and GONE otherwise, including when no model
   * is set.
   */
  @NonNull
  public final LinearLayout viewBluecode;

  /**
   * Shown or hidden together with viewBonusClubDivider according to joeLoggedIn.
   */
  @NonNull
  public final LinearLayout viewBonusClub;

  @NonNull
  public final View viewBonusClubDivider;

  /**
   * Null until setViewModel runs.
   */
  @Bindable
  // variable 'viewModel'
  protected CustomerCardViewModel mViewModel;

  /**
   * The view parameters come in the same order as the fields, and the subclass's casts must keep
   * that order.
   */
  protected FragmentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout areaCardActive, LinearLayout areaCardNoReference,
      LinearLayout areaCardSoftReference, Button btnNoReference, Button btnSoftReference,
      FrameLayout cardImageArea, ImageView imgBarcode, ImageView imgCard, TextView joeCardNumber,
      TextView joeMemberNumber, FrameLayout popupContainer, TextView textViewBonusClub,
      Toolbar toolbar, LinearLayout viewBluecode, LinearLayout viewBonusClub,
      View viewBonusClubDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaCardActive = areaCardActive;
    this.areaCardNoReference = areaCardNoReference;
    this.areaCardSoftReference = areaCardSoftReference;
    this.btnNoReference = btnNoReference;
    this.btnSoftReference = btnSoftReference;
    this.cardImageArea = cardImageArea;
    this.imgBarcode = imgBarcode;
    this.imgCard = imgCard;
    this.joeCardNumber = joeCardNumber;
    this.joeMemberNumber = joeMemberNumber;
    this.popupContainer = popupContainer;
    this.textViewBonusClub = textViewBonusClub;
    this.toolbar = toolbar;
    this.viewBluecode = viewBluecode;
    this.viewBonusClub = viewBonusClub;
    this.viewBonusClubDivider = viewBonusClubDivider;
  }

  public abstract void setViewModel(@Nullable CustomerCardViewModel viewModel);

  @Nullable
  public CustomerCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentCardBinding>inflateInternal(inflater, R.layout.fragment_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardBinding>inflateInternal(inflater, R.layout.fragment_card, null, false, component);
  }

  public static FragmentCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_card.
    return (FragmentCardBinding)bind(component, view, R.layout.fragment_card);
  }
}
