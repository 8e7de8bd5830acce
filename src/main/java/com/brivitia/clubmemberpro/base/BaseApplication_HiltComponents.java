/*
 * Defines the Dagger component tree Hilt uses for the app: SingletonC is the root, and each nested
 * builder module attaches one child subcomponent to whichever component lists that module. The
 * resulting parent chain is SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to
 * ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC.
 * A child sees every binding of its ancestors, so the component a module is listed in decides
 * which screens can reach its bindings and how long scoped instances live. The injector and
 * entry-point interfaces each component implements are how application, activity and fragment
 * instances get their fields filled.
 */
package com.brivitia.clubmemberpro.base;

import com.brivitia.clubmemberpro.model.AuthModel_HiltModules;
import com.brivitia.clubmemberpro.model.BadgeModel_HiltModules;
import com.brivitia.clubmemberpro.model.ChatModel_HiltModules;
import com.brivitia.clubmemberpro.model.CommonModel_HiltModules;
import com.brivitia.clubmemberpro.model.PayCodeModel_HiltModules;
import com.brivitia.clubmemberpro.model.PromotionModel_HiltModules;
import com.brivitia.clubmemberpro.model.RegisterModel_HiltModules;
import com.brivitia.clubmemberpro.model.UserModel_HiltModules;
import com.brivitia.clubmemberpro.ui.MainActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.auth.AddAuthActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.auth.AddEmptyAuthActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.auth.AuthDetailActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.auth.AuthListActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.buybadge.BadgeTicketActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.buybadge.BuyBadgeActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.chat.AddFriendActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.chat.ChatActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.chat.DealRequestFriendActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.chat.SearchFriendListActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.chat.VideoPlayActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.complaint.ComplaintActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.complaint.ComplaintListActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.complaint.CompliantDetailActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.complaint.NewComplaintActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.dialog.SignTimeDialog_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.flash.FlashActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.login.ForgetPassActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.login.LoginActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.login.LoginPhoneActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.login.frag.CardPassFrag_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.login.frag.PhonePassFrag_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.myformation.CompanyFormationActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.myformation.MoneyHisListActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.myformation.MoneyQrShowActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.myformation.MoneyQrUploadActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.myformation.MyFormationActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.myformation.MyPromotionActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.myformation.PersonQrActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.myformation.SignRecordActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.otherformation.NotFriendFormationActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.otherformation.OtherUserFormationActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.qrcode.CustomCaptureActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.register.RegisterCompanyActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.register.RegisterPersonActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.setting.SettingActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.sysnotice.PushNoticeListActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.sysnotice.SysNoticeListActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.vipfee.VipFeePayActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.wallet.MyWalletActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.wallet.WalletDetailActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.ui.web.WebActivity_GeneratedInjector;
import com.brivitia.clubmemberpro.utils.network.NetworkModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder only; all content is the nested component and module types, which Dagger reads during
 * annotation processing.
 */
public final class BaseApplication_HiltComponents {
  /**
   * Private constructor, so the holder itself can never be instantiated.
   */
  private BaseApplication_HiltComponents() {
  }

  @Subcomponent
  @ViewScoped
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Dagger generates this builder's implementation; it is reached through the generic
     * ViewWithFragmentComponentBuilder type bound below.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-fragment component, child of ActivityC through FragmentCBuilderModule. Each fragment
   * injector it implements, BaseFragment_GeneratedInjector among them, adds an inject method for
   * one fragment type, so a fragment type absent from this list has no inject method here. The
   * entry points give fragments the default ViewModel factory and give views created with a
   * fragment context the ViewWithFragmentC builder.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public static abstract class FragmentC implements BaseFragment_GeneratedInjector, SignTimeDialog_GeneratedInjector, CardPassFrag_GeneratedInjector, PhonePassFrag_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Bound as FragmentComponentBuilder by FragmentCBuilderModule; ActivityC exposes that generic
     * type through FragmentComponentManager's entry point, so a fragment's component is built from
     * its activity's component.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component attached to ActivityC by ViewCBuilderModule, so views built with only an
   * activity context reach activity, retained and singleton bindings but nothing from FragmentC.
   */
  @Subcomponent
  @ViewScoped
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component for ViewModels, attached to ActivityRetainedC rather than ActivityC, so ViewModels
   * can use retained and singleton bindings but not activity- or fragment-scoped ones. Each
   * *_HiltModules.BindsModule here pairs with the KeyModule of the same name in ActivityRetainedC:
   * HiltViewModelFactory uses the key set to decide which ViewModel classes it creates and the map
   * bound here to create them, so a ViewModel type needs both halves listed.
   */
  @Subcomponent(
      modules =  {
          AuthModel_HiltModules.BindsModule.class,
          BadgeModel_HiltModules.BindsModule.class,
          ChatModel_HiltModules.BindsModule.class,
          CommonModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          PayCodeModel_HiltModules.BindsModule.class,
          PromotionModel_HiltModules.BindsModule.class,
          RegisterModel_HiltModules.BindsModule.class,
          UserModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound as ViewModelComponentBuilder; HiltViewModelFactory builds a fresh ViewModelC for each
    // ViewModel it creates, so @ViewModelScoped instances are shared only within one ViewModel.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component, child of ActivityRetainedC through ActivityCBuilderModule. Each
   * *_GeneratedInjector it implements adds the inject method for one activity class, so an
   * activity missing from this list cannot be injected here. FragmentCBuilderModule and
   * ViewCBuilderModule make FragmentC and ViewC its children.
   */
  @Subcomponent(
      modules =  {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public static abstract class ActivityC implements MainActivity_GeneratedInjector, AddAuthActivity_GeneratedInjector, AddEmptyAuthActivity_GeneratedInjector, AuthDetailActivity_GeneratedInjector, AuthListActivity_GeneratedInjector, BadgeTicketActivity_GeneratedInjector, BuyBadgeActivity_GeneratedInjector, AddFriendActivity_GeneratedInjector, ChatActivity_GeneratedInjector, DealRequestFriendActivity_GeneratedInjector, SearchFriendListActivity_GeneratedInjector, VideoPlayActivity_GeneratedInjector, ComplaintActivity_GeneratedInjector, ComplaintListActivity_GeneratedInjector, CompliantDetailActivity_GeneratedInjector, NewComplaintActivity_GeneratedInjector, FlashActivity_GeneratedInjector, ForgetPassActivity_GeneratedInjector, LoginActivity_GeneratedInjector, LoginPhoneActivity_GeneratedInjector, CompanyFormationActivity_GeneratedInjector, MoneyHisListActivity_GeneratedInjector, MoneyQrShowActivity_GeneratedInjector, MoneyQrUploadActivity_GeneratedInjector, MyFormationActivity_GeneratedInjector, MyPromotionActivity_GeneratedInjector, PersonQrActivity_GeneratedInjector, SignRecordActivity_GeneratedInjector, NotFriendFormationActivity_GeneratedInjector, OtherUserFormationActivity_GeneratedInjector, CustomCaptureActivity_GeneratedInjector, RegisterCompanyActivity_GeneratedInjector, RegisterPersonActivity_GeneratedInjector, SettingActivity_GeneratedInjector, PushNoticeListActivity_GeneratedInjector, SysNoticeListActivity_GeneratedInjector, VipFeePayActivity_GeneratedInjector, MyWalletActivity_GeneratedInjector, WalletDetailActivity_GeneratedInjector, WebActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Bound as ActivityComponentBuilder and exposed through ActivityRetainedC's
    // ActivityComponentBuilderEntryPoint, so each activity's component is built from its retained
    // component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules =  {
          AuthModel_HiltModules.KeyModule.class,
          BadgeModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ChatModel_HiltModules.KeyModule.class,
          CommonModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          PayCodeModel_HiltModules.KeyModule.class,
          PromotionModel_HiltModules.KeyModule.class,
          RegisterModel_HiltModules.KeyModule.class,
          UserModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Bound as ActivityRetainedComponentBuilder; SingletonC hands it out through the retained
    // builder entry point it implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-service component, direct child of SingletonC through ServiceCBuilderModule; with no
   * modules of its own it sees only singleton-level bindings.
   */
  @Subcomponent
  @ServiceScoped
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules =  {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements BaseApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Listed by ActivityC, which makes FragmentC a child of the activity component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Listed by ActivityC, making ViewC its child.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Listed by ActivityRetainedC, not ActivityC, which is what places ViewModelC under the retained
   * component.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Listed by ActivityRetainedC, making ActivityC its child.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Listed by SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Listed by SingletonC, which makes ServiceC a direct child of the root.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
