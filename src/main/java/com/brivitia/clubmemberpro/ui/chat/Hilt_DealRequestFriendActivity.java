/*
 * Gives a BaseActivity subclass its injected fields and Hilt-backed ViewModel state. The
 * constructor registers a context-available listener, and that listener's inject() call reaches
 * the activity component through a lazily created ActivityComponentManager. After super.onCreate,
 * the manager also supplies a SavedStateHandleHolder, which is cleared in onDestroy. ViewModel
 * creation goes through a Hilt factory wrapping the superclass default.
 */
package com.brivitia.clubmemberpro.ui.chat;

import android.content.Context;
import android.os.Bundle;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import com.brivitia.clubmemberpro.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @AndroidEntryPoint activity DealRequestFriendActivity, written in the shape that Hilt's
 * processor generates (no Hilt processor runs on the Kotlin sources). It injects the activity
 * through DealRequestFriendActivity_GeneratedInjector when its context becomes available and hands
 * `by viewModels()` Hilt's ViewModel factory.
 */
public abstract class Hilt_DealRequestFriendActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  /**
   * Only assigned when the application implements GeneratedComponentManager, hence the null check
   * in onDestroy.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so threads that skip the lock still see a fully constructed manager once it is
   * assigned.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject() to a single run; it is set before the injector call, so a failure there is not
   * retried.
   */
  private boolean injected = false;

  Hilt_DealRequestFriendActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // ComponentActivity.onCreate dispatches this listener, so the fields are filled before any
    // subclass onCreate code that follows super.onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Creation extras are set only when the holder reports itself invalid, so existing extras
      // are not replaced.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Lazily builds the manager once; the second check under the lock covers two threads arriving
    // together.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DealRequestFriendActivity_GeneratedInjector) this.generatedComponent()).injectDealRequestFriendActivity(UnsafeCasts.<DealRequestFriendActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // @HiltViewModel classes come from Hilt; other ViewModel classes fall through to the
    // superclass factory passed as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
