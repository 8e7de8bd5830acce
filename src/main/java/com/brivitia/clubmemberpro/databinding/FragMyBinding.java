/*
 * Binds the views of the frag_my layout. bind finds twelve children by id, one of them a
 * ConstraintLayout Group, and passes them with the root cast to ConstraintLayout to the private
 * constructor, which keeps each in a final field. Both inflate overloads inflate frag_my and
 * finish through bind. A lookup that returns null halts bind and triggers a NullPointerException
 * carrying the resource name of that id, so a caller gets either every reference or none.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.selfview.CanScrollRecyclerView;

public final class FragMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatarIv;

  /**
   * Typed as the app's CanScrollRecyclerView, so the view with id cate_recycler must be of that
   * class, or bind fails on assignment.
   */
  @NonNull
  public final CanScrollRecyclerView cateRecycler;

  @NonNull
  public final ImageView customerIv;

  @NonNull
  public final TextView extraMoneyTv;

  /**
   * A Group is a ConstraintLayout helper that is still a View, so findChildViewById locates it
   * like the others, and bind requires it as strictly as the visible views.
   */
  @NonNull
  public final Group formationGroup;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView qrTv;

  @NonNull
  public final ImageView settingIv;

  /**
   * Typed TextView here, while the field with the same name in the home-child binding is a
   * ShapeButton; each binding follows only its own layout's sign_tv.
   */
  @NonNull
  public final TextView signTv;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout walletRl;

  /**
   * Private; bind is the only caller and has null-checked every argument before calling it.
   */
  private FragMyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView avatarIv,
      @NonNull CanScrollRecyclerView cateRecycler, @NonNull ImageView customerIv,
      @NonNull TextView extraMoneyTv, @NonNull Group formationGroup, @NonNull TextView infoTv,
      @NonNull TextView nameTv, @NonNull TextView qrTv, @NonNull ImageView settingIv,
      @NonNull TextView signTv, @NonNull RelativeLayout topLayout,
      @NonNull RelativeLayout walletRl) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.cateRecycler = cateRecycler;
    this.customerIv = customerIv;
    this.extraMoneyTv = extraMoneyTv;
    this.formationGroup = formationGroup;
    this.infoTv = infoTv;
    this.nameTv = nameTv;
    this.qrTv = qrTv;
    this.settingIv = settingIv;
    this.signTv = signTv;
    this.topLayout = topLayout;
    this.walletRl = walletRl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params; when attachToParent is true the root is added afterwards
    // via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from avatar_iv to wallet_rl, and a break leaves id at the one
    // that failed. For example, with customer_iv missing, id stays R.id.customer_iv even though
    // avatar_iv and cate_recycler were already found.
    missingId: {
      id = R.id.avatar_iv;
      ImageFilterView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.cate_recycler;
      CanScrollRecyclerView cateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cateRecycler == null) {
        break missingId;
      }

      id = R.id.customer_iv;
      ImageView customerIv = ViewBindings.findChildViewById(rootView, id);
      if (customerIv == null) {
        break missingId;
      }

      id = R.id.extra_money_tv;
      TextView extraMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (extraMoneyTv == null) {
        break missingId;
      }

      id = R.id.formation_group;
      Group formationGroup = ViewBindings.findChildViewById(rootView, id);
      if (formationGroup == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.qr_tv;
      TextView qrTv = ViewBindings.findChildViewById(rootView, id);
      if (qrTv == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.sign_tv;
      TextView signTv = ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.wallet_rl;
      RelativeLayout walletRl = ViewBindings.findChildViewById(rootView, id);
      if (walletRl == null) {
        break missingId;
      }

      // Reached only once all twelve lookups are non-null; the cast needs a ConstraintLayout root.
      return new FragMyBinding((ConstraintLayout) rootView, avatarIv, cateRecycler, customerIv,
          extraMoneyTv, formationGroup, infoTv, nameTv, qrTv, settingIv, signTv, topLayout,
          walletRl);
    }
    // Resolves the failing id to its name so the message identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
